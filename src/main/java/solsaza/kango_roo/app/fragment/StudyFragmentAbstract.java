/*
 * Base fragment that fills a shared question area with the situation text, previous questions,
 * question text, pictures, year, ID and page for one question loaded with its choices. Builder
 * setters store arguments under shared keys, injectFragmentArguments_ copies them into the mArg
 * fields, and calledAfterViews uses those fields after onCreateView has bound mQuestionBinding.
 * Choices may be shuffled by a stored order or a freshly drawn one, which is reported to the
 * activity through OnChoicesOrderListener. One-shot layout listeners measure the whole area and
 * the previous-question area, and those heights drive the toggle slide animation and
 * getLayoutQuestionHeight; onDestroyView recycles the bitmaps and clears the binding.
 */
package solsaza.kango_roo.app.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import jp.probsc.commons.utility.AssetsUtil;
import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.Choice;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.bean.QuestionBean;
import solsaza.kango_roo.app.bean.QuestionInfoBean;
import solsaza.kango_roo.app.databinding.PartsQuestionBinding;
import solsaza.kango_roo.app.fragment.dialog.ZoomImageDialogFragment;
import solsaza.kango_roo.app.logic.ChoicesLogic;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.view.QuestionItemView;
import solsaza.kango_roo.app.view.ZoomImageView;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 問題とその選択肢、解説を表示する画面であるabstract。<br>
 */
public abstract class StudyFragmentAbstract<T extends ViewBinding> extends BaseFragmentAbstract<T> {

	/**
	 * Bundle keys shared by the builder setters and injectFragmentArguments_; a key changed on one
	 * side alone means the argument is silently never read.
	 */
	private static final String M_ARG_CHOICES_ORDER_ARG = "mArgChoicesOrder";
	private static final String M_ARG_IS_COLLECTIVE_ARG = "mArgIsCollective";
	private static final String M_ARG_IS_SHUFFLE_CHOICES_ARG = "mArgIsShuffleChoices";
	private static final String M_ARG_QUESTION_ID_ARG = "mArgQuestionId";
	private static final String M_ARG_TYPE_WAY_ARG = "mArgTypeWay";

	/**
	 * コンテンツを表示する問題
	 */
	Long mArgQuestionId;
	
	/**
	 * 画面遷移前の画面区分
	 */
	ResultsLogic.TypeWay mArgTypeWay;

	/**
	 * Stays true when the arguments carry no value for this key.
	 */
	boolean mArgIsCollective = true;

	/**
	 * 選択肢のシャッフルを行うか
	 */
	boolean mArgIsShuffleChoices;
	
	/**
	 * 選択肢の順番
	 */
	int[] mArgChoicesOrder;
	
	/**
	 * 選択肢順番の更新通知リスナ
	 */
	private OnChoicesOrderListener mListener;

	/**
	 * 問題、選択肢、解説を保持するBean
	 */
	protected QuestionInfoBean mBean;

	/**
	 * 選択肢
	 */
	protected List<Choice> mChoices;

	/**
	 * 病態・状況設定と問題のbinding
	 */
	protected PartsQuestionBinding mQuestionBinding;

	/**
	 * 状況設定の画像
	 */
	private Bitmap mSituationPicture = null;

	/**
	 * 問題の画像
	 */
	private Bitmap mQuestionPicture = null;

	/**
	 * 全ての問題エリアの高さ
	 */
	private int mLayoutQuestionHeight;

	/**
	 * 過去問エリアの高さ
	 */
	private int mLayoutPreviousQuestionHeight;
	
	/**
	 * 問題番号の表示書式
	 */
	protected String question_label_question;
	
	/**
	 * 過去問表示切替のアニメーション時間
	 */
	protected int question_slide_anim_time;

	/**
	 * 問題表示に関する初期visibility
	 */
    private int mQuestionDefaultVisibility = View.VISIBLE;

