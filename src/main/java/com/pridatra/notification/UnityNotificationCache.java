/*
 * Persists the SDK's notification state in preferences. Every string goes through AESEncrypt on
 * write and read via saveString and getString, and Gson turns it into objects. It holds the config
 * JSON, per-day lists of skipped and FCM-pushed alarm ids that reset once the stored date is not
 * today, a rotating history for return-reward messages, and a lasting map from notification id to
 * request code. Readers re-parse the config on every call, so a newly saved config takes effect at
 * the next lookup.
 */
package com.pridatra.notification;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatra.notification.model.AlarmInfo;
import com.pridatra.notification.model.MsgInfo;
import com.pridatra.notification.model.NotificationConfig;
import com.pridatra.notification.utils.AESEncrypt;
import com.pridatra.notification.utils.SharedPreferencesUtils;
import com.pridatra.notification.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnityNotificationCache {
    private static class UnityNotificationCacheFactory {
        private static UnityNotificationCache cache = new UnityNotificationCache();
    }

    public static UnityNotificationCache getInstance() {
        return UnityNotificationCacheFactory.cache;
    }

    /**
     * Each IDS key is paired with a DATE key that records which day its id list belongs to.
     */
    public static final String SDK_NOTIFICATION_CONFIG = "sdk_notification_config";
    public static final String SDK_TODAY_FCM_PUSH_NOTIFICATION_IDS = "sdk_today_fcm_push_notification_ids";
    public static final String SDK_TODAY_FCM_PUSH_NOTIFICATION_DATE = "sdk_today_fcm_push_notification_date";
    public static final String SDK_SKIP_TODAY_NOTIFICATION_IDS = "sdk_skip_today_notification_ids";
    public static final String SDK_SKIP_TODAY_NOTIFICATION_DATE = "sdk_skip_today_notification_date";
    public static final String SDK_RETURN_REWARD_PUSH_HISTORY = "sdk_return_reward_push_history";
    public static final String SDK_RETURN_REWARD_CURRENT_INDEX = "sdk_return_reward_current_index";
    public static final String SDK_LAST_NOTIFICATION_REQUEST_CODE = "sdk_last_notification_request_code";
    public static final String SDK_NOTIFICATION_REQUEST_CODES = "sdk_notification_request_codes";

    /**
     * The stored last code defaults to this value and is incremented before use, so the first code
     * handed out is 8193.
     */
    private static final int REQUEST_CODE_START = 8192;

    /**
     * Clears the config key directly, so afterwards getString yields an empty value and
     * GetNotificationConfig returns null.
     */
    public void cleanNotificationConfig(Context context) {
        SharedPreferencesUtils.getInstance(context).clear(SDK_NOTIFICATION_CONFIG);
    }

    /**
     * The JSON is encrypted and stored without being parsed, so malformed JSON only shows up when
     * GetNotificationConfig hands it to Gson.
     */
    public void saveNotificationConfig(Context context, String config) {
        saveString(context, SDK_NOTIFICATION_CONFIG, config);

    }

    /**
     * Returns null when nothing is stored. Otherwise it decrypts and parses a fresh
     * NotificationConfig on each call, so every lookup method below repeats that work.
     */
    public NotificationConfig GetNotificationConfig(Context context) {
        String notificationJson = getString(context, SDK_NOTIFICATION_CONFIG);
        if (TextUtils.isEmpty(notificationJson)) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(notificationJson, NotificationConfig.class);
    }

    /**
     * Read-modify-write of today's skip list. If the stored date is not today, the old ids are
     * dropped and the list starts over. Duplicates are kept, so skipping id 5 twice stores [5,5].
     * The date is rewritten to today on every call.
     */
    public void addSkipAlarm(Context context, int notification) {
        String jsonString = getString(context, SDK_SKIP_TODAY_NOTIFICATION_IDS);
        String todayDate = getString(context, SDK_SKIP_TODAY_NOTIFICATION_DATE);
        String currentDate = Utils.getTodayDate();
        Gson gson = new Gson();
        //刷到历史数据中
        List<Integer> todayNotificationIds = new ArrayList<>();
        if (currentDate.equals(todayDate) && !TextUtils.isEmpty(jsonString)) {
            List<Integer> ids = gson.fromJson(jsonString, new TypeToken<List<Integer>>() {
            }.getType());
            if (ids != null && !ids.isEmpty()) {
                todayNotificationIds.addAll(ids);
            }
        }
        todayNotificationIds.add(notification);//加入新的ID
        jsonString = gson.toJson(todayNotificationIds);
        saveString(context, SDK_SKIP_TODAY_NOTIFICATION_IDS, jsonString);
        saveString(context, SDK_SKIP_TODAY_NOTIFICATION_DATE, currentDate);
    }

    /**
     * Same daily-reset scheme as addSkipAlarm, applied to the FCM push keys.
     */
    public void addFcmAlarm(Context context, int notification) {
        String jsonString = getString(context, SDK_TODAY_FCM_PUSH_NOTIFICATION_IDS);
        String todayDate = getString(context, SDK_TODAY_FCM_PUSH_NOTIFICATION_DATE);
        String currentDate = Utils.getTodayDate();
        Gson gson = new Gson();
        //刷到历史数据中
        List<Integer> todayNotificationIds = new ArrayList<>();
        if (currentDate.equals(todayDate) && !TextUtils.isEmpty(jsonString)) {
            List<Integer> ids = gson.fromJson(jsonString, new TypeToken<List<Integer>>() {
            }.getType());
            if (ids != null && ids.size() > 0) {
                todayNotificationIds.addAll(ids);
            }
        }
        todayNotificationIds.add(notification);//加入新的ID
        jsonString = gson.toJson(todayNotificationIds);
        saveString(context, SDK_TODAY_FCM_PUSH_NOTIFICATION_IDS, jsonString);
        saveString(context, SDK_TODAY_FCM_PUSH_NOTIFICATION_DATE, currentDate);
    }

    //判断今天该组报警是否已经执行过
    public boolean checkCanPushAlarm(Context context, AlarmInfo info) {
        List<Integer> skipTodayAlarms = getTodaySkipIds(context);
        if (!skipTodayAlarms.isEmpty() && skipTodayAlarms.contains(info.id)) {
            return false;
        }
        List<Integer> pushFCMAlarms = getTodayFCMPushIds(context);
        if (!pushFCMAlarms.isEmpty() && pushFCMAlarms.contains(info.id)) {
            return false;
        }
        return true;
    }

    /**
     * Linear search that returns the first entry with this id; null when there is no config, no
     * infos list or no match.
     */
    public AlarmInfo getAlarmInfo(Context context, int alarmId) {
        NotificationConfig config = GetNotificationConfig(context);
        if (config == null) return null;
        if (config.infos == null) return null;
        for (AlarmInfo info : config.infos) {
            if (info.id == alarmId) {
                return info;
            }
        }
        return null;

    }

    /**
     * Both the notification value and the message id must match; null otherwise.
     */
    public MsgInfo getMsgInfo(Context context, int notification, int msgId) {
        NotificationConfig config = GetNotificationConfig(context);
        if (config == null) return null;
        if (config.messages == null) return null;
        for (MsgInfo info : config.messages) {
            if (info.notification == notification && info.id == msgId) {
                return info;
            }
        }
        return null;
    }


    /**
     * Collects every message for this notification and picks one at random. Math.random() lies in
     * [0,1), so with 3 candidates the index is 0, 1 or 2 and never 3.
     */
    public MsgInfo getMsgInfo(Context context, int notification) {
        NotificationConfig config = GetNotificationConfig(context);
        if (config == null) return null;
        if (config.messages == null) return null;
        List<MsgInfo> messages = new ArrayList<>();
        for (MsgInfo info : config.messages) {
            if (info.notification == notification) {
                messages.add(info);
            }
        }
        if (messages.isEmpty()) return null;
        int randomIndex = (int) (Math.random() * messages.size());
        return messages.get(randomIndex);
    }

    /**
     * Same random pick as getMsgInfo, drawn from the fullscreen list instead of messages.
     */
    public MsgInfo getFullScreenMsgInfo(Context context,int notification){
        NotificationConfig config = GetNotificationConfig(context);
        if (config == null) return null;
        if (config.fullscreen == null) return null;
        List<MsgInfo> messages = new ArrayList<>();
        for (MsgInfo info : config.fullscreen) {
            if (info.notification == notification) {
                messages.add(info);
            }
        }
        if (messages.isEmpty()) return null;
        int randomIndex = (int) (Math.random() * messages.size());
        return messages.get(randomIndex);
    }

    /**
     * Rotates through the notification 4 messages, skipping ids already in history. Example with
     * ids 1,2,3, empty history and index 0: pick 1, history [1], index 1%3=1. Next: unpushed
     * [2,3], pick 3, index 2%2=0. Next: unpushed [2], pick 2, index 0. Next: everything pushed, so
     * history is cleared and id 1 is picked.
     */
    public MsgInfo getReturnRewardMsgInfo(Context context) {
        NotificationConfig config = GetNotificationConfig(context);
        if (config == null) return null;
        if (config.messages == null) return null;

        List<MsgInfo> returnRewardMessage = new ArrayList<>();
        for (MsgInfo info : config.messages) {
            // 4 is the same notification value that getReturnRewardFullScreenMsgInfo passes.
            if (info.notification == 4) {
                returnRewardMessage.add(info);
            }
        }

        if (returnRewardMessage.isEmpty()) return null;

        // 获取历史消息
        List<Integer> history = getReturnRewardPushHistory(context);
        int currentIndex = getReturnRewardCurrentIndex(context);

        // 创建未推送消息列表
        List<MsgInfo> unpushedMessages = new ArrayList<>();
        for (MsgInfo info : returnRewardMessage) {
            if (!history.contains(info.id)) {
                unpushedMessages.add(info);
            }
        }

        // 如果所有消息都已推送过，清空历史重新开始
        if (unpushedMessages.isEmpty()) {
            // Only the in-memory copy is cleared here; the emptied history is persisted together
            // with the new pick at the end.
            history.clear();
            unpushedMessages.addAll(returnRewardMessage);
            currentIndex = 0; // 重置索引
        }

        // 检查索引是否有效
        MsgInfo selectedMessage;
        if (currentIndex < unpushedMessages.size()) {
            selectedMessage = unpushedMessages.get(currentIndex);
        } else {
            // 如果索引超出范围，重置为0
            selectedMessage = unpushedMessages.get(0);
            currentIndex = 0;
        }

        // 将选中的消息ID加入历史
        history.add(selectedMessage.id);

        // 控制历史长度，最多保存10个
        if (history.size() > 10) {
            history.remove(0);
        }

        // 更新索引（基于未推送列表的当前长度，可能有变化）
        currentIndex++;

        // 重新计算索引，确保在有效范围内
        if (unpushedMessages.size() > 0) {
            currentIndex = currentIndex % unpushedMessages.size();
        }

        // 保存状态
        saveReturnRewardPushHistory(context, history);
        // State is saved only after a message is chosen, so the early null returns leave history
        // and index untouched.
        saveReturnRewardCurrentIndex(context, currentIndex);

        return selectedMessage;
    }

    /**
     * Plain random choice; it neither reads nor updates the rotation history used by
     * getReturnRewardMsgInfo.
     */
    public MsgInfo getReturnRewardFullScreenMsgInfo(Context context) {
        return getFullScreenMsgInfo(context,4);
    }

    /**
     * Gives each notification id a stable request code. A known id returns its stored code.
     * Otherwise the last code is incremented and saved both in the map and as the new last code.
     * Example with nothing stored: id 7 gets 8193, then id 9 gets 8194, and asking for 7 again
     * returns 8193. Gson writes the Integer keys as JSON strings and converts them back through
     * the TypeToken.
     */
    public int getNotificationRequestCode(Context context, int notification){
        //路由表：通知ID -> 请求码
        String jsonString = getString(context, SDK_NOTIFICATION_REQUEST_CODES);
        Map<Integer, Integer> requestCodes = new HashMap<>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(jsonString) ) {
            Map<Integer, Integer> ids = gson.fromJson(jsonString, new TypeToken<Map<Integer, Integer>>() {
            }.getType());
            if (ids != null && ids.size() > 0) {
                requestCodes.putAll(ids);
            }
        }

        // 检查是否已经有请求码
        if (!requestCodes.isEmpty() && requestCodes.containsKey(notification)) {
            return requestCodes.get(notification);
        }

        // 生成新的请求码
        int lastCode = SharedPreferencesUtils.getInstance(context).get(SDK_LAST_NOTIFICATION_REQUEST_CODE, REQUEST_CODE_START);
        int newRequestCode = lastCode +1;

        // 更新缓存
        requestCodes.put(notification,newRequestCode);
        jsonString = gson.toJson(requestCodes);
        saveString(context, SDK_NOTIFICATION_REQUEST_CODES, jsonString);
        SharedPreferencesUtils.getInstance(context).save(SDK_LAST_NOTIFICATION_REQUEST_CODE,newRequestCode);

        return newRequestCode;
    }

    private int getReturnRewardCurrentIndex(Context context) {
        return SharedPreferencesUtils.getInstance(context).get(SDK_RETURN_REWARD_CURRENT_INDEX, 0);
    }

    /**
     * Always returns a new mutable list, empty when nothing is stored, so callers can add to and
     * clear it before saving.
     */
    private List<Integer> getReturnRewardPushHistory(Context context) {
        String historyJson = getString(context, SDK_RETURN_REWARD_PUSH_HISTORY);
        Gson gson = new Gson();
        List<Integer> history = new ArrayList<>();
        if (!TextUtils.isEmpty(historyJson)) {
            List<Integer> ids = gson.fromJson(historyJson, new TypeToken<List<Integer>>() {
            }.getType());
            if (ids != null && ids.size() > 0) {
                history.addAll(ids);
            }
        }
        return history;
    }

    private void saveReturnRewardCurrentIndex(Context context, int index) {
        SharedPreferencesUtils.getInstance(context).save(SDK_RETURN_REWARD_CURRENT_INDEX, index);
    }

    private void saveReturnRewardPushHistory(Context context, List<Integer> history) {
        Gson gson = new Gson();
        String historyJson = gson.toJson(history);
        saveString(context, SDK_RETURN_REWARD_PUSH_HISTORY, historyJson);
    }

    /**
     * An empty stored value is returned without decrypting, which lets callers treat empty as
     * nothing stored.
     */
    private static String getString(Context context, String key) {
        String value = SharedPreferencesUtils.getInstance(context).get(key, "");
        if (TextUtils.isEmpty(value))
            return value;
        return AESEncrypt.decrypt(value, "YOUR_AES_KEY");
    }

    /**
     * Every value is encrypted before it is saved, JSON lists included, so these keys hold only
     * ciphertext in the preference file.
     */
    private static void saveString(Context context, String key, String value) {
        String ret = AESEncrypt.encrypt(value, "YOUR_AES_KEY");
        SharedPreferencesUtils.getInstance(context).save(key, ret);
    }

    /**
     * Read-only: returns an empty list when the stored date is another day, but stale ids stay in
     * storage until the next addFcmAlarm overwrites them.
     */
    private List<Integer> getTodayFCMPushIds(Context context) {
        String jsonString = getString(context, SDK_TODAY_FCM_PUSH_NOTIFICATION_IDS);
        String todayDate = getString(context, SDK_TODAY_FCM_PUSH_NOTIFICATION_DATE);
        String currentDate = Utils.getTodayDate();
        Gson gson = new Gson();
        //刷到历史数据中
        List<Integer> todayNotificationIds = new ArrayList<>();
        if (currentDate.equals(todayDate) && !TextUtils.isEmpty(jsonString)) {
            List<Integer> ids = gson.fromJson(jsonString, new TypeToken<List<Integer>>() {
            }.getType());
            if (ids != null && ids.size() > 0) {
                todayNotificationIds.addAll(ids);
            }
        }
        return todayNotificationIds;
    }

    /**
     * Read-only counterpart of addSkipAlarm with the same date check; a new day yields an empty
     * list.
     */
    private List<Integer> getTodaySkipIds(Context context) {
        String jsonString = getString(context, SDK_SKIP_TODAY_NOTIFICATION_IDS);
        String todayDate = getString(context, SDK_SKIP_TODAY_NOTIFICATION_DATE);
        String currentDate = Utils.getTodayDate();
        Gson gson = new Gson();
        //刷到历史数据中
        List<Integer> todayNotificationIds = new ArrayList<>();
        if (currentDate.equals(todayDate) && !TextUtils.isEmpty(jsonString)) {
            List<Integer> ids = gson.fromJson(jsonString, new TypeToken<List<Integer>>() {
            }.getType());
            if (ids != null && !ids.isEmpty()) {
                todayNotificationIds.addAll(ids);
            }
        }
        return todayNotificationIds;
    }


}
