/*
 * Decides whether an alarm notification is shown, chooses its message, posts it and logs
 * analytics, and it can also open an overlay popup. sendNotification reads the return-reward
 * settings from SharedPreferences, gets the message from UnityNotificationCache, builds the
 * notification through UnityNotificationFactory and posts it under the per-alarm request code.
 * handlerAppLaunch handles the other half of the Android 12+ click flow: the launch activity
 * passes its intent here and the click is rebroadcast to NotificationReceiver. The single shared
 * instance keeps mLastAlarmId, so a repeated launch intent is not forwarded twice.
 */
package com.pridatra.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.pridatra.notification.model.AlarmInfo;
import com.pridatra.notification.model.MsgInfo;
import com.pridatra.notification.popup.OverlayPopupWindow;
import com.pridatra.notification.receivers.NotificationReceiver;
import com.pridatra.notification.utils.SharedPreferencesUtils;
import com.pridatra.notification.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class UnityNotificationManager {
    /**
     * Holds the UUID of the last click forwarded by handlerAppLaunch, and is compared with each
     * new launch intent.
     */
    private String mLastAlarmId = "";

    public static UnityNotificationManager getInstance() {
        return UnityNotificationManagerFactory.manager;
    }

    /**
     * Shows the notification for the alarm and, if requested, the overlay popup.
     */
    public boolean sendNotification(Context context, AlarmInfo info, int scene, boolean isNeedAlarm) {
        if (info == null) return false;

        MsgInfo msgInfo = null;

        boolean hasReturnReward = false;
        int hours = Utils.getLeaveHours(context);

        // An activeReturnTime of 0 (the default) turns off every return-reward branch below,
        // because each one requires it to be greater than 0.
        int activeReturnTime = SharedPreferencesUtils.getInstance(context).get("sdk_active_return_reward", 0);
        int group = SharedPreferencesUtils.getInstance(context).get("sdk_return_reward_test_group", 0);
        int stage = SharedPreferencesUtils.getInstance(context).get("sdk_notification_us_push_time", 0);
        Log.e("UnityNotification", "sendNotification: hour=" + hours + ",active=" + activeReturnTime + ",group=" + group);
        // Alarms 4 and 5 are shown only to group 3. At push stage 2, alarm 6 is skipped for group
        // 3 users absent at least activeReturnTime hours; for example, active=24 and hours=30
        // returns false.
        if (info.id == 4 || info.id == 5) {
            if (group != 3) {
                return false;
            }
        } else if (stage == 2 && info.id == 6) {
            if (group == 3 && activeReturnTime > 0 && hours >= activeReturnTime) {
                return false;
            }

        }
        // Group 2 users past the threshold get the return-reward message for any alarm. Group 3
        // gets it only for alarms 4 and 5 and only past the threshold; otherwise msgInfo stays
        // null and the call returns false. Everyone else gets the alarm's own cached message.
        if (activeReturnTime > 0 && hours >= activeReturnTime && group == 2) {
            msgInfo = UnityNotificationCache.getInstance().getReturnRewardMsgInfo(context);
            hasReturnReward = msgInfo != null;
        } else if (group == 3 && (info.id == 4 || info.id == 5)) {
            if (activeReturnTime > 0 && hours >= activeReturnTime) {
                msgInfo = UnityNotificationCache.getInstance().getReturnRewardMsgInfo(context);
                hasReturnReward = msgInfo != null;
            }
        } else {
            msgInfo = UnityNotificationCache.getInstance().getMsgInfo(context, info.id);
        }

        if (msgInfo == null) {
            return false;
        }


        // Using the per-alarm code as the notify id means a new notification for the same alarm id
        // replaces the previous one.
        int notificationCode = UnityNotificationCache.getInstance().getNotificationRequestCode(context, info.id);
        Notification notification = UnityNotificationFactory.buildNotification(context, info, msgInfo, scene);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        boolean show = SharedPreferencesUtils.getInstance(context).get("sdk_notification_show_all", Boolean.FALSE);
        // Unless show-all is set, every notification of the app is cleared first, so only the
        // newest one stays visible.
        if (!show) {
            // cancel notifications
            cancelAll(manager);
        }

        manager.notify(notificationCode, notification);

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("alarm_id", info.id);
        maps.put("msg_id", msgInfo.id);
        maps.put("from", Utils.formatFrom(scene));
        FirebaseEvent.getInstance(context).logEvent(info.sendEvent, maps);

        // hasReturnReward is true only when a return-reward message was actually found, so the
        // extra event matches what was shown.
        if (hasReturnReward) {
            logReturnRewardPushEvent(context, group, info.id, msgInfo.id, scene);
        }

        if (scene == 2) {
            logFCMPushEvent(context, info.id);
        }

        //send popup alarm
        if (info.id == 4 || info.id == 5) {
            // Alarms 4 and 5 rely on the full-screen intent and never get the overlay popup.
            return true;
        } else {
            // A popup that cannot be shown is only logged with a reason. The method still returns
            // true because the notification was already posted.
            if (isNeedAlarm) {
                if (!Utils.isCanSendPopup(context)) {
                    FirebaseEvent.getInstance(context).logEvent("User_Popup_Show_Fail",
                            "from", Utils.formatFrom(scene),
                            "reason", "screen not locked");
                } else if (!Settings.canDrawOverlays(context)) {
                    FirebaseEvent.getInstance(context).logEvent("User_Popup_Show_Fail",
                            "from", Utils.formatFrom(scene),
                            "reason", "no overlay permission");
                } else {
                    new OverlayPopupWindow(context).showPopupWindow(info, scene);
                }
            }
            return true;
        }
    }

    /**
     * The time is a 12-digit minute stamp in the device's locale and time zone.
     */
    private void logFCMPushEvent(Context context, int alarmId) {
        String time = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
                .format(new Date());
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("num", alarmId);
        maps.put("time", time);
        FirebaseEvent.getInstance(context.getApplicationContext()).logEvent("User_FCM_Push", maps);
    }

    /**
     * Group 2 labels alarms 1 to 3 with a time of day, and other alarm ids are logged without
     * "time". Group 3 logs only alarms 4 and 5. Any other combination leaves eventKey null and
     * logs nothing.
     */
    private void logReturnRewardPushEvent(Context context, int group, int alarmId, int msgId, int scene) {
        String eventKey = null;
        HashMap<String, Object> maps = new HashMap<>();
        if (group == 2) {
            if (alarmId == 1) {
                maps.put("time", "morning");

            } else if (alarmId == 2) {

                maps.put("time", "noon");
            } else if (alarmId == 3) {
                maps.put("time", "afternoon");
            }
            maps.put("msg_id", msgId);
            maps.put("from", Utils.formatFrom(scene));
            eventKey = "ReturnRewards_Push_Show";
        } else if (group == 3 && (alarmId == 4 || alarmId == 5)) {

            if (alarmId == 4) {
                maps.put("time", "12");
            } else {
                maps.put("time", "6");
            }
            maps.put("msg_id", msgId);
            maps.put("from", Utils.formatFrom(scene));
            eventKey = "Return_Extra_Push_Show";
        }

        if (eventKey == null) return;

        FirebaseEvent.getInstance(context.getApplicationContext()).logEvent(eventKey, maps);
    }


    /**
     * Must be given the Activity that received the launch intent. It does nothing below Android
     * 12, for a non-Activity context, or when the intent has no extras or a different action.
     */
    public void handlerAppLaunch(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Intent intent = activity.getIntent();
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    if (bundle.size() > 0 && "com.pridatra.unity.notification.ACTION_CLICK_NOTIFICATION".equals(intent.getAction())) {
                        String uuid = bundle.getString("EXTRA_ALARM_UUID");
                        //skip a click that was already handled
                        if (!TextUtils.isEmpty(uuid) && TextUtils.equals(uuid, mLastAlarmId)) {
                            return;
                        }
                        mLastAlarmId = uuid;

                        //Android 12 and above, send background broadcast
                        if (bundle.getBoolean("EXTRA_ALARM_FROM_NOTIFICATION", false)) {
                            // The activity's own Intent object is retargeted and reused, so after
                            // this call getIntent on that activity points at NotificationReceiver.
                            intent.setClass(context, NotificationReceiver.class);
                            intent.putExtra("EXTRA_ALARM_FROM_NOTIFICATION", true);
                            intent.setAction("com.pridatra.unity.notification.ACTION_CLICK_NOTIFICATION");
                            context.sendBroadcast(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * A SecurityException from cancelAll is swallowed so that posting the new notification still
     * goes ahead.
     */
    private void cancelAll(NotificationManager manager) {
        try {
            manager.cancelAll();
        } catch (SecurityException ex) {
            // ignored
        }
    }


    /**
     * The holder class creates the shared instance when getInstance first touches it, and JVM
     * class initialization makes that creation happen once.
     */
    private static class UnityNotificationManagerFactory {
        private static UnityNotificationManager manager = new UnityNotificationManager();
    }
}
