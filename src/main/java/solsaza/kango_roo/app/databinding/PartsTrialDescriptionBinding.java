/*
 * Holds typed references to a description text and two bullet text views from the
 * parts_trial_description layout. inflate attaches the layout's views to the caller's parent and
 * binds against that parent, so the parent is the root. bind looks up all three and throws, naming
 * the first missing ID.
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

/**
 * Fields are final and set once by the private constructor, only after bind has found all three
 * views.
 */
public final class PartsTrialDescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mTextJudgeDescription;

  @NonNull
  public final TextView textBullet1;

  @NonNull
  public final TextView textBullet2;

  private PartsTrialDescriptionBinding(@NonNull View rootView,
      @NonNull TextView mTextJudgeDescription, @NonNull TextView textBullet1,
      @NonNull TextView textBullet2) {
    this.rootView = rootView;
    this.mTextJudgeDescription = mTextJudgeDescription;
    this.textBullet1 = textBullet1;
    this.textBullet2 = textBullet2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsTrialDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException("parent") before inflation, because the parent is
    // both the attach target and the root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.parts_trial_description, parent);
    return bind(parent);
  }

  @NonNull
  public static PartsTrialDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTextJudgeDescription;
      TextView mTextJudgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (mTextJudgeDescription == null) {
        break missingId;
      }

      // The resource name is snake_case here (text_bullet1) though the field is textBullet1. id is
      // updated before the lookup, so a failure is reported under this resource name.
      id = R.id.text_bullet1;
      TextView textBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (textBullet1 == null) {
        break missingId;
      }

      id = R.id.text_bullet2;
      TextView textBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (textBullet2 == null) {
        break missingId;
      }

      return new PartsTrialDescriptionBinding(rootView, mTextJudgeDescription, textBullet1,
          textBullet2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
