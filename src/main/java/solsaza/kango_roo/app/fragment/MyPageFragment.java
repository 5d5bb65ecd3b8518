/*
 * Shows the member page: after a login and network check it fills in the nickname and wires each
 * row, then CheckBackupTask loads backup state before the content is revealed. Backup and restore
 * run as tasks behind progress dialogs. Restore pauses for a confirm event over EventBus that this
 * fragment answers with continue or break. Account rows open web pages with a token, and returning
 * from one re-checks login. Fatal outcomes such as not being logged in, a certification error or
 * logout go to the hosting activity through OnMyPageListener.onPermissionDenied.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;

import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.databinding.FragmentMypageBinding;
import solsaza.kango_roo.app.http.task.BackupTask;
import solsaza.kango_roo.app.http.task.CheckBackupTask;
import solsaza.kango_roo.app.http.task.CheckLoginTask;
import solsaza.kango_roo.app.http.task.LogoutTask;
import solsaza.kango_roo.app.http.task.RestoreTask;
import solsaza.kango_roo.app.http.task.base.SequentialAsyncTask;
import solsaza.kango_roo.app.logic.LoginLogic;
import solsaza.kango_roo.app.utility.NetworkUtil;
import solsaza.kango_roo.app.utility.PrefUtil;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPageFragment extends BaseFragmentAbstract<FragmentMypageBinding> {

    /**
     * Set in onAttach only when the hosting activity implements OnMyPageListener, otherwise null,
     * so every call through it is null-checked.
     */
    protected OnMyPageListener mListener;

    @Override
    protected FragmentMypageBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentMypageBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        // Contents stay hidden, leaving the progress bar on screen, until CheckBackupTask
        // succeeds; the early returns below leave them hidden.
        mBinding.mLayoutContents.setVisibility(View.GONE);
        // ログインチェック
        if (!new LoginLogic().isLogin()) {
            // Not logged in: hand control to the activity and skip all view wiring and network
            // calls.
            if (mListener != null) {
                mListener.onPermissionDenied();
            }
            return;
        }
        if (!NetworkUtil.isConnected()) {
            onNetworkError();
            return;
        }
        // ニックネーム
        mBinding.mTextName.setText(String.format(getString(R.string.mypage_name), new LoginLogic().loadNickname()));
        // ポイント情報
        mBinding.mButtonPointDetail.setOnClickListener(this::editAccount);
        // バックアップ
        mBinding.mLayoutBackup.setOnClickListener(v -> mLayoutBackup());
        // 復元
        mBinding.mTextRestore.setOnClickListener(v -> mTextRestore());
        // FAQ
        mBinding.mTextFaq.setOnClickListener(v -> mTextFaq());
        // アカウント修正
        mBinding.mTextEditEmail.setOnClickListener(this::editAccount); // メルアド変更
        mBinding.mTextEditProfile.setOnClickListener(this::editAccount); // プロフィール変更
        mBinding.mTextExchangePoints.setOnClickListener(this::editAccount); // ポイント交換
        mBinding.mTextDeleteAccount.setOnClickListener(this::editAccount); // アカウント削除
        // ログアウト
        mBinding.mTextLogout.setOnClickListener(v -> mTextLogout());

        // データ取得
        new CheckBackupTask()
                .setListener(() -> {
                    // The task finishes asynchronously, so the fragment may already be detached;
                    // getString and the bindings would fail then.
                    if (!isAdded()) return;
                    setBackupDate();
                    mBinding.mProgressBar.setVisibility(View.GONE);
                    mBinding.mLayoutContents.setVisibility(View.VISIBLE);
                })
                .setOnTaskErrorListener(new CheckBackupTask.OnCheckBackupTaskErrorListener() {
                    @Override
                    public void onCertificationError(String message) {
                        if (!isAdded()) return;
                        // The activity is notified only once the user dismisses the alert, so the
                        // message is read before leaving the page.
                        showAlertDialog(getString(R.string.dialog_title_err), message, dialog -> {
                            if (mListener != null) {
                                mListener.onPermissionDenied();
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        if (!isAdded()) return;
                        onNetworkError();
                    }
                })
                .start();
    }

    /**
     * ポイント変更 : コールバック
     */
    @Override
    public void onUserPointChanged(int point) {
        // Formats the current point total into the mypage_point template each time the point value
        // changes.
        mBinding.mTextPoint.setText(String.format(getString(R.string.mypage_point), point));
    }

    /**
     * バックアップ日時 : セット
     */
    private void setBackupDate() {
        // A null default means "no backup yet"; both null and an empty string show the
        // mypage_backup_none text.
        String backupDate = PrefUtil.get(PrefUtil.KeyStr.backup_datetime, null);
        // Only the first 16 characters of the stored timestamp are shown, dropping any finer part;
        // a shorter value is shown whole.
        mBinding.mTextBackupDate.setText(
                StringUtils.isEmpty(backupDate)
                        ? getString(R.string.mypage_backup_none)
                        : String.format(getString(R.string.mypage_backup_date), StringUtils.left(backupDate, 16))
        );
    }

    /**
     * バックアップ
     */
    private void mLayoutBackup() {
        // The body runs only when lock() returns true, so a repeated tap while a flow is active is
        // ignored.
        if (!lock()) return;
        // 確認ダイアログ
        showConfirmDialog(R.string.dialog_msg_backup_confirm, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // バックアップ
                showProgressDialog(R.string.dialog_progress_backup);
                // On success the date label is refreshed from preferences before the message, so
                // it shows the new backup time.
                new BackupTask()
                        .setListener(() -> {
                            // 日時セット
                            setBackupDate();
                            dismissProgressDialog();
                            showMessageDialog(R.string.dialog_msg_backup);
                            sendStatistics(true, getScreenName("BACKUP_DONE"));
                        })
                        .start();
            }
        });
        unlock();
    }

    /**
     * データ復元
     */
    private void mTextRestore() {
        // Restore needs no dialog up front; RestoreTask asks for confirmation itself through
        // ConfirmRestoreEvent, handled by onEvent below.
        if (!lock()) return;
        showProgressDialog(R.string.dialog_progress_restore);
        new RestoreTask()
                .setListener(() -> {
                    dismissProgressDialog();
                    showMessageDialog(R.string.dialog_msg_restore);
                    sendStatistics(true, getScreenName("RESTORE_DONE"));
                })
                .start();
        unlock();
    }
    /**
     * Runs on the main thread because it shows a dialog. The task waits for the TaskEvent posted
     * here: CONTINUE resumes the restore, and BREAK stops it. On BREAK the progress dialog opened
     * in mTextRestore is dismissed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RestoreTask.ConfirmRestoreEvent event) {
        // 確認ダイアログ
        showConfirmDialog(R.string.dialog_msg_restore_confirm, (dialog, which) -> {
            SequentialAsyncTask.TaskEvent.Type event_type;
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // 実行
                event_type = SequentialAsyncTask.TaskEvent.Type.CONTINUE;
            } else {
                // 離脱
                dismissProgressDialog();
                event_type = SequentialAsyncTask.TaskEvent.Type.BREAK;
            }
            // タスクに通知
            EventBus.getDefault().post(new SequentialAsyncTask.TaskEvent(event_type));
        });
    }

    /**
     * FAQ取得
     */
    private void mTextFaq() {
        if (!lock()) return;
        startActionView("https://faq.portal.example/category/backup/");
    }

    /**
     * アカウント修正
     */
    private void editAccount(View v) {
        // Maps the tapped view's id to its account page; an id not listed leaves url null and
        // nothing opens. The point detail button shares this handler.
        if (!lock()) return;
        String url = null;
        switch (v.getId()) {
            // メールアドレス
            case R.id.mTextEditEmail:
                url = "https://portal.example/member/email/";
                break;
            // プロフィール
            case R.id.mTextEditProfile:
                url = "https://portal.example/member/profile_edit/";
                break;
            // ポイント交換
            case R.id.mTextExchangePoints:
                url = "https://portal.example/member/excp_select/";
                break;
            // ポイント詳細
            case R.id.mButtonPointDetail:
                url = "https://portal.example/member/point/";
                break;
            // アカウント削除
            case R.id.mTextDeleteAccount:
                url = "https://portal.example/member/withdraw/";
                break;
        }
        if (url != null) {
            startActionViewWithToken(url);
        }
    }
    /**
     * Called when the user returns from a page opened with startActionViewWithToken; login is
     * checked again behind a progress dialog.
     */
    @Override
    protected void onActionViewResult(ActivityResult result) {
        showProgressDialog(R.string.dialog_progress_doing);
        // ログイン再チェック
        new CheckLoginTask()
                .setListener(() -> dismissProgressDialog())
                .start();
    }

    /**
     * ログアウト
     */
    private void mTextLogout() {
        if (!lock()) return;
        showProgressDialog(R.string.dialog_progress_logout);
        new LogoutTask()
                .setListener(() -> {
                    dismissProgressDialog();
                    showMessageDialog(R.string.dialog_msg_logout, dialog -> {
                        // ログイン画面へ
                        if (mListener != null) {
                            // Reached only after the logout message is dismissed, so the user sees
                            // the result before leaving the page.
                            mListener.onPermissionDenied();
                        }
                    });
                    sendStatistics(true, getScreenName("LOGOUT_DONE"));
                })
                .start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the only listener source; a non-implementing activity leaves
        // mListener null.
        if (getActivity() instanceof OnMyPageListener) {
            mListener = (OnMyPageListener) getActivity();
        } else {
            mListener = null;
        }
    }
    public interface OnMyPageListener {
        void onPermissionDenied();
    }

    /**
     * Fragments are made through this builder so the arguments collected in it reach the instance
     * via setArguments.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<MyPageFragment> {
        @Override
        public MyPageFragment build() {
            MyPageFragment fragment = new MyPageFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
