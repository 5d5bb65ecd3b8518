/*
 * Robolectric tests that drive the app's past-exam screens from the top screen through a Host,
 * which starts the activities the app asks for and runs the main looper. Each step taps a view or
 * list row, or presses a dialog button, and then calls host.run(), so whatever that step started,
 * finished or showed is in place before the next lookup on host.top(). The checks read both what
 * the screens show and, through raw SQL on the app's database, what the app stored. Two of the
 * tests write answers directly through ResultsLogic instead of playing a session, then open the
 * review or analysis menu on the same host.
 */
package solsaza.kango_roo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solsaza.kango_roo.app.activity.ExamActivity;
import solsaza.kango_roo.app.activity.StudyExamActivity;
import solsaza.kango_roo.app.activity.StudyExamExplanationActivity;
import solsaza.kango_roo.app.activity.TopActivity;
import solsaza.kango_roo.app.fragment.ExamAnalysisCategoryFragment;
import solsaza.kango_roo.app.fragment.ExamConfirmFragment;
import solsaza.kango_roo.app.fragment.ExamQuestionIndexFragment;
import solsaza.kango_roo.app.fragment.ExamResultFragment;
import solsaza.kango_roo.app.fragment.ExamTitleFragment;
import solsaza.kango_roo.app.fragment.ExamYearIndexFragment;
import solsaza.kango_roo.app.fragment.dialog.ExamTutorialDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.NumberListDialogFragment;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic.TypeWay;
import solsaza.kango_roo.app.utility.PrefUtil;

