/*
 * Shows the outcome of an incorrect-question session: correct rate, correct and answered counts,
 * and the remaining incorrect counts for the required and general categories against the total
 * questions of each. For each question type in the configured incorrect type, the previous count
 * is shown followed by an arrow, and the main counter animates from the old count (ConfigsLogic)
 * to the new one (StatusesLogic). All counters play together in one AnimatorSet once the views are
 * filled. Which buttons appear depends on whether any incorrect questions remain, and retry, list
 * and top go to the host through OnIncorrectResultListener, each guarded by lock().
 */
package solsaza.kango_roo.app.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.config.QuestionTypeBean;
import solsaza.kango_roo.app.bean.config.QuestionTypeCountBean;
import solsaza.kango_roo.app.databinding.FragmentIncorrectResultBinding;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.StatusesLogic;

/**
 * 苦手結果画面
 */
public class IncorrectResultFragment extends BaseFragmentAbstract<FragmentIncorrectResultBinding> {

    private OnIncorrectResultListener mListener;
    /**
     * Countdown animators built by calledAfterViews and played by animateCountdown; emptied at the
     * start of each build so a rerun does not replay old animators.
     */
    private List<Animator> mAnimationList = new ArrayList<>();

    @Override
    protected FragmentIncorrectResultBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentIncorrectResultBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {

        mAnimationList.clear();
        ResultsLogic logic = new ResultsLogic();
        ConfigsLogic configsLogic = new ConfigsLogic();
        QuestionTypeBean typeBean = configsLogic.loadIncorrectType();
        // The previous incorrect counts come from the stored config, while the current ones below
        // come from StatusesLogic; their difference drives the countdown.
        QuestionTypeCountBean oldCountBean = configsLogic.loadIncorrectCount();
        QuestionTypeCountBean newCountBean = new StatusesLogic().loadIncorrectCount();
        QuestionTypeCountBean questionCountBean = new QuestionsLogic().loadQuestionTypeCount();
        int correctRate = new ResultsLogic().getCorrectRate(ResultsLogic.TypeWay.INCORRECT);
        mBinding.mTextCorrectRate.setText(correctRate + "%");   // 苦手
        int correct = logic.loadCorrectCount(ResultsLogic.TypeWay.INCORRECT);
        mBinding.mTextCorrect.setText(String.valueOf(correct));
        int answeredCount = logic.loadAnsweredCount(ResultsLogic.TypeWay.INCORRECT);
        // One format string is reused for the answered count, both category totals and, with an
        // arrow appended, the previous counts.
        String format = getString(R.string.incorrect_confirm_number);
        mBinding.mTextQuestionNumber.setText(String.format(format, answeredCount));
        // The new count is shown by default; for a selected type it is replaced below by the old
        // count, and the animation returns it to this value.
        mBinding.mTextRequiredIncorrect.setText(String.valueOf(newCountBean.required));                 // 必修苦手
        mBinding.mTextRequiredAll.setText(String.format(format, questionCountBean.required));            // 必修問題数
        mBinding.mTextGeneralIncorrect.setText(String.valueOf(newCountBean.general));                   // 一般苦手
        mBinding.mTextGeneralAll.setText(String.format(format, questionCountBean.general));              // 一般問題数

        // 最初はすべてGoneにする
        mBinding.mTextRequiredIncorrectBefore.setVisibility(View.GONE);
        mBinding.mTextGeneralIncorrectBefore.setVisibility(View.GONE);
        // Each listed type adds one animator; a type repeated in the list would add a second
        // animator on the same TextView.
        for (int typeQuestion : typeBean.questionType) {
            switch (AppEnum.TypeQuestion.valueOf(typeQuestion)) {

                case REQUIRED: // 必修苦手
                {
                    mBinding.mTextRequiredIncorrectBefore.setVisibility(View.VISIBLE);
                    // Appending the arrow to the shared format makes the previous count read as a
                    // before value placed ahead of the animated counter.
                    String middleFormat = format + "→";
                    mBinding.mTextRequiredIncorrectBefore.setText(String.format(middleFormat, oldCountBean.required));  // 必修苦手
                    // Starting the counter at the old value keeps the new value from flashing
                    // before the animation begins.
                    mBinding.mTextRequiredIncorrect.setText(String.valueOf(oldCountBean.required));    // 最初の必修苦手
                    Animator animator = createCountdownAnimator(
                            mBinding.mTextRequiredIncorrect, oldCountBean.required, newCountBean.required);
                    mAnimationList.add(animator);
                }
                break;

                case GENERAL: // 一般苦手
                {
                    mBinding.mTextGeneralIncorrectBefore.setVisibility(View.VISIBLE);
                    String middleFormat = format + "→";
                    mBinding.mTextGeneralIncorrectBefore.setText(String.format(middleFormat, oldCountBean.general));    // 一般苦手
                    mBinding.mTextGeneralIncorrect.setText(String.valueOf(oldCountBean.general));      // 最初の一般苦手
                    Animator animator = createCountdownAnimator(
                            mBinding.mTextGeneralIncorrect, oldCountBean.general, newCountBean.general);
                    mAnimationList.add(animator);
                }
                break;
            }
        }

        // もう一度挑戦する・一覧ボタン
        StatusesLogic statusesLogic = new StatusesLogic();
        // When incorrect questions remain, retry and list are offered; when none remain, only the
        // top button is shown.
        if (statusesLogic.hasIncorrect()) {
            mBinding.mButtonRetry.setVisibility(View.VISIBLE);
            mBinding.mButtonList.setVisibility(View.VISIBLE);
            mBinding.mButtonTop.setVisibility(View.GONE);
        } else {
            mBinding.mButtonRetry.setVisibility(View.GONE);
            mBinding.mButtonList.setVisibility(View.GONE);
            mBinding.mButtonTop.setVisibility(View.VISIBLE);
        }

        // OnClickイベント設定
        mBinding.mButtonRetry.setOnClickListener(view -> mButtonRetry());
        mBinding.mButtonList.setOnClickListener(view -> mButtonList());
        mBinding.mButtonTop.setOnClickListener(view -> mButtonTop());
        mBinding.mImageBook.setOnClickListener(view -> mImageBook());

        // Called last, after every counter has its starting text and its animator is in the list.
        animateCountdown();
    }

