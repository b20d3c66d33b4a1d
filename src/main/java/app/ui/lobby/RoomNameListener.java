/*
 * Matchmaking child listener. In e(), a child keyed "roomName" with a non-null string value leads
 * to joining that room through LudoPlayOnlineMatchmakingActivity.joinRoom, after which the room
 * listener is detached. c() only logs, and a(), b() and d() do nothing.
 */
package app.ui.lobby;

import android.util.Log;

import com.zendalin.ludopunch.online.LudoPlayOnlineMatchmakingActivity;


public final class RoomNameListener implements ja.a_2 {
    public final LudoPlayOnlineMatchmakingActivity activity;

    public RoomNameListener(LudoPlayOnlineMatchmakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(ja.c_2 dataSnapshot, String previousChildName) {
        Log.d("checkingl Player", "ppadded " + previousChildName + "  " + previousChildName);
    }

    @Override
    public final void e(ja.c_2 dataSnapshot) {
        String key = dataSnapshot.b.getKey();
        String roomName = dataSnapshot.c(String.class);
        Log.d("checkingl Player", dataSnapshot.a.t.getChildCount() + "pp11 " + key + "  " + roomName);
        // Both the key and the value must be non-null and the key must be exactly "roomName";
        // other children are ignored and nothing is detached.
        if (key != null && roomName != null && key.equals("roomName")) {
            Log.d("checkingl Player inside", "pp22 " + key + "  " + roomName);
            // The value may carry a second part after the splitter token.
            if (roomName.contains("lp123splitter")) {
                // The token has no regex metacharacters, so it splits literally. For example,
                // "R1lp123splitterX" gives ["R1","X"] and joins with both parts. "R1lp123splitter"
                // gives one part, because trailing empty strings are dropped, and the whole value
                // is passed with null.
                String[] splitRoomName = roomName.split("lp123splitter");
                Log.d("checkingl strArr", splitRoomName.length + "  " + splitRoomName);
                if (splitRoomName.length == 2) {
                    LudoPlayOnlineMatchmakingActivity.joinRoom(this.activity, splitRoomName[0], splitRoomName[1]);
                } else {
                    LudoPlayOnlineMatchmakingActivity.joinRoom(this.activity, roomName, null);
                }
            } else {
                LudoPlayOnlineMatchmakingActivity.joinRoom(this.activity, roomName, null);
            }
            // detachRoomListener runs after every join, whichever branch was taken.
            this.activity.detachRoomListener();
        }
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void d() {
    }
}
