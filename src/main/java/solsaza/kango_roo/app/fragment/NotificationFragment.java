/*
 * Lets the user turn challenge-mode notifications on or off. The switch starts from a stored
 * boolean that defaults to on. Each toggle saves the new value and then schedules or cancels the
 * alarm. Turning it on also asks for permission to post notifications when it is missing, through
 * a launcher whose result is ignored.
 */
package solsaza.kango_roo.app.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import solsaza.kango_roo.app.databinding.FragmentNotificationBinding;
import solsaza.kango_roo.app.utility.AlarmUtil;
import solsaza.kango_roo.app.utility.PermissionUtil;
import solsaza.kango_roo.app.utility.PrefUtil;

public class NotificationFragment extends BaseFragmentAbstract<FragmentNotificationBinding> {

    // パーミッションリクエスト : ランチャー
    private final ActivityResultLauncher<Intent> mRequestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            });

    @Override
    protected FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentNotificationBinding.inflate(inflater, container, false);
    }

    @Override
    void calledAfterViews() {
        // スイッチ : チャレンジモード
        mBinding.mSwitchChallengeNotification.setChecked(PrefUtil.get(PrefUtil.KeyBool.is_challenge_notification, true));
        mBinding.mSwitchChallengeNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A toggle that arrives while locked is dropped after the switch has already changed
            // visually, so the stored value is not updated for it.
            if (!lock()) return;
            PrefUtil.put(PrefUtil.KeyBool.is_challenge_notification, isChecked);
            if (isChecked) {
                // 通知セット
                AlarmUtil.setChallengeNotification(getActivity());
                // 通知許可
                if (!PermissionUtil.hasPostNotificationsPermission(getActivity())) {
                    // The alarm is scheduled before permission is asked, so a denial leaves the
                    // alarm set but unable to show a notification.
                    PermissionUtil.requestPermissionPostNotifications(this, mRequestPermissionLauncher);
                }
            } else {
                // 通知停止
                AlarmUtil.cancelChallengeNotification(getActivity());
            }
            unlock();
        });
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<NotificationFragment> {
        @Override
        public NotificationFragment build() {
            NotificationFragment fragment = new NotificationFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
