package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.CacheKeyProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to CacheKeyProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(CacheKeyProcessor.class)
public @interface CacheKeyField {
}
