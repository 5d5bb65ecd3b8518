/*
 * Binds the two title text views of the view_section_header layout. inflate merges the layout into
 * the given parent and then calls bind on that parent, so both lookups search the parent's subtree
 * and getRoot returns the parent. bind needs both views present; otherwise it throws before any
 * binding object exists.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ViewSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mTextTitle1;

  @NonNull
  public final TextView mTextTitle2;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ViewSectionHeaderBinding(@NonNull View rootView, @NonNull TextView mTextTitle1,
      @NonNull TextView mTextTitle2) {
    this.rootView = rootView;
    this.mTextTitle1 = mTextTitle1;
    this.mTextTitle2 = mTextTitle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_section_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSectionHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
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

      return new ViewSectionHeaderBinding((View) rootView, mTextTitle1, mTextTitle2);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
