/*
 * Shows the splash layout, records a launch event, starts SendResultsService, and waits
 * splash_time before running init once. On first launch init clears the flag, arms the challenge
 * reminder and opens HelpActivity; when help returns, onActivityResult continues. After that,
 * checkPermission asks for permissions and goes to TopActivity either way, then finishes the
 * splash.
 */
package solsaza.kango_roo.app.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.growthpush.GrowthPush;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ActivitySplashBinding;
import solsaza.kango_roo.app.service.SendResultsService;
import solsaza.kango_roo.app.utility.AlarmUtil;
import solsaza.kango_roo.app.utility.PermissionUtil;
import solsaza.kango_roo.app.utility.PrefUtil;

public class SplashActivity extends BaseActivity {

    private ActivityResultLauncher<String[]> mRequestPermissionLauncher;

    private Handler mHandler = new Handler();

    private Runnable mRunnable;

    {
        // Set in an instance initializer because AndroidX requires registerForActivityResult
        // before the activity starts. The permission result map is ignored, so navigation goes on
        // whether or not permissions are granted.
        mRunnable = SplashActivity.this::init;
        mRequestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> {
            goToTopActivity();
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());
        // analytics
        GrowthPush.getInstance().trackEvent("Launch");
        // send results service
        SendResultsService.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init sets mRunnable to null, so returning from HelpActivity does not restart the timer.
        if(mRunnable != null) {
            // Relinquish control to the next activity
            int splashTime = getResources().getInteger(R.integer.splash_time);
            mHandler.postDelayed(mRunnable, splashTime);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending runnable means leaving during the delay does not navigate; the next
        // onResume posts the full delay again.
        mHandler.removeCallbacks(mRunnable);
    }

    private void init() {
        mRunnable = null;
        // first launch
        if (PrefUtil.get(PrefUtil.KeyBool.is_first_launch, true)) {
            // Cleared before help is shown, so later launches skip this branch.
            PrefUtil.put(PrefUtil.KeyBool.is_first_launch, false);
            // The challenge reminder is armed once here; its receiver re-arms it each day.
            AlarmUtil.setChallengeNotification(this);
            mStartForResult.launch(HelpActivity.intent(this).get());
        } else {
            checkPermission();
        }
    }

    private void checkPermission() {
        final boolean requested = PermissionUtil.requestPermissionAll(this, mRequestPermissionLauncher);
        // false means no request was launched, so navigation happens here; otherwise the launcher
        // callback navigates.
        if(!requested) {
            goToTopActivity();
        }
    }

    private void goToTopActivity() {
        startActivity(TopActivity.intent(this).get());
        // Finishing removes the splash so back from the top screen does not return to it.
        finish();
    }

    @Override
    protected void onActivityResult(ActivityResult result) {
        checkPermission();
    }

}
