package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.ColoredProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to ColoredProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(ColoredProcessor.class)
public @interface ColoredField {
}
