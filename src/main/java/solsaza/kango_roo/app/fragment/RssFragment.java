/*
 * Lists the stored RSS items and lets the user open one. Each onResume calls readRss from the base
 * class, and onReadRss then loads the items from RssItemsLogic. An empty result shows a "no info"
 * dialog and reports to the error listener when the dialog closes. Otherwise the list is filled.
 * Tapping an item marks it as read and passes its id to the host through OnRssListener.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.RssItem;
import solsaza.kango_roo.app.adapter.RssAdapter;
import solsaza.kango_roo.app.databinding.FragmentRssBinding;
import solsaza.kango_roo.app.logic.RssItemsLogic;

import org.apache.commons.lang3.math.NumberUtils;

public class RssFragment extends BaseFragmentAbstract<FragmentRssBinding> {

    private OnRssListener mListener;

    @Override
    protected FragmentRssBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentRssBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        // The list starts hidden behind the progress bar until onReadRss has items to show.
        mBinding.mListView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up items or read flags that changed while the screen was
        // away.
        readRss();
    }

    @Override
    void onReadRss(boolean isUpdate) {
        final List<RssItem> rssItems = new RssItemsLogic().loadRssItems();

        // With no items the progress bar stays visible and the list stays hidden while the dialog
        // is shown.
        if (rssItems.isEmpty()) {
            onNoInfoError();

            return;
        }

        mBinding.mProgressBar.setVisibility(View.GONE);
        mBinding.mListView.setVisibility(View.VISIBLE);

        // A new adapter is built on every load, so each resume replaces the list contents.
        final RssAdapter adapter = new RssAdapter(getActivity(), rssItems);
        mBinding.mListView.setAdapter(adapter);
        mBinding.mListView.setOnItemClickListener((parent, view, position, id) -> {
            final RssItem rssItem = (RssItem) parent.getAdapter().getItem(position);
            mListView(rssItem);
        });
    }

    private void onNoInfoError() {
        // Dismissing the dialog calls mOnErrorListener if one is set, so the host can react to the
        // empty feed.
        showMessageDialog(R.string.rss_title, R.string.dialog_msg_no_info,
                dialog -> {
                    if (mOnErrorListener != null) mOnErrorListener.onError();
                });
    }

    private void mListView(RssItem rssItem) {
        // NumberUtils.toInt gives 0 for text that is not a number; an id of "17" becomes 17.
        final int id = NumberUtils.toInt(rssItem.getId_().toString());

        // The item is marked as read before the host is told to show it.
        new RssItemsLogic().updateReadFlag(id);

        if (mListener != null) {
            mListener.onShowRssItem(id);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is taken from the host activity, and is null when the activity does not
        // implement OnRssListener.
        if (getActivity() instanceof OnRssListener) {
            mListener = (OnRssListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public interface OnRssListener {
        void onShowRssItem(int id);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<RssFragment> {
        @Override
        public RssFragment build() {
            final RssFragment fragment = new RssFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
