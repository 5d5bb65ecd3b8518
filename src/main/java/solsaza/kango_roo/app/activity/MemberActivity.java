/*
 * Hosts the account screens. The first fragment is chosen by the "mArgMenu" extra (LOGIN when
 * absent); reset password, register and register step 2 are pushed onto the back stack. Between
 * onStart and onStop it listens on the default EventBus for FinishEvent. Its back-stack listener
 * restores the first title and the back-only menu whenever the stack empties. mFirstTitle is kept
 * in the saved-state bundle so that this restoration still works after recreation.
 */
package solsaza.kango_roo.app.activity;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ActivitySubSystemBinding;
import solsaza.kango_roo.app.fragment.BaseFragmentAbstract;
import solsaza.kango_roo.app.fragment.LoginFragment;
import solsaza.kango_roo.app.fragment.MyPageFragment;
import solsaza.kango_roo.app.fragment.RegisterFragment;
import solsaza.kango_roo.app.fragment.RegisterFragment2;
import solsaza.kango_roo.app.fragment.ResetPasswordFragment;
import solsaza.kango_roo.app.http.model.CreateUserBean;
import solsaza.kango_roo.app.http.task.base.ApiAsyncTask;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberActivity extends SubSystemActivityAbstract<ActivitySubSystemBinding> implements BaseFragmentAbstract.OnErrorListener, FragmentManager.OnBackStackChangedListener, LoginFragment.OnMemberListener, MyPageFragment.OnMyPageListener, RegisterFragment.OnRegisterListener {

    /**
     * One key shared by injectExtras_, which reads the extra, and IntentBuilder_.mArgMenu, which
     * writes it.
     */
    private static final String M_ARG_MENU_EXTRA = "mArgMenu";

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop means no FinishEvent reaches this activity while it is
        // stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private AppEnum.TypeMenu mArgMenu = AppEnum.TypeMenu.LOGIN;

    private String mFirstTitle;

    public static class FinishEvent {}

    @Subscribe
    public void onEvent(FinishEvent event) {
        // Pops the "step2" entry and everything above it, then runs a back press. Without a
        // "step2" entry the pop removes nothing.
        getSupportFragmentManager().popBackStack("step2", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        onBackPressed();
    }

    /**
     * Left empty, so network-connect errors cause no action here.
     */
    @Override
    public void onEvent(ApiAsyncTask.NetworkConnectExceptionEvent event) {
        // NOP
    }

    /**
     * Left empty, so sequential-task errors cause no action here.
     */
    @Override
    public void onEvent(SequentialAsyncTask.ErrorEvent event) {
        // NOP
    }

    @Override
    public void onPermissionDenied() {
        goTopActivity();
    }

    @Override
    protected void calledAfterViews() {

        FragmentTransaction ft;

        switch (mArgMenu) {
            case MY_PAGE: {
                ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, MyPageFragment.builder().build(), "MyPageFragment");
                ft.commit();
                setActionBarTitle(R.string.mypage_title);
                break;
            }
            case REGISTER: {
                ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, RegisterFragment.builder().build(), "RegisterFragment");
                ft.commit();
                setActionBarTitle(R.string.register_title);
                break;
            }
            case LOGIN: {
                ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, LoginFragment.builder().build(), "LoginFragment");
                ft.commit();
                setActionBarTitle(R.string.login_title);
                break;
            }
            // Any other TypeMenu value leaves the container empty and the title unchanged;
            // mFirstTitle then records that unchanged title.
            default:
                break;
        }

        // Captured after the first fragment's title is set, so onBackStackChanged can restore it
        // once the stack empties.
        mFirstTitle = getActionBarTitle();

        setMenuBack();

        ComponentName componentName = this.getCallingActivity();
        // getCallingActivity is non-null only when this screen was started for a result. The top
        // menu is added only for such callers whose class name lacks "TopActivity".
        if (componentName != null && !StringUtils.contains(componentName.getClassName(), "TopActivity")) {
            setMenuTop();
        }

        // The first replace above is not on the back stack, so the count is 0 while that first
        // fragment shows.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onError() {
        // 通信エラーの時戻る
        onBackPressed();
    }

    @Override
    public void onResetPassword() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
        ft.replace(R.id.container, ResetPasswordFragment.builder().build(), "ResetPasswordFragment");
        ft.addToBackStack(null);
        ft.commit();
        setActionBarTitle(R.string.reset_password_title);
        setMenuTop();
    }

    @Override
    public void onBackStackChanged() {
        // A count of 0 means the first fragment is showing again, so the menu is rebuilt to the
        // back button alone.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            /* 最初に表示した時のタイトルに戻す */
            setActionBarTitle(mFirstTitle);
            clearMenu();
            setMenuBack();
        }
    }

    @Override
    public void onRegister() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
        ft.replace(R.id.container, RegisterFragment.builder().build(), "RegisterFragment");
        ft.addToBackStack(null);
        ft.commit();
        setActionBarTitle(R.string.register_title);
        setMenuTop();
    }

    @Override
    public void onRegisterStep2(CreateUserBean createUserBean) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
        ft.replace(R.id.container, RegisterFragment2.builder().mArgCreateUserBean(createUserBean).build(), "RegisterFragment2");
        // Named so that FinishEvent can pop this step together with anything above it.
        ft.addToBackStack("step2");
        ft.commit();
        setActionBarTitle(R.string.register_title);
        setMenuTop();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    protected void injectExtras_() {
        super.injectExtras_();
        Bundle extras = getIntent().getExtras();
        // When the extra is absent, the LOGIN default set on the field stays in place.
        if (extras != null && extras.containsKey(M_ARG_MENU_EXTRA)) {
            mArgMenu = (AppEnum.TypeMenu) extras.getSerializable(M_ARG_MENU_EXTRA);
        }
    }

    @Override
    protected ActivitySubSystemBinding inflate(LayoutInflater layoutInflater) {
        return ActivitySubSystemBinding.inflate(layoutInflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mFirstTitle", mFirstTitle);
    }

    @Override
    protected void restoreSavedInstanceState_(Bundle savedInstanceState) {
        super.restoreSavedInstanceState_(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        mFirstTitle = savedInstanceState.getString("mFirstTitle");
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder {

        public IntentBuilder_(Context context) {
            super(context, MemberActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, MemberActivity.class);
        }

        public IntentBuilder_ mArgMenu(final AppEnum.TypeMenu arg) {
            intent.putExtra(M_ARG_MENU_EXTRA, arg);
            return this;
        }

    }

}
