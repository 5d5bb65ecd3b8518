/*
 * Maps ExamCountByCategoryBean items to ExamCountItemView rows and rebinds reused rows rather than
 * building new ones. The superclass gets layout id 0 because the row views are built by hand.
 */
package solsaza.kango_roo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import solsaza.kango_roo.app.bean.ExamCountByCategoryBean;
import solsaza.kango_roo.app.view.ExamCountItemView;

public class ExamCountByCategoryAdapter extends ArrayAdapter<ExamCountByCategoryBean> {

	public ExamCountByCategoryAdapter(final Context context, final List<ExamCountByCategoryBean> objects) {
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
		// The tag is set before binding, so the row always carries the position of the item it
		// currently shows.
		view.setTag(position);
		view.bind(getItem(position));
		return view;
	}
}
