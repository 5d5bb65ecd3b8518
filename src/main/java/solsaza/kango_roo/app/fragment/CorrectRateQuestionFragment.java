/*
 * Question screen for correct-rate study that only decides how answers are stored. Both hooks pass
 * the category code, together with mArgTypeWay and mArgQuestionId held by the base class, to
 * ResultsLogic. The builder reuses the shared study builder's args.
 */
package solsaza.kango_roo.app.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.databinding.FragmentQuestionBinding;
import solsaza.kango_roo.app.logic.ResultsLogic;

/**
 * 正解率別 問題
 */
public class CorrectRateQuestionFragment extends QuestionFragmentAbstract<FragmentQuestionBinding> {

    @Override
    protected FragmentQuestionBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentQuestionBinding.inflate(inflater, container, false);
    }

    @Override
    void saveUnansweredResult(String questionCategoryCode) {
        // An unanswered question is saved with no answer and no status.
        new ResultsLogic().saveCorrectRateUnanswered(questionCategoryCode, mArgTypeWay, mArgQuestionId);
    }

    @Override
    boolean saveAnsweredResult(String questionCategoryCode, Mark mark) {
        // mark.mark selects the stored status: true is saved as CORRECT and false as INCORRECT,
        // next to the chosen answer.
        new ResultsLogic().saveCorrectRate(
                questionCategoryCode,
                mArgTypeWay,
                mArgQuestionId,
                mark.answer,
                mark.mark ? AppEnum.TypeResultStatus.CORRECT : AppEnum.TypeResultStatus.INCORRECT
        );
        // The save call's outcome is not inspected, so this returns true every time.
        return true;
    }

    /* --- builder --- */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends StudyFragmentAbstract.FragmentBuilderAbstract<FragmentBuilder_, CorrectRateQuestionFragment> {
        @Override
        public CorrectRateQuestionFragment build() {
            CorrectRateQuestionFragment _fragment = new CorrectRateQuestionFragment();
            _fragment.setArguments(args);
            return _fragment;
        }
    }
}
