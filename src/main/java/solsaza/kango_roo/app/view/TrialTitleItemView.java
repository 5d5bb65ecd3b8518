/*
 * A list-row view that shows one trial's title, a status label, its formatted period and a
 * trailing arrow. Inflation happens in the field initializer, the constructor caches a suffix
 * string and two colors, and bind then fills every child from those cached values.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.time.LocalDateTime;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ViewTrialTitleItemBinding;
import solsaza.kango_roo.app.utility.StringFormatUtil;

public class TrialTitleItemView extends RelativeLayout {

	private String trial_current_done;
	private ColorStateList text;
	private int text_accent;

	/**
	 * Field initializers run after the superclass constructor and before the constructor body, so
	 * the children exist before init_ and bind use them.
	 */
	private final ViewTrialTitleItemBinding mBinding = ViewTrialTitleItemBinding
			.inflate(LayoutInflater.from(getContext()), this);

	public TrialTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Both shorter constructors chain here, so the cached string and colors load once per
		// view.
		init_();
	}

	public TrialTitleItemView(Context context) {
		this(context, null);
	}

	public TrialTitleItemView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.trialTitleItemStyle);
	}

	public void bind(String title, LocalDateTime start, LocalDateTime end, boolean isNext, boolean isPast,
					 boolean showError) {
		// The cached "done" suffix is appended only for past trials.
		mBinding.mTextTitle.setText(String.format("%s%s", title, isPast ? trial_current_done : ""));
		// A zero resource id clears the drawable, so the error icon appears on the end side only
		// when showError is set.
		mBinding.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, showError ? R.drawable.icon_error : 0, 0);
		// isNext is checked first, so it wins if both flags are true.
		String status = MyApplication.getInstance()
				.getString(isNext ? R.string.trial_duration_next
						: isPast ? R.string.trial_duration_past : R.string.trial_duration_current);
		mBinding.mTextDateTitle.setText(status);
		mBinding.mTextDate.setText(StringFormatUtil.getTrialPeriod(start, end, true));
		// Only a current trial, one that is neither next nor past, gets the accent color and bold
		// date text.
		if (isNext || isPast) {
			mBinding.mTextDate.setTextColor(text);
			mBinding.mTextDate.setTypeface(Typeface.DEFAULT);
		} else {
			mBinding.mTextDate.setTextColor(text_accent);
			mBinding.mTextDate.setTypeface(Typeface.DEFAULT_BOLD);
		}
		// bind always shows the arrow, so a later setEnabled(false) is what hides it.
		mBinding.mImageArrow.setVisibility(VISIBLE);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// GONE removes the arrow from layout instead of leaving a blank gap.
		mBinding.mImageArrow.setVisibility(enabled ? VISIBLE : GONE);
	}

	public static TrialTitleItemView build(Context context) {
		return new TrialTitleItemView(context);
	}

	private void init_() {
		trial_current_done = getResources().getString(R.string.trial_current_done);
		text = ContextCompat.getColorStateList(getContext(), R.color.text);
		text_accent = ContextCompat.getColor(getContext(), R.color.text_accent);
	}

}
