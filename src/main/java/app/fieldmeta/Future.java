/*
 * Field-only marker kept at runtime; ValidateUsing maps it to FutureRule, the same pattern its
 * sibling annotations use.
 */
package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.mobsandgeeks.saripaar.rule.FutureRule;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidateUsing(FutureRule.class)
public @interface Future {
}
