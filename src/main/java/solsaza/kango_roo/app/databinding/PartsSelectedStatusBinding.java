/*
 * Holds typed references to two title texts, a toggle row, a select-status title and four
 * StatusToggle views from the parts_selected_status layout. inflate adds the layout's views
 * straight into the caller's parent and then passes that parent to bind, so the parent itself
 * becomes the root. bind can also wrap any view that already contains those children. bind looks
 * up each child by ID in a fixed order and builds the instance only when all eight are found;
 * otherwise it throws, naming the first one missing.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.StatusToggle;

/**
 * view the selected status.
 */
public final class PartsSelectedStatusBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the caller's parent, not a view made from the
   * layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout mLayoutToggle;

  @NonNull
  public final TextView mTextTitle1;

  @NonNull
  public final TextView mTextTitle2;

  @NonNull
  public final TextView mTextTitleSelectStatus;

  @NonNull
  public final StatusToggle mTogglePerfect;

  @NonNull
  public final StatusToggle mToggleReview;

  @NonNull
  public final StatusToggle mToggleSituation;

  @NonNull
  public final StatusToggle mToggleUnanswered;

  private PartsSelectedStatusBinding(@NonNull View rootView, @NonNull LinearLayout mLayoutToggle,
      @NonNull TextView mTextTitle1, @NonNull TextView mTextTitle2,
      @NonNull TextView mTextTitleSelectStatus, @NonNull StatusToggle mTogglePerfect,
      @NonNull StatusToggle mToggleReview, @NonNull StatusToggle mToggleSituation,
      @NonNull StatusToggle mToggleUnanswered) {
    this.rootView = rootView;
    this.mLayoutToggle = mLayoutToggle;
    this.mTextTitle1 = mTextTitle1;
    this.mTextTitle2 = mTextTitle2;
    this.mTextTitleSelectStatus = mTextTitleSelectStatus;
    this.mTogglePerfect = mTogglePerfect;
    this.mToggleReview = mToggleReview;
    this.mToggleSituation = mToggleSituation;
    this.mToggleUnanswered = mToggleUnanswered;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a non-null parent, because the layout's views are attached to it and it serves as the
   * root for bind. A null parent throws NullPointerException with the message "parent" before
   * anything is inflated.
   */
  @NonNull
  public static PartsSelectedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. That is
    // why bind receives parent rather than the value this call returns.
    inflater.inflate(R.layout.parts_selected_status, parent);
    return bind(parent);
  }

  @NonNull
  public static PartsSelectedStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id at the first
    // child not found. For example, if mTextTitle2 is absent, the search stops there and the
    // message names mTextTitle2 even if later toggles are also absent.
    missingId: {
      id = R.id.mLayoutToggle;
      LinearLayout mLayoutToggle = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutToggle == null) {
        break missingId;
      }

      id = R.id.mTextTitle1;
      TextView mTextTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle1 == null) {
        break missingId;
      }

      id = R.id.mTextTitle2;
      TextView mTextTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle2 == null) {
        break missingId;
      }

      id = R.id.mTextTitleSelectStatus;
      TextView mTextTitleSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitleSelectStatus == null) {
        break missingId;
      }

      id = R.id.mTogglePerfect;
      StatusToggle mTogglePerfect = ViewBindings.findChildViewById(rootView, id);
      if (mTogglePerfect == null) {
        break missingId;
      }

      id = R.id.mToggleReview;
      StatusToggle mToggleReview = ViewBindings.findChildViewById(rootView, id);
      if (mToggleReview == null) {
        break missingId;
      }

      id = R.id.mToggleSituation;
      StatusToggle mToggleSituation = ViewBindings.findChildViewById(rootView, id);
      if (mToggleSituation == null) {
        break missingId;
      }

      id = R.id.mToggleUnanswered;
      StatusToggle mToggleUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (mToggleUnanswered == null) {
        break missingId;
      }

      return new PartsSelectedStatusBinding(rootView, mLayoutToggle, mTextTitle1, mTextTitle2,
          mTextTitleSelectStatus, mTogglePerfect, mToggleReview, mToggleSituation,
          mToggleUnanswered);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
