/*
 * Title row for one past trial exam: name, total score, score split, a result icon and the trial
 * period. init_ caches the format string and the two score colors from resources once in the
 * constructor. After that, bind only reads fields of the bean and can run many times on the same
 * view.
 */
package solsaza.kango_roo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.TrialPastBean;
import solsaza.kango_roo.app.databinding.ViewTrialPastTitleItemBinding;
import solsaza.kango_roo.app.utility.StringFormatUtil;

/**
 * 過去問題のタイトル行
 */
public class TrialPastTitleItemView extends RelativeLayout {
    private final ViewTrialPastTitleItemBinding mBinding =
            ViewTrialPastTitleItemBinding.inflate(LayoutInflater.from(getContext()), this);
    private String trial_past_score_detail;
    private int text_passing;
    private int text_failure;

    public TrialPastTitleItemView(Context context) {
        this(context, null);
    }

    public TrialPastTitleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.trialPastTitleItemStyle);
    }

    public TrialPastTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public void bind(TrialPastBean trial) {
        mBinding.mTextTitle.setText(trial.title);
        // The total is the sum of the two parts; for example, 40 and 110 give 150点.
        mBinding.mTextScore.setText(String.format(Locale.getDefault(), "%d点", trial.scoreRequired + trial.scoreGeneral));
        // Only a Boolean true gets the passing color; null and false both get the failure color,
        // and the null check avoids unboxing null.
        mBinding.mTextScore.setTextColor(trial.result != null && trial.result ? text_passing : text_failure);
        mBinding.mTextScoreDetail.setText(String.format(trial_past_score_detail, trial.scoreRequired, trial.scoreGeneral));
        // There are three cases: null picks icon_kekkamachi, true picks icon_goukaku_b, and false
        // picks icon_hugoukaku_b, so an unset result has its own icon.
        mBinding.mImageResult.setImageResource(
                trial.result == null ? R.drawable.icon_kekkamachi :
                        trial.result ? R.drawable.icon_goukaku_b : R.drawable.icon_hugoukaku_b
        );
        mBinding.mTextDate.setText(StringFormatUtil.getTrialPeriod(trial.startDate, trial.endDate, false));
    }

    public static TrialPastTitleItemView build(Context context) {
        return new TrialPastTitleItemView(context);
    }

    private void init_() {
        trial_past_score_detail = getResources().getString(R.string.trial_past_score_detail);
        text_passing = ContextCompat.getColor(getContext(), R.color.text_passing);
        text_failure = ContextCompat.getColor(getContext(), R.color.text_failure);
    }
}
