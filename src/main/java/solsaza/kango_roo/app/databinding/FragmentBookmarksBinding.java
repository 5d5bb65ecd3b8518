/*
 * Gives typed access to the single ListView of the fragment_bookmarks layout, held under the app's
 * AnimatedFrameLayout root. Inflation passes the root to bind, which finds the list by id and
 * returns the holder. If the list is absent, bind throws a NullPointerException naming its id.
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

public final class FragmentBookmarksBinding implements ViewBinding {
  @NonNull
  private final AnimatedFrameLayout rootView;

  @NonNull
  public final ListView mListView;

  private FragmentBookmarksBinding(@NonNull AnimatedFrameLayout rootView,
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
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the optional add below needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a break here can only mean mListView was not found.
    missingId: {
      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      // The root must be an AnimatedFrameLayout, or this cast throws ClassCastException.
      return new FragmentBookmarksBinding((AnimatedFrameLayout) rootView, mListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
