/*
 * Runs one online Ludo match for two to four players and keeps it in step with a shared room.
 * onCreate charges the bet, builds the board and the per-seat dice, profile, life and progress
 * views, and rotates the player order so the local player takes seat 1. It then attaches listeners
 * to each player's gameInfo node and to the room's Moves and Chat nodes. A turn runs from moveDice
 * through generateDiceNumber to rollDice, which stores an OnlineMove. onEvent turns a LabeledIndex
 * or PieceMoveEvent into animateKeyAlongPath, which steps a key cell by cell, sends captured keys
 * back with animateKeyToPosition and schedules the next turn with RefreshBoardTask.
 * syncPlayersState overwrites local key positions from a received move, and finish detaches every
 * listener and timer.
 */
package com.zendalin.ludopunch;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zendalin.ludopunch.online.RoomDatabases;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendalin.ludopunch.online.ChatMsg;
import com.zendalin.ludopunch.online.MyFriends;
import com.zendalin.ludopunch.online.OnlineKeyInfo;
import com.zendalin.ludopunch.online.OnlineMove;
import com.zendalin.ludopunch.online.OnlinePlayer;
import com.zendalin.ludopunch.online.OnlinePlayerGameInfo;
import com.zendalin.ludopunch.online.PlayerStats;
import com.zendalin.ludopunch.views.ArrowView;
import com.zendalin.ludopunch.views.ProfileImageView;

import app.ludo.callbacks.AdRequestFactory;
import app.ludo.callbacks.AutoWorkTimer;
import app.ludo.callbacks.BillingActivity;
import app.ludo.callbacks.ChatMessageListener;
import app.ludo.callbacks.EmojiPickerAdapter;
import app.ludo.callbacks.FriendsKeyAnimatorA;
import app.ludo.callbacks.FriendsKeyAnimatorB;
import app.ludo.callbacks.FriendsKeyAnimatorC;
import app.ludo.callbacks.FriendsKeyAnimatorD;
import app.ludo.callbacks.FriendsKeyAnimatorE;
import app.ludo.callbacks.FriendsKeyAnimatorF;
import app.ludo.callbacks.FriendsKeyAnimatorG;
import app.ludo.callbacks.FriendsPlayer;
import app.ludo.callbacks.FriendsPlayerAlt;
import app.ludo.callbacks.FriendsTurnManager;
import app.ludo.callbacks.GlideRequestManager;
import app.ludo.callbacks.InterstitialLoadCallback;
import app.ludo.callbacks.LabeledIndex;
import app.ludo.callbacks.LudoKeyAnimator;
import app.ludo.callbacks.MoveDataListener;
import app.ludo.callbacks.MoveDiceClickListener;
import app.ludo.callbacks.PieceMoveEvent;
import app.ludo.callbacks.PlayerDataListener;
import app.ludo.callbacks.PlayerDetailsClickListener;
import app.ludo.callbacks.ServerOffsetListener;
import app.ludo.callbacks.FailureToastListener;
import app.ludo.callbacks.TurnManager;
import app.ludo.callbacks.TypedRequestBuilder;
import app.ludo.callbacks.ViewShower;
import app.ludo.callbacks.WriteSuccessListener;

import app.ludo.events.EventBus;
import app.ludo.events.GameLifecycleListener;
import app.ludo.events.TurnListener;
import app.ludo.events.GameEvent;

import h9.k_2;
import h9.o;

import ja.i_2;
import ja.t_2;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import app.ludo.resources.GameResources;
import app.ludo.resources.GlideImageLogger;
import app.ludo.resources.LudoUtils;
import app.ludo.resources.PrefsHelper;
import app.ludo.resources.ReviewFlowListener;
import app.ludo.resources.SoundManager;

import app.ludo.ui.DiceRollTimer;
import app.ludo.ui.DiceView;
import app.ludo.ui.LifeHeartsView;
import app.ludo.ui.ProgressSliderView;

import x6.l6_2;

/**
 * Takes part in the shared EventBus both as a turn handler and as a lifecycle listener; onCreate
 * registers it in both lists and finish removes it from both. Seat-indexed arrays (diceViews,
 * lifeViews) use colorIndex minus one, while player-indexed arrays (players, profileImages,
 * playerInfoRefs) use the rotated player order.
 */
public class LudoPlayWithFriendsActivity extends BillingActivity implements TurnListener, GameLifecycleListener {
    public boolean autoMoveEnabled = false;
    /**
     * Filled from the intent bundle and rotated in onCreate so that index 0 is the local player;
     * afterwards it lines up index by index with the turn manager's players and with
     * profileImages, playerInfoRefs and playerInfoListeners.
     */
    public ArrayList<OnlinePlayer> players;
    /**
     * Always four entries, one per board seat and indexed by colorIndex minus one; seats without a
     * player still get a plain DiceView, so giveDiceToPlayer can touch all four without null
     * checks.
     */
    public DiceView[] diceViews;
    /**
     * Node Rooms/<roomName> on the database chosen by databaseUrl; playersRef, movesRef and
     * chatRef are its OnlinePlayers, Moves and Chat children.
     */
    public i_2 roomRef;
    public i_2 playersRef;
    public i_2 movesRef;
    /**
     * One gameInfo node per player, in the same order as players; each has the matching entry of
     * playerInfoListeners attached, and finish detaches it.
     */
    public i_2[] playerInfoRefs;
    /**
     * Set only when both the player name and the player ID extras are present; the seat rotation,
     * dice locking and chat sending all compare against it.
     */
    public String localPlayerId;
    /**
     * Id of the first player in the list as received, read before onCreate rotates the list.
     */
    public String firstPlayerId;
    public ConnectionStateListener connectedListener;
    public i_2 chatRef;
    public ChatMessageListener chatListener;
    public i_2 timeOffsetRef;
    public ServerOffsetListener timeOffsetListener;
    public i_2 connectedRef;
    public long betAmount;

    public String currentTurnPlayerId;
    /**
     * Milliseconds added to System.currentTimeMillis() when stamping moves and when measuring how
     * much turn time is left; it starts from the KeyTimeOffset intent extra, default 0.
     */
    public long timeOffset = 0;
    public MoveDataListener moveListener;
    public t_2[] playerInfoListeners;
    /**
     * One bar per seat slot; each starts full, at 100 out of 100.
     */
    public ProgressSliderView[] progressBars;
    public boolean onlineWithFriends;
    /**
     * Indexed by colorIndex minus one; giveDiceToPlayer sets each one to its total lives minus
     * that player's autoMoveCount.
     */
    public LifeHeartsView[] lifeViews;


    /**
     * Built from the compacted seat array and also published as the EventBus turnManager; it holds
     * the current player and every LudoKeyAnimator.
     */
    public FriendsTurnManager gameState;
    public FriendsBoardView boardView;
    /**
     * While true, moveDice ignores taps; startAutoMoveTimer clears it whenever it starts a new
     * turn timer.
     */
    public boolean turnLocked;
    /**
     * Started by startAutoMoveTimer for the move number then current; cancelTimers stops it
     * together with moveSubmitTimer.
     */
    public AutoMoveTimer turnTimer;
    /**
     * Most recent move known to this client. generateDiceNumber, online rollDice,
     * startAutoMoveTimer and writePlayerGameInfo read its six count, move number, timestamp or
     * move type, so it must be set before any of them runs.
     */
    public OnlineMove lastMove;
    public CountDownTimer moveSubmitTimer;


    /**
     * Emoji and chat popups; onBackPressed closes an open chat popup first, then an open emoji
     * popup, before offering to leave the game.
     */
    public PopupWindow emojiPopup;
    public PopupWindow chatPopup;
    public static final int ZERO = 0;
    /**
     * Cancelled at the start of autoMove.
     */
    public CountDownTimer autoPlayTimer;
    public String roomName;
    public SoundManager soundManager;
    /** Whether R.id.internetLostLayout is showing. */
    public boolean internetLostShown;
    /**
     * Passed to RoomDatabases.at to pick the database that holds the room.
     */
    public String databaseUrl;
    /**
     * When set, finish calls its e method with this activity before the activity finishes.
     */
    public l5.a_2 interstitialAd;

    /**
     * Indexed by player order, not by seat, so profileImages[i] belongs to players.get(i).
     */
    public ProfileImageView[] profileImages;
    public String eventLog;
    /**
     * Free text shown by showLog and emptied by clearLog; write results and timer arithmetic are
     * appended to it.
     */
    public String debugLog;
    /**
     * Replaced in onCreate by the friendsList intent extra, so it holds whatever that extra
     * carried, or null when the extra is absent.
     */
    public HashMap<String, MyFriends> friendsMap = new HashMap<>();

