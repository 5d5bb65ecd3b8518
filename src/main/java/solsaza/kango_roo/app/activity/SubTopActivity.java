/*
 * Sub top screen whose content depends on a menu value passed as an intent extra through
 * IntentBuilder_ and read in injectExtras_. It registers with EventBus only while started. For the
 * EXAM menu it sets a title and back button and places TopExamFragment. After error and
 * certification dialogs it refreshes that fragment instead of leaving the screen.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.fragment.BaseFragmentAbstract;
import solsaza.kango_roo.app.fragment.TopExamFragment;

import org.greenrobot.eventbus.EventBus;

public class SubTopActivity extends TopActivityAbstract {

    private static final String M_ARG_MENU_EXTRA = "mArgMenu";
    private AppEnum.TypeMenu mArgMenu;

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so this activity receives EventBus events only
        // while started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onCertificatioErrorDialogDismiss() {
        // Every menu except EXAM keeps the inherited behaviour; EXAM stays on screen and reloads.
        if (mArgMenu != AppEnum.TypeMenu.EXAM) {
            super.onCertificatioErrorDialogDismiss();
            return;
        }
        refresh();
    }

    @Override
    protected void onErrorDialogDismiss() {
        if (mArgMenu != AppEnum.TypeMenu.EXAM) {
            super.onErrorDialogDismiss();
            return;
        }
        refresh();
    }

    private void refresh() {
        // The tag matches the one used in calledAfterViews; refresh runs only when the fragment
        // implements FragmentDisplayInterface.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TopFragmentAbstract");
        if (fragment instanceof BaseFragmentAbstract.FragmentDisplayInterface) {
            ((BaseFragmentAbstract.FragmentDisplayInterface) fragment).refresh();
        }
    }

    @Override
    protected boolean isDoing() {
        return false;
    }

    @Override
    protected void calledAfterViews() {
        // EXAM gets the background image (false); any other menu gets the header colour.
        setActionBarBackground(mArgMenu != AppEnum.TypeMenu.EXAM);
        // Only EXAM sets a title and places a fragment; other values leave the container empty.
        switch (mArgMenu) {
            case EXAM:
                setActionBarTitle(R.string.top_exam);
                setMenuBack();
                FragmentTransaction ftExam = getSupportFragmentManager().beginTransaction();
                ftExam.replace(R.id.container, TopExamFragment.builder().build(), "TopFragmentAbstract");
                ftExam.commit();
                break;
            // 他のサブ一覧がある場合はここにcaseを追記していく
            default:
                break;
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    protected void injectExtras_() {
        super.injectExtras_();
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(M_ARG_MENU_EXTRA)) {
            // Without the extra, mArgMenu keeps its previous value.
            mArgMenu = (AppEnum.TypeMenu) extras.getSerializable(M_ARG_MENU_EXTRA);
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder {
        public IntentBuilder_(Context context) {
            super(context, SubTopActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, SubTopActivity.class);
        }

        public IntentBuilder_ mArgMenu(AppEnum.TypeMenu menu) {
            // Stored under the key that injectExtras_ reads back.
            this.intent.putExtra(M_ARG_MENU_EXTRA, menu);
            return this;
        }
    }
}
