/*
 * Drives the app as a user would through settings, the info feed and its badge, help, deep links,
 * routed menus, the about-explanation mail and the concept pages. Most tests start with launch(),
 * which clears the feed table, passes help with Back and lands on TopActivity. The private helpers
 * click views of host.top(), press dialog buttons and call host.run() so that queued main-thread
 * work settles before anything is asserted. Results from background work are awaited with until().
 * Host.SERVER is static and shared by every test, so a feed limit set by one test is reset after
 * each.
 */
package solsaza.kango_roo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import solsaza.kango_roo.app.activity.ConceptActivity;
import solsaza.kango_roo.app.activity.HelpActivity;
import solsaza.kango_roo.app.activity.SettingActivity;
import solsaza.kango_roo.app.activity.SimpleStudySearchActivity;
import solsaza.kango_roo.app.activity.StudyActivityAbstract;
import solsaza.kango_roo.app.activity.SubTopActivity;
import solsaza.kango_roo.app.activity.TopActivity;
import solsaza.kango_roo.app.bean.config.UnitBean;
import solsaza.kango_roo.app.fragment.AboutExplanationFragment;
import solsaza.kango_roo.app.fragment.CategoryConfirmFragment;
import solsaza.kango_roo.app.fragment.LicenseFragment;
import solsaza.kango_roo.app.fragment.NotificationFragment;
import solsaza.kango_roo.app.fragment.QuestionFragment;
import solsaza.kango_roo.app.fragment.RssFragment;
import solsaza.kango_roo.app.fragment.SimpleExplanationFragment;
import solsaza.kango_roo.app.fragment.dialog.AlertDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.ConfirmDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.MessageDialogFragment;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.utility.PrefUtil;
import solsaza.kango_roo.app.view.ShuffleTogglesView;

