package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.mobsandgeeks.saripaar.rule.ConfirmEmailRule;

/**
 * Field-only marker kept at runtime; ValidateUsing maps it to ConfirmEmailRule.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidateUsing(ConfirmEmailRule.class)
public @interface ConfirmEmail {
}
