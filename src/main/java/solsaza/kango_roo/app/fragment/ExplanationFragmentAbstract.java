/*
 * Builds the explanation screen that follows a study question, working from the question's latest
 * result, its status and its bean. calledAfterInject loads animation timings, and calledAfterViews
 * then sets each part: result marks, bookmark and "perfect" toggles, footer buttons, previous
 * result, correct rates, answers, choice rows and extra explanation items. After the first layout
 * pass it plays a circle or cross animation. Subclasses pick the optional parts through
 * setShowParts, which must run before calledAfterViews. The show-mark flag comes from arguments
 * written by the nested builder, footer taps reach the host activity through
 * OnExplanationListener, and onDestroyView releases bitmaps and animation listeners.
 */
package solsaza.kango_roo.app.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.probsc.commons.utility.DateUtil;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.Choice;
import solsaza.kango_roo.app.MoreExplanation;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.activity.SettingActivity;
import solsaza.kango_roo.app.bean.MoreExplanationBean;
import solsaza.kango_roo.app.bean.ResultBean;
import solsaza.kango_roo.app.databinding.FragmentExplanationBinding;
import solsaza.kango_roo.app.fragment.dialog.PerfectTutorialDialogFragment;
import solsaza.kango_roo.app.logic.BookmarksLogic;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.ResultHistoriesLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.StatusesLogic;
import solsaza.kango_roo.app.logic.SummariesLogic;
import solsaza.kango_roo.app.utility.CalcUtil;
import solsaza.kango_roo.app.utility.HtmlUtil;
import solsaza.kango_roo.app.utility.PrefUtil;
import solsaza.kango_roo.app.view.ExplanationItemView;
import solsaza.kango_roo.app.view.NoWrapTextView;
import solsaza.kango_roo.app.view.ZoomImageView;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 解説fragmentの共通処理部品。
 */
public abstract class ExplanationFragmentAbstract extends StudyFragmentAbstract<FragmentExplanationBinding> {

	/**
	 * Defaults to true and is replaced only when the arguments bundle holds its key; it gates the
	 * result animation, the sound callback and reuse of the answer's datetime.
	 */
	protected boolean mArgShowMark = true;

    /**
     * Read only inside calledAfterViews, so setShowParts must set these first; the defaults hide
     * the number and the national correct rate, and show the rest.
     */
    private boolean mIsShowNumber = false;
	private boolean mIsShowPreviousAnswer = true;
	private boolean mIsShowAppCorrectRate = true;
	private boolean mIsShowCorrectRate = false;
	private boolean mIsShowCurl = true;
	/**
	 * Holds the host activity when it implements the interface, otherwise null, and each call site
	 * checks for null.
	 */
	private OnExplanationListener mListener;
	

	/**
	 * Assigned in calledAfterViews after the layout listener is registered; the listener reads it
	 * only when a layout pass fires, after that assignment.
	 */
	private ResultBean mResult;
	private AppEnum.TypeQuestion mTypeQuestion;

	/**
	 * Kept as fields so onDestroyView can detach their listeners; set 1 starts set 2 when it ends.
	 */
	private AnimationSet mResultAnimationSet1;
	private AnimationSet mResultAnimationSet2;

	/**
	 * animateResult reads indices 0 to 2 of result_anim_times and animate reads indices 0 and 1 of
	 * perfect_button_anim_times, so the resource arrays need at least that many entries.
	 */
	private int[] perfect_button_anim_times;
	private int[] result_anim_times;

	@Override
	protected boolean isScreenSendStatistics() {
		// Only the bookmark route reports the screen to statistics.
		return mArgTypeWay == ResultsLogic.TypeWay.BOOKMARK;
	}

	@Override
	protected FragmentExplanationBinding inflate(LayoutInflater inflater, ViewGroup container) {
		return FragmentExplanationBinding.inflate(inflater, container, false);
	}

