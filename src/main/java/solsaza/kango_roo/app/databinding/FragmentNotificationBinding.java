/*
 * Binds the fragment_notification layout, whose root is an AnimatedLinearLayout, and exposes its
 * single required Switch. inflate builds the view tree and delegates to bind, which looks up the
 * switch and throws if it is absent, so any returned instance holds a non-null switch.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedLinearLayout;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final AnimatedLinearLayout rootView;

  @NonNull
  public final Switch mSwitchChallengeNotification;

  private FragmentNotificationBinding(@NonNull AnimatedLinearLayout rootView,
      @NonNull Switch mSwitchChallengeNotification) {
    this.rootView = rootView;
    this.mSwitchChallengeNotification = mSwitchChallengeNotification;
  }

  @Override
  @NonNull
  public AnimatedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attachment is done by hand below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the labeled block has a single exit: a null lookup breaks out to the
    // exception, which names mSwitchChallengeNotification.
    missingId: {
      id = R.id.mSwitchChallengeNotification;
      Switch mSwitchChallengeNotification = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchChallengeNotification == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is an AnimatedLinearLayout.
      return new FragmentNotificationBinding((AnimatedLinearLayout) rootView,
          mSwitchChallengeNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
