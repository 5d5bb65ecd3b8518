/*
 * Shows a tutorial overlay in a plain Dialog whose style removes dimming and animation. The
 * content comes from the inflated layout. Tapping the tutorial frame only dismisses the overlay.
 * Tapping the highlighted answer button dismisses it and then notifies the listener. The fragment
 * takes no arguments.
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
 * Exam選択肢チュートリアルダイアログ
 */
public class ExamTutorialDialogFragment extends DialogFragmentAbstract {
	public interface OnClickAnswer {
		void onClick();
	}
	/**
	 * Set by the caller and held only in a field, so it is not restored when the fragment is
	 * re-created.
	 */
	private OnClickAnswer mListener;

	public void setOnClickAnswer(OnClickAnswer listener) {
		mListener = listener;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		//テーマ二ヨリ、アニメーションを除外
		return new Dialog(getActivity(), R.style.NoDimDialog_NoAnimation);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.dialog_exam_tutorial, container,false);

		//チュートリアル選択枠押下
		final ViewGroup layoutTutorial = v.findViewById(R.id.mLayoutTutorial);
		// Each view is null-checked, so the layout may omit either one without a crash.
		if (layoutTutorial != null) {
			layoutTutorial.setOnClickListener(v1 -> dismiss());
		}

		//マークチュートリアル箇所押下
		final View buttonAnswer = v.findViewById(R.id.mButtonAnswer2);
		if (buttonAnswer != null) {
			buttonAnswer.setOnClickListener(v2 -> {
				// The dialog is dismissed before the listener runs, so the callback acts with the
				// overlay already closing.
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

	public static class FragmentBuilder_ extends FragmentBuilder<ExamTutorialDialogFragment> {
		@Override
		public ExamTutorialDialogFragment build() {
			ExamTutorialDialogFragment fragment = new ExamTutorialDialogFragment();
			fragment.setArguments(args);
			return fragment;
		}
	}
}
