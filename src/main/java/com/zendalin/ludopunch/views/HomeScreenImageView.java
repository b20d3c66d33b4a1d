/*
 * Draws a blue rounded card inset from the edges, its caption in white, and a green dot near the
 * top-right corner when showOnline is set. Each setter redraws the view, and setText also sets the
 * content description.
 */
package com.zendalin.ludopunch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A home-screen tile: a coloured card with its caption; the online tile also shows a green
 * "online" dot.
 */
public class HomeScreenImageView extends View {
    public final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty rather than null until setText, so the first draw has text to draw.
     */
    public String text = "";
    public boolean showOnline;

    public HomeScreenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardPaint.setColor(Color.rgb(30, 136, 229));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Clickable, so taps on the tile are delivered to its click listener.
        setClickable(true);
    }

    public void setText(String text) {
        this.text = text;
        setContentDescription(text);
        invalidate();
    }

    public void setShowOnline(boolean showOnline) {
        this.showOnline = showOnline;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The inset is 4% of the width and the corner radius is twice that. On a 200 px wide view
        // these are 8 px and 16 px.
        float pad = getWidth() * 0.04f;
        canvas.drawRoundRect(pad, pad, getWidth() - pad, getHeight() - pad, pad * 2, pad * 2, cardPaint);
        textPaint.setTextSize(getHeight() * 0.18f);
        canvas.drawText(text, getWidth() / 2f, getHeight() * 0.55f, textPaint);
        if (showOnline) {
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColor(Color.rgb(0, 200, 83));
            // The dot sits four insets from the right and top edges, with a radius of two insets.
            // On a 200 px wide view its centre is (168, 32) and its radius 16.
            canvas.drawCircle(getWidth() - pad * 4, pad * 4, pad * 2, dot);
        }
    }
}
