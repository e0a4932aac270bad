package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.LocalizedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to LocalizedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(LocalizedProcessor.class)
public @interface LocalizedField {
}
