/*
 * Runs the screen where a player either creates a friends room with a chosen bet or joins one by
 * code, then waits in seats until the host starts the match. Creating makes a random room code and
 * calls attachRoomListeners, which hands the local player to the room's OnlinePlayers path,
 * attaches playersListener once that call succeeds, and for the host stores the time stamp, bet
 * and host name. Joining goes through showJoinDialog, whose inner listeners check the room's
 * StartMove entry and then pass its betAmount to JoinRoomListener. startGame registers
 * startMoveListener and writes the opening move; that listener launches
 * LudoPlayWithFriendsActivity with the sorted players and finishes this screen. The activity also
 * binds the background music service, updates coins after billing results, and releases listeners
 * and the service on back or destroy.
 */
package com.zendalin.ludopunch.online;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;


import com.google.firebase.auth.FirebaseAuth;
import com.zendalin.ludopunch.BgMusicService;
import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.views.BetView;
import com.zendalin.ludopunch.views.ProfileWaitingPlayerView;

import app.ludo.callbacks.BillingActivity;

import app.ui.lobby.FriendSelectAdapter;
import app.ui.lobby.TimeOffsetListener;
import app.ui.lobby.BetDecreaseListener;
import app.ui.lobby.BetIncreaseListener;
import app.ui.lobby.DismissDialogListener;
import app.ui.lobby.JoinRoomListener;
import app.ui.lobby.ShowErrorListener;
import app.ui.lobby.ShowFriendListListener;

import ja.i_2;
import ja.k_2;
import ja.q;
import ja.t_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import app.ludo.resources.GameResources;
import app.ludo.resources.LudoUtils;
import app.ludo.resources.PrefsHelper;
import app.ludo.resources.SoundManager;


import t9.n_2;

import wa.m_2;

/**
 * Extends BillingActivity so that its purchase callbacks, grantPurchase and restorePurchase,
 * update the ad and dice flags and the coin count shown on this screen.
 */
public class CreateRoomActivity extends BillingActivity {

    public static final int ROOM_FLAG_UNUSED = 0;

    /**
     * Set in attachRoomListeners to the OnlinePlayers path of roomRef; it stays null until a room
     * is attached, which is why every use of it is null-checked outside that method.
     */
    public i_2 onlinePlayersRef;
    public i_2 startMoveRef;
    public i_2 timeOffsetRef;
    /**
     * Created only when startGame runs, so detachListeners skips it while it is null.
     */
    public t_2 startMoveListener;
    public ja.a_2 playersListener;
    public TimeOffsetListener timeOffsetListener;

    public i_2 roomsRef;
    public i_2 roomRef;
    /**
     * Built in attachRoomListeners; its player id is what playersListener compares against to put
     * the local player in the self seat, and onBackPressed uses it as the key whose entry is
     * cleared.
     */
    public OnlinePlayer localPlayer;
    /**
     * Always carries the "MGR" prefix followed by the digits, for example "MGR12345678"; the shown
     * and shared code drops the first three characters.
     */
    public String roomCode;
    /**
     * Every player reported to playersListener.c, including the local player; its size decides
     * whether the start button shows and whether startGame accepts two to four players.
     */
    public ArrayList<OnlinePlayer> players = new ArrayList<>();
    /**
     * Added to System.currentTimeMillis() for the start move's time; it is 0 until something
     * assigns it.
     */
    public long timeOffset;
    public BetView betView;
    /**
     * May be null when the launching intent had no "friendsToInvite" extra, in which case no
     * invites are sent after joining.
     */
    public String[] friendsToInvite;
    public HashMap<String, MyFriends> friendsMap = new HashMap<>();
    public BgMusicService musicService;
    /**
     * Set in onResume when the service is not connected yet, so onServiceConnected can resume
     * music later; onPause clears it so a late connection while paused does not start music.
     */
    public boolean pendingMusicBind;
    /**
     * Guards unbindService so onBackPressed and onDestroy can both run without unbinding twice,
     * which Android rejects with an exception.
     */
    public boolean isBound = false;
    public SoundManager soundManager;
    /**
     * Makes attachRoomListeners run at most once per activity, so repeated create or join taps do
     * not add a second player entry or listener.
     */
    public boolean isRoomAttached = false;
    /**
     * Set on the first accepted startGame tap so a second tap cannot register another start
     * listener or write another start move.
     */
    public boolean isStarting = false;

