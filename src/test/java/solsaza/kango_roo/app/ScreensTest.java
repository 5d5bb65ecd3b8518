/*
 * Checks under Robolectric that three kinds of screen inflate from the app's layouts and expose
 * their views by id. The three are the settings activity with its fragment, the confirm dialog
 * that its clear-results row opens, and a study screen whose explanation includes the question
 * parts. The test drives two Host instances, and each host.run() after a click lets queued
 * main-thread work settle before the views are queried.
 */
package solsaza.kango_roo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solsaza.kango_roo.app.activity.SettingActivity;
import solsaza.kango_roo.app.activity.SimpleStudySearchActivity;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.view.BadgeView;

/**
 * Screens of each kind inflate from the app's layouts and their views are found by id.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static {
        // Reading Host.SERVER makes the JVM initialize Host's static state when this class loads,
        // before any test method runs; the returned port is discarded.
        Host.SERVER.port();
    }

    @Test
    public void screensInflateAndFindTheirViews() {
        // An activity with its fragment: the settings screen.
        Host host = new Host().start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).run();
        // top() is cast to FragmentActivity so that its fragment manager can be reached later for
        // the dialog lookup.
        FragmentActivity setting = (FragmentActivity) host.top();
        assertTrue(setting.findViewById(R.id.mSwitchSound) instanceof Switch);
        assertTrue(setting.findViewById(R.id.mBadgeNew) instanceof BadgeView);

        // A dialog: the confirm dialog of "clear results".
        setting.findViewById(R.id.mTextResult_Clear).performClick();
        host.run();
        // The dialog is added to the child fragment manager of the fragment tagged
        // SettingFragment, so a lookup in the activity's own manager would not find it.
        DialogFragment confirm = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("SettingFragment")
                .getChildFragmentManager().findFragmentByTag("dialog");
        AlertDialog dialog = (AlertDialog) confirm.getDialog();
        assertEquals(setting.getString(R.string.dialog_msg_result_clear), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button declines the clear, so the dialog only has to close once the
        // following run() has delivered the dismissal.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.run();
        assertFalse(dialog.isShowing());

        // A fragment with an include: the explanation of question 1 (parts_question inside fragment_explanation).
        FragmentActivity study = (FragmentActivity) new Host().start(SimpleStudySearchActivity.intent(RuntimeEnvironment.getApplication())
                .mArgQuestionId(1).mArgIsQuestion(false).mArgTypeWay(ResultsLogic.TypeWay.SEARCH).get()).run().top();
        // mTextQuestion is searched inside mLayoutAllQuestionArea, the area that holds the
        // included parts layout, rather than from the activity root.
        TextView question = study.findViewById(R.id.mLayoutAllQuestionArea).findViewById(R.id.mTextQuestion);
        assertEquals("患者が自分で治療を選び決めることを尊重する倫理原則はどれか。", question.getText().toString());
        // For the bundled question 1, the choice layout is expected to hold exactly four children.
        assertEquals(4, ((ViewGroup) study.findViewById(R.id.mLayoutChoice)).getChildCount());
    }
}
