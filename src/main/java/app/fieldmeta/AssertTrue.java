package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.mobsandgeeks.saripaar.rule.AssertTrueRule;

/**
 * Field-only marker kept at runtime; ValidateUsing maps it to AssertTrueRule.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidateUsing(AssertTrueRule.class)
public @interface AssertTrue {
}
