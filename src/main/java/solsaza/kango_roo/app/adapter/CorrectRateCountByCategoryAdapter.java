/*
 * Maps CorrectRateCountByCategoryBean items to ExamCountItemView rows, the same row type as the
 * plain correct-rate adapter. The layout id is 0 because getView builds or reuses each row itself.
 */
package solsaza.kango_roo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import solsaza.kango_roo.app.bean.CorrectRateCountByCategoryBean;
import solsaza.kango_roo.app.view.ExamCountItemView;

public class CorrectRateCountByCategoryAdapter extends ArrayAdapter<CorrectRateCountByCategoryBean> {

	public CorrectRateCountByCategoryAdapter(final Context context, final List<CorrectRateCountByCategoryBean> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final ExamCountItemView view;
		// A new row is built only when none is offered for reuse. A reused one is cast and then
		// bound with the item at this position.
		if (convertView == null) {
			view = ExamCountItemView.build(getContext());
		} else {
			view = (ExamCountItemView) convertView;
		}
		view.setTag(position);
		view.bind(getItem(position));
		return view;
	}
}
