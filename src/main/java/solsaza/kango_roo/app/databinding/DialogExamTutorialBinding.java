/*
 * Gives typed access to the views of the dialog_exam_tutorial layout. Both inflate overloads build
 * the view tree and pass its root to bind, which looks up the required button under that root,
 * reuses the root as the tutorial layout and returns an immutable holder. bind can also be called
 * on a tree inflated elsewhere, and a missing child stops it with a NullPointerException naming
 * that child.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class DialogExamTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button mButtonAnswer2;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mLayoutTutorial;

  private DialogExamTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull Button mButtonAnswer2, @NonNull RelativeLayout mLayoutTutorial) {
    this.rootView = rootView;
    this.mButtonAnswer2 = mButtonAnswer2;
    this.mLayoutTutorial = mLayoutTutorial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params for that
    // container without adding it. The add below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_exam_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.mButtonAnswer2;
      Button mButtonAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (mButtonAnswer2 == null) {
        break missingId;
      }

      RelativeLayout mLayoutTutorial = (RelativeLayout) rootView;

      return new DialogExamTutorialBinding((RelativeLayout) rootView, mButtonAnswer2,
          mLayoutTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
