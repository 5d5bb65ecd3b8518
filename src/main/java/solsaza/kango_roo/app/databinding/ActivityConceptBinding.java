/*
 * Binds the activity_concept layout, whose FrameLayout root holds two arrow images, back and next
 * controls, a close Button, an AdapterViewFlipper, a RadioGroup with five RadioButtons, two labels
 * and a plain View. inflate builds the tree and calls bind; bind resolves fifteen children by id
 * in field order and stops at the first one not found, throwing with its resource name. The root
 * itself is exposed twice, through getRoot and as mLayout.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ActivityConceptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  /**
   * mButtonBack and mButtonNext are typed RelativeLayout, not Button, so callers get layout
   * containers and only View and ViewGroup methods apply to them.
   */
  @NonNull
  public final RelativeLayout mButtonBack;

  @NonNull
  public final Button mButtonClose;

  @NonNull
  public final RelativeLayout mButtonNext;

  @NonNull
  public final AdapterViewFlipper mFlipper;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final FrameLayout mLayout;

  @NonNull
  public final RadioGroup mRadioGroup;

  @NonNull
  public final TextView mTextBack;

  @NonNull
  public final TextView mTextNext;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioButton radio5;

  @NonNull
  public final View view;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so the non-null annotations
   * hold.
   */
  private ActivityConceptBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull RelativeLayout mButtonBack, @NonNull Button mButtonClose,
      @NonNull RelativeLayout mButtonNext, @NonNull AdapterViewFlipper mFlipper,
      @NonNull FrameLayout mLayout, @NonNull RadioGroup mRadioGroup, @NonNull TextView mTextBack,
      @NonNull TextView mTextNext, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RadioButton radio3, @NonNull RadioButton radio4, @NonNull RadioButton radio5,
      @NonNull View view) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.mButtonBack = mButtonBack;
    this.mButtonClose = mButtonClose;
    this.mButtonNext = mButtonNext;
    this.mFlipper = mFlipper;
    this.mLayout = mLayout;
    this.mRadioGroup = mRadioGroup;
    this.mTextBack = mTextBack;
    this.mTextNext = mTextNext;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attaching is done by hand below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_concept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConceptBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Each step sets id before its lookup so that, on break, id identifies the view that was not
      // found.
      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.mButtonBack;
      RelativeLayout mButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (mButtonBack == null) {
        break missingId;
      }

      id = R.id.mButtonClose;
      Button mButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (mButtonClose == null) {
        break missingId;
      }

      id = R.id.mButtonNext;
      RelativeLayout mButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (mButtonNext == null) {
        break missingId;
      }

      id = R.id.mFlipper;
      AdapterViewFlipper mFlipper = ViewBindings.findChildViewById(rootView, id);
      if (mFlipper == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so the root is taken by
      // cast; id is not updated here and this step cannot lead to the missing-view exception.
      FrameLayout mLayout = (FrameLayout) rootView;

      id = R.id.mRadioGroup;
      RadioGroup mRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mRadioGroup == null) {
        break missingId;
      }

      id = R.id.mTextBack;
      TextView mTextBack = ViewBindings.findChildViewById(rootView, id);
      if (mTextBack == null) {
        break missingId;
      }

      id = R.id.mTextNext;
      TextView mTextNext = ViewBindings.findChildViewById(rootView, id);
      if (mTextNext == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio4;
      RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.radio5;
      RadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
      if (radio5 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again here, so rootView and mLayout refer to the same
      // view.
      return new ActivityConceptBinding((FrameLayout) rootView, arrow1, arrow2, mButtonBack,
          mButtonClose, mButtonNext, mFlipper, mLayout, mRadioGroup, mTextBack, mTextNext, radio1,
          radio2, radio3, radio4, radio5, view);
    }
    // For example, if radio3 is absent after radio1 and radio2 were found, id equals R.id.radio3
    // and the message names that resource; radio4, radio5 and view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
