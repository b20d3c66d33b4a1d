/*
 * Finds an online snakes-and-ladders match. The player picks a bet, and startOnlineLudoGame checks
 * the entry fee (half the bet) against their coins. It then watches
 * Players/<uid>/onlineGameRoomName, updates GameQueueSL/<uid> and runs a 60-second SearchTimer
 * with animations. createOnlineRoom instead writes the player under RoomsSL/<code>/OnlinePlayers
 * and listens to that node. The DbRef and listener fields are shared state: detachAllListeners,
 * detachRoomListener and removeFromQueue undo the registrations, and onDestroy and onBackPressed
 * call all three after cancelling the timer.
 */
package com.zendalin.ludopunch.snakeladder.online;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.zendalin.ludopunch.VsCompActivity;
import com.zendalin.ludopunch.online.BotInfo;
import com.zendalin.ludopunch.online.OnlinePlayer;
import com.zendalin.ludopunch.online.Player;
import com.zendalin.ludopunch.online.PlayerStats;
import com.zendalin.ludopunch.signin.User;
import com.zendalin.ludopunch.views.BetView;
import com.zendalin.ludopunch.views.ProfileWaitingPlayerView;

import core.AppUtils;
import core.BaseActivity;

import timers.SearchTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import database.DbRef;
import database.FirebaseDb;

import callbacks.DialogClickListener;
import callbacks.AmountClickListener;
import callbacks.OnCompleteHandler;

import helpers.ProfileAvatars;
import helpers.AdManager;
import helpers.PrefsHelper;

import rooms.RoomChildListener;

import tasks.SuccessHandler;

import dbcore.MoveCompleteEvent;
import dbcore.ValueRegistration;
import dbcore.DbRepo;

import connections.MusicServiceConnection;

import authuser.FirebaseUserWrapper;

import authimpl.DiceView;

import valuelisteners.ValueListener;

import roomlisteners.RoomValueListener;

public class SLPlayOnlineMatchmakingActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public AdManager adManager;
    public FirebaseUserWrapper firebaseUser;
    public BgMusicService musicService;
    public boolean musicResumePending;
    public boolean isServiceBound = false;
    /**
     * Set together with gameQueueRef when a search starts; removeFromQueue does nothing while
     * either one is null.
     */
    public User queueUser;
    public DbRef gameQueueRef;
    public DbRef roomRef;
    public DbRef onlineGameRoomRef;
    public DbRef onlinePlayersRef;

    /**
     * Paired with onlineGameRoomRef, the reference detachRoomListener removes it from.
     */
    public ValueListener roomValueListener;

    public DbRef roomListenerRef;

    public BetView betView;
    public boolean hasBet;
    public BotInfo botInfo;
    public final ArrayList pendingPlayers = new ArrayList();

    /**
     * Replaced in onCreate by the "friendsList" extra, which is null when the extra is absent.
     */
    public HashMap friendsList = new HashMap();
    public RoomValueListener onlinePlayersListener;
    public RoomChildListener roomEventListener;
    public CountDownTimer searchTimer;
    /**
     * Blocks a second concurrent search. It is set when a search starts, and within this class
     * only searchAgain clears it.
     */
    public boolean isSearching = false;
    public int searchCount = 0;

    public final MusicServiceConnection musicConnection = new MusicServiceConnection(this, 10);

    static {
        DEFAULT_VALUE = 0;
    }

    public static void createOnlineRoom(SLPlayOnlineMatchmakingActivity roomSL, String roomCode, String roomName) {
        // Both preference values are unboxed through an int cast, so each key must hold an
        // Integer; a null value throws NullPointerException.
        int profileImageId = (int) PrefsHelper.getValue(roomSL, "KEY_GUEST_PROFILE_IMAGE");
        int selectedDiceId = (int) PrefsHelper.getValue(roomSL, "KEY_SELECTED_DICE");

        // The uid is read by casting firebaseUser to DiceView, so the signed-in user object must
        // be a DiceView; every uid lookup in this class uses the same cast.
        OnlinePlayer onlinePlayer = new OnlinePlayer(LudoMainActivity.currentPlayer.getPlayerName(), ((DiceView) roomSL.firebaseUser).userInfo.uid, AppUtils.getProfileUri(roomSL, roomSL.firebaseUser), profileImageId, LudoMainActivity.currentPlayer.getCountry(), LudoMainActivity.currentPlayer.getPlayerStats(), selectedDiceId);

        // Runs before the references are reassigned. detachAllListeners removes listeners from the
        // current onlinePlayersRef and roomListenerRef, and once these fields point at the new
        // room the old registrations can no longer be reached.
        roomSL.detachAllListeners();

        roomSL.roomRef = FirebaseDb.getInstance().getReference("RoomsSL").child(roomCode);
        roomSL.onlinePlayersRef = roomSL.roomRef.child("OnlinePlayers");

        // set a listener on online players list
        roomSL.onlinePlayersListener = new RoomValueListener(roomSL, onlinePlayer, roomCode, roomName, 17, 0);

        // The player's own entry is keyed by uid, and SuccessHandler with argument 14 is called
        // only if the write succeeds.
        roomSL.onlinePlayersRef.child(((DiceView) roomSL.firebaseUser).userInfo.uid)
                .setValue(onlinePlayer)
                .addOnSuccessListener(new SuccessHandler(roomSL, 14));

        roomSL.onlinePlayersRef.addChildListener(roomSL.onlinePlayersListener);
    }

    @Override
    public final void onProductRevoked(String productType) {
        // Only "remove_ads" and "buy_all_dice" change anything here. equals is called on
        // productType, so it must be non-null.
        if (productType.equals("remove_ads")) {
            PrefsHelper.putValue(this, false, "KEY_ADS_REMOVED");
            View btnRemoveAds = findViewById(R.id.btnRemoveAds);
            if (btnRemoveAds != null) {
                btnRemoveAds.setVisibility(View.VISIBLE);
            }
        } else if (productType.equals("buy_all_dice")) {
            PrefsHelper.putValue(this, false, "KEY_ALL_DICE_BUY");
        }
    }

    @Override
    public final void onProductPurchased(String productType) {
        // Ad removal stores true, hides the button if present and returns before the coin code
        // runs.
        if (productType.equals("remove_ads")) {
            PrefsHelper.putValue(this, true, "KEY_ADS_REMOVED");
            View btnRemoveAds = findViewById(R.id.btnRemoveAds);
            if (btnRemoveAds != null) {
                btnRemoveAds.setVisibility(View.GONE);
            }
            return;
        }
        // After the dice flag is stored, execution continues into the coin mapping, where
        // "buy_all_dice" matches nothing and adds 0 coins before the player is saved.
        if (productType.equals("buy_all_dice")) {
            PrefsHelper.putValue(this, true, "KEY_ALL_DICE_BUY");
        }
        int coins = 0;
        if (productType.equals("coins_1000")) {
            coins = 1000;
        } else if (productType.equals("coins_5000")) {
            coins = 5000;
        } else if (productType.equals("coins_10000")) {
            coins = 10000;
        } else if (productType.equals("coins_20000")) {
            coins = 20000;
        } else if (productType.equals("coins_50000")) {
            coins = 50000;
        }
        // Relies on currentPlayer being loaded. Example: 1000 coins plus "coins_10000" saves 11000
        // before MoveCompleteEvent 23 is posted to the UI thread.
        PlayerStats playerStats = LudoMainActivity.currentPlayer.getPlayerStats();
        playerStats.setCoins(playerStats.getCoins() + coins);
        AppUtils.savePlayer(LudoMainActivity.currentPlayer);
        runOnUiThread(new MoveCompleteEvent(this, 23));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AppUtils.applyLocale(getApplicationContext(), this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_ludo_play_online_matchmaking_sl);

        // Returning before any binding or listener setup means onDestroy finds isServiceBound
        // false and every reference null, so its cleanup calls do nothing.
        if (LudoMainActivity.currentPlayer == null) {
            Toast.makeText(this, "Unable to Load player details...", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        ProfileWaitingPlayerView profileWaitingPlayer1 = findViewById(R.id.profileImagePlayerWait1);
        ProfileWaitingPlayerView profileWaitingPlayer2 = findViewById(R.id.profileImagePlayerWait2);
        ProfileWaitingPlayerView profileWaitingPlayer3 = findViewById(R.id.profileImagePlayerWait3);

        profileWaitingPlayer1.setForOnline(true);
        profileWaitingPlayer2.setForOnline(true);
        profileWaitingPlayer3.setForOnline(true);

        initBilling();

        adManager = AdManager.getInstance();
        adManager.init(this);

        // getSerializableExtra returns null when an extra is missing, so both fields may be null.
        // The BotInfo cast works because that class is Serializable.
        botInfo = (BotInfo) getIntent().getSerializableExtra("botInfo");
        friendsList = (HashMap) getIntent().getSerializableExtra("friendsList");

        firebaseUser = FirebaseAuth.getInstance().f;

        ProfileWaitingPlayerView profileImageSelf = findViewById(R.id.profileImageSelf);
        TextView playerNameSelf = findViewById(R.id.playerNameSelf);

        playerNameSelf.setText(LudoMainActivity.currentPlayer.getPlayerName());
        // A profile URI from the signed-in user takes precedence. Otherwise
        // KEY_GUEST_PROFILE_IMAGE indexes ProfileAvatars.avatarResIds and must lie within that
        // array.
        Uri photoUri = AppUtils.getProfileUri(this, firebaseUser);
        if (photoUri != null) {
            profileImageSelf.setProfileUri(photoUri);
        } else {
            int defaultAvatarIndex = (int) PrefsHelper.getValue(this, "KEY_GUEST_PROFILE_IMAGE");
            profileImageSelf.setProfileId(ProfileAvatars.avatarResIds[defaultAvatarIndex]);
        }

        betView = findViewById(R.id.betVeiw);
        TextView entryAmountText = findViewById(R.id.entryAmountTextView);
        // The fee shown is half the bet by integer division: if getBetAmount returns the 1000 set
        // here, the text reads "Entry Amount : 500". startOnlineLudoGame applies the same halving
        // in its coin check.
        betView.setBetAmount(1000);
        entryAmountText.setText("Entry Amount : " + betView.getBetAmount() / 2);
        ImageView btnMinus = findViewById(R.id.btnMinusBetAmout);
        ImageView btnPlus = findViewById(R.id.btnPlusBetAmout);
        // Both AmountClickListener instances receive entryAmountText, with 0 for the minus button
        // and 1 for the plus button.
        btnMinus.setOnClickListener(new AmountClickListener(this, entryAmountText, 0));
        btnPlus.setOnClickListener(new AmountClickListener(this, entryAmountText, 1));

        Intent serviceIntent = new Intent(this, BgMusicService.class);
        bindService(serviceIntent, musicConnection, Context.BIND_AUTO_CREATE);
        // Set with the bind so onDestroy unbinds once; unbinding a connection that was never bound
        // throws IllegalArgumentException.
        isServiceBound = true;
    }

    @Override
    public final void onDestroy() {
        // Cleanup runs before super.onDestroy. The timer is cancelled first so it delivers no more
        // ticks, then the queue node is updated, listeners are removed and the music service is
        // unbound.
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        removeFromQueue();
        detachAllListeners();
        detachRoomListener();
        if (isServiceBound) {
            unbindService(musicConnection);
            isServiceBound = false;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Coins are re-read from currentPlayer on every resume, so a balance changed elsewhere,
        // such as by a purchase, appears when the screen returns.
        TextView coinTextView = findViewById(R.id.coinTextView);
        coinTextView.setText("" + LudoMainActivity.currentPlayer.getPlayerStats().getCoins());
        if (musicService != null) {
            musicService.playMusic(this);
        } else {
            musicResumePending = true;
        }
    }

    public final void detachRoomListener() {
        // Both parts are set only once startOnlineLudoGame has begun a search. The fields stay set
        // afterwards, so a later call removes the same listener again.
        if (onlineGameRoomRef != null && roomValueListener != null) {
            onlineGameRoomRef.removeValueListener(roomValueListener);
        }
    }

    public final void removeFromQueue() {
        // Remove user from game queue if exists
        if (queueUser != null && gameQueueRef != null) {
            // Updates the same GameQueueSL/<uid> node that startOnlineLudoGame updated, but with
            // OnCompleteHandler argument 1 instead of 0.
            gameQueueRef.child(queueUser.getUid())
                    .runUpdate(new OnCompleteHandler(this, 1));
        }
    }

    public final void detachAllListeners() {
        // Each listener is removed only from the reference it is paired with, and only when both
        // are non-null.
        if (onlinePlayersListener != null && onlinePlayersRef != null) {
            onlinePlayersRef.removeChildListener(onlinePlayersListener);
        }
        if (roomEventListener != null && roomListenerRef != null) {
            roomListenerRef.removeChildListener(roomEventListener);
        }
    }

    public void startOnlineLudoGame(View view) {
        // Repeated taps during a search return here before any click is counted or a second queue
        // update is made.
        if (isSearching) {
            return;
        }
        adManager.registerClick(this);
        // The entry fee is half the bet. With a bet of 1000 and 400 coins, 500 > 400 opens the
        // not-enough-coins dialog; with exactly 500 coins the search goes ahead.
        if (betView.getBetAmount() / 2 > LudoMainActivity.currentPlayer.getPlayerStats().getCoins()) {
            final Dialog notEnoughCoinDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.not_enough_coin_dialog_layout, null);

            notEnoughCoinDialog.setContentView(dialogView);
            View coinNeedToJoinHolder = notEnoughCoinDialog.findViewById(R.id.coinNeedToJoinHolder);
            coinNeedToJoinHolder.setVisibility(View.GONE);
            TextView getCoinsBtn = notEnoughCoinDialog.findViewById(R.id.getCoinsBtn);
            // When free coins are available, the button gets listener case 0 only if the player
            // and stats exist; otherwise it keeps the free-coins text with no listener. Without
            // free coins it gets case 1, and the close button gets case 2.
            if (PrefsHelper.isFreeCoinsAvailable(this)) {
                getCoinsBtn.setText(R.string.get_free_coins);
                Player player = LudoMainActivity.currentPlayer;
                if (player != null && player.getPlayerStats() != null) {
                    getCoinsBtn.setOnClickListener(new DialogClickListener(this, notEnoughCoinDialog, 0));
                }
            } else {
                getCoinsBtn.setOnClickListener(new DialogClickListener(this, notEnoughCoinDialog, 1));
            }
            notEnoughCoinDialog.findViewById(R.id.btnCloseDialog).setOnClickListener(new DialogClickListener(this, notEnoughCoinDialog, 2));
            notEnoughCoinDialog.show();
            return;
        }

        // A null user shows a toast and leaves isSearching false, so the player can tap again.
        if (firebaseUser != null) {
            isSearching = true;
            FirebaseDb firestore = FirebaseDb.getInstance();

            Log.d("checkingl", ((DiceView) firebaseUser).userInfo.uid);
            // The room-name listener is registered before the queue node is updated, so it is
            // already in place when that update runs.
            onlineGameRoomRef = firestore.getReference("Players").child(((DiceView) firebaseUser).userInfo.uid).child("onlineGameRoomName");

            roomValueListener = new ValueListener(this, 19);
            // Registration is built from the reference's own repo and query spec, which requires
            // onlineGameRoomRef.repo to be a DbRepo.
            onlineGameRoomRef.addRegistration(new ValueRegistration((DbRepo) onlineGameRoomRef.repo, roomValueListener, onlineGameRoomRef.getQuerySpec()));

            // queueUser and gameQueueRef are kept so removeFromQueue can later update the same
            // node.
            queueUser = new User(((DiceView) firebaseUser).userInfo.uid);
            gameQueueRef = FirebaseDb.getInstance().getReference("GameQueueSL");

            gameQueueRef.child(((DiceView) firebaseUser).userInfo.uid)
                    .runUpdate(new OnCompleteHandler(this, 0));

            findViewById(R.id.layoutForCodeAndPlayerWaiting).setVisibility(View.VISIBLE);
            TextView appendText = findViewById(R.id.searchingTextViewAppend);
            TextView searchingText = findViewById(R.id.searchingTextView);
            TextView timeText = findViewById(R.id.textViewClockTime);
            View clockLayout = findViewById(R.id.clockLayout);
            clockLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            ImageView vsBack = findViewById(R.id.vsBack);

            // The VS background turns a full 360 degrees every 4000 ms about its centre and
            // repeats indefinitely; onBackPressed clears it.
            RotateAnimation rotate = new RotateAnimation(0f, 360f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(4000);
            rotate.setRepeatCount(android.view.animation.Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            vsBack.startAnimation(rotate);

            int timeInSec = 60;
            timeText.setText("" + timeInSec);
            // nextInt(8) gives 0 to 7 inclusive, and that value goes to SearchTimer together with
            // the 60000 ms duration.
            int randomTimeBefore = new Random().nextInt(8);
            Log.d("randomTime", "randomTimeBefore " + randomTimeBefore);
            // The started timer is stored so that onDestroy, finish and onBackPressed can cancel
            // it.
            searchTimer = new SearchTimer(this, timeInSec * 1000, appendText, timeText, randomTimeBefore, clockLayout, vsBack, searchingText, 1).start();
        } else {
            Toast.makeText(this, "User Not Valid.", Toast.LENGTH_SHORT).show();
        }
    }

    public void searchAgain(View view) {
        // Cleared first because startOnlineLudoGame returns at once while isSearching is true. The
        // view argument can be null because that method never reads it.
        isSearching = false;
        TextView searchingText = findViewById(R.id.searchingTextView);
        searchingText.setText(R.string.waiting_for_players);
        findViewById(R.id.waitingPlayerHolderLL).setVisibility(View.VISIBLE);
        findViewById(R.id.vsHolderRL).setVisibility(View.VISIBLE);
        findViewById(R.id.searchAgainHolderLL).setVisibility(View.GONE);
        startOnlineLudoGame(null);
        adManager.registerClick(this);
    }

    public void back(View view) {
        adManager.registerClick(this);
        onBackPressed();
    }

    public void removeAds(View view) {
        adManager.registerClick(this);
        launchPurchase("remove_ads");
    }

    @Override
    public final void finish() {
        // Cancelling after super.finish also covers direct finish calls, such as the early exit in
        // onCreate, where the timer is still null.
        super.finish();
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
    }

    @Override
    public final void onBackPressed() {
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        // Animations are cleared and the queue and listener cleanup runs before
        // super.onBackPressed, while this screen still holds the references.
        findViewById(R.id.clockLayout).clearAnimation();
        findViewById(R.id.vsBack).clearAnimation();
        removeFromQueue();
        detachAllListeners();
        detachRoomListener();
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (musicService != null) {
            musicService.pauseMusic();
        }
        // Clearing the flag after pausing means only a resume that finds no service leaves it set.
        musicResumePending = false;
    }

    @Override
    public void openPurchaseDetailsDialog(View view) {
        adManager.registerClick(this);
        // The purchase dialog opens only while a player is loaded; otherwise a connection-failed
        // toast is shown and the base method is not called.
        if (LudoMainActivity.currentPlayer == null) {
            Toast.makeText(this, R.string.internet_connection_failed, Toast.LENGTH_LONG).show();
            return;
        }
        super.openPurchaseDetailsDialog(view);
    }

    public void playWithComputer(View view) {
        // Launches VsCompActivity as a computer match. onBackPressed then cancels the search,
        // updates the queue node and detaches listeners before closing this screen.
        Intent intent = new Intent(this, VsCompActivity.class);
        intent.putExtra("passAndPlay", false);
        startActivity(intent);
        adManager.registerClick(this);
        onBackPressed();
    }
}
