/*
 * Drives membership through the app's real screens under Robolectric: registering, logging in and
 * out, the my-page links, backup and restore, password reset, validation messages, and sending
 * answered results at launch. Each test creates a Host, which runs the app and the test server
 * together, and the @After method closes it. The helpers share that host and reach the current
 * screen through it: `until` runs it until a condition holds, `click` and `type` act on views by
 * id, and `dialog` and `closeDialog` find and answer the shown alert. Test data is set up outside
 * the UI, either by posting directly to the server (`signUp`, `call`) or by writing results
 * through the logic classes (`answer`). Outcomes are read back as database rows (`rows`, `state`)
 * and preference values.
 */
package solsaza.kango_roo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import jp.probsc.commons.utility.DateUtil;
import solsaza.kango_roo.app.activity.MemberActivity;
import solsaza.kango_roo.app.activity.TopActivity;
import solsaza.kango_roo.app.fragment.LoginFragment;
import solsaza.kango_roo.app.fragment.RegisterFragment;
import solsaza.kango_roo.app.fragment.RegisterFragment2;
import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.NetworkConnectException;
import solsaza.kango_roo.app.http.api.UserBackupCreateApi;
import solsaza.kango_roo.app.http.api.UserLogoutApi;
import solsaza.kango_roo.app.http.model.MyResponse;
import solsaza.kango_roo.app.http.task.LoginTask;
import solsaza.kango_roo.app.logic.BookmarksLogic;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.utility.PrefUtil;
import solsaza.kango_roo.app.view.InputEditText;

