/*
 * Wraps an inflated fragment_mypage view tree in an object that exposes its required child views
 * as typed final fields. Callers either inflate the layout through one of the two inflate methods
 * or pass an existing root to bind. Both paths end in bind, which looks up every required view and
 * runs the private constructor only when all were found. The root must be a FrameLayout, which
 * getRoot returns. A missing view stops construction with an exception naming the first absent ID,
 * so a usable instance has every field set.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import solsaza.kango_roo.app.R;

/**
 * Instances do not change after construction: every view reference is fixed when bind succeeds, so
 * a new view tree needs a new binding.
 */
public final class FragmentMypageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button mButtonPointDetail;

  @NonNull
  public final GridLayout mLayoutBackup;

  @NonNull
  public final LinearLayout mLayoutContents;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final TextView mTextBackupDate;

  @NonNull
  public final TextView mTextDeleteAccount;

  @NonNull
  public final TextView mTextEditEmail;

  @NonNull
  public final TextView mTextEditProfile;

  @NonNull
  public final TextView mTextExchangePoints;

  @NonNull
  public final TextView mTextFaq;

  @NonNull
  public final TextView mTextLogout;

  @NonNull
  public final TextView mTextName;

  @NonNull
  public final TextView mTextPoint;

  @NonNull
  public final TextView mTextPointTitle;

  @NonNull
  public final TextView mTextRestore;

  private FragmentMypageBinding(@NonNull FrameLayout rootView, @NonNull Button mButtonPointDetail,
      @NonNull GridLayout mLayoutBackup, @NonNull LinearLayout mLayoutContents,
      @NonNull ProgressBar mProgressBar, @NonNull TextView mTextBackupDate,
      @NonNull TextView mTextDeleteAccount, @NonNull TextView mTextEditEmail,
      @NonNull TextView mTextEditProfile, @NonNull TextView mTextExchangePoints,
      @NonNull TextView mTextFaq, @NonNull TextView mTextLogout, @NonNull TextView mTextName,
      @NonNull TextView mTextPoint, @NonNull TextView mTextPointTitle,
      @NonNull TextView mTextRestore) {
    this.rootView = rootView;
    this.mButtonPointDetail = mButtonPointDetail;
    this.mLayoutBackup = mLayoutBackup;
    this.mLayoutContents = mLayoutContents;
    this.mProgressBar = mProgressBar;
    this.mTextBackupDate = mTextBackupDate;
    this.mTextDeleteAccount = mTextDeleteAccount;
    this.mTextEditEmail = mTextEditEmail;
    this.mTextEditProfile = mTextEditProfile;
    this.mTextExchangePoints = mTextExchangePoints;
    this.mTextFaq = mTextFaq;
    this.mTextLogout = mTextLogout;
    this.mTextName = mTextName;
    this.mTextPoint = mTextPoint;
    this.mTextPointTitle = mTextPointTitle;
    this.mTextRestore = mTextRestore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached and the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it.
    // Attaching is left false here and done separately below, so the root is never added twice. If
    // attachToParent is true, parent must be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.fragment_mypage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMypageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the return and falls through to
    // the exception below. Lookups run in field order, so only the first missing view is reported.
    // For example, if mTextFaq is absent, the nine earlier lookups succeed, id is left as
    // R.id.mTextFaq, and the message ends with that view's resource name.
    missingId: {
      id = R.id.mButtonPointDetail;
      Button mButtonPointDetail = ViewBindings.findChildViewById(rootView, id);
      if (mButtonPointDetail == null) {
        break missingId;
      }

      id = R.id.mLayoutBackup;
      GridLayout mLayoutBackup = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutBackup == null) {
        break missingId;
      }

      id = R.id.mLayoutContents;
      LinearLayout mLayoutContents = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutContents == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mTextBackupDate;
      TextView mTextBackupDate = ViewBindings.findChildViewById(rootView, id);
      if (mTextBackupDate == null) {
        break missingId;
      }

      id = R.id.mTextDeleteAccount;
      TextView mTextDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (mTextDeleteAccount == null) {
        break missingId;
      }

      id = R.id.mTextEditEmail;
      TextView mTextEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (mTextEditEmail == null) {
        break missingId;
      }

      id = R.id.mTextEditProfile;
      TextView mTextEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (mTextEditProfile == null) {
        break missingId;
      }

      id = R.id.mTextExchangePoints;
      TextView mTextExchangePoints = ViewBindings.findChildViewById(rootView, id);
      if (mTextExchangePoints == null) {
        break missingId;
      }

      id = R.id.mTextFaq;
      TextView mTextFaq = ViewBindings.findChildViewById(rootView, id);
      if (mTextFaq == null) {
        break missingId;
      }

      id = R.id.mTextLogout;
      TextView mTextLogout = ViewBindings.findChildViewById(rootView, id);
      if (mTextLogout == null) {
        break missingId;
      }

      id = R.id.mTextName;
      TextView mTextName = ViewBindings.findChildViewById(rootView, id);
      if (mTextName == null) {
        break missingId;
      }

      id = R.id.mTextPoint;
      TextView mTextPoint = ViewBindings.findChildViewById(rootView, id);
      if (mTextPoint == null) {
        break missingId;
      }

      id = R.id.mTextPointTitle;
      TextView mTextPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextPointTitle == null) {
        break missingId;
      }

      id = R.id.mTextRestore;
      TextView mTextRestore = ViewBindings.findChildViewById(rootView, id);
      if (mTextRestore == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type would throw
      // ClassCastException here even though all children were found.
      return new FragmentMypageBinding((FrameLayout) rootView, mButtonPointDetail, mLayoutBackup,
          mLayoutContents, mProgressBar, mTextBackupDate, mTextDeleteAccount, mTextEditEmail,
          mTextEditProfile, mTextExchangePoints, mTextFaq, mTextLogout, mTextName, mTextPoint,
          mTextPointTitle, mTextRestore);
    }
    // Only reached through a break. getResourceName turns the numeric ID into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
