package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.AnimatedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to AnimatedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(AnimatedProcessor.class)
public @interface AnimatedField {
}
