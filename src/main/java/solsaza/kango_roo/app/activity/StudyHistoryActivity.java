/*
 * Replays a past study result, identified by a history type and ID from the launching intent, with
 * the result's date in the action bar title. Once a question is answered the menu is cut down to
 * the top button. Back and finishing close the screen with the close animation.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.probsc.commons.utility.DateUtil;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.logic.ResultHistoriesLogic;

public class StudyHistoryActivity
    extends StudyActivityAbstract {

  private static final String M_ARG_HISTORY_TYPE_EXTRA = "mArgHistoryType";
  private static final String M_ARG_HISTORY_ID_EXTRA = "mArgHistoryId";
  private int mArgHistoryType;
  private long mArgHistoryId;

  @Override
  void setActionBar() {

    String strDatetime = new ResultHistoriesLogic().loadResultDatetime(mArgHistoryType, mArgHistoryId);

    setActionBarTitle(String.format(getString(R.string.question_history_title), datetimeToDate(strDatetime)));

    setMenuBack();
    setMenuTop();
  }

  /**
   * Parses a "yyyy-MM-dd HH:mm:ss" string and reformats it with the M/d pattern. If it does not
   * parse, the raw string is returned so the title still shows something.
   */
  private String datetimeToDate(String strDatetime) {

    try {
      Date datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).parse(strDatetime);
      return DateUtil.getString(datetime, "M/d");
    } catch (ParseException e) {
      return strDatetime;
    }
  }

  @Override
  public void onAnswer() {
    super.onAnswer();

    // Replaces the menu set in setActionBar, leaving only the top button after answering.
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

    // overridePendingTransition applies to the transition just begun, so it comes after the base
    // finishStudy call.
    overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
  }

  public static IntentBuilder_ intent(Context context) {

    return new IntentBuilder_(context);
  }

  @Override
  protected void injectExtras_() {
    super.injectExtras_();

    Bundle extras_ = getIntent().getExtras();

    if (extras_ == null) {
      return;
    }

    // Each extra is read only when present; a missing one leaves its field at 0.
    if (extras_.containsKey(M_ARG_HISTORY_TYPE_EXTRA)) {
      mArgHistoryType = extras_.getInt(M_ARG_HISTORY_TYPE_EXTRA);
    }
    if (extras_.containsKey(M_ARG_HISTORY_ID_EXTRA)) {
      mArgHistoryId = extras_.getLong(M_ARG_HISTORY_ID_EXTRA);
    }
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilderAbstract<IntentBuilder_> {

    public IntentBuilder_(Context context) {
      super(context, StudyHistoryActivity.class);
    }

    public IntentBuilder_(Fragment supportFragment) {
      super(supportFragment, StudyHistoryActivity.class);
    }

    public IntentBuilder_ mArgHistoryType(int mArgHistoryType) {
      intent.putExtra(M_ARG_HISTORY_TYPE_EXTRA, mArgHistoryType);
      return this;
    }

    public IntentBuilder_ mArgHistoryId(long mArgHistoryId) {
      intent.putExtra(M_ARG_HISTORY_ID_EXTRA, mArgHistoryId);
      return this;
    }
  }

}
