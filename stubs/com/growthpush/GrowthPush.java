// Stands in for GrowthPush (com.growthpush, a push and analytics service: not served here). Events go
// nowhere; the receive handler does the local part: it posts the intent's "message" as a notification
// that opens the app's launcher activity when tapped.
package com.growthpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import solsaza.kango_roo.app.utility.NotificationUtil;

public class GrowthPush {
    private static final GrowthPush INSTANCE = new GrowthPush();

    private final ReceiveHandler receiveHandler = new ReceiveHandler();

    private GrowthPush() {
    }

    public static GrowthPush getInstance() {
        return INSTANCE;
    }

    /**
     * Empty in this stub, so the event name is dropped, unlike the GrowthPush SDK, which reports
     * each tracked event to its service.
     */
    public void trackEvent(String name) {
    }

    public ReceiveHandler getReceiveHandler() {
        return receiveHandler;
    }

    public static class ReceiveHandler {
        private static final int NOTIFICATION_ID = 1;

        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            if (message == null) {
                return;
            }
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            int icon = context.getApplicationInfo().icon;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationUtil.getInfoChannelId())
                    .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                    .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            if ("true".equals(intent.getStringExtra("sound"))) {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }
}
