/*
 * Hosts the settings sub-screens in one container. The starting screen (settings, RSS or
 * about-explanation) is chosen by the mArgMenu extra, and its title is kept in mFirstTitle.
 * Fragment callbacks push other screens (notification, RSS, RSS item, license, about-explanation)
 * onto the back stack, each with a title and a top menu. When back presses empty the stack,
 * onBackStackChanged restores mFirstTitle and the back menu. mFirstTitle is saved and restored
 * with the instance state so this still works after the activity is recreated.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ActivitySubSystemBinding;
import solsaza.kango_roo.app.fragment.AboutExplanationFragment;
import solsaza.kango_roo.app.fragment.BaseFragmentAbstract;
import solsaza.kango_roo.app.fragment.LicenseFragment;
import solsaza.kango_roo.app.fragment.NotificationFragment;
import solsaza.kango_roo.app.fragment.RssFragment;
import solsaza.kango_roo.app.fragment.RssItemFragment;
import solsaza.kango_roo.app.fragment.SettingFragment;

public class SettingActivity extends SubSystemActivityAbstract<ActivitySubSystemBinding> implements SettingFragment.OnSettingListener, RssFragment.OnRssListener, FragmentManager.OnBackStackChangedListener, BaseFragmentAbstract.OnErrorListener {

    private static final String M_ARG_MENU_EXTRA = "mArgMenu";
    private static final String M_ARG_QUESTION_DISPLAY_ID_EXTRA = "mArgQuestionDisplayId";

    /**
     * Defaults to SETTING when the intent has no menu extra.
     */
    protected AppEnum.TypeMenu mArgMenu = AppEnum.TypeMenu.SETTING;
    protected String mArgQuestionDisplayId;

    /**
     * String resource id of the starting screen's title, used when the back stack returns to zero
     * entries.
     */
    private int mFirstTitle;

    @Override
    protected void calledAfterViews() {
        // fragment
        switch (mArgMenu) {
            case SETTING:
                // The starting fragment is not added to the back stack, so it is the base level
                // that onBackStackChanged treats as empty.
                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, SettingFragment.builder().build(), "SettingFragment");
                ft.commit();
                // actionbar
                setActionBarTitle(R.string.setting_title);
                mFirstTitle = R.string.setting_title;
                break;

            case RSS:
                final FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.replace(R.id.container, RssFragment.builder().build(), "RssFragment");
                ft2.commit();
                // actionbar
                setActionBarTitle(R.string.rss_title);
                mFirstTitle = R.string.rss_title;
                break;

            case ABOUT_EXPLANATION:
                final FragmentTransaction ft5 = getSupportFragmentManager().beginTransaction();
                // Only this starting path passes the question display id; onShowAboutExplanation
                // builds the same fragment without it.
                ft5.replace(R.id.container, AboutExplanationFragment.builder().mArgQuestionDisplayId(mArgQuestionDisplayId).build(), "AboutExplanationFragment");
                ft5.commit();
                // actionbar
                setActionBarTitle(R.string.about_explanation_title);
                mFirstTitle = R.string.about_explanation_title;
                break;
            default:
                break;
        }
        // menu
        setMenuBack();
        // Registered after the starting screen is set up, so later pushes and pops reach
        // onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onShowNotification() {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The four animators cover enter and exit when opening, then enter and exit when popping
        // back.
        ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
        ft.replace(R.id.container, NotificationFragment.builder().build(), "NotificationFragment");
        // Adds an unnamed entry so back pops to the previous screen, which fires
        // onBackStackChanged.
        ft.addToBackStack(null);
        ft.commit();
        // actionbar
        setActionBarTitle(R.string.notification_title);
        // menu
        setMenuTop();
    }

    @Override
    public void onShowRss() {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
        ft.replace(R.id.container, RssFragment.builder().build(), "RssFragment");
        ft.addToBackStack(null);
        ft.commit();
        // actionbar
        setActionBarTitle(R.string.rss_title);
        // menu
        setMenuTop();
    }

    @Override
    public void onShowRssItem(final int rssId) {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
        // The title is left as it was, for example the RSS title when opened from the RSS list.
        ft.replace(R.id.container, RssItemFragment.builder().mArgRssId(rssId).build(), "RssItemFragment");
        ft.addToBackStack(null);
        ft.commit();
        // menu
        setMenuTop();
    }

    @Override
    public void onShowLicense() {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
        ft.replace(R.id.container, LicenseFragment.builder().build(), "LicenseFragment");
        ft.addToBackStack(null);
        ft.commit();
        // actionbar
        setActionBarTitle(R.string.license_title);
        // menu
        setMenuTop();
    }

    @Override
    public void onShowAboutExplanation() {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
        ft.replace(R.id.container, AboutExplanationFragment.builder().build(), "AboutExplanationFragment");
        ft.addToBackStack(null);
        ft.commit();
        // actionbar
        setActionBarTitle(R.string.about_explanation_title);
        // menu
        setMenuTop();
    }

    @Override
    public void onBackStackChanged() {
        // Acts only once the stack is empty. Example: settings, then notification, then back takes
        // the count from 1 to 0, which restores setting_title and the back menu. Pushes, where the
        // count is above 0, are ignored.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) return;
        // actionbar
        setActionBarTitle(mFirstTitle);
        // menu
        clearMenu();
        setMenuBack();
    }

    @Override
    public void onError() {
        onBackPressed();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    protected void injectExtras_() {
        super.injectExtras_();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(M_ARG_MENU_EXTRA)) {
                // The enum arrives as a Serializable extra, so it is cast back to TypeMenu.
                mArgMenu = (AppEnum.TypeMenu) extras.getSerializable(M_ARG_MENU_EXTRA);
            }
            if (extras.containsKey(M_ARG_QUESTION_DISPLAY_ID_EXTRA)) {
                mArgQuestionDisplayId = extras.getString(M_ARG_QUESTION_DISPLAY_ID_EXTRA);
            }
        }
    }

    @Override
    protected ActivitySubSystemBinding inflate(LayoutInflater inflater) {
        return ActivitySubSystemBinding.inflate(inflater);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved because mFirstTitle is only set in calledAfterViews; the key must match the one
        // read in restoreSavedInstanceState_.
        bundle.putInt("mFirstTitle", mFirstTitle);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle bundle) {
        super.restoreSavedInstanceState_(bundle);
        // A null bundle means there is no saved state, so mFirstTitle is left as it is.
        if (bundle == null) {
            return;
        }
        mFirstTitle = bundle.getInt("mFirstTitle");
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder {

        public IntentBuilder_(Context context) {
            super(context, SettingActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, SettingActivity.class);
        }

        public IntentBuilder_ mArgMenu(AppEnum.TypeMenu menu) {
            this.intent.putExtra(M_ARG_MENU_EXTRA, menu);
            return this;
        }

        public IntentBuilder_ mArgQuestionDisplayId(String questionDisplayId) {
            this.intent.putExtra(M_ARG_QUESTION_DISPLAY_ID_EXTRA, questionDisplayId);
            return this;
        }
    }
}
