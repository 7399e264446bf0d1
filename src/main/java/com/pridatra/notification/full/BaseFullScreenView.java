/*
 * Shared base for full-screen notification layouts: the constructor looks up the common image and
 * text views in an inflated view, and each subclass's InitView styles them for the screen id and
 * language chosen by FullScreenViewFactory.
 */
package com.pridatra.notification.full;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatra.notification.R;
import com.pridatra.notification.enums.AllLanguage;

public abstract class BaseFullScreenView {
    protected Context mContext;
    protected ImageView mIcon, mClose, mLight, mBackground, mBtnIcon;
    protected TextView mMessage, mTitle;

    /**
     * All seven ids must exist in the passed layout; otherwise findViewById yields null and the
     * later InitView calls fail.
     */
    public BaseFullScreenView(Context context, View view) {
        this.mContext = context;
        mBackground = view.findViewById(R.id.iv_background);
        mBtnIcon = view.findViewById(R.id.iv_btn_icon);
        mLight = view.findViewById(R.id.iv_light_icon);
        mIcon = view.findViewById(R.id.iv_notify_icon);
        mClose = view.findViewById(R.id.iv_close);
        mMessage = view.findViewById(R.id.tv_notification_message);
        mTitle = view.findViewById(R.id.tv_notification_title);
    }

    public abstract void InitView(int fullScreenId, AllLanguage allLanguage);
}
