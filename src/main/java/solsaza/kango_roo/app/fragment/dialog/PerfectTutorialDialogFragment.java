/*
 * Shows a tutorial overlay in a plain Dialog whose style removes dimming and animation. Tapping
 * the tutorial frame only dismisses it. Tapping the highlighted view dismisses it and then
 * notifies the listener. The fragment takes no arguments.
 */
package solsaza.kango_roo.app.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.fragment.FragmentBuilder;

/**
 * パーフェクトチュートリアルダイアログ
 */
public class PerfectTutorialDialogFragment extends DialogFragmentAbstract {
	public interface OnClickBacchiri {
		void onClick();
	}
	/**
	 * Set by the caller and held only in a field, so it is not restored when the fragment is
	 * re-created.
	 */
	private OnClickBacchiri mListener;

	public void setOnClickBacchiri(OnClickBacchiri listener) {
		mListener = listener;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity(), R.style.NoDimDialog_NoAnimation);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.dialog_perfect_tutorial, container,false);

		//チュートリアル選択枠押下
		final ViewGroup layoutTutorial = v.findViewById(R.id.mLayoutTutorial);
		// Each view is null-checked, so the layout may leave either one out.
		if (layoutTutorial != null) {
			layoutTutorial.setOnClickListener(v1 -> dismiss());
		}

		final View bacchiriView = v.findViewById(R.id.mViewBacchiri);
		//バッチリチュートリアル箇所押下
		if (bacchiriView != null) {
			bacchiriView.setOnClickListener(bv -> {
				// Dismisses first and only then calls the listener, which may be absent.
				dismiss();
				if (mListener != null) {
					mListener.onClick();
				}
			});
		}
		return v;
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<PerfectTutorialDialogFragment> {
		@Override
		public PerfectTutorialDialogFragment build() {
			PerfectTutorialDialogFragment fragment = new PerfectTutorialDialogFragment();
			fragment.setArguments(args);
			return fragment;
		}
	}
}
