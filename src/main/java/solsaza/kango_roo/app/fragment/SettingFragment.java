/*
 * Builds the settings screen. The sound and choice-shuffle preferences are loaded into two
 * switches and saved back when toggled. Each text row either calls back to the hosting activity,
 * opens a web page, starts a mail app, or shows a confirm dialog that recreates the database. The
 * Firebase installation ID is fetched asynchronously during view setup, kept in mFirebaseId, shown
 * on screen and put into a mail body when its row is tapped. onResume disables the result-clear
 * row and calls readRss, and the later onReadRss callback refreshes the unread badge and enables
 * that row again.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;

import jp.probsc.commons.utility.LogUtil;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.activity.ConceptActivity;
import solsaza.kango_roo.app.databinding.FragmentSettingBinding;
import solsaza.kango_roo.app.logic.ConfigsLogic;
import solsaza.kango_roo.app.logic.RssItemsLogic;

/**
 * Rows that navigate inside the app go through OnSettingListener on the host activity; instances
 * come from builder().
 */
public class SettingFragment extends BaseFragmentAbstract<FragmentSettingBinding> {
    /**
     * Set in onAttach only when the host activity implements OnSettingListener, so with any other
     * host the notification, explanation, license and RSS rows take the lock and then do nothing.
     */
    private OnSettingListener mListener;

    /**
     * Stays null until onFirebaseIdResult runs; after that it holds either the real ID or a fixed
     * failure text.
     */
    private String mFirebaseId;

    /***********************************************************
     * Override
     ***********************************************************/

    @Override
    protected FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // Passes false so the inflated view is not attached to the container, which the fragment
        // framework does itself.
        return FragmentSettingBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        // 情報バッジ
        updateInfoBadge();

