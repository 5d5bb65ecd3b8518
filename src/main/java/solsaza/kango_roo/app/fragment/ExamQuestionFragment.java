/*
 * Presents one exam question for answering. It loads the exam record to label the question with
 * its AM/PM title and test number. Each answer is saved as a correct or incorrect exam result. The
 * first time the user ever picks a choice, a stored preference triggers a tutorial dialog whose
 * answer action calls this fragment's mButtonAnswer.
 */
package solsaza.kango_roo.app.fragment;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.ExamBean;
import solsaza.kango_roo.app.bean.QuestionInfoBean;
import solsaza.kango_roo.app.databinding.FragmentQuestionTestBinding;
import solsaza.kango_roo.app.fragment.dialog.ExamTutorialDialogFragment;
import solsaza.kango_roo.app.logic.ExaminationsLogic;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.utility.PrefUtil;
import solsaza.kango_roo.app.view.ChoiceItemView;

public class ExamQuestionFragment extends QuestionTestFragmentAbstract {
    private ExamBean mExam;
    /**
     * A cached copy of the preference flag. It is cleared in memory and in preferences at the same
     * moment, so the tutorial appears at most once.
     */
    private boolean mIsFirstAnswer;

    @Override
    protected String getScreenName() {
        String year = new ExaminationsLogic().getYear(mArgTypeWay.getId(), mArgQuestionId.longValue());
        return getScreenName(null, year, mArgQuestionId);
    }

    @Override
    void calledAfterViews() {
        // Loaded before super.calledAfterViews so that getQuestion and the number label can read
        // mExam.
        mExam = new ExaminationsLogic().loadExamination(mArgTypeWay.getId(), mArgQuestionId);

        super.calledAfterViews();

        // Defaults to true when the key has never been written, so a fresh install shows the
        // tutorial.
        mIsFirstAnswer = PrefUtil.get(PrefUtil.KeyBool.is_first_exam_answer, true);

        // 問題番号
        String fmt = getString(R.string.exam_cmn_question_number);
        mBinding.mTextNumber.setText(String.format(fmt, mExam.getAmPmTitle(), mExam.testNumber));
    }

    @Override
    int[] getSituationTestNumbers() {
        return new ExaminationsLogic().loadSituationTestNumber(mArgTypeWay.getId(), mArgQuestionId);
    }

    @Override
    QuestionInfoBean getQuestion() {
        QuestionInfoBean q = new QuestionsLogic().loadExamQuestion(mArgTypeWay.getId(), mArgQuestionId);
        // 冒頭に問題番号を追加する
        q.question.setNumber(String.valueOf(mExam.testNumber));
        return q;
    }

    @Override
    void clickedChoice(ChoiceItemView view) {
        super.clickedChoice(view);
        // Checked after super.clickedChoice, so the answer button's enabled state already reflects
        // this click. A choice that leaves the button disabled does not consume the tutorial.
        if (mIsFirstAnswer && mBinding.mButtonAnswer2.isEnabled()) {
            mIsFirstAnswer = false;
            PrefUtil.put(PrefUtil.KeyBool.is_first_exam_answer, false);
            ExamTutorialDialogFragment fragment = ExamTutorialDialogFragment.builder().build();
            // Answering from the dialog goes through the same mButtonAnswer path as the screen's
            // own button.
            fragment.setOnClickAnswer(this::mButtonAnswer);
            fragment.show(getChildFragmentManager(), null);
        }
    }

    /**
     * The boolean mark.mark maps to CORRECT or INCORRECT along with the chosen answer. The method
     * always reports success.
     */
    @Override
    boolean saveAnsweredResult(String userId, QuestionFragmentAbstract<FragmentQuestionTestBinding>.Mark mark) {
        (new ResultsLogic()).saveExam(userId, mArgTypeWay, mArgQuestionId, mark.answer, mark.mark ? AppEnum.TypeResultStatus.CORRECT : AppEnum.TypeResultStatus.INCORRECT);
        return true;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Reuses the study builder for its argument keys and only supplies the concrete instance.
     */
    public static class FragmentBuilder_
            extends StudyFragmentAbstract.FragmentBuilderAbstract<FragmentBuilder_, ExamQuestionFragment> {
        @Override
        public ExamQuestionFragment build() {
            ExamQuestionFragment fragment = new ExamQuestionFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
