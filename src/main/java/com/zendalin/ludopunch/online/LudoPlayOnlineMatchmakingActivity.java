/*
 * Runs the screen where a signed-in player picks a bet and searches for an online Ludo match.
 * onCreate fills in the player's own card, sets the bet to 1000 and binds the background music
 * service. startOnlineLudoGame checks coins, registers a room-name listener, queues the player
 * under "GameQueue" and starts a 60-second countdown. joinRoom takes the activity as self, writes
 * the player into a room's "OnlinePlayers" and listens there. Back, finish and onDestroy undo this
 * by cancelling the timer, leaving the queue and removing listeners, and billing callbacks update
 * ad, dice and coin state.
 */
package com.zendalin.ludopunch.online;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.zendalin.ludopunch.BgMusicService;
import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.signin.User;
import com.zendalin.ludopunch.views.BetView;
import com.zendalin.ludopunch.views.ProfileWaitingPlayerView;

import app.ui.lobby.MatchmakingBetDecreaseListener;
import app.ui.lobby.MatchmakingBetIncreaseListener;
import app.ui.lobby.MatchmakingCountdownTimer;
import app.ui.lobby.RoomNameListener;
import app.ui.lobby.TransactionListener;
import app.ui.lobby.CloseDialogListener;
import app.ludo.callbacks.BillingActivity;
import app.ludo.resources.GameResources;
import app.ludo.resources.LudoUtils;
import app.ludo.resources.PrefsHelper;
import app.ludo.resources.SoundManager;

import ja.i_2;
import ja.k_2;

import java.util.ArrayList;
import java.util.HashMap;

import t9.n_2;

public class LudoPlayOnlineMatchmakingActivity extends BillingActivity {

    /**
     * Set by joinRoom together with onlinePlayersRef; detachPlayerListeners removes it only while
     * both are non-null.
     */
    public WaitingRoomListener onlinePlayerListener;
    public GameStartListener completionListener;
    public i_2 gameRef, onlinePlayersRef, roomsRef;
    public BetView betView;
    public boolean ready;
    public RoomNameListener roomListener;
    public HashMap<String, MyFriends> friends;
    public SoundManager soundManager;
    /**
     * True when onResume ran before the music service connected, so onServiceConnected starts the
     * music late; onPause clears it so a connection arriving after pausing stays silent.
     */
    public boolean resumed;
    public BgMusicService musicService;
    /**
     * Set right after bindService in onCreate and checked in onDestroy, so unbindService runs at
     * most once, and not at all when onCreate returned early for a missing player.
     */
    public boolean serviceBound = false;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BgMusicService.LocalBinder binder = (BgMusicService.LocalBinder) service;
            musicService = binder.getService();
            if (musicService != null && resumed)
                musicService.resumeMusicIfEnabled(LudoPlayOnlineMatchmakingActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };
    /**
     * Guards startOnlineLudoGame against a second search; it only becomes true after the coin and
     * user checks pass.
     */
    public boolean searchStarted = false;
    public int waitingCount = 0;
    public i_2 gameQueueRef, playerRoomRef;
    public n_2 firebaseUser;
    public User user;
    public ArrayList<OnlinePlayer> onlinePlayers;

