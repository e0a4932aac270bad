package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.TimedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to TimedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(TimedProcessor.class)
public @interface TimedField {
}
