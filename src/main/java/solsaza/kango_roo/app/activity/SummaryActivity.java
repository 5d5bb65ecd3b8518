/*
 * Learning-status screen: it inflates ActivitySubSystemBinding, sets the title, places
 * LocalSummaryFragment in the container and shows the back button. A fragment error sends the user
 * back as if back were pressed.
 */
package solsaza.kango_roo.app.activity;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.ActivitySubSystemBinding;
import solsaza.kango_roo.app.fragment.BaseFragmentAbstract;
import solsaza.kango_roo.app.fragment.LocalSummaryFragment;

/**
 * 学習状況画面のActivity
 * 
 */
public class SummaryActivity extends SubSystemActivityAbstract<ActivitySubSystemBinding>
		implements BaseFragmentAbstract.OnErrorListener {

	@Override
	protected ActivitySubSystemBinding inflate(LayoutInflater layoutInflater) {
		return ActivitySubSystemBinding.inflate(layoutInflater);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void calledAfterViews() {
		// Title
		setActionBarTitle(R.string.local_summary_title);

		// fragment配置
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace clears any fragment already in the container before adding the summary fragment.
		ft.replace(R.id.container, LocalSummaryFragment.builder().build(), "LocalSummaryFragment");
		ft.commit();

		// 戻るボタン表示
		setMenuBack();
	}

	@Override
	public void onError() {
		// A fragment error has the same effect as the back key, including its short delay.
		onBackPressed();
	}

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	/**
	 * Adds no extras; it only targets SummaryActivity.
	 */
	public static class IntentBuilder_ extends ActivityIntentBuilder {
		public IntentBuilder_(Context context) {
			super(context, SummaryActivity.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment, SummaryActivity.class);
		}
	}

}
