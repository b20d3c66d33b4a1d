/*
 * Draws a square, circular player avatar with a white ring, plus optional overlays for edit mode
 * and player status. loadProfileImage creates the paints, decodes the overlay bitmaps shared by
 * every instance, and starts an asynchronous Glide load of the URI or the resource id. When the
 * load finishes, it stores the bitmap and a rounded drawable and schedules a redraw. onLayout
 * starts that load whenever the layout changes, and so do the id and URI setters. onDraw draws
 * nothing until the bitmap has arrived.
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.zendalin.ludopunch.R;

import app.ludo.callbacks.TypedRequestBuilder;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.ludo.resources.LudoUtils;

public class ProfileImageView extends View {
    public boolean editMode;
    public Paint bitmapPaint;
    public Bitmap bitmap;
    /**
     * These overlay bitmaps are static, so all instances share them, and they are decoded once by
     * whichever view loads first.
     */
    public static Bitmap leftButtonBitmap;
    public static Bitmap winnerTag1Bitmap;
    public static Bitmap winnerTag2Bitmap;
    public static Bitmap winnerTag3Bitmap;
    public static Bitmap editBitmap;
    /**
     * Used as the Glide model only while profileUri is null.
     */
    public int profileId= R.drawable.profile_blank;
    public Uri profileUri;

    /**
     * Change this to take layout_width , layout_height which is more than minimum , so we don’t force taking minimum always during measuring .
     */
    public boolean takeFullSize =false;
    /**
     * Starts at 60dp and is both the measured side length and the Glide decode size. onMeasure can
     * shrink it to the available width.
     */
    public int viewSize =LudoUtils.dpToPx(getContext(),60);
    public RoundedBitmapDrawable drawable;
    public Paint strokePaint;
    /**
     * The default of 6 matches none of the status checks in onDraw, so no status overlay is drawn.
     */
    public int playerStatus =6;
    public int playersCount=4;
    public final void loadProfileImage() {
        // The paints are created here rather than in a constructor. onDraw uses strokePaint only
        // after bitmap is set, and bitmap can only be set by the load started below.
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        strokePaint =new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
        // If any shared overlay is missing, all five are decoded again from resources.
        if (editBitmap==null||
                winnerTag1Bitmap ==null||
                winnerTag2Bitmap ==null||
                winnerTag3Bitmap ==null||
                leftButtonBitmap ==null){

            editBitmap =BitmapFactory.decodeResource(getResources(), R.drawable.profile_edit);
            winnerTag1Bitmap =BitmapFactory.decodeResource(getResources(), R.drawable.winner_tag_1);
            winnerTag2Bitmap =BitmapFactory.decodeResource(getResources(), R.drawable.winner_tag_2);
            winnerTag3Bitmap =BitmapFactory.decodeResource(getResources(), R.drawable.winner_tag_3);
            leftButtonBitmap =BitmapFactory.decodeResource(getResources(), R.drawable.btn_left);
        }
        try {
            // The request is overridden to viewSize by viewSize pixels, so the decoded bitmap
            // matches the square side chosen in onMeasure.
            TypedRequestBuilder<Bitmap> requestBuilder = GlideApp.with(this).asBitmap();
            int size = viewSize;
            RequestBuilder<Bitmap> request = requestBuilder.override(size, size);
            // Load the profile URI, or the drawable resource id when no URI is set
            Object uri = profileUri;
            request = request.load(uri == null ? Integer.valueOf(profileId) : uri);
            request.listener(new RequestListener<Bitmap>() {
                        @Override
                        public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // This runs when the load completes. It stores both the raw bitmap,
                            // used for size, and the rounded drawable, used for painting, then
                            // schedules a redraw on the next animation frame. Returning false lets
                            // Glide continue its normal handling.
                            bitmap =resource;
                            drawable = RoundedBitmapDrawableFactory.create(getResources(),resource);
                            postInvalidateOnAnimation();
                            return false;
                        }
                        @Override
                        public final boolean onLoadFailed(GlideException errorDrawable, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // do nothing
                            return false;
                        }
                    });
            // The request is submitted rather than bound to a target, so the result reaches the
            // view only through this listener.
            request.submit();

        }catch (Exception e){
            Log.d("GlideException",e.toString());
        }
    }
    /**
     * Constructors do not start loading. The first load happens in onLayout once the layout
     * changes.
     */
    public ProfileImageView(Context context, int profileId) {
        super( context);
        this.profileId = profileId;
    }

    public ProfileImageView(Context context, Uri profileUri,int profileId) {
        super( context);
        this.profileId = profileId;
        this.profileUri = profileUri;
    }


    public int getPlayersCount() {
        return playersCount;
    }

    public void setPlayersCount(int playersCount) {
        this.playersCount = playersCount;
    }

    public ProfileImageView(Context context, AttributeSet attrs) {
        super( context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // When the layout is unchanged, no new load starts, so a repeated layout pass does not
        // refetch the image.
        if (changed) {
            loadProfileImage();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read, and the height always matches it. For example, with
        // viewSize 120px and a 100px spec, the view measures 100x100 and viewSize becomes 100.
        // With a 200px spec and takeFullSize false, it stays 120x120. With takeFullSize true, it
        // takes the full 200x200.
        if (viewSize >MeasureSpec.getSize(widthMeasureSpec)
                ||takeFullSize){
            viewSize =MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(
                    MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.getSize(widthMeasureSpec)
                    );
            return;
        }
        setMeasuredDimension(viewSize,viewSize);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap ==null) return;
        // All overlay bitmaps and the drawable must exist before anything is painted, even though
        // only some overlays may be shown.
        if (bitmap !=null&& drawable !=null&& editBitmap !=null&& winnerTag1Bitmap !=null&& winnerTag2Bitmap !=null&& winnerTag3Bitmap !=null&& leftButtonBitmap !=null){
            Log.d("bitmap profile","progie "+ bitmap.getWidth()+"  "+ bitmap.getHeight());
            drawable.setBounds(new Rect(0,0,getWidth(),getHeight()));
            // The radius is half the larger bitmap side, which turns a square bitmap into a full
            // circle.
            drawable.setCornerRadius(Math.max(bitmap.getWidth(),bitmap.getHeight())/2f);
            drawable.draw(canvas);
            // The stroke is 5% of the width and centred on a radius 2.5% short of the edge, so its
            // outer rim touches the view edge. For example, a 200px view gets a 10px stroke at
            // radius 95.
            strokePaint.setStrokeWidth(getWidth()*0.05f);
            canvas.drawCircle(getWidth()/2f,getHeight()/2f,getWidth()/2f-getWidth()*0.025f,strokePaint);
            if (editMode){

                // The edit icon is scaled to a quarter of the view and moved to 70% of each side.
                // In a 200px view, it is 50px square at (140, 140) and ends at 190.
                Matrix matrix = new Matrix();
                matrix.preScale((getWidth() *0.25f) /editBitmap.getWidth(),
                        (getHeight()*0.25f) /(editBitmap.getHeight()),0f,0f);
                matrix.postTranslate(getWidth()*0.7f,getHeight()*0.7f);
                canvas.drawBitmap(editBitmap,matrix,bitmapPaint);
            }
            // Each status value selects a full-view overlay. Statuses 2 and 3 also need more than
            // 2 or 3 players respectively, so for example status 3 in a three-player game draws
            // nothing.
            if (playerStatus ==5){
                Matrix matrix = new Matrix();
                matrix.preScale((getWidth()*1.0f) /(leftButtonBitmap.getWidth()),
                        (getHeight()*1.0f) /(leftButtonBitmap.getHeight()),0f,0f);
                canvas.drawBitmap(leftButtonBitmap,matrix,bitmapPaint);
            }
            if (playerStatus ==1) {
                Matrix matrix = new Matrix();
                matrix.preScale((getWidth()*1.0f)/winnerTag1Bitmap.getWidth(),
                        (getHeight()*1.0f)/(winnerTag1Bitmap.getHeight()),0f,0f);
                canvas.drawBitmap(winnerTag1Bitmap,matrix,bitmapPaint);
            }

            if (playerStatus ==2 && playersCount >2) {
                Matrix matrix = new Matrix();
                matrix.preScale((getWidth()*1.0f)/winnerTag2Bitmap.getWidth(),
                        (getHeight()*1.0f)/(winnerTag2Bitmap.getHeight()),0f,0f);
                canvas.drawBitmap(winnerTag2Bitmap,matrix,bitmapPaint);
            }

            if (playerStatus ==3 && playersCount >3) {
                Matrix matrix = new Matrix();
                matrix.preScale((getWidth()*1.0f)/winnerTag3Bitmap.getWidth(),
                        (getHeight()*1.0f)/(winnerTag3Bitmap.getHeight()),0f,0f);
                canvas.drawBitmap(winnerTag3Bitmap,matrix,bitmapPaint);
            }
        }

    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
        loadProfileImage();
    }

    public Uri getProfileUri() {
        return profileUri;
    }

    public int getViewSize() {
        return viewSize;
    }

    /**
     * This does not request a new layout or reload, so a change takes effect only at the next
     * measure and layout pass.
     */
    public void setViewSize(int viewSize) {
        this.viewSize = viewSize;
    }

    public void setProfileUri(Uri profileUri) {
        this.profileUri = profileUri;
        loadProfileImage();
    }

    public void setTakeFullSize(boolean takeFullSize) {
        this.takeFullSize = takeFullSize;
    }

    /**
     * This only redraws, because the edit icon is already decoded and no new image is needed.
     */
    public void setEdit(boolean edit) {
        this.editMode = edit;
        this.invalidate();

    }

    public void setPlayerStatus(int playerStatus) {
        this.playerStatus = playerStatus;
        this.invalidate();
    }
}