        // 効果音設定
        boolean sound = new ConfigsLogic().loadSound();
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not write the setting back.
        mBinding.mSwitchSound.setChecked(sound);
        // The switch has already flipped when this runs, so if lock() fails the new state is shown
        // but not saved.
        mBinding.mSwitchSound.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (!lock()) {
                return;
            }
            new ConfigsLogic().saveSound(mBinding.mSwitchSound.isChecked());
            unlock();
        });
        // 選択肢シャッフル設定
        boolean shuffle = new ConfigsLogic().loadShuffleChoicesDefault();
        // As with the sound switch, the value is set before the listener exists to avoid a save on
        // load.
        mBinding.mSwitchShuffleChoices.setChecked(shuffle);
        mBinding.mSwitchShuffleChoices.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (!lock()) {
                return;
            }
            new ConfigsLogic().saveShuffleChoicesDefault(mBinding.mSwitchShuffleChoices.isChecked());
            unlock();
        });

        // Text クリック動作
        mBinding.mTextNotification.setOnClickListener((v) -> {
            mTextNotification();
        });
        mBinding.mTextResultClear.setOnClickListener((v) -> {
            mTextResultClear();
        });
        mBinding.mTextAboutExplanation.setOnClickListener((v) -> {
            mTextAboutExplanation();
        });
        mBinding.mTextConcept.setOnClickListener((v) -> {
            mTextConcept();
        });
        mBinding.mTextFaqStudy.setOnClickListener((v) -> {
            mTextFaqStudy();
        });
        mBinding.mTextFaq.setOnClickListener((v) -> {
            mTextFaq();
        });
        mBinding.mTextMail.setOnClickListener((v) -> {
            mTextMail();
        });
        mBinding.mTextEvaluation.setOnClickListener((v) -> {
            mTextEvaluation();
        });
        mBinding.mTextLicense.setOnClickListener((v) -> {
            mTextLicense();
        });
        mBinding.mTextPrivacyPolicy.setOnClickListener((v) -> {
            mTextPrivacyPolicy();
        });
        mBinding.mTextSolsaza.setOnClickListener((v) -> {
            mTextSolsaza();
        });
        mBinding.mTextKeijiban.setOnClickListener((v) -> {
            mTextKeijiban();
        });
        mBinding.mTextMovie.setOnClickListener((v) -> {
            mTextMovie();
        });
        mBinding.mTextCommunity.setOnClickListener((v) -> {
            mTextCommunity();
        });
        // A method reference is used here instead of a lambda, but it reaches mTextFirebaseId
        // through the same lock check as the other rows.
        mBinding.mTextFirebaseId.setOnClickListener(this::onFirebaseIdClick);

        // Firebase Installation ID
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(this::onFirebaseIdResult);
    }

    /**
     * Runs when the installation ID task completes, either successfully or with a failure.
     */
    private void onFirebaseIdResult(Task<String> task) {
        // ID 取得
        if (task.isSuccessful()) {
            mFirebaseId = task.getResult();
            // The app's own LogUtil is written fully qualified because the imported LogUtil name
            // is the commons class, which is used here only for its Level values.
            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.INF, "Installation ID: " + mFirebaseId);
        } else {
            solsaza.kango_roo.app.utility.LogUtil.save(LogUtil.Level.INF, "Unable to get Installation ID");
            // The failure text takes the place of the ID, so both the label and any later mail
            // show it.
            mFirebaseId = "取得できませんでした";
        }
        // The screen may be left before the ID arrives; the next visit asks for it again.
        if (mBinding == null) return;
        // The ID is formatted into a string resource. If the request never completes, the label
        // keeps its layout text.
        mBinding.mTextFirebaseId.setText(getString(R.string.setting_firebase_id, mFirebaseId));
    }
    private void onFirebaseIdClick(View v) {
        mTextFirebaseId();
    }

    /**
     * The result-clear row stays disabled from every resume until an RSS read finishes, which
     * blocks clearing during the read.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 結果クリアボタンを無効にする
        mBinding.mTextResultClear.setEnabled(false);
        // 最新情報を更新する
        readRss();
    }

    /**
     * The update flag is not used, so the badge is refreshed and the row re-enabled whether or not
     * new items arrived.
     */
    @Override
    void onReadRss(boolean update) {
        // 情報バッジを更新する
        updateInfoBadge();
        // 結果クリアボタンを有効にする
        mBinding.mTextResultClear.setEnabled(true);
    }

    /**
     * Called once at view setup and again after each RSS read, so the badge shows the unread count
     * stored at that moment.
     */
    private void updateInfoBadge() {
        int number = new RssItemsLogic().loadUnreadNumber();
        mBinding.mBadgeNew.setNumber(number);
    }


    /***********************************************************
     * 通知画面を表示します.
     ***********************************************************/

    private void mTextNotification() {
        // If lock() fails, the tap is ignored. This handler has no matching unlock().
        if (!lock()) {
            return;
        }
        if (mListener != null) {
            mListener.onShowNotification();
        }
    }

    /***********************************************************
     * 学習結果をクリアします.
     ***********************************************************/

    private void mTextResultClear() {
        if (!lock()) {
            return;
        }
        // 確認ダイアログを表示する

        showConfirmDialog(R.string.dialog_title_result_clear, R.string.dialog_msg_result_clear, (DialogInterface dialog, int which) -> {
            // Only the positive button recreates the database. Any other button leaves the study
            // results untouched.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                MyApplication.recreateDatabase();
            }
        });
        // Runs as soon as the dialog is shown, not when it is answered, so other rows work again
        // while the dialog is open.
        unlock();
    }

    /***********************************************************
     * 当アプリについての解説を表示します.
     ***********************************************************/

    private void mTextAboutExplanation() {
        if (!lock()) {
            return;
        }
        if (mListener != null) {
            mListener.onShowAboutExplanation();
        }
    }

    /***********************************************************
     * コンセプトを表示します.
     ***********************************************************/

    private void mTextConcept() {
        if (!lock()) {
            return;
        }
        // ConceptActivity builds the Intent itself, and get() returns it.
        startActivity(ConceptActivity.intent(this).get());
    }

    /***********************************************************
     * 過去問の解き方を表示します.
     ***********************************************************/

    private void mTextFaqStudy() {
        if (!lock()) {
            return;
        }
        // The page is opened through startActionView, in the same way as the other web rows.
        startActionView("https://faq.nursing-app.example/category/app-exam/%e9%81%8e%e5%8e%bb%e5%95%8f%e3%82%92%e8%a7%a3%e3%81%8d%e3%81%9f%e3%81%84");
    }

    /***********************************************************
     * FAQ を表示します.
     ***********************************************************/

    private void mTextFaq() {
        if (!lock()) {
            return;
        }
        startActionView("https://faq.nursing-app.example/app-exam/p239");
    }

    /***********************************************************
     * お問い合わせを送信します.
     ***********************************************************/

    private void mTextMail() {
        if (!lock()) {
            return;
        }
        sendEMail();
    }

    /***********************************************************
     * Google Play で評価を送信します.
     ***********************************************************/

    private void mTextEvaluation() {
        if (!lock()) {
            return;
        }
        showGooglePlay();
    }

    /***********************************************************
     * ライセンスを表示します.
     ***********************************************************/

    private void mTextLicense() {
        if (!lock()) {
            return;
        }
        if (mListener != null) {
            mListener.onShowLicense();
        }
    }
    /**
     * Opens the privacy policy page in an external viewer, behind the same lock check as the other
     * rows.
     */
    private void mTextPrivacyPolicy() {
        if (!lock()) {
            return;
        }
        startActionView("https://www.nursing-app.example/privacy/");
    }

    /***********************************************************
     * 国試情報を表示します.
     ***********************************************************/

    private void mTextSolsaza() {
        if (!lock()) {
            return;
        }
        if (mListener != null) {
            mListener.onShowRss();
        }
    }

    /***********************************************************
     * 掲示板を表示します.
     ***********************************************************/

    private void mTextKeijiban() {
        if (!lock()) {
            return;
        }
        // The board page is opened in an external viewer.
        String url = "https://www.nursing-app.example/ca/year/4/";
        startActionView(url);
    }

    /***********************************************************
     * 動画解説を表示します.
     ***********************************************************/

    private void mTextMovie() {
        if (!lock()) {
            return;
        }
        String url = "https://www.nursing-app.example/mv/";
        startActionView(url);
    }

    /***********************************************************
     * コミュニティを表示します.
     ***********************************************************/

    private void mTextCommunity() {
        if (!lock()) {
            return;
        }
        String url = "https://www.nursing-app.example/";
        startActionView(url);
    }

    /***********************************************************
     * Firebase ID メールを送信します.
     ***********************************************************/

    private void mTextFirebaseId() {
        // The lock is kept after a successful start, so further taps are refused until something
        // else releases it.
        if (!lock()) {
            return;
        }
        // ロックオンは Mail を送信できなかった時にのみ解除する

        // メール送信
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with an address-less mailto URI offers only mail apps and leaves the
        // recipient to the user.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.setting_firebase_id_subject));
        // If this row is tapped before the ID arrives, mFirebaseId is null and String formatting
        // writes "null" into the body.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.setting_firebase_id_text, mFirebaseId));
        try {
            // When no app can handle the intent, startActivity throws; the catch shows a toast and
            // releases the lock.
            startActivity(intent);
        } catch (Exception e) {
            // 送信エラー通知
            Toast.makeText(getActivity(), R.string.msg_err_mail, Toast.LENGTH_SHORT)
                    .show();
            unlock();
        }
    }

    /***********************************************************
     * {@link #mListener} を設定します.
     ***********************************************************/

    @Override
    public void onAttach(Context context) {
        // Runs before the view is created, so the listener is known before any row can be tapped.
        super.onAttach(context);
        // Checks the fragment's activity, not the context argument, so a host that is not an
        // OnSettingListener leaves mListener null.
        if (getActivity() instanceof OnSettingListener) {
            mListener = (OnSettingListener) getActivity();
        } else {
            mListener = null;
        }
    }

    /***********************************************************
     * Interface
     ***********************************************************/

    /***********************************************************
     * 設定のイベントリスナを定義します.
     ***********************************************************/

    public interface OnSettingListener {

        /**
         * Called from the notification row.
         */
        public void onShowNotification();

        /**
         * Called from the app explanation row.
         */
        public void onShowAboutExplanation();

        /**
         * Called from the license row.
         */
        public void onShowLicense();

        /**
         * Called from the exam-information row.
         */
        public void onShowRss();
    }

    /***********************************************************
     * Builder
     ***********************************************************/

    public static FragmentBuilder_ builder() {
        // Each call returns a new builder.
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<SettingFragment> {

        @Override
        public SettingFragment build() {
            // The fragment is created with its no-argument constructor and gets its data only
            // through setArguments.
            SettingFragment fragment = new SettingFragment();
            // args comes from the FragmentBuilder base, which collects it before build() is
            // called.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
