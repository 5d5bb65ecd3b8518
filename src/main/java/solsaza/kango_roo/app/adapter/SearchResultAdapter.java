/*
 * Maps SearchResultBean items to rows of the same HistoryItemView used for history entries. That
 * view is bound directly with a SearchResultBean. A row offered for reuse is bound again rather
 * than replaced.
 */
package solsaza.kango_roo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import solsaza.kango_roo.app.bean.SearchResultBean;
import solsaza.kango_roo.app.view.HistoryItemView;

public class SearchResultAdapter extends ArrayAdapter<SearchResultBean> {

	public SearchResultAdapter(final Context context, final List<SearchResultBean> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final HistoryItemView view;
		// A new row is built only when there is no view to reuse. A reused view must already be a
		// HistoryItemView, or the cast fails.
		if (convertView == null) {
			view = HistoryItemView.build(getContext());
		} else {
			view = (HistoryItemView) convertView;
		}
		view.setTag(position);
		view.bind(getItem(position));
		return view;
	}

}
