/*
 * Shows one avatar as a circle and, when selected, an orange ring drawn inside the edge.
 * setProfileId requests a bitmap sized from viewSize at the time of the call, so setViewSize must
 * come first. The result goes to a callback built with this view. onDraw draws only the ring until
 * roundedDrawable is set.
 */
package com.zendalin.ludopunch.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import app.ludo.callbacks.TypedRequestBuilder;
import app.ludo.resources.LudoUtils;
import app.ludo.ui.ProfileImageSelectionRoundCallback;

/**
 * One avatar to choose in the profile dialog: the round picture, ringed when selected.
 */
public class ProfileImageSelectionView extends View {
    public Bitmap bitmap;
    public Bitmap squareBitmap;
    public RoundedBitmapDrawable roundedDrawable;
    public boolean imageSelected;
    public int profileId;
    public int viewSize;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProfileImageSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.rgb(255, 143, 0));
        ringPaint.setStrokeWidth(LudoUtils.dpToPx(context, 3));
        setClickable(true);
    }

    /** The size in dp. */
    public void setViewSize(int viewSize) {
        // Kept in pixels, so onMeasure and the image request use the same size. requestLayout
        // applies it.
        this.viewSize = LudoUtils.dpToPx(getContext(), viewSize);
        requestLayout();
    }

    /** Loads the avatar drawable. */
    public void setProfileId(int profileId) {
        this.profileId = profileId;
        TypedRequestBuilder<Bitmap> request = com.zendalin.ludopunch.GlideApp.with(this).asBitmap();
        // The bitmap is requested as a viewSize square and submitted without a view target, so it
        // comes back only through the listener.
        request.override(viewSize, viewSize).load(profileId).listener(new ProfileImageSelectionRoundCallback(this)).submit();
    }

    public void setImageSelected(boolean imageSelected) {
        this.imageSelected = imageSelected;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no size set, the view measures as any plain View would.
        if (viewSize > 0) {
            setMeasuredDimension(viewSize, viewSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The smaller side sets the circle. On a 120x100 view the avatar and ring fill the 100 px
        // square at the top left.
        int size = Math.min(getWidth(), getHeight());
        if (roundedDrawable != null) {
            roundedDrawable.setCornerRadius(size / 2f);
            roundedDrawable.setBounds(0, 0, size, size);
            roundedDrawable.draw(canvas);
        }
        if (imageSelected) {
            // The radius shrinks by half the stroke, so the whole ring lies inside the view. A 100
            // px view with a 6 px stroke gives a radius of 47.
            canvas.drawCircle(size / 2f, size / 2f, size / 2f - ringPaint.getStrokeWidth() / 2, ringPaint);
        }
    }
}
