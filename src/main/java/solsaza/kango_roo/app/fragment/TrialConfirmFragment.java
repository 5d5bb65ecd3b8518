/*
 * Confirmation screen shown before a trial exam starts. calledAfterViews fills the description
 * texts and decides whether this is a first start, from the saved result count. When results exist
 * it also shows a Continue option. The parent then fills the trial summary. The start button runs
 * its checks in this order: already-sent flag, end time (only on a first start), answer-sending
 * deadline, database version, and login. If saved results exist and Reset is chosen, a
 * confirmation follows. startTrial then hands the reset choice to the host activity through
 * OnTrialConfirmListener, which onAttach captures.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import solsaza.kango_roo.app.MyOpenHelper;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.TrialInfoBean;
import solsaza.kango_roo.app.databinding.FragmentTrialConfirmBinding;
import solsaza.kango_roo.app.fragment.dialog.PointHelpDialogFragment;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.logic.TrialResultsLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;
import solsaza.kango_roo.app.utility.HtmlUtil;

/**
 * トライアル開始前のトライアル情報表示画面
 * 
 * 模試の概要説明
 */
public class TrialConfirmFragment
		extends TrialConfirmFragmentAbstract<FragmentTrialConfirmBinding>
		implements BaseFragmentAbstract.FragmentDisplayInterface {

	private OnTrialConfirmListener mListener;
	/**
	 * True when no trial results are saved for mArgTrialId; recomputed on each calledAfterViews
	 * and used both for the radio buttons and for the start checks.
	 */
	private boolean mIsFirst = false;

	public TrialConfirmFragment() {
	}

	@Override
	protected FragmentTrialConfirmBinding inflate(@NonNull LayoutInflater inflater,
			ViewGroup container) {
		return FragmentTrialConfirmBinding.inflate(inflater, container, false);
	}

	@Override
	protected String getScreenName() {
		// The screen name is built from the trial title for the current trial id.
		return getScreenName(null, new TrialsCurrentLogic().getTitle(mArgTrialId));
	}

	@Override
	public void refresh() {
		// スクロール位置をリセットする
		mBinding.mLayout.setScrollY(0);
		// The whole view setup is rerun, so mIsFirst and the preselected radio match the results
		// saved since the last display.
		calledAfterViews();
	}

	@Override
	void calledAfterViews() {
		mBinding.mTextDescription1.setText(HtmlUtil.fromHtml(R.string.trial_confirm_description_1));
		mBinding.mTextDescription2.setText(HtmlUtil.fromHtml(R.string.trial_confirm_description_2));
		mBinding.mTextDescription3.setText(HtmlUtil.fromHtml(R.string.trial_confirm_description_3));
		mDescriptionBinding.mTextJudgeDescription
				.setText(HtmlUtil.fromHtml(R.string.trial_confirm_description_judge_1));
		// A count of 0 hides Continue and preselects Reset; a count of, say, 3 shows Continue and
		// preselects it.
		mIsFirst = new TrialResultsLogic().loadCount(mArgTrialId) == 0;
		if (mIsFirst) {
			mBinding.mTextUnsent.setVisibility(View.GONE);
			mBinding.mRadioContinue.setVisibility(View.GONE);
			mBinding.mRadioReset.setChecked(true);
		} else {
			mBinding.mTextUnsent.setVisibility(View.VISIBLE);
			mBinding.mRadioContinue.setVisibility(View.VISIBLE);
			mBinding.mRadioContinue.setChecked(true);
		}
		// The parent writes the trial title, period, question count and time limit from the loaded
		// TrialInfoBean.
		super.calledAfterViews();

		// The click listener is set again on every refresh, replacing the earlier one.
		mBinding.mButtonStart.setOnClickListener(view -> mButtonStart());
	}

	@Override
	TrialInfoBean getTrialInfo(int argTrialId) {
		return new TrialsCurrentLogic().load(argTrialId);
	}

	private void mButtonStart()
	{
		if (!lock()) {
			return;
		}

		// 送信済みのフラグチェック
		TrialsCurrentLogic logic = new TrialsCurrentLogic();
		// A trial whose answers were already sent cannot be started again; dismissing the error
		// tells the host through onTrialError.
		if (logic.loadSendFlag(mArgTrialId)) {
			showAlertDialog(R.string.dialog_title_err, R.string.dialog_msg_trial_conflict,
					dialog -> {
						if (mListener != null) {
							mListener.onTrialError();
						}
					});
			return;
		}

		// 終了日チェック
		// 最初に始める場合は終了時間チェックを行う
		if ((logic.getRemainingTime(mArgTrialId) <= 0) && mIsFirst) {
			showAlertDialog(R.string.dialog_title_err, R.string.dialog_msg_trial_end_datetime_err2,
					dialog -> {
						if (mListener != null) {
							mListener.onTrialError();
						}
					});
			return;
		}

		// 回答送信の終了日チェック
		if (logic.getRemainingTimeToSend(mArgTrialId) <= 0) {
			showAlertDialog(R.string.dialog_title_trial_end_datetime_err,
					R.string.dialog_msg_trial_end_datetime_send_err,
					dialog -> {
						if (mListener != null) {
							mListener.onTrialError();
						}
					});
			return;
		}

		// バージョンチェック
		int dbVersion = MyOpenHelper.getDbVersion();
		// The local database must be at least the version the trial requires; otherwise dismissing
		// the alert opens the store page, and the lock is released so the user stays here.
		if (dbVersion < getItem().db_version) {
			showAlertDialog(R.string.dialog_title_err, R.string.dialog_msg_err_version,
					dialog -> showGooglePlay());
			unlock();
			return;
		}

		// ログインしているか
		LoginLogic loginLogic = new LoginLogic();
		// Without a login a help dialog is shown, and its button asks the host to show the login
		// screen.
		if (!loginLogic.isLogin()) {
			PointHelpDialogFragment dialogFragment = PointHelpDialogFragment.builder()
					.mArgTypeHelp(PointHelpDialogFragment.TypeHelp.TRIAL)
					.mArgIsLogin(false)
					.build();
			dialogFragment.setOnClickListener(() -> {
				if (mListener != null) {
					mListener.onShowLogin();
				}
			});
			dialogFragment.show(getChildFragmentManager(), null);
			unlock();
			return;
		}

		if (!mIsFirst) {
			// Resetting saved answers needs confirmation; only the positive button starts the
			// trial, and the lock is released before the user answers.
			if (mBinding.mRadioReset.isChecked()) {
				showConfirmDialog(R.string.dialog_title_answer_reset,
						R.string.dialog_msg_answer_reset_trial,
						(dialog, which) -> {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								startTrial();
							}
						});
				unlock();
				return;
			}
		}
		// Reached on a first start, or when Continue is selected.
		startTrial();
	}

	private void startTrial() {
		// Past the trial time the user sees a notice first, and the trial still starts when it is
		// dismissed; otherwise it starts at once.
		if (new TrialsCurrentLogic().getRemainingTime(mArgTrialId) <= 0) {
			showAlertDialog(R.string.dialog_title_trial_end_datetime_err,
					R.string.dialog_msg_trial_end_datetime_err,
					dialog -> {
						if (mListener != null) {
							// The Reset radio is read when the dialog is dismissed, not when the
							// button was tapped.
							mListener.onTrialStart(mBinding.mRadioReset.isChecked());
						}
					});
		} else {
			if (mListener != null) {
				mListener.onTrialStart(mBinding.mRadioReset.isChecked());
			}
		}
	}

	@Override
	public void onAttach(@NonNull final Context context) {
		super.onAttach(context);
		if (getActivity() instanceof OnTrialConfirmListener) {
			mListener = (OnTrialConfirmListener) getActivity();
		} else {
			mListener = null;
		}
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	int getInitialScale() {
		return 0;
	}

	@Override
	String getUrl() {
		return null;
	}

	@Override
	boolean isLocal() {
		return true;
	}

	@Override
	boolean isShowTrialTime() {
		// Passed by the parent to getTrialPeriod when formatting the trial period.
		return true;
	}

	/**
	 * Implemented by the hosting activity; onTrialStart receives true when saved answers should be
	 * discarded.
	 */
	public interface OnTrialConfirmListener {
		void onTrialStart(boolean isReset);

		void onShowLogin();

		void onTrialError();
	}

	public static class FragmentBuilder_
			extends TrialConfirmFragmentAbstract.FragmentBuilderAbstract<TrialConfirmFragment> {

		@Override
		public TrialConfirmFragment build() {
			// The builder's Bundle becomes the fragment arguments, including the trial id set
			// through mArgTrialId.
			TrialConfirmFragment fragment_ = new TrialConfirmFragment();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
