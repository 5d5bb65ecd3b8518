/*
 * Runs the second registration step. It fills the CreateUserBean passed in as an argument with
 * graduation year, nickname and two list choices, checks the fields through their validator
 * annotations, and submits the bean with RegisterTask at STEP2. mBean is the one shared state:
 * onPause writes the views into it, onResume writes it back into the views, and
 * onSaveInstanceState keeps it across recreation. The two pickers store a list position in the
 * bean, and saveInputValue turns that position into an id. Field errors sent back by the server
 * arrive as an EventBus event and are shown on the matching inputs.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.Calendar;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.activity.MemberActivity;
import solsaza.kango_roo.app.databinding.FragmentRegister2Binding;
import solsaza.kango_roo.app.http.api.UserCreateApiAbstract;
import solsaza.kango_roo.app.http.model.CreateUserBean;
import solsaza.kango_roo.app.http.model.UserCreateResponse;
import solsaza.kango_roo.app.http.task.RegisterTask;
import solsaza.kango_roo.app.utility.HtmlUtil;
import solsaza.kango_roo.app.utility.NetworkUtil;
import solsaza.kango_roo.app.utility.validator.Length;
import solsaza.kango_roo.app.utility.validator.NotEmpty;
import solsaza.kango_roo.app.utility.validator.NotOnlySpace;
import solsaza.kango_roo.app.view.InputEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterFragment2 extends ValidatorFragmentAbstract<FragmentRegister2Binding> {

    /**
     * Bundle key that FragmentBuilder_.mArgCreateUserBean writes and injectFragmentArguments_
     * reads, so both must use this same constant.
     */
    private static final String M_ARG_CREATE_USER_BEAN_ARG = "mArgCreateUserBean";

    private CreateUserBean mArgCreateUserBean;

    /**
     * The base class's validate() reads these annotations. The graduation year only has to be
     * non-empty.
     */
    @NotEmpty
    private InputEditText m01TextGraduationYear;

    /**
     * The sequence numbers order the three nickname rules: first non-empty, then at most 12
     * characters, then not made only of spaces.
     */
    @NotEmpty(sequence = 1)
    @Length(messageResId = R.string.validator_length_max, max = 12, sequence = 2)
    @NotOnlySpace(sequence = 3)
    private InputEditText m02EditNickname;

    /**
     * Has no validator and is filled only by the scholarship picker dialog.
     */
    private InputEditText m03TextScholarship;

    private InputEditText m04TextWorkingTermForScholarship;

    private CreateUserBean mBean;
    /**
     * Display labels and ids are parallel arrays that share an index. Picking position 2 shows
     * dialog_scholarship[2] and later saves dialog_ids_scholarship[2], so the paired resource
     * arrays must stay the same length and order.
     */
    private String[] dialog_scholarship;
    private String[] dialog_working_term_for_scholarship;
    private int[] dialog_ids_scholarship;
    private int[] dialog_ids_working_term_for_scholarship;

    @Override
    protected FragmentRegister2Binding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentRegister2Binding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterInject() {
        super.calledAfterInject();

        // mBean points to the same object as the argument bean, so every edit below changes that
        // bean directly. This relies on mArgCreateUserBean being injected before this method runs.
        mBean = mArgCreateUserBean;

        final Resources resources = getResources();
        dialog_scholarship = resources.getStringArray(R.array.dialog_scholarship);
        dialog_working_term_for_scholarship = resources.getStringArray(R.array.dialog_working_term_for_scholarship);
        dialog_ids_scholarship = resources.getIntArray(R.array.dialog_ids_scholarship);
        dialog_ids_working_term_for_scholarship = resources.getIntArray(R.array.dialog_ids_working_term_for_scholarship);
    }

    @Override
    void calledAfterViews() {
        // When offline it returns before the view fields are assigned. They stay null, and the
        // null checks in onPause and onResume then skip all bean syncing.
        if (!NetworkUtil.isConnected()) {
            onNetworkError();
            return;
        }

        m01TextGraduationYear = mBinding.mTextGraduationYear;
        m02EditNickname = mBinding.mEditNickname;
        m03TextScholarship = mBinding.mTextScholarship;
        m04TextWorkingTermForScholarship = mBinding.mTextWorkingTermForScholarship;

        mBinding.mTextUserPolicy.setText(HtmlUtil.fromHtml(R.string.register_user_policy_link));

        // The hint suggests the next calendar year, which is the current year plus one.
        m01TextGraduationYear.setHint(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1));

        // Graduation-year errors appear in a separate text view below the field. clear() empties
        // it and sets it to GONE so it takes up no space.
        m01TextGraduationYear.setOnInputErrorListener(new InputEditText.OnInputErrorListener() {
            @Override
            public void onError(String message) {
                mBinding.mTextGraduationYearError.setText(message);
                mBinding.mTextGraduationYearError.setVisibility(View.VISIBLE);
            }

            @Override
            public void clear() {
                mBinding.mTextGraduationYearError.setText(null);
                mBinding.mTextGraduationYearError.setVisibility(View.GONE);
            }
        });

        // lock() blocks a second tap while the dialog is opening. unlock() runs as soon as
        // showListDialog returns, not when an item is picked.
        m03TextScholarship.getEditText().setOnClickListener(v -> {
            if (!lock()) return;

            // The current position is passed so the dialog can mark the saved choice. The callback
            // stores only the position and the label; saveInputValue maps the position to an id.
            showListDialog(R.string.member_scholarship, dialog_scholarship, mBean.scholarshipPos, which -> {
                mBean.scholarshipPos = which;
                m03TextScholarship.setText(dialog_scholarship[which]);
            });

            unlock();
        });

        m04TextWorkingTermForScholarship.getEditText().setOnClickListener(v -> {
            if (!lock()) return;

            showListDialog(R.string.member_working_term_for_scholarship, dialog_working_term_for_scholarship,
                    mBean.workingTermForScholarshipPos, which -> {
                        mBean.workingTermForScholarshipPos = which;
                        m04TextWorkingTermForScholarship.setText(dialog_working_term_for_scholarship[which]);
                    });

            unlock();
        });

        // Asks for the soft keyboard on the graduation-year field as soon as the form is shown.
        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(m01TextGraduationYear, InputMethodManager.SHOW_IMPLICIT);

        mBinding.mTextUserPolicy.setOnClickListener(v -> mTextUserPolicy());
        mBinding.mButtonRegister.setOnClickListener(v -> mButtonRegister());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips saving when the views were never bound because the device was offline, or were
        // released in onDestroyView.
        if (m01TextGraduationYear == null) return;

        saveInputValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (m01TextGraduationYear == null) return;

        // A year of 0, or the -1 that parseInt returns for bad text, shows as an empty field. A
        // position of -1 means nothing was picked and shows an empty label.
        m01TextGraduationYear.setText(mBean.graduateYear > 0 ? String.valueOf(mBean.graduateYear) : "");
        m02EditNickname.setText(mBean.nickname);
        m03TextScholarship.setText(mBean.scholarshipPos >= 0 ? dialog_scholarship[mBean.scholarshipPos] : "");
        m04TextWorkingTermForScholarship.setText(
                mBean.workingTermForScholarshipPos >= 0 ? dialog_working_term_for_scholarship[mBean.workingTermForScholarshipPos] : "");
    }

    private void mTextUserPolicy() {
        startActionView("https://www.app-portal.example/rule/");
    }

    /**
     * The lock is taken before validation. Success continues in onValidationSucceeded.
     */
    private void mButtonRegister() {
        if (!lock()) return;

        validate();
    }

    @Override
    void onValidationSucceeded() {
        showProgressDialog(R.string.dialog_progress_register);
        // The views are copied into the bean before the task is created, so the request carries
        // what is on screen now.
        saveInputValue();
        new RegisterTask(mBean, RegisterTask.TypeStep.STEP2).setListener(() -> {
            dismissProgressDialog();
            // Closing the success dialog posts FinishEvent, which MemberActivity receives. The
            // "DONE" screen is also recorded in statistics.
            showMessageDialog(R.string.dialog_msg_register, dialog -> EventBus.getDefault().post(new MemberActivity.FinishEvent()));
            sendStatistics(true, getScreenName("DONE"));
        }).start();
    }

    /**
     * Copies the view values into mBean. Text that is not a number becomes a year of -1, and an
     * unpicked list (position -1) becomes a null id.
     */
    private void saveInputValue() {
        mBean.graduateYear = parseInt(m01TextGraduationYear.getText());

        mBean.nickname = m02EditNickname.getText();

        mBean.scholarship = mBean.scholarshipPos >= 0 ? dialog_ids_scholarship[mBean.scholarshipPos] : null;

        mBean.workingTermForScholarship = mBean.workingTermForScholarshipPos >= 0
                ? dialog_ids_working_term_for_scholarship[mBean.workingTermForScholarshipPos] : null;
    }

    // Returns -1 when the value is not a number
    private int parseInt(String value) {
        // Empty text fails to parse, and so does null, because Integer.parseInt(null) also throws
        // NumberFormatException. In both cases the result is -1.
        try {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Runs on the main thread. Each server error name must match a KeyParam constant. Its message
     * is set on the matching field, and the two picker fields receive the scholarship keys. Any
     * key not listed in the switch is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterTask.ValidationErrorEvent event) {
        for (UserCreateResponse.Error error : event.errors) {
            final UserCreateApiAbstract.KeyParam key = UserCreateApiAbstract.KeyParam.valueOf(error.name);

            switch (key) {
                case graduateYear:
                    m01TextGraduationYear.setError(error.message);
                    break;
                case nickname:
                    m02EditNickname.setError(error.message);
                    break;
                case isReceivedScholarship:
                    m03TextScholarship.setError(error.message);
                    break;
                case mustWorkingTermForScholarship:
                    m04TextWorkingTermForScholarship.setError(error.message);
                    break;
            }
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    protected void injectFragmentArguments_() {
        super.injectFragmentArguments_();
        final Bundle arguments = getArguments();
        // With no arguments, mArgCreateUserBean stays null.
        if (arguments != null) {
            mArgCreateUserBean = (CreateUserBean) arguments.getSerializable(M_ARG_CREATE_USER_BEAN_ARG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stores the edited bean, not the original argument, so restoring from the same "mBean"
        // key brings back the user's edits.
        bundle.putSerializable("mBean", mBean);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle bundle) {
        super.restoreSavedInstanceState_(bundle);
        // A null bundle means there is no saved state, and mBean keeps its current value.
        if (bundle == null) {
            return;
        }
        mBean = (CreateUserBean) bundle.getSerializable("mBean");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references so the null checks in onPause and onResume stop touching
        // views that no longer exist.
        m01TextGraduationYear = null;
        m02EditNickname = null;
        m03TextScholarship = null;
        m04TextWorkingTermForScholarship = null;
    }

    public static class FragmentBuilder_ extends FragmentBuilder<RegisterFragment2> {
        @Override
        public RegisterFragment2 build() {
            final RegisterFragment2 fragment = new RegisterFragment2();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Puts the bean into the Bundle that build() attaches to the new fragment as its
         * arguments.
         */
        public FragmentBuilder_ mArgCreateUserBean(CreateUserBean bean) {
            args.putSerializable(M_ARG_CREATE_USER_BEAN_ARG, bean);
            return this;
        }
    }

}
