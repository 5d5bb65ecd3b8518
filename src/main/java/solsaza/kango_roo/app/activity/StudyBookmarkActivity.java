/*
 * Runs the shared study flow with a fixed title string and back and top menu entries in place of
 * the numbered title and end button; a back press always finishes with RESULT_OK.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

import solsaza.kango_roo.app.R;

public class StudyBookmarkActivity extends StudyActivityAbstract {

    @Override
    void setActionBar() {
        setActionBarTitle(R.string.bookmark_title);
        setMenuBack();
        setMenuTop();
    }

    /**
     * After the base swap to the explanation, the menu is reduced to the top entry.
     */
    @Override
    public void onAnswer() {
        super.onAnswer();
        clearMenu();
        setMenuTop();
    }

    @Override
    public void onBackPressed() {
        finishStudy(true);
    }

    /**
     * The second overridePendingTransition replaces the open animation set by the superclass with
     * close animations.
     */
    @Override
    protected void finishStudy(boolean isEnd) {
        super.finishStudy(isEnd);
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends StudyActivityAbstract.ActivityIntentBuilderAbstract<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, StudyBookmarkActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, StudyBookmarkActivity.class);
        }
    }
}
