/*
 * Binds the fragment_trial_question_index layout: an AnimatedLinearLayout root holding a send
 * button, a footer frame, a list, a progress bar and a plain View with id view2. Both inflate
 * overloads end in bind, which looks up the five children in order and throws a
 * NullPointerException naming the first one absent, so a returned binding has every field set.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedLinearLayout;

/** View binding for R.layout.fragment_trial_question_index. */
public final class FragmentTrialQuestionIndexBinding implements ViewBinding {
  @NonNull
  private final AnimatedLinearLayout rootView;

  @NonNull
  public final Button mButtonSend;

  @NonNull
  public final FrameLayout mLayoutFooter;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final ProgressBar mProgressBar;

  /**
   * Typed as a plain View, so callers must cast it before using any methods specific to a widget.
   */
  @NonNull
  public final View view2;

  private FragmentTrialQuestionIndexBinding(@NonNull AnimatedLinearLayout rootView,
      @NonNull Button mButtonSend, @NonNull FrameLayout mLayoutFooter, @NonNull ListView mListView,
      @NonNull ProgressBar mProgressBar, @NonNull View view2) {
    this.rootView = rootView;
    this.mButtonSend = mButtonSend;
    this.mLayoutFooter = mLayoutFooter;
    this.mListView = mListView;
    this.mProgressBar = mProgressBar;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public AnimatedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialQuestionIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialQuestionIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false because attaching through the inflater would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_trial_question_index, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialQuestionIndexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order; for example, if both mListView and view2 are absent, the
    // exception names mListView because the block is left at the first failure.
    missingId: {
      id = R.id.mButtonSend;
      Button mButtonSend = ViewBindings.findChildViewById(rootView, id);
      if (mButtonSend == null) {
        break missingId;
      }

      id = R.id.mLayoutFooter;
      FrameLayout mLayoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutFooter == null) {
        break missingId;
      }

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

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not an
      // AnimatedLinearLayout.
      return new FragmentTrialQuestionIndexBinding((AnimatedLinearLayout) rootView, mButtonSend,
          mLayoutFooter, mListView, mProgressBar, view2);
    }
    // id still holds the id of the failed lookup, and its resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
