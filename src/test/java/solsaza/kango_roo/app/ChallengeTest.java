/*
 * Robolectric tests that drive the app's screens while also reaching the LocalServer held by
 * Host.SERVER directly. They send it form POSTs over HTTP, and one test edits its data by
 * reflection. Assertions compare what the UI shows with the server's JSON replies and with rows
 * read from the app's database through the DAO session. The Host each test opens is kept in a
 * field, and close shuts it after the test. waitFor polls between short runs of the app, because
 * server replies arrive off the main thread.
 */
package solsaza.kango_roo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import jp.probsc.commons.utility.DateUtil;
import server.LocalServer;
import solsaza.kango_roo.app.activity.MemberActivity;
import solsaza.kango_roo.app.activity.SettingActivity;
import solsaza.kango_roo.app.activity.StudyChallengeActivity;
import solsaza.kango_roo.app.activity.TopActivity;
import solsaza.kango_roo.app.fragment.ChallengeExplanationFragment;
import solsaza.kango_roo.app.fragment.ChallengeQuestionFragment;
import solsaza.kango_roo.app.fragment.ChallengeResultFragment;
import solsaza.kango_roo.app.fragment.LoginFragment;
import solsaza.kango_roo.app.fragment.dialog.AlertDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.MessageDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.NumberListDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.PointHelpDialogFragment;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.receiver.ChallengeNotificationReceiver;
import solsaza.kango_roo.app.utility.PrefUtil;
import solsaza.kango_roo.app.view.ChoiceItemView;
import solsaza.kango_roo.app.view.ChoiceNumberItemView;
import solsaza.kango_roo.app.view.InputEditText;

