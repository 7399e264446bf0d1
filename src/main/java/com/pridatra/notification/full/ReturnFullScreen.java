/*
 * Style used whenever the factory derives screen id 4: it ignores the screen id and always shows a
 * lit gift icon with the green claim button on board_popup_3, using the _2 text colors and a
 * tinted ic_close_2.
 */
package com.pridatra.notification.full;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pridatra.notification.R;
import com.pridatra.notification.enums.AllLanguage;

public class ReturnFullScreen extends BaseFullScreenView {
    public ReturnFullScreen(Context context, View view) {
        super(context, view);
    }

    @Override
    public void InitView(int fullScreenId, AllLanguage allLanguage) {
        mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.notify_title_color_2));
        mMessage.setTextColor(ContextCompat.getColor(mContext, R.color.notify_message_color_2));
        mClose.setImageResource(R.drawable.ic_close_2);
        mClose.setImageTintList(ContextCompat.getColorStateList(mContext, R.color.notify_close_color2));
        mBackground.setBackgroundResource(R.drawable.board_popup_3);
        mLight.setVisibility(View.VISIBLE);
        mIcon.setImageResource(R.drawable.img_gift);
        mBackground.setBackgroundResource(R.drawable.board_popup_3);
        // Only the button image depends on the language.
        mBtnIcon.setImageResource(FullScreenButton.getClaimGreenNewIconId(allLanguage));
    }
}
