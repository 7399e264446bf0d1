package com.pridatra.notification;

import static com.pridatra.notification.TestSupport.app;
import static com.pridatra.notification.TestSupport.events;
import static com.pridatra.notification.TestSupport.fire;
import static com.pridatra.notification.TestSupport.idle;
import static com.pridatra.notification.TestSupport.params;
import static com.pridatra.notification.TestSupport.posted;
import static com.pridatra.notification.TestSupport.setUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverlayPopupWindowTest {

    @Before
    public void askForThePopup() {
        setUp("Spanish");
        UnityNotification.updateHasPopup(app(), true);
        UnityNotification.getInstance().startNotification(app());
    }

    private static List<View> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    private static void lockScreen() {
        shadowOf((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
    }

    @Test
    public void popupShowsOverTheLockScreenAndATapOpensTheGame() {
        lockScreen();
        ShadowSettings.setCanDrawOverlays(true);
        fire(1);

        assertEquals(1, posted().length);
        View popup = overlays().get(0);
        assertEquals("Reclama tu regalo", ((TextView) popup.findViewById(R.id.tv_notification_message)).getText().toString());
        assertEquals("Reclamar Ahora", ((TextView) popup.findViewById(R.id.tv_btn_text)).getText().toString());
        assertEquals(List.of(params("alarm_id=1", "msg_id=12", "from=local", "period=morning")), events("User_Popup_Show_Suc"));

        popup.performClick();
        idle();
        assertEquals(List.of(params("alarm_id=1", "msg_id=12", "from=local", "period=morning")), events("User_Popup_Click"));
        assertEquals(1, events("Morning_Click").size());
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(overlays().isEmpty());

        fire(3);
        overlays().get(0).findViewById(R.id.iv_close).performClick();
        assertTrue(overlays().isEmpty());
        assertEquals(1, events("User_Popup_Click").size());
    }

    @Test
    public void popupFailsWithItsReason() {
        fire(1);
        assertEquals(List.of(params("from=local", "reason=screen not locked")), events("User_Popup_Show_Fail"));

        lockScreen();
        fire(3);
        assertEquals(params("from=local", "reason=no overlay permission"), events("User_Popup_Show_Fail").get(1));

        // alarm 2 does not support the full screen
        ShadowSettings.setCanDrawOverlays(true);
        fire(2);
        assertEquals(2, events("User_Popup_Show_Fail").size());
        assertTrue(overlays().isEmpty());
        assertEquals(1, posted().length);
    }
}
