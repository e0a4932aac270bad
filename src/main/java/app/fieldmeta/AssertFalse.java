package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.mobsandgeeks.saripaar.rule.AssertFalseRule;

/**
 * Field-only marker kept at runtime; ValidateUsing maps it to AssertFalseRule.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidateUsing(AssertFalseRule.class)
public @interface AssertFalse {
}
