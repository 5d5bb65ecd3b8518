/*
 * Gives typed access to the views of the fragment_about_explanation layout, whose root is the
 * app's AnimatedScrollView. The inflate overloads create the tree and pass its root to bind. bind
 * looks up two buttons and three NoWrapTextView messages in a fixed order, then builds the
 * immutable holder. The first view not found ends bind with a NullPointerException carrying its
 * resource name, and later views are not looked up.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;
import solsaza.kango_roo.app.view.NoWrapTextView;

public final class FragmentAboutExplanationBinding implements ViewBinding {
  /**
   * The scroll view at the top of the layout; getRoot() returns it with its own type rather than
   * as a plain View.
   */
  @NonNull
  private final AnimatedScrollView rootView;

  @NonNull
  public final Button mButtonBook;

  @NonNull
  public final Button mButtonEmail;

  @NonNull
  public final NoWrapTextView mTextMessage1;

  @NonNull
  public final NoWrapTextView mTextMessage2;

  @NonNull
  public final NoWrapTextView mTextMessage3;

  private FragmentAboutExplanationBinding(@NonNull AnimatedScrollView rootView,
      @NonNull Button mButtonBook, @NonNull Button mButtonEmail,
      @NonNull NoWrapTextView mTextMessage1, @NonNull NoWrapTextView mTextMessage2,
      @NonNull NoWrapTextView mTextMessage3) {
    this.rootView = rootView;
    this.mButtonBook = mButtonBook;
    this.mButtonEmail = mButtonEmail;
    this.mTextMessage1 = mTextMessage1;
    this.mTextMessage2 = mTextMessage2;
    this.mTextMessage3 = mTextMessage3;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_explanation, parent, false);
    // True here needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutExplanationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. If mTextMessage2 is missing, mButtonBook, mButtonEmail and
    // mTextMessage1 are found, id is left at R.id.mTextMessage2, and the exception names that id.
    // mTextMessage3 is never searched.
    missingId: {
      id = R.id.mButtonBook;
      Button mButtonBook = ViewBindings.findChildViewById(rootView, id);
      if (mButtonBook == null) {
        break missingId;
      }

      id = R.id.mButtonEmail;
      Button mButtonEmail = ViewBindings.findChildViewById(rootView, id);
      if (mButtonEmail == null) {
        break missingId;
      }

      id = R.id.mTextMessage1;
      NoWrapTextView mTextMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (mTextMessage1 == null) {
        break missingId;
      }

      id = R.id.mTextMessage2;
      NoWrapTextView mTextMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (mTextMessage2 == null) {
        break missingId;
      }

      id = R.id.mTextMessage3;
      NoWrapTextView mTextMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (mTextMessage3 == null) {
        break missingId;
      }

      // The cast of the root to AnimatedScrollView throws ClassCastException if the layout root is
      // another class.
      return new FragmentAboutExplanationBinding((AnimatedScrollView) rootView, mButtonBook,
          mButtonEmail, mTextMessage1, mTextMessage2, mTextMessage3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
