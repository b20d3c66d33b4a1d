/*
 * Joins the room behind one challenge row by handing the row's room and user id to the adapter's
 * activity, then dismisses the adapter's dialog.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import com.zendalin.ludopunch.LudoMainActivity;

import app.ludo.callbacks.RoomJoinAdapter;

public final class ChallengeJoinClickListener implements View.OnClickListener {

    public final ChallengeListAdapter adapter;
    public final int position;

    public ChallengeJoinClickListener(ChallengeListAdapter adapter, int position, TextView friendStatus) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RoomJoinAdapter joinAdapter = (RoomJoinAdapter) adapter;
        // With no current player the click does nothing, so neither the join nor the dismissal
        // happens.
        if (LudoMainActivity.currentPlayer != null) {
            joinAdapter.activity.joinInvitedRoom(joinAdapter.rooms[position].getRoomToJoin(),
                    joinAdapter.rooms[position].getUserId());
            joinAdapter.dialog.dismiss();
        }
    }
}
