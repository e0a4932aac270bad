package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.RetainedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to RetainedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(RetainedProcessor.class)
public @interface RetainedField {
}
