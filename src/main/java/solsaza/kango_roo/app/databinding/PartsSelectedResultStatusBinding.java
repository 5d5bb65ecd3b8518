/*
 * Binds the parts_selected_result_status layout, which is inflated directly into a caller-supplied
 * parent that then serves as the root. inflate checks the parent, adds the layout's content to it
 * and binds it. bind resolves a LinearLayout, three TextViews and four StatusToggle views in a
 * fixed order, stopping at the first missing id. The resulting object only holds those references
 * for the caller.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.StatusToggle;

@SuppressWarnings("ConstantConditions")
public final class PartsSelectedResultStatusBinding implements ViewBinding {
    /**
     * Kept as a plain View because it is the caller's parent or whatever view was passed to bind;
     * nothing requires a particular layout class.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout mLayoutToggle;

    @NonNull
    public final TextView mTextTitle1;

    @NonNull
    public final TextView mTextTitle2;

    @NonNull
    public final TextView mTextTitleSelectStatus;

    @NonNull
    public final StatusToggle mToggleCorrect;

    @NonNull
    public final StatusToggle mToggleIncorrect;

    @NonNull
    public final StatusToggle mToggleSituation;

    @NonNull
    public final StatusToggle mToggleUnanswered;

    private PartsSelectedResultStatusBinding(@NonNull View rootView,
            @NonNull LinearLayout mLayoutToggle, @NonNull TextView mTextTitle1,
            @NonNull TextView mTextTitle2, @NonNull TextView mTextTitleSelectStatus,
            @NonNull StatusToggle mToggleCorrect, @NonNull StatusToggle mToggleIncorrect,
            @NonNull StatusToggle mToggleSituation, @NonNull StatusToggle mToggleUnanswered) {
        this.rootView = rootView;
        this.mLayoutToggle = mLayoutToggle;
        this.mTextTitle1 = mTextTitle1;
        this.mTextTitle2 = mTextTitle2;
        this.mTextTitleSelectStatus = mTextTitleSelectStatus;
        this.mToggleCorrect = mToggleCorrect;
        this.mToggleIncorrect = mToggleIncorrect;
        this.mToggleSituation = mToggleSituation;
        this.mToggleUnanswered = mToggleUnanswered;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Needs a parent; there is no overload that inflates this layout on its own.
     */
    @NonNull
    public static PartsSelectedResultStatusBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this explicit check makes a null
        // parent fail with the message "parent" before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, the two-argument inflate attaches the content to it right
        // away.
        inflater.inflate(R.layout.parts_selected_result_status, parent);
        // The parent becomes the binding's root, so getRoot() returns the same container the
        // caller passed in.
        return bind(parent);
    }

    @NonNull
    public static PartsSelectedResultStatusBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves it holding the id that could not be found.
        int id;
        missingId: {
            id = R.id.mLayoutToggle;
            LinearLayout mLayoutToggle = ViewBindings.findChildViewById(rootView, id);
            if (mLayoutToggle == null) {
                break missingId;
            }

            id = R.id.mTextTitle1;
            TextView mTextTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (mTextTitle1 == null) {
                break missingId;
            }

            id = R.id.mTextTitle2;
            TextView mTextTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (mTextTitle2 == null) {
                break missingId;
            }

            id = R.id.mTextTitleSelectStatus;
            TextView mTextTitleSelectStatus = ViewBindings.findChildViewById(rootView, id);
            if (mTextTitleSelectStatus == null) {
                break missingId;
            }

            id = R.id.mToggleCorrect;
            // findChildViewById returns its result typed to the declared variable, so if this id
            // belongs to a view that is not a StatusToggle, this assignment throws
            // ClassCastException rather than breaking to the missing-id path.
            StatusToggle mToggleCorrect = ViewBindings.findChildViewById(rootView, id);
            if (mToggleCorrect == null) {
                break missingId;
            }

            id = R.id.mToggleIncorrect;
            StatusToggle mToggleIncorrect = ViewBindings.findChildViewById(rootView, id);
            if (mToggleIncorrect == null) {
                break missingId;
            }

            id = R.id.mToggleSituation;
            StatusToggle mToggleSituation = ViewBindings.findChildViewById(rootView, id);
            if (mToggleSituation == null) {
                break missingId;
            }

            id = R.id.mToggleUnanswered;
            StatusToggle mToggleUnanswered = ViewBindings.findChildViewById(rootView, id);
            if (mToggleUnanswered == null) {
                break missingId;
            }

            // The root is stored uncast, so any View containing all eight ids can be bound.
            return new PartsSelectedResultStatusBinding(rootView, mLayoutToggle, mTextTitle1,
                    mTextTitle2, mTextTitleSelectStatus, mToggleCorrect, mToggleIncorrect,
                    mToggleSituation, mToggleUnanswered);
        }
        // For example, if only mToggleSituation is absent, the six lookups before it pass. id is
        // then R.id.mToggleSituation, and the message ends with "id/mToggleSituation".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
