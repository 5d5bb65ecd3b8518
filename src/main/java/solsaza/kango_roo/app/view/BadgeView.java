/*
 * Count badge that shows its number only when the number is above zero.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 件数バッジ。0件以下では表示しない。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        setText(String.valueOf(number));
        // Zero and negative counts are GONE and take no space, but the text is still set;
        // setNumber(0) leaves a hidden "0".
        setVisibility(number > 0 ? VISIBLE : GONE);
    }
}
