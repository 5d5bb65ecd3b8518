/*
 * Wraps the fragment_exam_title layout, an AnimatedFrameLayout root holding a start button and two
 * text views. inflate loads the layout unattached and passes it to bind. bind finds the three
 * children by id and throws naming the first missing one. The root is stored twice: as the private
 * rootView returned by getRoot and as the public mLayout.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedFrameLayout;

public final class FragmentExamTitleBinding implements ViewBinding {
  @NonNull
  private final AnimatedFrameLayout rootView;

  @NonNull
  public final Button mButtonStart;

  /**
   * Same object as rootView, so anything done through mLayout acts on getRoot().
   */
  @NonNull
  public final AnimatedFrameLayout mLayout;

  @NonNull
  public final TextView mTextTitle;

  @NonNull
  public final TextView mTextYear;

  private FragmentExamTitleBinding(@NonNull AnimatedFrameLayout rootView,
      @NonNull Button mButtonStart, @NonNull AnimatedFrameLayout mLayout,
      @NonNull TextView mTextTitle, @NonNull TextView mTextYear) {
    this.rootView = rootView;
    this.mButtonStart = mButtonStart;
    this.mLayout = mLayout;
    this.mTextTitle = mTextTitle;
    this.mTextYear = mTextYear;
  }

  @Override
  @NonNull
  public AnimatedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind casts; parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_exam_title, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mButtonStart is checked first; mLayout needs no lookup, so only three ids can ever be
      // reported missing.
      id = R.id.mButtonStart;
      Button mButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (mButtonStart == null) {
        break missingId;
      }

      // The root layout itself is exposed as mLayout
      AnimatedFrameLayout mLayout = (AnimatedFrameLayout) rootView;

      // By this point rootView has already been cast, so a root of another type throws
      // ClassCastException before mTextTitle and mTextYear are checked.
      id = R.id.mTextTitle;
      TextView mTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle == null) {
        break missingId;
      }

      id = R.id.mTextYear;
      TextView mTextYear = ViewBindings.findChildViewById(rootView, id);
      if (mTextYear == null) {
        break missingId;
      }

      return new FragmentExamTitleBinding((AnimatedFrameLayout) rootView, mButtonStart, mLayout,
          mTextTitle, mTextYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
