/*
 * Drives the app's home screen. When the views are ready, it fills the news and trial badges, the
 * question-status bar graph, the exam countdown, the keyword search box, the menu clicks and a
 * banner ad. On each resume it resets the challenge area and starts today's challenge task, using
 * the record variant when logged in. It also refreshes the trial badge and reads RSS. Challenge
 * results come back as EventBus events on the main thread, and the onEvent overloads turn them
 * into either the count display or the stopped state. The search keyword lives in mKeyword,
 * survives instance-state saving, and is handed to the host activity only when that activity
 * implements OnSearchListener.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.QuestionStatusCountBean;
import solsaza.kango_roo.app.databinding.FragmentTopBinding;
import solsaza.kango_roo.app.fragment.dialog.PointHelpDialogFragment;
import solsaza.kango_roo.app.http.task.GetChallengeTodayRecordTask;
import solsaza.kango_roo.app.http.task.GetChallengeTodayTask;
import solsaza.kango_roo.app.http.task.GetChallengeTodayTaskAbstract;
import solsaza.kango_roo.app.http.task.GetTrialCurrentListTask;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.RssItemsLogic;
import solsaza.kango_roo.app.logic.SearchLogic;
import solsaza.kango_roo.app.logic.TrialsCurrentLogic;
import solsaza.kango_roo.app.utility.AdManagerUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shares the binding, the lock, the menu listener and the RSS hooks with TopFragmentAbstract.
 */
public class TopFragment extends TopFragmentAbstract<FragmentTopBinding> {

	public interface OnSearchListener  {
		void onSearch(String keyword);
	}

	/**
	 * Holds the last searched keyword; it is null after a clear.
	 */
	private String mKeyword;

	@Override
	protected FragmentTopBinding inflate(LayoutInflater inflater, ViewGroup container) {
		return FragmentTopBinding.inflate(inflater, container, false);
	}

