/*
 * Binds the fragment_trial_past_index layout, whose AnimatedFrameLayout root must contain a
 * ListView with id mListView. Both inflate overloads pass the new tree to bind, which either
 * returns the binding or throws a NullPointerException naming the missing id.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedFrameLayout;

/** View binding for R.layout.fragment_trial_past_index. */
public final class FragmentTrialPastIndexBinding implements ViewBinding {
  @NonNull
  private final AnimatedFrameLayout rootView;

  @NonNull
  public final ListView mListView;

  private FragmentTrialPastIndexBinding(@NonNull AnimatedFrameLayout rootView,
      @NonNull ListView mListView) {
    this.rootView = rootView;
    this.mListView = mListView;
  }

  @Override
  @NonNull
  public AnimatedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialPastIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialPastIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false so the inflated root, not the parent, goes to
    // bind; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trial_past_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialPastIndexBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id this block can report is R.id.mListView.
    missingId: {
      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not an
      // AnimatedFrameLayout.
      return new FragmentTrialPastIndexBinding((AnimatedFrameLayout) rootView, mListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
