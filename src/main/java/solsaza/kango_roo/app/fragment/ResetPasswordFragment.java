/*
 * Asks for a password reset by email. The Go key on the keyboard and the send button both call
 * mButtonSend, which locks, hides the keyboard and validates. When the single non-empty check
 * passes, onValidationSucceeded sends the address with ResetPasswordTask, shows a confirmation,
 * and posts FinishEvent when that dialog is closed.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.activity.MemberActivity;
import solsaza.kango_roo.app.databinding.FragmentResetPasswordBinding;
import solsaza.kango_roo.app.http.task.ResetPasswordTask;
import solsaza.kango_roo.app.utility.NetworkUtil;
import solsaza.kango_roo.app.utility.validator.NotEmpty;
import solsaza.kango_roo.app.view.InputEditText;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordFragment extends ValidatorFragmentAbstract<FragmentResetPasswordBinding> {

    @NotEmpty
    private InputEditText mEditEmail;

    @Override
    protected FragmentResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentResetPasswordBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        // When offline, mEditEmail is never assigned and no listeners are attached.
        if (!NetworkUtil.isConnected()) {
            onNetworkError();
            return;
        }

        mEditEmail = mBinding.mEditEmail;
        // Returning true for IME_ACTION_GO marks the key as handled. Any other action returns
        // false and gets the default behaviour.
        mEditEmail.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                mButtonSend();
                return true;
            }
            return false;
        });

        mBinding.mButtonSend.setOnClickListener(v -> mButtonSend());
    }

    private void mButtonSend() {
        // lock() stops repeated taps or Go presses from starting a second validation.
        if (!lock()) return;

        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mEditEmail.getWindowToken(), 0);

        validate();
    }

    @Override
    void onValidationSucceeded() {
        showProgressDialog(R.string.dialog_progress_reset_password);
        // The email is read only after validation, so it is known to be non-empty.
        final String email = mEditEmail.getText();
        new ResetPasswordTask(email).setListener(() -> {
            dismissProgressDialog();
            showMessageDialog(R.string.dialog_msg_reset_password,
                    dialog -> EventBus.getDefault().post(new MemberActivity.FinishEvent()));
            sendStatistics(true, getScreenName("DONE"));
        }).start();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference when the view is destroyed.
        mEditEmail = null;
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ResetPasswordFragment> {
        @Override
        public ResetPasswordFragment build() {
            final ResetPasswordFragment fragment = new ResetPasswordFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
