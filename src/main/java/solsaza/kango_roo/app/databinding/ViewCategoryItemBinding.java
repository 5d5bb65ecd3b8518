/*
 * Holds typed references to a BarGraphView and two text views, count and title, from the
 * view_category_item layout. inflate attaches the layout's views to the caller's parent and binds
 * against that parent, so the parent becomes the root. bind then requires all three children and
 * throws, naming the first missing ID.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.BarGraphView;

public final class ViewCategoryItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BarGraphView mBarGraph;

  @NonNull
  public final TextView mTextCount;

  @NonNull
  public final TextView mTextTitle;

  private ViewCategoryItemBinding(@NonNull View rootView, @NonNull BarGraphView mBarGraph,
      @NonNull TextView mTextCount, @NonNull TextView mTextTitle) {
    this.rootView = rootView;
    this.mBarGraph = mBarGraph;
    this.mTextCount = mTextCount;
    this.mTextTitle = mTextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException("parent") at once, since the parent is both the
    // attach target and the root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_category_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: mBarGraph is checked first, so a layout missing both it
    // and mTextTitle reports mBarGraph.
    missingId: {
      id = R.id.mBarGraph;
      BarGraphView mBarGraph = ViewBindings.findChildViewById(rootView, id);
      if (mBarGraph == null) {
        break missingId;
      }

      id = R.id.mTextCount;
      TextView mTextCount = ViewBindings.findChildViewById(rootView, id);
      if (mTextCount == null) {
        break missingId;
      }

      id = R.id.mTextTitle;
      TextView mTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle == null) {
        break missingId;
      }

      return new ViewCategoryItemBinding(rootView, mBarGraph, mTextCount, mTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
