/*
 * Binds the fragment_register2 layout, whose root is an AnimatedScrollView, and exposes its
 * required button, text views and InputEditText inputs as typed final fields. Both inflate forms
 * create the tree and hand it to bind. Bind looks up each child by ID in field order and
 * constructs the binding only when all seven are present. A missing child stops bind with a
 * NullPointerException naming that child's resource, so returned instances never hold null fields.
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

public final class FragmentRegister2Binding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final Button mButtonRegister;

  @NonNull
  public final InputEditText mEditNickname;

  @NonNull
  public final InputEditText mTextGraduationYear;

  @NonNull
  public final TextView mTextGraduationYearError;

  @NonNull
  public final InputEditText mTextScholarship;

  @NonNull
  public final TextView mTextUserPolicy;

  @NonNull
  public final InputEditText mTextWorkingTermForScholarship;

  private FragmentRegister2Binding(@NonNull AnimatedScrollView rootView,
      @NonNull Button mButtonRegister, @NonNull InputEditText mEditNickname,
      @NonNull InputEditText mTextGraduationYear, @NonNull TextView mTextGraduationYearError,
      @NonNull InputEditText mTextScholarship, @NonNull TextView mTextUserPolicy,
      @NonNull InputEditText mTextWorkingTermForScholarship) {
    this.rootView = rootView;
    this.mButtonRegister = mButtonRegister;
    this.mEditNickname = mEditNickname;
    this.mTextGraduationYear = mTextGraduationYear;
    this.mTextGraduationYearError = mTextGraduationYearError;
    this.mTextScholarship = mTextScholarship;
    this.mTextUserPolicy = mTextUserPolicy;
    this.mTextWorkingTermForScholarship = mTextWorkingTermForScholarship;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegister2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without parent-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater. Passing true for
    // attachToParent with a null parent would therefore fail there.
    View root = inflater.inflate(R.layout.fragment_register2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegister2Binding bind(@NonNull View rootView) {
    // Records the ID being sought, so the failure path can name it.
    int id;
    missingId: {
      id = R.id.mButtonRegister;
      Button mButtonRegister = ViewBindings.findChildViewById(rootView, id);
      if (mButtonRegister == null) {
        break missingId;
      }

      id = R.id.mEditNickname;
      InputEditText mEditNickname = ViewBindings.findChildViewById(rootView, id);
      if (mEditNickname == null) {
        break missingId;
      }

      id = R.id.mTextGraduationYear;
      // This is a typed lookup: the found view is cast to InputEditText on assignment. A different
      // widget under this ID throws ClassCastException instead of breaking out.
      InputEditText mTextGraduationYear = ViewBindings.findChildViewById(rootView, id);
      if (mTextGraduationYear == null) {
        break missingId;
      }

      id = R.id.mTextGraduationYearError;
      TextView mTextGraduationYearError = ViewBindings.findChildViewById(rootView, id);
      if (mTextGraduationYearError == null) {
        break missingId;
      }

      id = R.id.mTextScholarship;
      InputEditText mTextScholarship = ViewBindings.findChildViewById(rootView, id);
      if (mTextScholarship == null) {
        break missingId;
      }

      id = R.id.mTextUserPolicy;
      TextView mTextUserPolicy = ViewBindings.findChildViewById(rootView, id);
      if (mTextUserPolicy == null) {
        break missingId;
      }

      id = R.id.mTextWorkingTermForScholarship;
      InputEditText mTextWorkingTermForScholarship = ViewBindings.findChildViewById(rootView, id);
      if (mTextWorkingTermForScholarship == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views. The cast assumes an
      // AnimatedScrollView root.
      return new FragmentRegister2Binding((AnimatedScrollView) rootView, mButtonRegister,
          mEditNickname, mTextGraduationYear, mTextGraduationYearError, mTextScholarship,
          mTextUserPolicy, mTextWorkingTermForScholarship);
    }
    // For example, if only mTextUserPolicy is missing, the first five lookups pass, id holds
    // R.id.mTextUserPolicy, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
