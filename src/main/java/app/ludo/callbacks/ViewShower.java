/*
 * When e() is called, makes the held view visible and requests a new layout pass.
 */
package app.ludo.callbacks;

import android.view.View;

public final class ViewShower extends b5.c_2 {
    public final b5.h_2 view;

    public ViewShower(b5.h_2 adView){
        this.view = adView;
    }

    @Override
    public final void e() {
        this.view.setVisibility(View.VISIBLE);
        this.view.requestLayout();
    }

}
