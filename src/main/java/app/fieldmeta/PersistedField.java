package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.PersistedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to PersistedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(PersistedProcessor.class)
public @interface PersistedField {
}
