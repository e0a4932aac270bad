package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.mobsandgeeks.saripaar.rule.ConfirmPasswordRule;

/**
 * Field-only marker kept at runtime; ValidateUsing maps it to ConfirmPasswordRule.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidateUsing(ConfirmPasswordRule.class)
public @interface ConfirmPassword {
}
