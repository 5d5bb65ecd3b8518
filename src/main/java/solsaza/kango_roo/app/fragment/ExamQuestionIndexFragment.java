/*
 * Lists exam questions in one of two modes chosen by mArgMenu. The EXAM_REVIEW default lists a
 * single test year, and EXAM_ANALYSIS lists a single category. calledAfterInject loads the rows
 * with the matching id. calledAfterViews adds a header once and sets an adapter that numbers rows
 * only in year mode. A tap is passed to the host activity, if it implements OnQuestionListener,
 * with either the year or the category id and the list position.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.adapter.ExamQuestionAdapter;
import solsaza.kango_roo.app.bean.ExamResultBean;
import solsaza.kango_roo.app.databinding.FragmentExamQuestionIndexBinding;
import solsaza.kango_roo.app.logic.ExaminationsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.view.SectionHeaderView;

public class ExamQuestionIndexFragment extends ListFragmentAbstract<FragmentExamQuestionIndexBinding> {

	/**
	 * Any argument value other than EXAM_ANALYSIS, including this default, takes the year path.
	 */
	private AppEnum.TypeMenu mArgMenu = AppEnum.TypeMenu.EXAM_REVIEW;
	private int mArgTestYear;
	private AppEnum.TypeQuestion mArgTypeQuestion;
	private long mArgCategory2Id;
	private String mArgCategory2Title;

	private List<ExamResultBean> mResults;

    private OnQuestionListener mListener;

	@Override
	protected FragmentExamQuestionIndexBinding inflate(LayoutInflater inflater, ViewGroup container) {
		return FragmentExamQuestionIndexBinding.inflate(inflater, container, false);
	}

	@Override
	void calledAfterInject() {
		if (mArgMenu == AppEnum.TypeMenu.EXAM_ANALYSIS) {
			// Overload resolution picks the query: the long category id selects one loadQuestions
			// and the int year selects the other.
			mResults = new ExaminationsLogic().loadQuestions(mArgCategory2Id);
		} else {
			mResults = new ExaminationsLogic().loadQuestions(mArgTestYear);
		}
		super.calledAfterInject();
	}

	@Override
	protected String getScreenName() {
		if (mArgMenu == AppEnum.TypeMenu.EXAM_ANALYSIS) { //  苦手分析の場合
			return getScreenName(mArgMenu.toString(), getString(mArgTypeQuestion.getShortTitleResId()), mArgCategory2Id);
		} else {
			// Takes the year from the first row, so in year mode the loaded list must not be
			// empty.
			return getScreenName(mArgMenu.toString(), mResults.get(0).year);
		}
	}

	@Override
	void calledAfterViews() {
		// Guards against adding a second header when calledAfterViews runs again on a list that
		// already has one.
		if (mListView.getHeaderViewsCount() == 0) {
			SectionHeaderView view = SectionHeaderView.build(getActivity());

			if (mArgMenu == AppEnum.TypeMenu.EXAM_ANALYSIS) { // 苦手分析の場合
				String fmt = String.format(getString(R.string.exam_analysis_question_msg), mArgCategory2Title);
				view.bind(fmt, getString(R.string.exam_question_msg2));
			} else {
				view.bind(getString(R.string.exam_question_msg), getString(R.string.exam_question_msg2));
			}
			// Passing false makes the header unselectable, so taps on it are not handled as list
			// item selections.
			mListView.addHeaderView(view, null, false);
		}

		boolean isNumber = true;
		// Analysis lists hand false to the adapter, which turns off sequential numbering.
		if (mArgMenu == AppEnum.TypeMenu.EXAM_ANALYSIS) // 苦手分析の場合には連番を除外する
			isNumber = false;

		ExamQuestionAdapter adapter = new ExamQuestionAdapter(getActivity(), mResults, isNumber);
		mListView.setAdapter(adapter);

		super.calledAfterViews();
	}

	@Override
	void mListView(AdapterView<?> parent, View view, int position, long id) {
		super.mListView(parent, view, position, id);

        // Nothing is reported when no listener is attached or when parent is null.
        if (mListener != null && parent != null) {
            if (mArgMenu == AppEnum.TypeMenu.EXAM_ANALYSIS) {
                // A ListView position counts header rows, so with the one header added above, the
                // first question arrives as position 1.
                mListener.onQuestionSelected(mArgCategory2Id, position);
            } else {
                mListener.onQuestionSelected(mArgTestYear, position);
            }
        }
	}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the activity, not the parent fragment, and is reset to null
        // otherwise so a stale host is not kept.
        if (getActivity() instanceof OnQuestionListener) {
            mListener = (OnQuestionListener) getActivity();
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
		Bundle arguments = getArguments();
		if (arguments != null) {
			if (arguments.containsKey("mArgMenu")) {
				// A null stored under this key replaces the EXAM_REVIEW default with null, which
				// then matches neither branch's analysis check.
				mArgMenu = (AppEnum.TypeMenu) arguments.getSerializable("mArgMenu");
			}
			if (arguments.containsKey("mArgTestYear")) {
				mArgTestYear = arguments.getInt("mArgTestYear");
			}
			if (arguments.containsKey("mArgTypeQuestion")) {
				mArgTypeQuestion = (AppEnum.TypeQuestion) arguments.getSerializable("mArgTypeQuestion");
			}
			if (arguments.containsKey("mArgCategory2Id")) {
				mArgCategory2Id = arguments.getLong("mArgCategory2Id");
			}
			if (arguments.containsKey("mArgCategory2Title")) {
				mArgCategory2Title = arguments.getString("mArgCategory2Title");
			}
		}
	}

    @Override
	protected ResultsLogic.TypeWay getTypeWay() {
		// This list is not tied to a way, so it always returns null.
		return null;
	}

    /**
     * The two callbacks differ only by an int or long first parameter, so callers must pass the
     * correctly typed id to reach the intended one.
     */
    public interface OnQuestionListener {

        void onQuestionSelected(int testYear, int testNumber);
        void onQuestionSelected(long category2Id, int testNumber);

    }

    /**
     * Years go in as int and category ids as long, matching the getInt and getLong reads in
     * injectFragmentArguments_.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<ExamQuestionIndexFragment> {
        @Override
        public ExamQuestionIndexFragment build() {
            ExamQuestionIndexFragment fragment = new ExamQuestionIndexFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ mArgMenu(AppEnum.TypeMenu menu) {
            args.putSerializable("mArgMenu", menu);
            return this;
        }

        public FragmentBuilder_ mArgTestYear(int testYear) {
            args.putInt("mArgTestYear", testYear);
            return this;
        }

        public FragmentBuilder_ mArgTypeQuestion(AppEnum.TypeQuestion typeQuestion) {
            args.putSerializable("mArgTypeQuestion", typeQuestion);
            return this;
        }

        public FragmentBuilder_ mArgCategory2Id(long category2Id) {
            args.putLong("mArgCategory2Id", category2Id);
            return this;
        }

        public FragmentBuilder_ mArgCategory2Title(String category2Title) {
            args.putString("mArgCategory2Title", category2Title);
            return this;
        }
    }
}
