/*
 * Binds the fragment_register layout, whose root is an AnimatedScrollView, and exposes thirteen
 * required child views as typed final fields, among them the custom InputBirthdayView,
 * SexRadioGroupView and LicenseTogglesView types. inflate produces the tree and delegates to bind.
 * Bind checks each child by ID in field order and calls the private constructor only after every
 * lookup succeeds. Any absent child ends bind with a NullPointerException naming the first missing
 * resource, so callers never receive a partly filled binding.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;
import solsaza.kango_roo.app.view.InputBirthdayView;
import solsaza.kango_roo.app.view.InputEditText;
import solsaza.kango_roo.app.view.LicenseTogglesView;
import solsaza.kango_roo.app.view.SexRadioGroupView;

/**
 * Reads no values from its views; it only hands out references to them.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final Button mButtonNext;

  @NonNull
  public final InputEditText mEditAddress1;

  @NonNull
  public final InputEditText mEditAddress2;

  @NonNull
  public final InputEditText mEditEmail;

  @NonNull
  public final InputEditText mEditName1;

  @NonNull
  public final InputEditText mEditName2;

  @NonNull
  public final InputEditText mEditPassword;

  @NonNull
  public final InputEditText mEditPassword2;

  @NonNull
  public final InputEditText mEditTel;

  @NonNull
  public final InputBirthdayView mInputBirthday;

  @NonNull
  public final SexRadioGroupView mRadioSex;

  @NonNull
  public final InputEditText mTextPrefecture;

  @NonNull
  public final LicenseTogglesView mTogglesLicense;

  /**
   * Private: only bind calls it, after confirming that each argument is non-null.
   */
  private FragmentRegisterBinding(@NonNull AnimatedScrollView rootView,
      @NonNull Button mButtonNext, @NonNull InputEditText mEditAddress1,
      @NonNull InputEditText mEditAddress2, @NonNull InputEditText mEditEmail,
      @NonNull InputEditText mEditName1, @NonNull InputEditText mEditName2,
      @NonNull InputEditText mEditPassword, @NonNull InputEditText mEditPassword2,
      @NonNull InputEditText mEditTel, @NonNull InputBirthdayView mInputBirthday,
      @NonNull SexRadioGroupView mRadioSex, @NonNull InputEditText mTextPrefecture,
      @NonNull LicenseTogglesView mTogglesLicense) {
    this.rootView = rootView;
    this.mButtonNext = mButtonNext;
    this.mEditAddress1 = mEditAddress1;
    this.mEditAddress2 = mEditAddress2;
    this.mEditEmail = mEditEmail;
    this.mEditName1 = mEditName1;
    this.mEditName2 = mEditName2;
    this.mEditPassword = mEditPassword;
    this.mEditPassword2 = mEditPassword2;
    this.mEditTel = mEditTel;
    this.mInputBirthday = mInputBirthday;
    this.mRadioSex = mRadioSex;
    this.mTextPrefecture = mTextPrefecture;
    this.mTogglesLicense = mTogglesLicense;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters here. Attachment happens through
    // addView below, so the view is added once. Setting attachToParent to true with a null parent
    // cannot work, because parent is dereferenced.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen guarded lookups run in field order. The first null result breaks to the error path
    // with id still holding that view's ID, so later views are never examined. For example, with
    // mEditTel absent, eight lookups pass and the message names mEditTel's resource, even if
    // mRadioSex is also absent.
    missingId: {
      id = R.id.mButtonNext;
      Button mButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (mButtonNext == null) {
        break missingId;
      }

      id = R.id.mEditAddress1;
      InputEditText mEditAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (mEditAddress1 == null) {
        break missingId;
      }

      id = R.id.mEditAddress2;
      InputEditText mEditAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (mEditAddress2 == null) {
        break missingId;
      }

      id = R.id.mEditEmail;
      InputEditText mEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (mEditEmail == null) {
        break missingId;
      }

      id = R.id.mEditName1;
      InputEditText mEditName1 = ViewBindings.findChildViewById(rootView, id);
      if (mEditName1 == null) {
        break missingId;
      }

      id = R.id.mEditName2;
      InputEditText mEditName2 = ViewBindings.findChildViewById(rootView, id);
      if (mEditName2 == null) {
        break missingId;
      }

      id = R.id.mEditPassword;
      InputEditText mEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (mEditPassword == null) {
        break missingId;
      }

      id = R.id.mEditPassword2;
      InputEditText mEditPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (mEditPassword2 == null) {
        break missingId;
      }

      id = R.id.mEditTel;
      InputEditText mEditTel = ViewBindings.findChildViewById(rootView, id);
      if (mEditTel == null) {
        break missingId;
      }

      id = R.id.mInputBirthday;
      // Custom view types are matched by the assignment cast. A layout element of another class
      // under this ID throws ClassCastException instead of reaching the missing-ID path.
      InputBirthdayView mInputBirthday = ViewBindings.findChildViewById(rootView, id);
      if (mInputBirthday == null) {
        break missingId;
      }

      id = R.id.mRadioSex;
      SexRadioGroupView mRadioSex = ViewBindings.findChildViewById(rootView, id);
      if (mRadioSex == null) {
        break missingId;
      }

      id = R.id.mTextPrefecture;
      InputEditText mTextPrefecture = ViewBindings.findChildViewById(rootView, id);
      if (mTextPrefecture == null) {
        break missingId;
      }

      id = R.id.mTogglesLicense;
      LicenseTogglesView mTogglesLicense = ViewBindings.findChildViewById(rootView, id);
      if (mTogglesLicense == null) {
        break missingId;
      }

      // The cast on rootView requires the layout root to be an AnimatedScrollView. This is checked
      // only here, after all children were found.
      return new FragmentRegisterBinding((AnimatedScrollView) rootView, mButtonNext, mEditAddress1,
          mEditAddress2, mEditEmail, mEditName1, mEditName2, mEditPassword, mEditPassword2,
          mEditTel, mInputBirthday, mRadioSex, mTextPrefecture, mTogglesLicense);
    }
    // getResourceName converts the numeric ID into a package:id/entry name, so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
