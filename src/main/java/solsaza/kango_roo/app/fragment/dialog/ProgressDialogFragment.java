/*
 * Shows a spinner progress dialog that the user can't dismiss, with a message given through
 * FragmentBuilder_.message. injectFragmentArguments_ copies the message from the arguments into a
 * field, which onCreateDialog then reads, so closing the dialog is left to the code that showed
 * it.
 */
package solsaza.kango_roo.app.fragment.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import solsaza.kango_roo.app.fragment.FragmentBuilder;

/** プログレスダイアログフラグメント */
public class ProgressDialogFragment extends DialogFragmentAbstract {

    private static final String MESSAGE_ARG = "message";

    /** メッセージ */
    private String message;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // キャンセル不可
        setCancelable(false);
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        // message stays null when the builder's message method was never called.
        dialog.setMessage(message);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        return dialog;
    }

    /**
     * ビルダーを生成する。
     *
     * @return FragmentBuilder_
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        final Bundle arguments = getArguments();
        // The field is set only when the key exists, so without it the earlier value is kept.
        if (arguments != null && arguments.containsKey("message")) {
            message = arguments.getString("message");
        }
    }

    /** フラグメントビルダー */
    public static class FragmentBuilder_ extends FragmentBuilder<ProgressDialogFragment> {
        @Override
        public ProgressDialogFragment build() {
            final ProgressDialogFragment fragment = new ProgressDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ message(final String message) {
            // The key must match the "message" string read in injectFragmentArguments_.
            args.putString("message", message);
            return this;
        }
    }
}
