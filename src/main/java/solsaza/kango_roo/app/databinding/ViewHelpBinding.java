/*
 * Binds the help layout to two images, a top RelativeLayout, a detail text and two title texts.
 * inflate adds the layout to the caller's parent and binds that parent. bind resolves the six
 * children in a fixed order and builds the instance only after every one is found, so no public
 * field is null.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ViewHelpBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final  View rootView;

  @androidx.annotation.NonNull
  public final  ImageView mImage;

  @androidx.annotation.NonNull
  public final  ImageView mImageHand;

  /**
   * The only container among the bound views; mImage and mImageHand are images, and the rest are
   * text views.
   */
  @androidx.annotation.NonNull
  public final  RelativeLayout mLayoutTop;

  @androidx.annotation.NonNull
  public final  TextView mTextDetail;

  @androidx.annotation.NonNull
  public final  TextView mTextTitle1;

  @androidx.annotation.NonNull
  public final  TextView mTextTitle2;

  private  ViewHelpBinding(@androidx.annotation.NonNull  View rootView,
      @androidx.annotation.NonNull  ImageView mImage,
      @androidx.annotation.NonNull  ImageView mImageHand,
      @androidx.annotation.NonNull  RelativeLayout mLayoutTop,
      @androidx.annotation.NonNull  TextView mTextDetail,
      @androidx.annotation.NonNull  TextView mTextTitle1,
      @androidx.annotation.NonNull  TextView mTextTitle2) {
    this.rootView = rootView;
    this.mImage = mImage;
    this.mImageHand = mImageHand;
    this.mLayoutTop = mLayoutTop;
    this.mTextDetail = mTextDetail;
    this.mTextTitle1 = mTextTitle1;
    this.mTextTitle2 = mTextTitle2;
  }

  @Override
  @androidx.annotation.NonNull
  public  View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewHelpBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is caught here and reported as
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are inflated into parent, and bind then searches parent itself, which also becomes
    // the root.
    inflater.inflate(R.layout.view_help, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewHelpBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Order matters for errors only: the first missing id in this sequence (mImage, mImageHand,
      // mLayoutTop, and so on) is the one reported.
      id = R.id.mImage;
      ImageView mImage = ViewBindings.findChildViewById(rootView, id);
      if (mImage == null) {
        break missingId;
      }

      id = R.id.mImageHand;
      ImageView mImageHand = ViewBindings.findChildViewById(rootView, id);
      if (mImageHand == null) {
        break missingId;
      }

      id = R.id.mLayoutTop;
      // The RelativeLayout type comes from the assignment target of the generic lookup. A view of
      // another type with this id throws ClassCastException.
      RelativeLayout mLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutTop == null) {
        break missingId;
      }

      id = R.id.mTextDetail;
      TextView mTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (mTextDetail == null) {
        break missingId;
      }

      id = R.id.mTextTitle1;
      TextView mTextTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle1 == null) {
        break missingId;
      }

      id = R.id.mTextTitle2;
      TextView mTextTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle2 == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null.
      return new ViewHelpBinding(rootView, mImage, mImageHand, mLayoutTop, mTextDetail, mTextTitle1,
          mTextTitle2);
    }
    // Reached only by a break. For example, if mTextTitle2 is the only missing view, id holds
    // R.id.mTextTitle2 and its package:id/mTextTitle2 name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
