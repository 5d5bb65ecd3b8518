/*
 * Requires a String that is neither null nor of zero length.
 */
package solsaza.kango_roo.app.utility.validator;

import com.mobsandgeeks.saripaar.AnnotationRule;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link NotEmpty} のルール。nullと空文字は不可
 */
public class NotEmptyRule extends AnnotationRule<NotEmpty, String> {

	protected NotEmptyRule(final NotEmpty notEmpty) {
		super(notEmpty);
	}

	@Override
	public boolean isValid(final String data) {
		// A string of only spaces passes this check, so rejecting it takes NotOnlySpace as well.
		return StringUtils.isNotEmpty(data);
	}
}
