/*
 * Gives typed access to the eleven child views of the dialog_point_help layout plus its
 * RelativeLayout root. The inflate overloads create the tree and pass its root to bind. bind
 * fetches each child by id in declaration order and stops at the first one that is absent,
 * reporting it by resource name. Otherwise it fills every final field at once, and the holder
 * keeps no other state.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class DialogPointHelpBinding implements ViewBinding {
  /**
   * Returned by getRoot(). Unlike the other fields it is private, and it comes from casting the
   * view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button mButtonClose;

  @NonNull
  public final Button mButtonLogin;

  @NonNull
  public final Button mButtonPointDescription;

  /**
   * Declared as View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View mDivider;

  @NonNull
  public final LinearLayout mLayoutChallengeHelp;

  @NonNull
  public final TextView mTextDetail1;

  @NonNull
  public final TextView mTextDetail2;

  @NonNull
  public final TextView mTextPoint;

  @NonNull
  public final TextView mTextPointDetail;

  @NonNull
  public final TextView mTextTitle;

  @NonNull
  public final Space space;

  /**
   * Private: instances come only from bind, which passes views already checked for null.
   */
  private DialogPointHelpBinding(@NonNull RelativeLayout rootView, @NonNull Button mButtonClose,
      @NonNull Button mButtonLogin, @NonNull Button mButtonPointDescription,
      @NonNull View mDivider, @NonNull LinearLayout mLayoutChallengeHelp,
      @NonNull TextView mTextDetail1, @NonNull TextView mTextDetail2,
      @NonNull TextView mTextPoint, @NonNull TextView mTextPointDetail,
      @NonNull TextView mTextTitle, @NonNull Space space) {
    this.rootView = rootView;
    this.mButtonClose = mButtonClose;
    this.mButtonLogin = mButtonLogin;
    this.mButtonPointDescription = mButtonPointDescription;
    this.mDivider = mDivider;
    this.mLayoutChallengeHelp = mLayoutChallengeHelp;
    this.mTextDetail1 = mTextDetail1;
    this.mTextDetail2 = mTextDetail2;
    this.mTextPoint = mTextPoint;
    this.mTextPointDetail = mTextPointDetail;
    this.mTextTitle = mTextTitle;
    this.space = space;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but the real parent still lets the inflater build layout params
    // suited to that parent.
    View root = inflater.inflate(R.layout.dialog_point_help, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so on a break id names exactly the view that was
    // missing. Example: if mTextDetail1 is absent, the five earlier lookups succeed, id equals
    // R.id.mTextDetail1 when the break runs, and the later lookups never happen.
    missingId: {
      id = R.id.mButtonClose;
      // findChildViewById searches the views beneath rootView; null means no such view was found
      // there.
      Button mButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (mButtonClose == null) {
        break missingId;
      }

      id = R.id.mButtonLogin;
      Button mButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (mButtonLogin == null) {
        break missingId;
      }

      id = R.id.mButtonPointDescription;
      Button mButtonPointDescription = ViewBindings.findChildViewById(rootView, id);
      if (mButtonPointDescription == null) {
        break missingId;
      }

      id = R.id.mDivider;
      View mDivider = ViewBindings.findChildViewById(rootView, id);
      if (mDivider == null) {
        break missingId;
      }

      id = R.id.mLayoutChallengeHelp;
      LinearLayout mLayoutChallengeHelp = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutChallengeHelp == null) {
        break missingId;
      }

      id = R.id.mTextDetail1;
      TextView mTextDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (mTextDetail1 == null) {
        break missingId;
      }

      id = R.id.mTextDetail2;
      TextView mTextDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (mTextDetail2 == null) {
        break missingId;
      }

      id = R.id.mTextPoint;
      TextView mTextPoint = ViewBindings.findChildViewById(rootView, id);
      if (mTextPoint == null) {
        break missingId;
      }

      id = R.id.mTextPointDetail;
      TextView mTextPointDetail = ViewBindings.findChildViewById(rootView, id);
      if (mTextPointDetail == null) {
        break missingId;
      }

      id = R.id.mTextTitle;
      TextView mTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views. The root cast still throws
      // ClassCastException if the root is not a RelativeLayout.
      return new DialogPointHelpBinding((RelativeLayout) rootView, mButtonClose, mButtonLogin,
          mButtonPointDescription, mDivider, mLayoutChallengeHelp, mTextDetail1, mTextDetail2,
          mTextPoint, mTextPointDetail, mTextTitle, space);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
