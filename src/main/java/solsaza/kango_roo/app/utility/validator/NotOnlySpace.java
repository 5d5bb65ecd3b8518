/*
 * Field annotation that Saripaar maps to NotOnlySpaceRule. messageResId defaults to the only-space
 * error resource and sequence defaults to -1.
 */
package solsaza.kango_roo.app.utility.validator;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import solsaza.kango_roo.app.R;

/**
 * 空白(全角を含む)のみの入力を不可とする。未入力は可
 */
@ValidateUsing(NotOnlySpaceRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotOnlySpace {
	int sequence() default -1;
	int messageResId() default R.string.validator_not_only_space;
	String message() default "";
}
