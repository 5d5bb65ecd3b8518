/*
 * Binds the parts_question_set layout: two buttons, two choice containers and a nested question
 * area that is itself bound through PartsQuestionBinding. inflate builds the tree and calls bind.
 * bind looks up each id under the root in a fixed order and delegates the question area to
 * PartsQuestionBinding.bind. It stores the resulting binding rather than the raw view, so callers
 * reach the question views through mLayoutAllQuestionArea.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

@SuppressWarnings("ConstantConditions")
public final class PartsQuestionSetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button mButtonAnswer;

    @NonNull
    public final Button mButtonSkipAnswer;

    /**
     * Holds a whole PartsQuestionBinding, whose getRoot() is the view found under the
     * mLayoutAllQuestionArea id.
     */
    @NonNull
    public final PartsQuestionBinding mLayoutAllQuestionArea;

    @NonNull
    public final LinearLayout mLayoutChoice;

    @NonNull
    public final RelativeLayout mLayoutChoiceArea;

    private PartsQuestionSetBinding(@NonNull RelativeLayout rootView,
            @NonNull Button mButtonAnswer, @NonNull Button mButtonSkipAnswer,
            @NonNull PartsQuestionBinding mLayoutAllQuestionArea,
            @NonNull LinearLayout mLayoutChoice, @NonNull RelativeLayout mLayoutChoiceArea) {
        this.rootView = rootView;
        this.mButtonAnswer = mButtonAnswer;
        this.mButtonSkipAnswer = mButtonSkipAnswer;
        this.mLayoutAllQuestionArea = mLayoutAllQuestionArea;
        this.mLayoutChoice = mLayoutChoice;
        this.mLayoutChoiceArea = mLayoutChoiceArea;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartsQuestionSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartsQuestionSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Same contract as PartsQuestionBinding.inflate: the parent only supplies layout params,
        // and passing attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.parts_question_set, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PartsQuestionSetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mButtonAnswer;
            Button mButtonAnswer = ViewBindings.findChildViewById(rootView, id);
            if (mButtonAnswer == null) {
                break missingId;
            }

            id = R.id.mButtonSkipAnswer;
            Button mButtonSkipAnswer = ViewBindings.findChildViewById(rootView, id);
            if (mButtonSkipAnswer == null) {
                break missingId;
            }

            id = R.id.mLayoutAllQuestionArea;
            // Looked up as a plain View because the nested bind below does the typing, including
            // the cast to RelativeLayout.
            View mLayoutAllQuestionArea = ViewBindings.findChildViewById(rootView, id);
            if (mLayoutAllQuestionArea == null) {
                break missingId;
            }
            // The nested bind runs before mLayoutChoice is looked up and throws its own missing-id
            // error naming the inner view. A gap inside the question area is therefore reported
            // ahead of a missing mLayoutChoice or mLayoutChoiceArea, and this method's id variable
            // plays no part in that error.
            PartsQuestionBinding binding_mLayoutAllQuestionArea =
                    PartsQuestionBinding.bind(mLayoutAllQuestionArea);

            id = R.id.mLayoutChoice;
            LinearLayout mLayoutChoice = ViewBindings.findChildViewById(rootView, id);
            if (mLayoutChoice == null) {
                break missingId;
            }

            id = R.id.mLayoutChoiceArea;
            RelativeLayout mLayoutChoiceArea = ViewBindings.findChildViewById(rootView, id);
            if (mLayoutChoiceArea == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after
            // every lookup has passed.
            return new PartsQuestionSetBinding((RelativeLayout) rootView, mButtonAnswer,
                    mButtonSkipAnswer, binding_mLayoutAllQuestionArea, mLayoutChoice,
                    mLayoutChoiceArea);
        }
        // Names only the outer ids checked in this method, since a failure inside the question
        // area has already thrown from the nested bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
