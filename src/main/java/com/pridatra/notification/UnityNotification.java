/*
 * Gives the host app one shared object for setting up local notifications. Most calls only write
 * values and flags into SharedPreferencesUtils under fixed "sdk_" keys. Config storage, per-day
 * skip tracking and launch handling go to UnityNotificationCache and UnityNotificationManager.
 * startNotification reads the stored config back and registers one alarm per entry, so
 * setNotificationConfig must run first or nothing is scheduled. The static helpers report
 * notification and overlay permission state by API level and open the matching system settings
 * screen, optionally followed by GuideActivity.
 */
package com.pridatra.notification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.pridatra.notification.guide.GuideActivity;
import com.pridatra.notification.model.NotificationConfig;
import com.pridatra.notification.utils.SharedPreferencesUtils;
import com.pridatra.notification.utils.Utils;

public class UnityNotification {
    /**
     * Holder class: the instance is built when the JVM first initialises this nested class on the
     * first getInstance call; class initialisation runs once, so every caller gets the same object
     * without explicit locking.
     */
    private static class UnityNotificationFactory {
        private static UnityNotification notification = new UnityNotification();
    }
    public static UnityNotification getInstance() {
        return UnityNotificationFactory.notification;
    }


    /**
     * Each call overwrites the earlier values rather than merging them. The active time is stamped
     * as now, then the enable flag and language are written, and only after that is the init event
     * logged with the same enable flag. startSkipNumber is stored under the skip_time key.
     */
    public void initNotification(Context context, String appInstallTime,int startSkipNumber, boolean ctrEnable,String language_code) {
        SharedPreferencesUtils.getInstance(context).save("sdk_app_install_time", appInstallTime);
        SharedPreferencesUtils.getInstance(context).save("sdk_notification_skip_time", startSkipNumber);
        updateActiveTime(context);
        updateEnable(context, ctrEnable);
        updateLanguage(context, language_code);
        FirebaseEvent.logInitEvent(context, ctrEnable);
    }

    public void setNotificationConfig(Context context, String configJson) {
        UnityNotificationCache.getInstance().saveNotificationConfig(context, configJson);
    }

    /**
     * Overwrites the last-active stamp with the current time string from Utils; initNotification
     * also calls this, so the stamp is at least as recent as the last init.
     */
    public void updateActiveTime(Context context) {
        String current = Utils.getCurrentTimeStr();
        SharedPreferencesUtils.getInstance(context).save("sdk_last_active_time", current);
    }

    public void updateNotificationStyle(Context context, int style) {
        SharedPreferencesUtils.getInstance(context).save("sdk_notification_style", style);
    }

    /**
     * The test group is stored unchanged under the US push key, where it is read as the push stage.
     */
    public void updateUSPushTestGroup(Context context, int usPushStage) {
        SharedPreferencesUtils.getInstance(context).save("sdk_notification_us_push_time", usPushStage);
    }

    public void updateLanguage(Context context, String language) {
        SharedPreferencesUtils.getInstance(context).save("sdk_notification_language_code", language);
    }

    public void updateEnable(Context context, boolean ctrEnable) {
        SharedPreferencesUtils.getInstance(context).save("sdk_notification_enable", ctrEnable);
    }

    public void updateShowAll(Context context, boolean showAll) {
        SharedPreferencesUtils.getInstance(context).save("sdk_notification_show_all", showAll);
    }

    /**
     * Both values are written in one call, so the reward hour and its test group are replaced
     * together.
     */
    public void updateActiveReturnRewardHour(Context context, int testGroup, int hour) {
        SharedPreferencesUtils.getInstance(context).save("sdk_active_return_reward", hour);
        SharedPreferencesUtils.getInstance(context).save("sdk_return_reward_test_group", testGroup);
    }

    public void cleanNotifications(Context context) {
        UnityNotificationCache.getInstance().cleanNotificationConfig(context);
    }

    public void logAppLaunch(Context context) {
        UnityNotificationManager.getInstance().handlerAppLaunch(context);
    }

    /**
     * Returns without scheduling when no config is stored, or when it has no alarm entries;
     * otherwise each AlarmInfo goes to Alarm.setAlarm in list order, and a repeat call submits
     * every entry again.
     */
    public void startNotification(Context context) {
        NotificationConfig config = UnityNotificationCache.getInstance().GetNotificationConfig(context);
        if (config == null)
            return;
        if (config.infos == null || config.infos.size() == 0)
            return;

        for (int i = 0; i < config.infos.size(); i++) {
            Alarm.setAlarm(context, config.infos.get(i));
        }
    }

    /**
     * The id is only skipped for the current day: the cache drops the skip list once the date
     * changes, so checkCanPushAlarm allows the id again tomorrow.
     */
    public void skipNotification(Context context, int notification) {
        UnityNotificationCache.getInstance().addSkipAlarm(context, notification);
    }

    /**
     * Returns the empty string until a token has been stored.
     */
    public static String getFirebaseMessageToken(Context context) {
        return SharedPreferencesUtils.getInstance(context).get("sdk_fcm_token", "");
    }

    /**
     * Does nothing below API 26. The guide launch is posted 500 ms after the settings screen is
     * started, so GuideActivity starts after it; FLAG_ACTIVITY_NEW_TASK is needed because context
     * may not be an Activity.
     */
    public static void openSettings(Context context,boolean showGuide) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            Intent i = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            if (showGuide) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // 打开引导页面
                    Intent guideIntent = new Intent(context, GuideActivity.class);
                    guideIntent.putExtra("guide_type", 1); // 设置引导类型参数
                    guideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 如果从非Activity环境启动
                    context.startActivity(guideIntent);
                }, 500);
            }
        }
    }


    // 检查是否有通知权限
    public static boolean checkHasNotificationPermission(Context context) {
        // Only reports state and never requests the permission. Callers combine it with
        // shouldShowRequestPermissionRationale and isPermissionPermanentlyDenied to decide what to
        // show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13 及以上
            return ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0-12
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            // Android 8.0以下默认开启
            return true;
        }
    }

    /**
     * There is no runtime notification permission below API 33, so older devices always get false.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.POST_NOTIFICATIONS);
        }
        return false;
    }

    /**
     * True when the permission is not granted and the system would not show a rationale. This is
     * also the state before the user has ever been asked, so a caller needs its own record of
     * whether a request was made before treating true as a permanent denial.
     */
    public static boolean isPermissionPermanentlyDenied(Activity activity, String permission) {
        return (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
    }

    public static void updateHasPopup(Context context, boolean hasPopup) {
        SharedPreferencesUtils.getInstance(context).save("sdk_notification_popup", hasPopup);
    }


    // 检查悬浮权限
    public static boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    // 跳转到悬浮权限设置页面
    public static void openOverlayPermissionSettings(Context context,boolean showGuide) {
        // When overlay permission is already granted, no settings page opens and no guide is
        // shown. The package: URI opens this app's own entry. The guide uses guide_type 2, where
        // openSettings uses 1.
        if (!Settings.canDrawOverlays(context)) {
            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())
            );
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (showGuide) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Intent guideIntent = new Intent(context, GuideActivity.class);
                    guideIntent.putExtra("guide_type", 2); // 设置引导类型参数
                    guideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 如果从非Activity环境启动
                    context.startActivity(guideIntent);
                }, 500);
            }

        }
    }



}
