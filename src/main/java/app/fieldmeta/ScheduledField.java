package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import processors.ScheduledProcessor;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to ScheduledProcessor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(ScheduledProcessor.class)
public @interface ScheduledField {
}