/**
 * Membership, backup and restore, and the result upload, through the real screens and
 * tasks against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    static {
        // Touching the static field makes Java initialize Host, and with it SERVER, when this
        // class loads and before any test method runs.
        Host.SERVER.getClass();
    }

    /**
     * Set by each test and shared with every helper; it stays null until a test assigns it, which
     * aHundredAnsweredQuestionsReachTheServerAtLaunch does only after writing its answers.
     */
    private Host host;

    @After
    public void close() {
        // The null check covers a test that fails before creating its host.
        if (host != null) host.close();
    }

    @Test
    public void registerLogInBackUpRestoreAndLogOut() {
        String mail = "hanako@example.com";
        // start returns the same Host, so the result can be stored directly.
        host = new Host().start(TopActivity.intent(app()).get());
        click(R.id.mMenuMyPage);
        assertTrue(fragment() instanceof LoginFragment);

        // Register: both steps, then back to the login screen
        click(R.id.mTextDescription);
        fillRegistration(mail);
        click(R.id.mButtonNext);
        // RegisterFragment2 only replaces the first step once the app has accepted that step, so
        // the test waits rather than checking at once.
        until(() -> fragment() instanceof RegisterFragment2);
        type(R.id.mTextGraduationYear, "2027");
        type(R.id.mEditNickname, "はなこ");
        click(R.id.mButtonRegister);
        assertEquals(str(R.string.dialog_msg_register), closeDialog());
        until(() -> fragment() instanceof LoginFragment);

        // Log in with the Go key
        type(R.id.mEditEmail, mail);
        type(R.id.mEditPassword, "pass1234");
        goKey(R.id.mEditPassword);
        assertEquals(str(R.string.dialog_msg_login), closeDialog());
        until(() -> host.top() instanceof TopActivity);
        assertEquals("はなこ", new LoginLogic().loadNickname());
        // The hash column as stored in the database must differ from the value loadHash hands
        // back.
        assertNotEquals(new LoginLogic().loadHash(), rows("SELECT hash FROM login"));
        assertNotEquals("", PrefUtil.get(PrefUtil.KeyStr.user_id, ""));
        assertEquals(View.VISIBLE, find(R.id.mTextCorrectDays).getVisibility());

        // Back up what was answered, answer more, restore: the backed-up state is back
        answer(1, true);
        answer(2, false);
        new BookmarksLogic().update(3, true);
        // This snapshot is the state that the restore below must bring back exactly.
        String backedUp = state();
        click(R.id.mMenuMyPage);
        until(() -> find(R.id.mLayoutContents).getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.mypage_backup_none), text(R.id.mTextBackupDate));
        click(R.id.mLayoutBackup);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(str(R.string.dialog_msg_backup), closeDialog());
        // Only the first five characters of the format string are compared, so the check does not
        // depend on when the backup ran.
        assertTrue(text(R.id.mTextBackupDate).startsWith(str(R.string.mypage_backup_date).substring(0, 5)));

        answer(4, true);
        new BookmarksLogic().update(3, false);
        // This proves the restore has something to undo; without it, the final equality would pass
        // even if the restore did nothing.
        assertNotEquals(backedUp, state());
        click(R.id.mTextRestore);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(str(R.string.dialog_msg_restore), closeDialog());
        assertEquals(backedUp, state());

        // Log out: the login and the backup date are gone, the top screen shows the logged-out state
        click(R.id.mTextLogout);
        assertEquals(str(R.string.dialog_msg_logout), closeDialog());
        until(() -> host.top() instanceof TopActivity);
        assertFalse(new LoginLogic().isLogin());
        assertEquals("", PrefUtil.get(PrefUtil.KeyStr.backup_datetime, ""));
        assertEquals("", PrefUtil.get(PrefUtil.KeyStr.user_prefecture, ""));
        assertEquals(View.GONE, find(R.id.mTextCorrectDays).getVisibility());
    }

    @Test
    public void resetPasswordSendsTheMailAndReturnsToLogin() {
        host = new Host().start(TopActivity.intent(app()).get());
        click(R.id.mMenuMyPage);
        click(R.id.mButtonResetPassword);
        type(R.id.mEditEmail, "hanako@example.com");
        goKey(R.id.mEditEmail);
        assertEquals(str(R.string.dialog_msg_reset_password), closeDialog());
        until(() -> fragment() instanceof LoginFragment);
    }

    @Test
    public void myPageNeedsALoginThenShowsTheMemberAndOpensItsLinks() {
        host = new Host().start(TopActivity.intent(app()).get());
        // MY_PAGE is opened with no login on the device, and the expected outcome is a return to
        // TopActivity.
        host.start(MemberActivity.intent(app()).mArgMenu(AppEnum.TypeMenu.MY_PAGE).get());
        until(() -> host.top() instanceof TopActivity);

        member("mypage@example.com");
        click(R.id.mMenuMyPage);
        until(() -> find(R.id.mLayoutContents).getVisibility() == View.VISIBLE);
        assertEquals(String.format(str(R.string.mypage_name), "nick"), text(R.id.mTextName));
        assertEquals(str(R.string.mypage_backup_none), text(R.id.mTextBackupDate));
        assertTrue(find(R.id.mTextEditProfile).performClick());
        // peekNextStartedActivity returns the browser intent without consuming it, so the same
        // intent can be handed back as a result below.
        Intent browser = shadowOf(host.top()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://portal.example/member/profile_edit/", browser.getDataString());

        // Back from the browser the login is checked again, which brings the points
        shadowOf(host.top()).receiveResult(browser, Activity.RESULT_CANCELED, null);
        // The login check shows a fragment tagged "progress"; once it is removed, the points text
        // has been filled in.
        until(() -> fragment().getChildFragmentManager().findFragmentByTag("progress") == null);
        assertEquals(String.format(str(R.string.mypage_point), 0), text(R.id.mTextPoint));
    }

    @Test
    public void aHundredAnsweredQuestionsReachTheServerAtLaunch() {
        // Question ids cycle through 1 to 30, and two answers in three are correct: i = 0 is
        // incorrect, i = 1 and 2 are correct, and i = 31 answers question 2 correctly.
        for (int i = 0; i < 100; i++) answer(1 + i % 30, i % 3 > 0);
        host = new Host().launch();
        // The wait ends only when the server holds all 100 entries for this user and the send
        // sequence preference, read with a default of 1, has reached 2.
        until(() -> Host.SERVER.history(PrefUtil.get(PrefUtil.KeyStr.user_id, "")).size() == 100
                && PrefUtil.get(PrefUtil.KeyInt.send_results_sequence, 1) == 2);
        // After sending, every history row must carry send_status -1.
        assertEquals("0", rows("SELECT COUNT(*) FROM result_histories WHERE send_status <> -1"));
        // The server's entries must arrive in the same order as the local rows sorted by id_,
        // compared as comma-joined question ids.
        assertEquals(rows("SELECT question_id FROM result_histories ORDER BY id_").replace("\n", ","),
                Host.SERVER.history(PrefUtil.get(PrefUtil.KeyStr.user_id, "")).asList().stream()
                        .map(e -> e.getAsJsonObject().get("questionId").getAsString()).collect(Collectors.joining(",")));
    }

    @Test
    public void badRegistrationInputIsMarkedAndServerErrorsGoToTheirFields() {
        // Registering this address on the server first makes the app's later registration with it
        // a refusal from the server.
        signUp("taken@example.com");
        host = new Host().start(MemberActivity.intent(app()).mArgMenu(AppEnum.TypeMenu.REGISTER).get());
        host.run();
        // Every bad value below should be caught on the device before any request: a space in the
        // address, mismatched passwords, a blank surname, a day that does not exist, and a letter
        // in the phone number. No licence or prefecture is picked either.
        type(R.id.mEditEmail, "a b@example.com");
        type(R.id.mEditPassword, "pass1234");
        type(R.id.mEditPassword2, "pass9999");
        type(R.id.mEditName1, "   ");
        type(R.id.mEditName2, "花子");
        find(R.id.mRadioFemale).performClick();
        ((TextView) find(R.id.mEditYear)).setText("1999");
        ((TextView) find(R.id.mEditMonth)).setText("2");
        ((TextView) find(R.id.mEditDay)).setText("30");
        type(R.id.mEditAddress1, "千代田区1-1");
        type(R.id.mEditTel, "03-12a4");
        click(R.id.mButtonNext);
        // These fields are listed in the order the app is expected to report them, because the
        // joined list is compared with the dialog text below.
        int[] marked = {R.id.mEditEmail, R.id.mEditPassword, R.id.mTogglesLicense, R.id.mEditName1, R.id.mInputBirthday, R.id.mTextPrefecture, R.id.mEditTel};
        List<String> errors = new ArrayList<>();
        for (int id : marked) errors.add(error(id));
        // A message that is empty or contains "null" would point to a message formatted from a
        // missing value.
        assertTrue(errors.toString(), errors.stream().noneMatch(e -> e.isEmpty() || e.contains("null")));
        assertEquals(str(R.string.validator_email_space), errors.get(0));
        assertEquals(String.join("\n", errors), closeDialog());
        assertEquals("", error(R.id.mEditName2));
        // The number was typed with a hyphen, and the field must show it without one.
        assertEquals("0312a4", text(R.id.mEditTel));

        // Valid here, refused by the server: its messages go to the fields it names
        fillRegistration("taken@example.com");
        ((TextView) find(R.id.mEditYear)).setText("1899");
        click(R.id.mButtonNext);
        String alert = closeDialog();
        assertTrue(fragment() instanceof RegisterFragment);
        // The alert must contain the text the server put on each of the two fields it names.
        assertTrue(alert, alert.contains(error(R.id.mEditEmail)) && alert.contains(error(R.id.mInputBirthday)));
        assertNotEquals("", error(R.id.mEditEmail));
        assertNotEquals("", error(R.id.mInputBirthday));
        assertEquals("", error(R.id.mEditName1));
    }

    /** Offline, the registration screen shows the connect error and its unbound form is left alone. */
    @Test
    public void registrationOfflineShowsTheConnectError() {
        // With no active network the screen cannot load its data, so only the connect error is
        // expected.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        host = new Host().start(MemberActivity.intent(app()).mArgMenu(AppEnum.TypeMenu.REGISTER).get());
        assertEquals(str(R.string.dialog_msg_err_connect), closeDialog());
    }

    @Test
    public void loginNeedsBothFieldsAndTheRightPassword() {
        signUp("login@example.com");
        host = new Host().start(TopActivity.intent(app()).get());
        click(R.id.mMenuMyPage);
        click(R.id.mButtonLogin);
        // With both fields empty, the dialog lists each field's error, one per line, in field
        // order.
        assertEquals(error(R.id.mEditEmail) + "\n" + error(R.id.mEditPassword), closeDialog());
        assertEquals(String.format(str(R.string.validator_not_empty), str(R.string.fragment_login_meditemail)), error(R.id.mEditEmail));

        type(R.id.mEditEmail, "login@example.com");
        type(R.id.mEditPassword, "wrong");
        click(R.id.mButtonLogin);
        assertEquals(str(R.string.err_msg_login), closeDialog());
        assertTrue(fragment() instanceof LoginFragment);
        assertFalse(new LoginLogic().isLogin());
    }

    @Test
    public void restoreRefusesNoBackupAndANewerOneAndAnExpiredLoginIsWiped() throws IOException {
        host = new Host().start(TopActivity.intent(app()).get());
        member("restore@example.com");
        click(R.id.mMenuMyPage);
        until(() -> find(R.id.mLayoutContents).getVisibility() == View.VISIBLE);
        click(R.id.mTextRestore);
        assertEquals(str(R.string.err_msg_restore_none), closeDialog());

        String hash = new LoginLogic().loadHash();
        File file = new File(app().getFilesDir(), "newer.zip");
        assertTrue(file.createNewFile());
        // Uploads an empty backup marked with a database version one above the app's, which the
        // restore must then refuse as too new.
        call(done -> new UserBackupCreateApi(hash, MyOpenHelper.getDbVersion() + 1, file, done).exec());
        click(R.id.mTextRestore);
        assertEquals(str(R.string.err_msg_restore_version), closeDialog());
        // The version refusal still leaves a backup date recorded on the device.
        assertNotEquals("", PrefUtil.get(PrefUtil.KeyStr.backup_datetime, ""));

        // The server no longer knows the login: the next call wipes it and leaves for the top screen
        call(done -> new UserLogoutApi(hash, done).exec());
        click(R.id.mTextRestore);
        assertEquals(str(R.string.err_msg_continue), closeDialog());
        until(() -> host.top() instanceof TopActivity);
        assertFalse(new LoginLogic().isLogin());
        assertEquals("", PrefUtil.get(PrefUtil.KeyStr.backup_datetime, ""));
        assertEquals("", PrefUtil.get(PrefUtil.KeyStr.user_prefecture, ""));
    }

    // ---------------------------------------------------------------- helpers

    private static MyApplication app() {
        // The running application instance that Robolectric created for this test.
        return MyApplication.getInstance();
    }

    private static String str(int id) {
        return app().getString(id);
    }

    /** Lets the app and the server work until cond holds (30 s at most). */
    private void until(BooleanSupplier cond) {
        // The limit is measured in real time, while host.run advances the app in steps of 100 ms.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // The app runs before the first check, so even a condition that already holds gets one
            // step of pending work.
            host.run(Duration.ofMillis(100));
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on " + host.top());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private Fragment fragment() {
        Activity top = host.top();
        // Returns the fragment in R.id.container of the top activity, or null when the top
        // activity is not a FragmentActivity.
        return top instanceof FragmentActivity ? ((FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.container) : null;
    }

    private View find(int id) {
        return host.top().findViewById(id);
    }

    private String text(int id) {
        View view = find(id);
        // InputEditText supplies its own getText, which is used directly; any other view is
        // treated as a TextView.
        return view instanceof InputEditText ? ((InputEditText) view).getText() : ((TextView) view).getText().toString();
    }

    private void click(int id) {
        // Running before the click settles pending work so the view is current; running after it
        // processes what the click started.
        host.run();
        // performClick returns true only when a click listener handled the click, so a view with
        // no listener fails the test here.
        assertTrue(find(id).performClick());
        host.run();
    }

    private void type(int id, String text) {
        View view = find(id);
        // An id may name a TextView itself or a compound field whose editor is its inner
        // mEditText.
        TextView edit = view instanceof TextView ? (TextView) view : view.findViewById(R.id.mEditText);
        edit.setText(text);
    }

    /** The dialog the current screen (its fragment or the activity) shows, once the app has shown it. */
    private AlertDialog dialog() {
        List<AlertDialog> found = new ArrayList<>();
        // A lambda cannot assign a local variable, so the found dialog is passed out through the
        // list.
        until(() -> {
            Fragment f = fragment();
            // Looks first in the current fragment's own child manager, then in the activity's
            // manager, for a fragment tagged "dialog".
            for (Fragment d : new Fragment[]{f == null ? null : f.getChildFragmentManager().findFragmentByTag("dialog"),
                    ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag("dialog")}) {
                if (d instanceof DialogFragment && ((DialogFragment) d).getDialog() instanceof AlertDialog
                        && ((DialogFragment) d).getDialog().isShowing()) {
                    found.add((AlertDialog) ((DialogFragment) d).getDialog());
                    return true;
                }
            }
            return false;
        });
        // until returns only after the search succeeded, so the list holds exactly one dialog
        // here.
        return found.get(0);
    }

    /** Presses OK on the shown dialog and returns its message. */
    private String closeDialog() {
        AlertDialog dialog = dialog();
        // The message is read before OK is pressed, since pressing it dismisses the dialog.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run();
        return message;
    }

    private void answerDialog(int button) {
        dialog().getButton(button).performClick();
        host.run();
    }

    private void fillRegistration(String mail) {
        type(R.id.mEditEmail, mail);
        type(R.id.mEditPassword, "pass1234");
        type(R.id.mEditPassword2, "pass1234");
        find(R.id.mToggleNurse).performClick();
        type(R.id.mEditName1, "山田");
        type(R.id.mEditName2, "花子");
        find(R.id.mRadioFemale).performClick();
        ((TextView) find(R.id.mEditYear)).setText("1999");
        ((TextView) find(R.id.mEditMonth)).setText("4");
        ((TextView) find(R.id.mEditDay)).setText("15");
        // Clicking the inner editor opens a list dialog, and the item at position 12 is then
        // picked from it.
        find(R.id.mTextPrefecture).findViewById(R.id.mEditText).performClick();
        host.run();
        dialog().getListView().performItemClick(null, 12, 12);
        host.run();
        type(R.id.mEditAddress1, "千代田区1-1");
        type(R.id.mEditTel, "03-1234-5678");
    }

    /** A member on the server (createstep2), logged in on the device through LoginTask. */
    private void member(String mail) {
        // The account is made on the server, and then the device logs in through the app's own
        // LoginTask.
        signUp(mail);
        new LoginTask(mail, "pass1234").start();
        // LoginTask runs asynchronously, so this waits until the device records the login.
        until(() -> new LoginLogic().isLogin());
    }

    private static void signUp(String mail) {
        try {
            // Posts the registration form straight to the server's second-step endpoint, bypassing
            // the app's screens.
            HttpURLConnection c = (HttpURLConnection) new URL(Host.SERVER.baseUrl() + "/kokushiapi/alt/user/createstep2/").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("mailAddr=" + mail + "&password=pass1234&license[0]=nurse&realNameLast=a&realNameFirst=b&sex=1"
                    + "&year=1999&month=4&day=15&pref=12&addr1=x&graduateYear=2027&nickname=nick").getBytes(StandardCharsets.UTF_8));
            // Reading the response code sends the request, and any status other than 200 fails the
            // test.
            assertEquals(200, c.getResponseCode());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs one of the app's API calls and waits for its answer. */
    private void call(ApiCall api) {
        // An array, because the anonymous callback can only capture effectively final locals.
        boolean[] done = {false};
        try {
            api.exec(new ApiBase.OnFinished<MyResponse>() {
                @Override
                public void onSuccess(MyResponse response) {
                    done[0] = true;
                }

                @Override
                public void onError(String errMsg) {
                    // An error reply fails the test as soon as the callback runs.
                    throw new AssertionError(errMsg);
                }
            });
        } catch (NetworkConnectException e) {
            throw new IllegalStateException(e);
        }
        // Waits, while running the app, until the success callback has set the flag.
        until(() -> done[0]);
    }

    private interface ApiCall {
        /**
         * Allows a lambda to throw the checked NetworkConnectException, which the standard
         * functional interfaces do not permit.
         */
        void exec(ApiBase.OnFinished<MyResponse> done) throws NetworkConnectException;
    }

    /** The error text a field shows ("" when none). */
    private String error(int id) {
        View view = find(id);
        TextView error = view.findViewById(R.id.mTextError);
        // When the view has no mTextError child, its last child is taken as the error text.
        if (error == null) error = (TextView) ((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1);
        // Error text that is present but not visible counts as no error.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
    }

    private void goKey(int id) {
        ((TextView) find(id).findViewById(R.id.mEditText)).onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    /** What a one-question study of a question and its answer store (QuestionFragmentAbstract.saveResult). */
    private static void answer(long questionId, boolean correct) {
        // One timestamp is shared by both writes, so the result and the question status agree on
        // the time.
        String now = DateUtil.getTimestamp();
        AppEnum.TypeResultStatus status = correct ? AppEnum.TypeResultStatus.CORRECT : AppEnum.TypeResultStatus.INCORRECT;
        // Prepares the bookmark result data for this question, so saveNormal under BOOKMARK has
        // data to write to.
        new ResultsLogic().initBookmarkData(questionId);
        new ResultsLogic().saveNormal(now, ResultsLogic.TypeWay.BOOKMARK, questionId, "1", status);
        new QuestionsLogic().saveResultStatus(now, questionId, status);
    }

    /** Results, histories, answered statuses and bookmarks, as rows. */
    private static String state() {
        StringBuilder sb = new StringBuilder();
        for (String sql : new String[]{
                "SELECT type, question_id, answer, result_status FROM results ORDER BY type, question_id",
                "SELECT question_id, result_status, result_datetime FROM result_histories ORDER BY id_",
                "SELECT id_, question_status, result_status FROM statuses WHERE result_status <> 0 ORDER BY id_",
                "SELECT question_id FROM bookmarks ORDER BY question_id"}) {
            // The "--" line separates the tables' rows, so rows cannot shift from one table to the
            // next unnoticed.
            sb.append(rows(sql)).append("--\n");
        }
        return sb.toString();
    }

    /** The rows of a query, a line each, values joined by ",". */
    private static String rows(String sql) {
        List<String> lines = new ArrayList<>();
        // try-with-resources closes the cursor even when an assertion fails in the caller.
        try (Cursor c = MyApplication.getDaoSession().getDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                List<String> values = new ArrayList<>();
                for (int i = 0; i < c.getColumnCount(); i++) values.add(c.getString(i));
                lines.add(String.join(",", values));
            }
        }
        // An empty result gives "", which is how the tests compare "no rows".
        return String.join("\n", lines);
    }
}
