/*
 * Chooses and applies a full-screen notification style. The alarm id and US push stage are first
 * reduced to a screen id, where 4 means the return screen. Otherwise the notification style picks
 * one of four styles. The chosen view then styles the layout for that id and the stored language.
 */
package com.pridatra.notification.full;

import android.content.Context;
import android.view.View;

import com.pridatra.notification.enums.AllLanguage;
import com.pridatra.notification.utils.SharedPreferencesUtils;

public class FullScreenViewFactory {
    /**
     * Always returns true. Styles other than 2, 3 or 4 fall back to NormalFullScreen, and the
     * style is ignored whenever the screen id is 4.
     */
    public static boolean formatFullScreenView(Context context, View view, int alarmId, int style, int usPushStage) {
        int fullScreenId = getFullScreenId(alarmId, usPushStage);
        BaseFullScreenView baseFullScreenView;

        if (fullScreenId == 4) {
            baseFullScreenView = new ReturnFullScreen(context, view);
        } else {
            if (style == 2) {
                baseFullScreenView = new TestFullScreen1(context, view);
            } else if (style == 3) {
                baseFullScreenView = new TestFullScreen2(context, view);
            } else if (style == 4) {
                baseFullScreenView = new TestFullScreen3(context, view);
            } else {
                baseFullScreenView = new NormalFullScreen(context, view);
            }
        }

        baseFullScreenView.InitView(fullScreenId, getLanguage(context));

        return true;
    }

    /**
     * Alarm ids 4 and 5 always map to screen 4. At stage 0 or 1 the id passes through unchanged,
     * so id 6 at stage 1 yields 6, which no InitView branch handles. At stage 2, id 6 or 7 yields
     * 3; at stage 3, id 8 yields 1 and id 9 yields 3.
     */
    public static int getFullScreenId(int alarmId, int usPushStage) {
        if (!(alarmId == 4 || alarmId == 5)) {
            if (usPushStage <= 1) {
                return alarmId;
            } else if (usPushStage == 2) {
                if (alarmId == 1) {
                    return 1;
                } else if (alarmId == 2) {
                    return 2;
                } else if (alarmId == 6) {
                    return 3;
                } else if (alarmId == 7) {
                    return 3;
                }
            } else if (usPushStage == 3) {
                if (alarmId == 8) {
                    return 1;
                } else if (alarmId == 9) {
                    return 3;
                } else if (alarmId == 2) {
                    return 2;
                } else if (alarmId == 10) {
                    return 1;
                } else if (alarmId == 7) {
                    return 3;
                }
            }
            // Any id not listed for stages 2 or 3, and every id at a stage above 3, yields
            // screen 1.
            return 1;
        }
        return 4;
    }

    private static AllLanguage getLanguage(Context context) {
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(context);

        // The default is English's string form; a stored code matching no constant makes valueOf
        // throw, and the catch returns English.
        String language = sharedPreferencesUtils.get("sdk_notification_language_code", AllLanguage.English.toString());
        try {
            return AllLanguage.valueOf(language);
        } catch (Exception e) {
            return AllLanguage.English;
        }
    }
}
