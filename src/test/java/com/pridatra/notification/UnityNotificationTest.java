/*
 * Exercises UnityNotification's public calls under Robolectric and checks their effects where
 * Android or the plug-in leaves them. Settings are written to shared preferences under fixed keys,
 * and analytics events go to the "FirebaseEvent" log. The config is stored encrypted and parsed
 * back, and permission checks follow Robolectric's grants and overlay flag. Settings screens are
 * followed by a guide activity after a delay, and GuideActivity's title is chosen by guide_type.
 */
package com.pridatra.notification;

import static com.pridatra.notification.TestSupport.alarms;
import static com.pridatra.notification.TestSupport.app;
import static com.pridatra.notification.TestSupport.config;
import static com.pridatra.notification.TestSupport.events;
import static com.pridatra.notification.TestSupport.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.pridatra.notification.guide.GuideActivity;
import com.pridatra.notification.model.NotificationConfig;
import com.pridatra.notification.utils.AESEncrypt;
import com.pridatra.notification.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnityNotificationTest {
    private final UnityNotification notification = UnityNotification.getInstance();

    @Test
    public void initNotificationAndUpdatesStoreTheSettings() {
        // Taken before the calls so that the stored last-active time, a string of milliseconds,
        // can be checked to be no earlier than the start of the test.
        long before = System.currentTimeMillis();
        notification.initNotification(app(), "1700000000000", 3, false, "German");
        notification.updateNotificationStyle(app(), 2);
        notification.updateShowAll(app(), true);
        // The asserts below show the first argument stored as sdk_return_reward_test_group and the
        // second as sdk_active_return_reward.
        notification.updateActiveReturnRewardHour(app(), 3, 24);
        UnityNotification.updateHasPopup(app(), true);

        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance(app());
        assertEquals("1700000000000", preferences.get("sdk_app_install_time", ""));
        assertEquals(3, preferences.get("sdk_notification_skip_time", 0));
        // Here and at the other boolean reads, the default is the opposite of the expected value,
        // so each assert passes only if the key was really written.
        assertFalse(preferences.get("sdk_notification_enable", Boolean.TRUE));
        assertEquals("German", preferences.get("sdk_notification_language_code", ""));
        assertTrue(Long.parseLong(preferences.get("sdk_last_active_time", "0")) >= before);
        assertEquals(2, preferences.get("sdk_notification_style", 0));
        assertTrue(preferences.get("sdk_notification_show_all", Boolean.FALSE));
        assertEquals(24, preferences.get("sdk_active_return_reward", 0));
        assertEquals(3, preferences.get("sdk_return_reward_test_group", 0));
        assertTrue(preferences.get("sdk_notification_popup", Boolean.FALSE));
        // Exactly one Notification_Init event is expected, and its enable parameter matches the
        // false passed to initNotification.
        assertEquals(List.of(params("enable=false")), events("Notification_Init"));
        // With no Firebase token in the test, the call gives an empty string, not null.
        assertEquals("", UnityNotification.getFirebaseMessageToken(app()));
    }

    @Test
    public void configIsStoredEncryptedReadBackAndCleared() {
        notification.setNotificationConfig(app(), config());

        String stored = SharedPreferencesUtils.getInstance(app()).get(UnityNotificationCache.SDK_NOTIFICATION_CONFIG, "");
        // The stored text lacks the JSON key "notifications", so the config is not kept in plain
        // form. Decrypting it with the same key gives back the exact input.
        assertFalse(stored.contains("notifications"));
        assertEquals(config(), AESEncrypt.decrypt(stored, "YOUR_AES_KEY"));
        NotificationConfig config = UnityNotificationCache.getInstance().GetNotificationConfig(app());
        assertEquals(5, config.infos.size());
        assertEquals(19, config.infos.get(2).hour);
        assertEquals(15, config.infos.get(2).minute);
        assertFalse(config.infos.get(2).loop);
        assertTrue(config.infos.get(2).supportFullScreen);
        assertEquals("Evening_Send", config.infos.get(2).sendEvent);
        // A non-ASCII title checks that UTF-8 text survives encryption, storage and parsing.
        assertEquals("Mañana", config.messages.get(0).contents.get(1).title);
        assertEquals(4, config.messages.get(3).notification);
        assertEquals(44, config.fullscreen.get(2).id);

        // After cleaning, the config reads as null, and startNotification then schedules no alarm
        // rather than failing.
        notification.cleanNotifications(app());
        assertNull(UnityNotificationCache.getInstance().GetNotificationConfig(app()));
        notification.startNotification(app());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void permissionStateFollowsTheSystem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(UnityNotification.checkHasNotificationPermission(app()));
        assertFalse(UnityNotification.shouldShowRequestPermissionRationale(activity));
        // A permission that is not granted and has no rationale to show counts as permanently
        // denied. After the grant at the next step it no longer does.
        assertTrue(UnityNotification.isPermissionPermanentlyDenied(activity, Manifest.permission.POST_NOTIFICATIONS));

        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(UnityNotification.checkHasNotificationPermission(app()));
        assertFalse(UnityNotification.isPermissionPermanentlyDenied(activity, Manifest.permission.POST_NOTIFICATIONS));

        // Overlay permission follows Settings.canDrawOverlays, which ShadowSettings switches.
        assertFalse(UnityNotification.hasOverlayPermission(app()));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(UnityNotification.hasOverlayPermission(app()));
    }

    @Test
    public void settingsScreensOpenWithTheGuideAfterThem() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        UnityNotification.openSettings(game, true);
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app().getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // The guide does not start with the settings screen. It starts only once the main looper
        // has run 500 ms of delayed work. A guide_type of 1 marks the notification guide and 2 the
        // overlay one.
        assertNull(shadowOf(game).getNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent guide = shadowOf(game).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(1, guide.getIntExtra("guide_type", 0));

        UnityNotification.openOverlayPermissionSettings(game, true);
        Intent overlay = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The overlay screen is aimed at this package through a package: URI rather than an extra.
        assertEquals(Uri.parse("package:" + app().getPackageName()), overlay.getData());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, shadowOf(game).getNextStartedActivity().getIntExtra("guide_type", 0));

        // from the application context, as a plug-in often has no Activity at hand
        UnityNotification.openSettings(app(), false);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
        UnityNotification.openOverlayPermissionSettings(app(), false);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app()).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // With overlay permission already granted, the call starts nothing, not even the guide
        // after the delay.
        UnityNotification.openOverlayPermissionSettings(game, true);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void guideNamesWhatToSwitchOnAndClosesOnTap() {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class,
                new Intent(app(), GuideActivity.class).putExtra("guide_type", 2)).setup();
        GuideActivity guide = controller.get();
        TextView title = guide.findViewById(R.id.tv_allow_title);
        // A guide_type of 2 shows the overlay title, text_allow_pop_title.
        assertEquals(app().getString(R.string.text_allow_pop_title), title.getText().toString());
        // Some delayed step within 750 ms sets a background tint on fl_switch.
        ShadowLooper.idleMainLooper(750, TimeUnit.MILLISECONDS);
        assertTrue(guide.findViewById(R.id.fl_switch).getBackgroundTintList() != null);

        // A click on fl_guide finishes the guide.
        guide.findViewById(R.id.fl_guide).performClick();
        assertTrue(guide.isFinishing());

        // Without a guide_type extra, the title is text_allow_title.
        GuideActivity other = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(app().getString(R.string.text_allow_title),
                ((TextView) other.findViewById(R.id.tv_allow_title)).getText().toString());
    }
}
