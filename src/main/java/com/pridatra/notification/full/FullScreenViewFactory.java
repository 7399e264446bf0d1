/*
 * Chooses and applies a full-screen notification style. The wheel index and count are first
 * reduced to a screen id, where 4 means the return screen. Otherwise the color id picks one of
 * four styles. The chosen view then styles the layout for that id and the stored language.
 */
package com.pridatra.notification.full;

import android.content.Context;
import android.view.View;

import com.pridatra.notification.enums.AllLanguage;
import com.pridatra.notification.utils.SharedPreferencesUtils;

public class FullScreenViewFactory {
    /**
     * Always returns true. colorId values other than 2, 3 or 4 fall back to NormalFullScreen, and
     * colorId is ignored whenever the screen id is 4.
     */
    public static boolean formatFullScreenView(Context context, View view, int wheelIndex, int colorId, int wheelCount) {
        int fullScreenId = getFullScreenId(wheelIndex, wheelCount);
        BaseFullScreenView baseFullScreenView;

        if (fullScreenId == 4) {
            baseFullScreenView = new ReturnFullScreen(context, view);
        } else {
            if (colorId == 2) {
                baseFullScreenView = new TestFullScreen1(context, view);
            } else if (colorId == 3) {
                baseFullScreenView = new TestFullScreen2(context, view);
            } else if (colorId == 4) {
                baseFullScreenView = new TestFullScreen3(context, view);
            } else {
                baseFullScreenView = new NormalFullScreen(context, view);
            }
        }

        baseFullScreenView.InitView(fullScreenId, getLanguage(context));

        return true;
    }

    /**
     * Indexes 4 and 5 always map to screen 4. With count 0 or 1 the index passes through
     * unchanged, so index 6 with count 1 yields 6, which no InitView branch handles. With count 2,
     * index 6 or 7 yields 3; with count 3, index 8 yields 1 and index 9 yields 3.
     */
    public static int getFullScreenId(int wheelIndex, int wheelCount) {
        if (!(wheelIndex == 4 || wheelIndex == 5)) {
            if (wheelCount <= 1) {
                return wheelIndex;
            } else if (wheelCount == 2) {
                if (wheelIndex == 1) {
                    return 1;
                } else if (wheelIndex == 2) {
                    return 2;
                } else if (wheelIndex == 6) {
                    return 3;
                } else if (wheelIndex == 7) {
                    return 3;
                }
            } else if (wheelCount == 3) {
                if (wheelIndex == 8) {
                    return 1;
                } else if (wheelIndex == 9) {
                    return 3;
                } else if (wheelIndex == 2) {
                    return 2;
                } else if (wheelIndex == 10) {
                    return 1;
                } else if (wheelIndex == 7) {
                    return 3;
                }
            }
            // Any index not listed for counts 2 or 3, and every index when the count exceeds 3,
            // yields screen 1.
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