/**
 * The daily challenge from the top screen and its reminder, against the server
 * replacement. Each test registers its own member on the server and logs in through the app,
 * from the logged-out challenge tile's PointHelpDialogFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    static {
        // Reading Host.SERVER here initializes Host's static state when this class loads, before
        // the first test.
        Host.SERVER.port();
    }

    /**
     * Shared by register, the login form and answerOnAnotherDevice, so each member created here
     * logs in with it.
     */
    private static final String PASSWORD = "pass1234";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by loginFromTop or by a test itself; close shuts it after each test when it was set.
     */
    private Host host;
    /**
     * A new random address from each register call, typed into the login form and sent by
     * answerOnAnotherDevice.
     */
    private String mail;

    /** A challenge answered through the app reaches the server, and the record it computes shows on the result. */
    @Test
    public void answeredChallengeReachesServerAndRecordShows() {
        loginFromTop();
        // An empty hash asks for today's challenge without a member; its answer_count is what the
        // top tile must show, with the 人 suffix.
        int challengers = post("/alt/challenge/today/", "hash", "").get("answer_count").getAsInt();
        assertEquals(challengers + "人", text(R.id.mTextChallenge));
        assertEquals("0日", text(R.id.mTextCorrectDays));
        // The status toggle starts unchecked and no correct days have been counted yet.
        assertFalse(((CompoundButton) host.top().findViewById(R.id.mToggleChallengeStatus)).isChecked());
        openQuestion();
        // The returned answer is the app's stored one, later compared with the choice id the
        // server recorded.
        String answer = answerCorrectly();
        waitFor(() -> visible(R.id.mButtonList));
        assertEquals(app.getString(R.string.challenge_explanation_challengers, challengers), text(R.id.mTextChallenger));
        host.top().findViewById(R.id.mButtonList).performClick();
        // The wait ends only once the answered count reads 1, not merely when the result contents
        // are shown.
        waitFor(() -> find(ChallengeResultFragment.class) != null && visible(R.id.mLayoutContents)
                && "1".equals(text(R.id.mTextCountAnswered)));

        assertEquals("1", text(R.id.mTextCountCorrect));
        assertEquals("1", text(R.id.mTextConsecutiveDays));
        assertTrue(host.top().findViewById(R.id.mLayoutCorrect1).findViewById(R.id.mImageCorrect).isShown());
        // With this member's hash, the reply carries the member's own flag and choice for today.
        JsonObject today = post("/alt/challenge/today/", "hash", new LoginLogic().loadHash());
        assertEquals(1, today.get("my_correct_flag").getAsInt());
        assertEquals(answer, today.get("my_choice_id").getAsString());
        String question = today.get("question_id").getAsString();
        // For today's question, the local results row, one history row and the status row must all
        // hold result_status 1.
        assertEquals("1", query("SELECT result_status FROM results WHERE type = 4 AND question_id = ?", question));
        assertEquals("1", query("SELECT COUNT(*) FROM result_histories WHERE question_id = ? AND result_status = 1", question));
        assertEquals("1", query("SELECT result_status FROM statuses WHERE id_ = ?", question));
        // The challenge_date preference must equal the server's released value for today.
        assertEquals(today.get("released").getAsString(), PrefUtil.get(PrefUtil.KeyStr.challenge_date, null));
        host.top().findViewById(R.id.mButtonMyPage).performClick();
        waitFor(() -> host.top() instanceof MemberActivity);
    }

    /**
     * The reminder: the first launch and the date change schedule the daily alarm between 10:30
     * and 12:30, the switch cancels it and schedules it again (showing the dialog toward the
     * notification permission);
     * the alarm posts the notification and reschedules, and posts none once today's challenge is
     * done.
     */
    @Test
    public void reminderSwitchAlarmAndNotification() {
        // Robolectric's shadows record alarms and notifications, so the test can count, inspect
        // and fire them.
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        register();
        host = new Host().launch().run(Duration.ofSeconds(1));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The single alarm's PendingIntent must target ChallengeNotificationReceiver.
        assertEquals(ChallengeNotificationReceiver.class.getName(),
                shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
        // Cancelled so the pending count starts from zero before the later checks.
        app.getSystemService(AlarmManager.class).cancel(alarms.peekNextScheduledAlarm().operation);
        host.start(TopActivity.intent(app).get());
        host.top().findViewById(R.id.mMenuSetting).performClick();
        waitFor(() -> host.top() instanceof SettingActivity);
        host.top().findViewById(R.id.mTextNotification).performClick();
        waitFor(() -> visible(R.id.mSwitchChallengeNotification));
        CompoundButton toggle = host.top().findViewById(R.id.mSwitchChallengeNotification);
        assertTrue(toggle.isChecked());
        // Sent as the system's date change; host.run then lets receivers handle it.
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        host.run();
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Each click flips the switch and runs its listener at once, so the alarm count can be
        // checked without running the host.
        toggle.performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
        toggle.performClick();
        assertEquals(1, alarms.getScheduledAlarms().size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        // Minutes past midnight; 11:05, for example, gives 665, inside the allowed 630 to 750.
        int minutes = at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
        assertTrue(at.getTime().toString(), minutes >= 10 * 60 + 30 && minutes <= 12 * 60 + 30);
        // Turning the switch back on shows this dialog; its positive button must open the app
        // details settings screen.
        AlertDialog permission = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_msg_permission_post_notifications),
                ((TextView) permission.findViewById(android.R.id.message)).getText().toString());
        permission.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the button's handler start that activity before it is
        // peeked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host.top()).peekNextStartedActivity().getAction());

        // Firing the alarm runs the receiver: one notification with today's M/d date, and again
        // exactly one alarm pending.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        host.run();
        assertEquals(1, notifications.getAllNotifications().size());
        assertEquals(app.getString(R.string.notification_msg_challenge, DateUtil.getString("M/d")),
                notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Answered on another device: once logged in, the top screen and the challenge show it.
        String answer = answerOnAnotherDevice();
        // Backing out twice leaves the settings screens for TopActivity.
        host.top().onBackPressed();
        host.top().onBackPressed();
        waitFor(() -> host.top() instanceof TopActivity);
        loginFromTopAsRegistered();
        assertTrue(((CompoundButton) host.top().findViewById(R.id.mToggleChallengeStatus)).isChecked());
        assertEquals("1日", text(R.id.mTextCorrectDays));
        openChallenge();
        waitFor(() -> find(ChallengeExplanationFragment.class) != null);
        // The stored local answer must equal the ids sent from the other device, so the app took
        // the server's record.
        assertEquals(answer, query("SELECT answer FROM results WHERE type = 4"));

        // Clearing first makes the zero count below mean the receiver posted nothing once today is
        // answered.
        app.getSystemService(NotificationManager.class).cancelAll();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        host.run();
        assertEquals(0, notifications.getAllNotifications().size());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    /**
     * Today's question cannot be opened: missing from the local data (dialog_msg_err_version), or
     * none on the server (500: err_msg_challenge_no_data, then the top tile's stopped state).
     */
    @Test
    public void todayQuestionUnavailable() throws ReflectiveOperationException {
        loginFromTop();
        // Only the question id is needed, so no member hash is sent.
        String question = post("/alt/challenge/today/", "hash", "").get("question_id").getAsString();
        // Marking the question deleted locally leaves the app without today's question in its
        // data.
        MyApplication.getDaoSession().getDatabase().execSQL("UPDATE questions SET delete_flag = 1 WHERE id_ = ?", new Object[]{question});
        openChallenge();
        assertEquals(app.getString(R.string.dialog_msg_err_version), okAlert());
        waitFor(() -> host.top() instanceof TopActivity && visible(R.id.mLayoutChallengeCount));

        // The server's challenge list is reached through reflection on its data field, emptied for
        // this part and refilled in finally so later tests see it again.
        Field data = LocalServer.class.getDeclaredField("data");
        data.setAccessible(true);
        JsonArray challenges = ((JsonObject) data.get(Host.SERVER)).getAsJsonArray("challenge");
        JsonArray kept = challenges.deepCopy();
        try {
            while (!challenges.isEmpty()) challenges.remove(0);
            openChallenge();
            assertEquals(app.getString(R.string.err_msg_challenge_no_data), okAlert());
            waitFor(() -> host.top() instanceof TopActivity && visible(R.id.mTextStopChallenge));
            // The stopped tile is disabled, so another tap does not open the challenge.
            assertFalse(host.top().findViewById(R.id.mLayoutChallenge).isEnabled());
        } finally {
            challenges.addAll(kept);
        }
    }

    /**
     * Failures of the answer: offline it leaves the question open for a retry; the retry after the
     * day has passed on the server's clock gets 403, an answer already sent from another device
     * 409; a session ended on the server (401) leads to the top screen, logged out.
     */
    @Test
    public void answerFailures() {
        loginFromTop();
        // The default zone and the online network info are saved so finally restores both even
        // when an assertion fails.
        TimeZone zone = TimeZone.getDefault();
        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        NetworkInfo online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        try {
            // The question opens at UTC−12; switching to UTC+14 before the retry moves the local
            // date ahead by at least one day.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            openQuestion();
            // With no active network info, the answer fails with the connect error and the
            // question stays resumed.
            network.setActiveNetworkInfo(null);
            answerCorrectly();
            assertEquals(app.getString(R.string.dialog_msg_err_connect), okAlert());
            assertTrue(find(ChallengeQuestionFragment.class).isResumed());

            network.setActiveNetworkInfo(online);
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
            // The retry presses answer again on the question still open.
            host.top().findViewById(R.id.mButtonAnswer2).performClick();
            assertEquals(app.getString(R.string.err_msg_challenge_timeout), okAlert());
            waitFor(() -> host.top() instanceof TopActivity);

            openQuestion();
            // The other device answers first, so the app's answer right after meets the conflict
            // error.
            answerOnAnotherDevice();
            answerCorrectly();
            assertEquals(app.getString(R.string.err_msg_challenge_conflict), okAlert());
            waitFor(() -> host.top() instanceof TopActivity && visible(R.id.mLayoutChallengeCount));
        } finally {
            TimeZone.setDefault(zone);
            network.setActiveNetworkInfo(online);
        }

        // The app keeps its old hash after this API logout, so its next request meets the ended
        // session.
        post("/alt/user/logout/", "hash", new LoginLogic().loadHash());
        openChallenge();
        assertEquals(app.getString(R.string.err_msg_continue), okAlert());
        waitFor(() -> host.top() instanceof TopActivity);
        assertFalse(new LoginLogic().isLogin());
    }

    @After
    public void close() {
        // Null when a test failed before creating its Host.
        if (host != null) {
            host.close();
        }
    }

    // ------------------------------------------------------------------ helpers

    private void loginFromTop() {
        // Registers a member on the server, then opens the top screen logged out and logs in from
        // the challenge tile.
        register();
        host = new Host().start(TopActivity.intent(app).get());
        loginFromTopAsRegistered();
    }

    private void register() {
        // Eight characters of a random UUID give a new address each call.
        mail = UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        // Creates the member directly through the server's create endpoint with the shared
        // password and the current year as graduate year.
        post("/alt/user/createstep2/", "mailAddr", mail, "password", PASSWORD, "license[0]", "nurse",
                "realNameFirst", "Hana", "realNameLast", "Sato", "sex", "2", "year", "1995", "month", "4", "day", "1",
                "pref", "12", "addr1", "Chiba", "graduateYear", String.valueOf(LocalDate.now().getYear()), "nickname", "hana");
    }

    /** On the top screen, logged out: the challenge tile's help dialog leads to the login. */
    private void loginFromTopAsRegistered() {
        // Logged out, the count tile shows but the correct-days text does not.
        waitFor(() -> visible(R.id.mLayoutChallengeCount));
        assertFalse(visible(R.id.mTextCorrectDays));
        host.top().findViewById(R.id.mLayoutChallenge).performClick();
        host.run();
        // The help dialog's login button leads to LoginFragment.
        find(PointHelpDialogFragment.class).getDialog().findViewById(R.id.mButtonLogin).performClick();
        waitFor(() -> find(LoginFragment.class) != null);
        View login = find(LoginFragment.class).requireView();
        ((InputEditText) login.findViewById(R.id.mEditEmail)).getEditText().setText(mail);
        TextView password = ((InputEditText) login.findViewById(R.id.mEditPassword)).getEditText();
        password.setText(PASSWORD);
        // IME_ACTION_GO on the password field submits the form, as the keyboard's Go key would.
        password.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(() -> find(MessageDialogFragment.class) != null);
        // Dismisses the message shown after login; the wait then needs the member's correct days
        // on the top screen.
        ok(find(MessageDialogFragment.class));
        waitFor(() -> host.top() instanceof TopActivity && visible(R.id.mTextCorrectDays) && visible(R.id.mLayoutChallengeCount));
    }

    private void openChallenge() {
        host.top().findViewById(R.id.mLayoutChallenge).performClick();
        // Running the host lets the click's work and any navigation it starts proceed.
        host.run();
    }

    private void openQuestion() {
        openChallenge();
        // Waits until the fragment is resumed, not just added, before its views are used.
        waitFor(() -> host.top() instanceof StudyChallengeActivity && find(ChallengeQuestionFragment.class) != null
                && find(ChallengeQuestionFragment.class).isResumed());
    }

    /** Picks the correct answer of the question shown and presses the answer button; returns the answer as stored. */
    private String answerCorrectly() {
        ViewGroup choices = host.top().findViewById(R.id.mLayoutChoice);
        for (int i = 0; i < choices.getChildCount(); i++) {
            View v = choices.getChildAt(i);
            // Plain choices: each one flagged correct is clicked, so questions with several right
            // choices get all of them.
            if (v instanceof ChoiceItemView && ((ChoiceItemView) v).getData().getCorrect_flg()) {
                v.performClick();
            } else if (v instanceof ChoiceNumberItemView) {
                v.performClick();
                host.run();
                int digit = query("SELECT correct_text FROM choices WHERE question_id = (SELECT question_id FROM results WHERE type = 4)").charAt(i) - '0';
                ((AlertDialog) find(NumberListDialogFragment.class).getDialog()).getListView().performItemClick(null, digit, digit);
            }
            host.run();
        }
        host.top().findViewById(R.id.mButtonAnswer2).performClick();
        host.run();
        // Reads back the answer the app stored in the results row of type 4.
        return query("SELECT answer FROM results WHERE type = 4");
    }

    /** Answers today's question correctly through the server API, as the same member on another device. */
    private String answerOnAnotherDevice() {
        // Logs in through the API for a hash of its own, then answers today's question with it.
        String hash = post("/alt/user/login/", "mailAddr", mail, "password", PASSWORD).get("hash").getAsString();
        JsonObject today = post("/alt/challenge/today/", "hash", hash);
        String question = today.get("question_id").getAsString();
        // Number questions send correct_text as comma-separated characters, so 305 becomes 3,0,5;
        // others send the correct choice ids that group_concat joins with commas.
        String answer = "1".equals(query("SELECT number_flag FROM questions WHERE id_ = ?", question))
                ? String.join(",", query("SELECT correct_text FROM choices WHERE question_id = ?", question).split(""))
                : query("SELECT group_concat(id_) FROM choices WHERE question_id = ? AND correct_flg = 1", question);
        post("/alt/challenge/answer/", "hash", hash, "date", today.get("released").getAsString(), "question_id", question,
                "choice_id", answer, "is_correct", "1");
        return answer;
    }

    /** Waits for the app's alert dialog, presses OK and returns its message. */
    private String okAlert() {
        // getDialog is null until the fragment has created it, so the wait checks both.
        waitFor(() -> find(AlertDialogFragment.class) != null && find(AlertDialogFragment.class).getDialog() != null);
        DialogFragment alert = find(AlertDialogFragment.class);
        String message = ((TextView) alert.getDialog().findViewById(android.R.id.message)).getText().toString();
        ok(alert);
        host.run();
        return message;
    }

    private static void ok(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String query(String sql, String... args) {
        try (Cursor c = MyApplication.getDaoSession().getDatabase().rawQuery(sql, args)) {
            // The first column of the first row, or null when the query returns no rows.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Lets the app run until the condition holds (server answers arrive on Volley's threads). */
    private void waitFor(BooleanSupplier condition) {
        // A ten-second wall-clock limit; each round runs the app for 10 ms, tests the condition,
        // then sleeps 20 ms so background threads can deliver.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            host.run(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // The failure message names the top activity and its fragments, showing where the
                // flow stopped.
                throw new AssertionError("timed out on " + host.top().getClass().getSimpleName() + " "
                        + ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private boolean visible(int id) {
        View v = host.top().findViewById(id);
        // isShown also needs every ancestor visible and the view attached to a window, unlike a
        // check of getVisibility alone.
        return v != null && v.isShown();
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** The first added fragment of the type among the top activity's fragments and their children. */
    private <T extends Fragment> T find(Class<T> type) {
        return find(((FragmentActivity) host.top()).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth first: an added fragment of the type is returned before its children are searched;
        // fragments not added are skipped with their subtrees.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A form POST to the server replacement's community API, as another device sends it. */
    private static JsonObject post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            // Keys and values alternate, so kv needs an even length; each is URL-encoded and
            // joined with &, giving for example a=1&b=2.
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], StandardCharsets.UTF_8))
                        .append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(Host.SERVER.baseUrl() + "/kokushiapi" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Replies with status 400 or above come from the error stream, so their JSON is still
            // parsed and returned.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
