/*
 * Binds the title row of the view_trial_title_item layout: a FrameLayout container, an arrow
 * image, and date, date caption and title texts. inflate merges the layout's children into the
 * given parent and binds that parent, so getRoot returns the caller's container. bind finds the
 * five children by ID in order, builds the binding once all exist, and otherwise throws with the
 * resource name of the first missing one.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ViewTrialTitleItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Must be a FrameLayout in the layout; a view of another class under layout_title would fail
   * with a ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final ImageView mImageArrow;

  @NonNull
  public final TextView mTextDate;

  @NonNull
  public final TextView mTextDateTitle;

  @NonNull
  public final TextView mTextTitle;

  private ViewTrialTitleItemBinding(@NonNull View rootView, @NonNull FrameLayout layoutTitle,
      @NonNull ImageView mImageArrow, @NonNull TextView mTextDate,
      @NonNull TextView mTextDateTitle, @NonNull TextView mTextTitle) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.mImageArrow = mImageArrow;
    this.mTextDate = mTextDate;
    this.mTextDateTitle = mTextDateTitle;
    this.mTextTitle = mTextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrialTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", so inflation is never tried without a container to
    // attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_trial_title_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTrialTitleItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.mImageArrow;
      ImageView mImageArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageArrow == null) {
        break missingId;
      }

      id = R.id.mTextDate;
      TextView mTextDate = ViewBindings.findChildViewById(rootView, id);
      if (mTextDate == null) {
        break missingId;
      }

      id = R.id.mTextDateTitle;
      TextView mTextDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextDateTitle == null) {
        break missingId;
      }

      id = R.id.mTextTitle;
      TextView mTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle == null) {
        break missingId;
      }

      return new ViewTrialTitleItemBinding((View) rootView, layoutTitle, mImageArrow, mTextDate,
          mTextDateTitle, mTextTitle);
    }
    // Thrown as a NullPointerException carrying the resolved name; for example, an absent
    // mTextDate gives a message ending in that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
