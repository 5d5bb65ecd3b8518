/*
 * Runs the first step of user registration: it collects account, license, name, sex, birthday,
 * prefecture, address and phone input, validates it through annotated view fields, and sends it
 * with RegisterTask as STEP1. The view fields are copied from the binding in calledAfterViews,
 * mirrored into the serializable CreateUserBean on pause and before submit, and written back from
 * the bean on resume. The bean is therefore the state that survives view recreation and saved
 * instance state. Server-side field errors arrive as an EventBus event and are shown on the
 * matching views, and on success a host activity implementing OnRegisterListener receives the
 * bean.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.FragmentRegisterBinding;
import solsaza.kango_roo.app.http.api.UserCreateApiAbstract;
import solsaza.kango_roo.app.http.model.CreateUserBean;
import solsaza.kango_roo.app.http.model.UserCreateResponse;
import solsaza.kango_roo.app.http.task.RegisterTask;
import solsaza.kango_roo.app.utility.NetworkUtil;
import solsaza.kango_roo.app.utility.validator.Date;
import solsaza.kango_roo.app.utility.validator.Length;
import solsaza.kango_roo.app.utility.validator.NotContainSpace;
import solsaza.kango_roo.app.utility.validator.NotEmpty;
import solsaza.kango_roo.app.utility.validator.NotOnlySpace;
import solsaza.kango_roo.app.view.InputBirthdayView;
import solsaza.kango_roo.app.view.InputEditText;
import solsaza.kango_roo.app.view.LicenseTogglesView;
import solsaza.kango_roo.app.view.SexRadioGroupView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterFragment extends ValidatorFragmentAbstract<FragmentRegisterBinding> {

    /**
     * The host activity implements this; onAttach picks it up, and it is called with the filled
     * bean once the STEP1 task reports completion.
     */
    public interface OnRegisterListener {
        void onRegisterStep2(CreateUserBean bean);
    }

    @Override
    protected FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentRegisterBinding.inflate(inflater, container, false);
    }

    /**
     * Holds every entered value, including the prefecture list position, and is saved to and
     * restored from the instance state bundle under "mBean".
     */
    private CreateUserBean mBean = new CreateUserBean();

    private OnRegisterListener mListener;

    @Override
    void calledAfterInject() {
        super.calledAfterInject();
        // The prefecture names are loaded before the views exist, so both the picker dialog and
        // onResume can index into them by mBean.prefecturePos.
        dialog_prefectures = getResources().getStringArray(R.array.dialog_prefectures);
    }

    @Override
    void calledAfterViews() {
        // Without a network connection the method returns before any view field is assigned,
        // leaving m01EditEmail null; onPause and onResume check that field to skip saving and
        // restoring.
        if (!NetworkUtil.isConnected()) {
            onNetworkError();
            return;
        }

        // The validator reads these annotated fields, so the binding views must be copied into
        // them before validate() can run.
        m01EditEmail = mBinding.mEditEmail;
        m02EditPassword = mBinding.mEditPassword;
        m03EditPassword2 = mBinding.mEditPassword2;
        m04TogglesLicense = mBinding.mTogglesLicense;
        m05EditName1 = mBinding.mEditName1;
        m06EditName2 = mBinding.mEditName2;
        m07RadioSex = mBinding.mRadioSex;
        m08InputBirthday = mBinding.mInputBirthday;
        m09TextPrefecture = mBinding.mTextPrefecture;
        m10EditAddress1 = mBinding.mEditAddress1;
        m11EditAddress2 = mBinding.mEditAddress2;
        m12EditTel = mBinding.mEditTel;

        m09TextPrefecture.getEditText().setOnClickListener(v -> {
            if (!lock()) return;

            // The current position is passed so the dialog preselects it; a pick stores the index
            // in the bean and shows the matching name.
            showListDialog(R.string.member_prefecture, dialog_prefectures, mBean.prefecturePos, item -> {
                mBean.prefecturePos = item;
                m09TextPrefecture.setText(dialog_prefectures[item]);
            });

            // The lock is released as soon as the dialog is shown, not when an item is picked.
            unlock();
        });

        mBinding.mButtonNext.setOnClickListener(v -> mButtonNext());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (m01EditEmail == null) return;
        // Copies the view values into the bean so they are kept while the screen is away.
        saveInputValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (m01EditEmail == null) return;

        m01EditEmail.setText(mBean.mailAddr);
        m02EditPassword.setText(mBean.password);
        m03EditPassword2.setText(mBean.password2);
        m04TogglesLicense.setToggle(mBean.licenses);
        m05EditName1.setText(mBean.lastName);
        m06EditName2.setText(mBean.firstName);
        m07RadioSex.setChecked(mBean.sex);
        m08InputBirthday.setText(mBean.birthdayArray);

        // A negative position means nothing has been picked yet, so the field shows empty text
        // instead of indexing the array.
        m09TextPrefecture.setText(mBean.prefecturePos >= 0 ? dialog_prefectures[mBean.prefecturePos] : "");

        m10EditAddress1.setText(mBean.address1);
        m11EditAddress2.setText(mBean.address2);
        m12EditTel.setText(mBean.tel);
    }

    // Click Listeners ---------------------------------------------------------------------------
    private void mButtonNext() {
        if (!lock()) return;

        // remove "-" on tel input
        m12EditTel.setText(StringUtils.remove(m12EditTel.getText(), "-"));

        validate();
    }

    // Validated inputs --------------------------------------------------------------------------
    @NotEmpty(sequence = 1)
    @NotContainSpace(messageResId = R.string.validator_email_space, sequence = 2)
    @Pattern(regex = "^[!-~]+$", messageResId = R.string.validator_pattern, sequence = 3)
    private InputEditText m01EditEmail;

    @NotEmpty(sequence = 1)
    @Length(min = 4, max = 16, messageResId = R.string.validator_length_min_max, sequence = 2)
    @Pattern(regex = "^[!-~]+$", messageResId = R.string.validator_password_pattern, sequence = 3)
    @ConfirmPassword(messageResId = R.string.validator_password_confirm, sequence = 4)
    private InputEditText m02EditPassword;

    @Password(min = 0, message = "")
    private InputEditText m03EditPassword2;

    /**
     * Requires a selection and reports a missing one with the select-type message.
     */
    @Checked(messageResId = R.string.validator_not_empty_select)
    private LicenseTogglesView m04TogglesLicense;

    /**
     * Emptiness is checked first, then the 50-character limit, then the only-spaces rule.
     */
    @NotEmpty(sequence = 1)
    @NotOnlySpace(sequence = 3)
    @Length(max = 50, messageResId = R.string.validator_length_max, sequence = 2)
    private InputEditText m05EditName1;

    @NotEmpty(sequence = 1)
    @NotOnlySpace(sequence = 3)
    @Length(max = 50, messageResId = R.string.validator_length_max, sequence = 2)
    private InputEditText m06EditName2;

    @Checked(messageResId = R.string.validator_not_empty_select)
    private SexRadioGroupView m07RadioSex;

    @NotEmpty(sequence = 1)
    @Date(sequence = 2)
    private InputBirthdayView m08InputBirthday;

    /**
     * Only emptiness is checked, because the text is set from the picker's list of names.
     */
    @NotEmpty(messageResId = R.string.validator_not_empty_select, sequence = 1)
    private InputEditText m09TextPrefecture;
    private String[] dialog_prefectures;

    @NotEmpty(sequence = 1)
    @NotOnlySpace(sequence = 3)
    @Length(max = 100, messageResId = R.string.validator_length_max, sequence = 2)
    private InputEditText m10EditAddress1;

    @NotOnlySpace(sequence = 2)
    @Length(max = 100, messageResId = R.string.validator_length_max, sequence = 1)
    private InputEditText m11EditAddress2;

    /**
     * Digits only, possibly empty because the pattern uses *, and at most 20 characters;
     * mButtonNext strips hyphens before these run.
     */
    @Pattern(regex = "^[\\d]*$", messageResId = R.string.validator_pattern, sequence = 2)
    @Length(max = 20, messageResId = R.string.validator_length_max, sequence = 1)
    private InputEditText m12EditTel;

    @Override
    void onValidationSucceeded() {
        // The progress dialog stays up until the task's listener runs.
        showProgressDialog(R.string.dialog_progress_doing);

        // Saving here makes the bean hold exactly the validated values before RegisterTask reads
        // it.
        saveInputValue();

        new RegisterTask(mBean, RegisterTask.TypeStep.STEP1)
        .setListener(() -> {
            dismissProgressDialog();

            // Null when the host activity does not implement OnRegisterListener; then no one is
            // notified.
            if (mListener != null) {
                mListener.onRegisterStep2(mBean);
            }
        }).start();
    }

    private void saveInputValue() {
        mBean.mailAddr = m01EditEmail.getText();
        mBean.password = m02EditPassword.getText();
        mBean.password2 = m03EditPassword2.getText();
        mBean.licenses = m04TogglesLicense.getCheckedType();
        mBean.lastName = m05EditName1.getText();
        mBean.firstName = m06EditName2.getText();
        mBean.sex = m07RadioSex.getCheckedType();
        // Both forms are kept; the numbers are what onResume writes back into the birthday view.
        mBean.birthdayArray = m08InputBirthday.getNumbers();
        mBean.birthday = m08InputBirthday.getText();

        // The prefecture value is the list index itself, not the prefecture name.
        mBean.prefecture = mBean.prefecturePos;

        mBean.address1 = m10EditAddress1.getText();
        mBean.address2 = m11EditAddress2.getText();
        mBean.tel = m12EditTel.getText();
    }

    /**
     * Delivered on the main thread so the error views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterTask.ValidationErrorEvent event) {
        String[] dates = new String[3];
        for (UserCreateResponse.Error error : event.errors) {
            // Each error name must equal a KeyParam constant exactly, since Enum.valueOf throws
            // IllegalArgumentException for any other name.
            UserCreateApiAbstract.KeyParam key = UserCreateApiAbstract.KeyParam.valueOf(error.name);
            switch (key) {
                case mailAddr:
                    m01EditEmail.setError(error.message);
                    break;
                case password:
                    m02EditPassword.setError(error.message);
                    break;
                case license:
                    m04TogglesLicense.setError(error.message);
                    break;
                case realNameLast:
                    m05EditName1.setError(error.message);
                    break;
                case realNameFirst:
                    m06EditName2.setError(error.message);
                    break;
                case sex:
                    m07RadioSex.setError(error.message);
                    break;
                // Year, month and day errors are collected rather than set at once, because all
                // three belong to the single birthday view.
                case year:
                    dates[0] = error.message;
                    break;
                case month:
                    dates[1] = error.message;
                    break;
                case day:
                    dates[2] = error.message;
                    break;
                case pref:
                    m09TextPrefecture.setError(error.message);
                    break;
                case addr1:
                    m10EditAddress1.setError(error.message);
                    break;
                case addr2:
                    m11EditAddress2.setError(error.message);
                    break;
                case tel:
                    m12EditTel.setError(error.message);
                    break;
            }
        }
        String date = "";
        // Joins the present messages in year, month, day order with newlines; e.g. only month and
        // day errors give "month message\nday message".
        for (String err : dates) {
            if (StringUtils.isNotEmpty(err)) {
                date += (StringUtils.isNotEmpty(date) ? "\n" : "") + err;
            }
        }
        // With one argument isNoneEmpty behaves like isNotEmpty, so the birthday error is set only
        // when at least one date part failed.
        if (StringUtils.isNoneEmpty(date)) m08InputBirthday.setError(date);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the activity, not the passed context.
        if (getActivity() instanceof OnRegisterListener) {
            mListener = (OnRegisterListener) getActivity();
        } else {
            mListener = null;
        }
    }

    public RegisterFragment() {}
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the bean across recreation; restoreSavedInstanceState_ reads it back under the
        // same key.
        outState.putSerializable("mBean", mBean);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle savedInstanceState) {
        super.restoreSavedInstanceState_(savedInstanceState);
        if (savedInstanceState == null) return;
        // This replaces the default bean, so onResume shows the restored values.
        mBean = (CreateUserBean) savedInstanceState.getSerializable("mBean");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed views; calledAfterViews assigns these fields again for the next
        // view.
        m01EditEmail = null;
        m02EditPassword = null;
        m03EditPassword2 = null;
        m04TogglesLicense = null;
        m05EditName1 = null;
        m06EditName2 = null;
        m07RadioSex = null;
        m08InputBirthday = null;
        m09TextPrefecture = null;
        m10EditAddress1 = null;
        m11EditAddress2 = null;
        m12EditTel = null;
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<RegisterFragment> {

        @Override
        public RegisterFragment build() {
            // Uses the public no-argument constructor and attaches the builder's argument bundle,
            // the form the framework needs to recreate the fragment.
            RegisterFragment fragment_ = new RegisterFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
