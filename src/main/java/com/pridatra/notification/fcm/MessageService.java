/*
 * Receives Firebase Cloud Messaging data pushes and token updates for the notification SDK. Every
 * incoming message first has its message_id logged as an arrival analytics event. Then, unless the
 * stored enable flag is false, a message whose action is fcm_message becomes an explicit broadcast
 * to NotificationReceiver carrying that id. New registration tokens are saved under sdk_fcm_token
 * in the shared preference store.
 */
package com.pridatra.notification.fcm;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pridatra.notification.FirebaseEvent;
import com.pridatra.notification.receivers.NotificationReceiver;
import com.pridatra.notification.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MessageService extends FirebaseMessagingService {

    /**
     * Only data payloads whose action value equals this string trigger a notification broadcast.
     */
    public final static String ACTION_FCM_MESSAGE = "fcm_message";

    public final static String KEY_ACTION = "action";
    public final static String KEY_MESSAGE_ID = "message_id";

    /**
     * Returns the numeric message_id for logging, or -1 when the data map is empty, lacks either
     * key, or holds an empty id; a non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int getMessageId(RemoteMessage message) {
        Map<String, String> data = message.getData();

        if (data.isEmpty()) return -1;

        if (data.containsKey(KEY_ACTION) && data.containsKey(KEY_MESSAGE_ID)) {
            String messageId = data.get(KEY_MESSAGE_ID);

            if (!TextUtils.isEmpty(messageId)) {
                return Integer.parseInt(messageId);
            }
        }

        return -1;
    }

    /**
     * Both keys must be present, as in getMessageId, and the action must also match; e.g. action
     * "fcm_message" with id "12" leads to sendFcmMessage(12), while any other action is dropped.
     */
    private void handlerRemoteMessage(RemoteMessage message) {
        Map<String, String> data = message.getData();

        if (data.isEmpty()) return;

        if (data.containsKey(KEY_ACTION) && data.containsKey(KEY_MESSAGE_ID)) {
            String action = data.get(KEY_ACTION);
            String messageId = data.get(KEY_MESSAGE_ID);

            if (TextUtils.isEmpty(messageId)) return;

            if (ACTION_FCM_MESSAGE.equals(action)) {
                sendFcmMessage(Integer.parseInt(messageId));
            }
        }
    }

    /**
     * The time is formatted as yyyyMMddHHmm, so events carry minute resolution only; num is -1 for
     * messages without a usable id.
     */
    private void logArriveEvent(int num) {
        SimpleDateFormat simple = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
        String time = simple.format(new Date());

        HashMap<String, Object> params = new HashMap<>();
        params.put("num", num);
        params.put("time", time);
        FirebaseEvent.getInstance(getApplicationContext()).logEvent("User_FCM_Arrive", params);
    }

    /* 发送FCM消息 */
    private void sendFcmMessage(int notificationId) {
        // Zero and negative ids, including the -1 returned for unusable ids, never produce a
        // broadcast.
        if (notificationId <= 0) {
            return;
        }

        // The explicit component plus the custom action routes the intent to NotificationReceiver;
        // request code 4097 and EXTRA_ALARM_FROM 2 are fixed values for the receiver to read.
        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
        intent.setAction("com.pridatra.unity.notification.ACTION_ALARM_RECEIVER");
        intent.putExtra("EXTRA_REQUEST_CODE", 4097);
        intent.putExtra("EXTRA_ALARM_ID", notificationId);
        intent.putExtra("EXTRA_ALARM_FROM", 2);

        getApplicationContext().sendBroadcast(intent);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        // Logging runs before the enable check, so arrivals are counted even when notifications
        // are switched off.
        logArriveEvent(getMessageId(message));

        // A missing preference defaults to TRUE, so notifications stay enabled until the flag is
        // stored as false.
        Boolean enable = SharedPreferencesUtils.getInstance(getApplicationContext())
                .get("sdk_notification_enable", Boolean.TRUE);

        if (!enable) return;

        handlerRemoteMessage(message);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // Overwrites any earlier token, so only the latest one is kept.
        SharedPreferencesUtils.getInstance(getApplicationContext()).save("sdk_fcm_token", token);
    }

}
