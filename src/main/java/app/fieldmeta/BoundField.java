package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.mobsandgeeks.saripaar.rule.AssertFalseRule;

/**
 * Field-only marker kept at runtime; ProcessedBy maps it to AssertFalseRule.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ProcessedBy(AssertFalseRule.class)
public @interface BoundField {
}
