/*
 * Checks and requests the notification permission introduced in API 33, showing explanatory
 * dialogs before the system prompt or before opening the app settings screen. requestPermissionAll
 * passes the permission list to requestPermissions, which builds a rationale through
 * getDescriptionString. It then starts the caller's launcher either right away or from the
 * dialog's OK button. requestPermissionPostNotifications instead shows the settings-style dialog,
 * whose positive button opens the app details screen through a second launcher. Results come back
 * to the callbacks the caller registered for those launchers.
 */
package solsaza.kango_roo.app.utility;

import static android.Manifest.permission.POST_NOTIFICATIONS;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

import solsaza.kango_roo.app.R;

import org.apache.commons.lang3.StringUtils;

public class PermissionUtil {
    private PermissionUtil() {

    }

    /**
     * Below API 33 notifications need no runtime grant, so the check reports true.
     */
    public static boolean hasPostNotificationsPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only when the dialog was shown; it is not shown when the fragment has no
     * activity or the activity is finishing. force is true and prefKey is null, so no stored
     * "never show" choice can hide it, and only the positive button opens settings.
     */
    public static boolean requestPermissionPostNotifications(Fragment fragment, ActivityResultLauncher<Intent> launcher) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }
        Activity activity = fragment.getActivity();
        return showPermissionDescriptionDialog(activity
                , (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // The package: URI makes the settings screen open on this app's details
                        // page.
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        launcher.launch(intent);
                    }
                }
                , R.string.dialog_msg_permission_post_notifications
                , null
                , true);
    }

    public static final int PERMISSION_REQUEST_ALL = 0;
    public static final int PERMISSION_REQUEST_POST_NOTIFICATIONS = 1;

    /**
     * 全ての利用可能なパーミッションについて許可をリクエストする
     */
    public static boolean requestPermissionAll(Activity activity, ActivityResultLauncher<String[]> launcher) {
        // Returns false below API 33, where POST_NOTIFICATIONS is not requested at runtime.
        // Otherwise it returns the result of requestPermissions, which is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }
        return requestPermissions(activity, new String[]{POST_NOTIFICATIONS}, launcher);
    }

    /**
     * パーミッションをリクエストするダイアログを表示する
     *
     * @param activity 呼び出し元のActivity
     * @param permissions パーミッションのリスト
     */
    private static boolean requestPermissions(Activity activity, final String[] permissions, ActivityResultLauncher<String[]> launcher) {
        // Android 6.0未満ではインストール時にパーミッションが許可されている
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        // A rationale exists only for permissions the user has already denied, so on a first
        // request the launcher fires directly. The method returns true even when no dialog could
        // be shown because the activity is null or finishing; in that case the launcher is not
        // started.
        String descriptionString = getDescriptionString(activity, permissions);
        if (!TextUtils.isEmpty(descriptionString)) {
            showPermissionDescriptionDialog(activity, descriptionString, (dialog, which) -> launcher.launch(permissions));
        } else {
            launcher.launch(permissions);
        }
        return true;
    }

    private static String getDescriptionString(Activity activity, String[] permissions) {
        ArrayList<String> descriptionStringList = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is described only if it is not granted and the system says a rationale
            // should be shown.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // Permissions the switch does not list keep -1, and the > 0 check skips them.
                int descriptionId = -1;
                switch (permission) {
                    case POST_NOTIFICATIONS:
                        descriptionId = R.string.permission_description_post_notifications;
                        break;
                }
                if (descriptionId > 0) {
                    descriptionStringList.add(activity.getString(descriptionId));
                }
            }
        }
        // Descriptions are joined one per line into the permission_description format. The method
        // returns null when nothing needs explaining, which the caller treats as empty.
        if (descriptionStringList.size() > 0) {
            return activity.getString(R.string.permission_description, StringUtils.join(descriptionStringList, "\n"));
        }
        return null;
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out and it always runs listener.
     * Nothing appears for a null or finishing activity.
     */
    private static void showPermissionDescriptionDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        if (!Objects.isNull(activity) && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(R.string.permission_description_title)
                    .setMessage(message)
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setPositiveButton(R.string.dialog_ok, listener)
                    .create().show();
        }
    }

    /**
     * 設定を促すダイアログを表示する
     * @param listener チェイン処理
     * @param messageId メッセージ
     * @param prefKey このダイアログを表示させるかを判定するための設定のキー
     * @param force 強制的に表示させる
     * @return ダイアログを表示した場合はtrue
     */
    private static boolean showPermissionDescriptionDialog(Activity activity, final DialogInterface.OnClickListener listener, @StringRes int messageId, PrefUtil.KeyBool prefKey, boolean force) {
        if (Objects.isNull(activity) || activity.isFinishing()) {
            return false;
        }
        // The dialog shows when forced, when no preference key is given, or when the stored flag
        // is true. A missing flag counts as true, so the dialog keeps showing until the user opts
        // out.
        if (force || Objects.isNull(prefKey) || PrefUtil.get(prefKey, true)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(R.string.permission_description_title)
                    .setMessage(messageId)
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setPositiveButton(R.string.dialog_setting, listener);
            // The "never show" button stores false and then still calls listener, passing
            // BUTTON_NEUTRAL as which. A listener that checks for BUTTON_POSITIVE will therefore
            // not act on it.
            if (!force && Objects.nonNull(prefKey)) {
                builder.setNeutralButton(R.string.dialog_never_show, (dialog, which) -> {
                    PrefUtil.put(prefKey, false);
                    listener.onClick(dialog, which);
                });
            }
            builder.create().show();
            return true;
        }
        return false;
    }
}
