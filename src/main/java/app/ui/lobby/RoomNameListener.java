package app.ui.lobby;

import android.util.Log;

import com.zendalin.ludopunch.online.LudoPlayOnlineMatchmakingActivity;

import app.database.ChildListener;
import app.database.Snapshot;

/**
 * Watches for a changed "roomName" child and joins that room. Added children are only logged.
 */
public final class RoomNameListener implements ChildListener {
    public final LudoPlayOnlineMatchmakingActivity activity;

    public RoomNameListener(LudoPlayOnlineMatchmakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildAdded(Snapshot dataSnapshot, String previousChildName) {
        Log.d("checkingl Player", "ppadded " + previousChildName + "  " + previousChildName);
    }

    @Override
    public final void onChildChanged(Snapshot dataSnapshot) {
        String key = dataSnapshot.reference.getKey();
        String roomName = dataSnapshot.getValue(String.class);
        Log.d("checkingl Player", dataSnapshot.indexedNode.node.getChildCount() + "pp11 " + key + "  " + roomName);
        // Changes to any other key, or a null value, are ignored.
        if (key != null && roomName != null && key.equals("roomName")) {
            Log.d("checkingl Player inside", "pp22 " + key + "  " + roomName);
            // The value may carry a second part after the splitter token.
            if (roomName.contains("lp123splitter")) {
                String[] splitRoomName = roomName.split("lp123splitter");
                Log.d("checkingl strArr", splitRoomName.length + "  " + splitRoomName);
                // Exactly two parts pass both halves to joinRoom. Any other split count falls back
                // to the whole string with a null second argument.
                if (splitRoomName.length == 2) {
                    LudoPlayOnlineMatchmakingActivity.joinRoom(this.activity, splitRoomName[0], splitRoomName[1]);
                } else {
                    LudoPlayOnlineMatchmakingActivity.joinRoom(this.activity, roomName, null);
                }
            } else {
                LudoPlayOnlineMatchmakingActivity.joinRoom(this.activity, roomName, null);
            }
            // Detaching after the first join keeps a later roomName change from triggering another
            // join.
            this.activity.detachRoomListener();
        }
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onChildRemoved() {
    }

    @Override
    public final void onChildMoved() {
    }
}
