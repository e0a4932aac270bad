package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.ThemedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to ThemedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(ThemedProcessor.class)
public @interface ThemedField {
}
