/*
 * Robolectric tests of the correct-rate screens, driven mostly through ExamTest's static helpers
 * and the openBand, choose and next helpers here. After each flow the tests check the UI and query
 * the app's database for rows of results type 195, correct_rate_result_histories and statuses. The
 * review test seeds histories and results through the logic classes before the review list is
 * opened.
 */
package solsaza.kango_roo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solsaza.kango_roo.app.ExamTest.click;
import static solsaza.kango_roo.app.ExamTest.dialog;
import static solsaza.kango_roo.app.ExamTest.find;
import static solsaza.kango_roo.app.ExamTest.intOf;
import static solsaza.kango_roo.app.ExamTest.mark;
import static solsaza.kango_roo.app.ExamTest.openExamMenu;
import static solsaza.kango_roo.app.ExamTest.rowText;
import static solsaza.kango_roo.app.ExamTest.stringOf;
import static solsaza.kango_roo.app.ExamTest.tap;
import static solsaza.kango_roo.app.ExamTest.text;
import static solsaza.kango_roo.app.ExamTest.view;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solsaza.kango_roo.app.activity.CorrectRateActivity;
import solsaza.kango_roo.app.activity.StudyCorrectRateActivity;
import solsaza.kango_roo.app.activity.StudyCorrectRateExplanationActivity;
import solsaza.kango_roo.app.activity.TopActivity;
import solsaza.kango_roo.app.bean.config.AnswerStatusCountBean;
import solsaza.kango_roo.app.fragment.CorrectRateCategoryFragment;
import solsaza.kango_roo.app.fragment.CorrectRateConfirmFragment;
import solsaza.kango_roo.app.fragment.CorrectRateIndexFragment;
import solsaza.kango_roo.app.fragment.CorrectRateQuestionIndexFragment;
import solsaza.kango_roo.app.fragment.CorrectRateResultFragment;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.CorrectRateResultHistoriesLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic.TypeWay;

/**
 * Correct-rate training by band and its review, from the top screen's exam menu on the
 * bundled sample data: the required 95% band holds questions 1, 2 and 9, each answered by its
 * second choice.
 */
@RunWith(RobolectricTestRunner.class)
public class CorrectRateTest {

    static {
        // Reading Host.SERVER initializes Host's static state when this class loads; the string
        // itself is unused.
        Host.SERVER.toString();
    }

    /** Required, 95% band: answer (correct), Skip, answer (incorrect), result. */
    @Test
    public void correctRateByBand() {
        // Started and run, so the top screen is ready before the exam menu is tapped.
        Host host = new Host().start(TopActivity.intent(RuntimeEnvironment.getApplication()).get()).run();
        tap(host, host.top().findViewById(R.id.mMenuExam));
        assertFalse(host.top().findViewById(R.id.mMenuCorrectRateReview).isEnabled());
        openBand(host);
        View confirm = find(host, CorrectRateConfirmFragment.class).getView();
        // A first run offers no continue option.
        assertEquals(View.GONE, confirm.findViewById(R.id.mRadioContinue).getVisibility());
        tap(host, confirm.findViewById(R.id.mButtonStart));
        assertTrue(host.top() instanceof StudyCorrectRateActivity);
        // Starting creates one results row per question of the band, three here.
        assertEquals(3, intOf("SELECT COUNT(*) FROM results WHERE type = 195"));

        // Index 1 is the second choice, the correct one in the sample data; index 0 later is a
        // wrong answer.
        choose(host, 1);
        next(host);
        tap(host, host.top().findViewById(R.id.mButtonSkipAnswer));
        next(host);
        choose(host, 0);
        next(host);

        assertTrue(host.top() instanceof CorrectRateActivity);
        View result = find(host, CorrectRateResultFragment.class).getView();
        // Two of three are answered, the skip excluded, and one correct of two answered gives
        // 50.0%.
        assertEquals("2/3問", text(result, R.id.mTextAllNumber));
        assertEquals("50.0%", text(result, R.id.mTextCorrectRate));
        assertEquals("0問", text(result, R.id.mTextBeforeAnswered));
        assertArrayEquals(new int[]{0}, new ConfigsLogic().loadCorrectRateResultStatus().resultStatus);
        AnswerStatusCountBean before = new ConfigsLogic().loadCorrectRateCount();
        assertEquals(0, before.answered);
        assertEquals(1, intOf("SELECT COUNT(*) FROM results WHERE type = 195 AND result_status = 1"));
        assertEquals(1, intOf("SELECT COUNT(*) FROM results WHERE type = 195 AND result_status = 2"));
        // The skipped question keeps a null result_status in results, yet it has a history row
        // with status 0 and no answer.
        assertEquals(1, intOf("SELECT COUNT(*) FROM results WHERE type = 195 AND result_status IS NULL"));
        assertEquals(3, intOf("SELECT COUNT(*) FROM correct_rate_result_histories"));
        assertEquals(1, intOf("SELECT COUNT(*) FROM correct_rate_result_histories WHERE result_status = 0 AND answer IS NULL"));
        assertEquals(2, intOf("SELECT COUNT(*) FROM statuses WHERE id_ IN (1, 2, 9) AND question_status = 1"));

        tap(host, result.findViewById(R.id.mTextReview));
        // Each list here has one row more than its items, and items are read from position 1, so
        // the extra row sits at 0.
        assertEquals(3 + 1, ExamTest.<ListView>view(host, CorrectRateQuestionIndexFragment.class, R.id.mListView).getCount());
    }

