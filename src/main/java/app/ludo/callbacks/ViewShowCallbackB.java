package app.ludo.callbacks;

import android.view.View;

import b5.c_2;
import b5.h_2;

/**
 * Makes the wrapped view visible and lays it out again when e runs.
 */
public final class ViewShowCallbackB extends c_2 {
    public final h_2 view;

    @Override
    public final void e() {
        // requestLayout follows so the newly shown view is measured.
        this.view.setVisibility(View.VISIBLE);
        this.view.requestLayout();
    }

    public ViewShowCallbackB(h_2 adView) {
        this.view = adView;
    }
}
