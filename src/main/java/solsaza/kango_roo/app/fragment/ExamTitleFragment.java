/*
 * Shows the title screen shown before an exam starts. It reads a type-way and a question ID from
 * its fragment arguments, loads the matching exam, and fills in the year and title text. A press
 * on the start button is forwarded to the hosting activity. The arguments are written by
 * FragmentBuilder_ and read back in injectFragmentArguments_. That must happen before
 * getScreenName or calledAfterViews, since both dereference mArgTypeWay.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.ExamBean;
import solsaza.kango_roo.app.databinding.FragmentExamTitleBinding;
import solsaza.kango_roo.app.logic.ExaminationsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;

/**
 * 試験タイトルFragment.
 */
public class ExamTitleFragment extends BaseFragmentAbstract<FragmentExamTitleBinding> {

    /**
     * Bundle keys shared by the builder and injectFragmentArguments_; changing only one side
     * leaves the matching field at its default.
     */
    private static final String M_ARG_QUESTION_ID_ARG = "mArgQuestionId";
    private static final String M_ARG_TYPE_WAY_ARG = "mArgTypeWay";

    /**
     * Stays 0 when the question ID argument was not supplied.
     */
    private long mArgQuestionId;

    /**
     * Stays null unless the type-way argument is supplied; getScreenName and calledAfterViews call
     * getId on it, so a fragment built without it throws NullPointerException there.
     */
    private ResultsLogic.TypeWay mArgTypeWay;

    private OnExamTitleListener mListener;

    @Override
    protected FragmentExamTitleBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentExamTitleBinding.inflate(inflater, container, false);
    }
    @Override
    protected String getScreenName() {
        // Looks up the same exam record as calledAfterViews, using the type-way ID and question
        // ID, so that the screen name includes the year and the AM/PM title.
        final ExamBean examBean = new ExaminationsLogic().loadExamination(mArgTypeWay.getId(), mArgQuestionId);
        return getScreenName(null, examBean.year, examBean.getAmPmTitle());
    }

    @Override
    void calledAfterViews() {

        final ExamBean examBean = new ExaminationsLogic().loadExamination(mArgTypeWay.getId(), mArgQuestionId);
        final String selectExamFormat = getString(R.string.exam_cmn_year);
        final String selectExamTitle = getString(R.string.exam_title_title);

        // The exam_cmn_year format receives year first and displayTestYear second, so the string
        // resource must take its placeholders in that order.
        mBinding.mTextYear.setText(String.format(selectExamFormat, examBean.year, examBean.displayTestYear));
        // テストタイトル
        mBinding.mTextTitle.setText(String.format(selectExamTitle, examBean.getAmPmTitle()));

        mBinding.mButtonStart.setOnClickListener(v -> mButtonStart());
    }

    /**
     * 開始ボタン.
     */
    private void mButtonStart() {
        // The press reaches the listener only when lock() returns true.
        if(!lock()) return;
        if (mListener != null) {
            mListener.onExamStart();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Checks the activity rather than the context argument; when the activity does not
        // implement the interface, the listener is cleared and start presses are dropped.
        if (getActivity() instanceof ExamTitleFragment.OnExamTitleListener) {
            // コンテナにOnExamTitleListenerをimplementsしていたらアタッチする
            mListener = (ExamTitleFragment.OnExamTitleListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        final Bundle arguments = getArguments();
        // Each key is checked separately, so a missing key leaves that field at its current value.
        if (arguments != null) {
            if (arguments.containsKey(M_ARG_TYPE_WAY_ARG)) {
                mArgTypeWay = (ResultsLogic.TypeWay) arguments.getSerializable(M_ARG_TYPE_WAY_ARG);
            }
            if (arguments.containsKey(M_ARG_QUESTION_ID_ARG)) {
                mArgQuestionId = arguments.getLong(M_ARG_QUESTION_ID_ARG);
            }
        }
    }

    /**
     * OnExamTitleListener.
     */
    public interface OnExamTitleListener {
        /**
         * 問題Fragment開始.
         */
        void onExamStart();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ExamTitleFragment> {
        @Override
        public ExamTitleFragment build() {
            final ExamTitleFragment fragment = new ExamTitleFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Stored as Serializable, and read back with getSerializable and a cast to TypeWay.
         */
        public FragmentBuilder_ mArgTypeWay(ResultsLogic.TypeWay way) {
            args.putSerializable(M_ARG_TYPE_WAY_ARG, way);
            return this;
        }

        public FragmentBuilder_ mArgQuestionId(long questionId) {
            args.putLong(M_ARG_QUESTION_ID_ARG, questionId);
            return this;
        }
    }
}
