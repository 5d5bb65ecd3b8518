/*
 * Hosts the search results for one keyword and starts a study session for a result the user picks.
 * The keyword comes in as an intent extra, which injectExtras_ copies into mArgKeyword, and
 * calledAfterViews hands it to a SearchResultFragment in the container. When that fragment reports
 * a chosen question, onQuestionStart prepares search data for its id and launches
 * StudySearchActivity in SEARCH mode. A fragment error just goes back.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.fragment.BaseFragmentAbstract;
import solsaza.kango_roo.app.fragment.SearchResultFragment;
import solsaza.kango_roo.app.logic.ResultsLogic;

public class SearchActivity extends ListActivityAbstract implements SearchResultFragment.OnSearchResultListener, BaseFragmentAbstract.OnErrorListener {

    /**
     * Public key, written by IntentBuilder_.mArgKeyword and read back in injectExtras_.
     */
    public static final String M_ARG_KEYWORD_EXTRA = "mArgKeyword";

    /**
     * Stays null when the intent has no keyword extra.
     */
    private String mArgKeyword;

    @Override
    protected void calledAfterViews() {
        // actionbar
        setActionBarTitle(R.string.keyword_search_title);
        // fragment
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Uses replace, not add, so the container holds only this fragment; the tag lets it be
        // found again.
        ft.replace(R.id.container, SearchResultFragment.builder().mArgKeyword(mArgKeyword).build(), SearchResultFragment.TAG);
        ft.commit();
        // menu
        setMenuBack();
    }

    @Override
    public void onQuestionStart(final long questionId) {
        // search logic
        final ResultsLogic logic = new ResultsLogic();
        // Runs before the launch because the intent below carries only the type way and the
        // collective flag, not the question id.
        logic.initSearchData(questionId);
        // start study
        mStartForResult.launch(StudySearchActivity.intent(this).mArgTypeWay(ResultsLogic.TypeWay.SEARCH).mArgIsCollective(false).get());
    }

    @Override
    public void onError() {
        onBackPressed();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    protected void injectExtras_() {
        super.injectExtras_();
        Bundle extras = getIntent().getExtras();
        // If the key is missing, mArgKeyword keeps its previous value.
        if (extras != null && extras.containsKey(M_ARG_KEYWORD_EXTRA)) {
            mArgKeyword = extras.getString(M_ARG_KEYWORD_EXTRA);
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder {

        public IntentBuilder_(Context context) {
            super(context, SearchActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, SearchActivity.class);
        }

        public IntentBuilder_ mArgKeyword(String keyword) {
            this.intent.putExtra(M_ARG_KEYWORD_EXTRA, keyword);
            return this;
        }
    }
}
