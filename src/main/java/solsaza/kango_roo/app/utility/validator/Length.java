/*
 * Field annotation that Saripaar maps to LengthRule. min and max are inclusive bounds defaulting
 * to 0 and Integer.MAX_VALUE. messageResId has no default, so every use must name one.
 */
package solsaza.kango_roo.app.utility.validator;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 文字数チェック(min以上max以下)。未入力(null)は0文字
 */
@ValidateUsing(LengthRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Length {
	int min() default 0;
	int max() default Integer.MAX_VALUE;
	int sequence() default -1;
	int messageResId();
	String message() default "";
}
