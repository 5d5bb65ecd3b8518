/*
 * Maps ExamCountBean items to ExamCountItemView rows. The layout id is 0 because no layout is
 * inflated; getView builds the row or reuses the one it is given.
 */
package solsaza.kango_roo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import solsaza.kango_roo.app.bean.ExamCountBean;
import solsaza.kango_roo.app.view.ExamCountItemView;

public class ExamCountAdapter extends ArrayAdapter<ExamCountBean> {

	public ExamCountAdapter(final Context context, final List<ExamCountBean> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final ExamCountItemView view;
		if (convertView == null) {
			view = ExamCountItemView.build(getContext());
		} else {
			view = (ExamCountItemView) convertView;
		}
		// The position tag is refreshed on every call, since a reused row may belong to an earlier
		// position.
		view.setTag(position);
		view.bind(getItem(position));
		return view;
	}
}
