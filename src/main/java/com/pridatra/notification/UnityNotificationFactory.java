/*
 * Builds the Android notification shown for an alarm: it wires a one-shot click PendingIntent,
 * sometimes a full-screen PendingIntent to NotificationActivity, a custom RemoteViews body and a
 * high-importance channel with a bundled sound. buildNotification is the only entry point, and
 * every other method is a private mapping from style, language, SDK level or alarm id to a
 * resource. Appearance is driven by values stored in SharedPreferences by other code:
 * "sdk_notification_style" picks colors, backgrounds and card images,
 * "sdk_notification_language_code" picks the play-button image, and
 * "sdk_notification_us_push_time" feeds formatAlarmId. The returned Notification is not posted
 * here; UnityNotificationManager.sendNotification posts it.
 */
package com.pridatra.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.pridatra.notification.enums.AllLanguage;
import com.pridatra.notification.full.FullScreenViewFactory;
import com.pridatra.notification.model.AlarmInfo;
import com.pridatra.notification.model.MsgInfo;
import com.pridatra.notification.receivers.NotificationReceiver;
import com.pridatra.notification.utils.SharedPreferencesUtils;
import com.pridatra.notification.utils.Utils;

import java.util.UUID;

public class UnityNotificationFactory {
    /**
     * The builder and the channel created below both use this id, so the two must stay equal or
     * the notification targets a channel that was never created.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "PandaTile";
    public static final String NOTIFICATION_CHANNEL_NAME = "PandaTile";

    /**
     * The click target depends on the SDK: from Android 12 the PendingIntent opens the app's
     * launch activity, and UnityNotificationManager.handlerAppLaunch must then forward it to
     * NotificationReceiver; below 12 it is broadcast straight to NotificationReceiver. Both paths
     * carry the same extras, so the receiver sees the same data either way.
     */
    public static Notification buildNotification(Context context, AlarmInfo info, MsgInfo msgInfo, int scene) {
        Intent toActivityIntent;
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            toActivityIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            toActivityIntent.putExtra("EXTRA_ALARM_FROM_NOTIFICATION", true);
            // A fresh UUID per build lets handlerAppLaunch tell a new click from the same launch
            // intent delivered again, because it compares this value with the last one it
            // forwarded.
            toActivityIntent.putExtra("EXTRA_ALARM_UUID", UUID.randomUUID().toString());
        } else {
            toActivityIntent = new Intent(context, NotificationReceiver.class);
        }
        // handlerAppLaunch forwards only intents with exactly this action, so it must match the
        // string checked there.
        toActivityIntent.setAction("com.pridatra.unity.notification.ACTION_CLICK_NOTIFICATION");
        // The fixed 4097 travels only as an extra; the PendingIntent request code is
        // notificationCode below.
        toActivityIntent.putExtra("EXTRA_REQUEST_CODE", 4097);
        toActivityIntent.putExtra("EXTRA_ALARM_ID", info.id);
        toActivityIntent.putExtra("EXTRA_MESSAGE_ID", msgInfo.id);
        toActivityIntent.putExtra("EXTRA_ALARM_FROM", scene);
        // The per-alarm code comes from UnityNotificationCache, and sendNotification uses the same
        // value as the notify id. The click and full-screen PendingIntents and the posted
        // notification therefore all share one key per alarm id.
        int notificationCode = UnityNotificationCache.getInstance().getNotificationRequestCode(context, info.id);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_ONE_SHOT lets each PendingIntent fire only once, FLAG_UPDATE_CURRENT puts this
            // message's extras into one still pending for the same alarm, and FLAG_IMMUTABLE stops
            // the extras set above from being changed by whoever sends it.
            pendingIntent = PendingIntent.getActivity(context, notificationCode,
                    toActivityIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, notificationCode,
                    toActivityIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        String title = Utils.GetMsgTitle(context, msgInfo);
        String content = Utils.GetMsgContent(context, msgInfo);
        // A missing style reads as 0, which lands in the final else branch of getTextColor,
        // getBackground and getLargeIconId.
        int style = SharedPreferencesUtils.getInstance(context).get("sdk_notification_style", 0);
        int alarmId = info.id;
        // Alarm ids 4 and 5 reuse the images of ids 2 and 3. For example, id 5 with style 0 below
        // Android 12 becomes 3 and gets img_card3.
        if (alarmId == 4) {
            alarmId = 2;
        }

        if (alarmId == 5) {
            alarmId = 3;
        }

        // The builder chain is given the channel id, the title and content read above, a bitmap
        // decoded from getLargeIconId with the remapped id, and pendingIntent. Unlike the custom
        // views, this large-icon lookup skips formatAlarmId.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.notify_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), getLargeIconId(alarmId, style)))
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setColor(0xFF8F4A1B)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        // Alarms 4 and 5 always get a full-screen PendingIntent to NotificationActivity. Other
        // alarms get one only when overlay permission is missing, which is the same case in which
        // sendNotification cannot show OverlayPopupWindow.
        if (info.id == 4 || info.id == 5) {
            // full screen intent
            Intent fullIntent = new Intent(context, NotificationActivity.class);
            // The full-screen intent repeats the click extras but sets no action or UUID, so
            // handlerAppLaunch never matches it.
            fullIntent.putExtra("EXTRA_REQUEST_CODE", 4097);
            fullIntent.putExtra("EXTRA_ALARM_ID", info.id);
            fullIntent.putExtra("EXTRA_MESSAGE_ID", msgInfo.id);
            fullIntent.putExtra("EXTRA_ALARM_FROM", scene);

            PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(context, notificationCode, fullIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setFullScreenIntent(fullScreenPendingIntent, true);
        }else{
            // If overlay permission is granted, no full-screen intent is attached and the overlay
            // popup from sendNotification is expected to take its place.
            if (!Settings.canDrawOverlays(context)) {
                // full screen intent
                Intent fullIntent = new Intent(context, NotificationActivity.class);
                fullIntent.putExtra("EXTRA_REQUEST_CODE", 4097);
                fullIntent.putExtra("EXTRA_ALARM_ID", info.id);
                fullIntent.putExtra("EXTRA_MESSAGE_ID", msgInfo.id);
                fullIntent.putExtra("EXTRA_ALARM_FROM", scene);

                PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(context, notificationCode, fullIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setFullScreenIntent(fullScreenPendingIntent, true);
            }
        }

        // customize notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and above use the big layout with style-based text colors and background;
            // older versions use the plain layout with its own colors.
            builder.setCustomContentView(createCustomView12(context, info, msgInfo, style));
        } else {
            builder.setCustomContentView(createCustomView(context, info, msgInfo, style));
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is recreated on every build. Android keeps the sound and importance of a
        // channel id that already exists, so changing them here has no effect on devices where the
        // channel was created before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The sound URI points to a raw resource by its package name and numeric resource id.
            Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_notify);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(alarmSound,audioAttributes);
            manager.createNotificationChannel(channel);
        }

        return builder.build();
    }