	/**
	 * The question part is bound from the view with id mLayoutAllQuestionArea inside the subclass
	 * layout, so every subclass layout must contain it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		mQuestionBinding = PartsQuestionBinding.bind(view.findViewById(R.id.mLayoutAllQuestionArea));
		return view;
	}

	@Override
	protected String getScreenName() {
		// mArgTypeWay must be set before this runs, because a switch on a null enum throws
		// NullPointerException.
		switch (mArgTypeWay) {
			case CHALLENGE:
				return super.getScreenName();
			case SEARCH:
			case BOOKMARK:
				return getScreenName(mArgTypeWay.toString(), mArgQuestionId);
			default:
				// Other ways load the question type to add its short title; correct-rate ways pass
				// null instead of the way name.
				AppEnum.TypeQuestion question = new QuestionsLogic().loadTypeQuestion(mArgQuestionId);
				return getScreenName(mArgTypeWay.isTypeCorrectRate() ? null : mArgTypeWay.toString(), getString(question.getShortTitleResId()), mArgQuestionId);
		}

	}

    @Override
    void calledAfterInject() {
        super.calledAfterInject();
        // Read here, after injection and before calledAfterViews, which uses both to format
        // numbers and time animations.
        question_label_question = getString(R.string.question_label_question);
        question_slide_anim_time = getResources().getInteger(R.integer.question_slide_anim_time);
    }

    @Override
	void calledAfterViews() {
		RelativeLayout mLayoutAllQuestionArea = mQuestionBinding.getRoot();

		// レイアウト確定を待つ
		mLayoutAllQuestionArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if (mLayoutAllQuestionArea == null)
					return;
				// Removing the listener keeps it to the first layout; otherwise every later layout
				// would re-measure and re-apply the default visibility, undoing any later change.
				mLayoutAllQuestionArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				// 全ての問題エリアの高さを取得する
				mLayoutQuestionHeight = mLayoutAllQuestionArea.getHeight();

				// 初期表示状態にする
				mLayoutAllQuestionArea.setVisibility(getQuestionDefaultVisibility());
			}
		});

		// 問題、選択肢、解説の取得・編集
		mBean = getQuestion();
		// The correct choices are counted before shuffling, so the count does not depend on order;
		// with two correct choices among five, checkCount grows by 2.
		mChoices = getChoices();

		for (Choice c : mChoices) {
			if (c.getCorrect_flg())
				mBean.checkCount++;
		}

		// 選択肢をランダムに入れ替える
		if (isShuffleChoices()) {
			// Runs only when the argument asks for it and the bean reports its choices as
			// sortable.
			shuffleChoices(mChoices);
		}

		// 選択肢の番号を出題順に置換する
		if (!mBean.question.getNumber_flag()) {
			// Runs after shuffling, so the "[n]" markers in explanations are replaced with the
			// display numbers that shuffling assigned.
			updateChoiceNumber(mBean, mChoices);
		}

		// 病態・状況設定

		if (!isSituation()) {
			// 状況がない時
			mQuestionBinding.mTextSituationFirst.setVisibility(View.GONE);
			// Header, body and spacer are hidden together so no empty gap is left.
			mQuestionBinding.mLayoutSituation.setVisibility(View.GONE);
			mQuestionBinding.mSpaceSituation.setVisibility(View.GONE);

		} else {
			// 状況が存在する時
			mQuestionBinding.mTextSituationFirst.setVisibility(View.VISIBLE);

			// The base returns null, which selects the current question number; several numbers
			// are each formatted and joined with commas, e.g. {3, 4} gives the formatted 3, a
			// comma, then the formatted 4.
			int[] tests = getSituationTestNumbers();
			String qiNum;
			if (ArrayUtils.isEmpty(tests)) {
				qiNum = String.format(question_label_question, mBean.question.getNumber());
			} else {
				String[] qs = new String[tests.length];
				for (int i = 0; i < tests.length; i++) {
					qs[i] = String.format(question_label_question, tests[i]);
				}
				qiNum = StringUtils.join(qs, ",");
			}

			String format = getString(R.string.question_situation_first);
			mQuestionBinding.mTextSituationFirst.setText(String.format(format, qiNum));

			mQuestionBinding.mLayoutSituation.setVisibility(View.VISIBLE);
			mQuestionBinding.mTextSituation.setText(mBean.situation.getSituation());
			mQuestionBinding.mSpaceSituation.setVisibility(View.VISIBLE);

			// loadPicture hides the view itself if the picture cannot be read.
			if (mBean.hasSituationPicture()) {
				// 画像がある
				mSituationPicture = loadPicture(mQuestionBinding.mImageSituation, mBean.situation.getPicture());
			} else {
				// 画像がない
				mQuestionBinding.mImageSituation.setVisibility(View.GONE);
			}
		}

		// 過去問切替ボタン
		if (mBean.previousQuestions.size() == 0) {
			// With no previous questions the area and toggle stay hidden and
			// mLayoutPreviousQuestionHeight stays 0, so getLayoutQuestionHeight returns the full
			// height.
			mQuestionBinding.mLayoutPreviousQuestion.setVisibility(View.GONE);
			mQuestionBinding.mButtonShowPreviousQuestion.setVisibility(View.GONE);
		} else {

			int questionMarginTop = getResources().getDimensionPixelSize(R.dimen.question_question_margin_top);

			for (int i = 0; i < mBean.previousQuestions.size(); i++) {
				QuestionBean q = mBean.previousQuestions.get(i);
				QuestionItemView itemView = QuestionItemView.build(getActivity());
				itemView.bind(q);
				mQuestionBinding.mLayoutPreviousQuestion.addView(itemView);

				// 問題レイアウトのmarginを設定する
				LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) itemView.getLayoutParams();
				// The params are taken after addView, so they are the ones the item carries in its
				// parent.
				params.setMargins(0, questionMarginTop, 0, 0);
				itemView.setLayoutParams(params);
			}

			// One joined title list goes into the show text (also used as the initial and off
			// text) and the hide text (the on text).
			String[] number_titles = getpreviousQuestionNumberTitles();
			String join = StringUtils.join(number_titles, "・");
			String format1 = getString(R.string.question_show_previous);
			String format2 = getString(R.string.question_hide_previous);
			mQuestionBinding.mButtonShowPreviousQuestion.setText(String.format(format1, join));
			mQuestionBinding.mButtonShowPreviousQuestion.setTextOff(String.format(format1, join));
			mQuestionBinding.mButtonShowPreviousQuestion.setTextOn(String.format(format2, join));
			mQuestionBinding.mButtonShowPreviousQuestion.setVisibility(View.VISIBLE);
			mQuestionBinding.mButtonShowPreviousQuestion.setOnCheckedChangeListener(
					(buttonView, isChecked) -> mButtonShowPreviousQuestion(isChecked)
			);

			// 前の問題のレイアウト確定を待つ
			mQuestionBinding.mLayoutPreviousQuestion.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					if (mQuestionBinding == null)
						return;

					// The height is measured once while the area is still visible, then the area
					// is hidden, so the first expand knows how far to slide.
					mQuestionBinding.mLayoutPreviousQuestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);

					// 前の問題の高さを保持する
					mLayoutPreviousQuestionHeight = mQuestionBinding.mLayoutPreviousQuestion.getHeight();

					// 最初は非表示にする
					mQuestionBinding.mLayoutPreviousQuestion.setVisibility(View.GONE);
				}
			});
		}

		// Question
		mQuestionBinding.mTextQuestion.setText(mBean.question.getQuestion());

		if (mBean.hasQuestionPicture()) {
			// 画像がある
			mQuestionPicture = loadPicture(mQuestionBinding.mImageQuestion, mBean.question.getQuestion_picture());
		} else {
			// 画像がない
			mQuestionBinding.mImageQuestion.setVisibility(View.GONE);
		}

		// 年度
		String format_question_year = getString(R.string.question_year);
		mQuestionBinding.mTextYear.setText(String.format(format_question_year, mBean.question.getYear()));

		// ID
		String format_question_id = getString(R.string.question_id);
		mQuestionBinding.mTextId.setText(String.format(format_question_id, mBean.question.getDisplay_id()));

		// ページ数
		Integer pageNumber = mBean.question.getPage_number();
		// A null page hides the label; a main-volume question shows only its page, any other also
		// shows its explanation page.
		if (pageNumber == null) {
			mQuestionBinding.mTextPage.setVisibility(View.GONE);

		} else {
			mQuestionBinding.mTextPage.setVisibility(View.VISIBLE);
			if (mBean.question.isMainVolume()) {
				mQuestionBinding.mTextPage.setText(getString(R.string.question_page, pageNumber));
			} else {
				mQuestionBinding.mTextPage.setText(getString(R.string.question_page_separate, pageNumber, mBean.question.getPage_number_explanation()));
			}
		}
	}

	/**
	 * 指定のZoomImageViewに画像を設定する。
	 *
	 * @param v ZoomImageView
	 * @param fileName 画像ファイル名
	 * @return 画像
	 */
	protected Bitmap loadPicture(ZoomImageView v, String fileName) {
		Bitmap bitmap;
		try {
			// Any exception while reading is logged as a warning and treated the same as a null
			// bitmap.
			bitmap = AssetsUtil.readBitmap(fileName, MAX_BITMAP_WIDTH, MAX_BITMAP_HEIGHT, true);
		} catch (Exception e) {
			solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.WRN, "画像読込みエラー", e);
			bitmap = null;
		}
		
