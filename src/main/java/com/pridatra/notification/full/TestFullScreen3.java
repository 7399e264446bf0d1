/*
 * Used for notification style 4: shares the _1 text colors with TestFullScreen1 but uses the
 * bg3 backgrounds and the green claim button on screen id 1.
 */
package com.pridatra.notification.full;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pridatra.notification.R;
import com.pridatra.notification.enums.AllLanguage;

public class TestFullScreen3 extends BaseFullScreenView {
    public TestFullScreen3(Context context, View view) {
        super(context, view);
    }

    @Override
    public void InitView(int fullScreenId, AllLanguage allLanguage) {
        mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.notify_title_color_1));
        mMessage.setTextColor(ContextCompat.getColor(mContext, R.color.notify_message_color_1));
        mClose.setImageResource(R.drawable.ic_close_2);
        // Tint and background suffixes run opposite to the screen id: id 1 takes
        // notify_close_color4_3 and bg3_4, while id 3 takes notify_close_color4_1 and bg3_2. Any
        // other id leaves those views at their layout values.
        if (fullScreenId == 1) {
            mLight.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.img_card3_5);
            mBtnIcon.setImageResource(FullScreenButton.getClaimGreenNewIconId(allLanguage));
            mClose.setImageTintList(ContextCompat.getColorStateList(mContext, R.color.notify_close_color4_3));
            mBackground.setBackgroundResource(R.drawable.bg3_4);
        } else if (fullScreenId == 2) {
            mLight.setVisibility(View.GONE);
            mIcon.setImageResource(R.drawable.img_card3_4);
            mBtnIcon.setImageResource(FullScreenButton.getPlayNewIconId(allLanguage));
            mClose.setImageTintList(ContextCompat.getColorStateList(mContext, R.color.notify_close_color4_2));
            mBackground.setBackgroundResource(R.drawable.bg3_3);
        } else if (fullScreenId == 3) {
            mLight.setVisibility(View.GONE);
            mIcon.setImageResource(R.drawable.img_magicwand);
            mBtnIcon.setImageResource(FullScreenButton.getFreeNewIconId(allLanguage));
            mClose.setImageTintList(ContextCompat.getColorStateList(mContext, R.color.notify_close_color4_1));
            mBackground.setBackgroundResource(R.drawable.bg3_2);
        }
    }
}
