/*
 * Login screen: when there is no network it calls onNetworkError and wires nothing else. Otherwise
 * the email and password fields, marked @NotEmpty, are taken from the binding so validate() from
 * ValidatorFragmentAbstract can check them. The login button or the keyboard's Go action hides the
 * keyboard and validates, and onValidationSucceeded runs LoginTask behind a progress dialog, then
 * shows a message whose callback posts MemberActivity.FinishEvent on EventBus and sends
 * statistics. Register and reset-password requests go to a host implementing OnMemberListener; FAQ
 * opens an external page.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.activity.MemberActivity;
import solsaza.kango_roo.app.databinding.FragmentLoginBinding;
import solsaza.kango_roo.app.http.task.LoginTask;
import solsaza.kango_roo.app.utility.HtmlUtil;
import solsaza.kango_roo.app.utility.NetworkUtil;
import solsaza.kango_roo.app.utility.validator.NotEmpty;
import solsaza.kango_roo.app.view.InputEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * ログイン
 */
public class LoginFragment extends ValidatorFragmentAbstract<FragmentLoginBinding> {

    /**
     * Checked by validate(); the field must be assigned from the binding before validate() runs.
     */
    @NotEmpty
    private InputEditText mEditEmail;
    @NotEmpty
    private InputEditText mEditPassword;

    private OnMemberListener mListener;

    @Override
    protected FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        // ネットワークチェック
        if (!NetworkUtil.isConnected()) {
            // Returning here leaves the input fields unassigned and no click listeners set.
            onNetworkError();
            return;
        }
        mEditEmail = mBinding.mEditEmail;
        mEditPassword = mBinding.mEditPassword;

        // 説明文
        mBinding.mTextDescription.setText(HtmlUtil.fromHtml(R.string.login_description_link));

        // Go on the password keyboard runs the same login path as the button; returning true
        // consumes the action.
        mEditPassword.getEditText().setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                mButtonLogin();
                return true;
            }
            return false;
        });

        mBinding.mTextDescription.setOnClickListener(view -> mTextDescription());
        mBinding.mButtonLogin.setOnClickListener(view -> mButtonLogin());
        mBinding.mButtonResetPassword.setOnClickListener(view -> mButtonResetPassword());
        mBinding.mButtonFaq.setOnClickListener(view -> mButtonFaq());
    }

    /**
     * 会員登録する
     */
    private void mTextDescription() {
        if (!lock()) {
            return;
        }

        if (mListener != null) {
            mListener.onRegister();
        }
    }

    /**
     * ログインする
     */
    private void mButtonLogin() {
        // A false lock() drops repeated taps while a login is in progress.
        if (!lock()) {
            return;
        }

        // キーボードを消す
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window can supply the token; the email field is used here.
        imm.hideSoftInputFromWindow(mEditEmail.getWindowToken(), 0);

        // On success validate() leads to onValidationSucceeded below.
        validate();
    }

    /**
     * Validation成功後に呼ばれます。
     */
    @Override
    void onValidationSucceeded() {
        showProgressDialog(R.string.dialog_progress_login);
        String email = mEditEmail.getText();
        String password = mEditPassword.getText();
        // The task's listener dismisses the progress dialog before showing the login message.
        new LoginTask(email, password).setListener(() -> {
            dismissProgressDialog();
            showMessageDialog(R.string.dialog_msg_login, dialog -> {
                // 完了 　不要なActivityは終了させる
                EventBus.getDefault().post(new MemberActivity.FinishEvent());
            });
            // The statistics label is this screen's name built with the DONE suffix.
            String label = getScreenName("DONE");
            sendStatistics(true, label);
        }).start();
    }

    /**
     * パスワードを忘れた場合の処理
     */
    private void mButtonResetPassword() {
        if (!lock()) {
            return;
        }

        if (mListener != null) {
            mListener.onResetPassword();
        }
    }

    /**
     * FAQボタン
     */
    private void mButtonFaq() {
        if (!lock()) {
            return;
        }
        // Opens the login FAQ page through an external view action.
        startActionView("https://faq.app.example/category/login");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnMemberListener) {
            mListener = (OnMemberListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is torn down so the fragment keeps no references to the old input
        // views.
        mEditEmail = null;
        mEditPassword = null;
    }

    public interface OnMemberListener {
        // 会員登録
        void onRegister();
        // パスワードリセット
        void onResetPassword();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<LoginFragment> {
        @Override
        public LoginFragment build() {
            LoginFragment fragment = new LoginFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
