/*
 * Turns the daily challenge alarm into a visible notification. It drops broadcasts that lack a
 * non-negative app version extra and re-arms the next alarm through AlarmUtil. Unless the stored
 * challenge date equals today, it builds a message with today's month and day and hands it to the
 * GrowthPush receive handler.
 */
package solsaza.kango_roo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growthpush.GrowthPush;

import jp.probsc.commons.utility.DateUtil;

import solsaza.kango_roo.app.MyApplication;
import solsaza.kango_roo.app.R;
import solsaza.kango_roo.app.utility.AlarmUtil;
import solsaza.kango_roo.app.utility.PrefUtil;

import org.apache.commons.lang3.StringUtils;

public class ChallengeNotificationReceiver extends BroadcastReceiver {

    /**
     * Intent extra key for the app version code, which AlarmUtil sets when it schedules the alarm.
     */
    public static final String EXTRA_APP_VER = "APP_VER";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which the next check treats as invalid and ignores.
        int verCode = intent.getIntExtra(EXTRA_APP_VER, -1);
        if (verCode < 0) {
            return;
        }

        // Re-arming happens before the today check, so the alarm chain continues even on days when
        // no notification is shown.
        AlarmUtil.setChallengeNotification(context);

        // Both dates are compared as yyyy-MM-dd strings, so a null stored date never matches today
        // and the notification goes out.
        if (StringUtils.equals(PrefUtil.get(PrefUtil.KeyStr.challenge_date, null), DateUtil.getString("yyyy-MM-dd"))) {
            // 今日チャレンジに挑戦済の場合は通知しない
            return;
        }

        Intent sendIntent = new Intent();
        String msg = context.getString(R.string.notification_msg_challenge, DateUtil.getString("M/d"));
        sendIntent.putExtra("message", msg);
        sendIntent.putExtra("sound", "true");
        // The message and sound are passed as intent extras to the handler, in the same form it
        // receives for a push.
        GrowthPush.getInstance().getReceiveHandler().onReceive(MyApplication.getInstance(), sendIntent);
    }
}
