/*
 * Keeps the waiting-room screen in step with the player list passed to a, and starts the hand-off
 * to the match once enough players are in. Each call rebuilds activity.onlinePlayers from the
 * argument's children, writes names and pictures into the self slot and up to three wait slots,
 * then blanks the wait slots left unused. When two to four players are listed and the local player
 * is among them, it sets activity.ready and, after 1.5 s, installs a GameStartListener on
 * activity.gameRef. The ready flag keeps that hand-off from happening twice.
 */
package com.zendalin.ludopunch.online;

import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.views.ProfileWaitingPlayerView;

import app.ludo.resources.GameResources;

import ja.b_2;
import ja.c_2;
import ja.d_2;
import ja.t_2;

import wa.i_2;
import wa.m_2;

public final class WaitingRoomListener implements t_2{

    public final LudoPlayOnlineMatchmakingActivity activity;
    public final OnlinePlayer player;
    public final String roomName;
    public final String databaseUrl;

    public WaitingRoomListener(LudoPlayOnlineMatchmakingActivity activity, OnlinePlayer player, String roomName, String databaseUrl) {
        this.activity=activity;
        this.player=player;
        this.roomName=roomName;
        this.databaseUrl=databaseUrl;
    }






    @Override
    public final void a(c_2 dataSnapshot) {

        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The list is rebuilt from scratch on each call, so players who are no longer in the data
        // drop out.
        activity.onlinePlayers.clear();
        b_2 children = dataSnapshot.b();
        while (children.t.hasNext()) {
            m_2 dataChildSnapshot = (m_2) children.t.next();
            // Child reference for this key, as the snapshot iterator builds it
            children.u.b.h(dataChildSnapshot.a.t);

            OnlinePlayer onlinePlayer = sa.a_2.b(i_2.f(dataChildSnapshot.b).t.getValue(), OnlinePlayer.class);
            activity.onlinePlayers.add(onlinePlayer);

            Log.d("Player From Data",onlinePlayer.getPlayerName());
        }
        // friendIndex counts the wait slots filled, from 0 to 3, and the blanking loop below
        // starts from it.
        boolean isThePlayerHere = false;
        int friendIndex = 0;
        ProfileWaitingPlayerView imgView;
        TextView textView;
        for(OnlinePlayer onlinePlayer:activity.onlinePlayers){
            // Matches each player id against activity.firebaseUser.J0(). The matching entry goes
            // to the self slot wherever it sits in the list.
            if (onlinePlayer.getPlayerId().equals(activity.firebaseUser.J0())) {
                imgView = activity.findViewById(R.id.profileImageSelf);
                textView = activity.findViewById(R.id.playerNameSelf);
                isThePlayerHere = true;
            }  else if (friendIndex == 0) {
                imgView = activity.findViewById(R.id.profileImagePlayerWait1);
                textView = activity.findViewById(R.id.playerWaitName1);
                friendIndex++;
            } else if (friendIndex == 1) {
                imgView = activity.findViewById(R.id.profileImagePlayerWait2);
                textView = activity.findViewById(R.id.playerWaitName2);
                friendIndex++;
            } else if (friendIndex == 2) {
                imgView = activity.findViewById(R.id.profileImagePlayerWait3);
                textView = activity.findViewById(R.id.playerWaitName3);
                friendIndex++;
            } else {
                imgView = null;
                textView = null;
            }
            if (textView != null && imgView != null) {

                textView.setText(onlinePlayer.getPlayerName());
                if (onlinePlayer.getProfileImageUri() != null) {
                    imgView.setProfileUri(Uri.parse(onlinePlayer.getProfileImageUri()));
                } else {
                    int n = onlinePlayer.getGuestImageNumber();
                    int profileId = GameResources.profileImages[n];
                    imgView.setProfileId(profileId);
                }
            }
        }
        // Wait slots that no other player took are emptied, so a player who left is not shown.
        int[] waitNames = {R.id.playerWaitName1, R.id.playerWaitName2, R.id.playerWaitName3};
        int[] waitImages = {R.id.profileImagePlayerWait1, R.id.profileImagePlayerWait2, R.id.profileImagePlayerWait3};
        // Starts at the first unused slot. With two other players friendIndex is 2, so only the
        // third slot is blanked; with no other players all three are blanked.
        for (int slot = friendIndex; slot < waitNames.length; slot++) {
            ((TextView) activity.findViewById(waitNames[slot])).setText("");
            imgView = activity.findViewById(waitImages[slot]);
            imgView.bitmap = null;
            imgView.invalidate();
        }


        // ready is set here, before the timer starts, so later calls with the same list start no
        // second timer. With only one player listed, or with the local player missing, nothing
        // starts.
        if (activity.onlinePlayers.size() >= 2 && activity.onlinePlayers.size()<=4 && !activity.ready && isThePlayerHere) {
            activity.ready= true;
            new CountDownTimer(1500, 1500) {

                public void onTick(long millisUntilFinished) {
                    // not used
                }

                public void onFinish() {
                    // gameRef becomes roomsRef.h("StartMove") and receives the new listener
                    // through c, and GameStartListener later passes itself to gameRef.f. The
                    // listener is also kept in activity.completionListener, and
                    // onlinePlayerListener, when it is set, goes to onlinePlayersRef.f.
                    activity.gameRef = activity.roomsRef.h("StartMove");
                    activity.completionListener = new GameStartListener(activity,player,roomName,databaseUrl);
                    activity.gameRef.c(activity.completionListener);
                    if(activity.onlinePlayerListener!=null) activity.onlinePlayersRef.f(activity.onlinePlayerListener);
                }
            }.start();
        }

    }




    @Override
    public final void b(d_2 databaseError) {
    }
}
