/*
 * Binds the RSS list layout fragment_rss, exposing its list view and progress bar found by id
 * under an AnimatedFrameLayout root. Both inflate methods hand the fresh view to bind. bind checks
 * the list first and then the progress bar, and throws naming the first one missing, so a holder
 * never has a null field.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedFrameLayout;

public final class FragmentRssBinding implements ViewBinding {
  @NonNull
  private final AnimatedFrameLayout rootView;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final ProgressBar mProgressBar;

  private FragmentRssBinding(@NonNull AnimatedFrameLayout rootView, @NonNull ListView mListView,
      @NonNull ProgressBar mProgressBar) {
    this.rootView = rootView;
    this.mListView = mListView;
    this.mProgressBar = mProgressBar;
  }

  @Override
  @NonNull
  public AnimatedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects. Attaching,
    // when requested, happens explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRssBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be an AnimatedFrameLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new FragmentRssBinding((AnimatedFrameLayout) rootView, mListView, mProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
