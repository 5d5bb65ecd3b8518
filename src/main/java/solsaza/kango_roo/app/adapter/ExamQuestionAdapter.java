/*
 * Maps ExamResultBean items to ExamQuestionItemView rows. The show-number flag is fixed when the
 * adapter is built.
 */
package solsaza.kango_roo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import solsaza.kango_roo.app.bean.ExamResultBean;
import solsaza.kango_roo.app.view.ExamQuestionItemView;

public class ExamQuestionAdapter extends ArrayAdapter<ExamResultBean> {

	/**
	 * Final, so every row this adapter builds gets the same setting.
	 */
	private final boolean mIsShowNumber;

	public ExamQuestionAdapter(final Context context, final List<ExamResultBean> objects, final boolean isShowNumber) {
		super(context, 0, objects);
		mIsShowNumber = isShowNumber;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final ExamQuestionItemView view;
		if (convertView == null) {
			view = ExamQuestionItemView.build(getContext());
			// Applied only when a row is built. A reused row keeps the flag it got at creation,
			// which is the same value.
			view.setShowNumber(mIsShowNumber);
		} else {
			view = (ExamQuestionItemView) convertView;
		}
		view.setTag(position);
		view.bind(getItem(position));
		return view;
	}
}
