/*
 * Drives the app's mock-exam screens under Robolectric against the server behind Host.SERVER. The
 * tests mix taps on real activities and fragments with direct SQL reads of the app's greenDAO
 * database and JSON posts to the server's API. Each test makes a member with a fresh mail address,
 * logs in through LoginTask or the form endpoints, then opens TopActivity through Host and walks
 * fragments found by class. until() pumps the main looper between real sleeps so that background
 * network work can finish, and ok() reads the shown alert's message before dismissing it.
 * serverScore(), serverAnswers() and otherDeviceSends() talk to the server directly, either to
 * check what it stored or to act as a second device.
 */
package solsaza.kango_roo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import solsaza.kango_roo.app.activity.StudyTrialActivity;
import solsaza.kango_roo.app.activity.StudyTrialExplanationActivity;
import solsaza.kango_roo.app.activity.SubTopActivity;
import solsaza.kango_roo.app.activity.TopActivity;
import solsaza.kango_roo.app.activity.TrialActivity;
import solsaza.kango_roo.app.fragment.LoginFragment;
import solsaza.kango_roo.app.fragment.TopExamFragment;
import solsaza.kango_roo.app.fragment.TopFragment;
import solsaza.kango_roo.app.fragment.TrialConfirmFragment;
import solsaza.kango_roo.app.fragment.TrialExplanationFragment;
import solsaza.kango_roo.app.fragment.TrialPastIndexFragment;
import solsaza.kango_roo.app.fragment.TrialQuestionFragment;
import solsaza.kango_roo.app.fragment.TrialQuestionIndexFragment;
import solsaza.kango_roo.app.fragment.TrialResultFragment;
import solsaza.kango_roo.app.fragment.dialog.PointHelpDialogFragment;
import solsaza.kango_roo.app.http.task.LoginTask;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.view.ChoiceItemView;
import solsaza.kango_roo.app.view.InputEditText;

