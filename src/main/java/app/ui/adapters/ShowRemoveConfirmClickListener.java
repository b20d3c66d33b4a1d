/*
 * Enters a friend row's remove-confirmation state when the delete icon is tapped.
 * CancelRemoveFriendClickListener undoes it, and FriendListAdapter.getView resets it on each bind.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;

public final class ShowRemoveConfirmClickListener implements View.OnClickListener {
    public final LinearLayout infoLayout;
    public final LinearLayout confirmLayout;

    public ShowRemoveConfirmClickListener(LinearLayout infoLayout, LinearLayout confirmLayout) {
        this.infoLayout = infoLayout;
        this.confirmLayout = confirmLayout;
    }

    @Override
    public final void onClick(View view) {
        // show the confirm layout
        this.infoLayout.getChildAt(0).setVisibility(View.INVISIBLE);
        // INVISIBLE on the info child, unlike GONE, keeps that child's layout space while the
        // confirm layout shows.
        this.confirmLayout.setVisibility(View.VISIBLE);
    }
}
