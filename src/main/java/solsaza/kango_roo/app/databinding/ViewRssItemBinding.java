/*
 * Gives typed access to the badge image, date text and title text of the view_rss_item layout.
 * inflate places the layout's children directly inside the supplied parent and binds against that
 * parent, so getRoot returns the parent. bind resolves the three views in a fixed order and fails
 * on the first one not found.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ViewRssItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView mImageBadge;

  @NonNull
  public final TextView mTextDate;

  @NonNull
  public final TextView mTextTitle;

  private ViewRssItemBinding(@NonNull View rootView, @NonNull ImageView mImageBadge,
      @NonNull TextView mTextDate, @NonNull TextView mTextTitle) {
    this.rootView = rootView;
    this.mImageBadge = mImageBadge;
    this.mTextDate = mTextDate;
    this.mTextTitle = mTextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRssItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard despite the annotation, so a null parent fails here with the message "parent"
    // before inflation touches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_rss_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRssItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, so the error
    // below names the first missing child: mImageBadge if the badge is absent, even when the
    // others are absent too.
    missingId: {
      id = R.id.mImageBadge;
      ImageView mImageBadge = ViewBindings.findChildViewById(rootView, id);
      if (mImageBadge == null) {
        break missingId;
      }

      id = R.id.mTextDate;
      TextView mTextDate = ViewBindings.findChildViewById(rootView, id);
      if (mTextDate == null) {
        break missingId;
      }

      id = R.id.mTextTitle;
      TextView mTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle == null) {
        break missingId;
      }

      return new ViewRssItemBinding((View) rootView, mImageBadge, mTextDate, mTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