	public interface OnExplanationListener {
		/**
		 * 解説画面の「次の問題へ」「カールボタン」タップ後通知
		 */
		void onNextQuestion();

		/**
		 * 解説画面表示後に利用
		 * @param isRight 正解か不正解か
		 */
		void onSound(boolean isRight);
	}

	@Override
	void calledAfterInject() {
		super.calledAfterInject();

		perfect_button_anim_times = getResources().getIntArray(R.array.perfect_button_anim_times);
		result_anim_times = getResources().getIntArray(R.array.result_anim_times);
	}

	@Override
	void calledAfterViews() {

		// The question area starts hidden; mButtonShowQuestion later makes it visible and slides
		// the explanation down below it.
		setQuestionDefaultVisibility(View.GONE);

		super.calledAfterViews();

		// 正解animation
		if (mArgShowMark) {
			// The mark animation needs mLayout's measured height, so it waits for the first layout
			// and then removes itself so it runs once; the null check skips it if the views were
			// destroyed before layout.
			mBinding.mLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					if (mBinding == null) {
						return;
					}
					mBinding.mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					if (mResult.resultStatus != AppEnum.TypeResultStatus.UNANSWERED) {
						animateResult(mResult.resultStatus == AppEnum.TypeResultStatus.CORRECT);
					}
				}
			});
		}

		// The number goes into the label only when isSituation() is true; otherwise an empty
		// string is formatted in.
		mQuestionBinding.mTextQuestionNumber.setText(String.format(question_label_question,
				(isSituation() ? mBean.question.getNumber() : StringUtils.EMPTY)));
		mResult = getResult();
		// Enum valueOf throws if the stored type name matches no constant; the value feeds the
		// perfect-count updates in the toggle listener.
		mTypeQuestion = AppEnum.TypeQuestion.valueOf(new QuestionsLogic().loadType(mArgQuestionId));

		mBinding.mTextNumber.setVisibility(mIsShowNumber ? View.VISIBLE : View.GONE);

		// 結果表示
		mBinding.mTextAnswerUnanswered.setVisibility(mResult.resultStatus == AppEnum.TypeResultStatus.UNANSWERED ? View.VISIBLE : View.GONE);
		mBinding.mImageAnswerCorrect.setVisibility(mResult.resultStatus == AppEnum.TypeResultStatus.CORRECT ? View.VISIBLE : View.GONE);
		mBinding.mImageAnswerIncorrect.setVisibility(mResult.resultStatus == AppEnum.TypeResultStatus.INCORRECT ? View.VISIBLE : View.GONE);

        // 問題個別フラグ処理:ON OFFスイッチ
        if (!mBean.question.getDelete_flag()) { // 問題個別フラグ処理:ブックマーク表示
            // The checked state is set before the listener is attached, so restoring it does not
            // write a bookmark update.
            mBinding.mToggleBookmark.setChecked(mBean.bookmarked);
            mBinding.mToggleBookmark.setOnCheckedChangeListener((buttonView, isChecked) -> {
                animate(buttonView, isChecked, R.drawable.btn34_on, R.drawable.btn34_off);
                new BookmarksLogic().update(mArgQuestionId, isChecked);
            });
        } else {
            mBinding.mToggleBookmark.setVisibility(View.GONE);
        }

		// 未解答表示
        if (!mBean.question.getDelete_flag()) { // 問題個別フラグ処理:ON OFFスイッチ
            // The unanswered image and the perfect toggle show in exactly opposite cases, and the
            // toggle starts checked only for a PERFECT status.
            mBinding.mImageUnanswered.setVisibility(mBean.status.getQuestion_status() == AppEnum.TypeQuestionStatus.UNANSWERED.getId() ? View.VISIBLE : View.GONE);
            mBinding.mToggleMarkBacchiri.setVisibility((mBean.status.getQuestion_status() != AppEnum.TypeQuestionStatus.UNANSWERED.getId()) ? View.VISIBLE : View.GONE);
            mBinding.mToggleMarkBacchiri.setChecked(mBean.status.getQuestion_status() == AppEnum.TypeQuestionStatus.PERFECT.getId());
            mBinding.mToggleMarkBacchiri.setOnCheckedChangeListener((buttonView, isChecked) -> {
                animate(buttonView, isChecked, R.drawable.btn33_on, R.drawable.btn33_off);

                // With the mark shown and a stored answer time, the status and summary changes use
                // the answer's datetime; otherwise they use the current timestamp.
                final String resultDatetime = mArgShowMark && mResult.resultDatetime != null ? mResult.resultDatetime : DateUtil.getTimestamp();
                // Each tap pairs a status write with a count change: checking saves PERFECT and
                // adds one, unchecking saves REVIEW and subtracts one.
                if (isChecked) {
                    // ぱっちり状態の保存とsummary統計情報の更新
                    new QuestionsLogic().saveQuestionStatus(resultDatetime, mArgQuestionId, AppEnum.TypeQuestionStatus.PERFECT);
                    new SummariesLogic().savePerfectCountPlus(resultDatetime, mTypeQuestion);
                } else {
                    new QuestionsLogic().saveQuestionStatus(resultDatetime, mArgQuestionId, AppEnum.TypeQuestionStatus.REVIEW);
                    new SummariesLogic().savePerfectCountMinus(resultDatetime, mTypeQuestion);
                }
            });
        } else {
            mBinding.mImageUnanswered.setVisibility(View.GONE);
            mBinding.mToggleMarkBacchiri.setVisibility(View.GONE);
        }

        // フッター設定
		if (mArgIsCollective) {
			// In collective mode the curl button and the plain next button are exclusive and both
			// call clickedNextQuestion; otherwise only the list button shows.
			mBinding.mButtonNextQuestion.setVisibility(mIsShowCurl ? View.VISIBLE : View.GONE);
			mBinding.mButtonNext.setVisibility(mIsShowCurl ? View.GONE : View.VISIBLE);
			mBinding.mButtonList.setVisibility(View.GONE);
		} else {
			mBinding.mButtonNextQuestion.setVisibility(View.GONE);
			mBinding.mButtonNext.setVisibility(View.GONE);
			mBinding.mButtonList.setVisibility(View.VISIBLE);

			// 遷移元に応じた一覧ボタンの表示
			if(mArgTypeWay == null) {
				mBinding.mLayoutFooter.setVisibility(View.GONE);
			}
			else {
				switch (mArgTypeWay) {
				case CHALLENGE:
					mBinding.mButtonList.setText(R.string.explain_result);
					break;
				case SEARCH:
					mBinding.mButtonList.setText(getString(R.string.explain_list, getString(R.string.keyword_search_result_title)));
					break;
				case BOOKMARK:
					mBinding.mButtonList.setText(getString(R.string.explain_list, getString(R.string.bookmark_title)));
					break;
				case INCORRECT:
					mBinding.mButtonList.setText(getString(R.string.explain_list, getString(R.string.incorrect_title)));
					StatusesLogic getIncorrectNumberLogic = new StatusesLogic();
					// The list button is hidden once no incorrect questions remain to list.
					mBinding.mButtonList.setVisibility(getIncorrectNumberLogic.hasIncorrect() ? View.VISIBLE : View.GONE);
					break;
				case HISTORY:
					mBinding.mButtonList.setText(getString(R.string.explain_list, getString(R.string.history_title)));
					break;
				default:
					mBinding.mLayoutFooter.setVisibility(View.GONE);
					break;
				}
			}
		}

		// 前回結果表示
		if (mIsShowPreviousAnswer) {
			AppEnum.TypeResultStatus lastResultStatus = new ResultHistoriesLogic().loadLastResultStatus(mArgQuestionId);
			String markStr;
			// A missing history entry and an unanswered one both show the unanswered mark.
			if (lastResultStatus == null || lastResultStatus == AppEnum.TypeResultStatus.UNANSWERED) {
				markStr = getString(R.string.result_status_mark_unanswered);
			} else if (lastResultStatus == AppEnum.TypeResultStatus.INCORRECT) {
				markStr = getString(R.string.result_status_mark_incorrect);
			} else {
				markStr = getString(R.string.result_status_mark_correct);
			}
			mBinding.mTextPreviousAnswer.setVisibility(View.VISIBLE);
			mBinding.mTextPreviousAnswer.setText(String.format(getString(R.string.explain_previous_answer), markStr));
		} else {
			mBinding.mTextPreviousAnswer.setVisibility(View.GONE);
		}

		// 正答率（共通）
		if (mIsShowAppCorrectRate) {
			mBinding.mTextAppCorrectRateTitle.setVisibility(View.VISIBLE);
			mBinding.mTextAppCorrectRate.setVisibility(View.VISIBLE);
			mBinding.mTextAppCorrectRate.setText(CalcUtil.toCorrectRateStr(mBean.question.getApp_correct_rate()));
		} else {
			mBinding.mTextAppCorrectRateTitle.setVisibility(View.GONE);
			mBinding.mTextAppCorrectRate.setVisibility(View.GONE);
		}

		// 正答率（国試）
		if (mIsShowCorrectRate) {
			mBinding.mTextCorrectRateTitle.setVisibility(View.VISIBLE);
			mBinding.mTextCorrectRate.setVisibility(View.VISIBLE);

		} else {
			mBinding.mTextCorrectRateTitle.setVisibility(View.GONE);
			mBinding.mTextCorrectRate.setVisibility(View.GONE);
		}

		// number_flagの問題で解答済みの場合のみあなたの回答を表示する。
		if (mBean.question.getNumber_flag() && mResult.resultStatus != AppEnum.TypeResultStatus.UNANSWERED) {
			mBinding.mLayoutAnswer.setVisibility(View.VISIBLE);
			// Commas are dropped from the stored answer, so "1,2,3" is shown as "123".
			mBinding.mTextAnswer.setText(StringUtils.remove(mResult.answer, ','));
		} else {
			mBinding.mLayoutAnswer.setVisibility(View.GONE);
		}

		// number_flagの問題のみ正解の回答を表示する。
		if (mBean.question.getNumber_flag()) {
			mBinding.mLayoutCorrectAnswer.setVisibility(View.VISIBLE);
			// The correct answer text comes from the first choice, so a number question needs at
			// least one choice.
			mBinding.mTextCorrectAnswer.setText(mChoices.get(0).getCorrect_text());
		} else {
			mBinding.mLayoutCorrectAnswer.setVisibility(View.GONE);
		}

		//ポイント表示
		if(!StringUtils.isEmpty(mBean.question.getExplanation())) {
			mBinding.mTextPointTitle.setVisibility(View.VISIBLE);
		}
		else{
			// With no explanation text on a number question, the answer title is hidden too, since
			// the choice area is also hidden below.
			if(mBean.question.getNumber_flag()) {
				mBinding.mTextDescriptionTitle.setVisibility(View.GONE);
			}
			mBinding.mTextPointTitle.setVisibility(View.GONE);
		}

		// 解答タイトルと解説文
		if(isShuffleChoices()) {
			mBinding.mTextDescriptionTitle.setText(HtmlUtil.fromHtml(R.string.explain_answer_shuffle));
		}
		else {
			mBinding.mTextDescriptionTitle.setText(R.string.explain_answer_normal);
		}
		if (TextUtils.isEmpty(mBean.question.getExplanation())) {
			mBinding.mTextDescription.setVisibility(View.GONE);
		} else {
			mBinding.mTextDescription.setVisibility(View.VISIBLE);
			mBinding.mTextDescription.setText(mBean.question.getExplanation());
		}

		// 選択肢表示
		if (!mBean.question.getNumber_flag()) {
			// The answer is split on commas into choice ids, so "2,4" gives ["2","4"]; a null
			// answer gives a null array, which contains nothing, so no row is checked.
			String[] resultChoiceNumbers = StringUtils.split(mResult.answer, ',');
			addExplanationItemView(mChoices, resultChoiceNumbers);
		} else {
			mBinding.mLayoutChoiceArea.setVisibility(View.GONE);
		}

		// その他解説のヒントの表示
		List<MoreExplanationBean> moreExplanationBeans = getMoreExplanations(mChoices);
		if (moreExplanationBeans.size() > 0) {
			addMoreExplanationView(moreExplanationBeans);
		} else {
			mBinding.mLayoutMoreArea.setVisibility(View.GONE);
		}

		// The sound callback fires only when the mark is shown and the question was answered,
		// matching the condition for the result animation.
		if (mArgShowMark && mResult.resultStatus != AppEnum.TypeResultStatus.UNANSWERED) {
			if (mListener != null) {
				mListener.onSound(mResult.resultStatus == AppEnum.TypeResultStatus.CORRECT);
			}
		}

		// チュートリアルダイアログ表示
		if (PrefUtil.get(PrefUtil.KeyBool.is_first_correct, true) && mBinding.mToggleMarkBacchiri.getVisibility() == View.VISIBLE) {
			PrefUtil.put(PrefUtil.KeyBool.is_first_correct, false);
			PerfectTutorialDialogFragment dialog = PerfectTutorialDialogFragment.builder().build();
			dialog.setOnClickBacchiri(() -> mBinding.mToggleMarkBacchiri.setChecked(!mBinding.mToggleMarkBacchiri.isChecked()));
			dialog.show(getChildFragmentManager(), null);
		}

		// クリックリスナー設定
		mBinding.mButtonShowQuestion.setOnClickListener(view -> mButtonShowQuestion());
		// Three footer buttons share clickedNextQuestion, so each of them notifies the listener in
		// the same way.
		mBinding.mButtonNextQuestion.setOnClickListener(view -> clickedNextQuestion());
		mBinding.mButtonNext.setOnClickListener(view -> clickedNextQuestion());
		mBinding.mButtonList.setOnClickListener(view -> clickedNextQuestion());
		mBinding.mButtonAboutExplanation.setOnClickListener(view -> mButtonAboutExplanation());
	}

	/**
	 * 問題の結果を取得する
	 * @return 問題結果Bean
	 */
	ResultBean getResult() {

		// 最後の解答を取得
		return new ResultsLogic().load(mArgTypeWay, mArgQuestionId);
	}

	/**
	 * その他解説の文章について、選択肢ごとに選択肢番号の置換を行う。
	 * 
	 * @param choices 選択
	 * @return その他解説リスト
	 */
	private List<MoreExplanationBean> getMoreExplanations(List<Choice> choices) {

		// The returned beans are changed in place; only TEXT entries are rewritten.
		List<MoreExplanationBean> moreExplanations = new QuestionsLogic().loadMoreExplanations(mArgQuestionId);

		// Every text passes through replaceChoiceNumber once per choice, each pass taking the
		// previous output, so with four choices each text is rewritten four times in choice order.
		for (Choice c : choices) {
			for (MoreExplanationBean moreExplanation : moreExplanations) {
				if (moreExplanation.type == MoreExplanation.TypeExplanation.TEXT) {
					moreExplanation.value = replaceChoiceNumber(moreExplanation.value, c);
				}
			}
		}

		return moreExplanations;
	}

	/**
	 * 表示設定パターンのセット。
	 * 
	 * <pre>
	 * ＜項目＞
	 * 	No.
	 * 	前回解答
	 * 	みんなの正答率
	 * 	正答率
	 * 	カール表示
	 * </pre>
	 * 
	 * @param isShowNumber 項目「No」の表示/非表示ﾌﾗｸﾞ。
	 * @param isShowPreviousAnswer 項目「前回解答」の表示/非表示ﾌﾗｸﾞ
	 * @param isShowAppCorrectRate 項目「みんなの正答率」の表示/非表示ﾌﾗｸﾞ
	 * @param isShowCorrectRate 項目「正答率」(国試正答率)の表示/非表示ﾌﾗｸﾞ
	 * @param isShowCurl 「カールボタン」の表示/非表示ﾌﾗｸﾞ({@link #mArgIsCollective}=true時のみ)
	 */
	void setShowParts(boolean isShowNumber
			, boolean isShowPreviousAnswer
			, boolean isShowAppCorrectRate
			, boolean isShowCorrectRate
			, boolean isShowCurl) {

        // Calling this after calledAfterViews changes only the fields, not views already set up.
        this.mIsShowNumber = isShowNumber;
		this.mIsShowPreviousAnswer = isShowPreviousAnswer;
		this.mIsShowAppCorrectRate = isShowAppCorrectRate;
		this.mIsShowCorrectRate = isShowCorrectRate;
		this.mIsShowCurl = isShowCurl;
	}

	/**
	 * 結果を表示
	 * 
	 * @param isCorrect 正解かどうか
	 */
	private void animateResult(boolean isCorrect) {

		// getActivity() must be non-null here, which holds while the layout callback runs on an
		// attached fragment.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// height is the screen space outside mLayout; the deltas offset the image from its
		// laid-out position so it travels from 60% to 40% of screen height. Example: screen 2000,
		// layout 1900 gives height 100, from 1100 and to 700.
		int height = dm.heightPixels - mBinding.mLayout.getHeight();
		float fromYDelta1 = dm.heightPixels * 0.6f - height;
		float toYDelta1 = dm.heightPixels * 0.4f - height;

		// Passing true makes the translate and fade share one interpolator.
		mResultAnimationSet1 = new AnimationSet(true);
		mResultAnimationSet1.addAnimation(new TranslateAnimation(0, 0, fromYDelta1, toYDelta1));
		mResultAnimationSet1.addAnimation(new AlphaAnimation(0.0f, 1.0f));
		mResultAnimationSet1.setDuration(result_anim_times[0]);

		// Set 2 retraces the path downward while fading out; its start offset delays it after set
		// 1's end listener starts it.
		mResultAnimationSet2 = new AnimationSet(true);
		mResultAnimationSet2.addAnimation(new TranslateAnimation(0, 0, toYDelta1, fromYDelta1));
		mResultAnimationSet2.addAnimation(new AlphaAnimation(1.0f, 0.0f));
		mResultAnimationSet2.setStartOffset(result_anim_times[1]);
		mResultAnimationSet2.setDuration(result_anim_times[2]);

		mResultAnimationSet1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				mBinding.mImageResult.setVisibility(View.VISIBLE);
				// The image becomes visible and takes its circle or cross only when set 1 starts,
				// so nothing shows before the animation.
				mBinding.mImageResult.setBackgroundResource((isCorrect ? R.drawable.icon_circle_big : R.drawable.icon_cross_big));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// implementation unnecessary
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mBinding.mImageResult.startAnimation(mResultAnimationSet2);
			}
		});

		mResultAnimationSet2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// implementation unnecessary
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// implementation unnecessary
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding the image after set 2 leaves no mark on screen once the sequence ends.
				mBinding.mImageResult.setVisibility(View.GONE);

			}
		});

		// 表示
		mBinding.mImageResult.startAnimation(mResultAnimationSet1);
	}

	/**
	 * 丸付け画面「ぱっちり」タップエフェクトアニメーション
	 * 
	 * @param view ぱっちり
	 * @param isChecked チェック状態
	 * @param onId チェック時の表示Id
	 * @param offId 未チェック時の表示Id
	 */
	private void animate(final View view, final boolean isChecked, final int onId, final int offId) {

		List<Animator> animators = new ArrayList<>();

		// The checked state has already changed when this runs, so the shrink phase shows the old
		// background at its start and swaps to the new one at its end.
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view
				, PropertyValuesHolder.ofFloat("scaleX", 1f, 0.1f)
				, PropertyValuesHolder.ofFloat("scaleY", 1f, 0.1f));
		animator.setDuration(perfect_button_anim_times[0]);
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setBackgroundResource((isChecked ? onId : offId));
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				// NOP
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				// NOP
			}

			@Override
			public void onAnimationStart(Animator animation) {
				view.setBackgroundResource((isChecked ? offId : onId));
			}
		});
		animators.add(animator);

		// The grow phase starts at 0.2 rather than 0.1, so the button jumps slightly before
		// growing back to full size.
		animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1f),
				PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1f));
		animator.setDuration(perfect_button_anim_times[1]);
		animators.add(animator);

		AnimatorSet animatorSet = new AnimatorSet();
		// playSequentially runs the grow phase only after the shrink phase ends.
		animatorSet.playSequentially(animators);
		animatorSet.start();
	}

	/**
	 * 選択肢の追加
	 * 
	 * @param choices 選択肢のリスト
	 * @param resultChoiceNumbers 解答番号のリスト
	 */
	private void addExplanationItemView(List<Choice> choices, String[] resultChoiceNumbers) {

		// 選択肢の追加
		for (Choice choice : choices) {
			// Each row is added to the layout before bind fills it; the checked state matches the
			// id's decimal text against the answer tokens.
			ExplanationItemView view = ExplanationItemView.build(getActivity());
			mBinding.mLayoutChoice.addView(view);
			view.bind(choice);

			// 選択肢の選択情報を設定
			view.setChecked(ArrayUtils.contains(resultChoiceNumbers, String.valueOf(choice.getId_())));
		}
	}

	/**
	 * その他解説のヒント要素の追加
	 * 
	 * @param moreExplanationBeans other_explanationsのBean 
	 */
	private void addMoreExplanationView(List<MoreExplanationBean> moreExplanationBeans) {

		// A template for the margins; each view gets its own copy so no two views share one params
		// object.
		ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
				ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		marginLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.middle_view_vertical_margin);

		// その他解説の表示
		for (MoreExplanationBean bean : moreExplanationBeans) {

			// 文章の場合
			if (bean.type == MoreExplanation.TypeExplanation.TEXT) {
				// Text entries are always added, while an image entry is added only when
				// loadPicture returns non-null, so onDestroyView sees only the images that were
				// added.
				TextView view = new NoWrapTextView(getActivity(), null, R.attr.noWrapSelectableTextViewStyle);
				view.setLayoutParams(new ViewGroup.MarginLayoutParams(marginLayoutParams));
				view.setText(bean.value);
				mBinding.mLayoutMore.addView(view);
			}
			// 画像の場合
			else {
				ZoomImageView view = ZoomImageView.build(getActivity());
				view.setLayoutParams(new ViewGroup.MarginLayoutParams(marginLayoutParams));
				if (loadPicture(view, bean.value) != null) {
					mBinding.mLayoutMore.addView(view);
				}
			}
		}
	}

	/**
	 * スライドダウン
	 */
	private void mButtonShowQuestion() {

		List<Animator> animators = new ArrayList<>();

		// Fades the question area from half to full opacity, showing it and hiding the show button
		// as the fade begins.
		RelativeLayout mLayoutAllQuestionArea = mQuestionBinding.getRoot();
		ObjectAnimator animator0 = ObjectAnimator.ofFloat(mLayoutAllQuestionArea, "alpha", 0.5f, 1f);
		animator0.setDuration(question_slide_anim_time);
		animator0.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationStart(Animator animation) {
				mBinding.mButtonShowQuestion.setVisibility(View.GONE);
				mLayoutAllQuestionArea.setVisibility(View.VISIBLE);
			}
		});
		animators.add(animator0);

		// 解説情報のスライド
		animator0 = ObjectAnimator.ofFloat(mBinding.mLayoutExplanationArea, "translationY", getLayoutQuestionHeight() * -1, 0f);
		animator0.setDuration(question_slide_anim_time);
		animators.add(animator0);

		// 選択肢のスライド
		animator0 = animator0.clone();
		animator0.setTarget(mBinding.mLayoutChoiceArea);
		animators.add(animator0);

		AnimatorSet animatorSet = new AnimatorSet();
		// playTogether runs the fade and both slides at once.
		animatorSet.playTogether(animators);

		animatorSet.start();
	}

	/**
	 *  カールクリック時処理.
	 */
	void clickedNextQuestion() {

		// When lock() returns false the tap does nothing, and this check covers the curl, next and
		// list buttons.
		if (!lock()) {
			return;
		}

		if (mListener != null) {
			mListener.onNextQuestion();
		}
	}

	private void mButtonAboutExplanation() {
		// Uses the same lock() check as the footer buttons before opening the settings screen on
		// the explanation menu for this question's display id.
		if (!lock()) {
			return;
		}

		startActivity(SettingActivity.intent(this)
				.mArgMenu(AppEnum.TypeMenu.ABOUT_EXPLANATION)
				.mArgQuestionDisplayId(mBean.question.getDisplay_id())
				.get());
	}

	@Override
	List<ViewGroup> getBottomViewGroup() {
		// The explanation and choice areas are the views moved by the question slide above.
		return Arrays.asList(mBinding.mLayoutExplanationArea, mBinding.mLayoutChoiceArea);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The listener is reset to null when the activity does not implement it, so a later attach
		// never keeps a stale reference.
		if (getActivity() instanceof OnExplanationListener) {
			mListener = (OnExplanationListener) getActivity();
		} else {
			mListener = null;
		}
	}

	@Override
	public void onDestroyView() {

		// imageViewからbitmapオブジェクト情報を取得してリサイクルする
		for (int i = 0; i < mBinding.mLayoutMore.getChildCount(); i++) {
			View view = mBinding.mLayoutMore.getChildAt(i);
			if (view instanceof ImageView) {
				ImageView imageView = (ImageView) view;
				Drawable source = imageView.getDrawable();
				if (source instanceof BitmapDrawable) {
					imageView.setImageDrawable(null);
					Bitmap bmp = ((BitmapDrawable) source).getBitmap();
					if (bmp != null && !bmp.isRecycled()) {
						bmp.recycle();
					}
				}
			}
		}
		// Detaching the listeners stops a still-running animation from calling back into views
		// after they are gone.
		if (mResultAnimationSet1 != null) {
			mResultAnimationSet1.setAnimationListener(null);
		}
		if (mResultAnimationSet2 != null) {
			mResultAnimationSet2.setAnimationListener(null);
		}
		super.onDestroyView();
		// mQuestionBinding is cleared only after super.onDestroyView() has run.
		mQuestionBinding = null;
	}


	/**
	 * One key is shared by the builder that writes the flag and the injection that reads it back.
	 */
	private static final String M_ARG_SHOW_MARK_ARG = "mArgShowMark";

	@Override
	protected void injectFragmentArguments_() {
		super.injectFragmentArguments_();
		Bundle args = getArguments();
		if (args != null) {
			// The field keeps its default of true when the key is absent or there are no
			// arguments.
			if (args.containsKey(M_ARG_SHOW_MARK_ARG)) {
				mArgShowMark = args.getBoolean(M_ARG_SHOW_MARK_ARG);
			}
		}
	}

	public static abstract class FragmentExplanationBuilderAbstract<I extends FragmentExplanationBuilderAbstract<I, F>, F>
			extends FragmentBuilderAbstract<I, F> {

		public I mArgShowMark(boolean mArgShowMark) {
			args.putBoolean(M_ARG_SHOW_MARK_ARG, mArgShowMark);
			return (I) this;
		}
	}
}
