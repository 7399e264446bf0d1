/*
 * Small helpers shared by the SDK: the active-time stamp and the hours since it, the day string of
 * the daily skip and FCM lists, the "from" label of events, the lock-screen test for the overlay
 * popup, and the stored language with the message text in it.
 */
package com.pridatra.notification.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.text.TextUtils;

import com.pridatra.notification.enums.AllLanguage;
import com.pridatra.notification.model.MsgContent;
import com.pridatra.notification.model.MsgInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;

    /**
     * The current time in milliseconds, as text; getLeaveHours reads it back.
     */
    public static String getCurrentTimeStr() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Whole hours since the stamp stored as sdk_last_active_time, or 0 when none is stored.
     */
    public static int getLeaveHours(Context context) {
        String lastActive = SharedPreferencesUtils.getInstance(context).get("sdk_last_active_time", "");
        if (TextUtils.isEmpty(lastActive)) {
            return 0;
        }
        return (int) ((System.currentTimeMillis() - Long.parseLong(lastActive)) / HOUR_MILLIS);
    }

    /**
     * One string per calendar day in the device's time zone, such as 20261216.
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * 1 is a local alarm, 2 an FCM push.
     */
    public static String formatFrom(int from) {
        return from == 2 ? "fcm" : "local";
    }

    /**
     * The overlay popup is only shown over the lock screen.
     */
    public static boolean isCanSendPopup(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardLocked();
    }

    public static String GetMsgTitle(Context context, MsgInfo msgInfo) {
        MsgContent content = getMsgContent(context, msgInfo);
        return content == null ? "" : content.title;
    }

    public static String GetMsgContent(Context context, MsgInfo msgInfo) {
        MsgContent content = getMsgContent(context, msgInfo);
        return content == null ? "" : content.message;
    }

    /**
     * The stored language code as AllLanguage; English when it names none.
     */
    public static AllLanguage getLanguage(Context context) {
        String language = SharedPreferencesUtils.getInstance(context).get("sdk_notification_language_code", AllLanguage.English.toString());
        try {
            return AllLanguage.valueOf(language);
        } catch (Exception e) {
            return AllLanguage.English;
        }
    }

    /**
     * The content in the stored language, else the English one, else the first; null when the
     * message has none.
     */
    private static MsgContent getMsgContent(Context context, MsgInfo msgInfo) {
        if (msgInfo.contents == null || msgInfo.contents.isEmpty()) {
            return null;
        }
        String language = SharedPreferencesUtils.getInstance(context).get("sdk_notification_language_code", "");
        MsgContent english = null;
        for (MsgContent content : msgInfo.contents) {
            if (TextUtils.equals(content.language, language)) {
                return content;
            }
            if (english == null && AllLanguage.English.toString().equals(content.language)) {
                english = content;
            }
        }
        return english != null ? english : msgInfo.contents.get(0);
    }
}
