/*
 * Builds the test-mode answer screen for a question. It hides the shared answer and skip buttons,
 * uses its own answer button, and turns each choice into a numbered, tappable item view. Taps pass
 * lock() and then clickedChoice, which enforces how many choices may be checked and enables the
 * answer button only at the exact required count before calling unlock(). setAnswer replays a
 * stored comma-separated answer, either checking matching choices by id or filling number inputs
 * in order. setMarkVisible only affects choice views added after it is called.
 */
package solsaza.kango_roo.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import solsaza.kango_roo.app.Choice;
import solsaza.kango_roo.app.databinding.FragmentQuestionTestBinding;
import solsaza.kango_roo.app.view.ChoiceItemView;
import solsaza.kango_roo.app.view.ChoiceNumberItemView;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class QuestionTestFragmentAbstract extends QuestionFragmentAbstract<FragmentQuestionTestBinding> {

    /**
     * Read only while adding choices; it decides whether the number is passed into bind or set
     * separately after binding.
     */
    private boolean mIsMarkVisible = true;

    @Override
    protected FragmentQuestionTestBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentQuestionTestBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        super.calledAfterViews();

        mQuestionSetBinding.mButtonAnswer.setVisibility(View.GONE);
        mQuestionSetBinding.mButtonSkipAnswer.setVisibility(View.GONE);
        // The answer button starts enabled only for number-input questions; for choice questions
        // it stays off until clickedChoice sees the required count checked.
        mBinding.mButtonAnswer2.setEnabled(mBean.question.getNumber_flag());
        mBinding.mButtonAnswer2.setOnClickListener(v -> mButtonAnswer());
    }

    void setMarkVisible(boolean flag) {
        mIsMarkVisible = flag;
    }

    @Override
    void addChoiceItemView(List<Choice> choices) {
        // Numbers start at 1 and are unique per view, which clickedChoice relies on to tell views
        // apart.
        int count = 0;
        for (Choice choice : choices) {
            ChoiceItemView itemView = ChoiceItemView.build(getActivity());
            mQuestionSetBinding.mLayoutChoice.addView(itemView);

            if (mIsMarkVisible) {
                itemView.bind(choice, ++count);

            } else {
                itemView.bind(choice);
                itemView.setNumber(++count);
            }

            itemView.setOnClickListener(v -> {
                if (!lock()) return;

                clickedChoice((ChoiceItemView)v);
            });
        }
    }

    void setAnswer(String answer) {
        // Example: "3,7" gives ["3","7"], so choice ids are compared as strings.
        String[] arr = StringUtils.split(answer, ',');
        if (!mBean.question.getNumber_flag()) {
            for (int i = 0; i < mQuestionSetBinding.mLayoutChoice.getChildCount(); i++) {
                ChoiceItemView view = (ChoiceItemView)mQuestionSetBinding.mLayoutChoice.getChildAt(i);
                // Each matching view is checked and passed through clickedChoice, so the single
                // and multiple limits and the answer button state match a manual tap.
                if (ArrayUtils.contains(arr, String.valueOf(view.getData().getId_()))) {
                    view.setChecked(true);
                    clickedChoice(view);
                }
            }

        } else {
            // Number mode fills inputs by position; answer parts or views beyond the shorter of
            // the two lengths are ignored.
            for (int i = 0; i < Math.min(arr.length, mQuestionSetBinding.mLayoutChoice.getChildCount()); i++) {
                ChoiceNumberItemView view = (ChoiceNumberItemView)mQuestionSetBinding.mLayoutChoice.getChildAt(i);
                view.setChoiceText(arr[i]);
            }
        }
    }

    void clickedChoice(ChoiceItemView view) {
        // Single-answer question: every other view is unchecked, so the choices act like radio
        // buttons.
        if (mBean.checkCount == 1) {
            for (int i = 0; i < mQuestionSetBinding.mLayoutChoice.getChildCount(); i++) {
                ChoiceItemView childView = (ChoiceItemView)mQuestionSetBinding.mLayoutChoice.getChildAt(i);
                if (view.getNumber() != childView.getNumber()) {
                    childView.setChecked(false);
                }
            }

        } else {
            // Example with checkCount 2: when the second choice is checked, every unchecked view
            // becomes unclickable so a third cannot be picked; below 2 the choices go through
            // setChoicesEnabled instead.
            if (getCheckCount() == mBean.checkCount) {
                for (int i = 0; i < mQuestionSetBinding.mLayoutChoice.getChildCount(); i++) {
                    ChoiceItemView childView = (ChoiceItemView)mQuestionSetBinding.mLayoutChoice.getChildAt(i);
                    if (!childView.isChecked()) {
                        childView.setClickable(false);
                    }
                }

            } else {
                setChoicesEnabled();
            }
        }

        mBinding.mButtonAnswer2.setEnabled(getCheckCount() == mBean.checkCount);

        unlock();
    }

}
