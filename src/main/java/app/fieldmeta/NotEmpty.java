package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.mobsandgeeks.saripaar.rule.NotEmptyRule;

/**
 * Field-only marker kept at runtime; ValidateUsing maps it to NotEmptyRule.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidateUsing(NotEmptyRule.class)
public @interface NotEmpty {
}
