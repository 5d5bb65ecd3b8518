/*
 * Checks, one test at a time, the building blocks the screens rely on: the bundled database and
 * preferences, the logic classes that load questions, save answers, search, and export and restore
 * results, the views for choices, text wrapping and category rows, the registration validators,
 * the number picker dialog, and one server call through ApiBase. Most tests call logic and view
 * classes directly on the Robolectric application. The validator and number-dialog tests instead
 * start an activity through Host and read its fragments. Every result write uses the same CATEGORY
 * way held in WAY.
 */
package solsaza.kango_roo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import solsaza.kango_roo.app.activity.MemberActivity;
import solsaza.kango_roo.app.activity.SimpleStudySearchActivity;
import solsaza.kango_roo.app.bean.CategoryBean;
import solsaza.kango_roo.app.bean.QuestionInfoBean;
import solsaza.kango_roo.app.bean.ResultBean;
import solsaza.kango_roo.app.databinding.FragmentCategory3Binding;
import solsaza.kango_roo.app.databinding.PartsQuestionSetBinding;
import solsaza.kango_roo.app.fragment.RegisterFragment;
import solsaza.kango_roo.app.fragment.dialog.NumberListDialogFragment;
import solsaza.kango_roo.app.http.api.ApiBase;
import solsaza.kango_roo.app.http.api.RankingCreateApi;
import solsaza.kango_roo.app.http.model.CreateResponse;
import solsaza.kango_roo.app.logic.ChoicesLogic;
import solsaza.kango_roo.app.logic.QuestionsLogic;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.SearchLogic;
import solsaza.kango_roo.app.logic.StatusesLogic;
import solsaza.kango_roo.app.utility.PrefUtil;
import solsaza.kango_roo.app.view.CategoryItemView;
import solsaza.kango_roo.app.view.ChoiceItemView;
import solsaza.kango_roo.app.view.ChoiceNumberItemView;
import solsaza.kango_roo.app.view.InputBirthdayView;
import solsaza.kango_roo.app.view.InputEditText;
import solsaza.kango_roo.app.view.NoWrapTextView;

