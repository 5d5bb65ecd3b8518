/*
 * Binds the five text views of the exam status layout. There is no separate root: inflate adds the
 * layout straight into a caller's parent, and that parent becomes the root that bind searches and
 * getRoot returns. bind checks the views in field order and throws, naming the id, at the first
 * one it cannot find.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class PartsExamStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mTextGeneralNumber;

  @NonNull
  public final TextView mTextGeneralScore;

  @NonNull
  public final TextView mTextRequiredNumber;

  @NonNull
  public final TextView mTextRequiredScore;

  @NonNull
  public final TextView mTextYear;

  private PartsExamStatusBinding(@NonNull View rootView, @NonNull TextView mTextGeneralNumber,
      @NonNull TextView mTextGeneralScore, @NonNull TextView mTextRequiredNumber,
      @NonNull TextView mTextRequiredScore, @NonNull TextView mTextYear) {
    this.rootView = rootView;
    this.mTextGeneralNumber = mTextGeneralNumber;
    this.mTextGeneralScore = mTextGeneralScore;
    this.mTextRequiredNumber = mTextRequiredNumber;
    this.mTextRequiredScore = mTextRequiredScore;
    this.mTextYear = mTextYear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsExamStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the parent is both where the views go and
    // the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate root is kept,
    // and binding then searches parent for the five ids.
    inflater.inflate(R.layout.parts_exam_status, parent);
    return bind(parent);
  }

  @NonNull
  public static PartsExamStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is set before its lookup, so a break leaves the failed id for the message below. If
    // both mTextGeneralScore and mTextYear are absent, mTextGeneralScore is reported.
    missingId: {
      id = R.id.mTextGeneralNumber;
      TextView mTextGeneralNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTextGeneralNumber == null) {
        break missingId;
      }

      id = R.id.mTextGeneralScore;
      TextView mTextGeneralScore = ViewBindings.findChildViewById(rootView, id);
      if (mTextGeneralScore == null) {
        break missingId;
      }

      id = R.id.mTextRequiredNumber;
      TextView mTextRequiredNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTextRequiredNumber == null) {
        break missingId;
      }

      id = R.id.mTextRequiredScore;
      TextView mTextRequiredScore = ViewBindings.findChildViewById(rootView, id);
      if (mTextRequiredScore == null) {
        break missingId;
      }

      id = R.id.mTextYear;
      TextView mTextYear = ViewBindings.findChildViewById(rootView, id);
      if (mTextYear == null) {
        break missingId;
      }

      // No cast is needed here: the root is kept as the View it arrived as.
      return new PartsExamStatusBinding(rootView, mTextGeneralNumber, mTextGeneralScore,
          mTextRequiredNumber, mTextRequiredScore, mTextYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
