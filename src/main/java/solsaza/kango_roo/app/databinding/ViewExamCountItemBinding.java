/*
 * Binds an exam-count item layout to twelve views: one RelativeLayout and eleven TextViews.
 * inflate adds the layout to a caller's parent and binds that parent. bind searches the root for
 * each id in turn and calls the private constructor only after every lookup succeeds. Code holding
 * a binding can therefore use any public field without a null check, and a layout missing any of
 * these ids fails when it is bound, not later.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ViewExamCountItemBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final  View rootView;

  /**
   * The only container among the bound views; every other field is a TextView.
   */
  @androidx.annotation.NonNull
  public final  RelativeLayout mLayoutScore;

  @androidx.annotation.NonNull
  public final  TextView mTextCorrectRate;

  @androidx.annotation.NonNull
  public final  TextView mTextCorrectRateTitle;

  @androidx.annotation.NonNull
  public final  TextView mTextGeneral;

  @androidx.annotation.NonNull
  public final  TextView mTextQuestion;

  @androidx.annotation.NonNull
  public final  TextView mTextRequired;

  @androidx.annotation.NonNull
  public final  TextView mTextYear;

  @androidx.annotation.NonNull
  public final  TextView slash;

  /**
   * Ids written in snake_case are exposed under camelCase names, so R.id.text_general becomes
   * textGeneral, while ids already in camelCase keep their names.
   */
  @androidx.annotation.NonNull
  public final  TextView textGeneral;

  @androidx.annotation.NonNull
  public final  TextView textGeneralDummy;

  @androidx.annotation.NonNull
  public final  TextView textRequired;

  @androidx.annotation.NonNull
  public final  TextView textRequiredDummy;

  /**
   * Private so that instances come only from bind, which passes all twelve views in the same order
   * it finds them.
   */
  private  ViewExamCountItemBinding(@androidx.annotation.NonNull  View rootView,
      @androidx.annotation.NonNull  RelativeLayout mLayoutScore,
      @androidx.annotation.NonNull  TextView mTextCorrectRate,
      @androidx.annotation.NonNull  TextView mTextCorrectRateTitle,
      @androidx.annotation.NonNull  TextView mTextGeneral,
      @androidx.annotation.NonNull  TextView mTextQuestion,
      @androidx.annotation.NonNull  TextView mTextRequired,
      @androidx.annotation.NonNull  TextView mTextYear,
      @androidx.annotation.NonNull  TextView slash,
      @androidx.annotation.NonNull  TextView textGeneral,
      @androidx.annotation.NonNull  TextView textGeneralDummy,
      @androidx.annotation.NonNull  TextView textRequired,
      @androidx.annotation.NonNull  TextView textRequiredDummy) {
    this.rootView = rootView;
    this.mLayoutScore = mLayoutScore;
    this.mTextCorrectRate = mTextCorrectRate;
    this.mTextCorrectRateTitle = mTextCorrectRateTitle;
    this.mTextGeneral = mTextGeneral;
    this.mTextQuestion = mTextQuestion;
    this.mTextRequired = mTextRequired;
    this.mTextYear = mTextYear;
    this.slash = slash;
    this.textGeneral = textGeneral;
    this.textGeneralDummy = textGeneralDummy;
    this.textRequired = textRequired;
    this.textRequiredDummy = textRequiredDummy;
  }

  @Override
  @androidx.annotation.NonNull
  public  View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewExamCountItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // Java callers are not bound by the NonNull annotation; a null parent stops here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the inflated children to parent, and the binding's root is parent itself.
    inflater.inflate(R.layout.view_exam_count_item, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewExamCountItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup leaves id set to the missing view and breaks out of this block, skipping
    // the return and going to the throw below.
    missingId: {
      id = R.id.mLayoutScore;
      // The RelativeLayout type comes from this assignment because findChildViewById is generic. A
      // view with this id but another type throws ClassCastException instead of returning null.
      RelativeLayout mLayoutScore = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutScore == null) {
        break missingId;
      }

      id = R.id.mTextCorrectRate;
      TextView mTextCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrectRate == null) {
        break missingId;
      }

      id = R.id.mTextCorrectRateTitle;
      TextView mTextCorrectRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextCorrectRateTitle == null) {
        break missingId;
      }

      id = R.id.mTextGeneral;
      TextView mTextGeneral = ViewBindings.findChildViewById(rootView, id);
      if (mTextGeneral == null) {
        break missingId;
      }

      id = R.id.mTextQuestion;
      TextView mTextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (mTextQuestion == null) {
        break missingId;
      }

      id = R.id.mTextRequired;
      TextView mTextRequired = ViewBindings.findChildViewById(rootView, id);
      if (mTextRequired == null) {
        break missingId;
      }

      id = R.id.mTextYear;
      TextView mTextYear = ViewBindings.findChildViewById(rootView, id);
      if (mTextYear == null) {
        break missingId;
      }

      // Lookups follow the field order. If both slash and text_general are missing, slash is
      // reported, because its break comes first.
      id = R.id.slash;
      TextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      // The id uses snake_case while the field is textGeneral. Renaming either one means renaming
      // the other.
      id = R.id.text_general;
      TextView textGeneral = ViewBindings.findChildViewById(rootView, id);
      if (textGeneral == null) {
        break missingId;
      }

      id = R.id.text_general_dummy;
      TextView textGeneralDummy = ViewBindings.findChildViewById(rootView, id);
      if (textGeneralDummy == null) {
        break missingId;
      }

      id = R.id.text_required;
      TextView textRequired = ViewBindings.findChildViewById(rootView, id);
      if (textRequired == null) {
        break missingId;
      }

      id = R.id.text_required_dummy;
      TextView textRequiredDummy = ViewBindings.findChildViewById(rootView, id);
      if (textRequiredDummy == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ViewExamCountItemBinding(rootView, mLayoutScore, mTextCorrectRate,
          mTextCorrectRateTitle, mTextGeneral, mTextQuestion, mTextRequired, mTextYear, slash,
          textGeneral, textGeneralDummy, textRequired, textRequiredDummy);
    }
    // getResourceName turns the stored id into a package:id/name string. For example, a missing
    // text_required_dummy is reported by that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
