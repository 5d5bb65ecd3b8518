/*
 * Checks that a String is exactly eight digits that form a real yyyyMMdd calendar date.
 */
package solsaza.kango_roo.app.utility.validator;

import com.mobsandgeeks.saripaar.AnnotationRule;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * {@link Date} のルール。8桁のyyyyMMddで、実在する日付のみ可(20230230などは不可)
 */
public class DateRule extends AnnotationRule<Date, String> {

	protected DateRule(final Date date) {
		super(date);
	}

	@Override
	public boolean isValid(final String data) {
		// The regex turns away null, signs, spaces and any length other than eight digits before
		// parsing.
		if (data == null || !data.matches("\\d{8}")) {
			return false;
		}
		final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		// 存在しない日付を繰り上げずにエラーとする
		format.setLenient(false);
		final ParsePosition position = new ParsePosition(0);
		// With lenient off, 20230230 gives null instead of rolling over to March. The index check
		// confirms that all eight characters were consumed.
		return format.parse(data, position) != null && position.getIndex() == data.length();
	}
}
