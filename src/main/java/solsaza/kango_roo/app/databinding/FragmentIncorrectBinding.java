/*
 * Wraps the fragment_incorrect layout in a typed holder exposing its Button and ListView, with an
 * AnimatedLinearLayout root returned by getRoot. Either inflate overload builds the tree and
 * passes the root to bind. bind finds each child by id and throws NullPointerException naming the
 * first absent id, so callers get either a fully populated instance or an exception.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedLinearLayout;

public final class FragmentIncorrectBinding implements ViewBinding {
  @NonNull
  private final AnimatedLinearLayout rootView;

  @NonNull
  public final Button mButtonSet;

  @NonNull
  public final ListView mListView;

  private FragmentIncorrectBinding(@NonNull AnimatedLinearLayout rootView,
      @NonNull Button mButtonSet, @NonNull ListView mListView) {
    this.rootView = rootView;
    this.mButtonSet = mButtonSet;
    this.mListView = mListView;
  }

  @Override
  @NonNull
  public AnimatedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncorrectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and no container is used to build its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, is returned. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_incorrect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncorrectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.mButtonSet;
      Button mButtonSet = ViewBindings.findChildViewById(rootView, id);
      if (mButtonSet == null) {
        break missingId;
      }

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout's root is an AnimatedLinearLayout; any other root
      // type throws ClassCastException here.
      return new FragmentIncorrectBinding((AnimatedLinearLayout) rootView, mButtonSet, mListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the id being sought when the break happened, which is mButtonSet if
    // neither child exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
