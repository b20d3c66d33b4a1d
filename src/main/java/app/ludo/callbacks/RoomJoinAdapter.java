/*
 * ChallengeListAdapter subclass that passes the first room array and time difference to its
 * parent. It also keeps the activity, a second room array and a dialog in final fields, which
 * nothing in this class reads.
 */
package app.ludo.callbacks;

import android.app.Dialog;
import android.content.Context;

import app.ui.adapters.ChallengeListAdapter;
import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.online.RoomToJoin;

public final class RoomJoinAdapter extends ChallengeListAdapter {
    public final Dialog dialog;
    public final LudoMainActivity activity;
    public final RoomToJoin[] rooms2;

    public RoomJoinAdapter(LudoMainActivity activity, Context context, RoomToJoin[] roomList1, long timeDiff, RoomToJoin[] roomList2, Dialog dialog) {
        super(context, roomList1, timeDiff);
        this.activity = activity;
        this.rooms2 = roomList2;
        this.dialog = dialog;
    }
}
