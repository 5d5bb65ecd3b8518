/*
 * Maps TrialPastBean items to TrialPastTitleItemView rows for the list of past trials. A row
 * offered for reuse is bound again; otherwise a new one is built.
 */
package solsaza.kango_roo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import solsaza.kango_roo.app.bean.TrialPastBean;
import solsaza.kango_roo.app.view.TrialPastTitleItemView;

public class TrialPastAdapter extends ArrayAdapter<TrialPastBean> {

	public TrialPastAdapter(final Context context, final List<TrialPastBean> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final TrialPastTitleItemView view;
		if (convertView == null) {
			view = TrialPastTitleItemView.build(getContext());
		} else {
			view = (TrialPastTitleItemView) convertView;
		}
		// Binding always happens after the tag is set, whether the row is new or reused.
		view.setTag(position);
		view.bind(getItem(position));
		return view;
	}
}
