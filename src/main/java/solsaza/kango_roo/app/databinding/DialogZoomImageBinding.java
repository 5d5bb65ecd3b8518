/*
 * Gives typed access to the views of the dialog_zoom_image layout, which holds a close button and
 * a SubsamplingScaleImageView under a FrameLayout root. Inflation hands the root to bind, which
 * finds both children in order and builds the holder. If a child is missing, bind throws a
 * NullPointerException naming the first missing id.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import solsaza.kango_roo.app.R;

public final class DialogZoomImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button mButtonClose;

  /**
   * The lookup result is assigned to this type, so a view of another class under this id fails
   * with ClassCastException.
   */
  @NonNull
  public final SubsamplingScaleImageView mImage;

  private DialogZoomImageBinding(@NonNull FrameLayout rootView, @NonNull Button mButtonClose,
      @NonNull SubsamplingScaleImageView mImage) {
    this.rootView = rootView;
    this.mButtonClose = mButtonClose;
    this.mImage = mImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so passing parent here only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_zoom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZoomImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mButtonClose;
      Button mButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (mButtonClose == null) {
        break missingId;
      }

      id = R.id.mImage;
      SubsamplingScaleImageView mImage = ViewBindings.findChildViewById(rootView, id);
      if (mImage == null) {
        break missingId;
      }

      // Both lookups passed; the root must be a FrameLayout or this cast throws.
      return new DialogZoomImageBinding((FrameLayout) rootView, mButtonClose, mImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
