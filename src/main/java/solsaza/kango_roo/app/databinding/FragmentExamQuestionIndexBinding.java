/*
 * Wraps the fragment_exam_question_index layout so its ListView is reached through a typed field
 * rather than by id. Both inflate overloads funnel into bind. bind looks up the ListView under the
 * AnimatedFrameLayout root and either returns a filled holder or throws naming the missing id.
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

public final class FragmentExamQuestionIndexBinding implements ViewBinding {
  @NonNull
  private final AnimatedFrameLayout rootView;

  @NonNull
  public final ListView mListView;

  private FragmentExamQuestionIndexBinding(@NonNull AnimatedFrameLayout rootView,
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
  public static FragmentExamQuestionIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamQuestionIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root itself; parent,
    // when given, only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_exam_question_index, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamQuestionIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      return new FragmentExamQuestionIndexBinding((AnimatedFrameLayout) rootView, mListView);
    }
    // If mListView is absent, id still equals R.id.mListView and the message ends in id/mListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