	@Override
	void calledAfterViews() {
		updateInfoBadge();
		updateTrialBadge();

		QuestionStatusCountBean info = new QuestionsLogic().loadQuestionStatus();
		// The three counts become relative bar weights in the graph.
		mBinding.mGraphView.setBarWeight(info.unansweredCount, info.reviewCount, info.perfectCount);

		LocalDate today = LocalDate.now();
		// getDiffDays returns 0 when the config date is null, so the null test below must come
		// first to keep a missing date out of the exam-day branch.
		long remainingDays = getDiffDays(today, ConfigsLogic.SOLSAZA_DATE);
		if (ConfigsLogic.SOLSAZA_DATE == null || remainingDays < 0) {
			// With no exam date or a past one, February shows an image message. Any other month
			// shows the months left until the next 1 February.
			if (today.getMonthValue() == 2) {
				mBinding.mLayoutRemainingDays.setVisibility(View.GONE);
				mBinding.mImageMessage.setVisibility(View.VISIBLE);
				mBinding.mImageMessage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.px_288);
				mBinding.mImageMessage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.px_123);
				mBinding.mImageMessage.setImageResource(R.drawable.h_text04);
			} else {
				long remainingMonth = getMonthsUntilNextExam(today);

				mBinding.mLayoutRemainingDays.setVisibility(View.VISIBLE);
				mBinding.mTextRemainingDays.setText(String.valueOf(remainingMonth));
				mBinding.mTextRemainingDaysUnit.setText(R.string.top_remaining_month);
				mBinding.mTextRemainingDaysUnit.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.px_99);
				mBinding.mImageMessage.setVisibility(View.GONE);
			}
		} else if (remainingDays > 0) {
			mBinding.mLayoutRemainingDays.setVisibility(View.VISIBLE);
			mBinding.mTextRemainingDays.setText(String.format(Locale.getDefault(), "%03d", remainingDays));
			mBinding.mTextRemainingDaysUnit.setText(R.string.top_remaining_day);
			mBinding.mTextRemainingDaysUnit.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.px_48);
			mBinding.mImageMessage.setVisibility(View.GONE);

		} else {
			mBinding.mLayoutRemainingDays.setVisibility(View.GONE);
			mBinding.mImageMessage.setVisibility(View.VISIBLE);
			mBinding.mImageMessage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.px_263);
			mBinding.mImageMessage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.px_117);
			mBinding.mImageMessage.setImageResource(R.drawable.h_text02);
		}

		mBinding.mEditKeyword.setText(mKeyword);
		mBinding.mEditKeyword.setOnKeyListener((view, keyCode, keyEvent) -> {
			// Acting only on ACTION_DOWN runs one search per Enter press rather than one for the
			// down event and another for the up event.
			if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_ENTER) {
				search();
				// 改行を入れずに処理を終了する
				return true;
			}
			return false;
		});

		mBinding.mTextTicker.setOnClickListener(v -> mTextTicker());
		mBinding.mLayoutChallenge.setOnClickListener(v -> mLayoutChallenge());
		
		mBinding.mMenuUnit.setOnClickListener(this::clicedMenu);
		mBinding.mMenuExam.setOnClickListener(this::clicedMenu);
		
		mBinding.mButtonClear.setOnClickListener(v -> mButtonClear());

		mBinding.mMenuBookmark.setOnClickListener(this::clicedMenu);
		mBinding.mMenuHistory.setOnClickListener(this::clicedMenu);
		mBinding.mMenuLocalSummary.setOnClickListener(this::clicedMenu);

		mBinding.mMenuSetting.setOnClickListener(this::clicedMenu);
		mBinding.mMenuMyPage.setOnClickListener(this::clicedMenu);

		AdManagerAdRequest adRequest = AdManagerUtil.buildAdRequest();
		mBinding.adView.loadAd(adRequest);
		mBinding.adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, "広告読み込み失敗 " + loadAdError);
				// Ad callbacks can arrive when the binding is null, so the check guards the view
				// access.
				if (mBinding != null) {
					mBinding.adView.setVisibility(View.GONE);
					// On a failed load, the ad view is swapped for the fallback imageAd; a later
					// success swaps them back.
					mBinding.imageAd.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onAdLoaded() {
				solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, "広告読み込み成功");
				if (mBinding != null) {
					mBinding.adView.setVisibility(View.VISIBLE);
					mBinding.imageAd.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	
		// Moves focus to the ticker, away from the keyword field.
		mBinding.mTextTicker.requestFocus();
		mBinding.mGraphView.startAnimation();

		setLoginVisibility();
		// Only the record task's event carries current_record. The logged-out task leads to a
		// correct-days value of 0.
		if (new LoginLogic().isLogin()) {
			new GetChallengeTodayRecordTask().start();
		} else {
			new GetChallengeTodayTask().start();
		}
		new GetTrialCurrentListTask().setListener(() -> {
			// The task's listener can fire when the binding is null, so it returns early without
			// updating the badge.
			if (mBinding == null) return;
			updateTrialBadge();
		}).start();

		readRss();
	}

	private void setLoginVisibility() {
		if (new LoginLogic().isLogin()) {
			mBinding.mTextCorrectDays.setVisibility(View.VISIBLE);
			mBinding.mTextCorrectDaysTitle.setVisibility(View.VISIBLE);
		} else {
			mBinding.mTextCorrectDays.setVisibility(View.GONE);
			mBinding.mTextCorrectDaysTitle.setVisibility(View.GONE);
		}
		// INVISIBLE keeps the count's space in the layout until a challenge event shows it. The
		// points stay hidden until onUserPointChanged runs.
		mBinding.mLayoutChallengeCount.setVisibility(View.INVISIBLE);
		mBinding.mTextStopChallenge.setVisibility(View.GONE);
		mBinding.mLayoutPoint.setVisibility(View.GONE);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GetChallengeTodayRecordTask.ChallengeTodayRecordEvent event) {
		// The toggle is checked whenever my_correct_flag is present, whatever its value.
		setChallengeCount(event.released, event.answer_count, event.current_record, event.my_correct_flag != null);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GetChallengeTodayTask.ChallengeTodayEvent event) {
		setChallengeCount(event.released, event.answer_count, 0, event.my_correct_flag != null);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GetChallengeTodayTaskAbstract.ChallengeTodayNoDataEvent event) {
		mBinding.mLayoutChallenge.setEnabled(false);
		mBinding.mImageChallengeTitle.setAlpha(0.6f);
		mBinding.mLayoutChallengeCount.setVisibility(View.GONE);
		mBinding.mTextStopChallenge.setVisibility(View.VISIBLE);
	}
	private void setChallengeCount(String date, int answer_count, int days, boolean checked) {
		mBinding.mLayoutChallenge.setEnabled(true);

		mBinding.mImageChallengeTitle.setAlpha(1f);
		mBinding.mLayoutChallengeCount.setVisibility(View.VISIBLE);
		mBinding.mTextStopChallenge.setVisibility(View.GONE);

		// The JAPAN locale fixes the format, so an answer count of 12 shows as "12人" and 3 correct
		// days shows as "3日".
		mBinding.mTextChallenge.setText(String.format(Locale.JAPAN, "%d人", answer_count));

		mBinding.mTextCorrectDays.setText(String.format(Locale.JAPAN, "%d日", days));

		mBinding.mToggleChallengeStatus.setChecked(checked);
	}

	@Override
	protected void onCertificationException(String message) {
		// After a certification failure, the screen falls back to the logged-out layout and the
		// logged-out challenge task.
		setLoginVisibility();
		new GetChallengeTodayTask().start();
	}

	@Override
	public void onUserPointChanged(int point) {
		mBinding.mLayoutPoint.setVisibility(View.VISIBLE);
		// "%,d" adds grouping separators, so 12345 becomes "12,345pt".
		mBinding.mTextPoint.setText(String.format(Locale.JAPAN, "%,dpt", point));
	}

	/**
	 * Returns 0 when either date is null. Otherwise it returns the signed whole-day distance,
	 * which is positive when to is after from.
	 */
	private static long getDiffDays(LocalDate from, LocalDate to) {
		if (from == null || to == null) return 0;
		return ChronoUnit.DAYS.between(from, to);
	}

	private static long getMonthsUntilNextExam(LocalDate todayDate) {
		if (todayDate == null) return 0L;

		int year = todayDate.getYear();
		int month = todayDate.getMonthValue();
		// In January the target is 1 February of the same year; in every other month it is 1
		// February of the next year.
		int targetYear = (month == 1) ? year : year + 1;

		// 翌年か今年の2月1日の LocalDate を作成
		LocalDate targetDate = LocalDate.of(targetYear, 2, 1);

		// 月数を計算
		return ChronoUnit.MONTHS.between(todayDate.withDayOfMonth(1), targetDate);
	}


	private void setTicker(String text) {
		// The current text is compared first so that setText is skipped when the title has not
		// changed; TextUtils.equals also treats two nulls as equal.
		if (!TextUtils.equals(mBinding.mTextTicker.getText().toString(), text)) {
			mBinding.mTextTicker.setText(text);
		}
	}
	private void updateInfoBadge() {
		int rssNum = new RssItemsLogic().loadUnreadNumber();
		mBinding.mBadgeNew.setNumber(rssNum);
	}

	private void mTextTicker() {
		if (!lock()) return;

		if (mListener != null) {
			mListener.onMenuClick(AppEnum.TypeMenu.RSS);
		}
	}
	@Override
	void onReadRss(boolean isPushNotification) {
		// A null or empty latest title falls back to the no-information message.
		String toicker = new RssItemsLogic().loadLatestTitle();
		if (TextUtils.isEmpty(toicker)) {
			setTicker(getString(R.string.dialog_msg_no_info));
		} else {
			setTicker(toicker);
		}

		updateInfoBadge();
	}

	private void mLayoutChallenge() {
		if (!lock()) return;

		// Only a logged-in user goes to the challenge screen. Anyone else gets the point-help
		// dialog, whose button leads to login.
		if (new LoginLogic().isLogin()) {
			if (mListener != null) {
	    		mListener.onMenuClick(AppEnum.TypeMenu.CHALLENGE);
			}
		} else {
			PointHelpDialogFragment dialog = PointHelpDialogFragment.builder()
					.mArgIsLogin(false).build();
			dialog.setOnClickListener(() -> {
				if (mListener != null) {
		    		mListener.onMenuClick(AppEnum.TypeMenu.LOGIN);
				}
			});
			dialog.show(getChildFragmentManager(), null);
			// The lock is released right after the dialog is shown because no navigation has
			// happened yet, which leaves the screen usable.
			unlock();
		}
	}

	private void updateTrialBadge() {
		int num = new TrialsCurrentLogic().loadTrialNumber();
		// Any current trial switches the label to the active colors and shows the badge; zero
		// trials restores the normal look.
		if (num > 0) {
			mBinding.mBadgeTrial.setVisibility(View.VISIBLE);
			mBinding.mTextTrial.setBackgroundResource(R.color.bg_label_active);
			mBinding.mTextTrial.setTextColor(getResources().getColor(R.color.text_label_active));
		} else {
			mBinding.mBadgeTrial.setVisibility(View.GONE);
			mBinding.mTextTrial.setBackgroundResource(R.color.bg_label_normal);
			mBinding.mTextTrial.setTextColor(getResources().getColor(R.color.text_label_normal));
		}
	}

	/**
	 * クリアボタン
	 */
	private void mButtonClear() {
		// Resetting mKeyword as well as the field keeps a cleared search from coming back through
		// saved state.
		mKeyword = null;
		mBinding.mEditKeyword.setText("");
		mBinding.mTextTicker.requestFocus();
	}

	/**
	 * 検索
	 */
	private void search() {
		if (!lock()) return;

		((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(mBinding.mEditKeyword.getWindowToken(), 0);
		mBinding.mTextTicker.requestFocus();

		// The keyword is stored before the existence check, so it is kept and saved even when no
		// question matches.
		mKeyword = mBinding.mEditKeyword.getText().toString();

		SearchLogic logic = new SearchLogic();
		if (!logic.exists(mKeyword)) {
			showAlertDialog(R.string.dialog_title_no_question,
					R.string.dialog_msg_no_question);
			// On the no-match path the lock is released so that the user can edit the keyword and
			// search again.
			unlock();
			return;
		}
		if (mOnSearchListener != null) {
			mOnSearchListener.onSearch(mKeyword);
		}
	}

	private OnSearchListener mOnSearchListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Search results reach only a host activity that implements OnSearchListener; with any
		// other host, a matching search goes nowhere.
		if (getActivity() instanceof OnSearchListener) {
			mOnSearchListener = (OnSearchListener) getActivity();
		} else {
			mOnSearchListener = null;
		}
	}

	// build method for FragmentBuilder
	//--------------------------------------------------------------------------
	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<TopFragment> {

		@Override
		public TopFragment build() {
			TopFragment fragment = new TopFragment();
			fragment.setArguments(args);
			return fragment;
		}
	}

	// restore instance state
	//--------------------------------------------------------------------------
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This key must match the one read in restoreSavedInstanceState_, and calledAfterViews
		// writes mKeyword back into the field.
		outState.putString("mKeyword", mKeyword);
	}

	@Override
	protected void restoreSavedInstanceState_(Bundle savedInstanceState) {
		super.restoreSavedInstanceState_(savedInstanceState);

		// A null bundle leaves mKeyword as it was.
		if (savedInstanceState == null) return;

		mKeyword = savedInstanceState.getString("mKeyword");
	}

	@Override
	protected boolean isShowError() {
		return false;
	}
}
