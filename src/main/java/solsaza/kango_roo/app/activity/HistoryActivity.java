/*
 * Shows the answer-history list in a fragment and acts on the fragment's callbacks. Choosing an
 * entry prepares its result data and opens a study screen for it; the incorrect-answers action
 * opens IncorrectActivity.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.fragment.HistoryFragment;
import solsaza.kango_roo.app.logic.ResultsLogic;

public class HistoryActivity extends ListActivityAbstract implements HistoryFragment.OnHistoryListener {

    @Override
    protected void calledAfterViews() {

        setActionBarTitle(R.string.history_title);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace, not add, so a repeated call leaves one fragment, found later by
        // HistoryFragment.TAG.
        ft.replace(R.id.container, HistoryFragment.builder().build(), HistoryFragment.TAG);
        ft.commit();

        setMenuBack();
    }

    @Override
    public void onQuestionStart(int historyType, long resultId, long historyDataId) {

        // The history data is initialised before the launch, and the chosen history type and
        // result id are passed as extras.
        new ResultsLogic().initHistoryData(historyDataId);

        mStartForResult.launch(StudyHistoryActivity
                .intent(this)
                .mArgTypeWay(ResultsLogic.TypeWay.HISTORY)
                .mArgIsCollective(false)
                .mArgHistoryType(historyType)
                .mArgHistoryId(resultId)
                .get());
    }

    @Override
    public void onIncorrect() {
        startActivity(IncorrectActivity.intent(this).get());
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder {

        public IntentBuilder_(Context context) {
            super(context, HistoryActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, HistoryActivity.class);
        }

    }

}
