/*
 * Field annotation that Saripaar maps to DateRule through @ValidateUsing. messageResId defaults to
 * the date error resource and sequence defaults to -1.
 */
package solsaza.kango_roo.app.utility.validator;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import solsaza.kango_roo.app.R;

/**
 * 日付チェック(yyyyMMdd形式で、実在する日付)
 */
@ValidateUsing(DateRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Date {
	int sequence() default -1;
	int messageResId() default R.string.validator_date;
	String message() default "";
}
