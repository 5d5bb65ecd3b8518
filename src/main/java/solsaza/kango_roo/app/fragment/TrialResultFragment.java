/*
 * Shows the graded result of a past trial: total and section scores, pass or fail colouring,
 * borderlines, national rank, answerer count, a score-distribution chart drawn in a local WebView
 * page, and an ad. The trial data is read through getItem. When there is no data, an alert sends
 * the user back to the list. When the overall result is still null, only the scores are shown,
 * with a waiting image. The distribution text is held in a field until the page finishes loading,
 * then injected as JavaScript, and the buttons forward to the host activity's
 * OnTrialResultListener.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.Locale;

import solsaza.kango_roo.app.MyOpenHelper;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.TrialInfoBean;
import solsaza.kango_roo.app.databinding.FragmentTrialResultBinding;
import solsaza.kango_roo.app.logic.TrialsPastLogic;
import solsaza.kango_roo.app.utility.AdManagerUtil;
import solsaza.kango_roo.app.utility.HtmlUtil;

import org.apache.commons.lang3.StringUtils;

public class TrialResultFragment extends TrialConfirmFragmentAbstract<FragmentTrialResultBinding> {

	/**
	 * 蓄積前の最後の赤ルーID
	 */
	private static final int LAST_OLD_TRIAL_ID = 83;

	/**
	 * Chart page bundled in the app's assets, which is why isLocal returns true.
	 */
	private static final String GRAPH_URL = "file:///android_asset/test_graph/my_grades_view.html";

	private OnTrialResultListener mListener;

	/**
	 * Raw distribution text that renderChart splices into a JavaScript call; it stays null until a
	 * non-null result is shown.
	 */
	private String mScoreGeneralDistribution;

	public interface OnTrialResultListener {
		void onShowReview();

		void onShowList();
	}

	@Override
	protected FragmentTrialResultBinding inflate(LayoutInflater inflater, ViewGroup container) {
		return FragmentTrialResultBinding.inflate(inflater, container, false);
	}

	@Override
	protected String getScreenName() {
		return getScreenName(null, new TrialsPastLogic().getTitle(mArgTrialId));
	}

	@Override
	void calledAfterViews() {
		final TrialInfoBean item = getItem();
		if (item == null) {
			// TODO:本当は出ないように続きを表示できないようにしなければならない
			// 採点結果が取れなかった時は戻る
			showAlertDialog(R.string.top_label_trial, R.string.dialog_msg_no_result, di -> mButtonList());
			// Returning here skips the buttons, the ad and the base setup, so only the dialog's
			// path back to the list remains.
			return;
		}
		// 蓄積前のものに関しては下記文言を表示する
		this.mBinding.mTextOldDescription.setVisibility(mArgTrialId <= LAST_OLD_TRIAL_ID ? View.VISIBLE : View.GONE);
		// 判定の説明文をHTMLで表示
		this.mDescriptionBinding.mTextJudgeDescription.setText(HtmlUtil.fromHtml(R.string.trial_confirm_description_judge_1_result));

		// The total is the sum of both sections, e.g. 42 required plus 150 general shows 192.
		this.mBinding.mTextScore.setText(String.valueOf(item.score_required + item.score_general));
		this.mBinding.mTextScoreRequired.setText(String.valueOf(item.score_required));
		// Produces e.g. "／50点" for a perfect required score of 50.
		this.mBinding.mTextPerfectScoreRequired.setText(String.format(Locale.getDefault(), "／%d点", item.score_perfect_required));
		this.mBinding.mTextScoreGeneral.setText(String.valueOf(item.score_general));
		this.mBinding.mTextPerfectScoreGeneral.setText(String.format(Locale.getDefault(), "／%d点", item.score_perfect_general));

		// Section colours are judged against their borderlines, with ties passing: required passes
		// at score >= borderline, and general fails only below it, so 40 against a borderline of
		// 40 shows the passing colour in either section; the total follows item.result instead.
		final int passingColor = getResources().getColor(R.color.text_passing);
		final int failureColor = getResources().getColor(R.color.text_failure);
		// 採点結果がnullの場合
		if (item.result == null) {
			// 採点結果が取れていない場合は詳細な結果部分を表示しない
			this.mBinding.mLayoutResult.setVisibility(View.GONE);
			// 赤ルーの画像を"結果待ち"のものに切り替え
			this.mBinding.mImageResult.setImageResource(R.drawable.icon_roo_kekkamachi);

			// 各得点を不合格の色に
			this.mBinding.mTextScore.setTextColor(failureColor);
			this.mBinding.mTextScoreRequired.setTextColor(failureColor);
			this.mBinding.mTextScoreGeneral.setTextColor(failureColor);
		} else {
			// 赤ルーの画像を合格・不合格に応じて変更
			this.mBinding.mImageResult.setImageResource(item.result ? R.drawable.icon_roo_goukaku : R.drawable.icon_roo_hugoukaku);

			// 合格・不合格に応じた色で表示
			// 総得点
			this.mBinding.mTextScore.setTextColor(item.result ? passingColor : failureColor);
			// 必須問題
			this.mBinding.mTextScoreRequired.setTextColor(item.score_required >= item.borderline_required ? passingColor : failureColor);
			// 一般・状況設定問題
			this.mBinding.mTextScoreGeneral.setTextColor(item.score_general < item.borderline_general ? failureColor : passingColor);

			// 必須ボーダーライン
			this.mBinding.mTextBorderlineRequired.setText(String.format(Locale.getDefault(), "%d点(%d%%)", item.borderline_required, item.borderline_required_rate));
			// 一般・状況設定ボーダーライン
			this.mBinding.mTextBorderlineGeneral.setText(String.format(Locale.getDefault(), "%d点(%d%%)", item.borderline_general, item.borderline_general_rate));

			// 順位
			this.mBinding.mTextRank.setText(String.format(Locale.getDefault(), "全国%d位", item.rank));
			this.mBinding.mTextAnswerer.setText(String.format(Locale.getDefault(), "%d人", item.answerer_count));
			// Kept in a field because the chart is drawn later, from the page-finished callback.
			mScoreGeneralDistribution = item.score_general_distribution;

			// An empty value disables the WebView and hides the whole distribution block; only a
			// non-empty value shows the average.
			if (StringUtils.isEmpty(mScoreGeneralDistribution)) {
				// どうしてもグラフを表示できない場合には表示しないようにする
				setWebViewEnabled(false);
				this.mBinding.mLayoutDistributionGeneral.setVisibility(View.GONE);
			} else {
				// グラフを表示している場合は、部分的に平均点を一緒に表示しちゃう
				this.mBinding.mTextAverage.setText(String.format(Locale.getDefault(), "%s点", String.valueOf(item.average_general)));
			}
		}

		// Runs only after the distribution field and all texts above are set.
		super.calledAfterViews();

		this.mBinding.mButtonReview.setOnClickListener(v -> mButtonReview());
		this.mBinding.mButtonList.setOnClickListener(v -> mButtonList());

		// 広告出力
		final AdManagerAdRequest adRequest = AdManagerUtil.buildAdRequest();
		this.mBinding.adView.loadAd(adRequest);
		this.mBinding.adView.setAdListener(new AdManagerUtil.MyAdListener(this.mBinding.adView));
	}

	@Override
	TrialInfoBean getTrialInfo(final int trialId) {
		// Reads past-trial data, which supplies the scores, rank, distribution and db_version used
		// on this screen.
		return new TrialsPastLogic().load(trialId);
	}

	@Override
	int getInitialScale() {
		return 100;
	}

	@Override
	String getUrl() {
		return GRAPH_URL;
	}

	@Override
	boolean isLocal() {
		return true;
	}

	@Override
	void calledAfterOnPageFinished(WebView view) {
		// Chart rendering runs from the page-finished callback rather than calledAfterViews, since
		// it calls functions of the loaded page.
		renderChart(view);
	}

	private void renderChart(WebView view) {
		// The first call stores the data and the second draws from raw_data, so their order
		// matters; the distribution text goes in unquoted, as a literal JavaScript expression.
		view.loadUrl("javascript:$.fn.setRawData(" + mScoreGeneralDistribution + ");");
		view.loadUrl("javascript:$.fn.graphDraw(raw_data);");
	}

	/**
	 * ○×表を見る
	 */
	private void mButtonReview() {
		// lock() drops repeated taps while a transition is already under way.
		if (!lock()) {
			return;
		}
		// DBバージョンでエラー
		if(MyOpenHelper.getDbVersion() < getItem().db_version) {
			// When this app's database version is below the trial's, e.g. 5 against 6, the review
			// is refused and the user is pointed to Google Play; unlock lets the button work
			// again.
			showAlertDialog(R.string.dialog_title_err, R.string.dialog_msg_err_version, di -> showGooglePlay());
			unlock();
			return;
		}

		// On this path the lock stays held.
		if (this.mListener != null) {
			this.mListener.onShowReview();
		}
	}

	/**
	 * 受験履歴に戻る
	 */
	private void mButtonList() {
		// Also reached from the no-result dialog; a refused lock drops the call, so onShowList is
		// not sent twice.
		if (!lock()) {
			return;
		}
		if (this.mListener != null) {
			this.mListener.onShowList();
		}
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		// Re-resolved on each attach; a host without the interface makes both buttons do nothing
		// beyond taking the lock.
		if (getActivity() instanceof OnTrialResultListener) {
			this.mListener = (OnTrialResultListener) getActivity();
		} else {
			this.mListener = null;
		}
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	boolean isShowTrialTime() {
		return false;
	}

	/**
	 * Only build is defined here; the argument setters come from the base builder.
	 */
	public static class FragmentBuilder_
			extends TrialConfirmFragmentAbstract.FragmentBuilderAbstract<TrialResultFragment> {
		@Override
		public TrialResultFragment build() {
			final TrialResultFragment fragment = new TrialResultFragment();
			fragment.setArguments(args);
			return fragment;
		}
	}
}
