/*
 * Stand-in for the Unity game that loads the plug-in, not part of the plug-in: its launch activity
 * does what the game's script does. It sets the plug-in up, stores a small config of its own and
 * starts the alarms, and hands each launch intent on to logAppLaunch, as the game must from
 * Android 12 for notification clicks.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pridatra.notification.UnityNotification;

public class UnityPlayerActivity extends Activity {
    public static final String LANGUAGE = "Spanish";

    public static final String CONFIG = "{"
            + "\"notifications\":["
            + "{\"id\":1,\"hour\":9,\"minute\":0,\"clickEvent\":\"Morning_Push_Click\",\"sendEvent\":\"Morning_Push_Send\",\"loop\":true,\"supportFullScreen\":true},"
            + "{\"id\":2,\"hour\":12,\"minute\":30,\"clickEvent\":\"Noon_Push_Click\",\"sendEvent\":\"Noon_Push_Send\",\"loop\":true,\"supportFullScreen\":false},"
            + "{\"id\":3,\"hour\":19,\"minute\":0,\"clickEvent\":\"Evening_Push_Click\",\"sendEvent\":\"Evening_Push_Send\",\"loop\":false,\"supportFullScreen\":true}],"
            + "\"messages\":["
            + "{\"id\":11,\"notification\":1,\"contents\":["
            + "{\"language\":\"English\",\"title\":\"Good morning\",\"message\":\"Your daily gift is waiting\"},"
            + "{\"language\":\"Spanish\",\"title\":\"Buenos días\",\"message\":\"Tu regalo diario te espera\"}]},"
            + "{\"id\":21,\"notification\":2,\"contents\":["
            + "{\"language\":\"English\",\"title\":\"Lunch break\",\"message\":\"A new level is ready\"},"
            + "{\"language\":\"Spanish\",\"title\":\"Hora de comer\",\"message\":\"Un nivel nuevo te espera\"}]},"
            + "{\"id\":31,\"notification\":3,\"contents\":["
            + "{\"language\":\"English\",\"title\":\"Good evening\",\"message\":\"Free boosters today\"},"
            + "{\"language\":\"Spanish\",\"title\":\"Buenas noches\",\"message\":\"Potenciadores gratis hoy\"}]}],"
            + "\"fullscreen\":["
            + "{\"id\":12,\"notification\":1,\"contents\":["
            + "{\"language\":\"English\",\"title\":\"Gift\",\"message\":\"Claim your morning gift\"},"
            + "{\"language\":\"Spanish\",\"title\":\"Regalo\",\"message\":\"Reclama tu regalo\"}]},"
            + "{\"id\":32,\"notification\":3,\"contents\":["
            + "{\"language\":\"English\",\"title\":\"Boosters\",\"message\":\"Free boosters inside\"},"
            + "{\"language\":\"Spanish\",\"title\":\"Potenciadores\",\"message\":\"Potenciadores gratis\"}]}]"
            + "}";

    /**
     * Unity's UnityPlayerActivity creates a UnityPlayer here and sets it as the content view. This
     * stub starts no player and calls the plug-in instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityNotification notification = UnityNotification.getInstance();
        notification.initNotification(this, String.valueOf(System.currentTimeMillis()), 0, true, LANGUAGE);
        notification.setNotificationConfig(this, CONFIG);
        notification.startNotification(this);
        notification.logAppLaunch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Unity's version hands the new intent to its UnityPlayer. This stub hands it to
        // logAppLaunch instead.
        UnityNotification.getInstance().logAppLaunch(this);
    }
}
