/*
 * Binds the parts_selected_sex layout: a radio group with two radio buttons, an error text and a
 * title, all inflated directly into a parent the caller supplies. inflate requires the parent,
 * attaches the layout to it and binds the parent as the root. bind looks the five ids up in order
 * and throws an error naming the first one that is absent.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

@SuppressWarnings("ConstantConditions")
public final class PartsSelectedSexBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RadioButton mRadioFemale;

    @NonNull
    public final RadioGroup mRadioGroup;

    @NonNull
    public final RadioButton mRadioMale;

    @NonNull
    public final TextView mTextError;

    @NonNull
    public final TextView title;

    /**
     * Parameters are in alphabetical order of id name, the same order bind uses for its lookups
     * and its return, so a new view goes in the same position in both places.
     */
    private PartsSelectedSexBinding(@NonNull View rootView, @NonNull RadioButton mRadioFemale,
            @NonNull RadioGroup mRadioGroup, @NonNull RadioButton mRadioMale,
            @NonNull TextView mTextError, @NonNull TextView title) {
        this.rootView = rootView;
        this.mRadioFemale = mRadioFemale;
        this.mRadioGroup = mRadioGroup;
        this.mRadioMale = mRadioMale;
        this.mTextError = mTextError;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PartsSelectedSexBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Runtime guard behind the @NonNull annotation. A null parent throws with the message
        // "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's views to parent, because the two-argument inflate attaches
        // whenever its root is non-null.
        inflater.inflate(R.layout.parts_selected_sex, parent);
        // Binds parent itself, so getRoot() returns the caller's container and the five ids are
        // searched under it.
        return bind(parent);
    }

    @NonNull
    public static PartsSelectedSexBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so on a break it holds the id that was not found.
        int id;
        missingId: {
            id = R.id.mRadioFemale;
            RadioButton mRadioFemale = ViewBindings.findChildViewById(rootView, id);
            if (mRadioFemale == null) {
                break missingId;
            }

            id = R.id.mRadioGroup;
            RadioGroup mRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (mRadioGroup == null) {
                break missingId;
            }

            id = R.id.mRadioMale;
            RadioButton mRadioMale = ViewBindings.findChildViewById(rootView, id);
            if (mRadioMale == null) {
                break missingId;
            }

            id = R.id.mTextError;
            TextView mTextError = ViewBindings.findChildViewById(rootView, id);
            if (mTextError == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new PartsSelectedSexBinding(rootView, mRadioFemale, mRadioGroup, mRadioMale,
                    mTextError, title);
        }
        // For example, if only mTextError is absent, the three lookups before it pass. id is then
        // R.id.mTextError, and the message ends with "id/mTextError".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
