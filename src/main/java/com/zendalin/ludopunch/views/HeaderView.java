/*
 * Draws the title centred, sized from the view's height times sizeScale and times a pulse factor.
 * a() starts an animator that swings that factor between 1 and 1.08. b() cancels it and resets the
 * factor, so the title returns to its plain size. Any change redraws the view.
 */
package com.zendalin.ludopunch.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The game's title header. a() starts its gentle pulse, b() stops it; setSizeScale sets the
 * share of the view's height that the title fills.
 */
public class HeaderView extends View {
    public final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float sizeScale = 1f;
    public float pulse = 1f;
    public ValueAnimator animator;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titlePaint.setColor(Color.rgb(229, 57, 53));
        titlePaint.setFakeBoldText(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSizeScale(float sizeScale) {
        this.sizeScale = sizeScale;
        invalidate();
    }

    /** Starts the pulse. */
    public void a() {
        // A second a() keeps the running animator instead of starting another that would also
        // drive pulse.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(1f, 1.08f);
        animator.setDuration(800);
        // Repeating forever in reverse mode, the title grows for 800 ms, then shrinks for 800 ms,
        // and so on.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> {
            pulse = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Stops the pulse. */
    public void b() {
        if (animator != null) {
            animator.cancel();
            // Cleared so that a later a() can start a fresh pulse.
            animator = null;
        }
        pulse = 1f;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // On a 100 px tall view with sizeScale 1, the text is 50 px, rising to 54 px at the
        // pulse's peak.
        titlePaint.setTextSize(getHeight() * 0.5f * sizeScale * pulse);
        canvas.drawText("LUDO PUNCH", getWidth() / 2f, getHeight() * 0.65f, titlePaint);
    }
}
