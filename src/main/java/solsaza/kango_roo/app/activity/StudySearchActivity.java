/*
 * Studies questions found by keyword search under a keyword-search title, and closes with the
 * close animation on back.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

import solsaza.kango_roo.app.R;

public class StudySearchActivity
    extends StudyActivityAbstract {

  @Override
  void setActionBar() {

    setActionBarTitle(R.string.keyword_search_title);

    setMenuBack();
    setMenuTop();
  }

  @Override
  public void onAnswer() {
    super.onAnswer();

    // After answering, only the top button stays, since the back button is removed with the rest
    // of the menu.
    clearMenu();
    setMenuTop();
  }

  @Override
  public void onBackPressed() {

    finishStudy(true);
  }

  @Override
  protected void finishStudy(boolean showInterstitialAd) {
    super.finishStudy(showInterstitialAd);

    // Follows the base finishStudy so the close animation applies to the screen being closed.
    overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
  }


  public static IntentBuilder_ intent(Context context) {

    return new IntentBuilder_(context);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilderAbstract<IntentBuilder_> {

    public IntentBuilder_(Context context) {
      super(context, StudySearchActivity.class);
    }

    public IntentBuilder_(Fragment supportFragment) {
      super(supportFragment, StudySearchActivity.class);
    }

  }

}
