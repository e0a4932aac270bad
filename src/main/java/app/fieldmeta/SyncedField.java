package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.SyncedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to SyncedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(SyncedProcessor.class)
public @interface SyncedField {
}
