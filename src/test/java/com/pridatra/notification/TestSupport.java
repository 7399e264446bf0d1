package com.pridatra.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Shared steps of the tests: the game's calls, firing alarms, and what was posted and logged. */
final class TestSupport {
    private TestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The game's set-up: initNotification in the given language, then the config of config.json. */
    static void setUp(String language) {
        UnityNotification.getInstance().initNotification(app(), "1700000000000", 0, true, language);
        UnityNotification.getInstance().setNotificationConfig(app(), config());
    }

    static String config() {
        try (InputStream in = TestSupport.class.getResourceAsStream("/config.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parameters ("key=value") of each logged analytics event of this name, in order. */
    static List<Set<String>> events(String name) {
        return ShadowLog.getLogsForTag("FirebaseEvent").stream()
                .filter(log -> log.msg.startsWith(name + " {"))
                .map(log -> params(log.msg.substring(name.length() + 2, log.msg.length() - 1).split(", ")))
                .collect(Collectors.toList());
    }

    static Set<String> params(String... keyValues) {
        return Set.of(keyValues);
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** The scheduled alarm of this alarm id, or null. */
    static ShadowAlarmManager.ScheduledAlarm alarm(int alarmId) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("EXTRA_ALARM_ID", -1) == alarmId) {
                return alarm;
            }
        }
        return null;
    }

    /** Android's alarm of this id goes off. */
    static void fire(int alarmId) {
        alarms().fireAlarm(alarm(alarmId));
        idle();
    }

    static StatusBarNotification[] posted() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
    }

    static String title(StatusBarNotification posted) {
        return String.valueOf(posted.getNotification().extras.getCharSequence("android.title"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
