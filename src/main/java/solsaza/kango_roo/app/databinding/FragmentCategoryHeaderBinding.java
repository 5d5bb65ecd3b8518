/*
 * Keeps typed references to the views of the fragment_category_header layout so that callers can
 * skip repeated findViewById calls. Both inflate overloads end in bind, which resolves the image
 * and text children by ID and throws if either one is missing. The root doubles as mLayoutParent,
 * so the outermost element of the layout must be an AnimatedLinearLayout.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedLinearLayout;

public final class FragmentCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final AnimatedLinearLayout rootView;

  @NonNull
  public final ImageView mImageFlow;

  @NonNull
  public final AnimatedLinearLayout mLayoutParent;

  @NonNull
  public final TextView mTextMessage;

  private FragmentCategoryHeaderBinding(@NonNull AnimatedLinearLayout rootView,
      @NonNull ImageView mImageFlow, @NonNull AnimatedLinearLayout mLayoutParent,
      @NonNull TextView mTextMessage) {
    this.rootView = rootView;
    this.mImageFlow = mImageFlow;
    this.mLayoutParent = mLayoutParent;
    this.mTextMessage = mTextMessage;
  }

  @Override
  @NonNull
  public AnimatedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching the view, and the attach is done by hand below. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.mImageFlow;
      ImageView mImageFlow = ViewBindings.findChildViewById(rootView, id);
      if (mImageFlow == null) {
        break missingId;
      }

      // mLayoutParent is not looked up by ID, because it is the root itself. Any root of another
      // type fails this cast with a ClassCastException before the text view is ever searched for.
      AnimatedLinearLayout mLayoutParent = (AnimatedLinearLayout) rootView;

      id = R.id.mTextMessage;
      TextView mTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (mTextMessage == null) {
        break missingId;
      }

      return new FragmentCategoryHeaderBinding((AnimatedLinearLayout) rootView, mImageFlow,
          mLayoutParent, mTextMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
