package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.ImportedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to ImportedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(ImportedProcessor.class)
public @interface ImportedField {
}
