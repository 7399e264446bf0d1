/*
 * Shows a guide screen whose title depends on the "guide_type" extra. After layout, it loops a
 * demonstration of a switch: a dot slides across it while its colour shifts from grey to green.
 * Tapping the root frame closes the screen.
 */
package com.pridatra.notification.guide;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.pridatra.notification.R;

public class GuideActivity extends Activity {
    /** The two endless animations, cancelled in onDestroy so they stop holding the closed screen. */
    private ObjectAnimator translationAnimator;
    private ValueAnimator colorAnimation;

    /**
     * 关于开关的引导性动画声明
     * 绿色开关有个小圆点，来回移动动效，开关的颜色发生变化，前面灰色，后面绿色，做动画
     */
    private void playSwitchAnimation() {
        FrameLayout switchLayout = findViewById(R.id.fl_switch);
        FrameLayout switchDotLayout = findViewById(R.id.fl_dot);
        ImageView handIv = findViewById(R.id.iv_hand);
        int padding = 5;
        int switchWidth = switchLayout.getWidth();
        int dotWidth = switchDotLayout.getWidth();
        int startX = padding;
        // The dot travels from 5 px inside the left edge to 5 px inside the right edge. For
        // example, a 120 px switch with a 40 px dot gives endX = 120 - 40 - 5 = 75. The widths are
        // zero until layout has run.
        int endX = switchWidth - dotWidth - padding;
        switchDotLayout.setTranslationX(startX);
        translationAnimator = ObjectAnimator.ofFloat(switchDotLayout,
                "translationX", startX, endX);
        translationAnimator.setDuration(1500); // Animation duration in milliseconds
        translationAnimator.setRepeatCount(ValueAnimator.INFINITE); // Loop forever

        translationAnimator.start(); // Start the translation animation

        // 开关颜色一边从白灰到绿色
        int colorFrom = Color.parseColor("#C0C0C0"); // Starting color
        int colorTo = Color.parseColor("#AEDFA0"); // Ending color
        colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(1500); // Animation duration in milliseconds
        // Uses the same 1500 ms duration and endless repeat as the slide, so one colour cycle runs
        // alongside each pass of the dot.
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE); // Loop forever
        colorAnimation.setInterpolator(new LinearInterpolator()); // Use linear interpolator for smooth color transition

        // On every frame, passes the current blended colour, wrapped as a single-colour
        // ColorStateList, with the switch layout to ViewCompat.setBackgroundTintList.
        colorAnimation.addUpdateListener(animator -> ViewCompat.setBackgroundTintList(switchLayout, ColorStateList.valueOf((int) animator.getAnimatedValue())));

        colorAnimation.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // A missing extra falls back to 1, so every value except 2 gets the default allow title.
        int guideType = getIntent().getIntExtra("guide_type", 1);
        TextView titleTv = findViewById(R.id.tv_allow_title);
        if (guideType == 2) {
            titleTv.setText(R.string.text_allow_pop_title);
        } else {
            titleTv.setText(R.string.text_allow_title);
        }
        FrameLayout mainLayout = findViewById(R.id.fl_guide);
        mainLayout.setOnClickListener(v -> {
            finish();
        });
        // Deferred until after the first layout pass, so the switch and dot widths read in
        // playSwitchAnimation are real.
        mainLayout.post(() -> {
            playSwitchAnimation(); // Call this method once the layout is ready
        });
    }

    @Override
    protected void onDestroy() {
        // The animations start only after the first layout pass, so they may not exist yet.
        if (translationAnimator != null) {
            translationAnimator.cancel();
            colorAnimation.cancel();
        }
        super.onDestroy();
    }
}
