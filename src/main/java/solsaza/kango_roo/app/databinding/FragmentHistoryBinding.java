/*
 * Holds typed references to the views of the fragment_history layout: an AnimatedLinearLayout
 * root, a Button and a ListView. inflate creates the tree from the layout and passes its root to
 * bind. bind resolves both children by id before the private constructor runs, so an instance
 * never has a null field.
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

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final AnimatedLinearLayout rootView;

  @NonNull
  public final Button mButtonIncorrect;

  @NonNull
  public final ListView mListView;

  private FragmentHistoryBinding(@NonNull AnimatedLinearLayout rootView,
      @NonNull Button mButtonIncorrect, @NonNull ListView mListView) {
    this.rootView = rootView;
    this.mButtonIncorrect = mButtonIncorrect;
    this.mListView = mListView;
  }

  @Override
  @NonNull
  public AnimatedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. It is attached by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The button is checked before the list, so if both ids are absent the message names
      // mButtonIncorrect.
      id = R.id.mButtonIncorrect;
      Button mButtonIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (mButtonIncorrect == null) {
        break missingId;
      }

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not an AnimatedLinearLayout
      // throws ClassCastException here after both lookups succeed.
      return new FragmentHistoryBinding((AnimatedLinearLayout) rootView, mButtonIncorrect,
          mListView);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
