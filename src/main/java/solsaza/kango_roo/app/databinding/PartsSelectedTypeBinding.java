/*
 * Holds typed references to a toggle row, two titles and two StatusToggle views from the
 * parts_selected_type layout. inflate puts the layout's views into the caller's parent and binds
 * against that parent, which therefore becomes the root. bind checks the five children in a fixed
 * order and returns a binding only if all of them exist; otherwise it throws with the name of the
 * first missing ID.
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

/**
 * view the selected type.
 */
public final class PartsSelectedTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout mLayoutToggle;

  @NonNull
  public final TextView mTextTitle1;

  @NonNull
  public final TextView mTextTitleSelectStatus;

  @NonNull
  public final StatusToggle mToggleGeneral;

  @NonNull
  public final StatusToggle mToggleRequired;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private PartsSelectedTypeBinding(@NonNull View rootView, @NonNull LinearLayout mLayoutToggle,
      @NonNull TextView mTextTitle1, @NonNull TextView mTextTitleSelectStatus,
      @NonNull StatusToggle mToggleGeneral, @NonNull StatusToggle mToggleRequired) {
    this.rootView = rootView;
    this.mLayoutToggle = mLayoutToggle;
    this.mTextTitle1 = mTextTitle1;
    this.mTextTitleSelectStatus = mTextTitleSelectStatus;
    this.mToggleGeneral = mToggleGeneral;
    this.mToggleRequired = mToggleRequired;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsSelectedTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the views to parent. The return value
    // is not used, because parent is what bind searches.
    inflater.inflate(R.layout.parts_selected_type, parent);
    return bind(parent);
  }

  @NonNull
  public static PartsSelectedTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as an early exit: any failed lookup breaks out with id still naming
    // that child. For example, id is R.id.mToggleGeneral if that toggle is absent while the title
    // views exist.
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

      id = R.id.mTextTitleSelectStatus;
      TextView mTextTitleSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitleSelectStatus == null) {
        break missingId;
      }

      id = R.id.mToggleGeneral;
      StatusToggle mToggleGeneral = ViewBindings.findChildViewById(rootView, id);
      if (mToggleGeneral == null) {
        break missingId;
      }

      id = R.id.mToggleRequired;
      StatusToggle mToggleRequired = ViewBindings.findChildViewById(rootView, id);
      if (mToggleRequired == null) {
        break missingId;
      }

      return new PartsSelectedTypeBinding(rootView, mLayoutToggle, mTextTitle1,
          mTextTitleSelectStatus, mToggleGeneral, mToggleRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