    /**
     * The locale is applied before super.onCreate and before the layout is inflated. The bet is
     * taken from the player's coins and a played game is counted and saved before any room data
     * arrives, so leaving at once still costs the bet. The seat set-up must finish before the turn
     * manager is built, and the turn manager must exist before the room listeners are attached,
     * because those listeners work on its players.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {


        LudoUtils.applyLocale(getApplicationContext(), LudoPlayWithFriendsActivity.this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ludo_play_with_friends);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        soundManager = SoundManager.getInstance();
        soundManager.loadSounds(this);
        initBilling();
        // Ads load only when the remove-ads flag is not set; the banner starts hidden and its
        // listener is given the view so it can show it later.
        if (!PrefsHelper.isAdsRemoved(this)) {
            b5.f_2.a_2 builder_iv = new b5.f_2.a_2();
            b5.f_2 rqv_iv = new b5.f_2(builder_iv);
            l5.a_2.b(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", rqv_iv, new InterstitialLoadCallback(this));
            // Banner ad
            ViewGroup adViewLayout = (LinearLayout) findViewById(R.id.adViewLayout);
            b5.h_2 adView1 = new b5.h_2(this);
            adView1.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView1.setAdSize(LudoUtils.getBannerSize(this));
            adView1.setVisibility(View.GONE);
            adView1.setAdListener(new ViewShower(adView1));
            adView1.a(AdRequestFactory.buildAdRequest());
            adViewLayout.addView(adView1);
        }
        // Defaults to true when the extra is missing; it picks which online-count preference key
        // onPause and onResume use.
        onlineWithFriends = getIntent().getBooleanExtra("onlinePlayWithFriends", true);

        // Defaults to 100 coins; the amount is subtracted straight away and is not checked against
        // the current balance here.
        betAmount = getIntent().getLongExtra("onlineGameRoomBetAmount", 100L);
        Log.d("betAmount", betAmount + " ****");
        LudoMainActivity.currentPlayer.getPlayerStats().subtractFromCoins(betAmount);
        LudoMainActivity.currentPlayer.getPlayerStats().addToGamePlayed(1);
        LudoUtils.saveOnlinePlayerStats(LudoMainActivity.currentPlayer);
        ImageView backImage = (ImageView) findViewById(R.id.playScreenBg);
        GlideRequestManager requestManager = (GlideRequestManager) com.bumptech.glide.Glide.with(this);
        Integer backgroundResource = R.drawable.play_scr_bg;
        TypedRequestBuilder requestBuilder = ((TypedRequestBuilder) requestManager.asDrawable()).loadResourceId(backgroundResource);
        requestBuilder.clearListener(new GlideImageLogger("LudoPlayWithFriends scrbg"));
        requestBuilder.into(backImage);
        friendsMap = (HashMap<String, MyFriends>) getIntent().getSerializableExtra("friendsList");
        timeOffset = getIntent().getLongExtra("KeyTimeOffset", 0L);
        String onlinePlayerName = getIntent().getStringExtra("onlinePlayerName");
        String onlinePlayerID = getIntent().getStringExtra("onlinePlayerID");
        // Seat colour of the local player, 1 to 4, default 1; here it only chooses the board
        // rotation.
        int colorIndex = getIntent().getIntExtra("KeyColor", 1);

        roomName = getIntent().getStringExtra("onlineGameRoomName");
        databaseUrl = getIntent().getStringExtra("DatabaseUrl");
        appendEventLog("roomName " + roomName);
        // localPlayerId stays null unless both extras are present; both operands of & are always
        // evaluated.
        if ((onlinePlayerName != null) & (onlinePlayerID != null))
            localPlayerId = onlinePlayerID;

        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        players = (ArrayList<OnlinePlayer>) bundle.getSerializable("ARRAYLIST");

        // Read before the list is rotated below, so it keeps the first entry of the list as
        // received.
        firstPlayerId = players.get(0).getPlayerId();

        // Rotation is minus 90 degrees per colour step past the first: colorIndex 2 gives -90, 3
        // gives -180, 4 gives -270, and 1 or any other value leaves 0.
        int ludoBoardRotation = 0;
        if (colorIndex == 2) {
            ludoBoardRotation = -90;
        } else if (colorIndex == 3) {
            ludoBoardRotation = -180;
        } else if (colorIndex == 4) {
            ludoBoardRotation = -270;
        }

        boardView = new FriendsBoardView(this, this, ludoBoardRotation);
        LinearLayout ludoHolder = (LinearLayout) findViewById(R.id.ludoViewHolder);

        ludoHolder.addView(boardView);
        turnArrow = (ArrowView) findViewById(R.id.playerTurnArrow1);

        // Listeners on the .info/serverTimeOffset and .info/connected paths; both are detached in
        // finish.
        timeOffsetRef = ja.k_2.a().c(".info/serverTimeOffset");
        timeOffsetListener = new ServerOffsetListener(this);
        timeOffsetRef.c(timeOffsetListener);
        connectedRef = ja.k_2.a().c(".info/connected");
        connectedListener = new ConnectionStateListener(this);
        connectedRef.c(connectedListener);

        EventBus eventBus = EventBus.getInstance();
        // Each list is checked before adding so the activity is never registered twice in the same
        // list.
        if (!eventBus.handlers.contains(this)) {
            eventBus.handlers.add(this);
        }
        EventBus lifecycleBus = EventBus.getInstance();
        if (!lifecycleBus.lifecycleListeners.contains(this)) {
            lifecycleBus.lifecycleListeners.add(this);
        }

        // Builds a four-slot seat list in room order. With four players every slot gets a distinct
        // animator type; with three, slot 3 is null; with two, the players go in slots 0 and 2 and
        // slots 1 and 3 are null, so the two seats are not next to each other.
        int newPlayers = players.size();
        ArrayList<LudoKeyAnimator> unsortedPlayers = new ArrayList<>();
        if (newPlayers == 4) {
            OnlinePlayer player0 = players.get(0);
            LudoKeyAnimator ludoKeyAnimator0 = new FriendsKeyAnimatorA(
                    this,
                    player0.getPlayerName(),
                    player0.getPlayerId(),
                    player0.getCountry());
            unsortedPlayers.add(ludoKeyAnimator0);

            OnlinePlayer player1 = players.get(1);
            LudoKeyAnimator ludoKeyAnimator1 = new FriendsKeyAnimatorB(
                    this,
                    player1.getPlayerName(),
                    player1.getPlayerId(),
                    player1.getCountry());
            unsortedPlayers.add(ludoKeyAnimator1);

            OnlinePlayer player2 = players.get(2);
            LudoKeyAnimator ludoKeyAnimator2 = new FriendsKeyAnimatorC(
                    this,
                    player2.getPlayerName(),
                    player2.getPlayerId(),
                    player2.getCountry());
            unsortedPlayers.add(ludoKeyAnimator2);

            OnlinePlayer player3 = players.get(3);
            LudoKeyAnimator ludoKeyAnimator3 = new FriendsKeyAnimatorD(
                    this,
                    player3.getPlayerName(),
                    player3.getPlayerId(),
                    player3.getCountry());
            unsortedPlayers.add(ludoKeyAnimator3);

        } else if (newPlayers == 3) {
            OnlinePlayer player0 = players.get(0);
            LudoKeyAnimator ludoKeyAnimator0 = new FriendsKeyAnimatorE(
                    this,
                    player0.getPlayerName(),
                    player0.getPlayerId(),
                    player0.getCountry());
            unsortedPlayers.add(ludoKeyAnimator0);

            OnlinePlayer player1 = players.get(1);
            LudoKeyAnimator ludoKeyAnimator1 = new FriendsKeyAnimatorF(
                    this,
                    player1.getPlayerName(),
                    player1.getPlayerId(),
                    player1.getCountry());
            unsortedPlayers.add(ludoKeyAnimator1);

            OnlinePlayer player2 = players.get(2);
            LudoKeyAnimator ludoKeyAnimator2 = new FriendsKeyAnimatorG(
                    this,
                    player2.getPlayerName(),
                    player2.getPlayerId(),
                    player2.getCountry());
            unsortedPlayers.add(ludoKeyAnimator2);
            unsortedPlayers.add(null);
        } else if (newPlayers == 2) {
            OnlinePlayer player0 = players.get(0);
            FriendsPlayer ludoKeyAnimator0 = new FriendsPlayer(
                    this,
                    player0.getPlayerName(),
                    player0.getPlayerId(),
                    player0.getCountry());
            unsortedPlayers.add(ludoKeyAnimator0);
            unsortedPlayers.add(null);

            OnlinePlayer player1 = players.get(1);
            FriendsPlayerAlt ludoKeyAnimator1 = new FriendsPlayerAlt(
                    this,
                    player1.getPlayerName(),
                    player1.getPlayerId(),
                    player1.getCountry());
            unsortedPlayers.add(ludoKeyAnimator1);
            unsortedPlayers.add(null);
        }

        // Rotate the list until the local player comes first
        do {
            LudoKeyAnimator localPlayer = unsortedPlayers.get(0);
            if (localPlayer != null && localPlayer.playerId.equals(localPlayerId)) {
                break;
            } else {
                unsortedPlayers.remove(0);
                unsortedPlayers.add(localPlayer);
            }
        } while (true);

        // Packs the non-null slots into an array sized to the player count, giving each one its
        // seat number from its slot. Continuing the example, P1 gets seat 1 and P0 gets seat 3,
        // and sortedPlayers is [P1, P0]. The local player therefore always holds seat 1.
        LudoKeyAnimator[] sortedPlayers = new LudoKeyAnimator[newPlayers];
        int localPlayerIndex = 0;
        LudoKeyAnimator candidate = unsortedPlayers.get(0);
        if (candidate != null) {
            sortedPlayers[localPlayerIndex] = candidate;
            candidate.initKeys(1);
            localPlayerIndex++;
        }
        candidate = unsortedPlayers.get(1);
        if (candidate != null) {
            sortedPlayers[localPlayerIndex] = candidate;
            candidate.initKeys(2);
            localPlayerIndex++;
        }

        candidate = unsortedPlayers.get(2);
        if (candidate != null) {
            sortedPlayers[localPlayerIndex] = candidate;
            candidate.initKeys(3);
            localPlayerIndex++;
        }
        candidate = unsortedPlayers.get(3);
        if (candidate != null) {
            sortedPlayers[localPlayerIndex] = candidate;
            candidate.initKeys(4);
        }

        // Rotates the OnlinePlayer list the same way, so players.get(i) and sortedPlayers[i]
        // describe the same person; for the two-player example this gives [P1, P0].
        while (newPlayers > 0) {
            OnlinePlayer localPlayer = players.get(ZERO);
            if (localPlayer.getPlayerId().equals(localPlayerId)) {
                break;
            } else {
                players.remove(ZERO);
                players.add(localPlayer);
            }
        }

        diceViews = new DiceView[4];
        lifeViews = new LifeHeartsView[4];
        profileImages = new ProfileImageView[4];
        progressBars = new ProgressSliderView[4];

        LinearLayout[] diceHolders = new LinearLayout[]{
                (LinearLayout) findViewById(R.id.playerOneProfileDiceHolder),
                (LinearLayout) findViewById(R.id.playerTwoProfileDiceHolder),
                (LinearLayout) findViewById(R.id.playerThreeProfileDiceHolder),
                (LinearLayout) findViewById(R.id.playerFourProfileDiceHolder)
        };
        LinearLayout[] prgBarHolders = new LinearLayout[]{
                (LinearLayout) findViewById(R.id.progreesViewHolder1),
                (LinearLayout) findViewById(R.id.progreesViewHolder2),
                (LinearLayout) findViewById(R.id.progreesViewHolder3),
                (LinearLayout) findViewById(R.id.progreesViewHolder4)
        };
        LinearLayout[] lifelineHolders = new LinearLayout[]{
                (LinearLayout) findViewById(R.id.playerOneLifelineHolder),
                (LinearLayout) findViewById(R.id.playerTwoLifelineHolder),
                (LinearLayout) findViewById(R.id.playerThreeLifelineHolder),
                (LinearLayout) findViewById(R.id.playerFourLifelineHolder)
        };

        // For each player, builds a profile image and places it in the holder for that player's
        // seat. The image comes from the stored URI when there is one, with the guest image as the
        // alternative, and otherwise from the guest image alone. The seat's DiceView is created
        // with the player's own dice.
        for (int i = 0; i < players.size(); i++) {
            OnlinePlayer myFriends = players.get(i);
            LudoKeyAnimator ludoKeyAnimator = sortedPlayers[i];
            LinearLayout diceHolder = new LinearLayout(this);
            diceHolder.setOrientation(LinearLayout.VERTICAL);
            diceHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT
                    , 1.0f));
            ProfileImageView playerImage;
            if (myFriends.getProfileImageUri() != null) {
                Uri profileImageUri = Uri.parse(myFriends.getProfileImageUri());
                playerImage = new ProfileImageView(this
                        , profileImageUri
                        , GameResources.profileImages[myFriends.getGuestImageNumber()]);
            } else {
                playerImage = new ProfileImageView(this
                        , GameResources.profileImages[myFriends.getGuestImageNumber()]);
            }
            playerImage.setTakeFullSize(true);
            int rightMargin = LudoUtils.dpToPx(this, 4.0f);
            // Child 0 of each seat holder carries the profile image and child 1 carries the dice,
            // each padded 4 dp on the side facing the other.
            LinearLayout dice = (LinearLayout) diceHolders[i].getChildAt(0);
            dice.setPadding(0, 0, rightMargin, 0);
            // The seat chosen here is colorIndex, so the image lands in holder colorIndex minus
            // one while profileImages still uses index i.
            if (ludoKeyAnimator.colorIndex == 1) {
                profileImages[i] = playerImage;
                diceHolder.addView(playerImage);
                diceViews[0] = new DiceView(this, myFriends.getDice());
                ((LinearLayout) diceHolders[0].getChildAt(0)).addView(diceHolder);
            } else if (ludoKeyAnimator.colorIndex == 2) {
                profileImages[i] = playerImage;
                diceHolder.addView(playerImage);
                diceViews[1] = new DiceView(this, myFriends.getDice());
                ((LinearLayout) diceHolders[1].getChildAt(0)).addView(diceHolder);
            } else if (ludoKeyAnimator.colorIndex == 3) {
                profileImages[i] = playerImage;
                diceHolder.addView(playerImage);
                diceViews[2] = new DiceView(this, myFriends.getDice());
                ((LinearLayout) diceHolders[2].getChildAt(0)).addView(diceHolder);
            } else if (ludoKeyAnimator.colorIndex == 4) {
                profileImages[i] = playerImage;
                diceHolder.addView(playerImage);
                diceViews[3] = new DiceView(this, myFriends.getDice());
                ((LinearLayout) diceHolders[3].getChildAt(0)).addView(diceHolder);
            }

            profileImages[i].setOnClickListener(new PlayerDetailsClickListener(this, myFriends));
            profileImages[i].setPlayersCount(newPlayers);
        }

        // Runs for all four seats whether or not they are used: every seat gets lives, a full
        // progress bar and a DiceView. Seats left empty by the loop above get a plain DiceView, so
        // no diceViews entry stays null.
        for (int i = 0; i < 4; i++) {
            int rightMargin = LudoUtils.dpToPx(this, 4.0f);
            LinearLayout dice = (LinearLayout) diceHolders[i].getChildAt(1);
            dice.setPadding(rightMargin, 0, 0, 0);
            lifeViews[i] = new LifeHeartsView(this);
            lifelineHolders[i].addView(lifeViews[i]);
            LinearLayout prgBar = prgBarHolders[i];
            prgBar.setWeightSum(2.0f);
            LinearLayout diceHolder = new LinearLayout(this);
            diceHolder.setOrientation(LinearLayout.VERTICAL);
            diceHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT
                    , 1.0f));
            if (diceViews[i] == null) {
                diceViews[i] = new DiceView(this);
            }
            ((LinearLayout) diceHolders[i].getChildAt(1)).addView(diceHolder);
            diceHolder.addView(diceViews[i]);
            // Every dice tap goes through MoveDiceClickListener; moveDice then decides whether the
            // tap counts.
            diceViews[i].setOnClickListener(new MoveDiceClickListener(this));
            progressBars[i] = new ProgressSliderView(this);
            progressBars[i].setTotalProgress(100);
            progressBars[i].setProgress(100.0f);
            prgBar.addView(progressBars[i]);
        }

        // Once the turn manager exists, every lifecycle listener is told through onGameSet; this
        // activity's own onGameSet does nothing.
        gameState = new FriendsTurnManager(this, sortedPlayers);
        EventBus stateBus = EventBus.getInstance();
        stateBus.turnManager = gameState;
        for (int i = 0; i < stateBus.lifecycleListeners.size(); i++) {
            stateBus.lifecycleListeners.get(i).onGameSet();
        }

        Log.d("listener", "onCreate: addlistenr listener player and move");
        // One gameInfo listener per player, each given its index and the player count, then the
        // Moves listener. The Chat listener is attached only when the KEY_GAME_CHAT preference is
        // true, though finish detaches it either way.
        roomRef = RoomDatabases.at(databaseUrl).c("Rooms").h(roomName);
        int size = players.size();
        playersRef = roomRef.h("OnlinePlayers");
        playerInfoRefs = new i_2[size];
        playerInfoListeners = new t_2[size];

        for (int i = 0; i < size; i++) {
            playerInfoRefs[i] = playersRef
                    .h(players.get(i).getPlayerId())
                    .h("gameInfo");
            PlayerDataListener playerDataListener = new PlayerDataListener(this, i, size);
            playerInfoListeners[i] = playerDataListener;
            playerInfoRefs[i].c(playerDataListener);
        }

        movesRef = roomRef.h("Moves");
        moveListener = new MoveDataListener(this);
        movesRef.c(moveListener);
        Log.d("listener", "onCreate: addlistenr listener chat");
        chatRef = roomRef.h("Chat");
        chatListener = new ChatMessageListener(this);
        Boolean shouldChat = (Boolean) PrefsHelper.get(this, "KEY_GAME_CHAT");
        if (shouldChat) {
            chatRef.c(chatListener);
        }
    }

    /**
     * Plays the click sound and then goes through the same back handling as the system back key,
     * so popups close first and otherwise the exit dialog appears.
     */
    public void back(View v) {
        soundManager.playClick(this);
        onBackPressed();
    }

