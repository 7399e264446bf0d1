/*
 * Shows a cached push message in a small, translucent window pinned to the top of the screen.
 * onCreate makes the window transparent and edge-to-edge, inflates the layout and calls InitView.
 * InitView reads the alarm id and origin from the launching intent, looks up the cached message,
 * fills in the text and logs a show event. After layout, the window is resized to the display
 * width minus 40 and to the content height plus the top cutout inset. Tapping the content
 * broadcasts a click to NotificationReceiver, logs a click event and finishes; the close button
 * only finishes, and Back is ignored.
 */
package com.pridatra.notification;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridatra.notification.full.FullScreenViewFactory;
import com.pridatra.notification.model.MsgInfo;
import com.pridatra.notification.receivers.NotificationReceiver;
import com.pridatra.notification.utils.SharedPreferencesUtils;
import com.pridatra.notification.utils.Utils;

import java.util.HashMap;

public class NotificationActivity extends Activity {
    private ConstraintLayout mLayout;

    /**
     * InitView sets msg, alarmId and from once; onViewClick reuses them for the broadcast extras
     * and the click event.
     */
    private MsgInfo msg;
    private int alarmId;
    private int from;

    /**
     * Set in InitView so the show and click events carry the same period label.
     */
    private String period;


    private void InitView() {
        Intent intent = getIntent();
        // Both settings read as 0 when nothing is stored.
        int style = SharedPreferencesUtils.getInstance(NotificationActivity.this).get("sdk_notification_style", 0);
        int us_push_time = SharedPreferencesUtils.getInstance(NotificationActivity.this).get("sdk_notification_us_push_time", 0);
        alarmId = intent.getIntExtra("EXTRA_ALARM_ID", -1);
        from = intent.getIntExtra("EXTRA_ALARM_FROM", 1);
        // Alarm ids 4 and 5 both use the message cached under id 4.
        if(alarmId ==4 || alarmId==5){
            msg = UnityNotificationCache.getInstance().getFullScreenMsgInfo(NotificationActivity.this, 4);
        }else{
            msg = UnityNotificationCache.getInstance().getFullScreenMsgInfo(NotificationActivity.this, alarmId);
        }
        // A missing alarm id (the default -1) or no cached message closes the activity before any
        // view is bound, any listener is set or any event is logged.
        if (alarmId == -1 || msg == null) {
            finish();
            return;
        }

        //显示语言文本
        FullScreenViewFactory.formatFullScreenView(NotificationActivity.this,mLayout,alarmId,style,us_push_time);

        //关闭按钮
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_content = findViewById(R.id.tv_notification_message);

        tv_content.setText(Utils.GetMsgContent(NotificationActivity.this, msg));
        //推送内容点击
        mLayout.setOnClickListener(v1 -> onViewClick());
        iv_close.setOnClickListener(v -> onCloseClick());

        // Posted so it runs after the layout pass, when parent.getHeight() returns the measured
        // content height and root insets can hold the cutout.
        mLayout.post(() -> {
            initWindow(mLayout);
            UpdateView(mLayout);
        });

        period = getPeriod(alarmId, us_push_time);
        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", alarmId);
        params.put("msg_id", msg.id);
        params.put("from", Utils.formatFrom(from));
        params.put("period", period);
        FirebaseEvent.getInstance(NotificationActivity.this).logEvent("FullScreen_Push_Show", params);
    }

    private void UpdateView(View parent) {
        // The cast assumes the content's parent is a FrameLayout. The top margin pushes the
        // content below a notch.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.topMargin = getTopOffsetHeight();
        parent.setLayoutParams(layoutParams);
    }

    private void initWindow(View parent) {
        int height = getTopOffsetHeight();
        // Uses the full physical display width less 40 pixels, so a 1080-pixel screen gives 1040.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels - 40;
        Window window = getWindow();
        //设置为非模态窗口
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        //设置窗口的位置大小
        window.setLayout(width, parent.getHeight() + height);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The dim flag is on, but with a dim amount of zero nothing behind the window is darkened.
        lp.dimAmount = 0f;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns 0 below API 28, before insets are attached, or when the display has no cutout.
     */
    private int getTopOffsetHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            if (null != insets) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    return cutout.getSafeInsetTop();
                }
            }
        }
        return 0;
    }

    /**
     * Takes no arguments and is called before setContentView. It is distinct from
     * initWindow(View), which runs after layout.
     */
    private void initWindow() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            // Both branches set the same visibility flags; only the R branch also turns off decor
            // fitting.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Passing the same value as both the flags and the mask turns these three flags on and
        // leaves the others unchanged.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    private void onCloseClick() {
        finish();
    }

    /**
     * msg is non-null here, because the listeners are only set after the null check in InitView.
     */
    private void onViewClick() {
        Intent intent = new Intent(NotificationActivity.this, NotificationReceiver.class);
        intent.setAction("com.pridatra.unity.notification.ACTION_CLICK_NOTIFICATION");
        intent.putExtra("EXTRA_REQUEST_CODE", 4097);
        intent.putExtra("EXTRA_ALARM_ID", alarmId);
        intent.putExtra("EXTRA_MESSAGE_ID", msg.id);
        intent.putExtra("EXTRA_ALARM_FROM", from);
        // Marks the click as coming from the full-screen view rather than from a regular
        // notification.
        intent.putExtra("EXTRA_ALARM_FULLSCREEN", true);
        getApplication().sendBroadcast(intent);

        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", alarmId);
        params.put("msg_id", msg.id);
        params.put("from", Utils.formatFrom(from));
        params.put("period", period);
        FirebaseEvent.getInstance(NotificationActivity.this).logEvent("FullScreen_Push_Click", params);

        finish();
    }

    /**
     * Ids 4 and 5 always map to return labels. A us_push_time of 2 or 3 selects a schedule table;
     * ids not found there fall through to the 1/2/3 defaults, and anything else gives "other". For
     * example, id 8 with us_push_time 2 matches nothing in table 2 and nothing in the defaults, so
     * it returns "other".
     */
    private String getPeriod(int alarmId, int us_push_time) {
        if (alarmId == 4) {
            return "return_12";
        }
        if (alarmId == 5) {
            return "return_18";
        }
        if (us_push_time == 2) {
            if (alarmId == 1) {
                return "morning";
            } else if (alarmId == 2) {
                return "noon";
            } else if (alarmId == 3) {
                return "evening";
            } else if (alarmId == 6) {
                return "noon_12";
            } else if (alarmId == 7) {
                return "evening_20";
            }
        } else if (us_push_time == 3) {
            if (alarmId == 8) {
                return "morning_8";
            } else if (alarmId == 9) {
                return "noon_11";
            } else if (alarmId == 2) {
                return "noon";
            } else if (alarmId == 10) {
                return "evening_17";
            } else if (alarmId == 7) {
                return "evening_20";
            }
        }
        if (alarmId == 1) {
            return "morning";
        } else if (alarmId == 2) {
            return "noon";
        } else if (alarmId == 3) {
            return "evening";
        }
        return "other";
    }

    /**
     * Left empty, so only the close button or a tap on the content dismisses the window.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and insets are set before the content view is attached.
        initWindow();
        setContentView(R.layout.activity_notification);
        mLayout = findViewById(R.id.fl_content);
        // mLayout must be assigned first, because InitView passes it to the factory and attaches
        // listeners to it.
        InitView();
    }
}
