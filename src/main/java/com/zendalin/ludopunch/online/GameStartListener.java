/*
 * Waits for a move of type 1 in the data passed to a, then hands the player over to the match
 * screen. Each child of the argument becomes an OnlineMove through sa.a_2.b. The first move of
 * type 1 starts a 100 ms CountDownTimer, passes this listener to activity.gameRef.f and stops the
 * scan. When the timer ends, it reads the chosen color from the matchmaking screen and packs room,
 * player, bet and player-list data into an Intent for LudoPlayWithFriendsActivity. It then starts
 * that activity and finishes the matchmaking activity, which owns the shared friends,
 * onlinePlayers, betView and gameRef state.
 */
package com.zendalin.ludopunch.online;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.RadioGroup;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;
import com.zendalin.ludopunch.R;

import ja.b_2;
import ja.c_2;
import ja.d_2;
import ja.t_2;

import wa.i_2;
import wa.m_2;

public final class GameStartListener implements t_2 {

    public final LudoPlayOnlineMatchmakingActivity activity;
    public final OnlinePlayer player;
    public final String roomName;
    public final String databaseUrl;
    public GameStartListener(LudoPlayOnlineMatchmakingActivity activity, OnlinePlayer player, String roomName, String databaseUrl) {
        this.activity=activity;
        this.player=player;
        this.roomName=roomName;
        this.databaseUrl=databaseUrl;
    }



    @Override
    public final void a(c_2 dataSnapshot) {
        // A closing or destroyed activity gets no new timer and no screen launch.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        b_2 children = dataSnapshot.b();
        while (children.t.hasNext()) {
            m_2 dataChildSnapshot = (m_2) children.t.next();
            // Child reference for this key, as the snapshot iterator builds it
            children.u.b.h(dataChildSnapshot.a.t);

            OnlineMove  onlineMove = sa.a_2.b(i_2.f(dataChildSnapshot.b).t.getValue(), OnlineMove.class);
            // Moves of any other type are skipped, and the break below means each call of a starts
            // at most one timer.
            if(onlineMove.getMoveType()==1){
                new CountDownTimer(100, 100) {

                    public void onTick(long millisUntilFinished) {
                        // not used

                    }
                    public void onFinish() {
                        int radioButtonId = ((RadioGroup) activity.findViewById(R.id.radioGroup)).getCheckedRadioButtonId();
                        // Maps the checked radio button to a color number: blue gives 4, green 2
                        // and yellow 3, and any other button, or none checked, gives 1.
                        int keyColor = 1;
                        if (radioButtonId == R.id.radioBtnBlue) {
                            keyColor = 4;
                        } else if (radioButtonId == R.id.radioBtnGreen) {
                            keyColor = 2;
                        } else if (radioButtonId == R.id.radioBtnYellow) {
                            keyColor = 3;
                        }
                        Intent i = new Intent(activity, LudoPlayWithFriendsActivity.class);
                        i.putExtra("friendsList",activity.friends);
                        i.putExtra("onlinePlayerName",player.getPlayerName());
                        i.putExtra("onlinePlayerID",player.getPlayerId());
                        i.putExtra("onlineGameRoomName",roomName);
                        // Long division halves the bet and drops any remainder, so a bet of 1001
                        // sends 500.
                        i.putExtra("onlineGameRoomBetAmount",activity.betView.getBetAmount()/2L);
                        i.putExtra("KeyColor",keyColor);
                        i.putExtra("onlinePlayWithFriends",false);
                        Bundle args = new Bundle();
                        // The player list is sent twice: the list itself in a nested Bundle under
                        // ARRAYLIST, and its size under players.
                        args.putSerializable("ARRAYLIST",activity.onlinePlayers);
                        i.putExtra("BUNDLE",args);
                        i.putExtra("players",activity.onlinePlayers.size());
                        i.putExtra("DatabaseUrl",databaseUrl);
                        activity.startActivity(i);
                        activity.finish();


                    }
                }.start();
                // This runs right after the timer starts and about 100 ms before onFinish fires.
                activity.gameRef.f(this);
                break;
            }

        }
    }

    @Override
    public final void b(d_2 databaseError) {

    }
}
