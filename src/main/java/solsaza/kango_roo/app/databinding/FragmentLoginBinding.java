/*
 * Binds the fragment_login layout: three buttons, two InputEditText fields and a TextView under an
 * AnimatedScrollView root. Either inflate overload inflates the layout and passes the root to
 * bind. bind finds the six children in a fixed order and hands them to the private constructor. A
 * missing child stops bind with an exception naming it, so a returned binding never has an unset
 * field.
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
import solsaza.kango_roo.app.view.AnimatedScrollView;
import solsaza.kango_roo.app.view.InputEditText;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final Button mButtonFaq;

  @NonNull
  public final Button mButtonLogin;

  @NonNull
  public final Button mButtonResetPassword;

  /**
   * Typed as the custom InputEditText, so the lookup under mEditEmail must find that class; a
   * plain EditText there fails the cast in bind.
   */
  @NonNull
  public final InputEditText mEditEmail;

  @NonNull
  public final InputEditText mEditPassword;

  @NonNull
  public final TextView mTextDescription;

  /**
   * Private; bind is the only caller shown, and it passes the six children in lookup order.
   */
  private FragmentLoginBinding(@NonNull AnimatedScrollView rootView, @NonNull Button mButtonFaq,
      @NonNull Button mButtonLogin, @NonNull Button mButtonResetPassword,
      @NonNull InputEditText mEditEmail, @NonNull InputEditText mEditPassword,
      @NonNull TextView mTextDescription) {
    this.rootView = rootView;
    this.mButtonFaq = mButtonFaq;
    this.mButtonLogin = mButtonLogin;
    this.mButtonResetPassword = mButtonResetPassword;
    this.mEditEmail = mEditEmail;
    this.mEditPassword = mEditPassword;
    this.mTextDescription = mTextDescription;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is not attached.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; the addView below attaches, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Labeled block: a failed lookup breaks past the return, leaving id at the ID that failed for
    // the throw below.
    missingId: {
      id = R.id.mButtonFaq;
      Button mButtonFaq = ViewBindings.findChildViewById(rootView, id);
      if (mButtonFaq == null) {
        break missingId;
      }

      id = R.id.mButtonLogin;
      Button mButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (mButtonLogin == null) {
        break missingId;
      }

      id = R.id.mButtonResetPassword;
      Button mButtonResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (mButtonResetPassword == null) {
        break missingId;
      }

      id = R.id.mEditEmail;
      InputEditText mEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (mEditEmail == null) {
        break missingId;
      }

      id = R.id.mEditPassword;
      InputEditText mEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (mEditPassword == null) {
        break missingId;
      }

      id = R.id.mTextDescription;
      TextView mTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (mTextDescription == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not an AnimatedScrollView.
      return new FragmentLoginBinding((AnimatedScrollView) rootView, mButtonFaq, mButtonLogin,
          mButtonResetPassword, mEditEmail, mEditPassword, mTextDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