    /**
     * 苦手数のカウントダウン処理(ValueAnimatorを返します)。
     * @param view 表示用のTextView
     * @param before 前の数
     * @param after 後の数
     * @return　カウントのアニメーション
     */
    private ValueAnimator createCountdownAnimator(final TextView view, int before, int after) {
        // ofInt interpolates in either direction; for example 10 to 4 shows 10, 9 … 4 over the
        // set's duration, and equal values keep the text constant.
        ValueAnimator va = ValueAnimator.ofInt(before, after);
        va.addUpdateListener(animation -> view.setText(String.valueOf(animation.getAnimatedValue())));
        return va;
    }

    /**
     * カウントダウンアニメーション
     */
    private void animateCountdown() {
        // Nothing is played when no question type was selected and the list is empty.
        if (mAnimationList == null || mAnimationList.size() <= 0) {
            return;
        }
        // アニメーションセット
        AnimatorSet set = new AnimatorSet();
        // All counters run at the same time, sharing the duration from the countdown_anim_time
        // integer resource.
        set.playTogether(mAnimationList);
        set.setDuration(getResources().getInteger(R.integer.countdown_anim_time));
        set.start();
    }

    /**
     * もう一度挑戦するボタン
     */
    private void mButtonRetry() {
        // lock() returns false while another action holds it, which drops repeated taps.
        if (!lock()) {
            return;
        }
        if (mListener != null) {
            mListener.onRetry();
        }
    }

    /**
     * 一覧ボタン
     */
    private void mButtonList() {
        if (!lock()) {
            return;
        }
        if (mListener != null) {
            mListener.onShowList();
        }
    }

    /**
     * トップボタン
     */
    private void mButtonTop() {
        if (!lock()) {
            return;
        }
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    /**
     * 参考書マークを押下した際の処理
     */
    private void mImageBook() {
        // The book icon uses the same lock as the buttons before showing the reference info.
        if (!lock()) {
            return;
        }
        showBookInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnIncorrectResultListener) {
            mListener = (OnIncorrectResultListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public interface OnIncorrectResultListener {
        void onRetry();
        void onShowList();
        void onFinish();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<IncorrectResultFragment> {
        @Override
        public IncorrectResultFragment build() {
            IncorrectResultFragment fragment = new IncorrectResultFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
