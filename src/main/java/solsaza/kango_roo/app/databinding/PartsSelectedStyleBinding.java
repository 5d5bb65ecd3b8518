/*
 * Holds typed references to a toggle row, one title and two StatusToggle views from the
 * parts_selected_style layout. inflate attaches the layout's views to the given parent and then
 * binds against that parent, so getRoot returns the caller's parent. bind can also wrap any view
 * that already holds those children. bind finds the four children in a fixed order and either
 * builds the instance or throws, naming the first one missing.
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
 * view the selected style.
 */
public final class PartsSelectedStyleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout mLayoutToggle;

  @NonNull
  public final TextView mTextTitle;

  @NonNull
  public final StatusToggle mToggleShuffleChoices;

  @NonNull
  public final StatusToggle mToggleShuffleQuestion;

  private PartsSelectedStyleBinding(@NonNull View rootView, @NonNull LinearLayout mLayoutToggle,
      @NonNull TextView mTextTitle, @NonNull StatusToggle mToggleShuffleChoices,
      @NonNull StatusToggle mToggleShuffleQuestion) {
    this.rootView = rootView;
    this.mLayoutToggle = mLayoutToggle;
    this.mTextTitle = mTextTitle;
    this.mToggleShuffleChoices = mToggleShuffleChoices;
    this.mToggleShuffleQuestion = mToggleShuffleQuestion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsSelectedStyleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with the message "parent", since the views must be attached to
    // it for bind to find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.parts_selected_style, parent);
    return bind(parent);
  }

  @NonNull
  public static PartsSelectedStyleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the ID of the missing
    // child. For example, if only the two toggles are absent, the message names
    // mToggleShuffleChoices because it is checked first.
    missingId: {
      id = R.id.mLayoutToggle;
      LinearLayout mLayoutToggle = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutToggle == null) {
        break missingId;
      }

      id = R.id.mTextTitle;
      TextView mTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle == null) {
        break missingId;
      }

      id = R.id.mToggleShuffleChoices;
      StatusToggle mToggleShuffleChoices = ViewBindings.findChildViewById(rootView, id);
      if (mToggleShuffleChoices == null) {
        break missingId;
      }

      id = R.id.mToggleShuffleQuestion;
      StatusToggle mToggleShuffleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (mToggleShuffleQuestion == null) {
        break missingId;
      }

      return new PartsSelectedStyleBinding(rootView, mLayoutToggle, mTextTitle,
          mToggleShuffleChoices, mToggleShuffleQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
