/*
 * Shows a square player slot while waiting: a placeholder before a profile image arrives, then the
 * rounded image with a white ring. setProfileUri, and setProfileId through it, start a 100dp Glide
 * load whose listener is a ProfileWaitingBitmapCallback given this view. Until bitmap is set,
 * onDraw paints the placeholder. In online mode, it also paints a circle rotated by
 * circleOutsideRotate, which callers advance through setCircleOutsideRotate. setForOnline must be
 * called before the first placeholder draw to take effect.
 */
package com.zendalin.ludopunch.views;

import com.zendalin.ludopunch.GlideApp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.RequestBuilder;

import com.zendalin.ludopunch.R;

import app.ludo.ui.ProfileWaitingBitmapCallback;

import app.ludo.callbacks.TypedRequestBuilder;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import app.ludo.resources.LudoUtils;

public class ProfileWaitingPlayerView extends View {
    public Paint bitmapPaint;
    public Bitmap bitmap;
    public Paint strokePaint;
    public int profileId=R.drawable.profile_image_1;
    public Uri profileUri;
    public RoundedBitmapDrawable waitingDrawable;
    public Bitmap placeholderBitmap;
    public Bitmap circleBitmap;
    public float circleOutsideRotate=0f;
    /**
     * One matrix is kept and reset on every placeholder frame, so redraws during rotation create
     * no new matrices.
     */
    public Matrix rotationMatrix =new Matrix();
    public boolean online;

    public ProfileWaitingPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        strokePaint =new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is 90dp square, capped at the width the parent allows. The height spec is
        // ignored.
        if (LudoUtils.dpToPx(getContext(), 90)>MeasureSpec.getSize(widthMeasureSpec)){
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(widthMeasureSpec));
            return;
        }
        setMeasuredDimension(
                LudoUtils.dpToPx(getContext(), 90),
                LudoUtils.dpToPx(getContext(), 90)
        );
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap ==null){
            // The placeholder is decoded once and then kept. Its choice depends on online at the
            // first draw without a bitmap, and later changes to online do not switch it.
            if (placeholderBitmap ==null) {
                if (online){
                    placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.online_search_profile);
                    circleBitmap =BitmapFactory.decodeResource(getResources(),R.drawable.online_search_profile_circle) ;
                }else {
                    placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plaery_invite);

                }
            }
            // The placeholder is stretched to fill the whole view, whatever its own size.
            canvas.drawBitmap(placeholderBitmap,
                    null,
                    new Rect(0,0,getWidth(), getHeight()),
                    bitmapPaint);
            // Only the online placeholder has a circle. It is scaled to the view and then rotated
            // about the centre, so the rotation does not shift it off-centre.
            if (circleBitmap!=null){
                rotationMatrix.reset();
                rotationMatrix.preScale((getWidth()*1.0f)/(circleBitmap.getWidth()*1.0f),
                        (getHeight()*1.0f)/(circleBitmap.getHeight()*1.0f));
                rotationMatrix.postRotate(circleOutsideRotate,getWidth()/2,getHeight()/2);
                canvas.drawBitmap(circleBitmap,rotationMatrix,bitmapPaint);
            }
            return;
        }
        // Once bitmap is set, the rounded drawable is painted only if waitingDrawable also exists.
        // The white ring below is drawn in either case.
        if (waitingDrawable !=null){
            Log.d("bitmap profile","progie "+ bitmap.getWidth()+"  "+ bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(((float) getWidth()/(float)bitmap.getWidth())
                    , (float)getHeight()/(float)bitmap.getHeight(),
                    (float) getWidth()/2,
                    (float) getHeight()/2
            );
            matrix.preTranslate(
                    (getWidth()-bitmap.getWidth())/2f,
                    (getHeight()-bitmap.getHeight())/2f
            );
            waitingDrawable.setBounds(new Rect(0,0,getWidth(), getHeight()));
            // The radius is half the larger bitmap side, which gives a full circle for a square
            // image.
            waitingDrawable.setCornerRadius(Math.max(bitmap.getWidth(),bitmap.getHeight())/2f);
            waitingDrawable.draw(canvas);
        }

        // The ring geometry matches the profile view: a 5% stroke centred 2.5% inside the edge, so
        // a 200px view gets a 10px stroke at radius 95.
        strokePaint.setStrokeWidth(getWidth()*0.05f);
        canvas.drawCircle(getWidth()/2f,getHeight()/2f,getWidth()/2f-getWidth()*0.025f,strokePaint);

    }

    public int getProfileId() {
        return profileId;
    }

    /**
     * Clearing the URI makes the reload use this resource id as the Glide model.
     */
    public void setProfileId(int profileId) {
        this.profileId = profileId;
        setProfileUri(null);
    }

    public Uri getProfileUri() {
        return profileUri;
    }

    /**
     * Each call starts a new load at a fixed 100dp size, independent of the measured size.
     * Completion is handled by ProfileWaitingBitmapCallback, not by this method.
     */
    public void setProfileUri(Uri profileUri) {
        this.profileUri = profileUri;
        TypedRequestBuilder<Bitmap> requestBuilder = GlideApp.with(this).asBitmap();
        int size = LudoUtils.dpToPx(getContext(), 100);
        RequestBuilder<Bitmap> request = requestBuilder.override(size, size);
        // Load the profile URI, or the drawable resource id when no URI is set
        Object uri = this.profileUri;
        request = request.load(uri == null ? Integer.valueOf(profileId) : uri);
        request.listener(new ProfileWaitingBitmapCallback(this ));
        request.submit();
    }

    public void setCircleOutsideRotate(float rotateAngle) {
        this.circleOutsideRotate = rotateAngle;
        // Only an angle of exactly 360 wraps to 0. Other values are kept as given, so 370 stays
        // 370, which draws the same as 10.
        if (circleOutsideRotate ==360){
            circleOutsideRotate =0;
        }
        invalidate();
    }

    public float getCircleOutsideRotate() {
        return circleOutsideRotate;
    }

    /**
     * This only sets the flag. It changes the placeholder only if the placeholder has not yet been
     * decoded.
     */
    public void setForOnline(boolean forOnline) {
        this.online = forOnline;
    }
}
