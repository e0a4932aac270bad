package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.mobsandgeeks.saripaar.rule.DecimalMaxRule;

/**
 * Field-only marker kept at runtime; ValidateUsing maps it to DecimalMaxRule.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidateUsing(DecimalMaxRule.class)
public @interface DecimalMax {
}
