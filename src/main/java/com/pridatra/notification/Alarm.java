/*
 * Registers one AlarmManager alarm for a config entry, at its hour:minute today if that is still
 * ahead, else tomorrow. The alarm broadcasts ACTION_ALARM_RECEIVER to NotificationReceiver with
 * the same extras as an FCM push, from 1. Each alarm id has its own PendingIntent, so setting an
 * id again moves that alarm and leaves the others. The alarm fires once; NotificationReceiver
 * sets a loop entry again when it fires, so it comes back each day.
 */
package com.pridatra.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pridatra.notification.model.AlarmInfo;
import com.pridatra.notification.receivers.NotificationReceiver;

import java.util.Calendar;

public class Alarm {
    public static void setAlarm(Context context, AlarmInfo info) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, info.hour);
        calendar.set(Calendar.MINUTE, info.minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(NotificationReceiver.ACTION_ALARM_RECEIVER);
        intent.putExtra("EXTRA_REQUEST_CODE", 4097);
        intent.putExtra("EXTRA_ALARM_ID", info.id);
        intent.putExtra("EXTRA_ALARM_FROM", 1);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, info.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Exact alarms need the user's consent from Android 12; without it the alarm may come a
        // little late.
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !manager.canScheduleExactAlarms()) {
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }
}
