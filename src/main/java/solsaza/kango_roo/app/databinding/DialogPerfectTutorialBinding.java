/*
 * Gives typed access to the views of the dialog_perfect_tutorial layout. The inflate overloads
 * build the tree and hand its root to bind. bind reuses the root as the tutorial layout, then
 * looks up two required children in turn. It returns an immutable holder, or throws a
 * NullPointerException naming the first child not found.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class DialogPerfectTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mLayoutTutorial;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View mViewBacchiri;

  @NonNull
  public final Space space;

  private DialogPerfectTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mLayoutTutorial, @NonNull View mViewBacchiri,
      @NonNull Space space) {
    this.rootView = rootView;
    this.mLayoutTutorial = mLayoutTutorial;
    this.mViewBacchiri = mViewBacchiri;
    this.space = space;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerfectTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerfectTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the root is added
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_perfect_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerfectTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException before any child lookup.
      RelativeLayout mLayoutTutorial = (RelativeLayout) rootView;

      id = R.id.mViewBacchiri;
      View mViewBacchiri = ViewBindings.findChildViewById(rootView, id);
      if (mViewBacchiri == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new DialogPerfectTutorialBinding((RelativeLayout) rootView, mLayoutTutorial,
          mViewBacchiri, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
