/*
 * Draws a yellow coin on the left and the bet amount as black centred text. Setting the amount
 * copies it into the content description, so accessibility services read the number, and redraws.
 */
package com.zendalin.ludopunch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the bet of a room: a coin and the amount.
 */
public class BetView extends View {
    public long betAmount = 1000L;
    public final Paint coinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coinPaint.setColor(Color.rgb(255, 193, 7));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public long getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(long betAmount) {
        this.betAmount = betAmount;
        setContentDescription(String.valueOf(betAmount));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float h = getHeight();
        // The coin is centred in the left square of side h, with a radius of 40% of h, leaving a
        // 10% margin.
        canvas.drawCircle(h / 2, h / 2, h * 0.4f, coinPaint);
        textPaint.setTextSize(h * 0.5f);
        // The text is centred half a height right of the view's middle, with its baseline at 68%
        // of the height. On a 200x50 view that gives x=125, y=34 and a 25 px text size.
        canvas.drawText(String.valueOf(betAmount), getWidth() / 2f + h / 2, h * 0.68f, textPaint);
    }
}
