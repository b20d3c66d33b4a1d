/*
 * Glide listener that wraps a loaded bitmap in a rounded drawable for the profile selection view
 * and schedules a redraw for the next animation frame; a failed load changes nothing.
 */
package app.ludo.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.zendalin.ludopunch.views.ProfileImageSelectionView;

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public final class ProfileImageSelectionRoundCallback implements RequestListener<Bitmap> {
    public final ProfileImageSelectionView view;

    @Override
    public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        view.bitmap = bitmap;
        // The drawable is built from view.bitmap, so the field must be assigned first, as the
        // previous line does.
        view.roundedDrawable = RoundedBitmapDrawableFactory.create(view.getResources(), view.bitmap);
        view.postInvalidateOnAnimation();
        // Returning false lets Glide also hand the bitmap to its target.
        return false;
    }

    public ProfileImageSelectionRoundCallback(ProfileImageSelectionView view) {
        this.view = view;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