    public ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BgMusicService.LocalBinder binder = (BgMusicService.LocalBinder) service;
            musicService = binder.getService();
            // Only resumes when onResume has already asked for music; if the service connects
            // after onPause, pendingMusicBind is false and music stays paused.
            if (musicService != null && pendingMusicBind) {
                musicService.resumeMusicIfEnabled(CreateRoomActivity.this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView, so the layout is inflated after
        // LudoUtils.applyLocale has been called.
        LudoUtils.applyLocale(getApplicationContext(), this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_room);

        // Every later step reads LudoMainActivity.currentPlayer (coins, name, stats), so without
        // it the screen shows a toast and closes before loading sounds, billing or listeners.
        if (LudoMainActivity.currentPlayer == null) {
            Toast.makeText(this, "Unable to Load player details...", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        soundManager = SoundManager.getInstance();
        soundManager.loadSounds(this);

        initBillingClient();

        // Defaults to create mode when the extra is absent; false switches the screen to join mode
        // below.
        boolean isCreate = getIntent().getBooleanExtra("createOrJoin", true);
        friendsToInvite = getIntent().getStringArrayExtra("friendsToInvite");
        friendsMap = (HashMap<String, MyFriends>) getIntent().getSerializableExtra("friendsList");

        String roomToJoin = getIntent().getStringExtra("roomToJoin");
        // A code passed in, for example from an invite, is pre-filled so the player only needs to
        // tap join.
        if (roomToJoin != null && roomToJoin.length() > 0) {
            EditText joinRoomEditText = (EditText) findViewById(R.id.joinRoomNoTextView);
            joinRoomEditText.setText(roomToJoin);
        }
        // Join mode hides the create button and the bet controls, because a joining player does
        // not choose the bet, and shows the code field and join button instead.
        if (!isCreate) {
            findViewById(R.id.joinRoomTextHolder).setVisibility(View.VISIBLE);
            findViewById(R.id.btnJoin).setVisibility(View.VISIBLE);
            findViewById(R.id.btnCreate).setVisibility(View.GONE);
            findViewById(R.id.betHolder).setVisibility(View.GONE);
            findViewById(R.id.entryAmountTextView).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.headerCreateOrJoin)).setImageResource(R.drawable.join_game_header);
        }

        // Attaches TimeOffsetListener, built with this activity, to ".info/serverTimeOffset";
        // onBackPressed and the start listener pass the same object to f when leaving.
        timeOffsetRef = k_2.a().c(".info/serverTimeOffset");
        timeOffsetListener = new TimeOffsetListener(this);
        timeOffsetRef.c(timeOffsetListener);

        betView = findViewById(R.id.betVeiw);
        TextView entryAmountTV = findViewById(R.id.entryAmountTextView);
        // The bet starts at 1000, and the entry amount shown is always half the bet, so 1000 shows
        // "Entry Amount : 500"; the minus and plus listeners get the same TextView to keep it in
        // step.
        betView.setBetAmount(1000L);
        entryAmountTV.setText("Entry Amount : " + betView.getBetAmount() / 2L);

        ImageView minusBtn = findViewById(R.id.btnMinusBetAmout);
        ImageView plusBtn = findViewById(R.id.btnPlusBetAmout);
        minusBtn.setOnClickListener(new BetDecreaseListener(this, entryAmountTV));
        plusBtn.setOnClickListener(new BetIncreaseListener(this, entryAmountTV));

        // One shared listener is set on all three waiting seats, so tapping any empty seat opens
        // the friend list.
        ShowFriendListListener showFriendListListener = new ShowFriendListListener(this);
        ProfileWaitingPlayerView p1ProfileView = findViewById(R.id.profileImagePlayerWait1);
        p1ProfileView.setOnClickListener(showFriendListListener);
        ProfileWaitingPlayerView p2ProfileView = findViewById(R.id.profileImagePlayerWait2);
        p2ProfileView.setOnClickListener(showFriendListListener);
        ProfileWaitingPlayerView p3ProfileView = findViewById(R.id.profileImagePlayerWait3);
        p3ProfileView.setOnClickListener(showFriendListListener);

        Intent intent = new Intent(this, BgMusicService.class);
        // BIND_AUTO_CREATE creates the service if needed; musicConnection receives the binder, and
        // isBound records that unbindService must be called later.
        bindService(intent, musicConnection, BIND_AUTO_CREATE);
        isBound = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        TextView coinTextView = (TextView) findViewById(R.id.coinTextView);
        if (LudoMainActivity.currentPlayer != null) {
            // Refreshed on every resume so a coin change made on another screen shows here.
            coinTextView.setText("" + LudoMainActivity.currentPlayer.getPlayerStats().getCoins());
        }
        // If the service is not connected yet, the resume is deferred through pendingMusicBind to
        // onServiceConnected.
        if (musicService != null) {
            musicService.resumeMusicIfEnabled(this);
        } else {
            pendingMusicBind = true;
        }
    }

    @Override
    public final void onBackPressed() {
        // Listeners go first so no callback touches this screen while it closes.
        detachListeners();
        if (onlinePlayersRef != null && localPlayer != null) {
            // Passes null to k on the local player's own OnlinePlayers entry, keyed by the player
            // id, as the leaving step; skipped when no room was attached.
            onlinePlayersRef.h(localPlayer.getPlayerId()).k(null);
        }
        if (timeOffsetRef != null && timeOffsetListener != null) {
            timeOffsetRef.f(timeOffsetListener);
        }
        if (isBound) {
            unbindService(musicConnection);
            isBound = false;
        }
        // Stops the infinite rotation started in attachRoomListeners.
        findViewById(R.id.vsBack).clearAnimation();
        super.onBackPressed();
    }

    /**
     * Detaches the online players and start move listeners from the database.
     */
    public final void detachListeners() {
        // Passes the same wrapper form used to attach playersListener to g, built from
        // onlinePlayersRef.a and onlinePlayersRef.e(); both checks let this run before any room or
        // start listener exists.
        if (playersListener != null && onlinePlayersRef != null) {
            onlinePlayersRef.g(new oa.a_2(onlinePlayersRef.a, playersListener, onlinePlayersRef.e()));
        }
        if (startMoveListener != null && startMoveRef != null) {
            startMoveRef.f(startMoveListener);
        }
    }

    public void createRoom(View view) {
        soundManager.playClick(this);
        // The cost is half the bet; with a bet of 1000 and 400 coins, 500 > 400 opens the dialog,
        // and -1 hides the needed-amount text there.
        if (betView.getBetAmount() / 2L > LudoMainActivity.currentPlayer.getPlayerStats().getCoins()) {
            showNotEnoughCoinsDialog(true, -1L);
        } else {
            // nextInt(88888888) gives 0 to 88888887, and adding 11111111 gives 11111111 to
            // 99999998, so the code always has eight digits; for example 0 yields "MGR11111111".
            roomCode = "MGR" + (new Random().nextInt(88888888) + 11111111) + "";
            // The room's database is chosen from the code through RoomDatabases.urlFor, so creator
            // and joiner reach the same database for the same code.
            roomsRef = RoomDatabases.at(RoomDatabases.urlFor(roomCode)).c("Rooms");
            attachRoomListeners(roomCode, true);
        }
    }

    public void shareGameCode(View v) {
        TextView tv = (TextView) findViewById(R.id.roomNoForSharing);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Shares the code as shown in roomNoForSharing, which is the eight digits without "MGR",
        // plus a store link built from the app's package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Use this Game Code \"" + tv.getText() + "\" to play Ludo game.\n" +
                "To Join Open Game -> Play With Friends -> Join Game \n" +
                "Then enter the game code to join the game.  \n" +
                "Install Ludo Punch Game : https://play.google.com/store/apps/details?id=" + LudoMainActivity.class.getPackage().getName());
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, "Share Ludo Game Code");
        startActivity(shareIntent);
    }

    public void showFriendList(View v) {
        soundManager.playClick(this);
        // A full-screen translucent dialog over the waiting screen; the tab holder is hidden, so
        // only the friends list is visible.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.friend_list_dialog, null);
        dialog.setContentView(view);
        dialog.findViewById(R.id.tabHolder).setVisibility(View.GONE);

        View closeBtn = dialog.findViewById(R.id.btnClose);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                soundManager.playClick(CreateRoomActivity.this);
            }
        });

        LinearLayout challengesTab = dialog.findViewById(R.id.challengesTab);
        LinearLayout friendTab = dialog.findViewById(R.id.friendTab);
        LinearLayout requestTab = dialog.findViewById(R.id.friendRequestTab);

        TextView challengesTabTV = dialog.findViewById(R.id.challengesTabTextView);
        TextView friendTabTV = dialog.findViewById(R.id.friendsTabTextView);
        TextView requestTabTV = dialog.findViewById(R.id.requestTabTextView);

        ListView friendListView = (ListView) dialog.findViewById(R.id.friendListView);
        TextView emptyTextView = (TextView) dialog.findViewById(R.id.emptyText);
        emptyTextView.setText(R.string.no_friends);
        LinearLayout emptyView = (LinearLayout) dialog.findViewById(R.id.emptyViewForList);
        friendListView.setEmptyView(emptyView);

        friendTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundManager.playClick(CreateRoomActivity.this);
                // Rebuilds the list from friendsMap each time the tab is tapped, filtered through
                // LudoUtils.filterAcceptedFriends, and marks this tab as the selected one.
                Collection<MyFriends> myFriendsCollection = friendsMap.values();
                MyFriends[] myFriends = new MyFriends[myFriendsCollection.size()];
                myFriendsCollection.toArray(myFriends);
                final MyFriends[] filteredFriends = LudoUtils.filterAcceptedFriends(myFriends);
                // The dialog is passed to the adapter along with this activity.
                friendListView.setAdapter(new FriendSelectAdapter(CreateRoomActivity.this, CreateRoomActivity.this, filteredFriends, filteredFriends, dialog));
                emptyTextView.setText(R.string.no_friends);

                friendTab.setBackgroundResource(R.drawable.tab_selected);
                challengesTab.setBackgroundResource(R.drawable.tab_normal);
                requestTab.setBackgroundResource(R.drawable.tab_normal);

                friendTabTV.setTextColor(Color.BLACK);
                challengesTabTV.setTextColor(Color.WHITE);
                requestTabTV.setTextColor(Color.WHITE);
            }
        });

        // The same filtered list is shown before any tab is tapped, so the dialog opens on
        // friends.
        Collection<MyFriends> myFriendsCollection = friendsMap.values();
        MyFriends[] myFriends = new MyFriends[myFriendsCollection.size()];
        myFriendsCollection.toArray(myFriends);
        MyFriends[] filteredFriends = LudoUtils.filterAcceptedFriends(myFriends);
        friendListView.setAdapter(new FriendSelectAdapter(this, this, filteredFriends, filteredFriends, dialog));
        dialog.show();
    }

    public void showJoinDialog(View v) {
        soundManager.playClick(this);
        EditText editText = (EditText) findViewById(R.id.joinRoomNoTextView);
        // The prefix is added before checking length, so an empty field gives "MGR" of length 3
        // and the first toast; "1234" gives "MGR1234" of length 7 and the second toast; five or
        // more digits pass.
        roomCode = "MGR" + editText.getText().toString().trim();
        if (roomCode.length() < 4) {
            Toast.makeText(this, "Please enter room code to join.", Toast.LENGTH_SHORT).show();
            return;
        } else if (roomCode.length() < 8) {
            Toast.makeText(this, "This Room does not exist. Please check the room code.", Toast.LENGTH_SHORT).show();
            return;
        }
        roomsRef = RoomDatabases.at(RoomDatabases.urlFor(roomCode)).c("Rooms");
        // The task's success goes to GameStartedOrErrorListener and its failure to
        // CheckRoomExsistanceListener, both tied to this activity's lifecycle through the first
        // argument.
        Task roomStartMoveTask = roomsRef.h(roomCode).h("StartMove").d();
        roomStartMoveTask.addOnSuccessListener(this, new GameStartedOrErrorListener(this));
        roomStartMoveTask.addOnFailureListener(this, new CheckRoomExsistanceListener(this));
    }

    public void back(View view) {
        soundManager.playClick(this);
        onBackPressed();
    }

    /**
     * In-App Billing Method to reset the local state of a product
     *
     * @param productId product id
     */
    @Override
    public final void grantPurchase(String productId) {
        // Both ad product ids lead to the same flag and button.
        if (productId.equals("remove_ads") || productId.equals("remove_all_ads")) {
            PrefsHelper.setAdsRemoved(this, false);
            View view = findViewById(R.id.btnRemoveAds);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else if (productId.equals("buy_all_dice")) {
            PrefsHelper.setAllDiceBought(this, false);
        }
    }

    /**
     * In-App Billing Method to grant purchase
     *
     * @param productId purchased product id
     */
    @Override
    public final void restorePurchase(String productId) {
        // Ad products return here, so they never reach the coin update below.
        if (productId.equals("remove_ads") || productId.equals("remove_all_ads")) {
            PrefsHelper.setAdsRemoved(this, true);
            View view = findViewById(R.id.btnRemoveAds);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }
        // buy_all_dice sets its flag and falls through with coinToAdd still 0, so the coin total
        // is unchanged but still saved.
        if (productId.equals("buy_all_dice")) {
            PrefsHelper.setAllDiceBought(this, true);
        }
        int coinToAdd = 0;
        // Each coin product adds its own amount, for example coins_5000 adds 5000; an unknown id
        // adds 0.
        if (productId.equals("coins_1000")) {
            coinToAdd = 1000;
        } else if (productId.equals("coins_5000")) {
            coinToAdd = 5000;
        } else if (productId.equals("coins_10000")) {
            coinToAdd = 10000;
        } else if (productId.equals("coins_20000")) {
            coinToAdd = 20000;
        } else if (productId.equals("coins_50000")) {
            coinToAdd = 50000;
        }
        // Updates the shared current player in memory first, then saves it through
        // LudoUtils.saveOnlinePlayerStats.
        LudoMainActivity.currentPlayer.getPlayerStats().setCoins(
                LudoMainActivity.currentPlayer.getPlayerStats().getCoins() + coinToAdd);
        LudoUtils.saveOnlinePlayerStats(LudoMainActivity.currentPlayer);
        // The coin view is updated through runOnUiThread, so it is touched on the UI thread
        // whichever thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView coinTextView = (TextView) findViewById(R.id.coinTextView);
                if (coinTextView != null) {
                    coinTextView.setText("" + LudoMainActivity.currentPlayer.getPlayerStats().getCoins());
                    coinTextView.invalidate();
                }
            }
        });
    }

    /**
     * isCreate true hides the join-specific holder; false swaps in the join message; an amount of
     * 0 or less hides the needed-coins text, as in createRoom's -1.
     */
    public final void showNotEnoughCoinsDialog(boolean isCreate, long amount) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.not_enough_coin_dialog_layout, null);
        dialog.setContentView(view);
        if (isCreate) {
            dialog.findViewById(R.id.coinNeedToJoinHolder).setVisibility(View.GONE);
        } else {
            TextView notEnoughCoinTV = (TextView) dialog.findViewById(R.id.notEnoughCoin);
            notEnoughCoinTV.setText(R.string.not_enough_coin_join);
        }
        TextView needCoinTV = (TextView) dialog.findViewById(R.id.tvRoomBetAmount);
        if (amount <= 0L) {
            needCoinTV.setVisibility(View.GONE);
        } else {
            needCoinTV.setText("" + amount);
        }
        View watchVideoBtn = dialog.findViewById(R.id.btnWatchAd);
        // The watch-ad button only dismisses the dialog through DismissDialogListener.
        watchVideoBtn.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    public final void attachRoomListeners(String roomCode, final boolean isCreate) {

        if (isRoomAttached) {
            return;
        }
        isRoomAttached = true;

        // Runs before new listeners are built so any earlier ones stored in the fields are passed
        // to g and f first.
        detachListeners();

        roomRef = roomsRef.h(roomCode);
        onlinePlayersRef = roomRef.h("OnlinePlayers");

        playersListener = new ja.a_2() {
            @Override
            public void c(ja.c_2 dataSnapshot, String previousChildName) {
                // Callbacks can arrive after the screen closes, so they are dropped then rather
                // than touching views.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                OnlinePlayer player = dataSnapshot.c(OnlinePlayer.class);
                players.add(player);
                Log.d("Player From Data", player.getPlayerName());
                int playerNo = 0;
                // Only the host sees the start button, and only once at least two players are in
                // the list.
                if (players.size() > 1 && isCreate) {
                    findViewById(R.id.layoutStartBtn).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.layoutStartBtn).setVisibility(View.GONE);
                }
                // Redraws every seat from the whole list each time: the local player goes to the
                // self seat and others fill seats 1 to 3 in list order, so with [host, B, C] B
                // takes seat 1 and C seat 2; a fourth other player gets no seat and is skipped.
                for (OnlinePlayer p : players) {
                    ProfileWaitingPlayerView profileView = null;
                    TextView playerName = null;
                    if (p.getPlayerId().equals(localPlayer.getPlayerId())) {
                        profileView = findViewById(R.id.profileImageSelf);
                        playerName = findViewById(R.id.playerNameSelf);
                    } else if (playerNo == 0) {
                        profileView = findViewById(R.id.profileImagePlayerWait1);
                        playerName = findViewById(R.id.playerWaitName1);
                        playerNo++;
                    } else if (playerNo == 1) {
                        profileView = findViewById(R.id.profileImagePlayerWait2);
                        playerName = findViewById(R.id.playerWaitName2);
                        playerNo++;
                    } else if (playerNo == 2) {
                        profileView = findViewById(R.id.profileImagePlayerWait3);
                        playerName = findViewById(R.id.playerWaitName3);
                        playerNo++;
                    }
                    if (playerName == null) {
                        continue;
                    }
                    playerName.setText(p.getPlayerName());
                    // A profile image URI wins; otherwise the guest image number indexes
                    // GameResources.profileImages.
                    if (p.getProfileImageUri() != null) {
                        profileView.setProfileUri(Uri.parse(p.getProfileImageUri()));
                    } else {
                        profileView.setProfileId(GameResources.profileImages[p.getGuestImageNumber()]);
                    }
                }
            }

            @Override
            public void e(ja.c_2 dataSnapshot) {
            }

            @Override
            public void a() {
            }

            @Override
            public void d() {
            }

            @Override
            public void b() {
                // A player left: empty the waiting seats and list the players still in the room.
                players.clear();
                findViewById(R.id.layoutStartBtn).setVisibility(View.GONE);
                int[] names = {R.id.playerWaitName1, R.id.playerWaitName2, R.id.playerWaitName3};
                int[] images = {R.id.profileImagePlayerWait1, R.id.profileImagePlayerWait2, R.id.profileImagePlayerWait3};
                for (int i = 0; i < names.length; i++) {
                    ((TextView) findViewById(names[i])).setText("");
                    ProfileWaitingPlayerView seat = findViewById(images[i]);
                    // Clearing the bitmap and invalidating blanks the seat's picture as well as
                    // its name.
                    seat.bitmap = null;
                    seat.invalidate();
                }
                // Calls g and then a on onlinePlayersRef with wrappers around this same listener;
                // because players was cleared above, a player reported again to c is listed only
                // once.
                onlinePlayersRef.g(new oa.a_2(onlinePlayersRef.a, this, onlinePlayersRef.e()));
                onlinePlayersRef.a(new oa.a_2(onlinePlayersRef.a, this, onlinePlayersRef.e()));
            }
        };
        n_2 firebaseUser = FirebaseAuth.getInstance().f;

        int profileImageId = (Integer) PrefsHelper.get(this, "KEY_GUEST_PROFILE_IMAGE");
        int boardDice = (Integer) PrefsHelper.get(this, "KEY_SELECTED_DICE");
        PlayerStats localPlayerStats = new PlayerStats();
        // The local player's listed coins are the current coins minus the entry; with 3000 coins
        // and a bet of 1000 that is 2500, while the other stats are copied unchanged.
        localPlayerStats.setCoins(LudoMainActivity.currentPlayer.getPlayerStats().getCoins() - betView.getBetAmount() / 2L);
        localPlayerStats.setMatchPlayed(LudoMainActivity.currentPlayer.getPlayerStats().getMatchPlayed());
        localPlayerStats.setMatchWon(LudoMainActivity.currentPlayer.getPlayerStats().getMatchWon());
        localPlayerStats.setKeysCaptured(LudoMainActivity.currentPlayer.getPlayerStats().getKeysCaptured());
        // The player id is firebaseUser.J0(), the same value used as the key for the OnlinePlayers
        // entry and for invites.
        localPlayer = new OnlinePlayer(LudoMainActivity.currentPlayer.getPlayerName(), firebaseUser.J0(),
                LudoUtils.getProfilePhotoUri(this, firebaseUser), profileImageId,
                LudoMainActivity.currentPlayer.getCountry(), localPlayerStats, boardDice);
        ProfileWaitingPlayerView profileImageSelf = (ProfileWaitingPlayerView) findViewById(R.id.profileImageSelf);
        TextView playerNameSelf = findViewById(R.id.playerNameSelf);
        playerNameSelf.setText(localPlayer.getPlayerName());
        if (localPlayer != null && localPlayer.getProfileImageUri() != null) {
            profileImageSelf.setProfileUri(Uri.parse(localPlayer.getProfileImageUri()));
        } else {
            profileImageSelf.setProfileId(GameResources.profileImages[localPlayer.getGuestImageNumber()]);
        }

        // playersListener is attached only inside this success callback, after the k call for the
        // local player's entry has succeeded, and only if the screen is still open.
        onlinePlayersRef.h(firebaseUser.J0()).k(localPlayer).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                if (!isDestroyed() && !isFinishing()) {
                    onlinePlayersRef.a(new oa.a_2(onlinePlayersRef.a, playersListener, onlinePlayersRef.e()));
                    if (isCreate) {
                        // Only the host stores the room's time stamp (q.a), the entry amount (half
                        // the bet) and its own name.
                        roomRef.h("timeStamp").k(q.a);
                        roomRef.h("betAmount").k(betView.getBetAmount() / 2L);
                        roomRef.h("playerNameStartGame").k(localPlayer.getPlayerName());
                    }
                    if (friendsToInvite != null) {
                        inviteFriends(CreateRoomActivity.this, friendsToInvite, firebaseUser, roomCode);
                    }
                }
            }
        });
        TextView tvRoomCode = (TextView) findViewById(R.id.roomNoForSharing);
        // Drops the "MGR" prefix so the player sees and shares only the digits.
        tvRoomCode.setText(roomCode.substring(3));
        findViewById(R.id.layoutForCodeAndPlayerWaiting).setVisibility(View.VISIBLE);
        TextView tv = (TextView) findViewById(R.id.entryAmountTextViewWaiting);

        if (isCreate) {
            tv.setText("Entry Amount : " + betView.getBetAmount() / 2L);
        }

        ImageView vsBack = (ImageView) findViewById(R.id.vsBack);
        // Spins the image around its centre once every 4 seconds, linearly and without end, until
        // onBackPressed clears it.
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(4000L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        vsBack.startAnimation(animation);

        // A joining player has just typed the code, so the keyboard is hidden; any failure doing
        // so is ignored.
        if (!isCreate) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vsBack.getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
    }

