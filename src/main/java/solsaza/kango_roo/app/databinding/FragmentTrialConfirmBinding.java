/*
 * Holds typed references to the views of the fragment_trial_confirm layout: a start button, a
 * radio group with two radio buttons, three description texts, three bullet texts and a text named
 * mTextUnsent. Both inflate overloads end in bind, which checks each required child in order and
 * returns the binding only if all are present. A missing id ends in a NullPointerException that
 * names it. The root scroll view is stored twice, as the private root and as the public mLayout
 * field.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;

/** View binding for R.layout.fragment_trial_confirm. */
public final class FragmentTrialConfirmBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as mLayout.
   */
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final Button mButtonStart;

  /**
   * The layout's root carries this id, so bind fills the field by casting the root instead of by
   * lookup.
   */
  @NonNull
  public final AnimatedScrollView mLayout;

  @NonNull
  public final RadioButton mRadioContinue;

  @NonNull
  public final RadioGroup mRadioGroup;

  @NonNull
  public final RadioButton mRadioReset;

  @NonNull
  public final TextView mTextDescription1;

  @NonNull
  public final TextView mTextDescription2;

  @NonNull
  public final TextView mTextDescription3;

  @NonNull
  public final TextView mTextUnsent;

  @NonNull
  public final TextView textBullet1;

  @NonNull
  public final TextView textBullet2;

  @NonNull
  public final TextView textBullet3;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private FragmentTrialConfirmBinding(@NonNull AnimatedScrollView rootView,
      @NonNull Button mButtonStart, @NonNull AnimatedScrollView mLayout,
      @NonNull RadioButton mRadioContinue, @NonNull RadioGroup mRadioGroup,
      @NonNull RadioButton mRadioReset, @NonNull TextView mTextDescription1,
      @NonNull TextView mTextDescription2, @NonNull TextView mTextDescription3,
      @NonNull TextView mTextUnsent, @NonNull TextView textBullet1, @NonNull TextView textBullet2,
      @NonNull TextView textBullet3) {
    this.rootView = rootView;
    this.mButtonStart = mButtonStart;
    this.mLayout = mLayout;
    this.mRadioContinue = mRadioContinue;
    this.mRadioGroup = mRadioGroup;
    this.mRadioReset = mRadioReset;
    this.mTextDescription1 = mTextDescription1;
    this.mTextDescription2 = mTextDescription2;
    this.mTextDescription3 = mTextDescription3;
    this.mTextUnsent = mTextUnsent;
    this.textBullet1 = textBullet1;
    this.textBullet2 = textBullet2;
    this.textBullet3 = textBullet3;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false so that the inflated root, not the parent,
    // reaches bind; attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_trial_confirm, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break the throw below names the view that was
    // missing.
    missingId: {
      id = R.id.mButtonStart;
      Button mButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (mButtonStart == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only below the root, so the root's own id
      // cannot be found that way, and casting the root gives the same view; a root of another type
      // throws ClassCastException before the remaining checks.
      AnimatedScrollView mLayout = (AnimatedScrollView) rootView;

      id = R.id.mRadioContinue;
      RadioButton mRadioContinue = ViewBindings.findChildViewById(rootView, id);
      if (mRadioContinue == null) {
        break missingId;
      }

      id = R.id.mRadioGroup;
      RadioGroup mRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mRadioGroup == null) {
        break missingId;
      }

      id = R.id.mRadioReset;
      RadioButton mRadioReset = ViewBindings.findChildViewById(rootView, id);
      if (mRadioReset == null) {
        break missingId;
      }

      id = R.id.mTextDescription1;
      TextView mTextDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (mTextDescription1 == null) {
        break missingId;
      }

      id = R.id.mTextDescription2;
      TextView mTextDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (mTextDescription2 == null) {
        break missingId;
      }

      id = R.id.mTextDescription3;
      TextView mTextDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (mTextDescription3 == null) {
        break missingId;
      }

      id = R.id.mTextUnsent;
      TextView mTextUnsent = ViewBindings.findChildViewById(rootView, id);
      if (mTextUnsent == null) {
        break missingId;
      }

      // The layout ids use underscores (text_bullet1) while the fields use camel case, so a rename
      // in the layout must update this id.
      id = R.id.text_bullet1;
      TextView textBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (textBullet1 == null) {
        break missingId;
      }

      id = R.id.text_bullet2;
      TextView textBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (textBullet2 == null) {
        break missingId;
      }

      id = R.id.text_bullet3;
      TextView textBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (textBullet3 == null) {
        break missingId;
      }

      // rootView and mLayout are passed as the same object, which is why both fields refer to one
      // view.
      return new FragmentTrialConfirmBinding((AnimatedScrollView) rootView, mButtonStart, mLayout,
          mRadioContinue, mRadioGroup, mRadioReset, mTextDescription1, mTextDescription2,
          mTextDescription3, mTextUnsent, textBullet1, textBullet2, textBullet3);
    }
    // Reached only through a break; the lookup by name reports which required view was absent from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
