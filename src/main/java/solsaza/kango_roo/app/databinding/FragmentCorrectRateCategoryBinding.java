/*
 * Binds the fragment_correct_rate_category layout, whose AnimatedFrameLayout root holds a single
 * required ListView. Both inflate overloads end in bind. With only one lookup, bind tests the
 * result inline instead of tracking a missing ID, and it throws a NullPointerException when the
 * list is absent.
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

public final class FragmentCorrectRateCategoryBinding implements ViewBinding {
  @NonNull
  private final AnimatedFrameLayout rootView;

  @NonNull
  public final ListView mListView;

  private FragmentCorrectRateCategoryBinding(@NonNull AnimatedFrameLayout rootView,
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
  public static FragmentCorrectRateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorrectRateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately, and a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_correct_rate_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorrectRateCategoryBinding bind(@NonNull View rootView) {
    ListView mListView = ViewBindings.findChildViewById(rootView, R.id.mListView);
    if (mListView == null) {
      // The message names the resource, e.g. "solsaza.kango_roo.app:id/mListView".
      String missingId = rootView.getResources().getResourceName(R.id.mListView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the list has been found. A layout whose root is not an
    // AnimatedFrameLayout fails here with a ClassCastException.
    return new FragmentCorrectRateCategoryBinding((AnimatedFrameLayout) rootView, mListView);
  }
}
