package app.ludo.ui;

import android.graphics.Bitmap;

import com.zendalin.ludopunch.views.ProfileWaitingPlayerView;

import c3.e_2;
import g0.g_2;
import m2.r_2;

/**
 * Stores the delivered bitmap, builds the waiting drawable from it with bitmap filtering on, then
 * requests a redraw.
 */
public final class ProfileWaitingBitmapCallback implements e_2<Bitmap> {
    public final ProfileWaitingPlayerView view;

    @Override
    public final void c(Object o) {
        Bitmap bitmap = (Bitmap) o;
        view.bitmap = bitmap;
        view.waitingDrawable = new g_2(view.getResources(), view.bitmap);
        view.waitingDrawable.setFilterBitmap(true);
        // postInvalidateOnAnimation may be called from any thread and redraws on the next frame.
        view.postInvalidateOnAnimation();
    }

    public ProfileWaitingBitmapCallback(ProfileWaitingPlayerView view) {
        this.view = view;
    }

    @Override
    public final void g(r_2 error) {
    }
}
