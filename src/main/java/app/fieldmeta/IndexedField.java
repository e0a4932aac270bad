package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.IndexedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to IndexedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(IndexedProcessor.class)
public @interface IndexedField {
}
