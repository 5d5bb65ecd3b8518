/*
 * Accepts a String whose character count lies within the annotation's inclusive min and max.
 */
package solsaza.kango_roo.app.utility.validator;

import com.mobsandgeeks.saripaar.AnnotationRule;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link Length} のルール。nullは0文字として数える
 */
public class LengthRule extends AnnotationRule<Length, String> {

	protected LengthRule(final Length length) {
		super(length);
	}

	@Override
	public boolean isValid(final String data) {
		// StringUtils.length counts null as 0, so null passes with the default min, while
		// @Length(min = 1) rejects it.
		final int length = StringUtils.length(data);
		return length >= mRuleAnnotation.min() && length <= mRuleAnnotation.max();
	}
}
