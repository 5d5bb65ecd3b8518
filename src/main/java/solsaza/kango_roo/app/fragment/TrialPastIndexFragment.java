/*
 * Lists past trials and reports the chosen one to the hosting activity. calledAfterViews loads the
 * titles from TrialsPastLogic and puts a new adapter on the list before the parent's setup. A row
 * tap runs the parent's handler, then passes the selected trial's id to the activity through
 * OnTrialSelectedListener, which onAttach captures.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import solsaza.kango_roo.app.adapter.TrialPastAdapter;
import solsaza.kango_roo.app.bean.TrialPastBean;
import solsaza.kango_roo.app.databinding.FragmentTrialPastIndexBinding;
import solsaza.kango_roo.app.logic.ResultsLogic;
import solsaza.kango_roo.app.logic.TrialsPastLogic;

/**
 * 過去の模試一覧表示画面
 *
 */
public class TrialPastIndexFragment
		extends ListFragmentAbstract<FragmentTrialPastIndexBinding> {

	private OnTrialSelectedListener mListener;

	public TrialPastIndexFragment() {
	}

	@Nullable
	@Override
	protected ResultsLogic.TypeWay getTypeWay() {
		return null;
	}

	@Override
	protected FragmentTrialPastIndexBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container) {
		return FragmentTrialPastIndexBinding.inflate(inflater, container, false);
	}

	@Override
	void calledAfterViews() {
		// The list is reloaded and the adapter replaced on each calledAfterViews, so it reflects
		// the current stored trials.
		List<TrialPastBean> titleList = new TrialsPastLogic().loadTitles();
		TrialPastAdapter titleAdapter = new TrialPastAdapter(getActivity(), titleList);
		mListView.setAdapter(titleAdapter);

		super.calledAfterViews();
	}

	@Override
	void mListView(AdapterView<?> parent, View view, int position, long id) {
		// The parent's handling runs before the selection is reported.
		super.mListView(parent, view, position, id);
		if (mListener != null && parent != null) {
			// 選択した模試のIDを渡す
			TrialPastBean info = (TrialPastBean) parent.getAdapter().getItem(position);
			mListener.onTrialSelected(info.id);
		}
	}

	@Override
	public void onAttach(@NonNull final Context context) {
		super.onAttach(context);
		// Taken from the hosting activity; when it does not implement the interface, taps are not
		// reported.
		if (getActivity() instanceof OnTrialSelectedListener) {
			mListener = (OnTrialSelectedListener) getActivity();
		} else {
			mListener = null;
		}
	}

	public interface OnTrialSelectedListener {
		void onTrialSelected(int trialId);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	public static class FragmentBuilder_
			extends FragmentBuilder<TrialPastIndexFragment> {

		@Override
		public TrialPastIndexFragment build() {
			TrialPastIndexFragment fragment_ = new TrialPastIndexFragment();
			// No arguments are needed here, so the builder's Bundle is passed on unchanged.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
