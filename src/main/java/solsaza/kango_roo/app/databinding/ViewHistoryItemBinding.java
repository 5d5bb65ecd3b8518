/*
 * Binds a history-item layout to ten views: three images, one RelativeLayout row and six text
 * views. inflate attaches the layout to the caller's parent and then binds that parent. bind looks
 * up each id in a fixed order and calls the private constructor only once all ten are found, so
 * every public field is non-null. A missing view ends binding with a NullPointerException that
 * names its id.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ViewHistoryItemBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final  View rootView;

  @androidx.annotation.NonNull
  public final  ImageView mImageAnswerStatus;

  @androidx.annotation.NonNull
  public final  ImageView mImageType;

  /**
   * A separate image from mImageType with its own id. Both must be present for bind to succeed.
   */
  @androidx.annotation.NonNull
  public final  ImageView mImageType2;

  /**
   * The only container field; the generic lookup for it expects a RelativeLayout.
   */
  @androidx.annotation.NonNull
  public final  RelativeLayout mLayoutRow1;

  @androidx.annotation.NonNull
  public final  TextView mTextCategory3;

  @androidx.annotation.NonNull
  public final  TextView mTextDate;

  @androidx.annotation.NonNull
  public final  TextView mTextNumber;

  @androidx.annotation.NonNull
  public final  TextView mTextQuestion;

  @androidx.annotation.NonNull
  public final  TextView mTextScore;

  @androidx.annotation.NonNull
  public final  TextView mTextYear;

  /**
   * Private so that instances come only from bind, which passes the ten views in the order it
   * finds them.
   */
  private  ViewHistoryItemBinding(@androidx.annotation.NonNull  View rootView,
      @androidx.annotation.NonNull  ImageView mImageAnswerStatus,
      @androidx.annotation.NonNull  ImageView mImageType,
      @androidx.annotation.NonNull  ImageView mImageType2,
      @androidx.annotation.NonNull  RelativeLayout mLayoutRow1,
      @androidx.annotation.NonNull  TextView mTextCategory3,
      @androidx.annotation.NonNull  TextView mTextDate,
      @androidx.annotation.NonNull  TextView mTextNumber,
      @androidx.annotation.NonNull  TextView mTextQuestion,
      @androidx.annotation.NonNull  TextView mTextScore,
      @androidx.annotation.NonNull  TextView mTextYear) {
    this.rootView = rootView;
    this.mImageAnswerStatus = mImageAnswerStatus;
    this.mImageType = mImageType;
    this.mImageType2 = mImageType2;
    this.mLayoutRow1 = mLayoutRow1;
    this.mTextCategory3 = mTextCategory3;
    this.mTextDate = mTextDate;
    this.mTextNumber = mTextNumber;
    this.mTextQuestion = mTextQuestion;
    this.mTextScore = mTextScore;
    this.mTextYear = mTextYear;
  }

  @Override
  @androidx.annotation.NonNull
  public  View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewHistoryItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // A null parent passes the annotation unchecked at run time, so it is stopped here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated children go into parent, which bind then treats as the root.
    inflater.inflate(R.layout.view_history_item, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewHistoryItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checked first, so if the status image and any later view are both missing, the status
      // image's id is reported.
      id = R.id.mImageAnswerStatus;
      ImageView mImageAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (mImageAnswerStatus == null) {
        break missingId;
      }

      id = R.id.mImageType;
      ImageView mImageType = ViewBindings.findChildViewById(rootView, id);
      if (mImageType == null) {
        break missingId;
      }

      id = R.id.mImageType2;
      ImageView mImageType2 = ViewBindings.findChildViewById(rootView, id);
      if (mImageType2 == null) {
        break missingId;
      }

      id = R.id.mLayoutRow1;
      // The RelativeLayout type is applied at this assignment by the generic lookup. A view with
      // this id but another type throws ClassCastException rather than being treated as missing.
      RelativeLayout mLayoutRow1 = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutRow1 == null) {
        break missingId;
      }

      id = R.id.mTextCategory3;
      TextView mTextCategory3 = ViewBindings.findChildViewById(rootView, id);
      if (mTextCategory3 == null) {
        break missingId;
      }

      id = R.id.mTextDate;
      TextView mTextDate = ViewBindings.findChildViewById(rootView, id);
      if (mTextDate == null) {
        break missingId;
      }

      id = R.id.mTextNumber;
      TextView mTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTextNumber == null) {
        break missingId;
      }

      id = R.id.mTextQuestion;
      TextView mTextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (mTextQuestion == null) {
        break missingId;
      }

      id = R.id.mTextScore;
      TextView mTextScore = ViewBindings.findChildViewById(rootView, id);
      if (mTextScore == null) {
        break missingId;
      }

      // Last in the order, so its id is reported only when every earlier lookup has succeeded.
      id = R.id.mTextYear;
      TextView mTextYear = ViewBindings.findChildViewById(rootView, id);
      if (mTextYear == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new ViewHistoryItemBinding(rootView, mImageAnswerStatus, mImageType, mImageType2,
          mLayoutRow1, mTextCategory3, mTextDate, mTextNumber, mTextQuestion, mTextScore, mTextYear);
    }
    // id keeps the value of the failed lookup. For example, a missing date text is reported by the
    // resource name of R.id.mTextDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