/**
 * Settings, the info feed, help, deep links, routed menus, about explanations and the
 * concept pages, run from the top screen and from links through the app's own classes.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static {
        // Referencing Host.SERVER makes the JVM initialize Host, and with it the shared server
        // object, as soon as this class loads.
        Host.SERVER.getClass();
    }

    /**
     * Set by launch(), by link() when still null, or directly in a test, so the screens of one
     * test stack on a single host.
     */
    private Host host;

    @After
    public void wholeFeed() {
        // -1 restores the full feed after tests that limit it to 0, 1 or 2 items; without this the
        // limit would carry into the next test through the static SERVER.
        Host.SERVER.feedLimit(-1);
    }

    @Test
    public void switchesChangeStudyScreens() throws Exception {
        launch();
        click(R.id.mMenuSetting);
        // Each switch is clicked once from its default; the later assertions expect sound and
        // shuffled choices to be on afterwards.
        click(R.id.mSwitchSound);
        click(R.id.mSwitchShuffleChoices);
        back();
        // the unit confirm screen starts with shuffled choices
        click(R.id.mMenuUnit);
        // The first entry of the category list and then the first entry of the next list lead to
        // the confirm screen.
        clickChild(R.id.mLayoutCategory, 0);
        clickChild(R.id.mCategoriesLayout, 0);
        assertNotNull(fragment(CategoryConfirmFragment.class));
        assertTrue(((ShuffleTogglesView) host.top().findViewById(R.id.mShuffleToggles)).isShuffleChoicesChecked());
        // a study screen plays the answer's sound
        link("/solsaza/kako/x/1");
        // Child 1 of mLayoutChoice is the choice answered; the sound check below depends on which
        // result this answer gets.
        clickChild(R.id.mLayoutChoice, 1);
        // mSoundPool is private in StudyActivityAbstract, so reflection reads it from the current
        // study activity, and Robolectric's SoundPool shadow reports which resource was played.
        Field pool = StudyActivityAbstract.class.getDeclaredField("mSoundPool");
        pool.setAccessible(true);
        assertTrue(shadowOf((SoundPool) pool.get(host.top())).wasResourcePlayed(R.raw.seikai01));
    }

    @Test
    public void clearResultsEmptiesAnswersKeepsFeed() {
        launch();
        link("/solsaza/kako/x/1");
        clickChild(R.id.mLayoutChoice, 1);
        // Exactly one history row after one answer shows that the clear below has something to
        // remove.
        assertEquals(1, Host.count("SELECT COUNT(*) FROM result_histories"));
        // A saved last unit is also expected to be forgotten by the clear, which hasLastUnit
        // checks at the end.
        new ConfigsLogic().saveLastUnit(new UnitBean(new long[]{1}));
        back();
        click(R.id.mMenuSetting);
        // The clear row may not be enabled right after the settings screen opens, so the test
        // waits for it instead of clicking a disabled view.
        until(() -> host.top().findViewById(R.id.mTextResult_Clear).isEnabled());
        click(R.id.mTextResult_Clear);
        // The positive button confirms the clear.
        press(dialog(ConfirmDialogFragment.class), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Host.count("SELECT COUNT(*) FROM result_histories"));
        // No status row may keep a result other than 0 after the clear.
        assertEquals(0, Host.count("SELECT COUNT(*) FROM statuses WHERE result_status <> 0"));
        // The three feed rows survive, so the clear touches answer data and not the feed.
        assertEquals(3, Host.count("SELECT COUNT(*) FROM rss_items"));
        assertFalse(new ConfigsLogic().hasLastUnit());
    }

    @Test
    public void feedListedReadAndBadgeDrops() {
        // The server serves one feed item during the launch.
        Host.SERVER.feedLimit(1);
        launch();
        // The ticker shows the served item's title once the launch's background read has finished.
        until(() -> text(R.id.mTextTicker).equals("第2回 ソルサザ全国模試を開催中です"));
        // With a one-item feed read at launch, the new-items badge stays hidden.
        assertEquals(View.GONE, host.top().findViewById(R.id.mBadgeNew).getVisibility());
        // the feed grows to two items once the launch's reads are done; the new one is unread
        long settled = System.currentTimeMillis() + 1000;
        // Polls on the wall clock for one second so that the reads started by the launch finish
        // before the server starts serving a second item.
        until(() -> System.currentTimeMillis() > settled);
        // From here on the server serves two items; the one not seen at launch should count as
        // unread.
        Host.SERVER.feedLimit(2);
        click(R.id.mTextTicker);
        ListView list = host.top().findViewById(R.id.mListView);
        // The list fills from a background read, so the test polls for both its visibility and its
        // two rows.
        until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        // Row 0, the item already seen, hides its badge; row 1, the new item, shows it.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.mImageBadge).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.mImageBadge).getVisibility());
        back();
        // Back on the top screen, the badge shows the count of unread items, here 1.
        until(() -> text(R.id.mBadgeNew).equals("1"));
        // read it: the item's page gets the item
        click(R.id.mTextTicker);
        ListView list2 = host.top().findViewById(R.id.mListView);
        until(() -> list2.getChildCount() == 2);
        // Position 1 is the unread item; performItemClick opens its page.
        list2.performItemClick(list2.getChildAt(1), 1, 0);
        host.run();
        WebView web = host.top().findViewById(R.id.mWebView);
        // The page first loads a bundled asset; the item's content comes in a later load.
        assertEquals("file:///android_asset/app_info/index.html", shadowOf(web).getLastLoadedUrl());
        // the page has loaded (the engine's part)
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("今日の問題を毎日お届けしています"));
        back();
        // The first Back leaves the item page for the list, and the second leaves the list for the
        // top screen.
        back();
        assertTrue(host.top() instanceof TopActivity);
        // With the item read, the unread count is zero and the badge goes back to GONE.
        until(() -> host.top().findViewById(R.id.mBadgeNew).getVisibility() == View.GONE);
    }

    @Test
    public void emptyFeedShowsNoInfo() {
        // The server serves no feed items.
        Host.SERVER.feedLimit(0);
        launch();
        String noInfo = RuntimeEnvironment.getApplication().getString(R.string.dialog_msg_no_info);
        // With no items, the ticker shows dialog_msg_no_info.
        until(() -> text(R.id.mTextTicker).equals(noInfo));
        click(R.id.mTextTicker);
        // Tapping the ticker then opens a message dialog instead of the list.
        until(() -> dialog(MessageDialogFragment.class) != null);
        assertEquals(noInfo, message(dialog(MessageDialogFragment.class)));
        press(dialog(MessageDialogFragment.class), DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.top() instanceof TopActivity);
    }

    @Test
    public void helpPagesAndClosing() {
        // launch() is not used here because it presses Back to leave help, while this test needs
        // the help screen a first launch shows.
        host = new Host().launch().run(Duration.ofSeconds(1));
        HelpActivity help = (HelpActivity) host.top();
        View content = help.findViewById(android.R.id.content);
        View back = content.findViewById(R.id.mButtonBack);
        RadioGroup dots = help.findViewById(R.id.mRadioGroup);
        // On the first page Back is hidden and the first dot is checked.
        assertEquals(View.GONE, back.getVisibility());
        assertEquals(R.id.radio1, dots.getCheckedRadioButtonId());
        content.findViewById(R.id.mButtonNext).performClick();
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(R.id.radio2, dots.getCheckedRadioButtonId());
        back.performClick();
        assertEquals(View.GONE, back.getVisibility());
        // Four Next clicks from page 1 reach page 5, the last; the run() after the loop lets the
        // dots catch up.
        for (int i = 0; i < 4; i++) {
            content.findViewById(R.id.mButtonNext).performClick();
        }
        host.run();
        assertEquals(R.id.radio5, dots.getCheckedRadioButtonId());
        // a swipe past the last page closes help, after the frames that end the page scroll
        ViewPager pager = help.findViewById(R.id.mPager);
        // Two rounds of computeScroll and run() let the pager settle on page 5 before the fake
        // drag starts.
        for (int i = 0; i < 2; i++) {
            pager.computeScroll();
            host.run();
        }
        pager.beginFakeDrag();
        // A negative offset drags the content left, as a swipe toward a following page does; past
        // the last page this closes help.
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        host.run();
        assertTrue(host.top() instanceof TopActivity);
    }

    @Test
    public void deepLinksOpenQuestionAndExplanation() {
        // A path ending in one id opens that question in SimpleStudySearchActivity.
        link("/solsaza/kako/x/1");
        assertTrue(host.top() instanceof SimpleStudySearchActivity);
        // The fragment's mArgQuestionId argument shows which question was opened.
        assertEquals(1L, fragment(QuestionFragment.class).getArguments().getLong("mArgQuestionId"));
        // With a further segment the link opens an explanation instead, so no QuestionFragment is
        // present and the explanation fragment carries id 2.
        link("/solsaza/kako/x/2/2");
        assertNull(fragment(QuestionFragment.class));
        assertEquals(2L, fragment(SimpleExplanationFragment.class).getArguments().getLong("mArgQuestionId"));
    }

    @Test
    public void deepLinkErrors() {
        // an unknown id: the error, then the top screen
        link("/solsaza/kako/x/999");
        // dialog() runs the looper first, so the error dialog is already in the fragment manager
        // when it is looked up.
        AlertDialogFragment error = dialog(AlertDialogFragment.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_msg_err_question), message(error));
        // Confirming the error moves to the top screen.
        press(error, DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.top() instanceof TopActivity);
        // no question id: the top screen
        link("/solsaza/kako");
        // A link without a question id skips the study screen and lands on the top screen
        // directly.
        assertTrue(host.top() instanceof TopActivity);
    }

    @Test
    public void routedMenus() {
        launch();
        click(R.id.mMenuSetting);
        // Opens the concept pages from the settings rows.
        click(R.id.mTextConcept);
        assertTrue(host.top() instanceof ConceptActivity);
        // a stored url opens its menu on the next resume, once
        PrefUtil.put(PrefUtil.KeyStr.receive_url, "exam");
        click(R.id.mButtonClose);
        // The stored value "exam" routes to SubTopActivity, and the following Back lands on
        // TopActivity.
        assertTrue(host.top() instanceof SubTopActivity);
        back();
        assertTrue(host.top() instanceof TopActivity);
        // a top screen intent with a menu
        host.start(TopActivity.intent(host.top()).mArgMenu(AppEnum.TypeMenu.RSS).get()).run();
        assertTrue(host.top() instanceof SettingActivity);
        assertNotNull(fragment(RssFragment.class));
    }

    @Test
    public void settingsRowsAboutAndConcept() {
        launch();
        click(R.id.mMenuSetting);
        click(R.id.mTextNotification);
        assertNotNull(fragment(NotificationFragment.class));
        back();
        click(R.id.mTextLicense);
        assertNotNull(fragment(LicenseFragment.class));
        // A length over 2000 checks only that a long license text was put into the view.
        assertTrue(text(R.id.mTextLicense).length() > 2000);
        back();
        // The title is in the action bar's custom view, not in the content view, so it is reached
        // through getSupportActionBar(); after Back from the license it shows setting_title again.
        TextView title = ((SettingActivity) host.top()).getSupportActionBar().getCustomView().findViewById(R.id.mTextTitle);
        assertEquals(host.top().getString(R.string.setting_title), title.getText().toString());
        // about explanations: the mail carries no question id from here
        click(R.id.mTextAboutExplanation);
        assertNotNull(fragment(AboutExplanationFragment.class));
        host.top().findViewById(R.id.mButtonEmail).performClick();
        // getNextStartedActivity takes the intent the click started from Robolectric's record
        // without launching anything.
        Intent mail = shadowOf(host.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // K002 is the display id the same mail carries when the screen is opened from question 2's
        // explanation at the end of this test.
        assertFalse(mail.getStringExtra(Intent.EXTRA_TEXT).contains("K002"));
        back();
        // the concept pages
        click(R.id.mTextConcept);
        RadioGroup dots = host.top().findViewById(R.id.mRadioGroup);
        assertEquals(R.id.radio1, dots.getCheckedRadioButtonId());
        // Next moves from page 1 to page 2.
        click(R.id.mButtonNext);
        assertEquals(R.id.radio2, dots.getCheckedRadioButtonId());
        click(R.id.mButtonBack);
        // Back on page 1 wraps around: page 2, then page 1, then page 5.
        click(R.id.mButtonBack);
        assertEquals(R.id.radio5, dots.getCheckedRadioButtonId());
        click(R.id.mButtonClose);
        assertTrue(host.top() instanceof SettingActivity);
        // a browser link
        host.top().findViewById(android.R.id.content).findViewById(R.id.mTextFaq).performClick();
        Intent faq = shadowOf(host.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        // Only the action and the https scheme are checked, not the full address.
        assertEquals("https", faq.getData().getScheme());
        // from an explanation, the mail carries the question's display id
        link("/solsaza/kako/x/2/2");
        click(R.id.mButtonAboutExplanation);
        assertNotNull(fragment(AboutExplanationFragment.class));
        host.top().findViewById(R.id.mButtonEmail).performClick();
        assertTrue(shadowOf(host.top()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("K002"));
    }

    @Test
    public void leavingBeforeTheInstallationIdArrives() {
        // The Host is created only for what its constructor prepares; the settings activity below
        // is built without it.
        new Host();
        // built by hand, as Host.start's setup runs the looper, which would deliver the ID first
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                SettingActivity.intent(RuntimeEnvironment.getApplication()).get());
        // The lifecycle is driven directly and the looper is not idled, so the installation ID is
        // still undelivered when the notification row is clicked.
        settings.create().start().resume();
        settings.get().findViewById(R.id.mTextNotification).performClick();
        // executePendingTransactions replaces the settings view with NotificationFragment without
        // idling the looper, so queued callbacks stay pending.
        settings.get().getSupportFragmentManager().executePendingTransactions();
        // the installation ID arrives after the settings view is gone
        try {
            // A real one-second sleep gives the background work time to post its result, which
            // idle() then runs on the main looper.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // NotificationFragment is still found, so the late delivery left the current screen in
        // place; any exception on the way fails the test.
        assertNotNull(Host.find(settings.get().getSupportFragmentManager(), NotificationFragment.class));
        // Takes the activity down, since no Host tracks it.
        settings.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ user's actions

    /** Launches the app and closes help with Back, landing on the top screen. */
    private void launch() {
        // Each launch gets a fresh Host.
        host = new Host();
        // a new install's feed table is empty: a read an earlier test left running may have filled it
        MyApplication.getDaoSession().getRssItemDao().deleteAll();
        // The run is given one second so that the first launch reaches the help screen.
        host.launch().run(Duration.ofSeconds(1));
        // Back closes help, which leads to the top screen, as the next assertion checks.
        back();
        assertTrue(host.top() instanceof TopActivity);
    }

    private void click(int id) {
        // The lookup is under android.R.id.content, so an id that the action bar's custom view
        // also holds, such as mButtonBack, resolves to the content's view.
        host.top().findViewById(android.R.id.content).findViewById(id).performClick();
        // After run() returns, the screen the click opened is host.top().
        host.run();
    }

    private void clickChild(int id, int index) {
        ((ViewGroup) host.top().findViewById(id)).getChildAt(index).performClick();
        host.run();
    }

    private void back() {
        // onBackPressed is called on the top activity itself, followed by run() so any screen
        // change completes.
        host.top().onBackPressed();
        host.run();
    }

    /** Opens a link as a browser does: the manifest's filter picks the activity. */
    private void link(String path) {
        // Deep-link tests may call link() before any launch, so a Host is created on demand.
        if (host == null) {
            host = new Host();
        }
        // ACTION_VIEW with the BROWSABLE category, limited to this package, matches only this
        // app's manifest filters, as a browser's link would.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.nurse-portal.example" + path))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If no filter matches, info is null and the test fails on the next line; otherwise the
        // chosen component is set explicitly so start() opens exactly that activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        host.start(intent).run();
    }

    private void press(DialogFragment dialog, int which) {
        ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
        host.run();
    }

    private static String message(DialogFragment dialog) {
        // android.R.id.message is the view holding the AlertDialog's message text.
        return ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    // ------------------------------------------------------------------ what the screen shows

    /** Lets the main looper run until the background work (feed, server) has shown its result. */
    private void until(BooleanSupplier done) {
        // At most 300 rounds, each a 50 ms sleep and then 50 ms of looper time, so about 15 s of
        // sleeping; the final assertion fails the test if done is still false.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                // The real sleep gives background threads time, and host.run then delivers on the
                // main thread what they posted.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            host.run(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns null when no fragment of the type is present, as the deep-link test relies on.
        return Host.find(((FragmentActivity) host.top()).getSupportFragmentManager(), type);
    }

    private <T extends DialogFragment> T dialog(Class<T> type) {
        // run() first so that a dialog shown by the previous action has been added to the manager.
        host.run();
        return fragment(type);
    }

}
