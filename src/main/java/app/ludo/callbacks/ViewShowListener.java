/*
 * Subclass of b5.c_2 whose e() override makes the held b5.h_2 visible and asks it to lay out
 * again.
 */
package app.ludo.callbacks;

import android.view.View;

import b5.c_2;
import b5.h_2;

public final class ViewShowListener extends c_2 {
    public final h_2 view;

    public ViewShowListener(h_2 view) {
        super();
        this.view = view;
    }

    @Override
    public final void e() {
        this.view.setVisibility(View.VISIBLE);
        this.view.requestLayout();
    }
}
