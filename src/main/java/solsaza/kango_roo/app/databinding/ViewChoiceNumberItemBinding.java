/*
 * Binds the numbered-choice layout to its choice and number text views. inflate puts the layout
 * into the caller's parent and binds that parent. bind builds an instance only after both children
 * are found, so the root is the parent or the view given to bind, and both fields are non-null.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ViewChoiceNumberItemBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final  View rootView;

  @androidx.annotation.NonNull
  public final  TextView mTextChoice;

  @androidx.annotation.NonNull
  public final  TextView mTextNumber;

  private  ViewChoiceNumberItemBinding(@androidx.annotation.NonNull  View rootView,
      @androidx.annotation.NonNull  TextView mTextChoice,
      @androidx.annotation.NonNull  TextView mTextNumber) {
    this.rootView = rootView;
    this.mTextChoice = mTextChoice;
    this.mTextNumber = mTextNumber;
  }

  @Override
  @androidx.annotation.NonNull
  public  View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewChoiceNumberItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // Java callers can pass null despite the annotation; this check reports it as "parent" before
    // the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_choice_number_item, parent);
    // Binding the parent means the lookups run over the whole container, including any children it
    // held before this call.
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewChoiceNumberItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mTextChoice;
      TextView mTextChoice = ViewBindings.findChildViewById(rootView, id);
      if (mTextChoice == null) {
        break missingId;
      }

      // Checked second, so when both views are missing the error names mTextChoice, because the
      // first break ends the block.
      id = R.id.mTextNumber;
      TextView mTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTextNumber == null) {
        break missingId;
      }

      return new ViewChoiceNumberItemBinding(rootView, mTextChoice, mTextNumber);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    // Resources are read only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
