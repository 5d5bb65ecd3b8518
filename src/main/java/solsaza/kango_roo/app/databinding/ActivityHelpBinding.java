/*
 * Binds the activity_help layout: a LinearLayout root with back and next Buttons, a ViewPager, and
 * a RadioGroup plus five RadioButtons. inflate creates the tree and passes its root to bind, which
 * looks up the nine children in a fixed order and either returns a fully populated binding or
 * throws NullPointerException naming the first id not found.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import solsaza.kango_roo.app.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mButtonBack;

  @NonNull
  public final Button mButtonNext;

  @NonNull
  public final ViewPager mPager;

  @NonNull
  public final RadioGroup mRadioGroup;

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

  /**
   * Reachable only through bind, so every view it receives has been checked non-null.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull Button mButtonBack,
      @NonNull Button mButtonNext, @NonNull ViewPager mPager, @NonNull RadioGroup mRadioGroup,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
      @NonNull RadioButton radio4, @NonNull RadioButton radio5) {
    this.rootView = rootView;
    this.mButtonBack = mButtonBack;
    this.mButtonNext = mButtonNext;
    this.mPager = mPager;
    this.mRadioGroup = mRadioGroup;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, leaving
    // attachment to addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.mButtonBack;
      Button mButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (mButtonBack == null) {
        break missingId;
      }

      id = R.id.mButtonNext;
      Button mButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (mButtonNext == null) {
        break missingId;
      }

      id = R.id.mPager;
      // If the view with this id is of another class, the implicit cast in this assignment throws
      // ClassCastException.
      ViewPager mPager = ViewBindings.findChildViewById(rootView, id);
      if (mPager == null) {
        break missingId;
      }

      id = R.id.mRadioGroup;
      RadioGroup mRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mRadioGroup == null) {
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

      // Casting to LinearLayout assumes the layout root is one; otherwise ClassCastException is
      // thrown here, after all lookups have succeeded.
      return new ActivityHelpBinding((LinearLayout) rootView, mButtonBack, mButtonNext, mPager,
          mRadioGroup, radio1, radio2, radio3, radio4, radio5);
    }
    // id holds the last value assigned before the break; e.g. a missing mPager leaves id equal to
    // R.id.mPager, and the RadioGroup and radios are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
