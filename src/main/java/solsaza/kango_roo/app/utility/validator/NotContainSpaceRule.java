/*
 * Refuses any String that contains a whitespace character, wherever it appears.
 */
package solsaza.kango_roo.app.utility.validator;

import com.mobsandgeeks.saripaar.AnnotationRule;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link NotContainSpace} のルール。空白(全角を含む)が1文字でもあれば不可
 */
public class NotContainSpaceRule extends AnnotationRule<NotContainSpace, String> {

	protected NotContainSpaceRule(final NotContainSpace notContainSpace) {
		super(notContainSpace);
	}

	@Override
	public boolean isValid(final String data) {
		// containsWhitespace is false for null and "", so they pass; "ab c" fails, and so does a
		// leading or trailing space.
		return !StringUtils.containsWhitespace(data);
	}
}
