/*
 * Schedules and cancels the daily alarm that fires ChallengeNotificationReceiver. The time comes
 * from the stored hour and minute preferences. If either is missing, a random time between 10:30
 * and 12:30 is chosen once and saved, so later scheduling reuses it. Both methods build the
 * broadcast for the same component with request code 0, so cancel matches the PendingIntent that
 * set created.
 */
package solsaza.kango_roo.app.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import jp.probsc.commons.utility.InfoUtil;

import solsaza.kango_roo.app.receiver.ChallengeNotificationReceiver;

import org.apache.commons.lang3.time.DateUtils;

public class AlarmUtil {

    private AlarmUtil() {}

    public static void setChallengeNotification(Context context) {

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With notifications turned off nothing is scheduled; an alarm that is already pending is
        // not cancelled here.
        if (!PrefUtil.get(PrefUtil.KeyBool.is_challenge_notification, true)) {
            // 自動通知無効の場合
            return;
        }

        Intent intent = new Intent(context, ChallengeNotificationReceiver.class);
        // The version code lets the receiver reject broadcasts that arrive without it.
        intent.putExtra(ChallengeNotificationReceiver.EXTRA_APP_VER, InfoUtil.getAppVersionCode(context));
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent. Android
        // 12 and later require an explicit mutability flag.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, flag);

        int hour = PrefUtil.get(PrefUtil.KeyInt.notification_challenge_hour, -1);
        int minute = PrefUtil.get(PrefUtil.KeyInt.notification_challenge_minute, -1);
        if (hour < 0 || minute < 0) {
            // 10:30-12:30の間
            Calendar calendar = Calendar.getInstance();
            // 通知時刻をランダムにばらつかせる
            calendar = DateUtils.truncate(calendar, Calendar.DATE);
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 30);
            // 120 minutes, so nextInt(121) yields 0 to 120 and the time falls between 10:30 and
            // 12:30 inclusive; for example, 47 gives 11:17.
            int min = (int) TimeUnit.HOURS.toMinutes(2);
            calendar.add(Calendar.MINUTE, new Random().nextInt(min + 1));
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            PrefUtil.put(PrefUtil.KeyInt.notification_challenge_hour, hour);
            PrefUtil.put(PrefUtil.KeyInt.notification_challenge_minute, minute);
        }

        // Today at the chosen time, to the minute. For example, at 14:00 with an 11:17 setting
        // that time has passed, so the alarm moves to 11:17 tomorrow.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
            // 現在時刻より前ならば次の日の時刻を設定
            cal.add(Calendar.DATE, 1);
        }

        long triggerTimeMillis = cal.getTimeInMillis();
        // setAndAllowWhileIdle exists from API 23 and lets the alarm fire during Doze; older
        // versions fall back to set. RTC does not wake a sleeping device.
        if (Build.VERSION.SDK_INT < 23) {
            alarm.set(AlarmManager.RTC, triggerTimeMillis, alarmIntent);
        } else {
            alarm.setAndAllowWhileIdle(AlarmManager.RTC, triggerTimeMillis, alarmIntent);
        }
    }

    public static void cancelChallengeNotification(Context context) {
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, ChallengeNotificationReceiver.class);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, in which case there
        // is nothing to cancel.
        int flag = PendingIntent.FLAG_NO_CREATE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flag);

        if (pendingIntent == null) {
            return;
        }

        alarm.cancel(pendingIntent);
    }
}
