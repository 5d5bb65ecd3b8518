/*
 * Maps each trial question result to a TrialQuestionItemView row with a number counted from 1. One
 * shared enabled flag controls every row.
 */
package solsaza.kango_roo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import solsaza.kango_roo.app.bean.TrialQuestionResultBean;
import solsaza.kango_roo.app.view.TrialQuestionItemView;

/**
 * 模試問題アダプタ
 */
public class TrialQuestionAdapter extends ArrayAdapter<TrialQuestionResultBean> {

	/**
	 * Final and applied only when a row is built, so reused rows keep the same answer-status
	 * setting.
	 */
	private final boolean mIsShowAnswerStatus;
	private boolean mEnabled = true;

	public TrialQuestionAdapter(final Context context, final List<TrialQuestionResultBean> objects, final boolean isShowAnswerStatus) {
		super(context, 0, objects);
		mIsShowAnswerStatus = isShowAnswerStatus;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final TrialQuestionItemView view;
		if (convertView == null) {
			view = TrialQuestionItemView.build(getContext());
			view.setShowAnswerStatus(mIsShowAnswerStatus);
		} else {
			view = (TrialQuestionItemView) convertView;
		}
		view.setTag(position);
		// The shown number is position + 1; for example, the item at position 0 is labelled 1.
		view.bind(getItem(position), position + 1);
		// The flag is set again on every bind, so a reused row follows the current value and not
		// the one it was built with.
		view.setEnabled(mEnabled);
		return view;
	}

	/**
	 * Only the field changes here. Rows already on screen keep their old state until getView binds
	 * them again.
	 */
	public void setEnabled(final boolean enabled) {
		mEnabled = enabled;
	}

	@Override
	public boolean isEnabled(final int position) {
		return mEnabled;
	}
}
