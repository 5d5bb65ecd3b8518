/*
 * Asks the user for a store review with three choices: open the store through the host activity,
 * close for now, or turn the prompt off. Neither the back key nor a tap outside closes it, so one
 * of the buttons has to be used.
 */
package solsaza.kango_roo.app.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.activity.SubSystemActivityAbstract;
import solsaza.kango_roo.app.fragment.FragmentBuilder;
import solsaza.kango_roo.app.utility.PrefUtil;

public class ReviewDialogFragment extends DialogFragmentAbstract {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // キャンセル不可
        setCancelable(false);

        // The positive button casts the host activity, so this dialog must be shown from a
        // SubSystemActivityAbstract subclass. The negative button has no listener and only closes
        // the dialog, leaving is_review_dialog_show as it was, while the neutral button stores
        // false under that key.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_title_review)
                .setMessage(R.string.dialog_msg_review)
                .setPositiveButton(R.string.dialog_review_ok, (dialog1, which) -> ((SubSystemActivityAbstract) getActivity()).showGooglePlay())
                .setNegativeButton(R.string.dialog_review_cancel, null)
                .setNeutralButton(R.string.dialog_review_ng, (dialog1, which) -> PrefUtil.put(PrefUtil.KeyBool.is_review_dialog_show, false))
                .create();
        // 外タップ不可
        dialog.setCanceledOnTouchOutside(false);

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

    /** フラグメントビルダー */
    public static class FragmentBuilder_ extends FragmentBuilder<ReviewDialogFragment> {
        @Override
        public ReviewDialogFragment build() {
            // No arguments are needed; the builder's Bundle is passed on as it is.
            final ReviewDialogFragment fragment = new ReviewDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