    public void clearLog(View view) {
        debugLog = "";
    }

    /**
     * For the two ad products this sets the ads-removed flag to false and shows the remove-ads
     * button again; for buy_all_dice it sets that flag to false. Any other product does nothing.
     */
    @Override
    public final void grantPurchase(String product) {

        if (product.equals("remove_ads") || product.equals("remove_all_ads")) {
            PrefsHelper.setAdsRemoved(this, false);
            View btnRemoveAds = findViewById(R.id.btnRemoveAds);
            if (btnRemoveAds != null) btnRemoveAds.setVisibility(View.VISIBLE);
        } else if (product.equals("buy_all_dice")) {
            PrefsHelper.setAllDiceBought(this, false);
        }
    }

    public void info(View view) {
    }

    /**
     * The ad products set the flag to true, hide the remove-ads button and return. buy_all_dice
     * sets its flag and then falls through to the coin step with zero coins. Coin products add
     * their fixed amount, for example coins_5000 adds 5000. Unknown products add zero but still
     * save the stats and refresh the coin text. The text update goes through runOnUiThread, so
     * this method may run on any thread.
     */
    @Override
    public final void restorePurchase(String product) {
        if (product.equals("remove_ads") || product.equals("remove_all_ads")) {
            PrefsHelper.setAdsRemoved(this, true);
            View btnRemoveAds = findViewById(R.id.btnRemoveAds);
            if (btnRemoveAds != null) btnRemoveAds.setVisibility(View.GONE);
            return;
        }
        if (product.equals("buy_all_dice")) {
            PrefsHelper.setAllDiceBought(this, true);
        }

        int numberOfCoins = 0;
        if (product.equals("coins_1000")) {
            numberOfCoins = 1000;
        } else if (product.equals("coins_5000")) {
            numberOfCoins = 5000;
        } else if (product.equals("coins_10000")) {
            numberOfCoins = 10000;
        } else if (product.equals("coins_20000")) {
            numberOfCoins = 20000;
        } else if (product.equals("coins_50000")) {
            numberOfCoins = 50000;
        }

        PlayerStats playerStats = LudoMainActivity.currentPlayer.getPlayerStats();
        playerStats.setCoins(playerStats.getCoins() + numberOfCoins);
        LudoUtils.saveOnlinePlayerStats(LudoMainActivity.currentPlayer);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView coinsTextView = (TextView) findViewById(R.id.coinTextView);
                if (coinsTextView != null) {
                    coinsTextView.setText(LudoMainActivity.currentPlayer.getPlayerStats().getCoins() + "");
                }
            }
        });
    }

    /**
     * Flips the KEY_MUSIC preference and swaps the button icon to match the new value; sound below
     * does the same for KEY_SOUND.
     */
    public void music(View view) {
        boolean from = (Boolean) PrefsHelper.get(this, "KEY_MUSIC");
        boolean to = !from;
        ImageView img = (ImageView) findViewById(R.id.btnMusic);
        img.setImageResource(to ? R.drawable.btn_music_on : R.drawable.btn_music_off);
        PrefsHelper.put(LudoPlayWithFriendsActivity.this, to, "KEY_MUSIC");
    }

    /**
     * Back first closes an open chat popup, then an open emoji popup. Only when neither is showing
     * does it open the full-screen exit dialog. Yes runs exitGame, which itself ends with the
     * activity's default back behaviour; No only closes the dialog.
     */
    @Override
    public final void onBackPressed() {
        if (chatPopup != null && chatPopup.isShowing()) {
            chatPopup.dismiss();
            return;
        }
        if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
            return;
        }
        final Dialog t = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LayoutInflater inflater = LayoutInflater.from(LudoPlayWithFriendsActivity.this);
        View view = inflater.inflate(R.layout.exit_dialog, null);
        t.setContentView(view);
        t.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitGame(LudoPlayWithFriendsActivity.this);

                t.dismiss();
            }
        });
        t.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                t.dismiss();
            }
        });
        t.show();
    }

    /**
     * Handles the two event types this screen acts on, then always asks the board to redraw.
     */
    @Override
    public final void onEvent(GameEvent event) {
        if (event instanceof LabeledIndex) {
            // A LabeledIndex names a player and a dice number. If that player is not animating,
            // pending timers are cancelled and the next turn is scheduled after 700 ms.
            LudoKeyAnimator ludoKeyAnimator = gameState.findPlayer(event.getPlayerId());
            Log.d("moveComplete", ludoKeyAnimator.name);
            if (!ludoKeyAnimator.animating) {
                cancelTimers();
                String playerWon = gameState.currentPlayer.playerId;
                scheduleNextTurn(700, 1200);
            } else {
                final LabeledIndex ev = (LabeledIndex) event;
                final int diceNumber = ev.diceNumber;
                // When exactly one key is ready to move, the choice is made automatically 200 ms
                // later on the UI thread: ComputerMove.chooseKey picks the key and a
                // PieceMoveEvent is posted for it. With no ready keys or several, nothing happens
                // here.
                int countReadyKeys = LudoUtils.countReadyKeys(ludoKeyAnimator.keys);
                if (countReadyKeys == 1) {
                    cancelTimers();
                    final LudoKeyAnimator player = ludoKeyAnimator;
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int keyIndex = app.ludo.events.ComputerMove.chooseKey(gameState.players, player, diceNumber);
                                    if (keyIndex >= 0) {
                                        PieceMoveEvent boardEvent = new PieceMoveEvent(keyIndex, diceNumber, player.playerId);
                                        EventBus.getInstance().post(boardEvent);
                                    }
                                }
                            });
                        }
                    }, 200L);
                }
            }
        } else if (event instanceof PieceMoveEvent) {
            // Only key indexes 0 to 3 are handled. The key moves by its stored move number: for a
            // key at path position 10 with move number 4, animateKeyAlongPath gets 3 and 10 and
            // steps 10 to 11, 12, 13 and 14. The stored position is set to 14 at once, before the
            // animation ends.
            final PieceMoveEvent tbm = (PieceMoveEvent) event;
            if (tbm.keyIndex >= 0 && tbm.keyIndex < 4) {
                LudoKeyAnimator player = gameState.findPlayer(tbm.playerId);
                LudoKey toBeMoved = player.keys[tbm.keyIndex];
                int boundMoveNumber = toBeMoved.getMoveNumber();

                if (boundMoveNumber > 0) {
                    animateKeyAlongPath(toBeMoved, player, (boundMoveNumber - 1), toBeMoved.getCurrentPathPostion());
                    toBeMoved.setCurrentPathPostion(toBeMoved.getCurrentPathPostion() + boundMoveNumber);
                }
            }
        }
        boardView.postInvalidate();
    }

    @Override
    public final void onGameCleared() {
    }

    @Override
    public final void onGameSet() {

    }

    public void sound(View view) {
        boolean from = (Boolean) PrefsHelper.get(this, "KEY_SOUND");
        boolean to = !from;
        ImageView img = (ImageView) findViewById(R.id.btnSound);
        img.setImageResource(to ? R.drawable.btn_sound_on : R.drawable.btn_sound_off);
        PrefsHelper.put(LudoPlayWithFriendsActivity.this, to, "KEY_SOUND");
    }

    public void removeAds(View v) {
        buyProduct("remove_ads");
    }

    /**
     * Only the superclass runs here; listener, timer and EventBus clean-up happens in finish.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs the interstitial call, then finishes and removes the activity from both EventBus lists.
     * It then stops every player's animation, autoStart and timers, detaches each listener that
     * was attached, and cancels the turn timers. gameState is read without a null check, so this
     * expects onCreate to have finished.
     */
    @Override
    public final void finish() {

        if (interstitialAd != null) {
            interstitialAd.e(this);
        }

        super.finish();
        EventBus.getInstance().handlers.remove(this);
        EventBus.getInstance().lifecycleListeners.remove(this);
        LudoKeyAnimator[] players = gameState.players;

        for (LudoKeyAnimator player : players) {
            player.setAnimating(false);
            player.autoStart = false;
            player.cancelTimers();
        }

        Log.d("listener", "onDestroy: removiing listener");

        // remove all listener
        if (moveListener != null && movesRef != null) {
            movesRef.f(moveListener);
            Log.d("listener", "onDestroy: removiing listener move");
        }
        if (playerInfoRefs != null) {
            for (int i = 0; i < playerInfoRefs.length; i++) {
                if (playerInfoListeners[i] != null && playerInfoRefs[i] != null) {
                    playerInfoRefs[i].f(playerInfoListeners[i]);
                    Log.d("listener", "onDestroy: removiing listener player");
                }
            }
        }
        if (chatListener != null && chatRef != null) {
            chatRef.f(chatListener);
            Log.d("listener", "onDestroy: removiing listener chat");
        }
        if (connectedRef != null && connectedListener != null) {
            connectedRef.f(connectedListener);
        }
        if (timeOffsetRef != null && timeOffsetListener != null) {
            timeOffsetRef.f(timeOffsetListener);
        }
        cancelTimers();
    }

    /**
     * The online count is lowered by one only when the preference for the current mode, with
     * friends or general online play, says this player is counted; onResume raises it only when
     * that preference says the player is not counted.
     */
    @Override
    public final void onPause() {
        super.onPause();
        boolean onlineCounted = (Boolean) PrefsHelper.get(this
                , onlineWithFriends ? "KEY_COUNT_ONLINE_WITH_FRIENDS"
                : "KEY_COUNT_ONLINE_PLAY");
        if (onlineCounted) {
            LudoUtils.countOnlinePlayer(-1, this, onlineWithFriends);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateCoinsText();
        boolean onlineCounted = (Boolean) PrefsHelper.get(this
                , onlineWithFriends ? "KEY_COUNT_ONLINE_WITH_FRIENDS"
                : "KEY_COUNT_ONLINE_PLAY");
        if (!onlineCounted) {
            LudoUtils.countOnlinePlayer(1, this, onlineWithFriends);
        }
    }

    /**
     * Shows the shared current player's coin total.
     */
    public final void updateCoinsText() {
        TextView coinsTextView = (TextView) findViewById(R.id.coinTextView);
        coinsTextView.setText(LudoMainActivity.currentPlayer.getPlayerStats().getCoins() + "");
    }

    /**
     * Counts players whose local gameStatus is 6 and reports whether at least two remain; for
     * example statuses 6, 5 and 6 give a count of 2 and true.
     */
    public final boolean isMultiplayerActive() {
        int playerCount = 0;
        LudoKeyAnimator[] players = gameState.players;
        for (int i = 0; i < players.length; i++) {
            LudoKeyAnimator ludoKeyAnimator = players[i];
            int gameState = ludoKeyAnimator.gameStatus;
            if (gameState == 6) {
                playerCount++;
            }
        }
        return playerCount > 1;
    }

    /**
     * Picks 1 to 6 for the current player. It starts from all six values and removes every gap
     * between two of the player's own keys, so the roll will not land one key exactly on another.
     * Each pair needs the rear key open, both positions below 51, and the front key open and not
     * on a fixed square. For keys at 10 and 13, with the one at 13 off a fixed square, 3 is
     * removed. A SecureRandom picks from what remains, or from 1 to 6 when nothing remains.
     */
    public final int generateDiceNumber() {
        Random ran = new SecureRandom();
        boolean canKillOrMove = false;
        LudoKey[] keys = gameState.currentPlayer.keys;

        // The flag becomes true when any key is open and not yet home.
        for (LudoKey key : keys) {
            if (key.isOpen() && !key.isReachedHome()) {
                canKillOrMove = true;
            }
        }

        Vector<Integer> possibleNumbers = new Vector<>();
        possibleNumbers.add(1);
        possibleNumbers.add(2);
        possibleNumbers.add(3);
        possibleNumbers.add(4);
        possibleNumbers.add(5);
        possibleNumbers.add(6);

        // Drop numbers that would land a key on another own key
        for (LudoKey key1 : keys) {
            for (LudoKey key2 : keys) {

                if (key2.getCurrentPathPostion() > key1.getCurrentPathPostion()
                        && key1.isOpen()
                        && key1.getCurrentPathPostion() < 51
                        && key2.getCurrentPathPostion() < 51
                ) {
                    if (!LudoUtils.isFixedPosition(key2.getPostionX(), key2.getPostionY()) && key2.isOpen()) {
                        int diff = key2.getCurrentPathPostion() - key1.getCurrentPathPostion();
                        if (diff > 0 && diff <= 6) {
                            int postionOfDiff = possibleNumbers.indexOf(diff);
                            if (postionOfDiff >= 0) {
                                possibleNumbers.remove(postionOfDiff);
                            }
                        }
                    } else {
                        Log.d("possible starPostion"
                                , LudoUtils.isFixedPosition(key2.getPostionX()
                                        , key2.getPostionY()) + "   " + key2.getPostionX() + "  " + key2.getPostionY());
                    }
                }
            }
        }
        for (int j = 0; j < possibleNumbers.size(); j++) {
            Log.d("possible number ", possibleNumbers.get(j) + "");
        }
        int diceNumber;
        if (possibleNumbers.size() > 0) {
            int positionOfNumberInList = ran.nextInt(possibleNumbers.size());
            diceNumber = possibleNumbers.get(positionOfNumberInList);
        } else {
            diceNumber = ran.nextInt(6) + 1;
        }
        Log.d("genrated first", "generated first " + diceNumber);
        // When no key can move and the first pick is not a 6, the number is drawn again from the
        // remaining list; the new pick may still be something other than 6.
        if (canKillOrMove == false && diceNumber != 6) {
            int positionOfNumberInList = ran.nextInt(possibleNumbers.size());
            diceNumber = possibleNumbers.get(positionOfNumberInList);
            Log.d("genrated again", "generated again " + diceNumber);
        }
        // After two sixes in a row a third is replaced. The smallest remaining value is used when
        // more than one remains; since 6 is the largest entry, that value is below 6. Otherwise 5
        // is used.
        if (lastMove.getSixGeneratedCount() == 2) {
            if (diceNumber == 6) {
                if (possibleNumbers.size() > 1) {
                    diceNumber = possibleNumbers.get(0);
                } else {
                    diceNumber = 5;
                }
            }
        }
        return diceNumber;
    }

    /**
     * Stores every player's four key path positions in the move's map, keyed by player id and
     * replacing any earlier entry. A player with gameStatus 5 is stored as -1 for all four keys.
     * Each player needs at least four keys.
     */
    public static void writeKeyInfoToMove(OnlineMove lastMove
            , LudoKeyAnimator[] players) {

        HashMap<String, OnlineKeyInfo> playersKeyInfo
                = lastMove.getOnlinePlayersKeyInfo();
        for (LudoKeyAnimator ludoKeyAnimator : players) {
            LudoKey[] keys = ludoKeyAnimator.keys;
            OnlineKeyInfo keyInfo = new OnlineKeyInfo();
            if (ludoKeyAnimator.gameStatus == 5) {
                keyInfo.setAllKeysValues(-1, -1, -1, -1);
            } else {
                keyInfo.setAllKeysValues(keys[0].getCurrentPathPostion()
                        , keys[1].getCurrentPathPostion()
                        , keys[2].getCurrentPathPostion()
                        , keys[3].getCurrentPathPostion());
            }
            playersKeyInfo.put(ludoKeyAnimator.playerId, keyInfo);
        }
    }

    /**
     * Brings the local board in line with a received move. It does nothing when there is no turn
     * manager or no player list. Profile statuses are updated by list index, so players must still
     * be in the rotated order that profileImages uses.
     */
    public static void syncPlayersState(LudoPlayWithFriendsActivity ludoPunchActivity
            , ArrayList<OnlinePlayer> players
            , OnlineMove lastMove) {
        TurnManager gameState = ludoPunchActivity.gameState;
        if (gameState == null || players == null) {
            return;
        }
        LudoKeyAnimator[] ludoKeyAnimators = gameState.players;

        for (int i = 0; i < players.size(); i++) {
            OnlinePlayer onlineUser = players.get(i);
            ProfileImageView imageView = ludoPunchActivity.profileImages[i];
            if (imageView != null) {
                imageView.setPlayerStatus(onlineUser.getGameInfo().getGs());
            }
        }

        // Listeners are removed before each running animator is cancelled, because
        // AnimatorSet.cancel also delivers onAnimationEnd. That callback would otherwise chain the
        // next step or schedule a turn from a position that is about to be overwritten.
        if (ludoPunchActivity.moveAnimator != null) {
            Log.d("animationCancelKey", "animationCancelkey");
            ludoPunchActivity.moveAnimator.removeAllListeners();
            ludoPunchActivity.moveAnimator.cancel();
        }

        if (ludoPunchActivity.resetAnimator != null) {
            Log.d("animationCancelReset", "animationCancelReset");
            ludoPunchActivity.resetAnimator.removeAllListeners();
            ludoPunchActivity.resetAnimator.cancel();
        }
        // For each local player, finds the matching online player and copies its gameStatus and
        // autoMoveCount. When the move carries no key info for that player, a fresh OnlineKeyInfo
        // supplies the positions.
        for (LudoKeyAnimator ludoKeyAnimator : ludoKeyAnimators) {
            for (OnlinePlayer onlineUser : players) {
                if (!ludoKeyAnimator.playerId.equals(onlineUser.getPlayerId())) {
                    continue;
                }
                LudoKey[] keys = ludoKeyAnimator.keys;
                ludoKeyAnimator.gameStatus
                        = onlineUser.getGameInfo().getGs();
                ludoKeyAnimator.autoMoveCount
                        = onlineUser.getGameInfo().getAMC();

                OnlineKeyInfo keyInfo = lastMove.getOnlinePlayersKeyInfo()
                        .get(onlineUser.getPlayerId());
                if (keyInfo == null) {
                    keyInfo = new OnlineKeyInfo();
                }
                // Each key's pending move and animation flag are cleared and its path position is
                // taken from kp1 to kp4 in key order. A player with status 5 has every key forced
                // to -1 and made unselectable. -1 puts the key at its start coordinates; any other
                // value indexes that player's board positions.
                int j = 0;
                for (LudoKey key : keys) {
                    key.setMoveNumber(0);
                    key.setIsAnimating(false);
                    int boardPosition;
                    if (j == 0) {
                        boardPosition = keyInfo.getKp1();
                    } else if (j == 1) {
                        boardPosition = keyInfo.getKp2();
                    } else if (j == 2) {
                        boardPosition = keyInfo.getKp3();
                    } else {
                        boardPosition = keyInfo.getKp4();
                    }
                    if (ludoKeyAnimator.gameStatus == 5) {
                        key.setReadyToSelection(false);
                        ludoKeyAnimator.setAnimating(false);
                        boardPosition = -1;
                    }
                    j++;
                    key.setCurrentPathPostion(boardPosition);
                    float[][] positions = LudoUtils.getBoardPositions(ludoKeyAnimator);
                    if (boardPosition == -1) {
                        key.setDefaultValuesForStartPosition();
                    } else {
                        float[] position = positions[boardPosition];
                        key.setPostionX(position[0]);
                        key.setPostionY(position[1]);
                    }
                }
                break;
            }
        }
        ludoPunchActivity.boardView.postInvalidateOnAnimation();
    }

    /**
     * Plays a turn for fromPlayer without a tap. It cancels the auto-play timer, makes fromPlayer
     * current and finds the dice for its seat. A roll is needed when the dice's image counter is
     * 0, or above 5 but not equal to the number plus 5. For example, with number 3, counter 8
     * means no roll and counter 7 means a roll.
     */
    public static void autoMove(LudoPlayWithFriendsActivity activity, String fromPlayer, int newGeneratedNumber) {

        if (activity.autoPlayTimer != null) {
            activity.autoPlayTimer.cancel();
        }
        Log.d("check123", "autoMovework " + fromPlayer);

        activity.gameState.setCurrentPlayer(fromPlayer);
        DiceView dice;
        int colorIndex = activity.gameState.currentPlayer.colorIndex;
        if (colorIndex == 1) {
            dice = activity.diceViews[0];
        } else if (colorIndex == 2) {
            dice = activity.diceViews[1];
        } else if (colorIndex == 3) {
            dice = activity.diceViews[2];
        } else if (colorIndex == 4) {
            dice = activity.diceViews[3];
        } else {
            dice = null;
        }
        boolean canRoll = false;
        if (dice != null) {
            if (dice.getImageCounter() == 0
                    || (dice.getImageCounter() > 5
                    && dice.getImageCounter() != newGeneratedNumber + 5)) {
                canRoll = true;
            }
        }

        // The dice is handed over before rolling so the right seat is enabled when tryAutoRoll
        // animates it.
        activity.giveDiceToPlayer(fromPlayer);
        if (canRoll) {
            activity.tryAutoRoll(fromPlayer, newGeneratedNumber);
        }
        Log.d("check123", "autoMovework " + canRoll + " " + newGeneratedNumber);
        // AutoWorkTimer fires after 800 ms when a roll was started, giving the dice animation
        // time, and after 100 ms otherwise; it is given the LabeledIndex for the number and the
        // current player.
        long moveDelay = 100L;
        LabeledIndex labeledIndex = new LabeledIndex(activity.gameState.currentPlayer.playerId, newGeneratedNumber);
        if (canRoll) {
            moveDelay = 800L;
        }

        activity.gameState.setCurrentPlayer(fromPlayer);
        LudoKeyAnimator playerToBeSkipped = activity.gameState.currentPlayer;
        CountDownTimer autoWorkTimer = new AutoWorkTimer(activity, moveDelay, labeledIndex, playerToBeSkipped, newGeneratedNumber, fromPlayer, fromPlayer);
        autoWorkTimer.start();
    }

    /**
     * Animates fromPlayer's seat dice with the given number without storing a move, because
     * rollDice gets false for onlineMove. It returns true only when a roll starts. It returns
     * false when fewer than two players are active or when the image-counter test used in autoMove
     * fails. fromPlayer must be in the turn manager with a colorIndex of 1 to 4, or dice stays
     * null.
     */
    public final boolean tryAutoRoll(String fromPlayer, int newGeneratedNumber) {

        if (isMultiplayerActive() == false) {
            return false;
        }
        DiceView dice = null;
        LudoKeyAnimator[] players = gameState.players;
        int i = 0;
        while (i < players.length) {
            LudoKeyAnimator player = players[i];
            if (player.playerId.equals(fromPlayer)) {
                if (player.colorIndex == 1) {
                    dice = diceViews[0];
                } else if (player.colorIndex == 2) {
                    dice = diceViews[1];
                } else if (player.colorIndex == 3) {
                    dice = diceViews[2];
                } else if (player.colorIndex == 4) {
                    dice = diceViews[3];
                }
            }
            i++;
        }
        boolean canRoll = false;
        if (dice.getImageCounter() == 0
                || (dice.getImageCounter() > 5
                && dice.getImageCounter() != (newGeneratedNumber + 5))) {
            canRoll = true;
        }

        if (canRoll) {
            Log.d("check123", "roll inside  " + dice.getImageCounter());
            rollDice(dice, newGeneratedNumber, false);
            return true;
        }
        return false;
    }

    public final void appendEventLog(String event) {
        eventLog += event + "\n";
    }

    /**
     * Looks at every other player whose locally held status is still 6. Each one gets a new
     * gameInfo that keeps its autoMoveCount and takes its status from LudoUtils.countActivePlayers
     * for that id. These entries are written straight to that player's gameInfo node.
     */
    public final void notifyPlayersLeft(String playerId) {
        for (OnlinePlayer player : players) {
            if (!player.getPlayerId().equals(playerId)) {
                if (player.getGameInfo().getGs() == 6) {
                    OnlinePlayerGameInfo info = new OnlinePlayerGameInfo();
                    info.setAMC(player.getGameInfo().getAMC());
                    int resultStatus = LudoUtils.countActivePlayers(gameState.players, player.getPlayerId());
                    info.setGs(resultStatus);

                    Log.d("LudoTag", "checkingForOtherPlayerWinStatusPlayerWin11");
                    playersRef
                            .h(player.getPlayerId())
                            .h("gameInfo")
                            .k(info);

                    debugLog += " writing left to true";
                }
            }
        }
    }

    /**
     * Leaves the match after the exit dialog. If the local player is still status 6, its gameInfo
     * is stored with status 5 and its autoMoveCount kept, and the local count of active players
     * drops by one. When exactly one player then remains, the others are notified through
     * notifyPlayersLeft. For example, two active players with the local one leaving gives 1. The
     * review request is then started and the activity's default back behaviour runs.
     */
    public static void exitGame(LudoPlayWithFriendsActivity activity) {
        activity.cancelTimers();
        int activePlayers = countActivePlayers(activity.players);
        for (LudoKeyAnimator ludoKeyAnimator : activity.gameState.players) {
            if (ludoKeyAnimator.playerId.equals(activity.localPlayerId)) {
                if (ludoKeyAnimator.gameStatus == 6) {
                    OnlinePlayerGameInfo gameInfo = new OnlinePlayerGameInfo();
                    gameInfo.setAMC(ludoKeyAnimator.autoMoveCount);
                    gameInfo.setGs(5);
                    activity.playersRef
                            .h(ludoKeyAnimator.playerId)
                            .h("gameInfo")
                            .k(gameInfo)
                            .addOnSuccessListener(new WriteSuccessListener(ludoKeyAnimator))
                            .addOnFailureListener(new WriteFailureListener());
                    Log.d("LudoTag", "writing left to player ");
                    activity.debugLog += " writing left to true";
                    activePlayers--;
                }
            }
        }
        if (activePlayers == 1) {
            activity.notifyPlayersLeft(activity.localPlayerId);
        }

        // Request the in-app review flow before leaving
        Context applicationContext = activity.getApplicationContext();
        // The application context is used when there is one, otherwise the activity.
        Context context = applicationContext == null ? activity : applicationContext;
        e9.e_2 reviewManager = new e9.e_2(new e9.i_2(context));
        e9.i_2 reviewService = reviewManager.a;
        l6_2 logger = e9.i_2.c;
        logger.g("requestInAppReview (%s)", reviewService.b);
        o reviewTask;
        // With no service object, the task is completed at once under its lock with an e9.a_2
        // result, failing if it was already complete, and its listeners are notified. Otherwise a
        // completion source is handed to the service and its task is used.
        if (reviewService.a == null) {
            logger.d("Play Store app is either not installed or not the official version");
            e9.a_2 reviewError = new e9.a_2();
            reviewTask = new o();
            synchronized (reviewTask.a) {
                if (reviewTask.c) {
                    throw new IllegalStateException("Task is already complete");
                }
                reviewTask.c = true;
                reviewTask.e = reviewError;
            }
            reviewTask.b.b(reviewTask);
        } else {
            k_2 completionSource = new k_2();
            reviewService.a.b(new e9.g_2(reviewService, completionSource, completionSource), completionSource);
            reviewTask = completionSource.a;
        }
        // The listener is added with the executor from h9.e_2 before c is called on the task.
        ReviewFlowListener reviewListener = new ReviewFlowListener(reviewManager, activity);
        h9.n_2 executor = h9.e_2.a;
        reviewTask.b.a(new h9.f_2(executor, reviewListener));
        reviewTask.c();

        activity.callSuperOnBackPressed();
    }

    /**
     * Each call makes a new java.util.Timer that runs one RefreshBoardTask after delay
     * milliseconds on that timer's thread; the period value is passed to the task.
     */
    public final void scheduleNextTurn(int delay, int period) {
        new Timer().schedule(new RefreshBoardTask(this, period), delay);
    }

    /**
     * Shows debugLog in a dialog. Yes leaves through exitWithoutPrompt, which skips the status
     * write that exitGame performs; No only closes the dialog.
     */
    public void showLog(View view) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        exitWithoutPrompt(LudoPlayWithFriendsActivity.this);
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(debugLog).setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    public void startTimer(View view) {
    }

    public void stopTimer(View view) {
    }

    /**
     * Stores the gameInfo of a player after a move ends. The auto-move count is raised by one when
     * the last move had type 5, except when that would make it 4 on a rolled 6. From 3 with a 6
     * the count stays 3; from 3 with a 2 it becomes 4. If no OnlinePlayer matches playerLeft, the
     * count stays 0 and no AMC is set.
     */
    public final void writePlayerGameInfo(final LudoKeyAnimator playerLeft, OnlineMove lastMove) {
        OnlinePlayerGameInfo gameInfo = new OnlinePlayerGameInfo();
        final boolean playerWon;
        int amcount = 0;

        for (final OnlinePlayer player : players) {
            if (player.getPlayerId().equals(playerLeft.playerId)) {
                amcount = playerLeft.autoMoveCount;
                if (lastMove.getMoveType() == 5) {
                    if (++amcount == 4 && lastMove.getGeneratedNumber() == 6) {
                        amcount--;
                    }
                }
                gameInfo.setAMC(amcount);
            }
        }

        // With every key home, the status comes from LudoUtils.countActivePlayers, and the match
        // counts as won when exactly two players are still active. Otherwise a count below 4 keeps
        // the current status and 4 or more sets status 5, counting as won when at most two players
        // are active. A win notifies the other players once the write succeeds.
        if (playerLeft.allKeysHome()) {
            playerWon = countActivePlayers(players) == 2;
            int resultStatus = LudoUtils.countActivePlayers(gameState.players, playerLeft.playerId);
            gameInfo.setGs(resultStatus);
        } else {
            if (amcount < 4) {
                gameInfo.setGs(playerLeft.gameStatus);
                playerWon = false;
            } else {
                gameInfo.setGs(5);
                if (countActivePlayers(players) <= 2) {
                    playerWon = true;
                } else {
                    playerWon = false;
                }
            }
        }
        Log.d("LudoTag", "checkingForOtherPlayerWinStatusPlayerWin");

        playersRef
                .h(playerLeft.playerId)
                .h("gameInfo")
                .k(gameInfo)
                .addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public final void onSuccess(Object result) {
                        if (playerWon) {
                            notifyPlayersLeft(playerLeft.playerId);
                            Log.d("LudoTag", "checkingForOtherPlayerWinStatusPlayerWinSuccess");
                        }
                    }
                });
    }

    /**
     * Counts OnlinePlayer entries whose gameInfo status is 6. Those statuses come from the room,
     * while isMultiplayerActive counts the local animators.
     */
    public static int countActivePlayers(ArrayList<OnlinePlayer> players) {
        int count = 0;
        for (OnlinePlayer player : players) {
            if (player.getGameInfo().getGs() == 6) {
                count++;
            }
        }
        return count;
    }

    /**
     * Walks a key backwards one cell per call, each step lasting speed milliseconds, until it
     * reaches its start. pathIndex -1 targets the key's home coordinates. When a step ends with
     * pathIndex 0 or more, the next call takes pathIndex minus 1. For a key captured at 5, the
     * first call gets 4 and the key visits 4, 3, 2, 1, 0 and then home: six steps. At 40 ms each
     * that is 240 ms.
     */
    public final void animateKeyToPosition(final LudoKey key
            , final LudoKeyAnimator playerKeysBelongs
            , final int pathIndex, final int speed) {

        float[][] boardPositions = LudoUtils.getBoardPositions(playerKeysBelongs);
        float[] targetPosition;
        float toX;
        float toY;
        float fromX = key.getPostionX();
        float fromY = key.getPostionY();
        if (pathIndex == -1) {
            toX = key.getHomePositionX();
            toY = key.getHomePositionY();
        } else {
            targetPosition = boardPositions[pathIndex];
            toX = targetPosition[0];
            toY = targetPosition[1];
        }
        // resetAnimator holds only the current step, so syncPlayersState can cancel the walk at
        // any point; the interpolator redraws the board on every frame.
        resetAnimator = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<Animator>();
        AccelerateDecelerateInterpolator accInterpolator = new AccelerateDecelerateInterpolator() {
            @Override
            public float getInterpolation(float v) {
                boardView.postInvalidate();
                return super.getInterpolation(v);
            }
        };
        resetAnimator.setInterpolator(accInterpolator);
        resetAnimator.setDuration(speed);
        animators.add(ObjectAnimator.ofFloat(key, "postionX", fromX, toX));
        animators.add(ObjectAnimator.ofFloat(key, "postionY", fromY, toY));
        resetAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                key.setIsAnimating(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The last step clears the key's flags, resets it to its start values and
                // schedules the next turn after 400 ms. This happens once for each captured key.
                if (pathIndex >= 0) {
                    animateKeyToPosition(key, playerKeysBelongs, pathIndex - 1, speed);
                } else {
                    key.setIsAnimating(false);
                    key.setResetToStart(false);
                    key.setDefaultValuesForStartPosition();
                    String player = gameState.currentPlayer.playerId;
                    scheduleNextTurn(400, 2500);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        resetAnimator.playTogether(animators);
        resetAnimator.start();
    }

    /**
     * Starts the dice animation only when the dice's image counter is 0; otherwise the call does
     * nothing.
     */
    public final void rollDice(final DiceView diceView, int newGeneratedNumber, final boolean onlineMove) {

        if (diceView.getImageCounter() != 0) {
            return;
        }
        // For a roll the local player made, an OnlineMove of type 2 is built with the
        // server-corrected time. Its six count carries on from lastMove on a 6 and resets to 0
        // otherwise, so a six after one six gives 2. Its move number is one more than lastMove's,
        // and all key positions are copied in. The move replaces the single Moves/move child.
        if (onlineMove) {
            OnlineMove ludoMove = new OnlineMove(gameState.currentPlayer.name
                    , gameState.currentPlayer.playerId
                    , 2
                    , (System.currentTimeMillis() + timeOffset));
            ludoMove.setGeneratedNumber(newGeneratedNumber);
            if (newGeneratedNumber == 6) {
                ludoMove.setSixGeneratedCount(lastMove.getSixGeneratedCount() + 1);
            } else {
                ludoMove.setSixGeneratedCount(0);
            }

            ludoMove.setGameMoveNumber(lastMove.getGameMoveNumber() + 1);
            ludoMove.setSelfIdForAutoMoveSetting(localPlayerId);
            writeKeyInfoToMove(ludoMove, gameState.players);

            movesRef.h("move")
                    .k(ludoMove)
                    .addOnSuccessListener(new OnSuccessListener() {
                           @Override
                           public final void onSuccess(Object result) {
                               debugLog += "move gen saved successfully\n\n";
                           }
                       }
                    );
        }
        // Stops any roll still running on every dice and puts each back to its own enabled state
        // before the new roll starts, so only one dice animates at a time.
        for (DiceView dView : diceViews) {
            if (dView != null) {
                Log.d("LudoPunchTag", "cancelAllDiceTimer");
                if (dView.rollTimer != null) {
                    dView.rollTimer.cancel();
                    dView.rollTimer = null;
                    dView.setDiceEnable(dView.enabled);
                }
            }
        }
        if (diceView.rollTimer != null) {
            diceView.rollTimer.cancel();
            diceView.rollTimer = null;
        }
        diceView.rollTimer = new DiceRollTimer(diceView, newGeneratedNumber);
        diceView.rollTimer.start();
        soundManager.playDiceRoll(this);
        appendEventLog("rollDice " + onlineMove);
    }

    /**
     * Stops the turn timer and the move-submit timer when they exist.
     */
    public final void cancelTimers() {
        if (turnTimer != null) {
            turnTimer.cancel();
        }
        if (moveSubmitTimer != null) {
            moveSubmitTimer.cancel();
        }
    }

    public ArrowView turnArrow;
    /**
     * Current step of animateKeyAlongPath; each step replaces it.
     */
    public AnimatorSet moveAnimator;
    /**
     * Current step of animateKeyToPosition; each step replaces it.
     */
    public AnimatorSet resetAnimator;

    /**
     * Gives the turn to playerId. All four dice are disabled and the arrow and seat markers
     * hidden. Each player then gets its seat marker back and its lives set to its total minus its
     * autoMoveCount. The turn player's dice is enabled, and locked when that player is not local.
     * If fewer than two players are active, every dice is disabled again and the arrow stays
     * hidden.
     */
    public final void giveDiceToPlayer(String playerId) {
        Log.d("Ludo", "giveDiceToCurrentPlayer " + playerId);
        diceViews[0].setDiceEnable(false);
        diceViews[1].setDiceEnable(false);
        diceViews[2].setDiceEnable(false);
        diceViews[3].setDiceEnable(false);
        DiceView diceToBeActive = null;
        turnArrow.clearAnimation();
        turnArrow.setVisibility(View.GONE);
        findViewById(R.id.forPlayerOne).setVisibility(View.GONE);
        findViewById(R.id.forPlayerTwo).setVisibility(View.GONE);
        findViewById(R.id.forPlayerThree).setVisibility(View.GONE);
        findViewById(R.id.forPlayerFour).setVisibility(View.GONE);
        LudoKeyAnimator[] players = gameState.players;
        for (int i = 0; i < players.length; i++) {
            LudoKeyAnimator ludoKeyAnimator = players[i];
            if (ludoKeyAnimator.colorIndex == 1) {
                findViewById(R.id.forPlayerOne).setVisibility(View.VISIBLE);

                LifeHeartsView lifeTextView = lifeViews[0];
                lifeTextView.setAvailbleLifes(lifeTextView.getTotlaLife() - ludoKeyAnimator.autoMoveCount);
                if (playerId.equals(ludoKeyAnimator.playerId)) {
                    diceToBeActive = diceViews[0];
                    diceToBeActive.setDiceEnable(true);
                }
            } else if (ludoKeyAnimator.colorIndex == 2) {
                findViewById(R.id.forPlayerTwo).setVisibility(View.VISIBLE);

                LifeHeartsView lifeTextView = lifeViews[1];
                lifeTextView.setAvailbleLifes(lifeTextView.getTotlaLife() - ludoKeyAnimator.autoMoveCount);
                if (playerId.equals(ludoKeyAnimator.playerId)) {
                    diceToBeActive = diceViews[1];
                    diceToBeActive.setDiceEnable(true);
                }
            } else if (ludoKeyAnimator.colorIndex == 3) {
                findViewById(R.id.forPlayerThree).setVisibility(View.VISIBLE);

                LifeHeartsView lifeTextView = lifeViews[2];
                lifeTextView.setAvailbleLifes(lifeTextView.getTotlaLife() - ludoKeyAnimator.autoMoveCount);
                if (playerId.equals(ludoKeyAnimator.playerId)) {
                    diceToBeActive = diceViews[2];
                    diceToBeActive.setDiceEnable(true);
                }
            } else if (ludoKeyAnimator.colorIndex == 4) {
                findViewById(R.id.forPlayerFour).setVisibility(View.VISIBLE);

                LifeHeartsView lifeTextView = lifeViews[3];
                lifeTextView.setAvailbleLifes(lifeTextView.getTotlaLife() - ludoKeyAnimator.autoMoveCount);
                if (playerId.equals(ludoKeyAnimator.playerId)) {
                    diceToBeActive = diceViews[3];
                    diceToBeActive.setDiceEnable(true);
                }
            }
            if (diceToBeActive != null) {
                if (!playerId.equals(localPlayerId)) {
                    diceToBeActive.setDiceLocked(true);
                }
            }
        }

        if (isMultiplayerActive() == false) {
            diceViews[0].setDiceEnable(false);
            diceViews[1].setDiceEnable(false);
            diceViews[2].setDiceEnable(false);
            diceViews[3].setDiceEnable(false);
            turnArrow.clearAnimation();
            turnArrow.setVisibility(View.GONE);
        }
    }


    /**
     * The arrow is shown only when the current player holds seat 1. onCreate always gives that
     * seat to the local player, so the arrow marks only the local turn.
     */
    public static void showTurnArrow(LudoPlayWithFriendsActivity ludoPunchActivity) {
        if (ludoPunchActivity.gameState.currentPlayer.colorIndex == 1) {
            ludoPunchActivity.turnArrow.setVisibility(View.VISIBLE);
            ludoPunchActivity.turnArrow.setRotation(0.0f);
            ludoPunchActivity.turnArrow.setArrowPosition(1);
            ludoPunchActivity.turnArrow.startAnimation(AnimationUtils
                    .loadAnimation(ludoPunchActivity,
                            R.anim.arrow_animation));
        }
    }

    /**
     * Handles a dice tap. Checks run in order: with fewer than two active players the dice is
     * disabled; the tap is ignored when the current player's status is not 6, when turnLocked is
     * set or when the dice is not enabled. A tap that passes hides the arrow, locks the dice,
     * picks a number with generateDiceNumber and rolls it as an online move.
     */
    public void moveDice(View v) {
        DiceView dv = (DiceView) v;
        if (isMultiplayerActive() == false) {
            dv.setDiceEnable(false);
            return;
        }

        if (gameState.currentPlayer.gameStatus != 6) {
            return;
        }
        Log.d("move Dice ", "Move Dice ");
        if (turnLocked) {
            return;
        }

        if (!dv.enabled) {
            return;
        }

        turnArrow.clearAnimation();
        turnArrow.setVisibility(View.GONE);
        dv.setDiceLocked(true);
        int randomDiceNum = generateDiceNumber();
        Log.d("move Dice ", "Move Dice rolling " + randomDiceNum);
        rollDice(dv, randomDiceNum, true);
    }

    /**
     * Moves a key forward one cell per call, 200 ms a step, starting from its home coordinates
     * when pathPosition is negative and otherwise from that cell, and ending at cell pathPosition
     * plus 1. The interpolator also passes its raw fraction to the key and redraws the board on
     * each frame.
     */
    public final void animateKeyAlongPath(final LudoKey key
            , final LudoKeyAnimator ludoKeyAnimator
            , final int moveNumber
            , final int pathPosition) {

        Log.d("move number", "move " + moveNumber);
        float[][] boardPositions = LudoUtils.getBoardPositions(ludoKeyAnimator);
        float[] keyPositionOnPath;
        float fromX = key.getHomePositionX();
        float fromY = key.getHomePositionY();
        if (pathPosition >= 0) {
            keyPositionOnPath = boardPositions[pathPosition];
            fromX = keyPositionOnPath[0];
            fromY = keyPositionOnPath[1];
        }
        keyPositionOnPath = boardPositions[pathPosition + 1];

        float moveToX = keyPositionOnPath[0];
        float moveToY = keyPositionOnPath[1];

        moveAnimator = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        AccelerateDecelerateInterpolator accInterpolator = new AccelerateDecelerateInterpolator() {
            @Override
            public float getInterpolation(float v) {
                key.setAnimInterpolationValue(v);
                boardView.postInvalidate();
                return super.getInterpolation(v);
            }
        };
        moveAnimator.setInterpolator(accInterpolator);
        moveAnimator.setDuration(200L);
        animators.add(ObjectAnimator.ofFloat(key, "postionX", fromX, moveToX));
        animators.add(ObjectAnimator.ofFloat(key, "postionY", fromY, moveToY));
        moveAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                key.setIsAnimating(true);
                soundManager.playKeyMove(LudoPlayWithFriendsActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d("animation end move key", key.getPostionX() + "  " + key.getPostionY());
                // The move number is stored as the steps still to go, so at the end of the final
                // step it is 0.
                key.setMoveNumber(moveNumber);
                if (moveNumber > 0) {
                    animateKeyAlongPath(key, ludoKeyAnimator, moveNumber - 1, pathPosition + 1);
                } else {
                    key.setIsAnimating(false);
                    int killedTotalKeys = 0;
                    int speed = 0;
                    boolean hasKilledAnyKey = false;
                    // Send captured keys back home, faster the further along they were
                    for (LudoKeyAnimator player : gameState.players) {
                        for (LudoKey ludoKey : player.keys) {
                            if (ludoKey.isResetToStart()) {
                                hasKilledAnyKey = true;
                                killedTotalKeys++;
                                speed = 12;
                                int toPathPositon = ludoKey.getCurrentPathPostion();
                                if (toPathPositon >= 0) {
                                    if (toPathPositon <= 10) {
                                        speed = 40;
                                    } else if (toPathPositon <= 20) {
                                        speed = 33;
                                    } else if (toPathPositon <= 30) {
                                        speed = 27;
                                    } else if (toPathPositon <= 40) {
                                        speed = 18;
                                    }
                                    animateKeyToPosition(ludoKey
                                            , player
                                            , toPathPositon - 1
                                            , speed);
                                } else {
                                    ludoKey.setResetToStart(false);
                                }
                            }
                        }
                    }

                    // Captures count toward the stored stats only when the mover is the local
                    // player.
                    if (gameState.currentPlayer.playerId.equals(localPlayerId)) {

                        LudoMainActivity.currentPlayer.getPlayerStats().setKeysCaptured(LudoMainActivity.currentPlayer.getPlayerStats().getKeysCaptured() + killedTotalKeys);
                        LudoUtils.saveOnlinePlayerStats(LudoMainActivity.currentPlayer);
                    }

                    // The key is snapped to the exact coordinates of its path cell once the steps
                    // are done.
                    key.setXYPostionAccToPathPositon(LudoUtils.getBoardPositions(ludoKeyAnimator));

                    if (ludoKeyAnimator.allKeysHome()) {
                        Log.d("writekeyInfo", "movekey");
                        writePlayerGameInfo(ludoKeyAnimator, lastMove);
                    }
                    // The next turn is scheduled here only when nothing was captured; after a
                    // capture, each return walk schedules it when that walk ends. The safe-square
                    // sound wins over the home sound at path position 56.
                    if (!hasKilledAnyKey) {
                        String playerId = gameState.currentPlayer.playerId;
                        scheduleNextTurn(400, 1400);

                        if (LudoUtils.isFixedPosition(key.getPostionX(), key.getPostionY())) {
                            soundManager.playSafeArea(LudoPlayWithFriendsActivity.this);
                        } else if (key.getCurrentPathPostion() == 56) {
                            soundManager.playHomeWin(LudoPlayWithFriendsActivity.this);
                        }
                    } else {
                        soundManager.playCapture(LudoPlayWithFriendsActivity.this);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.d("animationCancel", "animationCancel");
            }
        });
        moveAnimator.playTogether(animators);
        moveAnimator.start();
    }

    /**
     * Starts the countdown for the current turn, cancelling any earlier one. Nothing starts unless
     * the current player's status is 6 and at least two players are active. The time left is 12000
     * ms minus the time since lastMove was created plus elapsedTime, using the server-corrected
     * clock. For a move created 5000 ms ago and elapsedTime 0 that leaves 7000 ms; a negative
     * result starts no timer.
     */
    public final void startAutoMoveTimer(int elapsedTime) {
        cancelTimers();
        if (gameState.currentPlayer.gameStatus != 6 || isMultiplayerActive() == false) {
            Log.d("Ludo123", gameState.currentPlayer.gameStatus + " retuning not playing " + isMultiplayerActive());
            return;
        }
        Log.d("time", new Date().getTime() / 1000 + "    " + lastMove.getTimestampCreatedLong() / 1000);
        Log.d("time diff", (new Date().getTime() / 1000 - lastMove.getTimestampCreatedLong() / 1000) + "");
        long elapsTime = System.currentTimeMillis() + timeOffset - (lastMove.getTimestampCreatedLong() + elapsedTime);
        debugLog += elapsTime + " check " + "\n\n";
        float elapsedTimeReal = 12000f;
        long timeToBeElapsed = (long) (elapsedTimeReal - elapsTime);
        debugLog += elapsTime + " after " + timeToBeElapsed + "\n\n";
        if (timeToBeElapsed < 0) {
            debugLog += " return " + timeToBeElapsed + "\n\n";
            return;
        }
        turnLocked = false;
        int gameMoveNumber = lastMove.getGameMoveNumber();
        // The timer gets the move number of lastMove together with the remaining time.
        turnTimer = new AutoMoveTimer(this, timeToBeElapsed, gameMoveNumber);
        turnTimer.start();
        Log.d("Ludo11PunchTag", "LudoPunch start auto move timer");

    }

    /**
     * Shows a connection-failure toast instead of the purchase dialog when there is no current
     * player.
     */
    @Override
    public void openPurchaseDetailsDialog(View view) {
        if (LudoMainActivity.currentPlayer == null) {
            Toast.makeText(LudoPlayWithFriendsActivity.this, R.string.internet_connection_failed, Toast.LENGTH_LONG).show();
            return;
        }
        super.openPurchaseDetailsDialog(view);
    }


    /**
     * Opens a popup as wide as the board, with the canned chat lines in three columns, at the top
     * of the window at the tapped view's top. With chat turned off, the list is hidden and the
     * disabled notice is shown, but the popup still opens. Choosing a line sends it with image id
     * -1 and closes the popup.
     */
    public void openChatDialog(View view) {
        Boolean isGameChatVisible = (Boolean) PrefsHelper.get(this, "KEY_GAME_CHAT");
        final LayoutInflater layoutInflater = LayoutInflater.from(LudoPlayWithFriendsActivity.this);
        View dialogView = layoutInflater.inflate(R.layout.chat_dialog_layout, null);
        chatPopup = new PopupWindow(this);
        chatPopup.setContentView(dialogView);
        chatPopup.setWidth(boardView.getWidth());
        RecyclerView gridView = (RecyclerView) dialogView.findViewById(R.id.chatTextListView);
        if (!isGameChatVisible) {
            gridView.setVisibility(View.GONE);
            dialogView.findViewById(R.id.chatDisabled).setVisibility(View.VISIBLE);
        }
        EmojiPickerAdapter adapter = new EmojiPickerAdapter(this, null, GameResources.chatMessages) {
            @Override
            public final void onEmojiSelected(int position) {
                sendChatMessage(LudoPlayWithFriendsActivity.this, GameResources.chatMessages[position], -1);
                chatPopup.dismiss();
            }
        };

        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        gridView.setAdapter(adapter);

        Rect anchorRect = new Rect();
        view.getGlobalVisibleRect(anchorRect);

        chatPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        chatPopup.setOutsideTouchable(true);
        chatPopup.showAtLocation(view, Gravity.TOP, 0, anchorRect.top);
    }


    /**
     * Builds a ChatMsg from the local player's name and id and stores it as the single
     * Chat/Message child, replacing the previous one; a failed write shows a toast. Nothing is
     * sent when no animator matches localPlayerId.
     */
    public static void sendChatMessage(LudoPlayWithFriendsActivity activity, String message, int image_id) {

        for (LudoKeyAnimator ludoKeyAnimator : activity.gameState.players) {
            if (ludoKeyAnimator.playerId.equals(activity.localPlayerId)) {
                ChatMsg chatMsg = new ChatMsg(ludoKeyAnimator.name
                        , ludoKeyAnimator.playerId
                        , message
                        , image_id);
                Log.d("chattest", "set Value");
                activity.chatRef
                        .h("Message")
                        .k(chatMsg)
                        .addOnFailureListener(new FailureToastListener(activity));
            }
        }
    }

    /**
     * Same popup as openChatDialog, but it shows emoji icons in five columns and sends a null
     * message with the chosen icon's position as the image id.
     */
    public void openEmojiDialog(View view) {
        Boolean isGameChatVisible = (Boolean) PrefsHelper.get(this, "KEY_GAME_CHAT");
            final LayoutInflater layoutInflater = LayoutInflater.from(LudoPlayWithFriendsActivity.this);
            View dialogView = layoutInflater.inflate(R.layout.chat_dialog_layout, null);
            emojiPopup = new PopupWindow(this);
            emojiPopup.setContentView(dialogView);
            emojiPopup.setWidth(boardView.getWidth());
            RecyclerView gridView = (RecyclerView) dialogView.findViewById(R.id.chatTextListView);
        if (!isGameChatVisible) {
            gridView.setVisibility(View.GONE);
            dialogView.findViewById(R.id.chatDisabled).setVisibility(View.VISIBLE);
        }
        EmojiPickerAdapter adapter = new EmojiPickerAdapter(this, GameResources.emojiIcons, null) {
                @Override
                public final void onEmojiSelected(int position) {
                    sendChatMessage(LudoPlayWithFriendsActivity.this, null, position);
                    emojiPopup.dismiss();
                }
            };

            gridView.setLayoutManager(new GridLayoutManager(this, 5));
            gridView.setAdapter(adapter);

            Rect anchorRect = new Rect();
            view.getGlobalVisibleRect(anchorRect);

            emojiPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            emojiPopup.setOutsideTouchable(true);
            emojiPopup.showAtLocation(view, Gravity.TOP, 0, anchorRect.top);


    }

    /**
     * Maps colorIndex 1 to 4 onto lifeViews slots 0 to 3 and returns null for any other value.
     */
    public static LifeHeartsView getLifeViewForPlayer(LifeHeartsView[] lifeViews, LudoKeyAnimator player) {
        if (player.colorIndex == 1) {
            return lifeViews[0];
        } else if (player.colorIndex == 2) {
            return lifeViews[1];
        } else if (player.colorIndex == 3) {
            return lifeViews[2];
        } else if (player.colorIndex == 4) {
            return lifeViews[3];
        }
        return null;
    }


    /**
     * Leaves at once through the activity's default back behaviour, without the exit dialog and
     * without storing a status change.
     */
    public static void exitWithoutPrompt(LudoPlayWithFriendsActivity activity) {
        activity.callSuperOnBackPressed();
    }

    /**
     * The static exit helpers cannot call super themselves, so this reaches the superclass
     * onBackPressed past the overridden one that shows the exit dialog.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

}
