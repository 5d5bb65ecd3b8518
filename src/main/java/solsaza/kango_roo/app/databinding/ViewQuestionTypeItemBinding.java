/*
 * Binds the children of the view_question_type_item layout to typed fields: an arrow image, a
 * BarGraphView and a title text. inflate adds the layout's views straight into the given parent
 * and hands that parent to bind, so the binding's root is the parent rather than a new view. bind
 * looks up each required child by ID and either builds the binding or throws, naming the first
 * missing one.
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
import solsaza.kango_roo.app.view.BarGraphView;

public final class ViewQuestionTypeItemBinding implements ViewBinding {
  /**
   * The view passed to bind; when created through inflate this is the caller's parent, not a
   * freshly made layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final BarGraphView mBarGraph;

  @NonNull
  public final TextView mTextTitle;

  private ViewQuestionTypeItemBinding(@NonNull View rootView, @NonNull ImageView imageArrow,
      @NonNull BarGraphView mBarGraph, @NonNull TextView mTextTitle) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.mBarGraph = mBarGraph;
    this.mTextTitle = mTextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this call attaches the inflated children to parent, which is why bind
    // searches parent itself.
    inflater.inflate(R.layout.view_question_type_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewQuestionTypeItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.mBarGraph;
      BarGraphView mBarGraph = ViewBindings.findChildViewById(rootView, id);
      if (mBarGraph == null) {
        break missingId;
      }

      id = R.id.mTextTitle;
      TextView mTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field is non-null.
      return new ViewQuestionTypeItemBinding((View) rootView, imageArrow, mBarGraph, mTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
