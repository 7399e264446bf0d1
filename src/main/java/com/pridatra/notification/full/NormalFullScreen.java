/*
 * Default style: applies the standard title and message colors, the plain close icon and the
 * img_bg2 background, then per screen id picks the icon, light visibility and older button assets
 * from FullScreenButton.
 */
package com.pridatra.notification.full;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pridatra.notification.R;
import com.pridatra.notification.enums.AllLanguage;

public class NormalFullScreen extends BaseFullScreenView {
    public NormalFullScreen(Context context, View view) {
        super(context, view);
    }

    @Override
    public void InitView(int fullScreenId, AllLanguage allLanguage) {
        mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.notify_title_color));
        mMessage.setTextColor(ContextCompat.getColor(mContext, R.color.notify_message_color));
        mClose.setImageResource(R.drawable.ic_close);
        mBackground.setBackgroundResource(R.drawable.img_bg2);
        // Only ids 1 to 3 are handled; for any other id only the shared styling above is applied,
        // and the icon, light and button keep their layout values. Id 1 shows the light behind a
        // box image with the older claim button.
        if (fullScreenId == 1) {
            mLight.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.img_box);
            mBtnIcon.setImageResource(FullScreenButton.getClaimPinkOldIconId(allLanguage));
        } else if (fullScreenId == 2) {
            mLight.setVisibility(View.GONE);
            mIcon.setImageResource(R.drawable.img_card5);
            mBtnIcon.setImageResource(FullScreenButton.getPlayOldIconId(allLanguage));
        } else if (fullScreenId == 3) {
            mLight.setVisibility(View.GONE);
            mIcon.setImageResource(R.drawable.img_magicwand);
            mBtnIcon.setImageResource(FullScreenButton.getFreeOldIconId(allLanguage));
        }
    }
}
