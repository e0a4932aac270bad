package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.MirroredProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to MirroredProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(MirroredProcessor.class)
public @interface MirroredField {
}
