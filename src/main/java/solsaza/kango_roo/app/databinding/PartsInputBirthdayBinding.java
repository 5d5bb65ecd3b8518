/*
 * Binds the birthday input layout: a LinearLayout, three EditTexts, an error TextView and a title
 * TextView. As with the exam status binding, inflate puts the layout into a caller's parent and
 * uses that parent as the root, so the binding holds no root view of its own. bind finds the six
 * views in field order and either returns them all or throws with the name of the first missing
 * id.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class PartsInputBirthdayBinding implements ViewBinding {
  /**
   * Whatever view bind was given. After inflate this is the parent, so getRoot returns the parent
   * rather than a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout birthday;

  @NonNull
  public final EditText mEditDay;

  @NonNull
  public final EditText mEditMonth;

  @NonNull
  public final EditText mEditYear;

  @NonNull
  public final TextView mTextError;

  @NonNull
  public final TextView title;

  private PartsInputBirthdayBinding(@NonNull View rootView, @NonNull LinearLayout birthday,
      @NonNull EditText mEditDay, @NonNull EditText mEditMonth, @NonNull EditText mEditYear,
      @NonNull TextView mTextError, @NonNull TextView title) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.mEditDay = mEditDay;
    this.mEditMonth = mEditMonth;
    this.mEditYear = mEditYear;
    this.mTextError = mTextError;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsInputBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before inflating, because the layout would have nowhere to go and
    // bind would have no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout's views to parent. The
    // returned view is not kept because bind searches parent directly.
    inflater.inflate(R.layout.parts_input_birthday, parent);
    return bind(parent);
  }

  @NonNull
  public static PartsInputBirthdayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves id at the view that was not found. For example, a layout lacking mEditMonth
    // stops after finding birthday and mEditDay and reports mEditMonth, without looking for
    // mEditYear, mTextError or title.
    missingId: {
      id = R.id.birthday;
      LinearLayout birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.mEditDay;
      EditText mEditDay = ViewBindings.findChildViewById(rootView, id);
      if (mEditDay == null) {
        break missingId;
      }

      id = R.id.mEditMonth;
      EditText mEditMonth = ViewBindings.findChildViewById(rootView, id);
      if (mEditMonth == null) {
        break missingId;
      }

      id = R.id.mEditYear;
      EditText mEditYear = ViewBindings.findChildViewById(rootView, id);
      if (mEditYear == null) {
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

      return new PartsInputBirthdayBinding(rootView, birthday, mEditDay, mEditMonth, mEditYear,
          mTextError, title);
    }
    // Turns the numeric id into its resource name for the message; the exception thrown next means
    // no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
