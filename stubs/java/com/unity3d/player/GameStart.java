/*
 * Starts the game's stand-in under Robolectric, the plug-in's Android host here, not part of the
 * plug-in: Android opens the launch activity, the clock is moved on to the first alarm, the alarm
 * fires, and what was scheduled, posted and logged is printed. Run: mvn -q test -Dtest=GameStart
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(UnityPlayerActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            System.out.println("scheduled: alarm "
                    + shadowOf(alarm.operation).getSavedIntent().getIntExtra("EXTRA_ALARM_ID", -1)
                    + " at " + new Date(alarm.triggerAtTime));
        }

        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        ShadowSystemClock.advanceBy(Duration.ofMillis(first.triggerAtTime - System.currentTimeMillis()));
        alarms.fireAlarm(first);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
            System.out.println("posted: notify id " + posted.getId()
                    + ", title \"" + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
                    + "\", text \"" + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        }
        for (ShadowLog.LogItem event : ShadowLog.getLogsForTag("FirebaseEvent")) {
            System.out.println("event: " + event.msg);
        }
    }
}
