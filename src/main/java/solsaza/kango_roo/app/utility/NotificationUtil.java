/*
 * Registers the app's notification channels with the system and exposes the id of the info channel
 * for code that posts notifications. Each TypeChannel constant becomes one NotificationChannel
 * with lights and vibration enabled, and all are created in a single call. On API 26 and above a
 * notification needs its channel to exist, so createChannels has to run before anything posts to
 * getInfoChannelId().
 */
package solsaza.kango_roo.app.utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import solsaza.kango_roo.app.MyApplication;

public class NotificationUtil {
    /**
     * Adding a constant here adds a channel on the next createChannels call. The id of INFO is the
     * value getInfoChannelId returns.
     */
    private enum TypeChannel {
        INFO("solsaza.channel.1", "お知らせ", NotificationManager.IMPORTANCE_HIGH);

        private String id;
        private String name;
        private int importance;

        TypeChannel(String id, String name, int importance) {
            this.id = id;
            this.name = name;
            this.importance = importance;
        }
    }

    private NotificationUtil() {
    }

    public static void createChannels() {
        // Channels exist only from API 26, so on older versions the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            List<NotificationChannel> list = new ArrayList<>();
            for (TypeChannel typeChannel : TypeChannel.values()) {
                NotificationChannel channel = new NotificationChannel(typeChannel.id, typeChannel.name, typeChannel.importance);
                channel.enableLights(true);
                channel.enableVibration(true);
                list.add(channel);
            }
            NotificationManager notificationManager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannels(list);
        }
    }

    public static String getInfoChannelId() {
        return TypeChannel.INFO.id;
    }
}
