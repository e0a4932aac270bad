package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.ThrottledProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to ThrottledProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(ThrottledProcessor.class)
public @interface ThrottledField {
}
