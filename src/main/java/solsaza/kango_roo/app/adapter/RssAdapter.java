/*
 * Adapter for a list of RssItem rows. getView reuses the recycled RssItemView when the list offers
 * one, builds a new one otherwise, and then binds the item at that position.
 */
package solsaza.kango_roo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import solsaza.kango_roo.app.RssItem;
import solsaza.kango_roo.app.view.RssItemView;

/**
 * お知らせ一覧。行はRssItemViewで、未読の項目にはバッジが付く。
 */
public class RssAdapter extends ArrayAdapter<RssItem> {

	public RssAdapter(final Context context, final List<RssItem> objects) {
		// Resource id 0 is passed because getView builds its rows itself and never inflates a
		// layout through the adapter.
		super(context, 0, objects);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final RssItemView view;
		if (convertView == null) {
			view = RssItemView.build(getContext());
		} else {
			view = (RssItemView) convertView;
		}
		view.bind(getItem(position));
		return view;
	}
}
