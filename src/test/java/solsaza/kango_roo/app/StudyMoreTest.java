/*
 * Tests the study screens reached from the top menu: history, incorrect review, bookmarks, keyword
 * search and the learning summary. Each test seeds the database with SQL through answered() and
 * StudyTest's static exec, then drives the screens through one StudyTest instance and its host.
 * Results are checked both on screen and in the result_histories, statuses, results and bookmarks
 * tables, read with count and column.
 */
package solsaza.kango_roo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solsaza.kango_roo.app.StudyTest.column;
import static solsaza.kango_roo.app.StudyTest.count;
import static solsaza.kango_roo.app.StudyTest.exec;
import static solsaza.kango_roo.app.StudyTest.string;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import solsaza.kango_roo.app.activity.BookmarkActivity;
import solsaza.kango_roo.app.activity.HistoryActivity;
import solsaza.kango_roo.app.activity.IncorrectActivity;
import solsaza.kango_roo.app.activity.SearchActivity;
import solsaza.kango_roo.app.activity.StudyActivity;
import solsaza.kango_roo.app.activity.StudyBookmarkActivity;
import solsaza.kango_roo.app.activity.StudyHistoryActivity;
import solsaza.kango_roo.app.activity.StudyIncorrectActivity;
import solsaza.kango_roo.app.activity.StudySearchActivity;
import solsaza.kango_roo.app.activity.SummaryActivity;
import solsaza.kango_roo.app.activity.TopActivity;
import solsaza.kango_roo.app.bean.SearchResultBean;
import solsaza.kango_roo.app.bean.webview.GraphBean;
import solsaza.kango_roo.app.logic.SearchLogic;

