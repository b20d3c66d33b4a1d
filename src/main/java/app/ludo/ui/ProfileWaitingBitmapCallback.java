/*
 * Glide listener that gives the waiting-player view a rounded, filtered drawable made from the
 * loaded bitmap and schedules a redraw; a failed load changes nothing.
 */
package app.ludo.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.zendalin.ludopunch.views.ProfileWaitingPlayerView;

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public final class ProfileWaitingBitmapCallback implements RequestListener<Bitmap> {
    public final ProfileWaitingPlayerView view;

    @Override
    public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        view.bitmap = bitmap;
        view.waitingDrawable = RoundedBitmapDrawableFactory.create(view.getResources(), view.bitmap);
        // Filtering smooths the image when the drawable is scaled to the view.
        view.waitingDrawable.setFilterBitmap(true);
        view.postInvalidateOnAnimation();
        // Returning false keeps Glide's normal delivery to the target.
        return false;
    }

    public ProfileWaitingBitmapCallback(ProfileWaitingPlayerView view) {
        this.view = view;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
