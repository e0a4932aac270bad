package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.mobsandgeeks.saripaar.rule.CreditCardRule;

/**
 * Field-only marker kept at runtime; ValidateUsing maps it to CreditCardRule.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidateUsing(CreditCardRule.class)
public @interface CreditCard {
}
