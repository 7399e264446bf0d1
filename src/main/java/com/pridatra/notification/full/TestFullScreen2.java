/*
 * Used for notification style 3: keeps the standard title and message colors of
 * NormalFullScreen but uses ic_close_2 with per-id tints and the bg2 backgrounds.
 */
package com.pridatra.notification.full;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pridatra.notification.R;
import com.pridatra.notification.enums.AllLanguage;

public class TestFullScreen2 extends BaseFullScreenView {
    public TestFullScreen2(Context context, View view) {
        super(context, view);
    }

    @Override
    public void InitView(int fullScreenId, AllLanguage allLanguage) {
        mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.notify_title_color));
        mMessage.setTextColor(ContextCompat.getColor(mContext, R.color.notify_message_color));
        mClose.setImageResource(R.drawable.ic_close_2);

        // Id 1 reuses NormalFullScreen's box image but with the green claim button; ids 2 and 3
        // hide the light. Any other id leaves icon, button, tint and background at their layout
        // values.
        if (fullScreenId == 1) {
            mLight.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.img_box);
            mBtnIcon.setImageResource(FullScreenButton.getClaimGreenNewIconId(allLanguage));
            mClose.setImageTintList(ContextCompat.getColorStateList(mContext, R.color.notify_close_color3_1));
            mBackground.setBackgroundResource(R.drawable.bg2_2);
        } else if (fullScreenId == 2) {
            mLight.setVisibility(View.GONE);
            mIcon.setImageResource(R.drawable.img_card2_1);
            mBtnIcon.setImageResource(FullScreenButton.getPlayNewIconId(allLanguage));
            mClose.setImageTintList(ContextCompat.getColorStateList(mContext, R.color.notify_close_color3_2));
            mBackground.setBackgroundResource(R.drawable.bg2_3);
        } else if (fullScreenId == 3) {
            mLight.setVisibility(View.GONE);
            mIcon.setImageResource(R.drawable.img_magicwand);
            mBtnIcon.setImageResource(FullScreenButton.getFreeNewIconId(allLanguage));
            mClose.setImageTintList(ContextCompat.getColorStateList(mContext, R.color.notify_close_color3_3));
            mBackground.setBackgroundResource(R.drawable.bg2_4);
        }
    }
}
