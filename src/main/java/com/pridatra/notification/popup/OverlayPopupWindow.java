/*
 * Shows a top-of-screen overlay for a fired alarm, added straight to WindowManager rather than
 * inside an activity. showPopupWindow is the only entry point. It checks the overlay permission,
 * that nothing is already shown, and that the alarm has a full-screen message, then builds the
 * view and logs a show event. The alarm id picks the period label, icon and localized button text.
 * Tapping the body broadcasts a click to NotificationReceiver and closes the overlay; the close
 * icon only closes it.
 */
package com.pridatra.notification.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatra.notification.FirebaseEvent;
import com.pridatra.notification.R;
import com.pridatra.notification.UnityNotificationCache;
import com.pridatra.notification.enums.AllLanguage;
import com.pridatra.notification.model.AlarmInfo;
import com.pridatra.notification.model.MsgInfo;
import com.pridatra.notification.receivers.NotificationReceiver;
import com.pridatra.notification.utils.Utils;

import java.util.HashMap;

public class OverlayPopupWindow {
    private Context mCtx;
    /**
     * Non-null exactly while an overlay is attached; showPopupWindow refuses a second overlay
     * while this is set.
     */
    private View mFloatView;
    private WindowManager mWindowManager;
    private MsgInfo mInfo;
    private AlarmInfo mAlarm;
    /**
     * Source value from showPopupWindow, forwarded in the click broadcast and formatted for
     * logging.
     */
    private int mFrom;
    /**
     * Period label for logging: morning, noon or evening for alarm ids 1, 2 and 3, and other for
     * anything else.
     */
    private String mPeriod;

