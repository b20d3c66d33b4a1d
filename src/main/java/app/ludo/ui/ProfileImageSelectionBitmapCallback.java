package app.ludo.ui;

import android.graphics.Bitmap;

import com.zendalin.ludopunch.views.ProfileImageSelectionView;

import c3.e_2;
import m2.r_2;

/**
 * Stores the delivered bitmap on the view as squareBitmap and requests a redraw.
 */
public final class ProfileImageSelectionBitmapCallback implements e_2<Bitmap> {
    public final ProfileImageSelectionView view;

    public ProfileImageSelectionBitmapCallback(ProfileImageSelectionView view) {
        this.view = view;
    }

    @Override
    public final void c(Object o) {
        // The object must be a Bitmap, or the cast throws ClassCastException.
        Bitmap bitmap = (Bitmap) o;
        view.squareBitmap = bitmap;
        view.postInvalidateOnAnimation();
    }

    @Override
    public final void g(r_2 error) {

    }
}
