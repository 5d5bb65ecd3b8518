/*
 * Binds the reset-password layout fragment_reset_password: the send button, email input and
 * description text are found by id under the root and kept with it in one holder of final fields.
 * Both inflate overloads end in bind, so every instance passes the same checks. A layout missing
 * any of the three views yields an exception instead of a holder.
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

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final Button mButtonSend;

  @NonNull
  public final InputEditText mEditEmail;

  @NonNull
  public final TextView mTextDescription;

  private FragmentResetPasswordBinding(@NonNull AnimatedScrollView rootView,
      @NonNull Button mButtonSend, @NonNull InputEditText mEditEmail,
      @NonNull TextView mTextDescription) {
    this.rootView = rootView;
    this.mButtonSend = mButtonSend;
    this.mEditEmail = mEditEmail;
    this.mTextDescription = mTextDescription;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent, and bind can cast it. The parent only supplies layout params, and attaching
    // is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.mButtonSend;
      Button mButtonSend = ViewBindings.findChildViewById(rootView, id);
      if (mButtonSend == null) {
        break missingId;
      }

      id = R.id.mEditEmail;
      InputEditText mEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (mEditEmail == null) {
        break missingId;
      }

      id = R.id.mTextDescription;
      TextView mTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (mTextDescription == null) {
        break missingId;
      }

      // The root is cast, not searched, so rootView itself must be the AnimatedScrollView. A
      // different root type throws ClassCastException here, even after all three children were
      // found.
      return new FragmentResetPasswordBinding((AnimatedScrollView) rootView, mButtonSend,
          mEditEmail, mTextDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
