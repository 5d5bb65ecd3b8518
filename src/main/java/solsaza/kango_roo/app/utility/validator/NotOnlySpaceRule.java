/*
 * Lets empty input through and refuses only text made entirely of whitespace.
 */
package solsaza.kango_roo.app.utility.validator;

import com.mobsandgeeks.saripaar.AnnotationRule;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link NotOnlySpace} のルール。未入力は可、空白(全角を含む)のみは不可
 */
public class NotOnlySpaceRule extends AnnotationRule<NotOnlySpace, String> {

	protected NotOnlySpaceRule(final NotOnlySpace notOnlySpace) {
		super(notOnlySpace);
	}

	@Override
	public boolean isValid(final String data) {
		// Example: null and "" pass through isEmpty, "  " fails both checks, and " a" passes
		// isNotBlank.
		return StringUtils.isEmpty(data) || StringUtils.isNotBlank(data);
	}
}
