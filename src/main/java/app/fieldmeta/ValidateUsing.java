package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.mobsandgeeks.saripaar.AnnotationRule;

/**
 * Names the processor class that handles fields carrying the annotated annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ValidateUsing {

    /**
     * Must be an AnnotationRule subclass. It is kept at runtime so reflection can read it from
     * annotation types.
     */
    Class<? extends AnnotationRule> value();
}