/**
 * Past national exams: by year, review and weak-area analysis, from the top screen's
 * exam menu on the bundled sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    static {
        // Reading a static field of Host initialises that class, so its LocalServer is started and
        // set for the app before any test here builds a Host.
        Host.SERVER.toString();
    }

    /** Year 2022, required questions only: AM 7, 8 (digits), 9; PM 10, 11. */
    @Test
    public void examByYear() {
        Host host = openExamMenu(R.id.mMenuExamYear);
        ListView years = view(host, ExamYearIndexFragment.class, R.id.mListView);
        // Two years plus one more row at position 0, which the checks skip; years are read from
        // position 1 on.
        assertEquals(2 + 1, years.getCount());
        assertEquals("第112回（2023年）", rowText(years, 1, R.id.mTextYear));
        assertEquals("第111回（2022年）", rowText(years, 2, R.id.mTextYear));
        // Row 2 is the 2022 year, as the previous line checked.
        click(host, years, 2);
        View confirm = find(host, ExamConfirmFragment.class).getView();
        // With nothing yet answered for 2022, the Continue choice is expected to be hidden.
        assertEquals(View.GONE, confirm.findViewById(R.id.mRadioContinue).getVisibility());
        // Both type toggles start on (examConfirmRules turns both off to get no questions), so
        // this click leaves only the required questions.
        confirm.findViewById(R.id.mToggleGeneral).performClick();
        tap(host, confirm.findViewById(R.id.mButtonStart));
        // The tap on Start was followed by host.run(), which pushed the activity the app started.
        assertTrue(host.top() instanceof StudyExamActivity);

        start(host, "午前問題");
        choose(host, 0);
        // The first answer of a session shows the tutorial dialog instead of submitting; pressing
        // its own answer button submits and stores the preference as false.
        tap(host, find(host, ExamTutorialDialogFragment.class).getDialog().findViewById(R.id.mButtonAnswer2));
        assertFalse(PrefUtil.get(PrefUtil.KeyBool.is_first_exam_answer, true));
        next(host);
        // A digit question: tapping box 0 and then box 1 opens the number list each time, picking
        // 7 and then 2, which is checked below as the stored answer "72" for question 8.
        digit(host, 0, 7);
        digit(host, 1, 2);
        answer(host);
        next(host);
        choose(host, 0); // wrong
        // The tutorial appears only once, because the preference was cleared above.
        assertNull(find(host, ExamTutorialDialogFragment.class));
        answer(host);
        next(host);
        start(host, "午後問題");
        choose(host, 0);
        answer(host);
        next(host);
        choose(host, 0);
        answer(host);
        next(host);

        assertTrue(host.top() instanceof ExamActivity);
        View result = find(host, ExamResultFragment.class).getView();
        // Five answers out of the 11 required questions for 2022; four were correct, since only
        // question 9 was answered wrong.
        assertEquals("5/11問", text(result, R.id.mTextAllNumber));
        assertEquals("4/5点", text(result, R.id.mTextRequiredScore));
        assertEquals(5, intOf("SELECT COUNT(*) FROM results WHERE type = 2022 AND result_status IS NOT NULL"));
        assertEquals("72", stringOf("SELECT answer FROM results WHERE type = 2022 AND question_id = 8").replace(",", ""));
        assertEquals(5, intOf("SELECT COUNT(*) FROM examination_result_histories WHERE type = 2022"));
        // The four correct answers are the rows with result_status 1; question 9, the wrong one,
        // holds 2 in statuses, and question 8 holds 1.
        assertEquals(4, intOf("SELECT COUNT(*) FROM examination_result_histories WHERE result_status = 1"));
        assertEquals(2, intOf("SELECT result_status FROM statuses WHERE id_ = 9"));
        assertEquals(1, intOf("SELECT result_status FROM statuses WHERE id_ = 8"));

        tap(host, result.findViewById(R.id.mTextReview));
        ListView questions = view(host, ExamQuestionIndexFragment.class, R.id.mListView);
        // Eleven questions plus the row at position 0.
        assertEquals(11 + 1, questions.getCount());
        // Rows 1, 2 and 3 are questions 7, 8 and 9, so row 3 carries the cross of the wrong
        // answer.
        assertEquals(R.drawable.icon_status_cross, mark(questions, 3));
    }

    /** 2023: no question for the types, quitting, continuing where it stopped, Retry with reset. */
    @Test
    public void examConfirmRules() {
        Host host = openExamMenu(R.id.mMenuExamYear);
        click(host, view(host, ExamYearIndexFragment.class, R.id.mListView), 1);
        View confirm = find(host, ExamConfirmFragment.class).getView();
        // With both toggles off, Start finds no question and shows the no-question dialog instead
        // of a session.
        confirm.findViewById(R.id.mToggleRequired).performClick();
        confirm.findViewById(R.id.mToggleGeneral).performClick();
        tap(host, confirm.findViewById(R.id.mButtonStart));
        dialog(host, R.string.dialog_msg_no_question, DialogInterface.BUTTON_POSITIVE);

        // Required back on, general still off.
        confirm.findViewById(R.id.mToggleRequired).performClick();
        tap(host, confirm.findViewById(R.id.mButtonStart));
        start(host, "午前問題");
        choose(host, 1); // question 1, correct
        tap(host, find(host, ExamTutorialDialogFragment.class).getDialog().findViewById(R.id.mButtonAnswer2));
        // Back in the middle of a session asks whether to end it; run() first lets that dialog
        // show.
        host.top().onBackPressed();
        host.run();
        dialog(host, R.string.dialog_msg_end_study_exam, DialogInterface.BUTTON_POSITIVE);
        View result = find(host, ExamResultFragment.class).getView();
        // Only question 1 was answered, out of the 14 required questions for 2023.
        assertEquals("1/14問", text(result, R.id.mTextAllNumber));

        tap(host, result.findViewById(R.id.mButtonList));
        ListView years = view(host, ExamYearIndexFragment.class, R.id.mListView);
        // The year list now shows the same progress on row 1.
        assertEquals("1/14問", rowText(years, 1, R.id.mTextQuestion));
        click(host, years, 1);
        confirm = find(host, ExamConfirmFragment.class).getView();
        // Once answers exist for the year, Continue is shown and already selected.
        assertTrue(((Checkable) confirm.findViewById(R.id.mRadioContinue)).isChecked());
        tap(host, confirm.findViewById(R.id.mButtonStart));
        start(host, "午前問題");
        // Continuing resumes at question 2, the first one not answered, compared with that
        // question's text in the database.
        assertEquals(stringOf("SELECT question FROM questions WHERE id_ = 2"), text(host.top().findViewById(R.id.container), R.id.mTextQuestion));
        host.top().onBackPressed();
        host.run();
        dialog(host, R.string.dialog_msg_end_study_exam, DialogInterface.BUTTON_POSITIVE);

        tap(host, find(host, ExamResultFragment.class).getView().findViewById(R.id.mButtonRetry));
        confirm = find(host, ExamConfirmFragment.class).getView();
        // Reset replaces Continue and asks for confirmation before the session starts.
        confirm.findViewById(R.id.mRadioReset).performClick();
        tap(host, confirm.findViewById(R.id.mButtonStart));
        dialog(host, R.string.dialog_msg_answer_reset, DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.top() instanceof StudyExamActivity);
        // After the reset, all 14 result rows of 2023 remain, with every status cleared, while the
        // single history row from the earlier answer is kept.
        assertEquals(14, intOf("SELECT COUNT(*) FROM results WHERE type = 2023"));
        assertEquals(0, intOf("SELECT COUNT(*) FROM results WHERE type = 2023 AND result_status IS NOT NULL"));
        assertEquals(1, intOf("SELECT COUNT(*) FROM examination_result_histories"));
    }

    /** Review of 2022 with answers to 7 (correct) and 30 (incorrect, the last question). */
    @Test
    public void examReview() {
        // The data is written once the top screen is up, and the menu is then opened on this same
        // host.
        Host host = new Host().start(TopActivity.intent(RuntimeEnvironment.getApplication()).get()).run();
        ResultsLogic logic = new ResultsLogic();
        // initExamData runs for the year before any saveExam for it.
        logic.initExamData(TypeWay.EXAM_2022);
        // The chosen choice id comes from the database by show_order; the result status is passed
        // in by the test, not worked out from the choice.
        logic.saveExam("2024-05-01 10:00:00", TypeWay.EXAM_2022, 7, stringOf("SELECT id_ FROM choices WHERE question_id = 7 AND show_order = 1"), AppEnum.TypeResultStatus.CORRECT);
        logic.saveExam("2024-05-01 10:01:00", TypeWay.EXAM_2022, 30, stringOf("SELECT id_ FROM choices WHERE question_id = 30 AND show_order = 1"), AppEnum.TypeResultStatus.INCORRECT);

        openExamMenu(host, R.id.mMenuExamReview);
        click(host, view(host, ExamYearIndexFragment.class, R.id.mListView), 2);
        ListView questions = view(host, ExamQuestionIndexFragment.class, R.id.mListView);
        assertEquals(11 + 1, questions.getCount());
        // Row 1 is question 7 (correct), row 2 is question 8 with no answer, and row 11, the last,
        // is question 30 (incorrect).
        assertEquals(R.drawable.icon_status_circle, mark(questions, 1));
        assertEquals(R.drawable.icon_status_null, mark(questions, 2));
        assertEquals(R.drawable.icon_status_cross, mark(questions, 11));

        click(host, questions, 11);
        assertTrue(host.top() instanceof StudyExamExplanationActivity);
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.mImageAnswerIncorrect).getVisibility());
        ViewGroup choices = host.top().findViewById(R.id.mLayoutChoice);
        // The saved answer was the choice with show_order 1, so only the first choice row is
        // checked.
        assertTrue(((Checkable) choices.getChildAt(0)).isChecked());
        assertFalse(((Checkable) choices.getChildAt(1)).isChecked());
        // Next on the last question shows the last-question dialog; accepting it returns to
        // ExamActivity.
        next(host);
        dialog(host, R.string.dialog_msg_last_question, DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.top() instanceof ExamActivity);
    }

    /** Analysis over both years: 2023 q1 correct, q2 incorrect; 2022 q7 correct. */
    @Test
    public void examAnalysis() {
        Host host = new Host().start(TopActivity.intent(RuntimeEnvironment.getApplication()).get()).run();
        ResultsLogic logic = new ResultsLogic();
        logic.initExamData(TypeWay.EXAM_2023);
        logic.initExamData(TypeWay.EXAM_2022);
        logic.saveExam("2024-05-01 10:00:00", TypeWay.EXAM_2023, 1, stringOf("SELECT id_ FROM choices WHERE question_id = 1 AND show_order = 2"), AppEnum.TypeResultStatus.CORRECT);
        logic.saveExam("2024-05-01 10:01:00", TypeWay.EXAM_2023, 2, stringOf("SELECT id_ FROM choices WHERE question_id = 2 AND show_order = 1"), AppEnum.TypeResultStatus.INCORRECT);
        logic.saveExam("2024-05-01 10:02:00", TypeWay.EXAM_2022, 7, stringOf("SELECT id_ FROM choices WHERE question_id = 7 AND show_order = 1"), AppEnum.TypeResultStatus.CORRECT);

        openExamMenu(host, R.id.mMenuExamAnalysis);
        ListView types = view(host, ExamAnalysisCategoryFragment.class, R.id.mListView);
        assertEquals(2 + 1, types.getCount());
        // All three saved answers fall under row 1, and none under row 2.
        assertEquals("3/11問", rowText(types, 1, R.id.mTextQuestion));
        assertEquals("0/14問", rowText(types, 2, R.id.mTextQuestion));
        click(host, types, 1); // required
        ListView categories1 = view(host, ExamAnalysisCategoryFragment.class, R.id.mListView);
        // The two sub-rows add up to their parent: 2 + 1 answers and 6 + 5 questions give 3/11.
        assertEquals("2/6問", rowText(categories1, 1, R.id.mTextQuestion));
        assertEquals("1/5問", rowText(categories1, 2, R.id.mTextQuestion));
        click(host, categories1, 1);
        ListView categories2 = view(host, ExamAnalysisCategoryFragment.class, R.id.mListView);
        // The correct rate is shown with one decimal.
        assertEquals("2/4問", rowText(categories2, 1, R.id.mTextQuestion));
        assertEquals("50.0%", rowText(categories2, 1, R.id.mTextCorrectRate));
        click(host, categories2, 1);
        ListView questions = view(host, ExamQuestionIndexFragment.class, R.id.mListView);
        assertEquals(4 + 1, questions.getCount());
        // Row 2 is the 2023 question 2, the one saved as incorrect.
        assertEquals(R.drawable.icon_status_cross, mark(questions, 2));

        click(host, questions, 2);
        assertTrue(host.top() instanceof StudyExamExplanationActivity);
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.mImageAnswerIncorrect).getVisibility());
        // Next moves to the following question, which has no answer, so the unanswered label shows
        // instead of a mark.
        next(host); // question 3, unanswered
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.mTextAnswerUnanswered).getVisibility());
    }

    // --- the user's steps ------------------------------------------------------------------

    /** Top screen -> exam menu -> the given entry of TopExamFragment. */
    static Host openExamMenu(int menuId) {
        // Builds a fresh Host on the top screen and lets the looper settle before the menu is
        // tapped.
        return openExamMenu(new Host().start(TopActivity.intent(RuntimeEnvironment.getApplication()).get()).run(), menuId);
    }

    static Host openExamMenu(Host host, int menuId) {
        // The exam menu has to be opened before its entries can be found on the top activity.
        tap(host, host.top().findViewById(R.id.mMenuExam));
        tap(host, host.top().findViewById(menuId));
        return host;
    }

    static void tap(Host host, View view) {
        // A tap on a disabled view fails the test, since a user could not make it.
        assertTrue(view.isEnabled());
        view.performClick();
        // Lets the app start activities, show dialogs or finish before the caller looks again.
        host.run();
    }

    static void click(Host host, ListView list, int position) {
        // performItemClick needs a row view, so one is built from the adapter with no view to
        // reuse, together with that row's id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        host.run();
    }

    /** Starts the session from its title screen, which names AM or PM. */
    static void start(Host host, String title) {
        View screen = find(host, ExamTitleFragment.class).getView();
        // The title screen names the session, so this also checks that AM or PM comes next.
        assertEquals(title, text(screen, R.id.mTextTitle));
        tap(host, screen.findViewById(R.id.mButtonStart));
    }

    static void choose(Host host, int index) {
        // Choices are the children of mLayoutChoice, indexed from 0 in the order shown.
        ViewGroup choices = host.top().findViewById(R.id.mLayoutChoice);
        tap(host, choices.getChildAt(index));
    }

    static void digit(Host host, int box, int digit) {
        choose(host, box);
        // The number list dialog opened by the tap on the box.
        AlertDialog dialog = (AlertDialog) find(host, NumberListDialogFragment.class).getDialog();
        // The list position is the digit itself, and the same number is passed as the item id.
        dialog.getListView().performItemClick(null, digit, digit);
        host.run();
    }

    static void answer(Host host) {
        tap(host, host.top().findViewById(R.id.mButtonAnswer2));
    }

    static void next(Host host) {
        tap(host, host.top().findViewById(R.id.mButtonNext));
    }

    /** Asserts the shown dialog's message and presses one of its buttons. */
    static void dialog(Host host, int messageId, int button) {
        // Searches the whole fragment tree of the top activity for an AlertDialog that is showing.
        DialogFragment fragment = findDialog(((FragmentActivity) host.top()).getSupportFragmentManager());
        assertNotNull("no dialog shown", fragment);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        // Compares the dialog's message with the string resource, resolved by the top activity.
        assertEquals(host.top().getString(messageId), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        host.run();
    }

    // --- looking at screens and rows -------------------------------------------------------

    static <T extends Fragment> T find(Host host, Class<T> type) {
        return Host.find(((FragmentActivity) host.top()).getSupportFragmentManager(), type);
    }

    static DialogFragment findDialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Only a DialogFragment whose dialog is an AlertDialog and is showing counts; the
            // other fragments are still searched through their child managers.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() instanceof AlertDialog
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
            // Depth first, so the first match in fragment order wins.
            DialogFragment child = findDialog(f.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static <V extends View> V view(Host host, Class<? extends Fragment> type, int id) {
        Fragment fragment = find(host, type);
        // Names the missing fragment in the failure instead of failing later on a null view.
        assertNotNull(type.getSimpleName() + " not shown", fragment);
        return fragment.getView().findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String rowText(ListView list, int position, int id) {
        // The row view is built fresh from the adapter, so this reads the data bound to that
        // position, whether or not the row is on screen.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    /** The drawable resource of a question row's result mark. */
    static int mark(ListView list, int position) {
        ImageView image = list.getAdapter().getView(position, null, list).findViewById(R.id.mImageAnswerStatus);
        // Robolectric's drawable shadow keeps the resource id the drawable was created from, so it
        // can be compared with R.drawable values.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    static int intOf(String sql) {
        // Parsing fails if the first column is NULL or not a number.
        return Integer.parseInt(stringOf(sql));
    }

    static String stringOf(String sql) {
        // Queries the app's own database through its DAO session, so it sees what the screens
        // wrote.
        try (Cursor c = MyApplication.getDaoSession().getDatabase().rawQuery(sql, null)) {
            // A query with no row fails with the SQL text as its message; otherwise the first
            // column of the first row comes back as a string, or null for NULL.
            assertTrue(sql, c.moveToFirst());
            return c.getString(0);
        }
    }
}
