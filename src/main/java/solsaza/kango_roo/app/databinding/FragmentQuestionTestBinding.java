/*
 * Binds the fragment_question_test layout, whose root is an AnimatedFrameLayout, and exposes its
 * required children as typed fields along with a nested PartsQuestionSetBinding. inflate builds
 * the tree and calls bind, which looks up each child in turn and binds the question-set child
 * through PartsQuestionSetBinding.bind. Only then does bind run the private constructor. The root
 * is stored twice, as rootView for getRoot and as the public mLayout.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedFrameLayout;

public final class FragmentQuestionTestBinding implements ViewBinding {
  @NonNull
  private final AnimatedFrameLayout rootView;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final Button mButtonAnswer2;

  @NonNull
  public final Button mButtonChallengeHelp;

  @NonNull
  public final AnimatedFrameLayout mLayout;

  @NonNull
  public final PartsQuestionSetBinding mLayoutQuestionSet;

  @NonNull
  public final TextView mTextNumber;

  /**
   * Declared as a plain View, so no particular widget type is required under this ID.
   */
  @NonNull
  public final View view1;

  private FragmentQuestionTestBinding(@NonNull AnimatedFrameLayout rootView,
      @NonNull RelativeLayout layout1, @NonNull Button mButtonAnswer2,
      @NonNull Button mButtonChallengeHelp, @NonNull AnimatedFrameLayout mLayout,
      @NonNull PartsQuestionSetBinding mLayoutQuestionSet, @NonNull TextView mTextNumber,
      @NonNull View view1) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.mButtonAnswer2 = mButtonAnswer2;
    this.mButtonChallengeHelp = mButtonChallengeHelp;
    this.mLayout = mLayout;
    this.mLayoutQuestionSet = mLayoutQuestionSet;
    this.mTextNumber = mTextNumber;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public AnimatedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root suitable layout parameters without attaching it. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_question_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout1;
      // Found under ID layout1 but held in a local with a different name; it ends up in the
      // layout1 field.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.mButtonAnswer2;
      Button mButtonAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (mButtonAnswer2 == null) {
        break missingId;
      }

      id = R.id.mButtonChallengeHelp;
      Button mButtonChallengeHelp = ViewBindings.findChildViewById(rootView, id);
      if (mButtonChallengeHelp == null) {
        break missingId;
      }

      // Taken from the root directly, between lookups. Because id is not reassigned here, this
      // step cannot change the ID reported on failure.
      AnimatedFrameLayout mLayout = (AnimatedFrameLayout) rootView;

      id = R.id.mLayoutQuestionSet;
      View mLayoutQuestionSet = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutQuestionSet == null) {
        break missingId;
      }
      // Runs before mTextNumber and view1 are checked, so a failure inside the nested bind
      // surfaces before those lookups happen.
      PartsQuestionSetBinding binding_mLayoutQuestionSet = PartsQuestionSetBinding.bind(mLayoutQuestionSet);

      id = R.id.mTextNumber;
      TextView mTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTextNumber == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Both rootView and mLayout receive the same cast root. The cast assumes the layout's top
      // element is an AnimatedFrameLayout.
      return new FragmentQuestionTestBinding((AnimatedFrameLayout) rootView, relativeLayout,
          mButtonAnswer2, mButtonChallengeHelp, mLayout, binding_mLayoutQuestionSet, mTextNumber,
          view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
