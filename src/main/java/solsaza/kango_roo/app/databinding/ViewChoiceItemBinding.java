/*
 * Binds the choice-item layout to its single choice text view. inflate adds the layout's views
 * straight into the caller's container and then binds that container, so getRoot returns the
 * parent that was passed in, not a separate item view.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ViewChoiceItemBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final  View rootView;

  @androidx.annotation.NonNull
  public final  TextView mTextChoice;

  private  ViewChoiceItemBinding(@androidx.annotation.NonNull  View rootView,
      @androidx.annotation.NonNull  TextView mTextChoice) {
    this.rootView = rootView;
    this.mTextChoice = mTextChoice;
  }

  @Override
  @androidx.annotation.NonNull
  public  View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewChoiceItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent fails here with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument call attaches the inflated views to parent, and bind then searches parent
    // for the child.
    inflater.inflate(R.layout.view_choice_item, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewChoiceItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mTextChoice;
      TextView mTextChoice = ViewBindings.findChildViewById(rootView, id);
      if (mTextChoice == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds, so mTextChoice is never null in a built binding.
      return new ViewChoiceItemBinding(rootView, mTextChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
