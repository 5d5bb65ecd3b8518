/*
 * Shows a non-cancelable alert with a title, a message and one OK button. FragmentBuilder_ stores
 * the values in an arguments Bundle, and injectFragmentArguments_ copies them into fields.
 * onCreateDialog prefers a non-zero resource id over the matching string. onDismiss passes each
 * dismissal on to the listener given through setOnDismissListener.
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
 * アラートダイアログ(OKボタンのみ、キャンセル不可)
 */
public class AlertDialogFragment extends DialogFragmentAbstract {
	private static final String MESSAGE_ARG = "message";
	private static final String MESSAGE_ID_ARG = "messageId";
	private static final String TITLE_ARG = "title";
	private static final String TITLE_ID_ARG = "titleId";

	private String title;
	private String message;
	/**
	 * 0は未指定。IDが指定されていれば文字列より優先する
	 */
	private int titleId = 0;
	private int messageId = 0;

	/**
	 * This listener lives only in this instance and not in the arguments Bundle, so a fragment
	 * that the system recreates starts with no listener.
	 */
	private DialogInterface.OnDismissListener mOnDismissListener;
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		mOnDismissListener = listener;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// キャンセル不可
		setCancelable(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Example: titleId(R.string.x) together with title("Hi") shows the resource text. With
		// only title("Hi"), the id is 0 and the string is used. With neither, the title passed is
		// null.
		if (titleId != 0) {
			builder.setTitle(titleId);
		} else {
			builder.setTitle(title);
		}
		if (messageId != 0) {
			builder.setMessage(messageId);
		} else {
			builder.setMessage(message);
		}
		// OKは閉じるだけ。呼び出し元へはonDismissで通知する
		return builder.setPositiveButton(R.string.dialog_ok, null).create();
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
			message = arguments.getString(MESSAGE_ARG);
			// getInt gives 0 for a missing key, which matches the fields' "not given" value.
			titleId = arguments.getInt(TITLE_ID_ARG);
			messageId = arguments.getInt(MESSAGE_ID_ARG);
		}
	}

	/**
	 * Each setter writes one key into args and returns this for chaining. build attaches that
	 * Bundle to the new fragment, so the fragment reads back exactly the keys that were set.
	 */
	public static class FragmentBuilder_ extends FragmentBuilder<AlertDialogFragment> {
		@Override
		public AlertDialogFragment build() {
			AlertDialogFragment fragment = new AlertDialogFragment();
			fragment.setArguments(args);
			return fragment;
		}

		public FragmentBuilder_ title(String title) {
			args.putString(TITLE_ARG, title);
			return this;
		}

		public FragmentBuilder_ message(String message) {
			args.putString(MESSAGE_ARG, message);
			return this;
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
