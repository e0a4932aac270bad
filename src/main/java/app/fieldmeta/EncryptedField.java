package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.EncryptedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to EncryptedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(EncryptedProcessor.class)
public @interface EncryptedField {
}
