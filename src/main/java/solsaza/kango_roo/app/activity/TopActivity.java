/*
 * Top screen: it counts launches to offer a review dialog, places TopFragment in the container and
 * opens a menu passed in the intent. goTopActivity sends the menu as an extra, and onNewIntent
 * makes a reused instance pick up the new one. The menu is applied in onResume and then cleared,
 * so it runs once.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import solsaza.kango_roo.app.AppEnum;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.fragment.TopFragment;
import solsaza.kango_roo.app.fragment.dialog.ReviewDialogFragment;
import solsaza.kango_roo.app.utility.PrefUtil;

/**
 * TOP画面
 */
public class TopActivity extends TopActivityAbstract {

	private static final String M_ARG_MENU_EXTRA = "mArgMenu";
    private AppEnum.TypeMenu mArgMenu = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// レビュー依頼カウントアップ
		PrefUtil.put(PrefUtil.KeyInt.launch_times, PrefUtil.get(PrefUtil.KeyInt.launch_times,0) + 1);
		// For example, a stored count of 9 becomes 10. If the review flag is still true (its
		// default when unset), the count resets to 0 and the dialog is shown, so it returns after
		// another ten launches.
		int launchTimes = PrefUtil.get(PrefUtil.KeyInt.launch_times,0);
		// レビュー依頼表示フラグがONで起動回数が10回以上の場合
		if (PrefUtil.get(PrefUtil.KeyBool.is_review_dialog_show,true)
				&& launchTimes >= 10) {
			// ダイアログ表示
			PrefUtil.put(PrefUtil.KeyInt.launch_times,0);
			// Shown without a tag, so it cannot be found later by tag.
			ReviewDialogFragment.builder().build().show(this.getSupportFragmentManager(), null);
		}
	}

	@Override
	protected void calledAfterViews() {
		// fragment配置
		var ft = getSupportFragmentManager().beginTransaction();
		// The tag is the same one SubTopActivity looks up, so fragments on both screens share it.
		ft.replace(R.id.container, TopFragment.builder().build(), "TopFragmentAbstract");
		ft.commit();
	}

	@Override
    protected void onResume() {
        super.onResume();
        if (mArgMenu != null) {
            // Cleared after use, so later resumes do not open the menu again.
            onMenuClick(mArgMenu);
            mArgMenu = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent so getIntent returns the new extras; Android calls onNewIntent
        // before onResume, so a menu read from them is handled in that resume.
        setIntent(intent);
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
            // A missing extra leaves mArgMenu unchanged, null by default.
            mArgMenu = (AppEnum.TypeMenu) extras.getSerializable(M_ARG_MENU_EXTRA);
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder {
        public IntentBuilder_(Context context) {
            super(context, TopActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment, TopActivity.class);
        }

        public IntentBuilder_ mArgMenu(AppEnum.TypeMenu menu) {
            // Uses the key injectExtras_ reads; a null menu opens the top screen with no menu
            // action.
            this.intent.putExtra(M_ARG_MENU_EXTRA, menu);
            return this;
        }
    }
}
