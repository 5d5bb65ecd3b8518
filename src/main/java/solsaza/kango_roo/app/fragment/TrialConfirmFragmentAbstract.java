/*
 * Base for screens that show a trial's summary above a web view. injectFragmentArguments_ reads
 * the trial id, calledAfterInject loads the trial through the subclass's getTrialInfo, and
 * calledAfterViews writes the title, period, question count and time limit before the parent's own
 * setup. Two part bindings are made in onCreateView over the same root view and cleared in
 * onDestroyView.
 */
package solsaza.kango_roo.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Locale;

import solsaza.kango_roo.app.bean.TrialInfoBean;
import solsaza.kango_roo.app.databinding.PartsSelectedTrialBinding;
import solsaza.kango_roo.app.databinding.PartsTrialDescriptionBinding;
import solsaza.kango_roo.app.utility.StringFormatUtil;

public abstract class TrialConfirmFragmentAbstract<T extends ViewBinding>
		extends WebViewFragmentAbstract<T> {

	/**
	 * Argument key shared by the builder and injectFragmentArguments_.
	 */
	public static final String M_ARG_TRIAL_ID_ARG = "mArgTrialId";
	/**
	 * Stays 0 when the arguments carry no trial id.
	 */
	protected int mArgTrialId;

	protected PartsSelectedTrialBinding mTrialBinding;
	protected PartsTrialDescriptionBinding mDescriptionBinding;

	private TrialInfoBean mItem;

	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Both parts are bound to the root view from the parent, so that view must contain both
		// included layouts.
		mTrialBinding = PartsSelectedTrialBinding.bind(view);
		mDescriptionBinding = PartsTrialDescriptionBinding.bind(view);
		return view;
	}

	@Override
	void calledAfterInject() {
		super.calledAfterInject();

		TrialInfoBean trialInfo = getTrialInfo(mArgTrialId);
		// May be null; calledAfterViews then leaves the summary texts unchanged, and getItem
		// returns null.
		mItem = trialInfo;
	}

	@Override
	void calledAfterViews() {
		if (mItem != null) {
			mTrialBinding.mTextTitle.setText(mItem.title);
			mTrialBinding.mTextDate.setText(StringFormatUtil.getTrialPeriod(
					mItem.startDate, mItem.endDate, isShowTrialTime()));
			// The full score is the sum of the two score parts: 100 questions with 50 required and
			// 200 general points give "100問(250点満点)".
			mTrialBinding.mTextQuestionCount.setText(String.format(Locale.getDefault(),
					"%d問(%d点満点)",
					mItem.question_count,
					mItem.score_perfect_required + mItem.score_perfect_general));

			// The time limit is shown in minutes, for example 120 as "120分".
			mTrialBinding.mTextTimeLimit.setText(String.format(Locale.getDefault(),
					"%d分",
					mItem.time_limit));
		}

		super.calledAfterViews();
	}

	TrialInfoBean getItem() {
		return mItem;
	}

	abstract TrialInfoBean getTrialInfo(int trialId);

	abstract boolean isShowTrialTime();

	@Override
	protected void injectFragmentArguments_() {
		super.injectFragmentArguments_();
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey(M_ARG_TRIAL_ID_ARG)) {
				mArgTrialId = args.getInt(M_ARG_TRIAL_ID_ARG);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared with the view so the fragment does not keep references to destroyed views.
		mTrialBinding = null;
		mDescriptionBinding = null;
	}

	public abstract static class FragmentBuilderAbstract<T> extends FragmentBuilder<T> {

		public FragmentBuilderAbstract<T> mArgTrialId(int trialId) {
			// Stored under the same key that injectFragmentArguments_ reads back.
			args.putInt(M_ARG_TRIAL_ID_ARG, trialId);
			return this;
		}
	}
}
