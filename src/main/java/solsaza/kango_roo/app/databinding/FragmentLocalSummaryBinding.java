/*
 * Binds the fragment_local_summary layout, which holds an AdManagerAdView, a ProgressBar and a
 * WebView under an AnimatedScrollView root. inflate hands the root to bind. bind looks up the
 * three children in order and throws on the first one missing, so every field of a returned
 * binding is set.
 */
package solsaza.kango_roo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.view.AnimatedScrollView;

public final class FragmentLocalSummaryBinding implements ViewBinding {
  @NonNull
  private final AnimatedScrollView rootView;

  /**
   * Filled from the layout ID ad_view; snake-case IDs map to camel-case field names.
   */
  @NonNull
  public final AdManagerAdView adView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final WebView mWebView;

  private FragmentLocalSummaryBinding(@NonNull AnimatedScrollView rootView,
      @NonNull AdManagerAdView adView, @NonNull ProgressBar mProgressBar,
      @NonNull WebView mWebView) {
    this.rootView = rootView;
    this.adView = adView;
    this.mProgressBar = mProgressBar;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public AnimatedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the addView below does any attaching; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalSummaryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.ad_view;
      // The generic lookup casts its result on assignment, so a view of another class under
      // ad_view throws ClassCastException instead of reaching the error path.
      AdManagerAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      return new FragmentLocalSummaryBinding((AnimatedScrollView) rootView, adView, mProgressBar,
          mWebView);
    }
    // Example: if ad_view and mProgressBar are found but mWebView is not, id holds R.id.mWebView
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
