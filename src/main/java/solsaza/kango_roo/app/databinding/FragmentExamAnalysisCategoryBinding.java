/*
 * Wraps the fragment_exam_analysis_category layout, an AnimatedFrameLayout root holding a
 * ListView, in a holder with one typed field. The inflate overloads load the layout unattached,
 * attach it by hand when asked, and delegate to bind. bind finds the ListView and throws if it is
 * absent.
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

public final class FragmentExamAnalysisCategoryBinding implements ViewBinding {
  @NonNull
  private final AnimatedFrameLayout rootView;

  @NonNull
  public final ListView mListView;

  private FragmentExamAnalysisCategoryBinding(@NonNull AnimatedFrameLayout rootView,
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
  public static FragmentExamAnalysisCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamAnalysisCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root itself, not parent, which is what
    // bind needs to cast and search.
    View root = inflater.inflate(R.layout.fragment_exam_analysis_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamAnalysisCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      // Casting assumes the root is an AnimatedFrameLayout; another root type throws
      // ClassCastException.
      return new FragmentExamAnalysisCategoryBinding((AnimatedFrameLayout) rootView, mListView);
    }
    // The break leaves id at R.id.mListView, the only lookup, so the message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
