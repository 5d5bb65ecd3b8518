/*
 * Binds the fragment_license layout, whose one required child is a TextView. inflate hands the
 * root to bind, which looks that view up and throws if it is absent.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;

public final class FragmentLicenseBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final TextView mTextLicense;

  private FragmentLicenseBinding(@NonNull AnimatedScrollView rootView,
      @NonNull TextView mTextLicense) {
    this.rootView = rootView;
    this.mTextLicense = mTextLicense;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView does the attaching, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labeled block can name that ID when the
    // lookup fails.
    int id;
    missingId: {
      id = R.id.mTextLicense;
      TextView mTextLicense = ViewBindings.findChildViewById(rootView, id);
      if (mTextLicense == null) {
        break missingId;
      }

      // The root must be an AnimatedScrollView, or this cast throws ClassCastException.
      return new FragmentLicenseBinding((AnimatedScrollView) rootView, mTextLicense);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
