/*
 * Builds the exam section of the top screen. When the views are ready, the title shows the number
 * of exam years, and each menu row is routed to clicedMenu. On resume, if the progress bar is
 * still visible, GetTrialDetailTask is started, and its listener draws the list of current trials
 * through showTrials. refresh also reaches that list through showTrials. The correct-rate review
 * menu is enabled only when result history exists.
 */
package solsaza.kango_roo.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.TrialCurrentBean;
import solsaza.kango_roo.app.databinding.FragmentTopExamBinding;
import solsaza.kango_roo.app.http.task.GetTrialDetailTask;
import solsaza.kango_roo.app.logic.CorrectRateResultHistoriesLogic;
import solsaza.kango_roo.app.logic.ExaminationsLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;
import solsaza.kango_roo.app.logic.TrialsPastLogic;
import solsaza.kango_roo.app.view.TrialTitleItemView;

public class TopExamFragment extends TopFragmentAbstract<FragmentTopExamBinding> {
	@Override
	protected FragmentTopExamBinding inflate(LayoutInflater inflater, ViewGroup container) {
		return FragmentTopExamBinding.inflate(inflater, container, false);
	}

	@Override
	void calledAfterViews() {
		ExaminationsLogic logic = new ExaminationsLogic();
		int count = logic.loadYearCount();
		String format = getString(R.string.top_exam_year_count);
		// The string resource is a format pattern, and the year count is substituted into it.
		mBinding.mTextTitle.setText(String.format(format, count));

		mBinding.mMenuTrialPast.setOnClickListener(this::clicedMenu);

		mBinding.mMenuExamYear.setOnClickListener(this::clicedMenu);
		mBinding.mMenuExamReview.setOnClickListener(this::clicedMenu);
		mBinding.mMenuExamAnalysis.setOnClickListener(this::clicedMenu);

		mBinding.mMenuCorrectRateCategory.setOnClickListener(this::clicedMenu);
		mBinding.mMenuCorrectRateReview.setOnClickListener(this::clicedMenu);

		mBinding.mTextTrialFaq.setOnClickListener(v -> mTextTrialFaq());
	}

	@Override
	public void onResume() {
		super.onResume();

		// showTrials sets the progress bar to GONE, so this fetch runs only until the first time
		// the trials are drawn; later resumes skip it.
		if (mBinding.mProgressBar.getVisibility() == View.VISIBLE) {
			new GetTrialDetailTask().setListener(() -> {
				// The listener can fire after the fragment has been detached, so it returns early
				// rather than touching views or getActivity().
				if (!isAdded()) return;
				showTrials();
			}).start();
		}

		CorrectRateResultHistoriesLogic logic = new CorrectRateResultHistoriesLogic();
		mBinding.mMenuCorrectRateReview.setEnabled(logic.hasResultHistory());
	}

	@Override
	public void refresh() {
		showTrials();
	}

	private void showTrials() {
		mBinding.mProgressBar.setVisibility(View.GONE);
		// Existing rows are cleared first so that repeated calls from refresh do not add duplicate
		// trial rows.
		mBinding.mLayoutTrialCurrent.removeAllViews();

		List<TrialCurrentBean> titles = new TrialsCurrentLogic().loadTitles();
		View dividerTrialCurrentNone = mBinding.mDividerTrialCurrentNone.getRoot();
		if (titles.isEmpty()) {
			mBinding.mTextTrialCurrentNone.setVisibility(View.VISIBLE);
			dividerTrialCurrentNone.setVisibility(View.VISIBLE);
		} else {
			mBinding.mTextTrialCurrentNone.setVisibility(View.GONE);
			dividerTrialCurrentNone.setVisibility(View.GONE);
			for (TrialCurrentBean entry : titles) {
				TrialTitleItemView item = TrialTitleItemView.build(getActivity());
				item.bind(entry.title, entry.startDate, entry.endDate, entry.nextFlag, entry.sendFlag, entry.hasContinue);
				// A trial with sendFlag or nextFlag set is drawn disabled and gets no click
				// listener. Only the other trials navigate, and they pass their id through
				// TypeMenu.TRIAL.setId.
				if (entry.sendFlag || entry.nextFlag) {
					item.setEnabled(false);
				} else {
					item.setOnClickListener(v -> {
						if (!lock()) return;
						if (mListener != null) {
							mListener.onMenuClick(AppEnum.TypeMenu.TRIAL.setId(entry.id));
						}
					});
				}
				mBinding.mLayoutTrialCurrent.addView(item);
			}
		}

		// The past-trial menu appears once trials have been drawn, but it is clickable only when
		// past trials exist.
		mBinding.mMenuTrialPast.setVisibility(View.VISIBLE);
		mBinding.mMenuTrialPast.setEnabled(new TrialsPastLogic().hasTrialPast());
	}

	private void mTextTrialFaq() {
		// When lock() returns false, the tap is ignored.
		if (!lock()) return;
		startActionView("https://faq.sample-app.example/p286");
	}


	// build method for FragmentBuilder
	//--------------------------------------------------------------------------
	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<TopExamFragment> {

		@Override
		public TopExamFragment build() {
			// The builder's collected args become the new fragment's arguments.
			TopExamFragment fragment = new TopExamFragment();
			fragment.setArguments(args);
			return fragment;
		}
	}
}
