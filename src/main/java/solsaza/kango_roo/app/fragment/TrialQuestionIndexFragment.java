/*
 * Lists the questions of one trial with their results, and lets the user open a question or submit
 * the trial through the host activity's OnQuestionListener. mArgIsDone chooses between in-progress
 * results and the stored history, and also whether a loading state is shown first. mArgIsTimeout
 * suppresses the explanatory header and disables the list. When a finished trial has no stored
 * results yet, GetTrialAnswerTask fetches them, and the list is built from a second load once the
 * task completes.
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
import solsaza.kango_roo.app.adapter.TrialQuestionAdapter;
import solsaza.kango_roo.app.bean.QuestionResultBean;
import solsaza.kango_roo.app.bean.TrialQuestionResultBean;
import solsaza.kango_roo.app.databinding.FragmentTrialQuestionIndexBinding;
import solsaza.kango_roo.app.http.task.GetTrialAnswerTask;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.TrialResultHistoriesLogic;
import solsaza.kango_roo.app.logic.TrialResultsLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;
import solsaza.kango_roo.app.logic.TrialsPastLogic;
import solsaza.kango_roo.app.view.SectionHeaderView;

public class TrialQuestionIndexFragment extends ListFragmentAbstract<FragmentTrialQuestionIndexBinding> {

	/**
	 * Keys written by the builder setters and read back in injectFragmentArguments_; both sides
	 * must use the same constant.
	 */
	private static final String M_ARG_IS_DONE_ARG = "mArgIsDone";
	private static final String M_ARG_IS_TIMEOUT_ARG = "mArgIsTimeout";
	private static final String M_ARG_TRIAL_ID_ARG = "mArgTrialId";

	public interface OnQuestionListener {
		void onQuestionSelected(int position, long questionId);

		void onSend();
	}

	private OnQuestionListener mListener;

	/**
	 * 赤ルーIDを保持
	 */
	private int mArgTrialId;

	/**
	 * 終了しているかどうかを保持
	 */
	private boolean mArgIsDone = true;

	/**
	 * タイマーが切れた状態かどうかを保持
	 */
	private boolean mArgIsTimeout = false;

	@Override
	protected FragmentTrialQuestionIndexBinding inflate(LayoutInflater inflater, ViewGroup container) {
		return FragmentTrialQuestionIndexBinding.inflate(inflater, container, false);
	}

	@Override
	protected String getScreenName() {
		// A finished trial takes its title from past-trial data under the TRIAL_PAST menu, and an
		// ongoing one from current-trial data under TRIAL.
		if (mArgIsDone) {
			final String title = new TrialsPastLogic().getTitle(mArgTrialId);
			return getScreenName(AppEnum.TypeMenu.TRIAL_PAST.toString(), title);
		} else {
			final String title = new TrialsCurrentLogic().getTitle(mArgTrialId);
			return getScreenName(AppEnum.TypeMenu.TRIAL.toString(), title);
		}
	}

	@Override
	void calledAfterViews() {
		if (mArgIsDone) {
			// ローディング中表示
			this.mBinding.mProgressBar.setVisibility(View.VISIBLE);
			// The list and footer are hidden while loading; setListView shows the list again but
			// not the footer, so the footer stays hidden for finished trials.
			this.mListView.setVisibility(View.GONE);
			this.mBinding.mLayoutFooter.setVisibility(View.GONE);
		}

		// 復習についての説明
		if (!mArgIsTimeout && this.mListView.getHeaderViewsCount() == 0) {
			// Guarded by the header count so the list never gets a second header; a timed-out
			// trial gets none at all.
			final SectionHeaderView view = SectionHeaderView.build(getActivity());
			if (mArgIsDone) {
				view.bind(R.string.trial_review_msg, R.string.trial_review_msg2);
			} else {
				view.bind(R.string.trial_study_review_msg);
			}
			this.mListView.addHeaderView(view, null, false);
		}

		// 受験終了後で、回答が一つもない場合、回答を取得してから表示する
		final List<TrialQuestionResultBean> beans = getQuestionResults();
		// Example: a finished trial with zero rows starts the task, while an ongoing trial with
		// zero rows just shows an empty list.
		if (mArgIsDone && beans.size() <= 0) {
			new GetTrialAnswerTask(mArgTrialId).setListener(() -> {
				// The task can complete after the fragment has been detached, so the callback
				// returns without touching views in that case.
				if (!isAdded()) {
					return;
				}
				// getQuestionResults runs again so the list reflects what the task stored;
				// mArgIsDone is true on this path, so history data is read.
				setListView(getQuestionResults());
			}).start();
		} else {
			setListView(beans);
		}

		mBinding.mButtonSend.setOnClickListener(v -> mButtonSend());
		super.calledAfterViews();
	}

	private List<TrialQuestionResultBean> getQuestionResults() {
		// Ongoing trials read the working results, and finished ones read the result history.
		if (!mArgIsDone) {
			return new TrialResultsLogic().loadQuestions(mArgTrialId);
		} else {
			return new TrialResultHistoriesLogic().loadQuestions(mArgTrialId);
		}

	}

	// 赤ルー問題インデックス用のアダプターを生成
	private void setListView(final List<TrialQuestionResultBean> beans) {
		// Also ends the loading state set in calledAfterViews, whether it is called directly or
		// from the task callback.
		final TrialQuestionAdapter adapter = new TrialQuestionAdapter(getActivity(), beans, mArgIsDone);
		this.mListView.setAdapter(adapter);
		// ローディング表示終了
		this.mBinding.mProgressBar.setVisibility(View.GONE);
		this.mListView.setVisibility(View.VISIBLE);

		if (mArgIsTimeout) {
			// タイマーが切れていたら一覧は触れないようにしておく
			adapter.setEnabled(false);
			// The adapter is disabled after setAdapter, then notifyDataSetChanged makes the list
			// redraw with that state.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	void mListView(final AdapterView<?> parent, final View view, final int position, final long id) {
		super.mListView(parent, view, position, id);
		// Needs both a listener and the list; otherwise the tap gets only the base handling.
		if (this.mListener != null && this.mListView != null) {
			// タップしたポジションのデータを取得
			final QuestionResultBean bean = (QuestionResultBean) parent.getAdapter().getItem(position);
			this.mListener.onQuestionSelected(position, bean.questionId);
		}
	}

	private void mButtonSend() {
		// lock() gates repeated taps; a refused lock drops the tap before the listener is called.
		if (!lock()) {
			return;
		}
		if (this.mListener != null) {
			this.mListener.onSend();
		}
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		// Re-resolved on each attach; a host without the interface leaves taps and sends
		// unanswered.
		if (getActivity() instanceof OnQuestionListener) {
			this.mListener = (OnQuestionListener) getActivity();
		} else {
			this.mListener = null;
		}
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	// 引数をフィールドに反映する
	@Override
	protected void injectFragmentArguments_() {
		super.injectFragmentArguments_();
		final Bundle arguments = getArguments();
		// Missing keys keep the field defaults, so a bare fragment behaves as a finished, not
		// timed-out trial with ID 0.
		if (arguments != null) {
			if (arguments.containsKey(M_ARG_TRIAL_ID_ARG)) {
				mArgTrialId = arguments.getInt(M_ARG_TRIAL_ID_ARG);
			}
			if (arguments.containsKey(M_ARG_IS_DONE_ARG)) {
				mArgIsDone = arguments.getBoolean(M_ARG_IS_DONE_ARG);
			}
			if (arguments.containsKey(M_ARG_IS_TIMEOUT_ARG)) {
				mArgIsTimeout = arguments.getBoolean(M_ARG_IS_TIMEOUT_ARG);
			}
		}
	}

	@Override
	protected ResultsLogic.TypeWay getTypeWay() {
		// This list has no TypeWay, so null is returned to the base class.
		return null;
	}

	/**
	 * build passes the args collected by the three setters to a new fragment.
	 */
	public static class FragmentBuilder_ extends FragmentBuilder<TrialQuestionIndexFragment> {
		@Override
		public TrialQuestionIndexFragment build() {
			final TrialQuestionIndexFragment fragment = new TrialQuestionIndexFragment();
			fragment.setArguments(args);
			return fragment;
		}

		public FragmentBuilder_ mArgTrialId(final int trialId) {
			args.putInt(M_ARG_TRIAL_ID_ARG, trialId);
			return this;
		}

		public FragmentBuilder_ mArgIsDone(final boolean isDone) {
			args.putBoolean(M_ARG_IS_DONE_ARG, isDone);
			return this;
		}

		public FragmentBuilder_ mArgIsTimeout(final boolean isTimeout) {
			args.putBoolean(M_ARG_IS_TIMEOUT_ARG, isTimeout);
			return this;
		}
	}
}