/**
 * Studying questions, continued: answer history, incorrect review, bookmarks, keyword
 * search and the learning summary, each from the top screen's menu. The screens are driven through
 * StudyTest's helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyMoreTest {

    static {
        // Referencing Host.SERVER initializes Host's static state, including the server, when the
        // class loads.
        Host.SERVER.getClass();
    }

    /**
     * The StudyTest instance is used only for its helpers and its host; JUnit runs only this
     * class's own tests here.
     */
    final StudyTest app = new StudyTest();

    /** An earlier answer (0 a skip), as the history and the statuses keep it. */
    static void answered(long questionId, int resultStatus, String datetime) {
        // The datetime is inlined as an SQL string literal and used for both result_datetime and
        // modified.
        exec("INSERT INTO result_histories(question_id, result_status, result_datetime, modified) VALUES ("
                + questionId + ", " + resultStatus + ", '" + datetime + "', '" + datetime + "')");
        // A skip (0) is logged in the history only; any other status also marks the question as
        // answered in statuses with that result, so answered(1, 2, ...) sets row 1's result_status
        // to 2.
        if (resultStatus != 0) exec("UPDATE statuses SET question_status = 1, result_status = " + resultStatus + ", result_datetime = '"
                + datetime + "' WHERE id_ = " + questionId);
    }

    /** History: none shows dialog_msg_no_history; an answer replays under its date and the list reloads. */
    @Test
    public void answerHistory() {
        app.top();
        app.click(R.id.mMenuHistory);
        // With no history rows, the menu shows an alert instead of opening the list.
        assertEquals(string(R.string.dialog_msg_no_history), app.alert());
        app.ok();

        answered(1, 2, "2024-05-01 10:00:00");
        app.click(R.id.mMenuHistory);
        assertTrue(app.host.top() instanceof HistoryActivity);
        // Two rows: the header and the one seeded answer.
        assertEquals(2, app.<ListView>view(R.id.mListView).getCount()); // header and the answer
        app.item(1);
        assertTrue(app.host.top() instanceof StudyHistoryActivity);
        // The title is built from the month and day of the answer date, so 2024-05-01 gives 5/1.
        assertEquals("5/1の履歴", app.title());
        app.answer(true);
        // The previous-answer line reflects the seeded result 2, not the answer just given.
        assertEquals("前回の解答：×", app.text(R.id.mTextPreviousAnswer));
        assertEquals("倫理原則には自律尊重・善行・無危害・正義の4つがある。",
                ((TextView) app.<ViewGroup>view(R.id.mLayoutMore).getChildAt(0)).getText().toString());
        app.click(R.id.mButtonList);

        assertTrue(app.host.top() instanceof HistoryActivity);
        // The list reloads with the new answer, giving three rows: the header and two answers.
        assertEquals(3, app.<ListView>view(R.id.mListView).getCount());
        // Both history rows stay: the seeded 2 and the new 1.
        assertEquals("2,1", column("SELECT group_concat(result_status) FROM result_histories WHERE question_id = 1"));
        // statuses keeps only the latest result, now 1.
        assertEquals(1, count("SELECT result_status FROM statuses WHERE id_ = 1"));
    }

    /** Incorrect review: one question from the list, then a set run to the result with Top when none remain. */
    @Test
    public void incorrectReview() {
        answered(17, 2, "2024-05-01 10:00:00");
        // Question 1 is answered a day later than question 17, so it is the newest.
        answered(1, 2, "2024-05-02 10:00:00");
        app.top();
        app.click(R.id.mMenuHistory);
        app.click(R.id.mButtonIncorrect);
        assertTrue(app.host.top() instanceof IncorrectActivity);
        // Three rows: the header and the two incorrect questions.
        assertEquals(3, app.<ListView>view(R.id.mListView).getCount());
        app.item(1); // the newest: question 1
        assertTrue(app.host.top() instanceof StudyIncorrectActivity);
        app.answer(true);
        app.click(R.id.mButtonList);
        assertTrue(app.host.top() instanceof IncorrectActivity);
        // Answered correctly, question 1 leaves the list, so two rows remain.
        assertEquals(2, app.<ListView>view(R.id.mListView).getCount());

        app.click(R.id.mButtonSet);
        // Question 17 is the only incorrect question left; it is counted under general, and none
        // under required.
        assertEquals("0", app.text(R.id.mTextRequiredIncorrect));
        assertEquals("1", app.text(R.id.mTextGeneralIncorrect));
        app.click(R.id.mButtonStart);
        assertTrue(app.host.top() instanceof StudyActivity);
        // The type-2 rows of results hold the set being run, here only question 17.
        assertEquals("17", column("SELECT group_concat(question_id) FROM results WHERE type = 2"));
        app.answer(true);
        app.click(R.id.mButtonNextQuestion);
        assertTrue(app.host.top() instanceof IncorrectActivity);
        // One question answered correctly gives 100%; with none incorrect left, Top is shown
        // instead of Retry.
        assertEquals("100%", app.text(R.id.mTextCorrectRate));
        assertTrue(app.view(R.id.mButtonTop).isShown());
        assertFalse(app.view(R.id.mButtonRetry).isShown());
        assertEquals(0, count("SELECT COUNT(*) FROM statuses WHERE result_status = 2"));
    }

    /** Retry opens the confirm screen with the shuffle-choices choice of the run. */
    @Test
    public void incorrectRetryKeepsShuffle() {
        answered(17, 2, "2024-05-01 10:00:00");
        app.top();
        app.click(R.id.mMenuHistory);
        app.click(R.id.mButtonIncorrect);
        app.click(R.id.mButtonSet);
        // Shuffle choices is toggled on before the set starts.
        app.click(R.id.mToggleShuffleChoices);
        app.click(R.id.mButtonStart);
        // A wrong answer leaves the question incorrect, so the result screen offers Retry.
        app.answer(false);
        app.click(R.id.mButtonNextQuestion);
        assertTrue(app.view(R.id.mButtonRetry).isShown());
        app.click(R.id.mButtonRetry);
        // The confirm screen reopens with shuffle choices still checked.
        assertTrue(((Checkable) app.view(R.id.mToggleShuffleChoices)).isChecked());
    }

    /** Bookmarks: none shows dialog_msg_no_bookmark; the list shows the last result and studies a question. */
    @Test
    public void bookmarks() {
        app.top();
        app.click(R.id.mMenuBookmark);
        assertEquals(string(R.string.dialog_msg_no_bookmark), app.alert());
        app.ok();

        // Bookmarks question 5, which then gets a seeded incorrect answer.
        exec("INSERT INTO bookmarks(question_id, modified) VALUES (5, '2024-05-01 10:00:00')");
        answered(5, 2, "2024-05-01 10:00:00");
        app.click(R.id.mMenuBookmark);
        assertTrue(app.host.top() instanceof BookmarkActivity);
        ListView list = app.view(R.id.mListView);
        assertEquals(2, list.getCount());
        // Row 1 is question 5 and shows the seeded incorrect status.
        assertEquals(AppEnum.TypeResultStatus.INCORRECT, ((SearchResultBean) list.getItemAtPosition(1)).resultStatus);
        app.item(1);
        assertTrue(app.host.top() instanceof StudyBookmarkActivity);
        app.answer(true);
        assertTrue(((Checkable) app.view(R.id.mToggleBookmark)).isChecked());
        // The bookmark run records its answer in results with type 5, here the result 1.
        assertEquals("1", column("SELECT result_status FROM results WHERE type = 5 AND question_id = 5"));
        app.click(R.id.mButtonList);

        assertTrue(app.host.top() instanceof BookmarkActivity);
        list = app.view(R.id.mListView);
        // The list is read again after the return, and row 1 now shows the new correct result.
        assertEquals(AppEnum.TypeResultStatus.CORRECT, ((SearchResultBean) list.getItemAtPosition(1)).resultStatus);
    }

    /** Keyword search: hiragana finds the katakana in question 3, which is then studied. */
    @Test
    public void keywordSearch() {
        app.top();
        app.search("まずろー");
        assertTrue(app.host.top() instanceof SearchActivity);
        // The list appears only after the search finishes, so the test waits for it.
        app.await(() -> app.view(R.id.mListView).isShown());
        ListView list = app.view(R.id.mListView);
        // Two rows, with the match at position 1, as in the other lists.
        assertEquals(2, list.getCount());
        assertEquals(3, ((SearchResultBean) list.getItemAtPosition(1)).questionId);
        app.item(1);
        assertTrue(app.host.top() instanceof StudySearchActivity);
        app.answer(true);
        // The search run records its answer in results with type 3.
        assertEquals("1", column("SELECT result_status FROM results WHERE type = 3 AND question_id = 3"));
        app.click(R.id.mButtonList);
        assertTrue(app.host.top() instanceof SearchActivity);
    }

    /** An empty keyword and one with no match show dialog_msg_no_question; widths and kana are normalised. */
    @Test
    public void keywordSearchRules() {
        app.top();
        // An empty keyword gets the same alert as a keyword with no match.
        app.search("");
        assertEquals(string(R.string.dialog_msg_no_question), app.alert());
        app.ok();
        app.search("xyz");
        assertEquals(string(R.string.dialog_msg_no_question), app.alert());
        app.ok();
        // Closing both alerts leaves the app on the top screen.
        assertTrue(app.host.top() instanceof TopActivity);

        // Full-width digits find question 8.
        assertEquals(8, new SearchLogic().searchBy("７２").get(0).questionId);
        // Half-width katakana find question 3, the same question the hiragana search found.
        assertEquals(3, new SearchLogic().searchBy("ﾏｽﾞﾛｰ").get(0).questionId);
        // Two words separated by a space return exactly one question.
        assertEquals(1, new SearchLogic().searchBy("倫理 尊重").size());
    }

    /** Learning summary: the page receives the summaries and counts; the week callback counts again. */
    @Test
    public void learningSummary() {
        // Dates are relative to today so that the week and history windows hold on any run date.
        LocalDate today = LocalDate.now();
        answered(1, 1, today + " 09:00:00");
        answered(15, 2, today.minusDays(10) + " 09:00:00");
        // A correct answer for question 1 today, an incorrect one for question 15 ten days ago,
        // and a skip for question 2 today.
        answered(2, 0, today + " 09:00:00");
        // Today's summary row of type 0 has a perfect count of 1.
        exec("INSERT INTO summaries(answer_date, type, perfect_count, modified) VALUES ('" + today + "', 0, 1, '" + today + "')");
        // installed 30 days ago, as the package manager tells
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).firstInstallTime
                = System.currentTimeMillis() - Duration.ofDays(30).toMillis();
        app.top();
        app.click(R.id.mMenuLocalSummary);
        assertTrue(app.host.top() instanceof SummaryActivity);
        WebView web = app.view(R.id.mWebView);
        // The summary page is a bundled asset.
        assertEquals("file:///android_asset/my_grades_view.html", shadowOf(web).getLastLoadedUrl());

        // the page: it finishes loading, then its week link calls back
        List<String> scripts = new ArrayList<>();
        // This subclass records each loadUrl call instead of loading, so the scripts the client
        // sends can be read as strings.
        WebView page = new WebView(app.host.top()) {
            @Override
            public void loadUrl(String url) {
                scripts.add(url);
            }
        };
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client is driven by hand with the recording view; the real view is only checked for
        // being shown.
        client.onPageFinished(page, "file:///android_asset/my_grades_view.html");
        assertTrue(web.isShown());
        assertEquals("javascript:$.fn.drawing();", scripts.get(1));
        // The first script wraps JSON in setRawData(...); the regex keeps only the argument for
        // Gson.
        String json = scripts.get(0).replaceFirst("^javascript:\\$\\.fn\\.setRawData\\((.*)\\);$", "$1");
        GraphBean graph = new Gson().fromJson(json, GraphBean.class);
        assertEquals(30, graph.whole.numberOfQuestions);
        // answer counts 2 in whole, one compulsory and one general; the skip is not counted.
        assertEquals(2, graph.whole.answer);
        assertEquals(1, graph.compulsory.answer);
        assertEquals(1, graph.general.answer);
        // There are 31 perfect entries, covering the 30 days since the set install time through
        // today; index 30, the last, holds today's count of 1.
        assertEquals(31, graph.whole.perfect.size());
        assertEquals(1, graph.compulsory.perfect.get(30).count);

        scripts.clear();
        // The callback dates use slashes, so the '-' in LocalDate's form is replaced; the range
        // runs from six days ago through today.
        String week = "solsaza://solsaza?period=week&start_day=" + today.minusDays(6).toString().replace('-', '/')
                + "&end_day=" + today.toString().replace('-', '/');
        // true means the client handled the solsaza URL itself instead of navigating.
        assertTrue(client.shouldOverrideUrlLoading(page, week));
        // Within the week only today's answer to question 1 counts: whole 1, compulsory 1, general
        // 0, while the ten-day-old answer and the skip are left out.
        assertEquals("javascript:$.fn.setRawDataAnswer({\"whole\":1,\"compulsory\":1,\"general\":0});", scripts.get(0));
        assertEquals("javascript:$.fn.drawing();", scripts.get(1));
    }
}
