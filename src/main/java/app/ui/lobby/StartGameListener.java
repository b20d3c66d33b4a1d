/*
 * Listens on a room's StartMove node for CreateRoomActivity. In a(), it walks the children, reads
 * each one as an OnlineMove, and for a move of type 1 opens LudoPlayWithFriendsActivity with the
 * room's data. It then passes itself to startMoveRef.f and finishes the activity. b() ignores
 * errors.
 */
package app.ui.lobby;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.CreateRoomActivity;
import com.zendalin.ludopunch.online.OnlineMove;


import java.util.Collections;

public final class StartGameListener implements ja.t_2 {
    public final CreateRoomActivity activity;
    public final String roomName;
    public final long betAmount;

    public StartGameListener(CreateRoomActivity activity, String roomName, long betAmount) {
        this.activity = activity;
        this.roomName = roomName;
        this.betAmount = betAmount;
    }

    @Override
    public final void a(ja.c_2 dataSnapshot) {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            // Color codes: Blue gives 4, Green 2 and Yellow 3. Any other checked id, including -1
            // when nothing is checked, keeps 1.
            int selectedColor = 1;
            switch (((RadioGroup) this.activity.findViewById(R.id.radioGroup)).getCheckedRadioButtonId()) {
                case R.id.radioBtnBlue:
                    selectedColor = 4;
                    break;
                case R.id.radioBtnGreen:
                    selectedColor = 2;
                    break;
                case R.id.radioBtnYellow:
                    selectedColor = 3;
                    break;
            }
            ja.b_2 children = dataSnapshot.b();
            while (children.t.hasNext()) {
                wa.m_2 childNode = (wa.m_2) children.t.next();
                children.u.b.h(childNode.a.t);
                // A move of type 1 means the host started the game.
                if (sa.a_2.b(wa.i_2.f(childNode.b).t.getValue(), OnlineMove.class).getMoveType() == 1) {
                    Intent intent = new Intent(this.activity, LudoPlayWithFriendsActivity.class);
                    intent.putExtra("onlinePlayerName", this.activity.localPlayer.getPlayerName());
                    intent.putExtra("friendsList", this.activity.friendsMap);
                    intent.putExtra("onlinePlayerID", this.activity.localPlayer.getPlayerId());
                    // timeOffset is read at this moment, so the game screen gets the latest value
                    // the activity holds.
                    intent.putExtra("KeyTimeOffset", this.activity.timeOffset);
                    intent.putExtra("onlineGameRoomName", this.roomName);
                    intent.putExtra("onlineGameRoomBetAmount", this.betAmount);
                    // KeyColor carries the code chosen by the switch above, from 1 to 4.
                    intent.putExtra("KeyColor", selectedColor);
                    intent.putExtra("onlinePlayWithFriends", true);
                    intent.putExtra("DatabaseUrl", com.zendalin.ludopunch.online.RoomDatabases.urlFor(this.roomName));
                    // The activity's own list is sorted in place using its elements' natural
                    // order, so they must be Comparable or sort throws ClassCastException.
                    Collections.sort(this.activity.players);
                    Bundle bundle = new Bundle();
                    // The list goes into a nested Bundle under "ARRAYLIST", and its count is sent
                    // separately as "players".
                    bundle.putSerializable("ARRAYLIST", this.activity.players);
                    intent.putExtra("BUNDLE", bundle);
                    intent.putExtra("players", this.activity.players.size());
                    this.activity.startActivity(intent);
                    // After finish(), isFinishing() is true, so the guard at the top makes any
                    // later callback return without doing anything.
                    this.activity.startMoveRef.f(this);
                    this.activity.finish();
                }
            }
        }
    }

    /**
     * Errors on the StartMove node are ignored.
     */
    @Override
    public final void b(ja.d_2 error) {
    }
}
