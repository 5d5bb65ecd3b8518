/*
 * Binds the fragment_question layout, whose root is an AnimatedScrollView, and nests a
 * PartsQuestionSetBinding for the question-set child view. bind first fills mLayout from the root
 * itself. It then finds the question-set view and binds it through PartsQuestionSetBinding.bind
 * before building this object.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final AnimatedScrollView mLayout;

  @NonNull
  public final PartsQuestionSetBinding mLayoutQuestionSet;

  private FragmentQuestionBinding(@NonNull AnimatedScrollView rootView,
      @NonNull AnimatedScrollView mLayout, @NonNull PartsQuestionSetBinding mLayoutQuestionSet) {
    this.rootView = rootView;
    this.mLayout = mLayout;
    this.mLayoutQuestionSet = mLayoutQuestionSet;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as mLayout, so this step needs no lookup and cannot fail; mLayout
      // and getRoot refer to the same view.
      AnimatedScrollView mLayout = (AnimatedScrollView) rootView;

      id = R.id.mLayoutQuestionSet;
      View mLayoutQuestionSet = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutQuestionSet == null) {
        break missingId;
      }
      // The child view is bound by its own binding class. Any exception from that call propagates
      // unchanged instead of going through the missing-ID path below.
      PartsQuestionSetBinding binding_mLayoutQuestionSet = PartsQuestionSetBinding.bind(mLayoutQuestionSet);

      return new FragmentQuestionBinding((AnimatedScrollView) rootView, mLayout,
          binding_mLayoutQuestionSet);
    }
    // Only the mLayoutQuestionSet lookup can exit to this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