    /** Quitting, Retry with filters that match nothing or the incorrect answer, then reset. */
    @Test
    public void correctRateConfirmRules() {
        Host host = new Host().start(TopActivity.intent(RuntimeEnvironment.getApplication()).get()).run();
        tap(host, host.top().findViewById(R.id.mMenuExam));
        openBand(host);
        tap(host, find(host, CorrectRateConfirmFragment.class).getView().findViewById(R.id.mButtonStart));
        choose(host, 0); // incorrect
        long incorrect = intOf("SELECT question_id FROM results WHERE type = 195 AND result_status = 2");
        // Quitting after a single answer: back, then the end dialog confirmed, leads straight to
        // the result.
        host.top().onBackPressed();
        host.run();
        dialog(host, R.string.dialog_msg_end_study_correct_rate, DialogInterface.BUTTON_POSITIVE);
        View result = find(host, CorrectRateResultFragment.class).getView();
        assertEquals("1/3問", text(result, R.id.mTextAllNumber));

        tap(host, result.findViewById(R.id.mButtonRetry));
        View confirm = find(host, CorrectRateConfirmFragment.class).getView();
        // Retry preselects the continue option, which keeps earlier answers.
        assertTrue(((Checkable) confirm.findViewById(R.id.mRadioContinue)).isChecked());
        // Each click flips one toggle; this combination matches no question, so start shows the
        // no-question dialog.
        confirm.findViewById(R.id.mToggleUnanswered).performClick();
        confirm.findViewById(R.id.mToggleCorrect).performClick();
        tap(host, confirm.findViewById(R.id.mButtonStart));
        dialog(host, R.string.dialog_msg_no_question, DialogInterface.BUTTON_POSITIVE);
        // Flipping correct back and incorrect over leaves a filter that matches only the question
        // answered wrongly, whose text is then shown.
        confirm.findViewById(R.id.mToggleCorrect).performClick();
        confirm.findViewById(R.id.mToggleIncorrect).performClick();
        tap(host, confirm.findViewById(R.id.mButtonStart));
        assertEquals(stringOf("SELECT question FROM questions WHERE id_ = " + incorrect), text(host.top().findViewById(R.id.container), R.id.mTextQuestion));
        choose(host, 1); // the only question of the run, now correct
        next(host);

        tap(host, find(host, CorrectRateResultFragment.class).getView().findViewById(R.id.mButtonRetry));
        confirm = find(host, CorrectRateConfirmFragment.class).getView();
        // Reset, once confirmed, clears the results rows to null status, while histories keep the
        // two answers given before.
        confirm.findViewById(R.id.mRadioReset).performClick();
        tap(host, confirm.findViewById(R.id.mButtonStart));
        dialog(host, R.string.dialog_msg_answer_reset_correct_rate, DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.top() instanceof StudyCorrectRateActivity);
        assertEquals(3, intOf("SELECT COUNT(*) FROM results WHERE type = 195"));
        assertEquals(0, intOf("SELECT COUNT(*) FROM results WHERE type = 195 AND result_status IS NOT NULL"));
        assertEquals(2, intOf("SELECT COUNT(*) FROM correct_rate_result_histories"));
    }

