package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.mobsandgeeks.saripaar.rule.DecimalMinRule;

/**
 * Field-only marker kept at runtime; ValidateUsing maps it to DecimalMinRule.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidateUsing(DecimalMinRule.class)
public @interface DecimalMin {
}
