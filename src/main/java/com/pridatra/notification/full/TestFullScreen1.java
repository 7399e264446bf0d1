/*
 * Used for notification style 2: the _1 text colors and ic_close_2 are shared, while each
 * screen id from 1 to 3 sets its own icon, button, close tint and background.
 */
package com.pridatra.notification.full;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pridatra.notification.R;
import com.pridatra.notification.enums.AllLanguage;

public class TestFullScreen1 extends BaseFullScreenView {
    public TestFullScreen1(Context context, View view) {
        super(context, view);
    }

    @Override
    public void InitView(int fullScreenId, AllLanguage allLanguage) {
        mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.notify_title_color_1));
        mMessage.setTextColor(ContextCompat.getColor(mContext, R.color.notify_message_color_1));
        // Unlike NormalFullScreen, the close tint and background are set per screen id, so an id
        // outside 1 to 3 leaves them at their layout values.
        mClose.setImageResource(R.drawable.ic_close_2);
        // Id 1 pairs the lit card image with the pink claim button and bg1_2. Ids 2 and 3 hide the
        // light and use the play-now and free buttons with bg1_3 and bg1_4.
        if (fullScreenId == 1) {
            mLight.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.img_card1_6);
            mBtnIcon.setImageResource(FullScreenButton.getClaimPinkIconId(allLanguage));
            mClose.setImageTintList(ContextCompat.getColorStateList(mContext, R.color.notify_close_color2_1));
            mBackground.setBackgroundResource(R.drawable.bg1_2);
        } else if (fullScreenId == 2) {
            mLight.setVisibility(View.GONE);
            mIcon.setImageResource(R.drawable.img_card1_5);
            mBtnIcon.setImageResource(FullScreenButton.getPlayNewIconId(allLanguage));
            mClose.setImageTintList(ContextCompat.getColorStateList(mContext, R.color.notify_close_color2_2));
            mBackground.setBackgroundResource(R.drawable.bg1_3);
        } else if (fullScreenId == 3) {
            mLight.setVisibility(View.GONE);
            mIcon.setImageResource(R.drawable.img_magicwand);
            mBtnIcon.setImageResource(FullScreenButton.getFreeNewIconId(allLanguage));
            mClose.setImageTintList(ContextCompat.getColorStateList(mContext, R.color.notify_close_color2_3));
            mBackground.setBackgroundResource(R.drawable.bg1_4);
        }
    }
}