    /**
     * Starts with empty collections; onCreate then replaces friends with the intent extra.
     */
    public LudoPlayOnlineMatchmakingActivity() {
        friends = new HashMap<>();
        onlinePlayers = new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it sets on the contexts is in
        // place when the layout inflates.
        LudoUtils.applyLocale(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludo_play_online_matchmaking);

        // Everything below, and onResume, dereferences currentPlayer, so the screen closes at once
        // when it is missing.
        if (LudoMainActivity.currentPlayer == null) {
            Toast.makeText(this, "Unable to Load player details...", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        ProfileWaitingPlayerView p1 = (ProfileWaitingPlayerView) findViewById(R.id.profileImagePlayerWait1);
        ProfileWaitingPlayerView p2 = (ProfileWaitingPlayerView) findViewById(R.id.profileImagePlayerWait2);
        ProfileWaitingPlayerView p3 = (ProfileWaitingPlayerView) findViewById(R.id.profileImagePlayerWait3);

        p1.setForOnline(true);
        p2.setForOnline(true);
        p3.setForOnline(true);

        initBillingClient();

        soundManager = SoundManager.getInstance();
        soundManager.loadSounds(this);

        Intent intent = getIntent();
        // If the "friendsList" extra is absent this sets friends to null, replacing the empty map
        // from the constructor.
        friends = (HashMap<String, MyFriends>) intent.getSerializableExtra("friendsList");

        firebaseUser = FirebaseAuth.getInstance().f;


        ProfileWaitingPlayerView pimg0 = (ProfileWaitingPlayerView) findViewById(R.id.profileImageSelf);
        TextView pname0 = (TextView) findViewById(R.id.playerNameSelf);
        pname0.setText(LudoMainActivity.currentPlayer.getPlayerName());
        // A photo URI takes priority; when it is null, the stored guest profile number is used as
        // an index into GameResources.profileImages.
        Uri photoUri = LudoUtils.getProfilePhotoUri(this, firebaseUser);
        if (photoUri != null) {
            pimg0.setProfileUri(photoUri);
        } else {

            int profileNum = (int) PrefsHelper.get(this, "KEY_GUEST_PROFILE_IMAGE");
            pimg0.setProfileId(GameResources.profileImages[profileNum]);

        }

        betView = (BetView) findViewById(R.id.betVeiw);
        TextView entryAmountTextView = (TextView) findViewById(R.id.entryAmountTextView);

        // The entry is half the bet with integer division: 1000 shows 500, and an odd bet such as
        // 1001 would also show 500. startOnlineLudoGame checks the same half against the coin
        // balance.
        betView.setBetAmount(1000);
        entryAmountTextView.setText("Entry Amount : " + (betView.getBetAmount() / 2));

        ImageView btnMinusBetAmout = (ImageView) findViewById(R.id.btnMinusBetAmout);
        ImageView btnPlusBetAmout = (ImageView) findViewById(R.id.btnPlusBetAmout);
        btnMinusBetAmout.setOnClickListener(new MatchmakingBetDecreaseListener(this,
                entryAmountTextView));
        btnPlusBetAmout.setOnClickListener(new MatchmakingBetIncreaseListener(this,
                entryAmountTextView));


        Intent msi = new Intent(this, BgMusicService.class);
        // The binding completes asynchronously; music starts either in onServiceConnected or in
        // onResume, whichever runs once the other is ready.
        bindService(msi, serviceConnection, BIND_AUTO_CREATE);
        serviceBound = true;


    }

    @Override
    public final void onDestroy() {

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        leaveGameQueue();
        detachPlayerListeners();
        detachRoomListener();

        // Unbind from the service
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    /**
     * Refreshes the coin label from the current player's stats on every resume. It then resumes
     * music now if the service is connected, or sets resumed so that onServiceConnected does it
     * later.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.coinTextView)).setText("" + LudoMainActivity.currentPlayer.getPlayerStats().getCoins());
        if (musicService != null) {
            musicService.resumeMusicIfEnabled(LudoPlayOnlineMatchmakingActivity.this);
        } else {
            resumed = true;
        }
    }

    /**
     * Does nothing while a search is already running. Otherwise it plays a click, then validates
     * coins and the signed-in user before touching any database reference.
     */
    public void startOnlineLudoGame(final View view) {
        if (searchStarted) return;

        soundManager.playClick(this);
        // Example: with a bet of 1000 the entry is 500, so 499 coins opens the not-enough-coins
        // dialog and 500 coins lets the search go on.
        if (betView.getBetAmount() / 2 > LudoMainActivity.currentPlayer.getPlayerStats().getCoins()) {
            Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            LayoutInflater inflater = LayoutInflater.from(this);
            View notEnoughCoinDialogContent = inflater.inflate(R.layout.not_enough_coin_dialog_layout, null);
            dialog.setContentView(notEnoughCoinDialogContent);
            ImageView crossButton = dialog.findViewById(R.id.btnWatchAd);
            crossButton.setOnClickListener(new CloseDialogListener(dialog));
            dialog.show();
            return;
        }

        // This is checked after the coin check, so a player short of coins sees the dialog even
        // when signed out; neither early return sets searchStarted.
        if (firebaseUser == null) {
            Toast.makeText(this, "User Not Valid.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only now, so a rejected attempt can be retried, while any later tap returns at the
        // guard.
        searchStarted = true;
        k_2 firebaseDatabase = k_2.a();

        Log.d("checkingl", firebaseUser.J0());
        // The reference is built from "Players", the string from firebaseUser.J0() and
        // "onlineGameRoomName"; it is kept in a field so detachRoomListener can reach it.
        playerRoomRef = firebaseDatabase.c("Players")
                .h(firebaseUser.J0())
                .h("onlineGameRoomName");
        roomListener = new RoomNameListener(this);
        // Register the room name listener on the player's room reference
        playerRoomRef.a(new oa.a_2(playerRoomRef.a, roomListener, playerRoomRef.e()));

        // leaveGameQueue keys its removal on user.getUid(), and user is built here from the same
        // J0() string used for the queue entry below.
        user = new User(firebaseUser.J0());
        gameQueueRef = k_2.a().c("GameQueue");
        gameQueueRef.h(firebaseUser.J0()).j(new TransactionListener(this));


        // Shows the waiting panel only after the search has been registered.
        findViewById(R.id.layoutForCodeAndPlayerWaiting).setVisibility(View.VISIBLE);

        // Start 60-second countdown timer
        TextView searchingTextViewAppend = (TextView) findViewById(R.id.searchingTextViewAppend);
        TextView searchingTextView = (TextView) findViewById(R.id.searchingTextView);
        TextView textViewClockTime = (TextView) findViewById(R.id.textViewClockTime);
        View clockLayout = findViewById(R.id.clockLayout);
        Animation clockShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        clockLayout.startAnimation(clockShakeAnimation);
        // vsBack spins about its own centre (pivot 0.5, 0.5 relative to itself) until
        // onBackPressed calls clearAnimation on it.
        ImageView vsBack = findViewById(R.id.vsBack);
        // Create the rotation animation
        RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(4000);  // Set the duration of one rotation (in milliseconds)
        rotate.setRepeatCount(Animation.INFINITE);  // Set to repeat indefinitely
        rotate.setInterpolator(new LinearInterpolator());  // Set to linear for constant speed

        // Start the animation
        vsBack.startAnimation(rotate);
        // The label starts at 60 and the timer gets 60 * 1000 = 60000 ms plus the views it
        // updates. The started timer is kept in countdownTimer so back, finish and onDestroy can
        // cancel it.
        textViewClockTime.setText("60");
        int seconds = 60;
        countdownTimer = new MatchmakingCountdownTimer(this, seconds * 1000, searchingTextViewAppend, textViewClockTime, clockLayout, vsBack, searchingTextView).start();

    }

    /**
     * Static, taking the activity as self: it builds the local OnlinePlayer, points the activity's
     * fields at the given room and registers a WaitingRoomListener there.
     */
    public static void joinRoom(LudoPlayOnlineMatchmakingActivity self, String code, String code1) {

        int guestProfileNum = (int) PrefsHelper.get(self, "KEY_GUEST_PROFILE_IMAGE");
        int selectedDice = (int) PrefsHelper.get(self, "KEY_SELECTED_DICE");

        // OnlinePlayer keeps either the photo URI string or the guest image number, depending on
        // whether getProfilePhotoUri returns null.
        OnlinePlayer onlinePlayer = new OnlinePlayer(LudoMainActivity.currentPlayer.getPlayerName(),
                self.firebaseUser.J0(),
                LudoUtils.getProfilePhotoUri(self, self.firebaseUser),
                guestProfileNum,
                LudoMainActivity.currentPlayer.getCountry(),
                LudoMainActivity.currentPlayer.getPlayerStats(),
                selectedDice);


        // This must run before the fields below are overwritten; otherwise the previous room's
        // listener could no longer be reached for removal.
        self.detachPlayerListeners();
        // code1 is passed to RoomDatabases.at and code names the room under "Rooms"; both are also
        // handed to the WaitingRoomListener.
        i_2 roomsRef = RoomDatabases.at(code1).c("Rooms");
        i_2 gameRoomRef = roomsRef
                .h(code);
        i_2 onlinePlayersRef = gameRoomRef
                .h("OnlinePlayers");

        // Despite its name, roomsRef holds the single room's reference, not the parent "Rooms"
        // one.
        self.roomsRef = gameRoomRef;
        self.onlinePlayersRef = onlinePlayersRef;

        self.onlinePlayerListener = new

                WaitingRoomListener(self, onlinePlayer, code, code1);

        // Writes the player's own entry, keyed by the J0() string; only a no-op success listener
        // is attached, so a failed write is not reported here.
        onlinePlayersRef.h(self.firebaseUser.J0()).k(onlinePlayer).addOnSuccessListener(new NoOpSuccessListener());

        // The listener is registered on the field set above, so detachPlayerListeners removes it
        // from the same reference.
        self.onlinePlayersRef.c(self.onlinePlayerListener);

    }


    /**
     * Routes the back button through onBackPressed so the timer, queue and listeners are cleaned
     * up the same way.
     */
    public void back(View v) {
        soundManager.playClick(this);
        onBackPressed();
    }

    /**
     * Cancels the timer after super.finish(), covering exits that do not pass through
     * onBackPressed.
     */
    @Override
    public final void finish() {
        super.finish();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public final void grantPurchase(String productId) {
        if (productId.equals("remove_ads") || productId.equals("remove_all_ads")) {
            PrefsHelper.setAdsRemoved(this, false);
            View removeAdsBtn = findViewById(R.id.btnRemoveAds);
            if (removeAdsBtn != null) removeAdsBtn.setVisibility(View.VISIBLE);
        } else if (productId.equals("buy_all_dice")) {
            PrefsHelper.setAllDiceBought(this, false);
        }
    }

    /**
     * The ad products return early after hiding the remove-ads button. Every other id, including
     * "buy_all_dice", goes on to the coin step, adding 0 coins when it is not a coin pack.
     */
    @Override
    public final void restorePurchase(String productId) {
        if (productId.equals("remove_ads") || productId.equals("remove_all_ads")) {
            PrefsHelper.setAdsRemoved(this, true);
            View removeAdsBtn = findViewById(R.id.btnRemoveAds);
            if (removeAdsBtn != null) removeAdsBtn.setVisibility(View.GONE);
            return;
        }
        if (productId.equals("buy_all_dice")) {
            PrefsHelper.setAllDiceBought(this, true);
        }

        // Maps the pack id to its coin count, e.g. "coins_5000" adds 5000; an unknown id leaves 0,
        // yet the stats are still saved.
        int coinAmount = 0;
        if (productId.equals("coins_1000")) {
            coinAmount = 1000;
        } else if (productId.equals("coins_5000")) {
            coinAmount = 5000;
        } else if (productId.equals("coins_10000")) {
            coinAmount = 10000;
        } else if (productId.equals("coins_20000")) {
            coinAmount = 20000;
        } else if (productId.equals("coins_50000")) {
            coinAmount = 50000;
        }

        // Updates the shared current player in place and then persists it through
        // LudoUtils.saveOnlinePlayerStats.
        PlayerStats stats = LudoMainActivity.currentPlayer.getPlayerStats();
        stats.setCoins(stats.getCoins() + coinAmount);
        LudoUtils.saveOnlinePlayerStats(LudoMainActivity.currentPlayer);

        // The label update is posted with runOnUiThread, so it runs on the UI thread whatever
        // thread called restorePurchase.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView ctv = LudoPlayOnlineMatchmakingActivity.this.findViewById(R.id.coinTextView);
                if (ctv != null) ctv.setText("" + LudoMainActivity.currentPlayer.getPlayerStats().getCoins());
            }
        });
    }

    // --- Matchmaking 60s Timer ---
    public CountDownTimer countdownTimer;

    /**
     * Does nothing unless a search registered the room listener. Removal uses an equivalent new
     * oa.a_2 built from the same reference and listener.
     */
    public final void detachRoomListener() {
        if (playerRoomRef != null && roomListener != null) {
            playerRoomRef.g(new oa.a_2(playerRoomRef.a, roomListener, playerRoomRef.e()));
        }
    }

    /**
     * Runs a RemovalTransactionHandler on this user's queue entry; that handler's completion
     * callback is empty, so a failed removal goes unnoticed.
     */
    public final void leaveGameQueue() {
        if (user != null && gameQueueRef != null) {
            gameQueueRef.h(user.getUid()).j(new RemovalTransactionHandler());
        }
    }

    /**
     * Each listener/reference pair is removed on its own, only when both members are non-null; the
     * fields are not cleared afterwards.
     */
    public final void detachPlayerListeners() {
        if (onlinePlayerListener != null && onlinePlayersRef != null) {
            onlinePlayersRef.f(this.onlinePlayerListener);
        }
        if (completionListener != null && gameRef != null) {
            gameRef.f(completionListener);
        }
    }

    /**
     * Stops the timer and both animations before leaving the queue and detaching listeners;
     * onDestroy later runs the same three cleanup calls again.
     */
    @Override
    public final void onBackPressed() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        // Removes the shake started by startOnlineLudoGame; clearing an animation that was never
        // started has no effect.
        View clockLayout = findViewById(R.id.clockLayout);
        clockLayout.clearAnimation();

        ImageView vsBack = findViewById(R.id.vsBack);
        vsBack.clearAnimation();

        leaveGameQueue();
        detachPlayerListeners();
        detachRoomListener();
        super.onBackPressed();
    }

    /**
     * Clearing resumed here keeps a late service connection from starting the music while the
     * screen is not in front.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (musicService != null) musicService.pauseMusic();
        resumed = false;
    }

    /**
     * Shows the connection-failed message instead of the purchase dialog when no current player is
     * loaded.
     */
    @Override
    public void openPurchaseDetailsDialog(View v) {
        soundManager.playClick(this);
        if (LudoMainActivity.currentPlayer == null) {
            Toast.makeText(this, R.string.internet_connection_failed, Toast.LENGTH_LONG).show();
            return;
        }
        super.openPurchaseDetailsDialog(v);
    }

    /**
     * Starts the purchase of "remove_ads", one of the ids that restorePurchase handles by hiding
     * the remove-ads button.
     */
    public void removeAds(View v) {
        soundManager.playClick(this);
        buyProduct("remove_ads");
    }

}
