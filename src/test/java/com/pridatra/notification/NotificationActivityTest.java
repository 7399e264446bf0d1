package com.pridatra.notification;

import static com.pridatra.notification.TestSupport.app;
import static com.pridatra.notification.TestSupport.events;
import static com.pridatra.notification.TestSupport.idle;
import static com.pridatra.notification.TestSupport.params;
import static com.pridatra.notification.TestSupport.setUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private static NotificationActivity open(int alarmId) {
        Intent intent = new Intent(app(), NotificationActivity.class)
                .putExtra("EXTRA_ALARM_ID", alarmId)
                .putExtra("EXTRA_ALARM_FROM", 1);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static int imageOf(NotificationActivity activity, int viewId) {
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fullScreenShowsTheMessageAndATapOpensTheGame() {
        setUp("Spanish");
        NotificationActivity activity = open(1);
        assertEquals("Reclama tu regalo", ((TextView) activity.findViewById(R.id.tv_notification_message)).getText().toString());
        assertEquals(List.of(params("alarm_id=1", "msg_id=12", "from=local", "period=morning")), events("FullScreen_Push_Show"));

        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.fl_content).performClick();
        idle();
        assertEquals(List.of(params("alarm_id=1", "msg_id=12", "from=local", "period=morning")), events("FullScreen_Push_Click"));
        assertEquals(List.of(params("alarm_id=1", "msg_id=12", "from=local")), events("Morning_Click"));
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeOrAMissingMessageClosesWithoutAClick() {
        setUp("English");
        NotificationActivity activity = open(3);
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());

        assertTrue(open(2).isFinishing());
        assertEquals(1, events("FullScreen_Push_Show").size());
        assertTrue(events("FullScreen_Push_Click").isEmpty());
    }

    @Test
    public void eachStyleAndTheReturnAlarmGetTheirScreen() {
        setUp("Spanish");
        int[][] screens = {
                {0, 1, R.drawable.img_box, R.drawable.btn_claim_es},
                {2, 1, R.drawable.img_card1_6, R.drawable.btn_claim_pink_es},
                {3, 1, R.drawable.img_box, R.drawable.btn_claim_es_2},
                {4, 1, R.drawable.img_card3_5, R.drawable.btn_claim_es_2},
                {4, 3, R.drawable.img_magicwand, R.drawable.btn_free_es_2},
                {2, 4, R.drawable.img_gift, R.drawable.btn_claim_es_2},
        };
        for (int[] screen : screens) {
            UnityNotification.getInstance().updateNotificationStyle(app(), screen[0]);
            NotificationActivity activity = open(screen[1]);
            assertEquals(screen[2], imageOf(activity, R.id.iv_notify_icon));
            assertEquals(screen[3], imageOf(activity, R.id.iv_btn_icon));
        }
    }

    @Test
    public void eachUsedResourceHasTheIdOfRJavaAndTheViewsInflate() throws Exception {
        int found = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() != int.class) {
                    continue;
                }
                try {
                    assertEquals(field.getName(), app().getResources().getResourceEntryName(field.getInt(null)));
                    found++;
                } catch (android.content.res.Resources.NotFoundException unused) {
                    // R.java names some resources that no code uses
                }
            }
        }
        assertEquals(233, found);

        LayoutInflater inflater = LayoutInflater.from(app());
        int[][] layouts = {
                {R.layout.view_notification, R.id.tv_notification_title, R.id.tv_notification_message, R.id.iv_btn_icon, R.id.iv_notification_icon},
                {R.layout.view_notification_big, R.id.ll_notification, R.id.tv_notification_title, R.id.iv_btn_icon, R.id.iv_notification_icon},
                {R.layout.overlay_window, R.id.iv_btn, R.id.tv_btn_text, R.id.iv_light_icon, R.id.iv_close},
        };
        for (int[] layout : layouts) {
            View view = inflater.inflate(layout[0], null);
            for (int i = 1; i < layout.length; i++) {
                assertNotNull(view.findViewById(layout[i]));
            }
        }
    }
}
