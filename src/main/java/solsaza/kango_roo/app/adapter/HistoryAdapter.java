/*
 * Maps HistoryBean items to HistoryItemView rows. A row passed in for reuse is cast and bound
 * again; otherwise a new one is built. The layout id is 0 because no layout is inflated.
 */
package solsaza.kango_roo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import solsaza.kango_roo.app.bean.HistoryBean;
import solsaza.kango_roo.app.view.HistoryItemView;

public class HistoryAdapter extends ArrayAdapter<HistoryBean> {

	public HistoryAdapter(final Context context, final List<HistoryBean> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final HistoryItemView view;
		if (convertView == null) {
			view = HistoryItemView.build(getContext());
		} else {
			view = (HistoryItemView) convertView;
		}
		// The tag is reset on every call, so a reused row reports its current position.
		view.setTag(position);
		view.bind(getItem(position));
		return view;
	}
}
