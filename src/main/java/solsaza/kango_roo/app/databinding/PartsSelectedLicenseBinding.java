/*
 * Binds the parts_selected_license layout, which is inflated straight into a caller-supplied
 * parent rather than under a root of its own. inflate requires that parent, inflates the layout
 * into it and then binds the parent itself, so getRoot returns the container the caller passed in.
 * bind looks up nine ids in a fixed order: an error text, six toggles, a title and a grid. It
 * stops at the first id that is absent.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

@SuppressWarnings("ConstantConditions")
public final class PartsSelectedLicenseBinding implements ViewBinding {
    /**
     * Typed as View and never cast, because the root is whatever parent or view the caller
     * supplies.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView mTextError;

    @NonNull
    public final ToggleButton mToggleHealth;

    @NonNull
    public final ToggleButton mToggleMidwife;

    @NonNull
    public final ToggleButton mToggleNurse;

    @NonNull
    public final ToggleButton mToggleNursingAide;

    @NonNull
    public final ToggleButton mToggleQuasiNurse;

    @NonNull
    public final ToggleButton mToggleStudent;

    @NonNull
    public final TextView title;

    @NonNull
    public final GridLayout toggles;

    private PartsSelectedLicenseBinding(@NonNull View rootView, @NonNull TextView mTextError,
            @NonNull ToggleButton mToggleHealth, @NonNull ToggleButton mToggleMidwife,
            @NonNull ToggleButton mToggleNurse, @NonNull ToggleButton mToggleNursingAide,
            @NonNull ToggleButton mToggleQuasiNurse, @NonNull ToggleButton mToggleStudent,
            @NonNull TextView title, @NonNull GridLayout toggles) {
        this.rootView = rootView;
        this.mTextError = mTextError;
        this.mToggleHealth = mToggleHealth;
        this.mToggleMidwife = mToggleMidwife;
        this.mToggleNurse = mToggleNurse;
        this.mToggleNursingAide = mToggleNursingAide;
        this.mToggleQuasiNurse = mToggleQuasiNurse;
        this.mToggleStudent = mToggleStudent;
        this.title = title;
        this.toggles = toggles;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the question bindings, there is no overload without a parent and no attach flag, so
     * this layout is only used inside an existing ViewGroup.
     */
    @NonNull
    public static PartsSelectedLicenseBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked even though the parameter is marked @NonNull, because the annotation is not
        // enforced at runtime. A null parent fails here with the message "parent" before anything
        // is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent whenever parent is
        // non-null, so the new views are already children of parent when bind runs.
        inflater.inflate(R.layout.parts_selected_license, parent);
        // Binds parent rather than the inflated result, so the ids are looked up under parent and
        // getRoot() returns parent.
        return bind(parent);
    }

    @NonNull
    public static PartsSelectedLicenseBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress, so that the break path after the block can name the view
        // that was missing.
        int id;
        missingId: {
            id = R.id.mTextError;
            TextView mTextError = ViewBindings.findChildViewById(rootView, id);
            if (mTextError == null) {
                break missingId;
            }

            id = R.id.mToggleHealth;
            ToggleButton mToggleHealth = ViewBindings.findChildViewById(rootView, id);
            if (mToggleHealth == null) {
                break missingId;
            }

            id = R.id.mToggleMidwife;
            ToggleButton mToggleMidwife = ViewBindings.findChildViewById(rootView, id);
            if (mToggleMidwife == null) {
                break missingId;
            }

            id = R.id.mToggleNurse;
            ToggleButton mToggleNurse = ViewBindings.findChildViewById(rootView, id);
            if (mToggleNurse == null) {
                break missingId;
            }

            id = R.id.mToggleNursingAide;
            ToggleButton mToggleNursingAide = ViewBindings.findChildViewById(rootView, id);
            if (mToggleNursingAide == null) {
                break missingId;
            }

            id = R.id.mToggleQuasiNurse;
            ToggleButton mToggleQuasiNurse = ViewBindings.findChildViewById(rootView, id);
            if (mToggleQuasiNurse == null) {
                break missingId;
            }

            id = R.id.mToggleStudent;
            ToggleButton mToggleStudent = ViewBindings.findChildViewById(rootView, id);
            if (mToggleStudent == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toggles;
            GridLayout toggles = ViewBindings.findChildViewById(rootView, id);
            if (toggles == null) {
                break missingId;
            }

            // No cast is needed here, because rootView is stored as the plain View it was passed
            // as.
            return new PartsSelectedLicenseBinding(rootView, mTextError, mToggleHealth,
                    mToggleMidwife, mToggleNurse, mToggleNursingAide, mToggleQuasiNurse,
                    mToggleStudent, title, toggles);
        }
        // For example, if only title is absent, the seven lookups before it pass (mTextError and
        // the six toggles). id is then R.id.title, and the message ends with "id/title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
