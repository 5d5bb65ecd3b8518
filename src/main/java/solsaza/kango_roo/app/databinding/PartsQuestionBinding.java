/*
 * Binds the views of the parts_question layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from the layout and hands
 * its root to bind. bind looks up fourteen required ids under that root, casts the root to
 * RelativeLayout and passes every view to the private constructor. Callers that already hold an
 * inflated tree can call bind directly. An instance only holds these references and does nothing
 * after construction.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.NoWrapTextView;
import solsaza.kango_roo.app.view.ZoomImageView;

@SuppressWarnings("ConstantConditions")
public final class PartsQuestionBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is the same object that was passed to bind,
     * cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ToggleButton mButtonShowPreviousQuestion;

    @NonNull
    public final ZoomImageView mImageQuestion;

    @NonNull
    public final ZoomImageView mImageSituation;

    @NonNull
    public final LinearLayout mLayoutPreviousQuestion;

    @NonNull
    public final LinearLayout mLayoutQuestionArea;

    @NonNull
    public final RelativeLayout mLayoutSituation;

    @NonNull
    public final Space mSpaceSituation;

    @NonNull
    public final TextView mTextId;

    @NonNull
    public final TextView mTextPage;

    @NonNull
    public final NoWrapTextView mTextQuestion;

    @NonNull
    public final TextView mTextQuestionNumber;

    @NonNull
    public final NoWrapTextView mTextSituation;

    @NonNull
    public final TextView mTextSituationFirst;

    @NonNull
    public final TextView mTextYear;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before this runs.
     */
    private PartsQuestionBinding(@NonNull RelativeLayout rootView,
            @NonNull ToggleButton mButtonShowPreviousQuestion,
            @NonNull ZoomImageView mImageQuestion, @NonNull ZoomImageView mImageSituation,
            @NonNull LinearLayout mLayoutPreviousQuestion,
            @NonNull LinearLayout mLayoutQuestionArea,
            @NonNull RelativeLayout mLayoutSituation, @NonNull Space mSpaceSituation,
            @NonNull TextView mTextId, @NonNull TextView mTextPage,
            @NonNull NoWrapTextView mTextQuestion, @NonNull TextView mTextQuestionNumber,
            @NonNull NoWrapTextView mTextSituation, @NonNull TextView mTextSituationFirst,
            @NonNull TextView mTextYear) {
        this.rootView = rootView;
        this.mButtonShowPreviousQuestion = mButtonShowPreviousQuestion;
        this.mImageQuestion = mImageQuestion;
        this.mImageSituation = mImageSituation;
        this.mLayoutPreviousQuestion = mLayoutPreviousQuestion;
        this.mLayoutQuestionArea = mLayoutQuestionArea;
        this.mLayoutSituation = mLayoutSituation;
        this.mSpaceSituation = mSpaceSituation;
        this.mTextId = mTextId;
        this.mTextPage = mTextPage;
        this.mTextQuestion = mTextQuestion;
        this.mTextQuestionNumber = mTextQuestionNumber;
        this.mTextSituation = mTextSituation;
        this.mTextSituationFirst = mTextSituationFirst;
        this.mTextYear = mTextYear;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the layout's root gets no layout params from a
     * container. The caller must add getRoot() to a container itself.
     */
    @NonNull
    public static PartsQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartsQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root gets layout params generated from it.
        // Attaching is always false here and is done separately below with addView.
        View view = inflater.inflate(R.layout.parts_question, parent, false);
        // With attachToParent true and a null parent, this calls addView on null and throws
        // NullPointerException, so callers that pass true must also pass a parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PartsQuestionBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each step assigns it before looking up the view,
        // so when a check breaks out of the labeled block, id names exactly the view that was
        // missing.
        int id;
        // Each lookup below either succeeds and falls through to the next or breaks out of this
        // block. The return at its end is reached only when all fourteen succeed. Because the
        // order is fixed, the first absent id in this order is the one reported when several are
        // missing.
        missingId: {
            id = R.id.mButtonShowPreviousQuestion;
            ToggleButton mButtonShowPreviousQuestion = ViewBindings.findChildViewById(rootView, id);
            if (mButtonShowPreviousQuestion == null) {
                break missingId;
            }

            id = R.id.mImageQuestion;
            ZoomImageView mImageQuestion = ViewBindings.findChildViewById(rootView, id);
            if (mImageQuestion == null) {
                break missingId;
            }

            id = R.id.mImageSituation;
            ZoomImageView mImageSituation = ViewBindings.findChildViewById(rootView, id);
            if (mImageSituation == null) {
                break missingId;
            }

            id = R.id.mLayoutPreviousQuestion;
            LinearLayout mLayoutPreviousQuestion = ViewBindings.findChildViewById(rootView, id);
            if (mLayoutPreviousQuestion == null) {
                break missingId;
            }

            id = R.id.mLayoutQuestionArea;
            LinearLayout mLayoutQuestionArea = ViewBindings.findChildViewById(rootView, id);
            if (mLayoutQuestionArea == null) {
                break missingId;
            }

            id = R.id.mLayoutSituation;
            RelativeLayout mLayoutSituation = ViewBindings.findChildViewById(rootView, id);
            if (mLayoutSituation == null) {
                break missingId;
            }

            id = R.id.mSpaceSituation;
            Space mSpaceSituation = ViewBindings.findChildViewById(rootView, id);
            if (mSpaceSituation == null) {
                break missingId;
            }

            id = R.id.mTextId;
            TextView mTextId = ViewBindings.findChildViewById(rootView, id);
            if (mTextId == null) {
                break missingId;
            }

            id = R.id.mTextPage;
            TextView mTextPage = ViewBindings.findChildViewById(rootView, id);
            if (mTextPage == null) {
                break missingId;
            }

            id = R.id.mTextQuestion;
            NoWrapTextView mTextQuestion = ViewBindings.findChildViewById(rootView, id);
            if (mTextQuestion == null) {
                break missingId;
            }

            id = R.id.mTextQuestionNumber;
            TextView mTextQuestionNumber = ViewBindings.findChildViewById(rootView, id);
            if (mTextQuestionNumber == null) {
                break missingId;
            }

            id = R.id.mTextSituation;
            NoWrapTextView mTextSituation = ViewBindings.findChildViewById(rootView, id);
            if (mTextSituation == null) {
                break missingId;
            }

            id = R.id.mTextSituationFirst;
            TextView mTextSituationFirst = ViewBindings.findChildViewById(rootView, id);
            if (mTextSituationFirst == null) {
                break missingId;
            }

            id = R.id.mTextYear;
            TextView mTextYear = ViewBindings.findChildViewById(rootView, id);
            if (mTextYear == null) {
                break missingId;
            }

            // The cast assumes rootView is a RelativeLayout. A different root view that still
            // contains all fourteen ids fails here with ClassCastException instead of the
            // missing-id error.
            return new PartsQuestionBinding((RelativeLayout) rootView, mButtonShowPreviousQuestion,
                    mImageQuestion, mImageSituation, mLayoutPreviousQuestion, mLayoutQuestionArea,
                    mLayoutSituation, mSpaceSituation, mTextId, mTextPage, mTextQuestion,
                    mTextQuestionNumber, mTextSituation, mTextSituationFirst, mTextYear);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // "package:id/name" form. For example, if only mTextPage is absent, the first eight
        // lookups pass, id is set to R.id.mTextPage, the check breaks, and the message ends with
        // "id/mTextPage".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers need no throws clause and a
        // mismatch between layout and binding shows up on the first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
