/*
 * Wraps the fragment_correct_rate_question_index layout so callers reach its ListView through a
 * typed field instead of by id. Either inflate overload loads the layout and hands the root to
 * bind. bind can also be called on a root inflated elsewhere. It looks up the one child, checks
 * that it is present and builds an immutable holder. If the child is missing, bind throws rather
 * than returning a partial holder.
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

public final class FragmentCorrectRateQuestionIndexBinding implements ViewBinding {
  @NonNull
  private final AnimatedFrameLayout rootView;

  @NonNull
  public final ListView mListView;

  private FragmentCorrectRateQuestionIndexBinding(@NonNull AnimatedFrameLayout rootView,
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
  public static FragmentCorrectRateQuestionIndexBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorrectRateQuestionIndexBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new layout root rather than
    // parent. Parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_correct_rate_question_index, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorrectRateQuestionIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      // The cast assumes the layout root is an AnimatedFrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentCorrectRateQuestionIndexBinding((AnimatedFrameLayout) rootView, mListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
