/*
 * ChallengeListAdapter creates one of these per room, carrying that room's index. Only when
 * snapshot.a() is true and c returns a non-null FriendPublicInfo is the info stored at that index
 * and the list redrawn, which reveals that row. The empty b leaves the row hidden.
 */
package app.ui.adapters;

import com.zendalin.ludopunch.online.FriendPublicInfo;

import ja.t_2;

public final class FriendInfoResultCallback implements t_2 {

    public final ChallengeListAdapter adapter;

    public final int position;

    public FriendInfoResultCallback(ChallengeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void a(ja.c_2 snapshot) {
        if (snapshot.a()) {
            FriendPublicInfo publicInfo = snapshot.c(FriendPublicInfo.class);
            if (publicInfo != null) {
                this.adapter.friendInfos[this.position] = publicInfo;
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void b(ja.d_2 error) {
    }
}
