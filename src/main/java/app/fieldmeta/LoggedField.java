package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.LoggedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to LoggedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(LoggedProcessor.class)
public @interface LoggedField {
}
