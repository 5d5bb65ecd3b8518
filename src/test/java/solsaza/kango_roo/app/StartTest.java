/*
 * Drives a cold launch through help to the top screen, then a second launch that skips help, and
 * checks the review dialog on the tenth launch. The launch count and the first-launch and review
 * flags live in PrefUtil, which the tests seed before launching and read afterwards. The graph
 * value comes from the bundled database, while the ticker and trial badge depend on the shared
 * Host.SERVER and are polled for.
 */
package solsaza.kango_roo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import solsaza.kango_roo.app.activity.HelpActivity;
import solsaza.kango_roo.app.activity.TopActivity;
import solsaza.kango_roo.app.fragment.dialog.ReviewDialogFragment;
import solsaza.kango_roo.app.utility.PrefUtil;

/** The app's start, from SplashActivity to the top screen, as a user launches it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static {
        // Referencing Host.SERVER initializes Host's static state, including the server, when the
        // class loads.
        Host.SERVER.getClass();
    }

    @Test
    public void firstLaunchGoesThroughHelp_secondStraightToTop() {
        // The one-second run lets splash hand over to help on a first launch.
        Host host = new Host().launch().run(Duration.ofSeconds(1));
        assertTrue(host.top() instanceof HelpActivity);
        // Next through the five pages; Next on the last closes help.
        for (int i = 0; i < 5; i++) {
            // Five clicks: four move from page 1 to page 5, and the fifth, on the last page,
            // closes help.
            host.top().findViewById(R.id.mButtonNext).performClick();
            host.run();
        }
        TopActivity top = (TopActivity) host.top();
        // the graph counts the bundled database's statuses; the ticker and badges come from the server
        assertEquals(String.valueOf(Host.count("SELECT COUNT(*) FROM statuses WHERE question_status = 0")),
                ((TextView) top.findViewById(R.id.mTextValue1)).getText().toString());
        // Polls up to 100 times, a 50 ms sleep plus 50 ms of looper each, until the server-fed
        // ticker has text and the trial badge is visible.
        for (int i = 0; i < 100 && (((TextView) top.findViewById(R.id.mTextTicker)).getText().length() == 0
                || top.findViewById(R.id.mBadgeTrial).getVisibility() != View.VISIBLE); i++) {
            sleep();
            host.run(Duration.ofMillis(50));
        }
        assertEquals("第2回 ソルサザ全国模試を開催中です", ((TextView) top.findViewById(R.id.mTextTicker)).getText().toString());
        assertEquals(View.GONE, top.findViewById(R.id.mBadgeNew).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.mBadgeTrial).getVisibility());
        // The action bar's back button is hidden on the top screen.
        assertEquals(View.GONE, top.getSupportActionBar().getCustomView().findViewById(R.id.mButtonBack).getVisibility());
        // The first launch counts as 1.
        assertEquals(1, PrefUtil.get(PrefUtil.KeyInt.launch_times, 0));

        // After Back from the top screen and a new launch, help is not shown again and the count
        // reaches 2.
        top.onBackPressed();
        host.run();
        host.launch().run(Duration.ofSeconds(1));
        assertTrue(host.top() instanceof TopActivity);
        assertEquals(2, PrefUtil.get(PrefUtil.KeyInt.launch_times, 0));
    }

    @Test
    public void tenthLaunchAsksForReview() {
        // Seeds help as done and nine launches, so this launch is the tenth.
        PrefUtil.put(PrefUtil.KeyBool.is_first_launch, false);
        PrefUtil.put(PrefUtil.KeyInt.launch_times, 9);
        Host host = new Host().launch().run(Duration.ofSeconds(1));
        TopActivity top = (TopActivity) host.top();
        ReviewDialogFragment review = (ReviewDialogFragment) top.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReviewDialogFragment).findFirst().orElse(null);
        assertNotNull(review);
        // Showing the review dialog resets the count to 0; -1 as default makes a missing key fail.
        assertEquals(0, PrefUtil.get(PrefUtil.KeyInt.launch_times, -1));
        // "don't ask again"
        ((AlertDialog) review.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        host.run();
        // The neutral button turns is_review_dialog_show off; the default true makes a missing key
        // fail the check.
        assertFalse(PrefUtil.get(PrefUtil.KeyBool.is_review_dialog_show, true));
    }

    /**
     * An interruption is rethrown unchecked, which fails the test.
     */
    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

}
