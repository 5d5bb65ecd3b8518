/*
 * Builds an AlertDialog with two buttons from fragment arguments. The builder stores the title and
 * message either as strings or as resource ids, and DialogFragmentAbstract.onCreate copies them
 * into fields before onCreateDialog reads them. Both buttons share one click listener, whose which
 * argument tells them apart. The dialog dismisses itself on every pause.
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
 * 確認ダイアログ
 */
public class ConfirmDialogFragment extends DialogFragmentAbstract {
	/**
	 * Argument keys shared by the builder setters and injectFragmentArguments_.
	 */
	private static final String CANCELED_ON_TOUCH_OUTSIDE_ARG = "canceledOnTouchOutside";
	private static final String MESSAGE_ARG = "message";
	private static final String MESSAGE_ID_ARG = "messageId";
	private static final String NEGATIVE_BUTTON_ID_ARG = "negativeButtonId";
	private static final String POSITIVE_BUTTON_ID_ARG = "positiveButtonId";
	private static final String TITLE_ARG = "title";
	private static final String TITLE_ID_ARG = "titleId";

	private String title;
	private String message;
	/**
	 * -1 marks an id as not given; a field keeps its default when its key is absent from the
	 * arguments.
	 */
	private int    titleId             = -1;
	private int    messageId           = -1;
	private int    positiveButtonId    = -1;
	private int    negativeButtonId    = -1;
	private boolean canceledOnTouchOutside = true;

	/**
	 * The listener serves both buttons and is held only in a field, not in the arguments, so a
	 * re-created instance has none until it is set again.
	 */
	private DialogInterface.OnClickListener listnerButtonClick;
	public void setOnClickButtonListener(DialogInterface.OnClickListener listenerButtonClick) {
		this.listnerButtonClick = listenerButtonClick;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// One flag controls both whether the dialog can be cancelled and whether a touch outside
		// closes it.
		setCancelable(canceledOnTouchOutside);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		//テキストセット
		if(messageId < 0) {
			builder.setTitle(title).setMessage(message);
		} else {
			//タイトルIDが設定されている場合
			if(titleId > 0) {
				builder.setTitle(titleId);
			}
			builder.setMessage(messageId);
		}

		//ボタンセット(IDが設定されていない場合はOK / Cancel)
		if(positiveButtonId < 0) {
			builder.setPositiveButton(R.string.dialog_ok, listnerButtonClick)
					.setNegativeButton(R.string.dialog_cancel, listnerButtonClick);
		} else {
			builder.setPositiveButton(positiveButtonId, listnerButtonClick)
					.setNegativeButton(negativeButtonId, listnerButtonClick);
		}

		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return dialog;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing on each pause means the dialog does not survive the app going to the
		// background or a configuration change.
		dismiss();
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	protected void injectFragmentArguments_() {
		// Only keys present in the arguments overwrite the field defaults.
		super.injectFragmentArguments_();
		Bundle arguments = getArguments();
		if (arguments != null) {
			if (arguments.containsKey(TITLE_ARG)) {
				title = arguments.getString(TITLE_ARG);
			}
			if (arguments.containsKey(MESSAGE_ARG)) {
				message = arguments.getString(MESSAGE_ARG);
			}
			if (arguments.containsKey(TITLE_ID_ARG)) {
				titleId = arguments.getInt(TITLE_ID_ARG);
			}
			if (arguments.containsKey(MESSAGE_ID_ARG)) {
				messageId = arguments.getInt(MESSAGE_ID_ARG);
			}
			if (arguments.containsKey(POSITIVE_BUTTON_ID_ARG)) {
				positiveButtonId = arguments.getInt(POSITIVE_BUTTON_ID_ARG);
			}
			if (arguments.containsKey(NEGATIVE_BUTTON_ID_ARG)) {
				negativeButtonId = arguments.getInt(NEGATIVE_BUTTON_ID_ARG);
			}
			if (arguments.containsKey(CANCELED_ON_TOUCH_OUTSIDE_ARG)) {
				canceledOnTouchOutside = arguments.getBoolean(CANCELED_ON_TOUCH_OUTSIDE_ARG);
			}
		}
	}

	public static class FragmentBuilder_ extends FragmentBuilder<ConfirmDialogFragment> {
		@Override
		public ConfirmDialogFragment build() {
			ConfirmDialogFragment fragment = new ConfirmDialogFragment();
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

		public FragmentBuilder_ positiveButtonId(int positiveButtonId) {
			args.putInt(POSITIVE_BUTTON_ID_ARG, positiveButtonId);
			return this;
		}

		public FragmentBuilder_ negativeButtonId(int negativeButtonId) {
			args.putInt(NEGATIVE_BUTTON_ID_ARG, negativeButtonId);
			return this;
		}

		public FragmentBuilder_ canceledOnTouchOutside(boolean canceledOnTouchOutside) {
			args.putBoolean(CANCELED_ON_TOUCH_OUTSIDE_ARG, canceledOnTouchOutside);
			return this;
		}
	}
}
