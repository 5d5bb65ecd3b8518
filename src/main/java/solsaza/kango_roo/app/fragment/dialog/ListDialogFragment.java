/*
 * Shows a single-choice list in an AlertDialog, with the title resource, item strings and
 * preselected index taken from fragment arguments. Choosing an item reports its position to the
 * item listener and dismisses the dialog. The cancel button only closes it. The dismiss listener
 * is notified however the dialog closes, because onDismiss forwards every dismissal.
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
 * リストから選択するダイアログ
 */
public class ListDialogFragment extends DialogFragmentAbstract implements DialogInterface.OnClickListener {
	private static final String CHECKED_ITEM_ARG = "checkedItem";
	private static final String LIST_ARG = "list";
	private static final String TITLE_ID_ARG = "titleId";

	/**
	 * checkedItem stays -1 unless given, which leaves no item preselected.
	 */
	private int titleId = 0;
	private String[] list;
	private int             checkedItem = -1;

	public interface OnDialogItemClickListener {
		void onDialogItemClick(int position);
	}

	/**
	 * Both listeners are held only in fields, not in the arguments, so a re-created instance has
	 * none until they are set again.
	 */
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
		// This fragment is the click listener for the items, while the cancel button gets a null
		// listener and just closes the dialog.
		return new AlertDialog.Builder(getActivity()).setTitle(titleId)
				.setNegativeButton(R.string.dialog_cancel, null)
				.setSingleChoiceItems(
						list, checkedItem, this).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (mListener != null) {
			// which is the index into list of the tapped item, reported before the dialog closes.
			mListener.onDialogItemClick(which);
		}
		dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// This runs after an item click, a cancel or an outside touch, so the dismiss listener
		// hears about every way the dialog closes.
		super.onDismiss(dialog);
		if(mOnDismissListener != null){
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
			if (arguments.containsKey(TITLE_ID_ARG)) {
				titleId = arguments.getInt(TITLE_ID_ARG);
			}
			if (arguments.containsKey(LIST_ARG)) {
				list = arguments.getStringArray(LIST_ARG);
			}
			if (arguments.containsKey(CHECKED_ITEM_ARG)) {
				checkedItem = arguments.getInt(CHECKED_ITEM_ARG);
			}
		}
	}

	public static class FragmentBuilder_ extends FragmentBuilder<ListDialogFragment> {
		@Override
		public ListDialogFragment build() {
			ListDialogFragment fragment = new ListDialogFragment();
			fragment.setArguments(args);
			return fragment;
		}

		public FragmentBuilder_ titleId(int titleId) {
			args.putInt(TITLE_ID_ARG, titleId);
			return this;
		}

		public FragmentBuilder_ list(String[] list) {
			args.putStringArray(LIST_ARG, list);
			return this;
		}

		public FragmentBuilder_ checkedItem(int checkedItem) {
			args.putInt(CHECKED_ITEM_ARG, checkedItem);
			return this;
		}
	}
}
