/*
 * Runs a question in challenge mode on top of the shared question-test screen. Setup hides the
 * answer mark and the question number and shows a help button, and each answer is stored as a
 * challenge result.
 */
package solsaza.kango_roo.app.fragment;

import android.view.View;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.fragment.dialog.PointHelpDialogFragment;
import solsaza.kango_roo.app.logic.ResultsLogic;

public class ChallengeQuestionFragment extends QuestionTestFragmentAbstract {

    @Override
    void calledAfterViews() {
        // Turned off ahead of the base setup in super.calledAfterViews(), which runs next.
        setMarkVisible(false);
        super.calledAfterViews();

        mBinding.mButtonChallengeHelp.setVisibility(View.VISIBLE);
        mBinding.mTextNumber.setVisibility(View.GONE);
        mBinding.mButtonChallengeHelp.setOnClickListener(v -> mButtonChallengeHelp());
    }

    @Override
    boolean saveAnsweredResult(String where, Mark mark) {
        ResultsLogic logic = new ResultsLogic();
        // mark.mark chooses the stored status: true gives CORRECT and false gives INCORRECT, and
        // the answer is saved along with it.
        logic.saveChallenge(where, mArgTypeWay, mArgQuestionId, mark.answer, mark.mark ? AppEnum.TypeResultStatus.CORRECT : AppEnum.TypeResultStatus.INCORRECT);
        // The save is always reported as done.
        return true;
    }

    private void mButtonChallengeHelp() {
        if (!lock()) return;

        // show() only commits the dialog's transaction and returns, so the lock is released
        // straight after.
        PointHelpDialogFragment.builder().mArgIsLogin(true).build().show(getChildFragmentManager(), null);

        unlock();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * A builder creating a new instance of the fragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilderAbstract<FragmentBuilder_, ChallengeQuestionFragment> {

        @Override
        public ChallengeQuestionFragment build() {
            ChallengeQuestionFragment fragment = new ChallengeQuestionFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
