/*
 * Reschedules the challenge notification alarm whenever this receiver fires, leaving all the work
 * to AlarmUtil.setChallengeNotification.
 */
package solsaza.kango_roo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import solsaza.kango_roo.app.utility.AlarmUtil;

public class DateChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onDateChanged(context);
    }

    private void onDateChanged(Context context) {
        // The alarm uses the same PendingIntent each time, so calling this again replaces the
        // pending alarm rather than adding a second one.
        AlarmUtil.setChallengeNotification(context);
    }
}
