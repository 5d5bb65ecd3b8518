/*
 * Holds typed references to three icons, a date container, and four text views from the
 * parts_selected_trial layout. inflate attaches the layout's views to the caller's parent and
 * binds against that parent, so the parent is the root returned by getRoot. bind searches for the
 * eight children in a fixed order, images first and the title last. It builds the binding only
 * when every one is present; otherwise it throws, naming the first ID not found.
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

/**
 * Unchanging once built: every child reference is final and has been checked for null by bind
 * before the private constructor runs.
 */
public final class PartsSelectedTrialBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageDate;

  @NonNull
  public final ImageView imageQuestionCount;

  @NonNull
  public final ImageView imageTimeLimit;

  @NonNull
  public final RelativeLayout layoutDate;

  @NonNull
  public final TextView mTextDate;

  @NonNull
  public final TextView mTextQuestionCount;

  @NonNull
  public final TextView mTextTimeLimit;

  @NonNull
  public final TextView mTextTitle;

  private PartsSelectedTrialBinding(@NonNull View rootView, @NonNull ImageView imageDate,
      @NonNull ImageView imageQuestionCount, @NonNull ImageView imageTimeLimit,
      @NonNull RelativeLayout layoutDate, @NonNull TextView mTextDate,
      @NonNull TextView mTextQuestionCount, @NonNull TextView mTextTimeLimit,
      @NonNull TextView mTextTitle) {
    this.rootView = rootView;
    this.imageDate = imageDate;
    this.imageQuestionCount = imageQuestionCount;
    this.imageTimeLimit = imageTimeLimit;
    this.layoutDate = layoutDate;
    this.mTextDate = mTextDate;
    this.mTextQuestionCount = mTextQuestionCount;
    this.mTextTimeLimit = mTextTimeLimit;
    this.mTextTitle = mTextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsSelectedTrialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException carrying "parent", before any layout
    // is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.parts_selected_trial, parent);
    return bind(parent);
  }

  @NonNull
  public static PartsSelectedTrialBinding bind(@NonNull View rootView) {
    int id;
    // The resource IDs here mix snake_case names such as image_date with camel-case ones such as
    // mTextDate, while every field is camel-case, so a lookup must use the name from R.id, not the
    // field name. Setting id before each lookup lets the code after this block report exactly
    // which lookup failed.
    missingId: {
      id = R.id.image_date;
      ImageView imageDate = ViewBindings.findChildViewById(rootView, id);
      if (imageDate == null) {
        break missingId;
      }

      id = R.id.image_question_count;
      ImageView imageQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (imageQuestionCount == null) {
        break missingId;
      }

      id = R.id.image_time_limit;
      ImageView imageTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (imageTimeLimit == null) {
        break missingId;
      }

      id = R.id.layout_date;
      RelativeLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.mTextDate;
      TextView mTextDate = ViewBindings.findChildViewById(rootView, id);
      if (mTextDate == null) {
        break missingId;
      }

      id = R.id.mTextQuestionCount;
      TextView mTextQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (mTextQuestionCount == null) {
        break missingId;
      }

      id = R.id.mTextTimeLimit;
      TextView mTextTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (mTextTimeLimit == null) {
        break missingId;
      }

      id = R.id.mTextTitle;
      TextView mTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle == null) {
        break missingId;
      }

      return new PartsSelectedTrialBinding(rootView, imageDate, imageQuestionCount, imageTimeLimit,
          layoutDate, mTextDate, mTextQuestionCount, mTextTimeLimit, mTextTitle);
    }
    // Example: if layout_date is absent, id equals R.id.layout_date, and the exception reads
    // "Missing required view with ID: " followed by that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
