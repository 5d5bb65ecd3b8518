/*
 * Field annotation that Saripaar maps to NotEmptyRule. messageResId defaults to the not-empty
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
 * 未入力チェック(nullも未入力)。メッセージは項目名で書式化される
 */
@ValidateUsing(NotEmptyRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotEmpty {
	int sequence() default -1;
	int messageResId() default R.string.validator_not_empty;
	String message() default "";
}