// ── Inner listener classes ────────────────────────────────────────────────────

    /**
     * Join: refuses to join when the room's StartMove already exists, otherwise loads the room's bet amount.
     */
    private class GameStartedOrErrorListener implements OnSuccessListener {
        private final CreateRoomActivity activity;

        GameStartedOrErrorListener(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object result) {
            ja.c_2 snapshot = (ja.c_2) result;
            // A result arriving after the screen closes is ignored.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // If snapshot.a() is true the game is treated as started and joining stops with a
            // toast; otherwise the room's betAmount is requested and handed to JoinRoomListener,
            // with ShowErrorListener on failure.
            boolean isStartMove = snapshot.a();
            if (isStartMove) {
                Toast.makeText(activity, "This Game has already started !!! You can no longer join this room.", Toast.LENGTH_LONG).show();
            } else if (!activity.isDestroyed() && !activity.isFinishing()) {
                Task rooms = activity.roomsRef.h(activity.roomCode).h("betAmount").d();
                rooms.addOnSuccessListener(activity, new JoinRoomListener(activity));
                rooms.addOnFailureListener(activity, new ShowErrorListener(activity));
            }
        }
    }

    /**
     * Join: shows the error when reading the room's StartMove fails.
     */
    private class CheckRoomExsistanceListener implements OnFailureListener {
        private final CreateRoomActivity activity;

        CheckRoomExsistanceListener(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Exception exception) {
            if (activity.isFinishing() && activity.isDestroyed()) {
                return;
            }
            // The empty-string prefix turns a null message into the text "null" rather than
            // passing null to the toast.
            Toast.makeText(activity, "" + exception.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends a room invite to each of the given friend IDs.
     */
    public static void inviteFriends(CreateRoomActivity activity,
                                     String[] friends,
                                     n_2 firebaseUser,
                                     String roomCode) {
        // Accepts codes with or without the prefix, so "MGR12345678" and "12345678" both send
        // "12345678".
        String roomNo = roomCode.startsWith("MGR") ? roomCode.substring(3) : roomCode;
        for (String friend : friends) {
            // Each friend gets a RoomToJoin with the sender's id and code, stored under that
            // friend's FriendInvite entry keyed by the sender's id; an empty array sends nothing.
            RoomToJoin roomToJoin = new RoomToJoin(firebaseUser.J0(), roomNo);
            k_2.a().c("Friendship").h(friend).h("FriendInvite").h(firebaseUser.J0()).k(roomToJoin);
        }
    }

    // Host: Start Match
    public void startGame(View v) {
        if (isStarting) {
            return;
        }
        soundManager.playClick(this);
        // Accepts two to four players; one or none shows "No Players", and more than four shows
        // the too-many-players toast.
        if (players.size() >= 2 & players.size() <= 4) {
            isStarting = true;
            RadioGroup radioGroup = findViewById(R.id.radioGroup);
            int checkedId = radioGroup.getCheckedRadioButtonId();
            int keyColor;
            // The chosen colour becomes a number, blue 4, green 2, yellow 3, and anything else,
            // including no selection, 1.
            if (checkedId == R.id.radioBtnBlue) {
                keyColor = 4;
            } else if (checkedId == R.id.radioBtnGreen) {
                keyColor = 2;
            } else if (checkedId == R.id.radioBtnYellow) {
                keyColor = 3;
            } else {
                keyColor = 1;
            }
            final int keyColorF = keyColor;
            startMoveRef = roomRef.h("StartMove");
            // Walks the StartMove children; the first move of type 1 launches the game screen, so
            // every player with this listener, not just the host, leaves the lobby together.
            startMoveListener = new t_2() {
                @Override
                public void a(ja.c_2 dataSnapshot) {
                    ja.b_2 children = dataSnapshot.b();
                    while (children.t.hasNext()) {
                        m_2 child = (m_2) children.t.next();
                        children.u.b.h(child.a.t);
                        // Each child's value is converted into an OnlineMove before its type is
                        // checked.
                        OnlineMove move = sa.a_2.b(wa.i_2.f(child.b).t.getValue(), OnlineMove.class);
                        if (move.getMoveType() == 1) {
                            Intent startGame = new Intent(CreateRoomActivity.this, LudoPlayWithFriendsActivity.class);
                            startGame.putExtra("friendsList", friendsMap);
                            startGame.putExtra("onlinePlayerName", localPlayer.getPlayerName());
                            startGame.putExtra("onlinePlayerID", localPlayer.getPlayerId());
                            startGame.putExtra("KeyTimeOffset", timeOffset);
                            startGame.putExtra("onlineGameRoomName", roomCode);
                            startGame.putExtra("onlineGameRoomBetAmount", betView.getBetAmount() / 2L);
                            startGame.putExtra("KeyColor", keyColorF);
                            startGame.putExtra("onlinePlayWithFriends", true);
                            startGame.putExtra("DatabaseUrl", RoomDatabases.urlFor(roomCode));
                            // Sorted with OnlinePlayer's own ordering before being packed into the
                            // bundle.
                            Collections.sort(players);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ARRAYLIST", players);
                            startGame.putExtra("BUNDLE", bundle);
                            startGame.putExtra("players", players.size());
                            startActivity(startGame);
                            // After launching, this listener, the players listener and the
                            // time-offset listener are all released before finish so none fires on
                            // the closed screen.
                            startMoveRef.f(this);
                            detachListeners();
                            if (timeOffsetRef != null && timeOffsetListener != null) {
                                timeOffsetRef.f(timeOffsetListener);
                            }
                            finish();
                        }
                    }
                }

                @Override
                public void b(ja.d_2 firebaseError) {
                }
            };
            // Registered before the start move is written, so it is already attached when the
            // write below lands.
            startMoveRef.c(startMoveListener);
            Log.d("Ludo11TimeOffset Start", "Ludo11TimeOffsetCreate" + timeOffset);
            // The move's time is the local clock plus timeOffset; with an offset of -250 and a
            // clock of 1000000 it is 999750.
            OnlineMove startMove = new OnlineMove(localPlayer.getPlayerName(), localPlayer.getPlayerId(),
                    1, timeOffset + System.currentTimeMillis());
            startMove.setGameMoveNumber(1);
            // The same start move is written both to Moves/move and to StartMove/move, and the
            // room is then marked as a play-with-friends game.
            roomRef.h("Moves").h("move").k(startMove);
            startMoveRef.h("move").k(startMove);
            roomRef.h("isPlayWithFriends").k(Boolean.TRUE);
        } else {
            Toast.makeText(CreateRoomActivity.this, players.size() < 2 ? "No Players" : "This Room has more than 4 Players. Please create a new Room and add 4 players max.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        if (musicService != null) {
            musicService.pauseMusic();
        }
        // Cleared so a service connecting while paused does not resume music; onResume sets it
        // again if needed.
        pendingMusicBind = false;
    }

    @Override
    public void openPurchaseDetailsDialog(View view) {
        soundManager.playClick(this);
        // Purchases depend on the current player, so without it a connection-failure toast is
        // shown instead of the dialog.
        if (LudoMainActivity.currentPlayer == null) {
            Toast.makeText(this, R.string.internet_connection_failed, Toast.LENGTH_LONG).show();
            return;
        }
        super.openPurchaseDetailsDialog(view);
    }

    public void removeAds(View view) {
        soundManager.playClick(this);
        buyProduct("remove_ads");
    }
    @Override
    public final void onDestroy() {
        // However the screen closes, the room's listeners and the music service let it go.
        detachListeners();
        // The isBound check makes this a no-op when onBackPressed already unbound the service.
        if (isBound) {
            unbindService(musicConnection);
            isBound = false;
        }
        super.onDestroy();
    }
}
