package com.pridatra.notification;

import static com.pridatra.notification.TestSupport.alarm;
import static com.pridatra.notification.TestSupport.alarms;
import static com.pridatra.notification.TestSupport.app;
import static com.pridatra.notification.TestSupport.events;
import static com.pridatra.notification.TestSupport.fire;
import static com.pridatra.notification.TestSupport.idle;
import static com.pridatra.notification.TestSupport.params;
import static com.pridatra.notification.TestSupport.posted;
import static com.pridatra.notification.TestSupport.setUp;
import static com.pridatra.notification.TestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;
import com.pridatra.notification.fcm.MessageService;
import com.pridatra.notification.utils.SharedPreferencesUtils;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final UnityNotification notification = UnityNotification.getInstance();

    @Test
    public void startNotificationSetsOneAlarmPerEntryAtItsTime() {
        setUp("English");
        long now = System.currentTimeMillis();
        notification.startNotification(app());

        assertEquals(5, alarms().getScheduledAlarms().size());
        int[][] times = {{1, 9, 0}, {2, 12, 30}, {3, 19, 15}, {4, 12, 0}, {5, 18, 0}};
        for (int[] time : times) {
            ShadowAlarmManager.ScheduledAlarm alarm = alarm(time[0]);
            assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + DAY);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(time[1], at.get(Calendar.HOUR_OF_DAY));
            assertEquals(time[2], at.get(Calendar.MINUTE));
            assertEquals(0, at.get(Calendar.SECOND));
        }
    }

    @Test
    public void firedAlarmPostsItsMessageAndOnlyLoopsComeBack() {
        setUp("Spanish");
        notification.startNotification(app());

        fire(1);
        StatusBarNotification[] posted = posted();
        assertEquals(1, posted.length);
        assertEquals("Mañana", title(posted[0]));
        assertEquals("Tu regalo te espera", posted[0].getNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(UnityNotificationCache.getInstance().getNotificationRequestCode(app(), 1), posted[0].getId());
        assertEquals(R.layout.view_notification_big, posted[0].getNotification().contentView.getLayoutId());
        assertNotNull(posted[0].getNotification().fullScreenIntent);
        assertEquals(List.of(params("from=local", "alarm_id=1", "msg_id=11")), events("Morning_Send"));
        assertNotNull(alarm(1));

        // no Spanish text: English, else the first; the older notification is cleared
        fire(3);
        assertEquals(1, posted().length);
        assertEquals("Soir", title(posted()[0]));
        assertNull(alarm(3));

        notification.updateShowAll(app(), true);
        fire(2);
        assertEquals(2, posted().length);
        assertTrue(title(posted()[0]).equals("Noon") || title(posted()[1]).equals("Noon"));
    }

    @Test
    public void disabledOrSkippedAlarmPostsNothing() {
        setUp("English");
        notification.startNotification(app());
        notification.updateEnable(app(), false);
        fire(1);
        assertEquals(0, posted().length);
        assertNotNull(alarm(1));

        notification.updateEnable(app(), true);
        notification.skipNotification(app(), 2);
        fire(2);
        assertEquals(0, posted().length);
        fire(1);
        assertEquals(1, posted().length);
    }

    @Test
    public void returnRewardMessagesGoToAbsentPlayersOfTheirGroup() throws Exception {
        setUp("English");
        notification.startNotification(app());
        fire(1);
        SharedPreferencesUtils.getInstance(app()).save("sdk_last_active_time",
                String.valueOf(System.currentTimeMillis() - 30 * 60 * 60 * 1000L));

        notification.updateActiveReturnRewardHour(app(), 2, 24);
        fire(1);
        assertEquals("Come back 1", title(posted()[0]));
        // its click and full screen name this message, not the one posted for alarm 1 before it and left unclicked
        assertEquals(41, shadowOf(posted()[0].getNotification().fullScreenIntent).getSavedIntent().getIntExtra("EXTRA_MESSAGE_ID", 0));
        posted()[0].getNotification().contentIntent.send();
        assertEquals(41, shadowOf(app()).getNextStartedActivity().getIntExtra("EXTRA_MESSAGE_ID", 0));
        assertEquals(List.of(params("msg_id=41", "from=local", "time=morning")), events("ReturnRewards_Push_Show"));
        fire(4);
        assertTrue(events("Return12_Send").isEmpty());

        notification.updateActiveReturnRewardHour(app(), 3, 24);
        fire(4);
        assertEquals("Come back 3", title(posted()[0]));
        assertEquals(List.of(params("msg_id=43", "from=local", "time=12")), events("Return_Extra_Push_Show"));
        fire(2);
        assertEquals("Noon", title(posted()[0]));

        notification.updateActiveTime(app());
        fire(5);
        assertTrue(events("Return18_Send").isEmpty());
    }

    @Test
    public void fcmPushIsShownOnceThatDayAndKeepsTheToken() {
        setUp("English");
        notification.startNotification(app());
        MessageService service = Robolectric.buildService(MessageService.class).create().get();

        service.onMessageReceived(push("2"));
        idle();
        assertEquals("Noon", title(posted()[0]));
        assertEquals(1, events("User_FCM_Arrive").size());
        assertTrue(events("User_FCM_Arrive").get(0).contains("num=2"));
        assertEquals(1, events("User_FCM_Push").size());
        assertEquals(List.of(params("from=fcm", "alarm_id=2", "msg_id=21")), events("Noon_Send"));

        fire(2);
        assertEquals(1, events("Noon_Send").size());

        service.onNewToken("token-1");
        assertEquals("token-1", UnityNotification.getFirebaseMessageToken(app()));
    }

    @Test
    public void fcmPushWhileDisabledIsOnlyCounted() {
        setUp("English");
        notification.updateEnable(app(), false);
        MessageService service = Robolectric.buildService(MessageService.class).create().get();

        service.onMessageReceived(push("1"));
        idle();
        assertEquals(1, events("User_FCM_Arrive").size());
        assertEquals(0, posted().length);
    }

    @Test
    public void notificationClickReachesTheGameAndLogsOnce() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup();
        fire(1);

        posted()[0].getNotification().contentIntent.send();
        idle();
        Intent click = shadowOf(app()).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), click.getComponent().getClassName());
        game.newIntent(click);
        idle();
        assertEquals(List.of(params("from=local", "alarm_id=1", "msg_id=11")), events("Morning_Push_Click"));
        assertNull(shadowOf(app()).getNextStartedActivity());

        // the same launch intent again, as after a configuration change
        game.get().setIntent(new Intent(click));
        notification.logAppLaunch(game.get());
        idle();
        assertEquals(1, events("Morning_Push_Click").size());
    }

    private static RemoteMessage push(String messageId) {
        Bundle data = new Bundle();
        data.putString(MessageService.KEY_ACTION, MessageService.ACTION_FCM_MESSAGE);
        data.putString(MessageService.KEY_MESSAGE_ID, messageId);
        return new RemoteMessage(data);
    }
}
