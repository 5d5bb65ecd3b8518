/*
 * Shows the license text read from an asset file in a TextView. Only its first 2000 characters are
 * set at first, and the full text is set in onFragmentAnimationEnd, or straight away when the
 * transition has already ended, so the long setText does not run during the transition. The screen
 * is excluded from statistics.
 */
package solsaza.kango_roo.app.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import jp.probsc.commons.utility.AssetsUtil;

import solsaza.kango_roo.app.databinding.FragmentLicenseBinding;

/**
 * ライセンス
 */
public class LicenseFragment extends BaseFragmentAbstract<FragmentLicenseBinding> {

    private static final String LICENSE_FILE = "license.txt";
    /**
     * Kept after loading so onFragmentAnimationEnd can set the full text later.
     */
    private String mLicenseText;

    @Override
    protected FragmentLicenseBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentLicenseBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        // ライセンステキスト読み込み
        mLicenseText = AssetsUtil.readText(LICENSE_FILE);
        // 最初だけ少しだけ読み込み
        mBinding.mTextLicense.setText(mLicenseText.substring(0, 2000));
        // When the transition has already finished, the end callback is handled here instead of
        // being waited for.
        if (hasFragmentAnimationEnded()) {
            onFragmentAnimationEnd();
        }
    }

    @Override
    void onFragmentAnimationEnd() {
        // The callback can arrive after the fragment is detached; the isAdded check keeps it from
        // touching the binding then.
        if (!isAdded()) {
            return;
        }
        mBinding.mTextLicense.setText(mLicenseText);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    protected boolean isScreenSendStatistics() {
        // Returning false leaves this screen out of screen statistics.
        return false;
    }

    public static class FragmentBuilder_ extends FragmentBuilder<LicenseFragment> {
        @Override
        public LicenseFragment build() {
            LicenseFragment fragment = new LicenseFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
