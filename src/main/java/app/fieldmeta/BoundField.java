package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.BoundProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to BoundProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(BoundProcessor.class)
public @interface BoundField {
}
