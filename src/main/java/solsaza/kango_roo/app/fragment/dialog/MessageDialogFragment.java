/*
 * Shows a message taken from a string resource, with one OK button and an optional title. Both are
 * given as resource ids that FragmentBuilder_ stores in the arguments. injectFragmentArguments_
 * reads the ids into fields and onCreateDialog builds the dialog from them. Unlike the alert
 * dialog it stays cancelable, and onDismiss forwards every dismissal to the listener set with
 * setOnDismissListener.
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
 * メッセージダイアログ(タイトルは任意、OKボタンのみ)
 */
public class MessageDialogFragment extends DialogFragmentAbstract {
	private static final String MESSAGE_ID_ARG = "messageId";
	private static final String TITLE_ID_ARG = "titleId";

	/**
	 * 0は未指定(タイトルなし)
	 */
	private int titleId = 0;
	private int messageId = 0;

	/**
	 * This listener is kept only in the field, so it must be set again on a fragment the system
	 * recreates.
	 */
	private DialogInterface.OnDismissListener mOnDismissListener;
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		mOnDismissListener = listener;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The message always comes from messageId with no zero check, unlike the title, which is
		// added only when its id is non-zero.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setMessage(messageId)
				.setPositiveButton(R.string.dialog_ok, null);
		if (titleId != 0) {
			builder.setTitle(titleId);
		}
		return builder.create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// OK、戻るキー、外タップのいずれでも通知する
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
			// Missing keys give 0, so a builder without titleId yields a dialog with no title.
			titleId = arguments.getInt(TITLE_ID_ARG);
			messageId = arguments.getInt(MESSAGE_ID_ARG);
		}
	}

	public static class FragmentBuilder_ extends FragmentBuilder<MessageDialogFragment> {
		@Override
		public MessageDialogFragment build() {
			MessageDialogFragment fragment = new MessageDialogFragment();
			fragment.setArguments(args);
			return fragment;
		}

		public FragmentBuilder_ titleId(int titleId) {
			args.putInt(TITLE_ID_ARG, titleId);
			return this;
		}

		public FragmentBuilder_ messageId(int messageId) {
			args.putInt(MESSAGE_ID_ARG, messageId);
			return this;
		}
	}
}