    public OverlayPopupWindow(Context context) {
        mCtx = context;
        mWindowManager = (WindowManager) mCtx.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Inflates with no parent, because the view becomes the window's root. Needs mInfo and mAlarm
     * already set by showPopupWindow, since getButtonText reads mAlarm.id.
     */
    private void createPopupView() {
        mFloatView = LayoutInflater.from(mCtx).inflate(R.layout.overlay_window, null);
        ImageView button = mFloatView.findViewById(R.id.iv_btn);
        ImageView aLightIv = mFloatView.findViewById(R.id.iv_light_icon);
        ImageView imgIv = mFloatView.findViewById(R.id.iv_notify_icon);
        TextView msgTv = mFloatView.findViewById(R.id.tv_notification_message);
        TextView btnTv = mFloatView.findViewById(R.id.tv_btn_text);
        msgTv.setText(Utils.GetMsgContent(mCtx, mInfo));
        btnTv.setText(getButtonText());
        // Sizing waits until the button image is laid out. The text box gets the button's width
        // and 50/59 of its height; for example, a 118 px tall button gives 118 * 50 / 59 = 100 px.
        button.post(() -> {
            float proportion = 50f / 59f;
            int btnH = button.getHeight();
            int tvH = (int) (btnH * proportion);
            btnTv.setWidth(button.getWidth());
            btnTv.setHeight(tvH);
        });
        if (mAlarm == null) {
            return;
        }
        // Id 1 shows the box icon with the light effect, while ids 2 and 3 hide the light. Any
        // other id keeps the icons as inflated.
        if (mAlarm.id == 1) {
            aLightIv.setVisibility(View.VISIBLE);
            imgIv.setImageResource(R.drawable.img_box);
        } else if (mAlarm.id == 2) {
            aLightIv.setVisibility(View.GONE);
            imgIv.setImageResource(R.drawable.img_card5);
        } else if (mAlarm.id == 3) {
            aLightIv.setVisibility(View.GONE);
            imgIv.setImageResource(R.drawable.img_magicwand);
        }
    }

    /**
     * Returns early when nothing is shown, so a second call does nothing. Clearing mFloatView lets
     * showPopupWindow display a new overlay.
     */
    private void dismiss() {
        if (mFloatView == null) {
            return;
        }
        mWindowManager.removeView(mFloatView);
        mFloatView = null;
    }

    /**
     * Alarm id 2 gets play text and id 3 free-booster text; id 1 and any unknown id get claim
     * text.
     */
    private String getButtonText() {
        if (mAlarm.id == 1) {
            mPeriod = "morning";
            return getClaimNow();
        } else if (mAlarm.id == 2) {
            return getPlayNow();
        } else if (mAlarm.id == 3) {
            return getFreeProps();

        }
        return getClaimNow();
    }

    /**
     * Each label method maps the language from Utils.getLanguage to a fixed string, using English
     * for any language not listed.
     */
    private String getClaimNow() {
        AllLanguage language = Utils.getLanguage(mCtx);
        switch (language) {
            case TraditionalChinese:
                return "立即領取";
            case SimplifiedChinese:
                return "立即领取";
            case German:
                return "Jetzt Beanspruchen";
            case Indonesian:
                return "Klaim Sekarang";
            case Portuguese:
                return "Reclamar Agora";
            case French:
                return "Réclamer";
            case Russian:
                return "Требовать";
            case Turkish:
                return "İddi\u0307a Et";
            case Spanish:
                return "Reclamar Ahora";
            case Ukrainian:
                return "Претензія";
            case Italian:
                return "Reclama Ora";
            case Japanese:
                return "タップして集める";
            case Vietnamese:
                return "Chạm Để Thu Thập";
            case Thai:
                return "รับเลย";
            case Malaysia:
                return "Tuntut Sekarang";
            case Korean:
                return "누르면 수집하다";
            default:
                return "Claim Now";
        }
    }

    private String getFreeProps() {
        AllLanguage language = Utils.getLanguage(mCtx);
        switch (language) {
            case TraditionalChinese:
                return "免費領取道具！";
            case SimplifiedChinese:
                return "免费获取道具！";
            case German:
                return "Hol dir kostenlose Booster!";
            case Indonesian:
                return "Dapatkan Booster Gratis!";
            case Portuguese:
                return "Ganhe Impulsionadores Grátis!";
            case French:
                return "Obtenez des Boosters Gratuits !";
            case Russian:
                return "Получите Бесплатные Ускорители!";
            case Turkish:
                return "Ücretsiz Güçlendiriciler Al!";
            case Spanish:
                return "¡Obtén Potenciadores Gratis!";
            case Ukrainian:
                return "Отримайте Безкоштовні Бустери!";
            case Italian:
                return "Ottieni Potenziatori Gratuiti!";
            case Japanese:
                return "無料ブースターをゲット！";
            case Vietnamese:
                return "Nhận Vật Phẩm Miễn Phí!";
            case Thai:
                return "รับบูสเตอร์ฟรี!";
            case Malaysia:
                return "Dapatkan Penggalak Percuma!";
            case Korean:
                return "프리 부스터 획득!";
            default:
                return "Get Free Boosters!";
        }
    }

    private String getPlayNow() {
        AllLanguage language = Utils.getLanguage(mCtx);
        switch (language) {
            case TraditionalChinese:
                return "立即遊戲";
            case SimplifiedChinese:
                return "立即开始";
            case German:
                return "Jetzt Spielen";
            case Indonesian:
            // In this method only, Indonesian and Malaysia share one label.
            case Malaysia:
                return "Main Sekarang";
            case Portuguese:
                return "Jogar Agora";
            case French:
                return "Jouer";
            case Russian:
                return "Играть";
            case Turkish:
                return "Şimdi Oyna";
            case Spanish:
                return "Jugar Ahora";
            case Ukrainian:
                return "Грати зараз";
            case Italian:
                return "Gioca Ora";
            case Japanese:
                return "プレイ";
            case Vietnamese:
                return "Chơi Ngay";
            case Thai:
                return "เล่นเลย";
            case Korean:
                return "시작!";
            default:
                return "Play Now";
        }
    }


    /**
     * Resets to other first, so a reused instance never keeps the previous alarm's label.
     */
    private void initData() {
        mPeriod = "other";
        if (mAlarm == null) {
            return;
        }
        if (mAlarm.id == 1) {
            mPeriod = "morning";
        } else if (mAlarm.id == 2){
            mPeriod = "noon";
        } else if (mAlarm.id == 3) {
            mPeriod = "evening";
        }
    }
    /**
     * A tap anywhere on the overlay opens the alarm, but the close icon handles its own tap and
     * only dismisses.
     */
    private void initListener() {
        ImageView closeBtn = mFloatView.findViewById(R.id.iv_close);
        mFloatView.setOnClickListener(view -> onViewClick());
        closeBtn.setOnClickListener(view -> dismiss());
    }

    /**
     * Sends NotificationReceiver the click action through the application context. The intent
     * carries request code 4097, the alarm and message ids, the source and a full-screen flag set
     * to true.
     */
    private void onViewClick() {
        Intent intent = new Intent(mCtx, NotificationReceiver.class);
        intent.setAction("com.pridatra.unity.notification.ACTION_CLICK_NOTIFICATION");
        intent.putExtra("EXTRA_REQUEST_CODE", 4097);
        intent.putExtra("EXTRA_ALARM_ID", mAlarm.id);
        intent.putExtra("EXTRA_MESSAGE_ID", mInfo.id);
        intent.putExtra("EXTRA_ALARM_FROM", mFrom);
        intent.putExtra("EXTRA_ALARM_FULLSCREEN", true);
        mCtx.getApplicationContext().sendBroadcast(intent);
        HashMap<String, Object> map = new HashMap<>();
        map.put("alarm_id", mAlarm.id);
        map.put("msg_id", mInfo.id);
        map.put("from", Utils.formatFrom(mFrom));
        map.put("period", mPeriod);
        FirebaseEvent.getInstance(mCtx.getApplicationContext()).logEvent("User_Popup_Click", map);
        dismiss();
    }

    public void showPopupWindow(AlarmInfo alarm, int from) {
        // Adding an overlay window needs the draw-over-apps permission, so without it the call
        // returns and nothing is shown.
        if (!Settings.canDrawOverlays(mCtx)) {
            return;
        }
        // Only one overlay can exist at a time; an alarm arriving while one is shown is dropped.
        if (mFloatView != null) {
            return;
        }
        if (null == alarm) {
            return;
        }
        mAlarm = alarm;
        // The fields are assigned before the mInfo check. An alarm with no full-screen message
        // therefore still replaces mAlarm and mFrom but shows nothing.
        mInfo = UnityNotificationCache.getInstance().getFullScreenMsgInfo(mCtx, mAlarm.id);
        mFrom = from;
        if (mInfo == null) {
            return;
        }
        initData();
        // Must run before initListener, which looks up the close icon inside mFloatView.
        createPopupView();
        initListener();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //设置窗口类型 Android 8.0 之前的 TYPE_PHONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Touches outside the overlay pass through to whatever is below instead of being blocked.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        //设置透明
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.TOP;
        //设置宽高
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindowManager.addView(mFloatView, params);
        HashMap<String,Object> map = new HashMap<>();
        map.put("alarm_id", mAlarm.id);
        map.put("msg_id", mInfo.id);
        map.put("from", Utils.formatFrom(from));
        map.put("period", mPeriod);
        // Logged only after addView has returned, with the same keys used for the click.
        FirebaseEvent.getInstance(mCtx.getApplicationContext()).logEvent("User_Popup_Show_Suc", map);
    }
}
