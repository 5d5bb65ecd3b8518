package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * 状態選択用のトグル。ON/OFFどちらでも android:text の文言を表示する
 * (ToggleButton既定の textOn/textOff「ON」「OFF」に置き換えない)。
 */
public class StatusToggle extends ToggleButton {

    public StatusToggle(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        try {
            // Without android:text the textOn/textOff of the style or layout stay in force.
            CharSequence text = a.getText(0);
            if (text != null) {
                setTextOn(text);
                setTextOff(text);
                setText(text);
            }
        } finally {
            a.recycle();
        }
    }
}
