package app.ludo.ui;

import android.graphics.Bitmap;

import com.zendalin.ludopunch.views.ProfileImageSelectionView;

import c3.e_2;
import g0.g_2;
import m2.r_2;

/**
 * Stores the delivered bitmap and builds the view's rounded drawable from it before requesting a
 * redraw.
 */
public final class ProfileImageSelectionRoundCallback implements e_2<Bitmap> {
    public final ProfileImageSelectionView view;

    @Override
    public final void c(Object o) {
        Bitmap bitmap = (Bitmap) o;
        view.bitmap = bitmap;
        // The drawable is built only after the bitmap is assigned, because it is created from
        // view.bitmap.
        view.roundedDrawable = new g_2(view.getResources(), view.bitmap);
        view.postInvalidateOnAnimation();
    }

    public ProfileImageSelectionRoundCallback(ProfileImageSelectionView view) {
        this.view = view;
    }

    @Override
    public final void g(r_2 error) {

    }
}
