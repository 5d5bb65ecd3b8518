/*
 * Field annotation that Saripaar maps to NotContainSpaceRule. It has no default messageResId, so
 * every use must supply one.
 */
package solsaza.kango_roo.app.utility.validator;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 空白(全角を含む)を含む入力を不可とする。未入力は可
 */
@ValidateUsing(NotContainSpaceRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotContainSpace {
	int sequence() default -1;
	int messageResId();
	String message() default "";
}
