/*
 * Studies the questions the user got wrong, with back and top buttons while a question is open and
 * only the top button once it is answered.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.logic.StatusesLogic;

public class StudyIncorrectActivity
    extends StudyActivityAbstract {

  @Override
  void setActionBar() {
    super.setActionBar();

    // Clears whatever the base setActionBar put in the menu before adding back and top.
    clearMenu();
    setMenuBack();
    setMenuTop();
  }

  @Override
  public void onAnswer() {
    super.onAnswer();

    clearMenu();
    setMenuTop();
  }

  @Override
  public void onBackPressed() {

    // While wrong questions are still recorded, back simply ends the study; when none remain, it
    // goes to the top screen instead.
    if (new StatusesLogic().hasIncorrect()) {

      finishStudy(true);
    } else {

      goTopActivity();
    }
  }

  @Override
  protected void finishStudy(boolean showInterstitialAd) {
    super.finishStudy(showInterstitialAd);

    overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
  }

  public static IntentBuilder_ intent(Context context) {

    return new IntentBuilder_(context);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilderAbstract<IntentBuilder_> {

    public IntentBuilder_(Context context) {
      super(context, StudyIncorrectActivity.class);
    }

    public IntentBuilder_(Fragment supportFragment) {
      super(supportFragment, StudyIncorrectActivity.class);
    }

  }

}