		if (bitmap == null) {
			v.setVisibility(View.GONE);
			
		} else {
			v.setVisibility(View.VISIBLE);
			v.setImage(bitmap);
	
			// 画像タップ時は画像を拡大表示する
			v.setOnClickListener(view -> {
				// 画像をダイアログで表示する
				ZoomImageDialogFragment.builder()
						.mArgImageFileName(fileName)
						.build().show(getChildFragmentManager(), null);
			});
		}

		// The bitmap is returned so the caller can keep it and recycle it in onDestroyView.
		return bitmap;
	}

	/**
	 * 状態設定があるかどうか
	 * 
	 * @return true：状態設定がある
	 */
	boolean isSituation() {
		// A null or empty situation text counts as no situation.
		return !TextUtils.isEmpty(mBean.situation.getSituation());
	}

	/**
	 * 選択肢のシャッフルを行うかどうか
	 * 
	 * @return true：選択肢のシャッフルを行う
	 */
	boolean isShuffleChoices() {
		return mArgIsShuffleChoices && mBean.isChoicesSortable();
	}

	/**
	 * 状況設定が存在している場合のその元とである問題のナンバーを返す。
	 * 状況設定がない場合はnull。
	 * 
	 * @return 元問題の番号
	 */
	int[] getSituationTestNumbers() {
		// Null makes calledAfterViews label the situation with this question's own number.
		return null;
	}

	/**
	 * 画面の問題を取得する。
	 * 
	 * @return 問題
	 */
	QuestionInfoBean getQuestion() {
		return new QuestionsLogic().loadQuestion(mArgQuestionId);
	}

	/**
	 * 引数の問題の選択肢を取得する。
	 * 
	 * @return 選択肢
	 */
	List<Choice> getChoices() {
		return new ChoicesLogic().loadChoices(mArgQuestionId);
	}

	/**
	 * 選択肢をランダムに入れ替える
	 * @param choices 選択肢
	 */
	private void shuffleChoices(List<Choice> choices) {
		// A copy keeps the original positions readable while the list is overwritten in place.
		List<Choice> templates = new ArrayList<>(choices);
		
		int[] orders = mArgChoicesOrder;
		// A given order is reused unchanged and not reported; only a freshly drawn order is sent
		// to the listener, so it can be passed back later to show the same order again.
		if (orders == null) {
			orders = new int[templates.size()];
			for (int i = 0; i < orders.length; i++) {
				orders[i] = i;
			}
			ArrayUtils.shuffle(orders);
			
			if (mListener != null) {
				mListener.onChoicesOrderChanged(orders);
			}
		}
		
		// Position i receives the choice at orders[i] and takes the number of whatever stood at i;
		// with A(1), B(2), C(3) and orders {2, 0, 1}, the list becomes C, A, B showing 1, 2, 3.
		// The order's length must match the list and its values must be valid indices.
		for (int i = 0; i < orders.length; i++) {
			int j = orders[i];
			Choice c2 = templates.get(j);
			c2.setDisplayNumber(templates.get(i).getNumber());
			choices.set(i, c2);
		}
	}

	/**
	 * 選択肢の番号を出題順に置換する
	 * 
	 * @param question 問題
	 * @param choices 選択肢
	 */
	private void updateChoiceNumber(QuestionInfoBean question, List<Choice> choices) {
		// Each choice's marker is replaced in the question explanation and in every choice
		// explanation, so n choices make n × (n + 1) replacements.
		for (Choice core : choices) {
			question.question.setExplanation(replaceChoiceNumber(question.question.getExplanation(), core));
			
			for (Choice c : choices) {
				c.setExplanation(replaceChoiceNumber(c.getExplanation(), core));
			}
		}
	}

	/**
	 * 選択肢番号の置換を行う。
	 * 
	 * @param orig 対象の文字列
	 * @param core 選択肢
	 * @return 置換後の文字列
	 */
	String replaceChoiceNumber(String orig, Choice core) {
		// StringUtils.replace returns null for a null text, so a missing explanation stays null.
		return StringUtils.replace(orig, "[" + core.getNumber() + "]", core.getDisplayNumber());
	}

	/**
	 * 前の問題の題名を取得する。
	 * 
	 * @return 題名
	 */
	String[] getpreviousQuestionNumberTitles() {
		// One formatted title per previous question, in list order.
		String[] number_titles = new String[mBean.previousQuestions.size()];
		for (int i = 0; i < mBean.previousQuestions.size(); i++) {
			QuestionBean q = mBean.previousQuestions.get(i);
			number_titles[i] = String.format(question_label_question, q.number);
		}
		return number_titles;
	}

	/**
	 * 過去問の表示を切替える。
	 * 
	 * @param checked true:表示・false:非表示
	 */
	private void mButtonShowPreviousQuestion(boolean checked) {
		// The previous-question area becomes visible when the fade starts, while the question area
		// and bottom views slide from minus its height to 0, appearing to be pushed down as it
		// opens.
		if (checked) {
			// 表示する

			List<Animator> animators = new ArrayList<>();

			// 前の問題のアニメーションを設定する
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(mQuestionBinding.mLayoutPreviousQuestion, "alpha", 0.5f, 1f);
			anim1.setDuration(question_slide_anim_time);
			anim1.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
					mQuestionBinding.mLayoutPreviousQuestion.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			animators.add(anim1);

			// 全ての問題のアニメーションを設定する
			ObjectAnimator anim2 = ObjectAnimator.ofFloat(mQuestionBinding.mLayoutQuestionArea, "translationY", mLayoutPreviousQuestionHeight * -1, 0f);
			anim2.setDuration(question_slide_anim_time);
			animators.add(anim2);

			// その下の要素のアニメーションを設定する
			for (ViewGroup v : getBottomViewGroup()) {
				// Each clone keeps the duration and values of anim2 but moves a different view, so
				// everything slides together.
				Animator anim = anim2.clone();
				anim.setTarget(v);
				animators.add(anim);
			}

			AnimatorSet animSet = new AnimatorSet();
			animSet.playTogether(animators);
			animSet.start();

		} else {
			// 非表示にする

			List<Animator> animators = new ArrayList<>();

			// 前の問題のアニメーションを設定する
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(mQuestionBinding.mLayoutPreviousQuestion, "alpha", 1f, 0.5f);
			anim1.setDuration(question_slide_anim_time);
			anim1.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// The area is hidden only after the fade, so it stays on screen while fading.
					mQuestionBinding.mLayoutPreviousQuestion.setVisibility(View.GONE);

					// 非表示後のレイアウト確定を待つ
					mQuestionBinding.mLayoutPreviousQuestion.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							if (mQuestionBinding == null)
								return;
							mQuestionBinding.mLayoutPreviousQuestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);

							// 全ての問題を本来の表示位置に移動する
							mQuestionBinding.mLayoutQuestionArea.setTranslationY(0);

							// その下の要素を本来の表示位置に移動する
							for (ViewGroup v : getBottomViewGroup()) {
								v.setTranslationY(0);
							}
						}
					});
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			animators.add(anim1);

			// 全ての問題のアニメーションを設定する
			ObjectAnimator anim2 = ObjectAnimator.ofFloat(mQuestionBinding.mLayoutQuestionArea, "translationY", 0f, mLayoutPreviousQuestionHeight * -1);
			anim2.setDuration(question_slide_anim_time);
			animators.add(anim2);

			// その下の要素のアニメーションを設定する
			for (ViewGroup v : getBottomViewGroup()) {
				Animator anim = anim2.clone();
				anim.setTarget(v);
				animators.add(anim);
			}

			AnimatorSet animSet = new AnimatorSet();
			animSet.playTogether(animators);
			animSet.start();
		}
	}

	/**
	 * サブクラス用
	 * 過去問エリアを除いた問題エリアの高さを取得
	 */
	int getLayoutQuestionHeight() {
		// Both heights are 0 until their layout listeners have fired.
		return mLayoutQuestionHeight - mLayoutPreviousQuestionHeight;
	}

	/**
	 * サブクラス用
	 * 問題エリアの初期visibilityを取得
	 */
	int getQuestionDefaultVisibility() {
		return mQuestionDefaultVisibility;
	}

	/**
	 *  サブクラス用
	 *  サブクラスで問題エリアの初期visibilityを変更したいときに呼び出す */
	void setQuestionDefaultVisibility(int mQuestionDefaultVisibility) {
		// Takes effect only if called before the first layout of the question area, when the
		// one-shot listener reads it.
		this.mQuestionDefaultVisibility = mQuestionDefaultVisibility;
	}

	/**
	 *  サブクラス用
	 *  問題エリアより下にあり、過去問表示切替に合わせて移動させる要素を返す
	 */
	abstract List<ViewGroup> getBottomViewGroup();

	@Override
	public void onDestroyView() {
		// Drawables are cleared before recycling so the views never draw a recycled bitmap.
		mQuestionBinding.mImageSituation.setImageDrawable(null);
		if (null != mSituationPicture) {
			mSituationPicture.recycle();
			mSituationPicture = null;
		}
		mQuestionBinding.mImageQuestion.setImageDrawable(null);
		if (null!= mQuestionPicture) {
			mQuestionPicture.recycle();
			mQuestionPicture = null;
		}

		super.onDestroyView();
		// Cleared after super; layout callbacks that fire later check for null and return early.
		mQuestionBinding = null;
	}

    @Override
    public void onAttach(Context context) {
		super.onAttach(context);
        // When the activity does not implement the interface, freshly drawn choice orders are not
        // reported anywhere.
        if (getActivity() instanceof OnChoicesOrderListener) {
        	mListener = (OnChoicesOrderListener)getActivity();
        } else {
        	mListener = null;
        }
    }

    /**
     * 選択肢並び替え済通知リスナ
     *
     */
    public interface OnChoicesOrderListener {

        /**
         * 選択肢並び替え通知
         * @param order 並び順
         */
        void onChoicesOrderChanged(int[] order);
    }

    @Override
    protected void injectFragmentArguments_() {
    	super.injectFragmentArguments_();
		Bundle args = getArguments();
		// Only keys that are present overwrite fields, so absent ones keep their defaults: true
		// for mArgIsCollective, null or false for the others.
		if (args != null) {
			if (args.containsKey(M_ARG_TYPE_WAY_ARG)) {
				mArgTypeWay = ((ResultsLogic.TypeWay) args.getSerializable(M_ARG_TYPE_WAY_ARG));
			}
			if (args.containsKey(M_ARG_IS_COLLECTIVE_ARG)) {
				mArgIsCollective = (args.getBoolean(M_ARG_IS_COLLECTIVE_ARG));
			}
			if (args.containsKey(M_ARG_QUESTION_ID_ARG)) {
				mArgQuestionId = ((Long) args.getSerializable(M_ARG_QUESTION_ID_ARG));
			}
			if (args.containsKey(M_ARG_IS_SHUFFLE_CHOICES_ARG)) {
				mArgIsShuffleChoices = (args.getBoolean(M_ARG_IS_SHUFFLE_CHOICES_ARG));
			}
			if (args.containsKey(M_ARG_CHOICES_ORDER_ARG)) {
				mArgChoicesOrder = (args.getIntArray(M_ARG_CHOICES_ORDER_ARG));
			}
		}
    }
    
	/**
	 * Each setter writes into the shared args under the key injectFragmentArguments_ reads and
	 * returns this cast to I, so chained calls keep the concrete builder type.
	 */
	public static abstract class FragmentBuilderAbstract<I extends FragmentBuilderAbstract<I, F>, F> extends FragmentBuilder<F> {

        public I mArgTypeWay(ResultsLogic.TypeWay typeWay) {
            args.putSerializable(M_ARG_TYPE_WAY_ARG, typeWay);
            return (I) this;
        }

        public I mArgIsCollective(boolean argIsCollective) {
            args.putBoolean(M_ARG_IS_COLLECTIVE_ARG, argIsCollective);
            return (I) this;
        }

        public I mArgQuestionId(Long argQuestionId) {
            args.putSerializable(M_ARG_QUESTION_ID_ARG, argQuestionId);
            return (I) this;
        }

        public I mArgIsShuffleChoices(boolean argIsShuffleChoices) {
            args.putBoolean(M_ARG_IS_SHUFFLE_CHOICES_ARG, argIsShuffleChoices);
            return (I) this;
        }

        public I mArgChoicesOrder(int[] argChoicesOrder) {
            args.putIntArray(M_ARG_CHOICES_ORDER_ARG, argChoicesOrder);
            return (I) this;
        }
	}
}
