/*
 * Maps CorrectRateCountBean items to ExamCountItemView rows. A row passed in for reuse is bound
 * again; otherwise a new one is built. The layout id given to the superclass is 0 because getView
 * builds each row itself instead of inflating one.
 */
package solsaza.kango_roo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import solsaza.kango_roo.app.bean.CorrectRateCountBean;
import solsaza.kango_roo.app.view.ExamCountItemView;

public class CorrectRateCountAdapter extends ArrayAdapter<CorrectRateCountBean> {

	public CorrectRateCountAdapter(final Context context, final List<CorrectRateCountBean> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final ExamCountItemView view;
		// A reused row is cast straight to ExamCountItemView, so the list must only ever hold this
		// row type.
		if (convertView == null) {
			view = ExamCountItemView.build(getContext());
		} else {
			view = (ExamCountItemView) convertView;
		}
		// The tag is set again on every bind, because a reused row may still carry an older
		// position.
		view.setTag(position);
		view.bind(getItem(position));
		return view;
	}
}
