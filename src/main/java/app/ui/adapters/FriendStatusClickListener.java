/*
 * Forwards a tap on a friend row's status button to the adapter's abstract handleStatusClick. It
 * passes the status text view and the row position captured when FriendListAdapter bound the row.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

public final class FriendStatusClickListener implements View.OnClickListener {

    public final FriendListAdapter adapter;
    public final int position;
    public final TextView statusView;

    public FriendStatusClickListener(FriendListAdapter adapter, int position, TextView view) {
        this.adapter = adapter;
        this.position = position;
        this.statusView = view;
    }

    @Override
    public final void onClick(View view) {
        adapter.handleStatusClick(statusView, position);
    }

}
