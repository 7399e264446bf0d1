/*
 * Checks the per-day bookkeeping of UnityNotificationCache: which alarms may still be pushed after
 * a skip or an FCM push, how return-reward messages rotate, and that request codes stay with their
 * alarm ids. The first two tests run TestSupport.setUp, which stores config.json, before reading
 * alarms or messages. All state read back sits in shared preferences.
 */
package com.pridatra.notification;

import static com.pridatra.notification.TestSupport.app;
import static com.pridatra.notification.TestSupport.setUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.notification.model.AlarmInfo;
import com.pridatra.notification.utils.AESEncrypt;
import com.pridatra.notification.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityNotificationCacheTest {
    private final UnityNotificationCache cache = UnityNotificationCache.getInstance();

    @Test
    public void skippedAndPushedAlarmsAreHeldForTodayOnly() {
        setUp("English");
        AlarmInfo morning = cache.getAlarmInfo(app(), 1);
        AlarmInfo noon = cache.getAlarmInfo(app(), 2);

        // Skipping alarm 1 blocks only alarm 1. Noon stays pushable until addFcmAlarm marks it as
        // pushed.
        UnityNotification.getInstance().skipNotification(app(), 1);
        assertFalse(cache.checkCanPushAlarm(app(), morning));
        assertTrue(cache.checkCanPushAlarm(app(), noon));
        cache.addFcmAlarm(app(), 2);
        assertFalse(cache.checkCanPushAlarm(app(), noon));

        // the lists were written yesterday
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance(app());
        // Writing an encrypted earlier day as the date of both lists makes both alarms pushable
        // again, so entries count only on the day stored with them.
        String yesterday = AESEncrypt.encrypt("20000101", "YOUR_AES_KEY");
        preferences.save(UnityNotificationCache.SDK_SKIP_TODAY_NOTIFICATION_DATE, yesterday);
        preferences.save(UnityNotificationCache.SDK_TODAY_FCM_PUSH_NOTIFICATION_DATE, yesterday);
        assertTrue(cache.checkCanPushAlarm(app(), morning));
        assertTrue(cache.checkCanPushAlarm(app(), noon));

        // After the day changes, a new skip holds alarm 2 only, and the old skip of alarm 1 does
        // not come back.
        cache.addSkipAlarm(app(), 2);
        assertTrue(cache.checkCanPushAlarm(app(), morning));
        assertFalse(cache.checkCanPushAlarm(app(), noon));
    }

    @Test
    public void returnRewardMessagesRotateWithoutRepeats() {
        setUp("English");
        // Three calls give three different ids. The fourth repeats 41 only after all three were
        // used.
        int[] expected = {41, 43, 42, 41};
        for (int id : expected) {
            assertEquals(id, cache.getReturnRewardMsgInfo(app()).id);
        }
    }

    @Test
    public void eachAlarmKeepsItsRequestCode() {
        // Asking for alarm 7 a second time returns its first code, 8193, not a new one.
        assertEquals(8193, cache.getNotificationRequestCode(app(), 7));
        assertEquals(8194, cache.getNotificationRequestCode(app(), 9));
        assertEquals(8193, cache.getNotificationRequestCode(app(), 7));
    }
}
