/*
 * Holds typed references to the eight views of a past-trial title row in the
 * view_trial_past_title_item layout: a score container, arrow and result images, and date, date
 * caption, score, score detail and title texts. inflate adds the layout's children into the
 * supplied parent and binds that parent, making it the root. bind looks up each child by ID in the
 * order the fields are declared and stops at the first failure, throwing with that view's resource
 * name. Only if all eight are found does it build the binding.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ViewTrialPastTitleItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as RelativeLayout, so the view with ID layout_score must be a RelativeLayout, or the
   * assignment of the generic lookup result in bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutScore;

  @NonNull
  public final ImageView mImageArrow;

  @NonNull
  public final ImageView mImageResult;

  @NonNull
  public final TextView mTextDate;

  @NonNull
  public final TextView mTextDateTitle;

  @NonNull
  public final TextView mTextScore;

  @NonNull
  public final TextView mTextScoreDetail;

  @NonNull
  public final TextView mTextTitle;

  private ViewTrialPastTitleItemBinding(@NonNull View rootView,
      @NonNull RelativeLayout layoutScore, @NonNull ImageView mImageArrow,
      @NonNull ImageView mImageResult, @NonNull TextView mTextDate,
      @NonNull TextView mTextDateTitle, @NonNull TextView mTextScore,
      @NonNull TextView mTextScoreDetail, @NonNull TextView mTextTitle) {
    this.rootView = rootView;
    this.layoutScore = layoutScore;
    this.mImageArrow = mImageArrow;
    this.mImageResult = mImageResult;
    this.mTextDate = mTextDate;
    this.mTextDateTitle = mTextDateTitle;
    this.mTextScore = mTextScore;
    this.mTextScoreDetail = mTextScoreDetail;
    this.mTextTitle = mTextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrialPastTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's children are added under parent, and bind then searches parent, so getRoot of
    // the result is the caller's own container.
    inflater.inflate(R.layout.view_trial_past_title_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTrialPastTitleItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Eight lookups in sequence. For example, if mTextScore and mTextTitle are both absent, id is
    // left at mTextScore and the message names only that view.
    missingId: {
      id = R.id.layout_score;
      RelativeLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.mImageArrow;
      ImageView mImageArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageArrow == null) {
        break missingId;
      }

      id = R.id.mImageResult;
      ImageView mImageResult = ViewBindings.findChildViewById(rootView, id);
      if (mImageResult == null) {
        break missingId;
      }

      id = R.id.mTextDate;
      TextView mTextDate = ViewBindings.findChildViewById(rootView, id);
      if (mTextDate == null) {
        break missingId;
      }

      id = R.id.mTextDateTitle;
      TextView mTextDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextDateTitle == null) {
        break missingId;
      }

      id = R.id.mTextScore;
      TextView mTextScore = ViewBindings.findChildViewById(rootView, id);
      if (mTextScore == null) {
        break missingId;
      }

      id = R.id.mTextScoreDetail;
      TextView mTextScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (mTextScoreDetail == null) {
        break missingId;
      }

      id = R.id.mTextTitle;
      TextView mTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle == null) {
        break missingId;
      }

      // All eight locals are non-null here, matching the @NonNull fields.
      return new ViewTrialPastTitleItemBinding((View) rootView, layoutScore, mImageArrow,
          mImageResult, mTextDate, mTextDateTitle, mTextScore, mTextScoreDetail, mTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
