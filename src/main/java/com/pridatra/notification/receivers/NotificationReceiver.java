/*
 * Receives the SDK's two broadcasts for an alarm id of the stored config. ACTION_ALARM_RECEIVER
 * comes from an alarm (from 1) or an FCM push (from 2): unless notifications are disabled or the
 * alarm is skipped or already pushed today, the notification is sent, and a pushed one is
 * recorded for the day. ACTION_CLICK_NOTIFICATION comes from a notification, the full-screen
 * screen, the overlay, or the launch activity's hand-on from Android 12: the alarm's click event
 * is logged and the game opened, unless the click came through the game already.
 */
package com.pridatra.notification.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridatra.notification.Alarm;
import com.pridatra.notification.FirebaseEvent;
import com.pridatra.notification.UnityNotificationCache;
import com.pridatra.notification.UnityNotificationManager;
import com.pridatra.notification.model.AlarmInfo;
import com.pridatra.notification.utils.SharedPreferencesUtils;
import com.pridatra.notification.utils.Utils;

import java.util.HashMap;

public class NotificationReceiver extends BroadcastReceiver {
    public static final String ACTION_ALARM_RECEIVER = "com.pridatra.unity.notification.ACTION_ALARM_RECEIVER";
    public static final String ACTION_CLICK_NOTIFICATION = "com.pridatra.unity.notification.ACTION_CLICK_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        int alarmId = intent.getIntExtra("EXTRA_ALARM_ID", -1);
        int from = intent.getIntExtra("EXTRA_ALARM_FROM", 1);
        AlarmInfo info = UnityNotificationCache.getInstance().getAlarmInfo(context, alarmId);
        if (info == null) {
            return;
        }
        if (ACTION_ALARM_RECEIVER.equals(intent.getAction())) {
            onAlarm(context, info, from);
        } else if (ACTION_CLICK_NOTIFICATION.equals(intent.getAction())) {
            onClick(context, intent, info, from);
        }
    }

    /**
     * A loop alarm is set for the next day first, so a skipped or disabled day does not end it.
     */
    private void onAlarm(Context context, AlarmInfo info, int from) {
        if (from == 1 && info.loop) {
            Alarm.setAlarm(context, info);
        }
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance(context);
        if (!preferences.get("sdk_notification_enable", Boolean.TRUE)) {
            return;
        }
        if (!UnityNotificationCache.getInstance().checkCanPushAlarm(context, info)) {
            return;
        }
        boolean isNeedAlarm = info.supportFullScreen && preferences.get("sdk_notification_popup", Boolean.FALSE);
        boolean sent = UnityNotificationManager.getInstance().sendNotification(context, info, from, isNeedAlarm);
        if (sent && from == 2) {
            UnityNotificationCache.getInstance().addFcmAlarm(context, info.id);
        }
    }

    private void onClick(Context context, Intent intent, AlarmInfo info, int from) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", info.id);
        params.put("msg_id", intent.getIntExtra("EXTRA_MESSAGE_ID", -1));
        params.put("from", Utils.formatFrom(from));
        FirebaseEvent.getInstance(context).logEvent(info.clickEvent, params);

        if (intent.getBooleanExtra("EXTRA_ALARM_FROM_NOTIFICATION", false)) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
