package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.ValidatedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to ValidatedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(ValidatedProcessor.class)
public @interface ValidatedField {
}
