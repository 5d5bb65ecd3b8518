/*
 * Binds the search result layout fragment_search_result, holding a progress container, a list view
 * and a progress bar found by id under an AnimatedFrameLayout root. inflate builds the view and
 * delegates to bind, and bind may also be called directly on a view inflated elsewhere. Either
 * way, the three lookups run in field order and the first failure aborts with the missing id
 * named.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedFrameLayout;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final AnimatedFrameLayout rootView;

  /**
   * Looked up independently of progress1: findChildViewById searches the whole subtree under the
   * root, so each view is found wherever it sits, and both are required.
   */
  @NonNull
  public final RelativeLayout mLayoutProgress;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final ProgressBar progress1;

  private FragmentSearchResultBinding(@NonNull AnimatedFrameLayout rootView,
      @NonNull RelativeLayout mLayoutProgress, @NonNull ListView mListView,
      @NonNull ProgressBar progress1) {
    this.rootView = rootView;
    this.mLayoutProgress = mLayoutProgress;
    this.mListView = mListView;
    this.progress1 = progress1;
  }

  @Override
  @NonNull
  public AnimatedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout itself. When attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.mLayoutProgress;
      RelativeLayout mLayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutProgress == null) {
        break missingId;
      }

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      id = R.id.progress1;
      ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      return new FragmentSearchResultBinding((AnimatedFrameLayout) rootView, mLayoutProgress,
          mListView, progress1);
    }
    // Reached only by a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
