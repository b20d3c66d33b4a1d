/*
 * Undoes the remove-confirmation state for a friend row's No button. FriendListAdapter.getView
 * gives it the same pair of layouts as ShowRemoveConfirmClickListener, and it reverses that
 * listener's two visibility changes.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;

public final class CancelRemoveFriendClickListener implements View.OnClickListener {
    public final LinearLayout infoLayout;
    public final LinearLayout confirmLayout;

    public CancelRemoveFriendClickListener(LinearLayout infoLayout, LinearLayout confirmLayout) {
        this.infoLayout = infoLayout;
        this.confirmLayout = confirmLayout;
    }

    @Override
    public final void onClick(View view) {
        // hide the confirm layout and show the info layout
        this.infoLayout.getChildAt(0).setVisibility(View.VISIBLE);
        this.confirmLayout.setVisibility(View.GONE);
    }
}
