/*
 * Glide listener that stores a loaded bitmap unchanged in the profile selection view's
 * squareBitmap and schedules a redraw for the next frame; a failed load changes nothing.
 */
package app.ludo.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.zendalin.ludopunch.views.ProfileImageSelectionView;

public final class ProfileImageSelectionBitmapCallback implements RequestListener<Bitmap> {
    public final ProfileImageSelectionView view;

    public ProfileImageSelectionBitmapCallback(ProfileImageSelectionView view) {
        this.view = view;
    }

    @Override
    public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        view.squareBitmap = bitmap;
        view.postInvalidateOnAnimation();
        // Returning false lets Glide still deliver the bitmap to its target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false leaves failure handling to the request's target.
        return false;
    }
}