    /**
     * Fills the plain layout used below Android 12. The icon id passes through the 4→2 and 5→3
     * remap and then through formatAlarmId, so the stored push stage can change which card image
     * is chosen.
     */
    private static RemoteViews createCustomView(Context context, AlarmInfo info, MsgInfo msgInfo, int style) {
        int alarmId = info.id;
        if (alarmId == 4) {
            alarmId = 2;
        }

        if (alarmId == 5) {
            alarmId = 3;
        }
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_notification);
        contentView.setTextViewText(R.id.tv_notification_title, Utils.GetMsgTitle(context, msgInfo));
        contentView.setTextViewText(R.id.tv_notification_message, Utils.GetMsgContent(context, msgInfo));
        contentView.setImageViewResource(R.id.iv_btn_icon, getButtonIconId(context, style));
        contentView.setImageViewResource(R.id.iv_notification_icon, getLargeIconId(formatAlarmId(context, alarmId), style));
        return contentView;
    }

    /**
     * Fills the big layout used from Android 12. On these versions getLargeIconId ignores the
     * alarm id, so the remap and formatAlarmId here have no effect on the chosen image.
     */
    private static RemoteViews createCustomView12(Context context, AlarmInfo info, MsgInfo msgInfo, int style) {
        int alarmId = info.id;
        if (alarmId == 4) {
            alarmId = 2;
        }

        if (alarmId == 5) {
            alarmId = 3;
        }
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_notification_big);
        contentView.setTextViewText(R.id.tv_notification_title, Utils.GetMsgTitle(context, msgInfo));
        contentView.setTextViewText(R.id.tv_notification_message, Utils.GetMsgContent(context, msgInfo));
        // Title and message always share one color, chosen by getTextColor from the same style.
        contentView.setTextColor(R.id.tv_notification_title, ContextCompat.getColor(context, getTextColor(style)));
        contentView.setTextColor(R.id.tv_notification_message, ContextCompat.getColor(context, getTextColor(style)));

        contentView.setImageViewResource(R.id.iv_btn_icon, getButtonIconId(context, style));
        contentView.setImageViewResource(R.id.iv_notification_icon, getLargeIconId(formatAlarmId(context, alarmId), style));
        // The background is applied by calling setBackgroundResource on ll_notification through
        // RemoteViews, because a RemoteViews can only invoke allowed setters by name.
        contentView.setInt(R.id.ll_notification, "setBackgroundResource", getBackground(style));
        return contentView;
    }


    /**
     * Reads the push stage, which defaults to 0 when unset, and passes it with the remapped id to
     * FullScreenViewFactory.getFullScreenId; the returned id is used only to pick an image.
     */
    private static int formatAlarmId(Context context, int alarmId) {
        int usPushStage = SharedPreferencesUtils.getInstance(context).get("sdk_notification_us_push_time", 0);
        return FullScreenViewFactory.getFullScreenId(alarmId, usPushStage);
    }

    /**
     * Styles 2, 3 and 4 each have their own color, and every other value, including the default 0
     * and style 1, gets the base color.
     */
    private static int getTextColor(int sendStyle){
        if (sendStyle == 2 ){
            return R.color.notify_big_text_color_1;
        } else if (sendStyle == 3) {
            return R.color.notify_big_text_color_2;
        }else  if (sendStyle == 4) {
            return R.color.notify_big_text_color_3;
        }else{
            return R.color.notify_big_text_color;
        }
    }

    /**
     * The style mapping matches getTextColor, so a given style always pairs its text color with
     * the matching background.
     */
    private static int getBackground(int sendStyle){
        if (sendStyle == 2 ){
            return R.drawable.bg1_1;
        } else if (sendStyle == 3) {
            return R.drawable.bg2_1;
        }else  if (sendStyle == 4) {
            return R.drawable.bg3_1;
        }else{
            return R.drawable.img_bg;
        }
    }

    /**
     * Style 3 always returns img_card2_1, whatever the SDK or id. For styles 2, 4 and all others,
     * Android 12 and above get one fixed image, while older versions pick by id 2, 3 or anything
     * else. For example, style 4 with id 3 below Android 12 gives img_card3_3, and style 0 with id
     * 7 gives img_card1.
     */
    private static int getLargeIconId(int alarmId, int sendStyle) {
        if (sendStyle == 2){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return R.drawable.img_card1_4;
            }else{
                switch (alarmId) {
                    case 2:
                        return R.drawable.img_card1_2;
                    case 3:
                        return R.drawable.img_card1_3;
                    default:
                        return R.drawable.img_card1_1;
                }
            }
        } else if (sendStyle == 3) {
            return R.drawable.img_card2_1;
        } else if (sendStyle == 4) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return R.drawable.img_card3_4;
            }else{
                switch (alarmId) {
                    case 2:
                        return R.drawable.img_card3_2;
                    case 3:
                        return R.drawable.img_card3_3;
                    default:
                        return R.drawable.img_card3_1;
                }
            }

        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return R.drawable.img_card4;
            }else{
                switch (alarmId) {
                    case 2:
                        return R.drawable.img_card2;
                    case 3:
                        return R.drawable.img_card3;
                    default:
                        return R.drawable.img_card1;
                }
            }
        }

    }

    private static int getButtonIconId(Context context, int sendStyle) {
        // The stored code must be exactly an AllLanguage constant name, because valueOf is
        // case-sensitive. When the key is missing, the English constant's name is the default.
        String language = SharedPreferencesUtils.getInstance(context).get("sdk_notification_language_code", AllLanguage.English.toString());

        AllLanguage tempLanguage = AllLanguage.English;
        try {
            tempLanguage = AllLanguage.valueOf(language);
        } catch (Exception ex) {
            // unknown language code, keep English
        }


        // From Android 12, styles above 1 use the new button and styles 0 and 1 use the old pink
        // one. Below 12 the green button is used for every style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (sendStyle > 1) {
                return getNewPlayButton(tempLanguage);
            } else {
                return getOldPlayButton(tempLanguage);
            }
        }

        switch (tempLanguage) {
            case English:
                return R.drawable.play_green_en;
            case Spanish:
                return R.drawable.play_green_es;
            case French:
                return R.drawable.play_green_fr;
            case Portuguese:
                return R.drawable.play_green_pt;
            case Indonesian:
                return R.drawable.play_green_id;
            case Vietnamese:
                return R.drawable.play_green_vi;
            case Malaysia:
                return R.drawable.play_green_ms;
            case Turkish:
                return R.drawable.play_green_tr;
            case Russian:
                return R.drawable.play_green_ru;
            case Thai:
                return R.drawable.play_green_th;
            case Ukrainian:
                return R.drawable.play_green_uk;
            case German:
                return R.drawable.play_green_de;
            case Italian:
                return R.drawable.play_green_it;
            case Japanese:
                return R.drawable.play_green_ja;
            case Korean:
                return R.drawable.play_green_ko;
        }

        // Reached only for AllLanguage constants not listed in the switch.
        return R.drawable.play_green_en;
    }

    private static int getOldPlayButton(AllLanguage language) {

        switch (language) {
            case English:
                return R.drawable.play_pink_en;
            case Spanish:
                return R.drawable.play_pink_es;
            case French:
                return R.drawable.play_pink_fr;
            case Portuguese:
                return R.drawable.play_pink_pt;
            case Indonesian:
                return R.drawable.play_pink_id;
            case Vietnamese:
                return R.drawable.play_pink_vi;
            case Malaysia:
                return R.drawable.play_pink_ms;
            case Turkish:
                return R.drawable.play_pink_tr;
            case Russian:
                return R.drawable.play_pink_ru;
            case Thai:
                return R.drawable.play_pink_th;
            case Ukrainian:
                return R.drawable.play_pink_uk;
            case German:
                return R.drawable.play_pink_de;
            case Italian:
                return R.drawable.play_pink_it;
            case Japanese:
                return R.drawable.play_pink_ja;
            case Korean:
                return R.drawable.play_pink_ko;
        }

        // Reached only for AllLanguage constants not listed in the switch.
        return R.drawable.play_pink_en;
    }

    private static int getNewPlayButton(AllLanguage language) {

        switch (language) {
            case English:
                return R.drawable.btn_play_en_2;
            case Spanish:
                return R.drawable.btn_play_es_2;
            case French:
                return R.drawable.btn_play_fr_2;
            case Portuguese:
                return R.drawable.btn_play_pt_2;
            case Indonesian:
                return R.drawable.btn_play_in_2;
            case Vietnamese:
                return R.drawable.btn_play_vi_2;
            case Malaysia:
                return R.drawable.btn_play_ms_2;
            case Turkish:
                return R.drawable.btn_play_tr_2;
            case Russian:
                return R.drawable.btn_play_ru_2;
            case Thai:
                return R.drawable.btn_play_th_2;
            case Ukrainian:
                return R.drawable.btn_play_uk_2;
            case German:
                return R.drawable.btn_play_de_2;
            case Italian:
                return R.drawable.btn_play_it_2;
            case Japanese:
                return R.drawable.btn_play_ja_2;
            case Korean:
                return R.drawable.btn_play_ko_2;
        }

        // Reached only for AllLanguage constants not listed in the switch.
        return R.drawable.btn_play_en_2;
    }

}