/**
 * The pieces every job rests on, through the app's own classes: application core,
 * database and logic, views, validators and the number dialog, the server round trip.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    static {
        // Reading the port forces Host, and with it SERVER, to be initialized before any test
        // runs.
        Host.SERVER.port();
    }

    private static final ResultsLogic.TypeWay WAY = ResultsLogic.TypeWay.CATEGORY;

    /** The bundled database is copied and opened on first use; PrefUtil keeps each key type. */
    @Test
    public void applicationCore() {
        // Loading the first category is the first database use, which makes the app copy and open
        // the bundled database.
        Category1 first = MyApplication.getDaoSession().getCategory1Dao().load(1L);
        assertTrue(MyApplication.getInstance().getDatabasePath("solsaza.db").exists());
        assertEquals("健康と看護の基本", first.getTitle());
        // The opened database must report the same version as the generated DAO schema.
        assertEquals(DaoMaster.SCHEMA_VERSION, ((SQLiteDatabase) MyApplication.getDaoSession().getDatabase().getRawDatabase()).getVersion());

        PrefUtil.put(PrefUtil.KeyStr.user_id, "u1");
        PrefUtil.put(PrefUtil.KeyInt.launch_times, 3);
        PrefUtil.put(PrefUtil.KeyBool.sound_setting, true);
        assertEquals("u1", PrefUtil.get(PrefUtil.KeyStr.user_id, null));
        assertEquals(3, PrefUtil.get(PrefUtil.KeyInt.launch_times, 0));
        assertTrue(PrefUtil.get(PrefUtil.KeyBool.sound_setting, false));
        PrefUtil.remove(PrefUtil.KeyStr.user_id);
        // After removal, the caller's default comes back.
        assertNull(PrefUtil.get(PrefUtil.KeyStr.user_id, null));
    }

    /** A unit's questions load in order, each with its choices. */
    @Test
    public void categoryQuestionsLoadWithChoices() {
        ResultsLogic results = new ResultsLogic();
        // Sets up result rows for a unit, which loadQuestionIds then reads back as question ids in
        // ascending order.
        results.initUnitData(new long[]{1, 2}, new int[]{0, 1, 2}, false, false);
        long[] ids = results.loadQuestionIds(WAY);
        assertEquals("[1, 2, 3, 4]", Arrays.toString(ids));
        QuestionInfoBean info = new QuestionsLogic().loadQuestion(ids[0]);
        assertEquals("K001", info.question.getDisplay_id());
        List<Choice> choices = new ChoicesLogic().loadChoices(ids[0]);
        assertEquals(4, choices.size());
        assertEquals("自律尊重", choices.get(1).getTitle());
        // The choice at index 1 is the one marked correct.
        assertTrue(choices.get(1).getCorrect_flg());
    }

    /** An answer saved as the question screen saves it is read back. */
    @Test
    public void answerIsReadBack() {
        ResultsLogic results = new ResultsLogic();
        results.initUnitData(new long[]{1}, new int[]{0}, false, false);
        // Result and question status are written in the same two steps the question screen uses.
        results.saveNormal("2024-05-01 10:00:00", WAY, 1, "3", AppEnum.TypeResultStatus.INCORRECT);
        new QuestionsLogic().saveResultStatus("2024-05-01 10:00:00", 1, AppEnum.TypeResultStatus.INCORRECT);

        ResultBean back = results.load(WAY, 1);
        assertEquals("3", back.answer);
        assertEquals(AppEnum.TypeResultStatus.INCORRECT, back.resultStatus);
        // The single incorrect answer must show up in the required count.
        assertEquals(1, new StatusesLogic().loadIncorrectCount().required);
    }

    /** A keyword finds its question through questions_fts. */
    @Test
    public void keywordFindsQuestion() {
        SearchLogic search = new SearchLogic();
        // The first hit must be question 8, and a word found in no question gives an empty list.
        assertEquals(8L, search.searchBy("脈拍").get(0).questionId);
        assertTrue(search.searchBy("ない言葉").isEmpty());
    }

    /** Export, then restore brings a user's results back after they changed. */
    @Test
    public void exportThenRestoreBringsResultsBack() {
        // Settings' "clear results" recreates the database: a later backup must read the new one.
        assertTrue(MyApplication.export());
        // Recreating replaces the database, so the second export must read the new one.
        MyApplication.recreateDatabase();
        ResultsLogic results = new ResultsLogic();
        results.initUnitData(new long[]{1}, new int[]{0}, false, false);
        results.saveNormal("2024-05-01 10:00:00", WAY, 2, "6", AppEnum.TypeResultStatus.CORRECT);
        assertTrue(MyApplication.export());

        // Deleting this way's results makes the load fall back to UNANSWERED, which shows the
        // restore below actually changes something.
        results.deleteByType(WAY);
        assertEquals(AppEnum.TypeResultStatus.UNANSWERED, results.load(WAY, 2).resultStatus);

        String dir = MyApplication.getInstance().getFilesDir() + "/backup";
        // Restores from the export directory for the current database version.
        assertTrue(MyApplication.restore(MyOpenHelper.getDbVersion(), dir));
        ResultBean back = results.load(WAY, 2);
        assertEquals("6", back.answer);
        assertEquals(AppEnum.TypeResultStatus.CORRECT, back.resultStatus);
    }

    /** A choice list and a category list through their real views. */
    @Test
    public void choiceAndCategoryListsShow() {
        // The app theme is applied, so the inflated views can resolve their themed attributes.
        Context activity = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);

        PartsQuestionSetBinding set = PartsQuestionSetBinding.inflate(inflater);
        for (Choice choice : new ChoicesLogic().loadChoices(1)) {
            ChoiceItemView item = ChoiceItemView.build(activity);
            set.mLayoutChoice.addView(item);
            item.bind(choice);
        }
        ChoiceItemView second = (ChoiceItemView) set.mLayoutChoice.getChildAt(1);
        assertTrue(((TextView) second.findViewById(R.id.mTextChoice)).getText().toString().endsWith("自律尊重"));
        // Each click toggles the choice, and the checked state must also reach the drawable state
        // the background uses.
        second.performClick();
        assertTrue(second.isChecked());
        assertTrue(Arrays.stream(second.getDrawableState()).anyMatch(s -> s == android.R.attr.state_checked));
        second.performClick();
        assertFalse(second.isChecked());

        // Narrower than one character: a character a line; a text set after a measure is wrapped anew
        NoWrapTextView narrow = new NoWrapTextView(activity);
        // With a width of one pixel, no line can hold more than one character.
        narrow.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT));
        int oneDot = View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY);
        narrow.setText("自律");
        narrow.measure(oneDot, View.MeasureSpec.UNSPECIFIED);
        // The second text is set after a measure, so the expected value shows the new text
        // re-wrapped, not the old one.
        narrow.setText("尊重");
        narrow.measure(oneDot, View.MeasureSpec.UNSPECIFIED);
        assertEquals("尊\n重\n", narrow.getText().toString());

        FragmentCategory3Binding list = FragmentCategory3Binding.inflate(inflater);
        // The fifth to seventh constructor values, 3, 2 and 0, are the ones the row's three bars
        // are expected to show.
        list.mCategoriesLayout.setCategories(Arrays.asList(
                new CategoryBean(1L, "1", "看護の倫理", 6, 3, 2, 0),
                new CategoryBean(2L, "2", "発達と欲求", 2, 2, 0, 0)));
        assertEquals(2, list.mCategoriesLayout.getChildCount());
        CategoryItemView row = (CategoryItemView) list.mCategoriesLayout.getChildAt(0);
        assertEquals("1 看護の倫理", ((TextView) row.findViewById(R.id.mTextTitle)).getText().toString());
        assertEquals("[1, 2]", Arrays.toString(list.mCategoriesLayout.getAllCategoryId()));
        int[] bars = {R.id.mTextBar1, R.id.mTextBar2, R.id.mTextBar3};
        int[] values = {R.id.mTextValue1, R.id.mTextValue2, R.id.mTextValue3};
        float[] weights = {3, 2, 0};
        for (int i = 0; i < 3; i++) {
            View bar = row.findViewById(bars[i]);
            // Each bar's weight equals its value, and a zero value hides the bar (GONE) while its
            // number still shows "0".
            assertEquals(weights[i], ((LinearLayout.LayoutParams) bar.getLayoutParams()).weight, 0);
            assertEquals(weights[i] > 0 ? View.VISIBLE : View.GONE, bar.getVisibility());
            assertEquals(String.valueOf((int) weights[i]), ((TextView) row.findViewById(values[i])).getText().toString());
        }
    }

    /** Each rule refuses the bad value its name says and takes a good one, on the register form. */
    @Test
    public void validatorRules() {
        // Runs the real registration form so the validators are checked the way users meet them.
        Host host = new Host().start(MemberActivity.intent(RuntimeEnvironment.getApplication()).mArgMenu(AppEnum.TypeMenu.REGISTER).get()).run();
        FragmentActivity activity = (FragmentActivity) host.top();
        RegisterFragment form = (RegisterFragment) activity.getSupportFragmentManager().findFragmentByTag("RegisterFragment");
        View v = form.requireView();
        InputEditText email = v.findViewById(R.id.mEditEmail);
        InputEditText name1 = v.findViewById(R.id.mEditName1);
        InputEditText name2 = v.findViewById(R.id.mEditName2);
        InputEditText address1 = v.findViewById(R.id.mEditAddress1);
        InputBirthdayView birthday = v.findViewById(R.id.mInputBirthday);

        email.setText("a b@example.jp");
        // 51 characters must be refused, while 50 in the second round must pass, which fixes the
        // limit at 50.
        name1.setText("長".repeat(51));
        // A full-width space and a half-width space together must count as blank.
        name2.setText("　 ");
        address1.setText("");
        // A day that does not exist in that month must be refused, while the leap day below must
        // be accepted.
        birthday.setText(new Integer[]{2023, 2, 30});
        v.findViewById(R.id.mButtonNext).performClick();
        host.run();
        assertEquals("メールアドレスに空白は使えません。", error(email));
        assertEquals("姓が長すぎます。", error(name1));
        assertEquals("名を空白だけにはできません。", error(name2));
        assertEquals("市区町村を入力してください。", error(address1));
        assertEquals("生年月日は存在する日付を8桁(yyyymmdd)で入力してください。", error(birthday));
        // The errors dialog is dismissed first, so the second submission starts with no dialog on
        // screen.
        AlertDialog errors = (AlertDialog) ((DialogFragment) form.getChildFragmentManager().findFragmentByTag("dialog")).getDialog();
        errors.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run();

        email.setText("ab@example.jp");
        name1.setText("長".repeat(50));
        // A space inside the name is accepted, unlike a name of spaces only.
        name2.setText("花 子");
        address1.setText("横浜市");
        birthday.setText(new Integer[]{2024, 2, 29});
        v.findViewById(R.id.mButtonNext).performClick();
        host.run();
        for (View field : new View[]{email, name1, name2, address1, birthday}) {
            assertEquals("", error(field));
        }
        // The form was checked again: the password left empty is still refused.
        assertEquals("パスワードを入力してください。", error(v.findViewById(R.id.mEditPassword)));
    }

    /** The error text a field shows (InputEditText adds it as its last child), or "" when hidden. */
    private static String error(View field) {
        // An InputEditText keeps its error text as its last child; other fields hold it in
        // mTextError.
        TextView error = field instanceof InputEditText ? (TextView) ((InputEditText) field).getChildAt(((InputEditText) field).getChildCount() - 1)
                : field.findViewById(R.id.mTextError);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
    }

    /** The digit picker of a number-entry question hands the picked digit back to its box. */
    @Test
    public void numberDialogHandsDigitBack() {
        // Opens question 8 as a search study; it is expected to be a number-entry question with
        // two digit boxes.
        Host host = new Host().start(SimpleStudySearchActivity.intent(RuntimeEnvironment.getApplication()).mArgQuestionId(8)
                .mArgTypeWay(ResultsLogic.TypeWay.SEARCH).get()).run();
        FragmentActivity activity = (FragmentActivity) host.top();
        LinearLayout boxes = activity.findViewById(R.id.mLayoutChoice);
        assertEquals(2, boxes.getChildCount());
        ChoiceNumberItemView first = (ChoiceNumberItemView) boxes.getChildAt(0);
        first.performClick();
        host.run();

        Fragment question = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The picker is expected to be the question fragment's only child fragment.
        NumberListDialogFragment dialog = (NumberListDialogFragment) question.getChildFragmentManager().getFragments().get(0);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        // Picking list position 7 must put "7" into the box that opened the picker and remove the
        // dialog.
        alert.getListView().performItemClick(null, 7, 7);
        host.run();
        assertEquals("7", first.getChoiceText());
        assertFalse(dialog.isAdded());
    }

    /** Ranking/create through ApiBase and Volley; the user id the server hands out is kept in PrefUtil. */
    @Test
    public void rankingCreateStoresUserId() throws Exception {
        final CreateResponse[] got = new CreateResponse[1];
        new RankingCreateApi(new ApiBase.OnFinished<CreateResponse>() {
            @Override
            public void onSuccess(CreateResponse response) {
                got[0] = response;
            }

            @Override
            public void onError(String errMsg) {
                throw new AssertionError(errMsg);
            }
        }).exec();
        // Waits at most 100 times 50 ms in real time, idling the main looper each time, because
        // Volley delivers responses on the main thread.
        for (int i = 0; i < 100 && got[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(got[0]);
        assertFalse(got[0].userId.isEmpty());
        // The id in the reply must be the same one now stored in PrefUtil.
        assertEquals(got[0].userId, PrefUtil.get(PrefUtil.KeyStr.user_id, null));
    }
}
