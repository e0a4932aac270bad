package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.ClickTrackedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to ClickTrackedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(ClickTrackedProcessor.class)
public @interface ClickTrackedField {
}
