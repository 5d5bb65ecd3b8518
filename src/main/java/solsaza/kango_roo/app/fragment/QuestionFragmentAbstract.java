/*
 * Handles answering one question. After the base class sets up the question, it fills a choice
 * area either with selectable ChoiceItemViews or with one digit slot per character of the correct
 * answer, depending on the question's number flag. Choosing, answering or skipping takes the lock,
 * disables the choices, marks the input as a Mark, saves it through ResultsLogic and
 * QuestionsLogic, and then notifies the activity through OnQuestionListener. The overridden
 * unlock() re-enables the choices, so each path that does not notify the activity re-enables them.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.Collections;
import java.util.List;

import jp.probsc.commons.utility.DateUtil;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.Choice;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.PartsQuestionSetBinding;
import solsaza.kango_roo.app.fragment.dialog.NumberListDialogFragment;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.view.ChoiceItemView;
import solsaza.kango_roo.app.view.ChoiceNumberItemView;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class QuestionFragmentAbstract<T extends ViewBinding> extends StudyFragmentAbstract<T> {

    // ビューバインディング
    protected PartsQuestionSetBinding mQuestionSetBinding;

    // インターフェース
    public interface OnQuestionListener {
        void onAnswer();
    }
    private OnQuestionListener mListener;

    // マーキング用
    class Mark {
        boolean mark;
        String answer;
        public Mark(boolean mark, String answer) {
            this.mark = mark;
            this.answer = answer;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ビューバインディング
        mQuestionSetBinding = PartsQuestionSetBinding.bind(view.findViewById(R.id.mLayoutQuestionSet));
        return view;
    }

    @Override
    void calledAfterViews() {
        super.calledAfterViews();
        // 問題数
        String label =
                isShuffleChoices()
                        ? getString(R.string.question_label_question_shuffle)
                        : question_label_question;
        // The question number is filled in only in situation mode; otherwise the placeholder gets
        // an empty string.
        label = String.format(label, isSituation() ? mBean.question.getNumber() : "");
        mQuestionBinding.mTextQuestionNumber.setText(Html.fromHtml(label));

        // 選択肢エリア
        if (mBean.question.getNumber_flag()) {
            mQuestionSetBinding.mButtonAnswer.setVisibility(View.VISIBLE);
            addChoiceNumberItemView(mChoices.get(0));
        } else {
            mQuestionSetBinding.mButtonAnswer.setVisibility(View.GONE);
            addChoiceItemView(mChoices);
        }
        // 解答ボタン
        mQuestionSetBinding.mButtonAnswer.setOnClickListener(view -> mButtonAnswer());
        // スキップボタン
        mQuestionSetBinding.mButtonSkipAnswer.setOnClickListener(v -> mButtonSkipAnswer());
    }

    /**
     * 選択肢 配置
     */
    void addChoiceItemView(List<Choice> choices) {
        for (Choice choice : choices) {
            ChoiceItemView itemView = ChoiceItemView.build(getActivity());
            // 配置
            mQuestionSetBinding.mLayoutChoice.addView(itemView);
            itemView.bind(choice);
            // リスナーセット
            itemView.setOnClickListener((v) -> {
                // The lock is released by clickedChoice when the answer is not yet complete, or by
                // answer() after saving.
                if (!lock()) return;

                clickedChoice();
            });
        }
    }

    /**
     * 選択肢入力欄 配置
     */
    private void addChoiceNumberItemView(Choice choice) {
        // 選択肢作成
        int correctLength = choice.getCorrect_text().length();
        for (int i = 0; i < correctLength; i++) {
            ChoiceNumberItemView itemView = ChoiceNumberItemView.build(getActivity());
            // 配置
            mQuestionSetBinding.mLayoutChoice.addView(itemView);
            // One slot per character of the correct text, numbered from 1; a correct text of "312"
            // gives three slots.
            itemView.setNumber(i+1);
            itemView.setOnClickListener(view -> {
                if (!lock()) return;

                String text = itemView.getChoiceText();
                // An empty slot preselects -1 in the dialog, meaning no item; otherwise the
                // current digit is preselected.
                int selected = TextUtils.isEmpty(text) ? -1 : Integer.parseInt(text);
                // ダイアログ表示
                NumberListDialogFragment dialog =
                        NumberListDialogFragment.builder()
                                .title("")
                                .checkedItem(selected)
                                .build();
                // リスナーセット
                dialog.setOnDialogItemClickListener(itemView::setChoiceText);
                // The lock taken on tap is released only when the dialog closes, whichever way it
                // closes.
                dialog.setOnDismissListener(dialog1 -> unlock());
                // 表示
                dialog.show(getChildFragmentManager(), null);
            });
        }
    }

    /**
     * 選択肢選択
     */
    private void clickedChoice() {
        // 選択数チェック
        if (getCheckCount() == mBean.checkCount) {
            answer();
        } else {
            // 解除
            unlock();
        }
    }

    // ★☆★☆★ 解答ボタン クリックリスナー ★☆★☆★
    void mButtonAnswer() {
        if (!lock()) return;

        answer();
    }

    /**
     * 回答
     */
    private void answer() {
        // ボタン無効化
        setChoicesDisabled();

        // The same timestamp is used for the result row and the question status update.
        String timestamp = DateUtil.getTimestamp();
        // マーキング
        Mark mark = mBean.question.getNumber_flag() ? markNumber() : markChoice();

        // 保存
        if (saveResult(timestamp, mark) && mListener != null) {
            mListener.onAnswer();
        } else {
            // ボタン有効化
            unlock();
        }
    }

    // ★☆★☆★ スキップボタン クリックリスナー ★☆★☆★
    void mButtonSkipAnswer() {
        if (!lock()) return;

        // ボタン無効化
        setChoicesDisabled();

        String timestamp = DateUtil.getTimestamp();
        // 飛ばす
        saveUnansweredResult(timestamp);

        // リスナー通知
        if (mListener != null) {
            mListener.onAnswer();
        }
    }


    void saveUnansweredResult(String timestamp) {
        // Records a skip with no answer; the question status in QuestionsLogic is not updated on
        // this path.
        new ResultsLogic().saveUnanswered(timestamp, mArgTypeWay, mArgQuestionId);
    }

    /**
     * 選択数取得
     */
    int getCheckCount() {
        int count = 0;
        for (int i = 0; i < mQuestionSetBinding.mLayoutChoice.getChildCount(); i++) {
            // Assumes choice-mode children; it is reached only from clickedChoice, which only
            // ChoiceItemView clicks trigger.
            ChoiceItemView itemView = (ChoiceItemView) mQuestionSetBinding.mLayoutChoice.getChildAt(i);
            if (itemView.isChecked()) count++;
        }
        return count;
    }

    /**
     * 選択肢無効化
     */
    void setChoicesDisabled() {
        setChoicesEnabled(false);
    }
    /** 選択肢有効化 */
    void setChoicesEnabled() {
        setChoicesEnabled(true);
    }
    private void setChoicesEnabled(boolean isEnabled) {
        // Guards against calls after onDestroyView, for example an unlock from a late dialog
        // dismissal.
        if (mQuestionSetBinding == null) return;
        for (int i = 0; i < mQuestionSetBinding.mLayoutChoice.getChildCount(); i++) {
            mQuestionSetBinding.mLayoutChoice.getChildAt(i).setClickable(isEnabled);
        }
    }

    /**
     * マーク : 選択肢
     */
    private Mark markChoice() {
        long[] choice_ids = ArrayUtils.EMPTY_LONG_ARRAY; // 選択したID
        boolean isCorrect = true;
        for (int i = 0; i < mQuestionSetBinding.mLayoutChoice.getChildCount(); i++) {
            ChoiceItemView itemView = (ChoiceItemView) mQuestionSetBinding.mLayoutChoice.getChildAt(i);
            if (itemView.isChecked()) {
                Choice choice = itemView.getData();
                // 正解チェック
                isCorrect = isCorrect && choice.getCorrect_flg();
                choice_ids = ArrayUtils.add(choice_ids, choice.getId_());
            }
        }
        return new Mark(isCorrect, StringUtils.join(choice_ids, ','));
    }
    /**
     * マーク : 数字
     */
    private Mark markNumber() {
        String[] numbers = ArrayUtils.EMPTY_STRING_ARRAY;
        for (int i = 0; i < mQuestionSetBinding.mLayoutChoice.getChildCount(); i++) {
            ChoiceNumberItemView itemView = (ChoiceNumberItemView) mQuestionSetBinding.mLayoutChoice.getChildAt(i);
            numbers = ArrayUtils.add(numbers, itemView.getChoiceText());
        }
        // 正解チェック
        boolean isCorrect = StringUtils.equals(mChoices.get(0).getCorrect_text(), StringUtils.join(numbers));
        return new Mark(isCorrect, StringUtils.join(numbers, ','));
    }

    /**
     * 解答結果 保存
     */
    boolean saveResult(String timestamp, Mark mark) {
        // 回答結果保存
        boolean isSaved = saveAnsweredResult(timestamp, mark);
        // The question's result status is updated only after the answer row is saved, so the two
        // stay in step.
        if (isSaved) {
            // 問題情報テーブルの結果ステータス更新
            new QuestionsLogic().saveResultStatus(timestamp, mArgQuestionId,
                    mark.mark ? AppEnum.TypeResultStatus.CORRECT : AppEnum.TypeResultStatus.INCORRECT);
        }
        return isSaved;
    }

    boolean saveAnsweredResult(String timestamp, Mark mark) {
        // 保存
        new ResultsLogic().saveNormal(timestamp, mArgTypeWay, mArgQuestionId, mark.answer,
                mark.mark ? AppEnum.TypeResultStatus.CORRECT : AppEnum.TypeResultStatus.INCORRECT);
        // saveResult goes on to update the question status because this returns true.
        return true;
    }

    @Override
    List<ViewGroup> getBottomViewGroup() {
        // The choice area is the view group the base class treats as the bottom part of the
        // screen.
        return Collections.singletonList(mQuestionSetBinding.mLayoutChoiceArea);
    }

    @Override
    public void unlock() {
        // Re-enabling the choices here ties their clickability to the lock state.
        super.unlock();
        setChoicesEnabled();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnQuestionListener) {
            mListener = (OnQuestionListener) getActivity();
        } else {
            mListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mQuestionSetBinding = null;
    }
}
