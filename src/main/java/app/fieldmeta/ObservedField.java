package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.ObservedProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to ObservedProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(ObservedProcessor.class)
public @interface ObservedField {

}
