/*
 * Base activity that logs a Firebase "screen_view" event on every resume when a screen name
 * resolves from a string resource keyed by the subclass name. It also drops startActivity calls
 * whose data URI has the in-app messaging scheme, and registers one StartActivityForResult
 * launcher whose results reach the overridable onActivityResult hook.
 */
package solsaza.kango_roo.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.utility.FirebaseUtil;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();

        sendStatistics();
    }

    // 画面遷移が発生したことを通知する
    protected void sendStatistics() {
        // Any exception, including one from analytics, is swallowed so a failed report never
        // interrupts onResume.
        try {
            String screenName = getScreenName();

            // A null or empty name, as when no matching resource exists, skips the event.
            if (StringUtils.isNotEmpty(screenName)) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getInstance());
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", screenName);
                bundle.putString("screen_class", getClass().getSimpleName());
                firebaseAnalytics.logEvent("screen_view", bundle);
            }
        } catch (Exception e) {
        }
    }

    protected String getScreenName() {
        return getScreenName(null);
    }

    protected String getScreenName(String viewName, Object... args){
        try {
            // A null from the lookup or a bad pattern makes String.format throw, which is caught,
            // so null is returned.
            return String.format(getScreenName(viewName), args);
        } catch (Exception e) {
            //do nothing
        }
        return null;
    }

    protected String getScreenName(String viewName) {
        try {
            // Resource name is the simple class name, "_" and viewName, where a null viewName
            // leaves a trailing "_", e.g. "BookmarkActivity_"; a missing resource gives id 0,
            // getString throws and null is returned.
            return getString(getResources().getIdentifier(getClass().getSimpleName()
                    + "_" + StringUtils.defaultString(viewName), "string", MyApplication.getInstance().getPackageName()));
        } catch (Exception e) {
            //do nothing
        }

        return null;
    }

    @Override
    public void startActivity(Intent intent) {
        solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.DBG, "uri -> " + intent.getData());

        // Firebase In App Messagingの対応のため
        Uri uri = intent.getData();
        // These URIs are consumed here, so no activity is started for them.
        if (uri != null && FirebaseUtil.isFiamScheme(uri.getScheme())) {
            return;
        }

        super.startActivity(intent);
    }

    /**
     * Registered in a field initializer, during construction and before the activity starts, which
     * registerForActivityResult requires.
     */
    protected final ActivityResultLauncher<Intent> mStartForResult =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onActivityResult);

    protected void onActivityResult(ActivityResult result) {
        // do nothing
    }
}
