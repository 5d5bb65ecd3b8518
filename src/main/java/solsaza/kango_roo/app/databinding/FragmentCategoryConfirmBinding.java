/*
 * Gives typed access to the fragment_category_confirm layout under an AnimatedScrollView root. It
 * holds a start button, a BarGraphView and two toggle views, all from the app's own view package
 * except the button. The inflate overloads create the tree and pass its root to bind, which looks
 * up the four children in field order and builds the immutable holder once all are found. The
 * first absent child stops bind with a NullPointerException carrying its resource name.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;
import solsaza.kango_roo.app.view.BarGraphView;
import solsaza.kango_roo.app.view.QuestionStatusTogglesView;
import solsaza.kango_roo.app.view.ShuffleTogglesView;

public final class FragmentCategoryConfirmBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final Button mButtonStart;

  @NonNull
  public final BarGraphView mGraphView;

  @NonNull
  public final QuestionStatusTogglesView mQuestionStatusToggles;

  @NonNull
  public final ShuffleTogglesView mShuffleToggles;

  private FragmentCategoryConfirmBinding(@NonNull AnimatedScrollView rootView,
      @NonNull Button mButtonStart, @NonNull BarGraphView mGraphView,
      @NonNull QuestionStatusTogglesView mQuestionStatusToggles,
      @NonNull ShuffleTogglesView mShuffleToggles) {
    this.rootView = rootView;
    this.mButtonStart = mButtonStart;
    this.mGraphView = mGraphView;
    this.mQuestionStatusToggles = mQuestionStatusToggles;
    this.mShuffleToggles = mShuffleToggles;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only. Adding to it is done just below when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_category_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if mShuffleToggles is missing, the first three lookups succeed, id ends as
    // R.id.mShuffleToggles, and the message names that id.
    missingId: {
      id = R.id.mButtonStart;
      Button mButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (mButtonStart == null) {
        break missingId;
      }

      id = R.id.mGraphView;
      BarGraphView mGraphView = ViewBindings.findChildViewById(rootView, id);
      if (mGraphView == null) {
        break missingId;
      }

      id = R.id.mQuestionStatusToggles;
      // The view under this id must be this class or a subclass; otherwise the assignment throws
      // ClassCastException rather than the missing-id error.
      QuestionStatusTogglesView mQuestionStatusToggles = ViewBindings.findChildViewById(rootView, id);
      if (mQuestionStatusToggles == null) {
        break missingId;
      }

      id = R.id.mShuffleToggles;
      ShuffleTogglesView mShuffleToggles = ViewBindings.findChildViewById(rootView, id);
      if (mShuffleToggles == null) {
        break missingId;
      }

      return new FragmentCategoryConfirmBinding((AnimatedScrollView) rootView, mButtonStart,
          mGraphView, mQuestionStatusToggles, mShuffleToggles);
    }
    // Only reached by a break, so id is always the one just searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