/**
 * The current mock exam (TRIAL) and past mock-exam results (TRIAL_PAST) against the server
 * replacement: exam 85 (questions 1-20, 14 required and 6 general, borders 8 and 6) is open now, so
 * its results wait; exam 84, over, was sat by the server data file's member past@example.com.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialTest {

    static {
        // Reading Host.SERVER in the class initializer forces Host's class initialization before
        // any test or helper runs.
        Host.SERVER.port();
    }

    /**
     * The open exam's id; it is bound into every trials_current and trial_results query and sent
     * as exam_id and ids in the API bodies.
     */
    private static final int EXAM = 85;
    /**
     * The finished exam's id, used only by the past-result test's queries.
     */
    private static final int PAST = 84;
    /**
     * One password serves the registration form, the server login in otherDeviceSends and the
     * app's LoginTask.
     */
    private static final String PASSWORD = "pass1234";
    /**
     * Static, so the count keeps growing across the new instance JUnit makes for each test;
     * together with nanoTime it keeps each registered address distinct on the shared server.
     */
    private static int sUsers;

    private Context mApp;
    /**
     * Set in the field initializer, so each test starts with a new member;
     * showsPastResultAndAnswerSheet replaces it with a member the server already has.
     */
    private String mMail = "trial" + System.nanoTime() + "-" + (++sUsers) + "@example.com";
    /**
     * Stays null until openExamTab starts a Host, which is why tearDown() and until() check it.
     */
    private Host mHost;

    @Before
    public void setUp() {
        // Read once per test; string lookups in the assertions and the connectivity service in the
        // offline test go through it.
        mApp = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The host is closed only if this test got far enough to start one.
        if (mHost != null) mHost.close();
    }

    /** Job 1: the open trial is answered, sent and scored from the answers sent; its result shows. */
    @Test
    public void sitsTheCurrentTrial() {
        // login() goes through register and LoginTask, so the app already holds a session before
        // the top screen opens.
        login();
        openTrial();
        TrialConfirmFragment confirm = fragment(TrialConfirmFragment.class);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("M月d日 H:mm");
        // The expected window runs from the start of yesterday to 23:59 fourteen days ahead, and
        // is formatted with the same "M月d日 H:mm" pattern the screen shows.
        LocalDateTime start = LocalDate.now().minusDays(1).atStartOfDay(), end = LocalDate.now().plusDays(14).atTime(23, 59);
        assertEquals("第2回 ソルサザ全国模試", text(confirm, R.id.mTextTitle));
        // The end's year is written only when it differs from the start's year, so a window that
        // crosses New Year expects a second "年" part and any other window expects none.
        assertEquals(start.getYear() + "年" + start.format(f) + "～"
                + (start.getYear() == end.getYear() ? "" : end.getYear() + "年") + end.format(f), text(confirm, R.id.mTextDate));
        assertEquals("20問(20点満点)", text(confirm, R.id.mTextQuestionCount));
        assertEquals("30分", text(confirm, R.id.mTextTimeLimit));

        click(confirm, R.id.mButtonStart);
        assertTrue(mHost.top() instanceof StudyTrialActivity);
        // After the twentieth answer the flow lands on the question index, and answerAll() asserts
        // that.
        answerAll();
        // question 1 answered again from the index, now with a wrong choice
        ListView index = (ListView) view(fragment(TrialQuestionIndexFragment.class), R.id.mListView);
        // Position 1 is the first question because row 0 of the index is a header (the past-result
        // sheet has 1 + 20 rows).
        index.performItemClick(index.getChildAt(1), 1, 1);
        mHost.run();
        TrialQuestionFragment again = fragment(TrialQuestionFragment.class);
        ViewGroup choices = (ViewGroup) view(again, R.id.mLayoutChoice);
        // answerAll() ticked the correct choice, at index 1, so the question reopens with it
        // checked; tapping index 0 then makes the answer wrong.
        assertTrue("the answer given shows", ((ChoiceItemView) choices.getChildAt(1)).isChecked());
        choices.getChildAt(0).performClick();
        click(again, R.id.mButtonAnswer2);
        // Of 20 results, 17 are correct and 3 are wrong: question 1, now answered wrongly, plus
        // the two number questions left blank.
        assertEquals("17,3", first("SELECT SUM(result_status = 1) || ',' || SUM(result_status = 2) FROM trial_results WHERE trial_id = ?", EXAM));
        // A positive elapsed shows that the time spent was stored locally before anything was
        // sent.
        assertTrue(Integer.parseInt(first("SELECT elapsed FROM trials_current WHERE id_ = ?", EXAM)) > 0);
        click(fragment(TrialQuestionIndexFragment.class), R.id.mButtonSend);
        // The send goes over the network, so the test waits for the confirmation dialog instead of
        // running the looper once.
        until(() -> dialog() != null);
        assertEquals(mApp.getString(R.string.dialog_msg_send_trial), ok());

        // 11 of the 14 required ones (question 1 wrong, the two number questions left blank) and all 6 general ones
        assertEquals("11,6", first("SELECT score_required || ',' || score_general FROM trials_current WHERE id_ = ? AND send_flag = 1", EXAM));
        // The server computed the same split from the answers it received, which confirms that the
        // local and remote scoring agree.
        assertEquals("11,6", serverScore());
        // The server keeps all 20 answers, of which 17 are marked correct.
        assertEquals("20,17", serverAnswers());
        assertEquals("20", first("SELECT COUNT(*) FROM result_histories"));
        // Sending also copies each trial answer into the general study tables: 20 history rows and
        // statuses with the same 17/3 split.
        assertEquals("17,3", first("SELECT SUM(result_status = 1) || ',' || SUM(result_status = 2) FROM statuses"));
        // The trial moves into trials_past with its scores, but result and rank stay null because
        // grading waits until the exam closes.
        assertEquals("11,6", first("SELECT score_required || ',' || score_general FROM trials_past WHERE id_ = ? AND result IS NULL AND rank IS NULL", EXAM));

        assertTrue(mHost.top() instanceof TrialActivity);
        TrialResultFragment result = fragment(TrialResultFragment.class);
        assertEquals("17", text(result, R.id.mTextScore));
        assertEquals("11", text(result, R.id.mTextScoreRequired));
        assertEquals("／14点", text(result, R.id.mTextPerfectScoreRequired));
        assertEquals("6", text(result, R.id.mTextScoreGeneral));
        assertEquals("／6点", text(result, R.id.mTextPerfectScoreGeneral));
        // waiting for results while the trial is open
        assertEquals(R.drawable.icon_roo_kekkamachi, shadowOf(((ImageView) view(result, R.id.mImageResult)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, view(result, R.id.mLayoutResult).getVisibility());
        assertEquals(View.GONE, view(result, R.id.mTextOldDescription).getVisibility());
    }

    /** Job 2: a graded past trial's result, distribution and answer sheet from the exam tab's past results. */
    @Test
    public void showsPastResultAndAnswerSheet() {
        // a member of the server's data file who sat exam 84 (questions 11-30: 4 required and 19 general points)
        mMail = "past@example.com";
        signIn();
        // Another session sends answers to the open exam, so the top screen lists that trial as
        // already sent.
        otherDeviceSends(9, 4);
        openExamTab();
        TopExamFragment exam = fragment(TopExamFragment.class);
        // The exam tab loads over the network; a hidden progress bar marks the end of the load.
        until(() -> view(exam, R.id.mProgressBar).getVisibility() == View.GONE);
        assertFalse("a sent trial is listed disabled", ((ViewGroup) view(exam, R.id.mLayoutTrialCurrent)).getChildAt(0).isEnabled());
        assertTrue(view(exam, R.id.mMenuTrialPast).isEnabled());
        click(exam, R.id.mMenuTrialPast);
        assertTrue(mHost.top() instanceof TrialActivity);

        ListView list = (ListView) view(fragment(TrialPastIndexFragment.class), R.id.mListView);
        // Two past exams are listed; the test opens position 1.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(1), 1, 1);
        mHost.run();
        TrialResultFragment result = fragment(TrialResultFragment.class);
        assertEquals("12", text(result, R.id.mTextScore));
        assertEquals("3", text(result, R.id.mTextScoreRequired));
        assertEquals("／4点", text(result, R.id.mTextPerfectScoreRequired));
        assertEquals("9", text(result, R.id.mTextScoreGeneral));
        // The borders are shown as points with their share of the section's perfect score, e.g. 4
        // of 4 required points is 80% only if the stored border says so; the figures come from the
        // server's graded data.
        assertEquals("4点(80%)", text(result, R.id.mTextBorderlineRequired));
        assertEquals("12点(60%)", text(result, R.id.mTextBorderlineGeneral));
        assertEquals(R.drawable.icon_roo_hugoukaku, shadowOf(((ImageView) view(result, R.id.mImageResult)).getDrawable()).getCreatedFromResId());
        assertEquals("全国3位", text(result, R.id.mTextRank));
        assertEquals("4人", text(result, R.id.mTextAnswerer));
        assertEquals("10.5点", text(result, R.id.mTextAverage));
        // The general-score distribution is stored as JSON text on the trials_past row, and it
        // must contain this member's score of 9.
        assertTrue(first("SELECT score_general_distribution FROM trials_past WHERE id_ = ?", PAST).contains("{\"score\":9,"));
        // The graph is a bundled asset page loaded into the WebView; the shadow reports the last
        // URL loaded.
        assertEquals("file:///android_asset/test_graph/my_grades_view.html",
                shadowOf((WebView) view(result, R.id.mWebView)).getLastLoadedUrl());

        click(result, R.id.mButtonReview);
        ListView sheet = (ListView) view(fragment(TrialQuestionIndexFragment.class), R.id.mListView);
        // The answer sheet fills after a download, and the list becomes visible only when it is
        // ready.
        until(() -> sheet.getVisibility() == View.VISIBLE);
        // The downloaded history for exam 84 has 11 correct and 9 wrong answers, 20 in all.
        assertEquals("11,9", first("SELECT SUM(result_status = 1) || ',' || SUM(result_status = 2) FROM trial_result_histories WHERE trial_id = ?", PAST));
        // One header row plus the 20 questions.
        assertEquals(1 + 20, sheet.getAdapter().getCount());
        sheet.performItemClick(sheet.getChildAt(1), 1, 1);
        mHost.run();
        assertTrue(mHost.top() instanceof StudyTrialExplanationActivity);
        assertNotNull(fragment(TrialExplanationFragment.class));
    }

    /** Not logged in: the point help leads to login, which learns that the trial was sent elsewhere. */
    @Test
    public void notLoggedInLogsInAndFindsTheTrialAlreadySent() {
        // Only register(), with no LoginTask, so the app starts without a session.
        register();
        // The other device sends 10 and 5 before this device ever starts.
        otherDeviceSends(10, 5);
        openTrial();
        click(fragment(TrialConfirmFragment.class), R.id.mButtonStart);
        // Starting without a session shows the point help dialog, whose login button leads to
        // LoginFragment.
        fragment(PointHelpDialogFragment.class).requireDialog().findViewById(R.id.mButtonLogin).performClick();
        mHost.run();
        LoginFragment login = fragment(LoginFragment.class);
        ((InputEditText) view(login, R.id.mEditEmail)).setText(mMail);
        ((InputEditText) view(login, R.id.mEditPassword)).setText(PASSWORD);
        click(login, R.id.mButtonLogin);
        // Login runs over the network; the alert that follows is dismissed by ok().
        until(() -> dialog() != null);
        ok();
        assertTrue(mHost.top() instanceof TrialActivity);
        // Logging in fetched the trial's sent state from the server, so the local row is marked as
        // sent.
        assertEquals("1", first("SELECT send_flag FROM trials_current WHERE id_ = ?", EXAM));

        click(fragment(TrialConfirmFragment.class), R.id.mButtonStart);
        // A start after a send elsewhere is refused with the conflict message, and no local
        // answers are created.
        assertEquals(mApp.getString(R.string.dialog_msg_trial_conflict), ok());
        assertEquals(0, tableCount("trial_results"));
    }

    /** The answer period is over: a first start is refused. */
    @Test
    public void periodOverRefusesTheStart() {
        login();
        openTrial();
        // The end time is moved five minutes into the past, stored as "yyyy-MM-dd HH:mm" text,
        // just before the first start.
        db().execSQL("UPDATE trials_current SET end_datetime = ? WHERE id_ = ?",
                new Object[]{LocalDateTime.now().minusMinutes(5).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), EXAM});
        click(fragment(TrialConfirmFragment.class), R.id.mButtonStart);
        assertEquals(mApp.getString(R.string.dialog_msg_trial_end_datetime_err2), ok());
        assertEquals(0, tableCount("trial_results"));
    }

    /** The time limit runs out on a resumed trial; a send while offline fails and is retried. */
    @Test
    public void timeOutThenAFailedSendIsRetried() {
        login();
        openTrial();
        click(fragment(TrialConfirmFragment.class), R.id.mButtonStart);
        // Back during the trial shows the end-study dialog; confirming it returns to TrialActivity
        // with the trial left resumable.
        mHost.top().onBackPressed();
        mHost.run();
        assertEquals(mApp.getString(R.string.dialog_msg_end_study_trial), ok());
        assertTrue(mHost.top() instanceof TrialActivity);
        // 29'59" of the 30 minutes used
        db().execSQL("UPDATE trials_current SET elapsed = 1799 WHERE id_ = ?", new Object[]{EXAM});
        // A trial that was started before defaults to continuing rather than starting over.
        assertTrue(((RadioButton) view(fragment(TrialConfirmFragment.class), R.id.mRadioContinue)).isChecked());
        click(fragment(TrialConfirmFragment.class), R.id.mButtonStart);
        until(() -> dialog() != null);
        assertEquals(mApp.getString(R.string.dialog_msg_trial_timeout_err), ok());
        // After the timeout the stored elapsed is exactly 1800, the full limit.
        assertEquals("1800", first("SELECT elapsed FROM trials_current WHERE id_ = ?", EXAM));
        TrialQuestionIndexFragment index = fragment(TrialQuestionIndexFragment.class);
        // After the timeout, position 0 of the index adapter reports as disabled.
        assertFalse(((ListView) view(index, R.id.mListView)).getAdapter().isEnabled(0));

        ConnectivityManager cm = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the offline send.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(index, R.id.mButtonSend);
        assertEquals(mApp.getString(R.string.dialog_msg_send_trial_err), ok());
        // A failed send leaves send_flag at 0, so the send can be tried again.
        assertEquals("0", first("SELECT send_flag FROM trials_current WHERE id_ = ?", EXAM));

        shadowOf(cm).setActiveNetworkInfo(online);
        click(index, R.id.mButtonSend);
        until(() -> dialog() != null);
        assertEquals(mApp.getString(R.string.dialog_msg_send_trial), ok());
        // Nothing was answered, so the server holds 20 answers and none of them is correct.
        assertEquals("20,0", serverAnswers());
    }

    /** Answers sent from another device while this one sits the trial: the send gets a 409. */
    @Test
    public void sendAfterAnotherDeviceSentIsAConflict() {
        login();
        openTrial();
        click(fragment(TrialConfirmFragment.class), R.id.mButtonStart);
        // The other device sends after this device has started, so the conflict shows up only at
        // send time.
        otherDeviceSends(14, 6);
        answerAll();
        click(fragment(TrialQuestionIndexFragment.class), R.id.mButtonSend);
        until(() -> dialog() != null);
        assertEquals(mApp.getString(R.string.err_msg_challenge_conflict), ok());
        assertEquals("0", first("SELECT send_flag FROM trials_current WHERE id_ = ?", EXAM));
        // The server keeps the other device's 14 and 6; the app's answers are not stored.
        assertEquals("14,6", serverScore());
        assertTrue(mHost.top() instanceof TopActivity);
    }

    // ---------------------------------------------------------------- the user's steps

    /** The top screen, once its trial badge shows the open trial, then its exam tab. */
    private void openExamTab() {
        mHost = new Host().start(TopActivity.intent(mApp).get());
        // The badge appears only after the top screen has learned of the open trial over the
        // network.
        until(() -> view(fragment(TopFragment.class), R.id.mBadgeTrial).getVisibility() == View.VISIBLE);
        click(fragment(TopFragment.class), R.id.mMenuExam);
        assertTrue(mHost.top() instanceof SubTopActivity);
    }

    /** From the top screen to the trial's confirm screen through the exam tab. */
    private void openTrial() {
        openExamTab();
        ViewGroup rows = (ViewGroup) view(fragment(TopExamFragment.class), R.id.mLayoutTrialCurrent);
        // The current-trial rows are filled asynchronously; the first row is the open exam.
        until(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        mHost.run();
        assertTrue(mHost.top() instanceof TrialActivity);
    }

    /** Taps the correct choices of every choice question; the two number questions stay blank. */
    private void answerAll() {
        // Twenty rounds, one per question; each answer moves the flow on to the next question.
        for (int n = 1; n <= 20; n++) {
            TrialQuestionFragment question = fragment(TrialQuestionFragment.class);
            ViewGroup choices = (ViewGroup) view(question, R.id.mLayoutChoice);
            for (int i = 0; i < choices.getChildCount(); i++) {
                View choice = choices.getChildAt(i);
                // Only ChoiceItemView children with a true correct flag are tapped, so children of
                // any other type are left alone.
                if (choice instanceof ChoiceItemView && ((ChoiceItemView) choice).getData().getCorrect_flg()) {
                    choice.performClick();
                }
            }
            // The answer button has to be enabled even when nothing was ticked, as on the number
            // questions.
            assertTrue(view(question, R.id.mButtonAnswer2).isEnabled());
            view(question, R.id.mButtonAnswer2).performClick();
            // Only the main looper is idled here, because no network work is expected between
            // questions.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(fragment(TrialQuestionIndexFragment.class));
    }

    // ---------------------------------------------------------------- server and login

    /** Registers the member on the server through its own API. */
    private void register() {
        // Form-encoded fields for the server's registration step; graduateYear is the current
        // year, and the address is URL-encoded by enc().
        form("/alt/user/createstep2/", "mailAddr=" + enc(mMail) + "&password=" + PASSWORD + "&license[0]=nurse"
                + "&realNameFirst=hanako&realNameLast=sato&sex=2&year=2000&month=4&day=1&pref=12&addr1=chiba"
                + "&graduateYear=" + LocalDate.now().getYear() + "&nickname=hanako");
    }

    /** Registers the member and logs in through the app's LoginTask, as LoginFragment does. */
    private void login() {
        register();
        signIn();
    }

    private void signIn() {
        // A one-element array lets the listener lambda set a flag that until() can poll.
        boolean[] done = {false};
        new LoginTask(mMail, PASSWORD).setListener(() -> done[0] = true).start();
        until(() -> done[0]);
    }

    /** The member's answers to exam 85 sent from another device (another session). */
    private void otherDeviceSends(int compulsory, int general) {
        // A separate login returns its own hash, which stands for a session different from the
        // app's.
        String hash = form("/alt/user/login/", "userId=&mailAddr=" + enc(mMail) + "&password=" + PASSWORD).get("hash").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("hash", hash);
        body.addProperty("exam_id", EXAM);
        body.addProperty("score_compulsory", compulsory);
        body.addProperty("score_general", general);
        JsonArray answers = new JsonArray();
        for (int q = 1; q <= 20; q++) {
            JsonObject a = new JsonObject();
            a.addProperty("question_id", q);
            a.addProperty("choices", "1");
            // The first `compulsory` questions and the last `general` ones are flagged correct;
            // for (9, 4), questions 1-9 and 17-20 get 1 and questions 10-16 get 0.
            a.addProperty("correct_flag", q <= compulsory || q > 20 - general ? 1 : 0);
            answers.add(a);
        }
        body.add("answers", answers);
        post("/exam/answer/", body.toString(), "application/json");
    }

    /** The server's record of exam 85 for the app's session: "compulsory,general". */
    private static String serverScore() {
        JsonArray ids = new JsonArray();
        ids.add(EXAM);
        // Only the first record is read, the one for the single id requested.
        JsonObject record = api("/exam/record/", "ids", ids).getAsJsonArray("record").get(0).getAsJsonObject();
        return record.get("score_compulsory").getAsInt() + "," + record.get("score_general").getAsInt();
    }

    /** The answers to exam 85 the server keeps for the app's session: "answers,correct ones". */
    private static String serverAnswers() {
        JsonArray answers = api("/exam/answered/", "id", new JsonPrimitive(EXAM)).getAsJsonArray("answers");
        int correct = 0;
        for (JsonElement a : answers) {
            JsonElement flag = a.getAsJsonObject().get("correct_flag");
            // A missing or JSON-null correct_flag counts as not correct.
            if (flag != null && !flag.isJsonNull() && flag.getAsInt() == 1) correct++;
        }
        return answers.size() + "," + correct;
    }

    private static JsonObject api(String path, String key, JsonElement value) {
        JsonObject body = new JsonObject();
        // The hash the app stored at login is used, so these calls see the app's own session and
        // not the other device's.
        body.addProperty("hash", new LoginLogic().loadHash());
        body.add(key, value);
        return post(path, body.toString(), "application/json");
    }

    private static JsonObject form(String path, String body) {
        return post(path, body, "application/x-www-form-urlencoded");
    }

    private static JsonObject post(String path, String body, String type) {
        try {
            // Every endpoint lives under "/kokushiapi" on the server's base URL.
            HttpURLConnection c = (HttpURLConnection) new URL(Host.SERVER.baseUrl() + "/kokushiapi" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 fails the test, with the path as the message.
            assertEquals(path, 200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                // The whole body is read and parsed as one JSON object; a non-object reply would
                // throw here.
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            // I/O errors turn into AssertionError so that the test fails and no checked exception
            // leaks out.
            throw new AssertionError(e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- screen and database

    /** Lets the app run (real network, real timers) until the condition holds. */
    private void until(BooleanSupplier condition) {
        // A 15-second wall-clock deadline, because the work being waited on uses the real network
        // and real timers.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Before any Host exists, as during signIn(), only the main looper is idled.
            if (mHost != null) {
                mHost.run(Duration.ofMillis(50));
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            try {
                // The real sleep gives the network and worker threads time to make progress
                // between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last run lets any work posted by the completed condition settle.
        if (mHost != null) mHost.run();
    }

    private void click(Fragment fragment, int id) {
        view(fragment, id).performClick();
        mHost.run();
    }

    private static View view(Fragment fragment, int id) {
        View v = fragment.requireView().findViewById(id);
        assertNotNull(v);
        return v;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    /** The shown fragment of that class, searched through the top activity's fragments. */
    private <T extends Fragment> T fragment(Class<T> type) {
        // The lookup starts at the top activity's support fragment manager; a miss fails with both
        // class names.
        T found = find(((FragmentActivity) mHost.top()).getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " on " + mHost.top().getClass().getSimpleName(), found);
        return found;
    }

    /**
     * A depth-first walk that returns the first added match, checking each fragment before its
     * children.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** The shown alert or message dialog, or null. */
    private AlertDialog dialog() {
        return findDialog(((FragmentActivity) mHost.top()).getSupportFragmentManager());
    }

    private static AlertDialog findDialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Only a DialogFragment whose AlertDialog is actually showing counts, so a dismissed
            // dialog that is still attached is skipped.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() instanceof AlertDialog
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (AlertDialog) ((DialogFragment) f).getDialog();
            }
            AlertDialog child = findDialog(f.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }

    private String message() {
        AlertDialog d = dialog();
        assertNotNull("no dialog on " + mHost.top().getClass().getSimpleName(), d);
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Reads the shown dialog's message and presses OK. */
    private String ok() {
        String message = message();
        // The message is read before the click because the click dismisses the dialog.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mHost.run();
        return message;
    }

    private static org.greenrobot.greendao.database.Database db() {
        return MyApplication.getDaoSession().getDatabase();
    }

    private static String first(String sql, Object... args) {
        // rawQuery takes its selection arguments as strings, so ints like EXAM are converted with
        // String.valueOf.
        String[] a = new String[args.length];
        for (int i = 0; i < args.length; i++) a[i] = String.valueOf(args[i]);
        try (Cursor c = db().rawQuery(sql, a)) {
            // An empty result gives null instead of throwing.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static int tableCount(String table) {
        // The table name is concatenated into the SQL because placeholders cannot stand for
        // identifiers.
        return Integer.parseInt(first("SELECT COUNT(*) FROM " + table));
    }
}
