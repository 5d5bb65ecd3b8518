/*
 * Holds typed references to a filter Button and three category text views from the
 * parts_selected_unit layout. inflate attaches the layout's views to the caller's parent and binds
 * against that parent, so getRoot returns the parent. bind finds the four children in a fixed
 * order, button first, and throws naming the first one absent.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

/**
 * view the selected unit.
 */
public final class PartsSelectedUnitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button mButtonFilter;

  @NonNull
  public final TextView mTextCategory1;

  @NonNull
  public final TextView mTextCategory2;

  @NonNull
  public final TextView mTextCategory3;

  private PartsSelectedUnitBinding(@NonNull View rootView, @NonNull Button mButtonFilter,
      @NonNull TextView mTextCategory1, @NonNull TextView mTextCategory2,
      @NonNull TextView mTextCategory3) {
    this.rootView = rootView;
    this.mButtonFilter = mButtonFilter;
    this.mTextCategory1 = mTextCategory1;
    this.mTextCategory2 = mTextCategory2;
    this.mTextCategory3 = mTextCategory3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsSelectedUnitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.parts_selected_unit, parent);
    return bind(parent);
  }

  /**
   * Works on any view that contains these four IDs, not just one produced by inflate. The button
   * is checked before the three category texts.
   */
  @NonNull
  public static PartsSelectedUnitBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it at the failing ID. If only
    // mTextCategory3 is missing, the three earlier lookups succeed and the message names
    // mTextCategory3.
    missingId: {
      id = R.id.mButtonFilter;
      Button mButtonFilter = ViewBindings.findChildViewById(rootView, id);
      if (mButtonFilter == null) {
        break missingId;
      }

      id = R.id.mTextCategory1;
      TextView mTextCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (mTextCategory1 == null) {
        break missingId;
      }

      id = R.id.mTextCategory2;
      TextView mTextCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (mTextCategory2 == null) {
        break missingId;
      }

      id = R.id.mTextCategory3;
      TextView mTextCategory3 = ViewBindings.findChildViewById(rootView, id);
      if (mTextCategory3 == null) {
        break missingId;
      }

      return new PartsSelectedUnitBinding(rootView, mButtonFilter, mTextCategory1, mTextCategory2,
          mTextCategory3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
