/*
 * Lets the user pick one digit from 0 to 9 in a single-choice list with a Cancel button. The title
 * and the preselected row come from arguments set through FragmentBuilder_ and read by
 * injectFragmentArguments_. A tapped row reaches onClick, which reports the digit as text to
 * OnDialogItemClickListener and dismisses. Any dismissal, including Cancel, then reaches the
 * OnDismissListener.
 */
package solsaza.kango_roo.app.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.fragment.FragmentBuilder;

/**
 * 数字(0〜9)を1つ選択するダイアログ
 */
public class NumberListDialogFragment extends DialogFragmentAbstract implements DialogInterface.OnClickListener {
	private static final String CHECKED_ITEM_ARG = "checkedItem";
	private static final String TITLE_ARG = "title";

	/**
	 * 選択肢。位置がそのまま数字になる
	 */
	private static final String[] NUMBERS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

	private String title;
	/**
	 * 選択済みの数字。-1は未選択
	 */
	private int checkedItem = -1;

	/**
	 * The digit is delivered as a String such as "7", not as an int.
	 */
	public interface OnDialogItemClickListener {
		void onDialogItemClick(String number);
	}

	private OnDialogItemClickListener mListener;
	public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
		mListener = listener;
	}

	private DialogInterface.OnDismissListener mOnDismissListener;
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		mOnDismissListener = listener;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// checkedItem -1 opens the list with no row marked, and a value from 0 to 9 marks that
		// digit.
		return new AlertDialog.Builder(getActivity()).setTitle(title)
				.setNegativeButton(R.string.dialog_cancel, null)
				.setSingleChoiceItems(NUMBERS, checkedItem, this).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 選んだ数字を文字列で返して閉じる
		if (mListener != null) {
			// which is the tapped row's index, so it maps straight into NUMBERS; row 3 returns
			// "3".
			mListener.onDialogItemClick(NUMBERS[which]);
		}
		// A single-choice list does not close the dialog on its own, so the tap must dismiss it
		// here.
		dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (mOnDismissListener != null) {
			mOnDismissListener.onDismiss(dialog);
		}
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	protected void injectFragmentArguments_() {
		super.injectFragmentArguments_();
		Bundle arguments = getArguments();
		if (arguments != null) {
			title = arguments.getString(TITLE_ARG);
			// The default of -1 matters here: plain getInt would return 0 and preselect the digit
			// 0.
			checkedItem = arguments.getInt(CHECKED_ITEM_ARG, -1);
		}
	}

	public static class FragmentBuilder_ extends FragmentBuilder<NumberListDialogFragment> {
		@Override
		public NumberListDialogFragment build() {
			NumberListDialogFragment fragment = new NumberListDialogFragment();
			fragment.setArguments(args);
			return fragment;
		}

		public FragmentBuilder_ title(String title) {
			args.putString(TITLE_ARG, title);
			return this;
		}

		public FragmentBuilder_ checkedItem(int checkedItem) {
			args.putInt(CHECKED_ITEM_ARG, checkedItem);
			return this;
		}
	}
}
