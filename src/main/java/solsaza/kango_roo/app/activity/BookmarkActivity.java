/*
 * Shows the bookmark list fragment in the container. When a question is picked, it prepares result
 * data for that question and launches the bookmark study screen for a result. A fragment error is
 * treated as a back press.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.fragment.BaseFragmentAbstract;
import solsaza.kango_roo.app.fragment.BookmarksFragment;
import solsaza.kango_roo.app.logic.ResultsLogic;

public class BookmarkActivity extends ListActivityAbstract implements BookmarksFragment.OnBookmarkListener, BaseFragmentAbstract.OnErrorListener{

    @Override
    protected void calledAfterViews() {
        setActionBarTitle(R.string.bookmark_title);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The tag lets the fragment be found again through BookmarksFragment.TAG.
        ft.replace(R.id.container, BookmarksFragment.builder().build(), BookmarksFragment.TAG);
        ft.commit();

        setMenuBack();
    }

    @Override
    public void onQuestionStart(long questionId) {
        // 結果集計クラスの初期化
        new ResultsLogic().initBookmarkData(questionId);

        // Result data is initialised before the launch so it is in place when the study screen
        // opens; the result comes back to BaseActivity's empty hook, which this class does not
        // override.
        mStartForResult.launch(StudyBookmarkActivity.intent(this).mArgTypeWay(ResultsLogic.TypeWay.BOOKMARK).mArgIsCollective(false).get());
    }

    @Override
    public void onError() {
        onBackPressed();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Builder whose target is always BookmarkActivity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder {

        public IntentBuilder_(Context context) {
            super(context, BookmarkActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, BookmarkActivity.class);
        }
    }
}