    /** The latest 100 answers, newest first: 2 skipped, 9 incorrect, 1 correct, then older ones. */
    @Test
    public void correctRateReview() {
        // One hundred older histories for question 3 and three newer results, so the review's
        // newest-first order can be checked.
        CorrectRateResultHistoriesLogic histories = new CorrectRateResultHistoriesLogic();
        for (int i = 0; i < 100; i++) {
            // The minute is i % 60, so timestamps repeat after 60 entries.
            histories.save(3, stringOf("SELECT id_ FROM choices WHERE question_id = 3 AND show_order = 3"), AppEnum.TypeResultStatus.CORRECT, String.format("2024-04-01 10:%02d:00", i % 60));
        }
        ResultsLogic results = new ResultsLogic();
        results.saveCorrectRate("2024-05-01 10:00:00", TypeWay.CORRECT_RATE_REQUIRED_1, 1, stringOf("SELECT id_ FROM choices WHERE question_id = 1 AND show_order = 2"), AppEnum.TypeResultStatus.CORRECT);
        results.saveCorrectRate("2024-05-01 10:01:00", TypeWay.CORRECT_RATE_REQUIRED_1, 9, stringOf("SELECT id_ FROM choices WHERE question_id = 9 AND show_order = 1"), AppEnum.TypeResultStatus.INCORRECT);
        results.saveCorrectRateUnanswered("2024-05-01 10:02:00", TypeWay.CORRECT_RATE_REQUIRED_1, 2);

        Host host = openExamMenu(R.id.mMenuCorrectRateReview);
        ListView answers = view(host, CorrectRateQuestionIndexFragment.class, R.id.mListView);
        assertEquals(100 + 1, answers.getCount());
        assertEquals(R.drawable.icon_status_none, mark(answers, 1));
        assertEquals(R.drawable.icon_status_cross, mark(answers, 2));
        assertEquals(R.drawable.icon_status_circle, mark(answers, 3));

        // Row 2 is question 9's incorrect answer: its explanation shows the incorrect mark with
        // the saved first choice checked, and next reaches an answer marked correct.
        click(host, answers, 2);
        assertTrue(host.top() instanceof StudyCorrectRateExplanationActivity);
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.mImageAnswerIncorrect).getVisibility());
        ViewGroup choices = host.top().findViewById(R.id.mLayoutChoice);
        assertTrue(((Checkable) choices.getChildAt(0)).isChecked());
        tap(host, host.top().findViewById(R.id.mButtonNext));
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.mImageAnswerCorrect).getVisibility());
    }

    /** Exam menu -> correct-rate training -> required -> the 95% band. */
    static void openBand(Host host) {
        tap(host, host.top().findViewById(R.id.mMenuCorrectRateCategory));
        ListView types = view(host, CorrectRateCategoryFragment.class, R.id.mListView);
        // Two question types, each starting at 0 of 12 answered.
        assertEquals(2 + 1, types.getCount());
        assertEquals("0/12問", rowText(types, 1, R.id.mTextQuestion));
        assertEquals("0/12問", rowText(types, 2, R.id.mTextQuestion));
        click(host, types, 1);
        ListView bands = view(host, CorrectRateIndexFragment.class, R.id.mListView);
        // Four bands; the first, 95%, holds three questions.
        assertEquals(4 + 1, bands.getCount());
        assertEquals("0/3問", rowText(bands, 1, R.id.mTextQuestion));
        click(host, bands, 1);
    }

    /**
     * Taps the child at that index in the choice layout, 0 being the first choice.
     */
    static void choose(Host host, int index) {
        ViewGroup choices = host.top().findViewById(R.id.mLayoutChoice);
        tap(host, choices.getChildAt(index));
    }

    static void next(Host host) {
        // Moves on to the next question; after the last one the result screen opens.
        tap(host, host.top().findViewById(R.id.mButtonNextQuestion));
    }
}
