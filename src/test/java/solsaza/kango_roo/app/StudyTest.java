package solsaza.kango_roo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import solsaza.kango_roo.app.activity.CategoryActivity;
import solsaza.kango_roo.app.activity.ConceptActivity;
import solsaza.kango_roo.app.activity.StudyActivity;
import solsaza.kango_roo.app.activity.StudyActivityAbstract;
import solsaza.kango_roo.app.activity.SubSystemActivityAbstract;
import solsaza.kango_roo.app.activity.TopActivity;
import solsaza.kango_roo.app.fragment.dialog.AlertDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.ConfirmDialogFragment;
import solsaza.kango_roo.app.fragment.dialog.NumberListDialogFragment;
import solsaza.kango_roo.app.bean.config.UnitBean;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.view.ChoiceItemView;

/**
 * Studying questions: study by category, the answer rules and the confirm screen's
 * filters, each from the top screen's menu through the app's own activities and fragments to the
 * database, on the bundled sample data. StudyMoreTest has history, incorrect review, bookmarks,
 * keyword search and the learning summary.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    static {
        Host.SERVER.getClass();
    }

    Host host;

    /** By category: the unit filter, a choice and a number-entry question, the curl, the result. */
    @Test
    public void studyByCategory() throws ReflectiveOperationException {
        new ConfigsLogic().saveSound(true);
        top();
        click(R.id.mMenuUnit);
        assertTrue(host.top() instanceof CategoryActivity);
        ViewGroup categories1 = view(R.id.mLayoutCategory);
        assertEquals(4, categories1.getChildCount());
        assertFalse(view(R.id.mTextLastCategory).isEnabled());
        // 人体と疾病の基礎 -> からだのしくみ ("all" comes first) -> the filter -> 循環 (questions 7, 8)
        tap(categories1.getChildAt(1));
        assertEquals(3, ((ViewGroup) view(R.id.mCategoriesLayout)).getChildCount());
        assertEquals("8", ((TextView) row(0).findViewById(R.id.mTextCount)).getText().toString());
        tap(row(1));
        click(R.id.mButtonFilter);
        tap(row(1));
        assertEquals("1 循環", text(R.id.mTextCategory3));
        click(R.id.mButtonStart);
        assertTrue(host.top() instanceof StudyActivity);
        assertArrayEquals(new long[]{4}, new ConfigsLogic().loadLastUnit().category3Id);
        assertEquals("問題 1/2", title());

        answer(true);
        assertTrue(view(R.id.mImageAnswerCorrect).isShown());
        Field sound = StudyActivityAbstract.class.getDeclaredField("mSoundPool");
        sound.setAccessible(true);
        assertTrue(shadowOf((SoundPool) sound.get(host.top())).wasResourcePlayed(R.raw.seikai01));
        assertEquals("前回の解答：－", text(R.id.mTextPreviousAnswer));
        click(R.id.mToggleBookmark);
        click(R.id.mToggleMarkBacchiri);
        assertEquals(1, count("SELECT COUNT(*) FROM bookmarks WHERE question_id = 7"));
        assertEquals(1, count("SELECT COUNT(*) FROM statuses WHERE id_ = 7 AND question_status = 2 AND result_status = 1"));
        assertEquals(1, count("SELECT perfect_count FROM summaries WHERE type = 0"));
        click(R.id.mButtonNextQuestion);
        assertEquals("問題 2/2", title());

        ViewGroup boxes = view(R.id.mLayoutChoice);
        digit(boxes.getChildAt(0), 7);
        digit(boxes.getChildAt(1), 2);
        click(R.id.mButtonAnswer);
        assertTrue(view(R.id.mImageAnswerCorrect).isShown());
        assertEquals("72", text(R.id.mTextAnswer));
        click(R.id.mButtonNextQuestion);

        assertEquals("100%", text(R.id.mTextCorrectRate));
        assertEquals("7:25:1,8:7,2:1", column("SELECT group_concat(question_id || ':' || answer || ':' || result_status)"
                + " FROM results WHERE type = 0"));
        assertEquals(2, count("SELECT COUNT(*) FROM result_histories WHERE result_status = 1"));
        assertEquals(1, count("SELECT COUNT(*) FROM statuses WHERE id_ = 8 AND question_status = 1 AND result_status = 1"));
        click(R.id.mLayoutConcept);
        assertTrue(host.top() instanceof ConceptActivity);
        click(R.id.mButtonClose);
        click(R.id.mButtonNextUnit);
        assertEquals("2 呼吸と体温", text(R.id.mTextCategory3));
    }

    /** A choice question is judged once as many choices are ticked as are correct; digits are marked as a whole. */
    @Test
    public void answerRules() {
        top();
        click(R.id.mMenuUnit);
        // 基礎看護技術 -> 診療に伴う援助 -> the filter -> 与薬の技術 (questions 20, 21, 22)
        tap(((ViewGroup) view(R.id.mLayoutCategory)).getChildAt(2));
        tap(row(2));
        click(R.id.mButtonFilter);
        tap(row(1));
        click(R.id.mButtonStart);

        // question 20 wants two: one ticked is not judged yet, a wrong second one makes it incorrect
        ViewGroup choices = view(R.id.mLayoutChoice);
        tap(choices.getChildAt(0));
        assertTrue(view(R.id.mButtonSkipAnswer).isShown());
        assertEquals(0, count("SELECT COUNT(*) FROM result_histories"));
        tap(choices.getChildAt(1));
        assertTrue(view(R.id.mImageAnswerIncorrect).isShown());
        assertEquals("2", column("SELECT result_status FROM results WHERE type = 0 AND question_id = 20"));
        assertEquals(1, count("SELECT COUNT(*) FROM statuses WHERE id_ = 20 AND result_status = 2"));
        click(R.id.mButtonNextQuestion);

        // question 21 wants 50: 5 then 1 is wrong, and the screen shows both
        ViewGroup boxes = view(R.id.mLayoutChoice);
        digit(boxes.getChildAt(0), 5);
        digit(boxes.getChildAt(1), 1);
        click(R.id.mButtonAnswer);
        assertTrue(view(R.id.mImageAnswerIncorrect).isShown());
        assertEquals("51", text(R.id.mTextAnswer));
        assertEquals("50", text(R.id.mTextCorrectAnswer));
        assertEquals("5,1", column("SELECT answer FROM results WHERE type = 0 AND question_id = 21"));
    }

    /**
     * The confirm screen: nothing ticked and no question matching show dialog_msg_no_question;
     * situation-only picks questions 25-27; a skip counts as answered; "next unit" is off after the
     * last unit; "same unit" keeps the choices; a run quit early offers only the top button.
     */
    @Test
    public void confirmFilters() {
        top();
        click(R.id.mMenuUnit);
        // 成人・老年看護 -> all (units 慢性閉塞性肺疾患 with the situation, 肺炎, 認知症と転倒)
        tap(((ViewGroup) view(R.id.mLayoutCategory)).getChildAt(3));
        tap(row(0));
        assertFalse(view(R.id.mButtonFilter).isShown());
        assertTrue(view(R.id.mToggleSituation).isShown());
        click(R.id.mToggleUnanswered);
        click(R.id.mButtonStart);
        assertEquals(string(R.string.dialog_msg_no_question), alert());
        ok();
        click(R.id.mTogglePerfect);
        click(R.id.mButtonStart);
        assertEquals(string(R.string.dialog_msg_no_question), alert());
        ok();
        click(R.id.mTogglePerfect);
        click(R.id.mToggleUnanswered);
        click(R.id.mToggleSituation);
        click(R.id.mButtonStart);
        assertEquals("問題 1/3", title());
        assertEquals("25,26,27", column("SELECT group_concat(question_id) FROM results WHERE type = 0"));
        click(R.id.mButtonSkipAnswer);
        assertTrue(view(R.id.mTextAnswerUnanswered).isShown());
        assertEquals("0", column("SELECT result_status FROM results WHERE question_id = 25 AND result_datetime IS NOT NULL"));
        for (int i = 0; i < 2; i++) {
            click(R.id.mButtonNextQuestion);
            click(R.id.mButtonSkipAnswer);
        }
        click(R.id.mButtonNextQuestion);

        // the result: 0 of 3, no unit after 認知症と転倒; "same unit" opens the confirm screen with the same choices
        assertEquals("0%", text(R.id.mTextCorrectRate));
        assertFalse(view(R.id.mButtonNextUnit).isEnabled());
        click(R.id.mButtonSameUnit);
        assertTrue(((Checkable) view(R.id.mToggleSituation)).isChecked());
        assertFalse(((Checkable) view(R.id.mTogglePerfect)).isChecked());

        // quit at question 1 through the end-study dialog: unfinished, so only the top button
        click(R.id.mButtonStart);
        host.top().onBackPressed();
        host.run();
        ((AlertDialog) find(ConfirmDialogFragment.class).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.run();
        assertTrue(view(R.id.mButtonTop).isShown());
        assertFalse(view(R.id.mButtonSameUnit).isShown());
        assertFalse(view(R.id.mButtonNextUnit).isShown());
    }

    /** The top level's "last unit" link opens the confirm screen of the unit saved by the last start. */
    @Test
    public void lastUnit() {
        new ConfigsLogic().saveLastUnit(new UnitBean(new long[]{14}));
        top();
        click(R.id.mMenuUnit);
        assertTrue(view(R.id.mTextLastCategory).isEnabled());
        click(R.id.mTextLastCategory);
        assertEquals("1 認知症と転倒", text(R.id.mTextCategory3));
        assertTrue(view(R.id.mButtonStart).isShown());

        // the unit list and back: the confirm screen under the confirm step's header again
        click(R.id.mButtonFilter);
        host.top().onBackPressed();
        host.run();
        assertTrue(view(R.id.mButtonStart).isShown());
        assertEquals(string(R.string.category_confirm_msg_confirm), text(R.id.mTextMessage));
    }

    // ---- helpers ------------------------------------------------------------------------------

    void top() {
        host = new Host().start(new Intent(RuntimeEnvironment.getApplication(), TopActivity.class)).run();
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        View v = host.top().findViewById(id);
        assertNotNull(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v);
        return (T) v;
    }

    String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    String title() {
        return ((SubSystemActivityAbstract<?>) host.top()).getActionBarTitle();
    }

    /** A row of the category list on screen. */
    View row(int index) {
        return ((ViewGroup) view(R.id.mCategoriesLayout)).getChildAt(index);
    }

    void click(int id) {
        tap(view(id));
    }

    void tap(View v) {
        v.performClick();
        host.run();
    }

    /** Ticks the first choice that is right (or wrong) on a one-answer question. */
    void answer(boolean correct) {
        ViewGroup choices = view(R.id.mLayoutChoice);
        for (int i = 0; i < choices.getChildCount(); i++) {
            ChoiceItemView choice = (ChoiceItemView) choices.getChildAt(i);
            if (choice.getData().getCorrect_flg() == correct) {
                tap(choice);
                return;
            }
        }
    }

    /** Taps a number box and picks the digit in the NumberListDialogFragment it opens. */
    void digit(View box, int digit) {
        tap(box);
        ((AlertDialog) find(NumberListDialogFragment.class).getDialog()).getListView().performItemClick(null, digit, digit);
        host.run();
    }

    /** Taps a row of the list on screen (row 1 is the first under the header). */
    void item(int position) {
        ListView list = view(R.id.mListView);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        host.run();
    }

    /** Types into the top screen's keyword box and presses Enter. */
    void search(String keyword) {
        EditText box = view(R.id.mEditKeyword);
        box.setText(keyword);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        host.run();
    }

    /** Lets the main looper run until the condition holds (for work done on another thread). */
    void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            host.run(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The message of the alert the app shows now. */
    String alert() {
        return ((TextView) find(AlertDialogFragment.class).getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses OK on the alert the app shows now. */
    void ok() {
        ((AlertDialog) find(AlertDialogFragment.class).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.run();
    }

    /** The fragment of the type shown now, looked up through every fragment manager of the screen. */
    <T extends Fragment> T find(Class<T> type) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) host.top()).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void exec(String sql) {
        MyApplication.getDaoSession().getDatabase().execSQL(sql);
    }

    static int count(String sql) {
        return Integer.parseInt(column(sql));
    }

    static String column(String sql) {
        try (Cursor c = MyApplication.getDaoSession().getDatabase().rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
