/*
 * Wraps the root of the divider layout, which has no child views needing references, so bind looks
 * nothing up and only checks that it was given a root.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import solsaza.kango_roo.app.R;

public final class PartsDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PartsDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes the layout params; asking to attach
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.parts_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsDividerBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException naming rootView, since there are no
    // child lookups that could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PartsDividerBinding(rootView);
  }
}
