package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.ExportedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to ExportedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(ExportedProcessor.class)
public @interface ExportedField {
}
