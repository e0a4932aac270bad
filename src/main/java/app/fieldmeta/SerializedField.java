package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.SerializedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to SerializedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(SerializedProcessor.class)
public @interface SerializedField {
}
