/*
 * Binds the concept layout to a scroll view plus title and detail text views. inflate attaches the
 * layout to the caller's parent and then binds that parent. bind looks up the three children in a
 * fixed order and builds the instance only when all are present, so no field of a built instance
 * is null.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

public final class ViewConceptBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final  View rootView;

  @androidx.annotation.NonNull
  public final  ScrollView mScroll;

  @androidx.annotation.NonNull
  public final  TextView mTextDetail;

  @androidx.annotation.NonNull
  public final  TextView mTextTitle;

  private  ViewConceptBinding(@androidx.annotation.NonNull  View rootView,
      @androidx.annotation.NonNull  ScrollView mScroll,
      @androidx.annotation.NonNull  TextView mTextDetail,
      @androidx.annotation.NonNull  TextView mTextTitle) {
    this.rootView = rootView;
    this.mScroll = mScroll;
    this.mTextDetail = mTextDetail;
    this.mTextTitle = mTextTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public  View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewConceptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent", since the annotation alone does not
    // stop Java callers.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, which is also what getRoot will return.
    inflater.inflate(R.layout.view_concept, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewConceptBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order (scroll, detail, title) decides which id is reported when more than one
      // is missing.
      id = R.id.mScroll;
      // findChildViewById is generic, so the ScrollView type comes from this assignment. A view
      // with this id but another type fails with ClassCastException here rather than returning
      // null.
      ScrollView mScroll = ViewBindings.findChildViewById(rootView, id);
      if (mScroll == null) {
        break missingId;
      }

      id = R.id.mTextDetail;
      TextView mTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (mTextDetail == null) {
        break missingId;
      }

      id = R.id.mTextTitle;
      TextView mTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new ViewConceptBinding(rootView, mScroll, mTextDetail, mTextTitle);
    }
    // id still holds the failed lookup. For example, a missing title gives a message ending in the
    // resource name of R.id.mTextTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
