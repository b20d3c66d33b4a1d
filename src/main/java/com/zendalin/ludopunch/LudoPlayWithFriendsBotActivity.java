/*
 * Runs a Ludo match on the device between the local player and the other seats passed in through
 * the Intent, and draws the board, dice, lives, progress bars and profile pictures. onCreate
 * charges the bet and puts the local player first in both the seat list and the player list, so
 * the two stay index-aligned. It then builds the PlayerSlot array and OnlineGameState, registers
 * with GameHub for game and chat events, and starts the auto-move countdown. A dice tap goes
 * through generateRoll and rollDice, which record an OnlineMove in lastMove and, after an 800 ms
 * MoveTimer, lead to a MoveCompleteEvent in onGameEvent. KeyEventNotice events then step keys
 * square by square through animateKeyMove. updatePlayerGameStatus and updatePlayerStates turn
 * finished or timed-out slots into ranks and snap keys to the positions stored in a move.
 */
package com.zendalin.ludopunch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.GameHub;

import com.bumptech.glide.Glide;
import com.zendalin.ludopunch.online.OnlineKeyInfo;
import com.zendalin.ludopunch.online.OnlineMove;
import com.zendalin.ludopunch.online.OnlinePlayer;
import com.zendalin.ludopunch.online.OnlinePlayerGameInfo;
import com.zendalin.ludopunch.online.PlayerStats;
import com.zendalin.ludopunch.views.ArrowView;
import com.zendalin.ludopunch.views.ProfileImageView;

import ec.AdLoadCallback;
import ec.AdRequestFactory;
import ec.AutoMoveTimer;
import ec.BaseGameActivity;
import ec.BoardView;
import ec.ChatAdapter;
import ec.ChatTimer;
import ec.DelayedTask;
import ec.ExitDialogListener;
import ec.GameStateBase;
import ec.GameUtils;
import ec.GlideBitmapRequest;
import ec.GlideRequests;
import ec.KeyAnimationListener;
import ec.KeyEventNotice;
import ec.MoveCompleteEvent;
import ec.MoveInterpolator;
import ec.MoveTimer;
import ec.OnlineGameState;
import ec.PlayerSlot;
import ec.ReturnInterpolator;
import ec.ScheduledMoveTask;
import ec.SeatSlot;

import g5.AdRequest;
import g5.AdSize;
import g5.AdView;

import gc.ChatListener;
import gc.GameEventListener;

import hc.GameEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import k.PopupDismissListener;

import ka.DatabaseReference;
import ka.FirebaseDatabase;

import nc.ImageLoadLog;
import nc.ResourceTables;
import nc.Settings;
import nc.SoundManager;

import oc.DiceRollTimer;
import oc.DiceView;
import oc.LifeView;
import oc.ProgressView;

import pa.UiRunnable;

import k.PlayerClickListener;

import f.DiceClickListener;

import q5.DialogClickListener;

import r5.InterstitialAd;

import u8.ConnectionListener;

import x9.AdRequestParams;

import l0.LogHelper;

public class LudoPlayWithFriendsBotActivity extends BaseGameActivity implements GameEventListener, ChatListener {
  /**
   * Passed as the second argument to the ImageLoadLog that logs the play-screen background load in
   * onCreate.
   */
  public static final int DEFAULT_VALUE = 0;

  /**
   * Deserialized from the "ARRAYLIST" bundle entry in onCreate and then rotated so the local
   * player is at index 0. After that, index i here matches playerSlotsInClockwiseOrder[i] and
   * profileImageViews[i], which updatePlayerStates and showChatBubble rely on.
   */
  public ArrayList<OnlinePlayer> players;


  /**
   * Points at ".info/connected" and is paired with connectionListener. Both are attached in
   * onCreate and detached with j in onDestroy and exitGame.
   */
  public DatabaseReference connectionRef;
  public ConnectionListener connectionListener;
  /**
   * The most recent move. Its timestamp seeds generateRoll's Random and starts the
   * scheduleAutoMove countdown. Its six count and move number feed the next move that rollDice
   * builds.
   */
  public OnlineMove lastMove;
  /**
   * Replaced in onCreate by the "friendsList" Serializable extra of the starting Intent.
   */
  public HashMap<String, Object> friendsList = new HashMap<>();

  public BoardView boardView;

  public ArrowView turnArrow;

  /**
   * Read from the Intent with a default of 100. It is subtracted from the coins when the screen
   * opens, and twice its value is added back when the local player finishes first.
   */
  public long betAmount;


  public long lastTimeMillis = 0;

  public OnlineGameState gameState;

  public PopupWindow chatPopup;

  public PopupWindow emojiPopup;

  public DiceView[] diceViews;

  public LifeView[] lifeViews;

  public ProgressView[] progressViews;

  public ProfileImageView[] profileImageViews;

  public SoundManager soundManager;

  /**
   * Gates the life counters in giveDiceToPlayer and the dice sound in rollDice.
   */
  public boolean animationsEnabled;

  public AdView exitBannerAd;

  public InterstitialAd interstitialAd;

  /**
   * Text log that rollDice and scheduleAutoMove append to, showLog displays and clearLog empties.
   * debugLog receives the lines passed to log().
   */
  public String moveLog;
  public String debugLog;

  public boolean onlinePlayWithFriends;

  public boolean botChatOnline;

  /**
   * While true, moveDice ignores taps. scheduleAutoMove sets it back to false each time it starts
   * a new auto-move timer.
   */
  public boolean moveLocked;

  /**
   * cancelTimers stops autoMoveTimer and turnTimer. moveTimer is cancelled only by rollDice, just
   * before it is replaced.
   */
  public AutoMoveTimer autoMoveTimer;

  public CountDownTimer moveTimer;

  public CountDownTimer turnTimer;

  public String roomName;

  public String myPlayerId;

  public String currentPlayerId;

  /**
   * Both animators are kept so updatePlayerStates can cancel a step or a reset that is still
   * running before it snaps keys to stored positions.
   */
  public AnimatorSet moveAnimator;

  public AnimatorSet resetAnimator;

  public final Vector pendingEvents = new Vector();


  /**
   * Snapshots every slot's four key path positions into the move's map, keyed by player id, so the
   * move carries the whole board. A slot in state 5 is written as -1 for all four keys, the value
   * updatePlayerStates treats as leaving a key where it is. For example, a playing slot with keys
   * at 0, 12, -1 and 30 is stored as exactly those four numbers.
   */
  public static void fillKeyInfo(OnlineMove move, PlayerSlot[] playerSlotsInClockwiseOrder) {
    HashMap<String, OnlineKeyInfo> keyInfoMap = move.getOnlinePlayersKeyInfo();
    for (PlayerSlot slot : playerSlotsInClockwiseOrder) {
      LudoKey[] keys = slot.keys;
      OnlineKeyInfo info = new OnlineKeyInfo();
      if (slot.state == 5) {
        info.setAllKeysValues(-1, -1, -1, -1);
      } else {
        info.setAllKeysValues(keys[0].getCurrentPathPostion(),
            keys[1].getCurrentPathPostion(),
            keys[2].getCurrentPathPostion(),
            keys[3].getCurrentPathPostion());
      }

      keyInfoMap.put(slot.playerId, info);
    }
  }

  /**
   * Tears the screen down in a fixed order: stop the timers, unregister from GameHub, disable
   * every key, detach the connection listener, leave the game, and show the interstitial if one
   * was loaded. It ends with the base back action, which skips the exit dialog that this class's
   * onBackPressed would open again.
   */
  public static void exitGame(LudoPlayWithFriendsBotActivity activity) {
    activity.cancelTimers();
    ((Vector) GameHub.getInstance().gameListeners).remove(activity);
    ((Vector) GameHub.getInstance().chatListeners).remove(activity);
    activity.resetPlayers();
    DatabaseReference ref = activity.connectionRef;
    if (ref != null) {
      ConnectionListener listener = activity.connectionListener;
      if (listener != null) {
        ref.j(listener);
      }
    }
    GameUtils.leaveGame(activity);
    InterstitialAd ad = activity.interstitialAd;
    if (ad != null) {
      ad.show(activity);
    }
    activity.callSuperBackPressed();
  }

  /**
   * Lets code outside the class reach the base back action without going through the exit dialog.
   */
  public static void superOnBackPressed(LudoPlayWithFriendsBotActivity activity) {
    activity.callSuperBackPressed();
  }

  /**
   * Counts players whose game info gs is 6, the same value hasActivePlayers and moveDice treat as
   * still playing. An empty list gives 0.
   */
  public static int countPlayingPlayers(ArrayList list) {
    int count = 0;
    for (OnlinePlayer player : (ArrayList<OnlinePlayer>) list) {
      if (player.getGameInfo().getGs() == 6) {
        count++;
      }
    }
    return count;
  }

  /**
   * The two ad-removal SKUs store the flag and hide the remove-ads button. Every other SKU goes
   * through the coin branch. For example, "coins_5000" adds 5000 coins, while "buy_all_dice" or an
   * unknown SKU adds 0 but still saves the profile and posts UiRunnable 14 to the UI thread.
   */
  @Override
  public final void onPurchaseSuccess(String skuId) {
    if (skuId.equals("remove_ads") || skuId.equals("remove_all_ads")) {
      Settings.put(this, true, "KEY_ADS_REMOVED");
      View button = findViewById(R.id.btnRemoveAds);
      if (button != null) {
        button.setVisibility(View.GONE);
      }
    } else {
      if (skuId.equals("buy_all_dice")) {
        Settings.put(this, true, "KEY_ALL_DICE_BUY");
      }
      int credits = 0;
      if (skuId.equals("coins_1000")) {
        credits = 1000;
      } else if (skuId.equals("coins_5000")) {
        credits = 5000;
      } else if (skuId.equals("coins_10000")) {
        credits = 10000;
      } else if (skuId.equals("coins_20000")) {
        credits = 20000;
      } else if (skuId.equals("coins_50000")) {
        credits = 50000;
      }

      PlayerStats stats = LudoMainActivity.playerProfile.getPlayerStats();
      stats.setCoins(stats.getCoins() + credits);
      GameUtils.saveProfile(LudoMainActivity.playerProfile);

      runOnUiThread(new UiRunnable(this, 14));
    }
  }

  /**
   * Only reverses the stored ad-removal and all-dice flags. Coins credited by an earlier purchase
   * are left as they are.
   */
  @Override
  public final void onPurchaseRevoked(String skuId) {
    if (skuId.equals("remove_ads") || skuId.equals("remove_all_ads")) {
      Settings.put(this, false, "KEY_ADS_REMOVED");
      View button = findViewById(R.id.btnRemoveAds);
      if (button != null) {
        button.setVisibility(View.VISIBLE);
      }
    } else if (skuId.equals("buy_all_dice")) {
      Settings.put(this, false, "KEY_ALL_DICE_BUY");
    }
  }

  /**
   * Returns false when fewer than two slots are playing.
   */
  public final boolean tryAutoRoll(int generatedNumber, String currentPlayerId) {
    if (!hasActivePlayers()) {
      return false;
    }

    // Finds the dice of the slot with the given id through its seat: seat n uses diceViews[n - 1].
    PlayerSlot[] slots = gameState.slots;
    DiceView dice = null;
    for (int i = 0; i < slots.length; i++) {
      PlayerSlot slot = slots[i];
      if (slot.playerId.equals(currentPlayerId)) {
        if (slot.seat == 1) {
          dice = diceViews[0];
        } else if (slot.seat == 2) {
          dice = diceViews[1];
        } else if (slot.seat == 3) {
          dice = diceViews[2];
        } else if (slot.seat == 4) {
          dice = diceViews[3];
        }
      }
    }

    // Does not roll while the dice image counter is nonzero and either at most 5 or equal to
    // generatedNumber + 5. For example, with generatedNumber 3, a counter of 8 returns false.
    // rollDice itself starts an animation only when the counter is 0.
    if (dice.getImageCounter() != 0
        && (dice.getImageCounter() <= 5 || dice.getImageCounter() == generatedNumber + 5)) {
      return false;
    }


    Log.d("check123", "roll inside  " + dice.getImageCounter());
    rollDice(dice, generatedNumber, false);
    return true;
  }


  /**
   * Starts from a blank state: every dice disabled, the turn arrow hidden and all four player
   * panels hidden. The loop then shows a panel only for each occupied seat.
   */
  public final void giveDiceToPlayer(String playerId) {
    Log.d("Ludo", "giveDiceToCurrentPlayer " + playerId);
    DiceView dice = null;
    diceViews[0].setDiceEnable(false);
    diceViews[1].setDiceEnable(false);
    diceViews[2].setDiceEnable(false);
    diceViews[3].setDiceEnable(false);
    turnArrow.clearAnimation();
    turnArrow.setVisibility(View.GONE);
    findViewById(R.id.forPlayerOne).setVisibility(View.GONE);
    findViewById(R.id.forPlayerTwo).setVisibility(View.GONE);
    findViewById(R.id.forPlayerThree).setVisibility(View.GONE);
    findViewById(R.id.forPlayerFour).setVisibility(View.GONE);
    PlayerSlot[] slots = gameState.slots;
    for (int i = 0; i < slots.length; i++) {
      PlayerSlot slot = slots[i];
      if (slot.seat == 1) {
        findViewById(R.id.forPlayerOne).setVisibility(View.VISIBLE);
        if (animationsEnabled) {
          // The life counter shows total lives minus the slot's auto-move count. For example, a
          // total of 4 with 1 auto move shows 3.
          lifeViews[0].setAvailbleLifes(lifeViews[0].getTotlaLife() - slot.autoMoveCount);
        }
        if (playerId.equals(slot.playerId)) {
          dice = diceViews[0];
          dice.setDiceEnable(true);
        }

      } else if (slot.seat == 2) {
        findViewById(R.id.forPlayerTwo).setVisibility(View.VISIBLE);
        if (animationsEnabled) {
          lifeViews[1].setAvailbleLifes(lifeViews[1].getTotlaLife() - slot.autoMoveCount);
        }

        if (playerId.equals(slot.playerId)) {
          dice = diceViews[1];
          dice.setDiceEnable(true);

        }
      } else if (slot.seat == 3) {
        findViewById(R.id.forPlayerThree).setVisibility(View.VISIBLE);
        if (animationsEnabled) {
          lifeViews[2].setAvailbleLifes(lifeViews[2].getTotlaLife() - slot.autoMoveCount);
        }

        if (playerId.equals(slot.playerId)) {
          dice = diceViews[2];
          dice.setDiceEnable(true);

        }
      } else if (slot.seat == 4) {
        findViewById(R.id.forPlayerFour).setVisibility(View.VISIBLE);
        if (animationsEnabled) {
          lifeViews[3].setAvailbleLifes(lifeViews[3].getTotlaLife() - slot.autoMoveCount);
        }

        if (playerId.equals(slot.playerId)) {
          dice = diceViews[3];
          dice.setDiceEnable(true);

        }
      }

      // Once the named player's dice is found, it stays enabled but is locked whenever that player
      // is not myPlayerId, so a tap cannot roll another seat's dice.
      if (dice != null) {
        if (!playerId.equals(myPlayerId)) {
          dice.setDiceLocked(true);
        }
      }
    }

    // When fewer than two slots are still playing, the enabling done above is undone and no dice
    // is left active.
    if (!hasActivePlayers()) {

      diceViews[0].setDiceEnable(false);
      diceViews[1].setDiceEnable(false);
      diceViews[2].setDiceEnable(false);
      diceViews[3].setDiceEnable(false);
      turnArrow.clearAnimation();
      turnArrow.setVisibility(View.GONE);
    }
  }

  public final void log(String s) {
    debugLog += s + "\n";
  }

  /**
   * Maps seats 1 to 4 to indexes 0 to 3. Any other seat value returns null.
   */
  public static LifeView lifeViewFor(LifeView[] views, PlayerSlot slot) {
    if (slot.seat == 1) {
      return views[0];
    } else if (slot.seat == 2) {
      return views[1];
    } else if (slot.seat == 3) {
      return views[2];
    } else if (slot.seat == 4) {
      return views[3];
    }
    return null;
  }


  /**
   * Stops only the auto-move and turn timers. rollDice handles moveTimer and the dice roll timers.
   */
  public final void cancelTimers() {
    if (autoMoveTimer != null) {
      autoMoveTimer.cancel();
    }
    if (turnTimer != null) {
      turnTimer.cancel();
    }
  }


  /**
   * Disables every slot's keys, marks them not selectable and clears their key state, so no later
   * tap or timer can move a key. It does nothing when there is no profile or no game state yet,
   * for example after the early finish in onCreate.
   */
  public final void resetPlayers() {
    if (LudoMainActivity.playerProfile != null) {
      GameStateBase state = gameState;
      if (state != null) {
        for (PlayerSlot slot : state.slots) {
          slot.setKeysEnabled(false);
          slot.keysSelectable = false;
          slot.clearKeyState();
        }
      }
    }
  }



  public void startTimer(View view) {

  }



  public void stopTimer(View view) {

  }

  /**
   * Skipped when there is no profile, because onCreate has already called finish in that case. The
   * Settings key is chosen by game mode, and the online count is raised by 1 only when that key
   * reads false.
   */
  @Override
  public final void onResume() {
    super.onResume();

    if (LudoMainActivity.playerProfile == null) {
      return;
    }
    updateCoins();

    boolean countedOnline = (Boolean) Settings.get(this, onlinePlayWithFriends ? "KEY_COUNT_ONLINE_WITH_FRIENDS" : "KEY_COUNT_ONLINE_PLAY");
    if (!countedOnline) {
      GameUtils.updateOnlineCount(1, this, onlinePlayWithFriends);
    }
  }


  /**
   * Mirrors onResume: when the mode's Settings key reads true, the online count is lowered by 1.
   * Unlike onResume, it runs without a profile check.
   */
  @Override
  public final void onPause() {
    super.onPause();
    boolean countedOnline = (Boolean) Settings.get(this, onlinePlayWithFriends ? "KEY_COUNT_ONLINE_WITH_FRIENDS" : "KEY_COUNT_ONLINE_PLAY");
    if (countedOnline) {
      GameUtils.updateOnlineCount(-1, this, onlinePlayWithFriends);
    }
  }

  @Override
  public final void onDestroy() {
    // Whatever route closed the screen, its timers stop and the hub and connection let it go.
    cancelTimers();
    ((Vector) GameHub.getInstance().gameListeners).remove(this);
    ((Vector) GameHub.getInstance().chatListeners).remove(this);
    if (connectionRef != null && connectionListener != null) {
      connectionRef.j(connectionListener);
    }
    resetPlayers();
    super.onDestroy();
  }

  /**
   * Disables keys before the base finish. This also runs for the early finish in onCreate, where
   * resetPlayers returns at once.
   */
  @Override
  public final void finish() {
    resetPlayers();
    super.finish();
  }


  /**
   * Reads the coin total from the shared static profile. The empty-string concatenation turns the
   * number into text for the TextView.
   */
  public final void updateCoins() {
    TextView coinsText = findViewById(R.id.coinTextView);
    coinsText.setText(LudoMainActivity.playerProfile.getPlayerStats().getCoins() + "");
  }

  public void removeAds(View view) {
    purchase("remove_ads");
  }


  /**
   * Flips the stored sound flag and swaps the button image to match. music below does the same
   * with the music flag.
   */
  public void sound(View view) {
    boolean isSoundOn = (Boolean) Settings.get(this, "KEY_SOUND");
    isSoundOn = !isSoundOn;
    Settings.put(this, isSoundOn, "KEY_SOUND");
    ImageView soundButton = findViewById(R.id.btnSound);
    if (isSoundOn) {
      soundButton.setImageResource(R.drawable.btn_sound_on);
    } else {
      soundButton.setImageResource(R.drawable.btn_sound_off);
    }
  }

  public void music(View view) {
    boolean isMusicOn = (Boolean) Settings.get(this, "KEY_MUSIC");
    isMusicOn = !isMusicOn;
    Settings.put(this, isMusicOn, "KEY_MUSIC");
    ImageView musicButton = findViewById(R.id.btnMusic);
    if (isMusicOn) {
      musicButton.setImageResource(R.drawable.btn_music_on);
    } else {
      musicButton.setImageResource(R.drawable.btn_music_off);
    }
  }

  public void info(View view) {

  }

  /**
   * Releases the sound manager and then goes through onBackPressed, so the exit dialog still
   * decides whether the screen closes.
   */
  public void back(View view) {
    soundManager.release(this);
    onBackPressed();
  }

  /**
   * An open chat popup or emoji popup is closed first, and that back press is used up. Only with
   * both popups closed does the exit dialog appear.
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

    Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    View dialogView = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null);
    dialog.setContentView(dialogView);

    // An AdView can have only one parent, so the exit banner is detached from any earlier dialog
    // before it is added to this one. It is added only when that detaching left it without a
    // parent.
    if (exitBannerAd != null && !Settings.isAdsRemoved(this)) {
      if (exitBannerAd.getParent() != null && exitBannerAd.getParent() instanceof ViewGroup) {
        ((ViewGroup) exitBannerAd.getParent()).removeView(exitBannerAd);
      }

      if (exitBannerAd.getParent() == null) {
        ((LinearLayout) dialog.findViewById(R.id.exitBannerAdsLayout)).addView(exitBannerAd);
      }
    }

    // Yes and No share one listener class and differ only in the code passed to it, 0 and 1.
    dialog.findViewById(R.id.btnYes).setOnClickListener(new ExitDialogListener(this, dialog, 0));
    dialog.findViewById(R.id.btnNo).setOnClickListener(new ExitDialogListener(this, dialog, 1));

    dialog.show();
  }


  /**
   * Shows a connection-failed toast instead of the purchase dialog when no profile has been
   * loaded.
   */
  @Override
  public void openPurchaseDetailsDialog(View view) {
    if (LudoMainActivity.playerProfile == null) {
      Toast.makeText(this, R.string.internet_connection_failed, Toast.LENGTH_LONG).show();
      return;
    }
    super.openPurchaseDetailsDialog(view);
  }


  /**
   * GameUtils.initApp runs before super.onCreate.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    GameUtils.initApp(getApplicationContext(), this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ludo_play_with_friends_bot);

    // Without a profile the screen closes before any game state exists, so no later setup step
    // runs.
    if (LudoMainActivity.playerProfile == null) {
      finish();
      return;
    }

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    soundManager = SoundManager.getInstance();
    soundManager.attach(this);


    initBilling();


    // Ads are requested only when not removed. The interstitial loads in the background and is
    // delivered to AdLoadCallback. The exit banner is requested now but is placed only inside the
    // exit dialog.
    if (!Settings.isAdsRemoved(this)) {
      AdRequestParams adParams = new AdRequestParams(19);
      InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID",
          new AdRequest(adParams), new AdLoadCallback(this, 3));


      LinearLayout adLayout = findViewById(R.id.adViewLayout);
      AdView bannerAd = new AdView(this);
      bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
      bannerAd.setAdSize(GameUtils.adSize(this));
      // The bottom banner starts hidden and is handed, with its listener, the same AdView.
      bannerAd.setVisibility(View.GONE);
      bannerAd.setAdListener(new com.google.ads.mediation.e_2(this, bannerAd, 4));
      AdRequest request = AdRequestFactory.create();
      bannerAd.a(request);
      adLayout.addView(bannerAd);

      exitBannerAd = new AdView(this);
      exitBannerAd.setAdUnitId("YOUR_EXIT_BANNER_AD_UNIT_ID");
      exitBannerAd.setAdSize(AdSize.j);
      request = AdRequestFactory.create();
      exitBannerAd.a(request);
    }


    Intent intent = getIntent();
    // Intent defaults: bot chat off, friends mode on, and a bet of 100.
    botChatOnline = intent.getBooleanExtra("BotChatOnline", false);

    onlinePlayWithFriends = getIntent().getBooleanExtra("onlinePlayWithFriends", true);
    betAmount = getIntent().getLongExtra("onlineGameRoomBetAmount", 100L);
    Log.d("betAmount", betAmount + " ****");

    // The bet is charged and a game counted as soon as the screen opens, then saved. For example,
    // with a bet of 100 the coins drop by 100 now and rise by 200 if the local player finishes
    // first, a net gain of 100.
    LudoMainActivity.playerProfile.getPlayerStats().subtractFromCoins(betAmount);
    LudoMainActivity.playerProfile.getPlayerStats().addToGamePlayed(1);
    GameUtils.saveProfile(LudoMainActivity.playerProfile);

    ImageView playScreenBackground = findViewById(R.id.playScreenBg);
    // Glide loads the play-screen background drawable into its ImageView.
    GlideRequests requests = (GlideRequests) Glide.c(this).d(this);
    GlideBitmapRequest backgroundRequest = (GlideBitmapRequest) requests.s().A(Integer.valueOf(R.drawable
        .play_scr_bg));
    backgroundRequest.D(new ImageLoadLog("LudoPlayWithFriends scrbg", DEFAULT_VALUE));
    backgroundRequest.y(playScreenBackground);

    friendsList = (HashMap<String, Object>) getIntent().getSerializableExtra("friendsList");

    // Requires a "BUNDLE" extra holding the player list under "ARRAYLIST". The list is read from
    // it a few lines below.
    Bundle bundle = getIntent().getBundleExtra("BUNDLE");

    String playerName = getIntent().getStringExtra("onlinePlayerName");
    String playerId = getIntent().getStringExtra("onlinePlayerID");

    int colorNum = getIntent().getIntExtra("KeyColor", 1);
    roomName = getIntent().getStringExtra("onlineGameRoomName");
    getIntent().getStringExtra("DatabaseUrl");
    log("roomName " + roomName);
    // myPlayerId is set only when both the name and the id extras are present. The
    // non-short-circuit & makes no difference here, because both operands are plain null checks.
    if (playerName != null & playerId != null) {
      myPlayerId = playerId;
    }


    players = (ArrayList<OnlinePlayer>) bundle.getSerializable("ARRAYLIST");
    players.get(0).getPlayerId();

    // Colour number to board rotation: 1 gives 0, 2 gives -90, 3 gives -180 and 4 gives -270
    // degrees. Any other value leaves the board unrotated.
    int boardRotation = 0;
    if (colorNum == 2) {
      boardRotation = -90;
    } else if (colorNum == 3) {
      boardRotation = -180;
    } else if (colorNum == 4) {
      boardRotation = -270;
    }

    boardView = new BoardView(this, this, boardRotation, 2);
    final LinearLayout mainBoardLayout = findViewById(R.id.ludoViewHolder);
    mainBoardLayout.addView(boardView);
    turnArrow = findViewById(R.id.playerTurnArrow1);

    connectionRef = FirebaseDatabase.a().c(".info/connected");
    connectionListener = new ConnectionListener(this, 11);
    connectionRef.d(connectionListener);

    // GameHub now delivers game events to onGameEvent and chat events to this activity. onDestroy
    // and exitGame remove both registrations.
    GameHub.getInstance().addGameListener(this);
    GameHub.getInstance().addChatListener(this);


    // Builds a four-seat list in which null marks an empty seat. The first player is created with
    // the SeatSlot flag false and the rest with true. Two players sit in opposite seats 0 and 2,
    // and three players leave the last seat empty.
    final int playerCount = players.size();
    ArrayList<PlayerSlot> slots = new ArrayList<PlayerSlot>();
    if (playerCount == 4) {
      OnlinePlayer player = players.get(0);

      slots.add(new SeatSlot(this, player.getPlayerName(), player.getPlayerId(), player.getCountry(), false, 7));
      player = players.get(1);

      slots.add(new SeatSlot(this, player.getPlayerName(), player.getPlayerId(), player.getCountry(), true, 8));
      player = players.get(2);

      slots.add(new SeatSlot(this, player.getPlayerName(), player.getPlayerId(), player.getCountry(), true, 0));

      player = players.get(3);
      slots.add(new SeatSlot(this, player.getPlayerName(), player.getPlayerId(), player.getCountry(), true, 1));

    } else if (playerCount == 3) {
      final OnlinePlayer player = players.get(0);
      slots.add(new SeatSlot(this, player.getPlayerName(), player.getPlayerId(), player.getCountry(), false, 2));
      OnlinePlayer bot = players.get(1);

      slots.add(new SeatSlot(this, bot.getPlayerName(), bot.getPlayerId(), bot.getCountry(), true, 3));
      bot = players.get(2);

      slots.add(new SeatSlot(this, bot.getPlayerName(), bot.getPlayerId(), bot.getCountry(), true, 4));
      slots.add(null);

    } else if (playerCount == 2) {
      OnlinePlayer player = players.get(0);
      slots.add(new SeatSlot(this, player.getPlayerName(), player.getPlayerId(), player.getCountry(), false, 5));
      slots.add(null);
      OnlinePlayer bot = players.get(1);
      slots.add(new SeatSlot(this, bot.getPlayerName(), bot.getPlayerId(), bot.getCountry(), true, 6));

      slots.add(null);
    }

    // Rotate the seats until the local player is first.
    while (true) {
      // The loop ends only when seat 0 holds myPlayerId, so that id must belong to one of the
      // players. For example, [p0, null, p1, null] with the local player p1 becomes [null, p1,
      // null, p0] and then [p1, null, p0, null].
      PlayerSlot unrotatedSlot = slots.get(0);
      if (unrotatedSlot != null && unrotatedSlot.playerId.equals(myPlayerId)) {
        break;
      }
      slots.remove(0);
      slots.add(unrotatedSlot);
    }

    // Packs the non-null seats into an array of playerCount entries in clockwise order. The turn
    // order comes from each seat's place in the four-seat list, so two players get turn orders 1
    // and 3.
    final PlayerSlot[] playerSlotsInClockwiseOrder = new PlayerSlot[playerCount];
    int index = 0;
    PlayerSlot slot = (PlayerSlot) slots.get(0);
    if (slot != null) {
      playerSlotsInClockwiseOrder[index++] = slot;
      slot.setTurnOrder(1);
    }
    slot = (PlayerSlot) slots.get(1);
    if (slot != null) {
      playerSlotsInClockwiseOrder[index++] = slot;
      slot.setTurnOrder(2);
    }
    slot = (PlayerSlot) slots.get(2);
    if (slot != null) {
      playerSlotsInClockwiseOrder[index++] = slot;
      slot.setTurnOrder(3);
    }
    slot = (PlayerSlot) slots.get(3);
    if (slot != null) {
      playerSlotsInClockwiseOrder[index++] = slot;
      slot.setTurnOrder(4);
    }

    // Rotates players the same way as the seats, so players[i] and playerSlotsInClockwiseOrder[i]
    // describe the same person. For example, three players with the local player p1 both become
    // [p1, p2, p0].
    while (players.size() > 0) {
      OnlinePlayer tempPlayer = players.get(0);
      if (tempPlayer.getPlayerId().equals(myPlayerId)) {
        break;
      }
      players.remove(0);
      players.add(tempPlayer);
    }


    diceViews = new DiceView[4];
    lifeViews = new LifeView[4];
    profileImageViews = new ProfileImageView[4];
    progressViews = new ProgressView[4];
    LinearLayout[] diceHolders = new LinearLayout[]{
        findViewById(R.id.playerOneProfileDiceHolder),
        findViewById(R.id.playerTwoProfileDiceHolder),
        findViewById(R.id.playerThreeProfileDiceHolder),
        findViewById(R.id.playerFourProfileDiceHolder)
    };
    LinearLayout[] progressViewHolders = new LinearLayout[]{
        findViewById(R.id.progreesViewHolder1),
        findViewById(R.id.progreesViewHolder2),
        findViewById(R.id.progreesViewHolder3),
        findViewById(R.id.progreesViewHolder4)
    };
    LinearLayout[] lifeViewHolder = new LinearLayout[]{
        findViewById(R.id.playerOneLifelineHolder),
        findViewById(R.id.playerTwoLifelineHolder),
        findViewById(R.id.playerThreeLifelineHolder),
        findViewById(R.id.playerFourLifelineHolder)
    };

    // Profile images are stored by player index i, but each player's own DiceView and holder are
    // chosen by the slot's seat, at diceViews[seat - 1].
    for (int i = 0; i < players.size(); i++) {
      OnlinePlayer player = players.get(i);
      PlayerSlot playerSlot = playerSlotsInClockwiseOrder[i];
      LinearLayout inner = new LinearLayout(this);
      inner.setOrientation(LinearLayout.VERTICAL);
      inner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
          .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

      ProfileImageView profileIcon;
      // A profile image URI is used when present, with the guest image as the second argument.
      // Otherwise only the guest image picked by the player's guest image number is shown.
      if (player.getProfileImageUri() != null) {
        profileIcon = new ProfileImageView(this, Uri.parse(player
            .getProfileImageUri()), ResourceTables.guestImages[player.getGuestImageNumber()]);
      } else {
        profileIcon = new ProfileImageView(this, ResourceTables.guestImages[player.getGuestImageNumber()]);
      }
      profileIcon.setTakeFullSize(true);

      final int space = GameUtils.dpToPx(this, 4);
      ((LinearLayout) diceHolders[i].getChildAt(0)).setPadding(0, 0, space, 0);

      if (playerSlot.seat == 1) {

        profileImageViews[i] = profileIcon;
        inner.addView(profileIcon);
        diceViews[0] = new DiceView(this, player.getDice());
        ((LinearLayout) diceHolders[0].getChildAt(0)).addView(inner);


      } else if (playerSlot.seat == 2) {
        profileImageViews[i] = profileIcon;
        inner.addView(profileIcon);
        diceViews[1] = new DiceView(this, player.getDice());
        ((LinearLayout) diceHolders[1].getChildAt(0)).addView(inner);

      } else if (playerSlot.seat == 3) {

        profileImageViews[i] = profileIcon;
        inner.addView(profileIcon);
        diceViews[2] = new DiceView(this, player.getDice());
        ((LinearLayout) diceHolders[2].getChildAt(0)).addView(inner);

      } else if (playerSlot.seat == 4) {

        profileImageViews[i] = profileIcon;
        inner.addView(profileIcon);
        diceViews[3] = new DiceView(this, player.getDice());
        ((LinearLayout) diceHolders[3].getChildAt(0)).addView(inner);
      }
      profileImageViews[i].setOnClickListener(new PlayerClickListener(this, player, 4));
      profileImageViews[i].setPlayersCount(playerCount);
    }


    // Fills all four holders whether or not the seat is occupied. Each gets a life counter and a
    // progress bar at 100 of 100.
    for (int i = 0; i < 4; i++) {

      final int space = GameUtils.dpToPx(this, 4);
      ((LinearLayout) diceHolders[i].getChildAt(1)).setPadding(space, 0, 0, 0);

      lifeViews[i] = new LifeView(this);
      lifeViewHolder[i].addView(lifeViews[i]);

      progressViewHolders[i].setWeightSum(2);
      LinearLayout inner = new LinearLayout(this);
      inner.setOrientation(LinearLayout.VERTICAL);
      inner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
          .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
      // Seats with no player get a plain DiceView, so every diceViews entry is non-null before
      // giveDiceToPlayer calls setDiceEnable on all four.
      if (diceViews[i] == null) {
        diceViews[i] = new DiceView(this);
      }
      ((LinearLayout) diceHolders[i].getChildAt(1)).addView(inner);
      inner.addView(diceViews[i]);
      diceViews[i].setOnClickListener(new DiceClickListener(this, 7));
      progressViews[i] = new ProgressView(this);
      progressViews[i].setTotalProgress(100);
      progressViews[i].setProgress(100f);
      progressViewHolders[i].addView(progressViews[i]);


    }

    // The state holds the clockwise slot array and is shared through GameHub, which is switched to
    // mode 1001.
    gameState = new OnlineGameState(this, playerSlotsInClockwiseOrder, 1);

    GameHub hub = GameHub.getInstance();
    hub.gameState = gameState;
    hub.setGameMode(1001);

    Log.d("listener", "onCreate: addlistenr listener player and move");
    Log.d("listener", "onCreate: addlistenr listener chat");

    // The starting move has type 1 and the current time. That timestamp both starts the first
    // auto-move countdown and seeds the first roll.
    lastMove = new OnlineMove(gameState.localPlayer.playerName,
        gameState.localPlayer.playerId,
        1, System.currentTimeMillis());

    // The local player, first in turn order, gets the dice before the auto-move timer is armed.
    giveDiceToPlayer(gameState.localPlayer.playerId);

    scheduleAutoMove(4);

  }




  /**
   * The popup is as wide as the board, and its top is placed at the top edge of the tapped view.
   * When game chat is off in Settings, the list is hidden and the chat-disabled notice shown, but
   * the popup still opens.
   */
  public void openChatDialog(View view) {
    boolean chatEnabled = (Boolean) Settings.get(this, "KEY_GAME_CHAT");

    View layout = LayoutInflater.from(this).inflate(R.layout.chat_dialog_layout, null);
    chatPopup = new PopupWindow(this);
    chatPopup.setContentView(layout);
    chatPopup.setWidth(boardView.getWidth());


    RecyclerView chatList = (RecyclerView) layout.findViewById(R.id.chatTextListView);
    if (!chatEnabled) {
      chatList.setVisibility(View.GONE);
      layout.findViewById(R.id.chatDisabled).setVisibility(View.VISIBLE);
    }

    // Text mode: chat messages in a three-column grid. openEmojiDialog below uses the same layout
    // with emoji images in five columns and mode 1.
    ChatAdapter adapter = new ChatAdapter(this, this, null, ResourceTables.chatMessages, 0);

    chatList.setLayoutManager(new GridLayoutManager(this, 3));
    chatList.setAdapter(adapter);

    Rect rect = new Rect();
    view.getGlobalVisibleRect(rect);

    chatPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    chatPopup.setOutsideTouchable(true);
    chatPopup.showAtLocation(view, Gravity.TOP, 0, rect.top);
  }

  public void openEmojiDialog(View view) {
    boolean chatEnabled = (Boolean) Settings.get(this, "KEY_GAME_CHAT");

    View layout = LayoutInflater.from(this).inflate(R.layout.chat_dialog_layout, null);
    emojiPopup = new PopupWindow(this);
    emojiPopup.setContentView(layout);
    emojiPopup.setWidth(boardView.getWidth());

    RecyclerView chatList = (RecyclerView) layout.findViewById(R.id.chatTextListView);
    if (!chatEnabled) {
      chatList.setVisibility(View.GONE);
      layout.findViewById(R.id.chatDisabled).setVisibility(View.VISIBLE);
    }

    ChatAdapter adapter = new ChatAdapter(this, this, ResourceTables.emojiImages, null, 1);

    chatList.setLayoutManager(new GridLayoutManager(this, 5));
    chatList.setAdapter(adapter);

    Rect rect = new Rect();
    view.getGlobalVisibleRect(rect);

    emojiPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    emojiPopup.setOutsideTouchable(true);
    emojiPopup.showAtLocation(view, Gravity.TOP, 0, rect.top);
  }

  public void clearLog(View view) {
    moveLog = "";
  }

  /**
   * Shows the text of moveLog. Both buttons share one listener created with code 5.
   */
  public void showLog(View view) {
    DialogClickListener listener = new DialogClickListener(this, 5);
    AlertDialog.Builder dialog = new AlertDialog.Builder(this)
        .setMessage(moveLog)
        .setPositiveButton("Yes", listener)
        .setNegativeButton("No", listener);

    dialog.show();
  }

  /**
   * Checks run in order: fewer than two playing disables the tapped dice; a local player not in
   * state 6 is ignored; then moveLocked; then the dice's own canRoll flag.
   */
  public void moveDice(View view) {
    DiceView dice = (DiceView) view;
    if (!hasActivePlayers()) {
      dice.setDiceEnable(false);
      return;
    }

    if (gameState.localPlayer.state != 6) {
      return;
    }
    Log.d("move Dice ", "Move Dice ");
    if (moveLocked) {
      return;
    }

    if (!dice.canRoll) {
      return;
    }

    turnArrow.clearAnimation();
    turnArrow.setVisibility(View.GONE);
    // The dice is locked before the roll is generated, so a second tap cannot start another roll
    // while this one animates.
    dice.setDiceLocked(true);
    int generatedValue = generateRoll();
    LogHelper.logWithValue("Move Dice rolling ", generatedValue, "move Dice ");
    rollDice(dice, generatedValue, true);
  }

   /**
    * Rebuilds the shown board from a move's stored key info rather than from animation results. It
    * returns at once when there is no game state or no player list.
    */
   public final void updatePlayerStates(ArrayList<OnlinePlayer> activePlayers, OnlineMove newMove) {

     if (gameState == null || activePlayers == null) {
       return;
     }

     PlayerSlot[] slots = gameState.slots;


     // Profile statuses are set by list index, which relies on activePlayers being in the same
     // order as profileImageViews.
     for (int i = 0; i < activePlayers.size(); i++) {
       OnlinePlayer onlinePlayer = activePlayers.get(i);

       if (profileImageViews[i] != null) {
         profileImageViews[i].setPlayerStatus(onlinePlayer.getGameInfo().getGs());
       }
     }

     // Listeners are removed before cancel, because cancelling an AnimatorSet calls
     // onAnimationCancel and onAnimationEnd on its listeners. KeyAnimationListener would otherwise
     // react to a step that is about to be overwritten.
     if (moveAnimator != null) {
       Log.d("animationCancelKey", "animationCancelkey");
       moveAnimator.removeAllListeners();
       moveAnimator.cancel();
     }
     if (resetAnimator != null) {
       Log.d("animationCancelReset", "animationCancelReset");
       resetAnimator.removeAllListeners();
       resetAnimator.cancel();
     }


     for (PlayerSlot slot : slots) {
       for (OnlinePlayer player : activePlayers) {
         if (slot.playerId.equals(player.getPlayerId())) {
           LudoKey[] keys = slot.keys;
           slot.state = player.getGameInfo().getGs();
           slot.autoMoveCount = player.getGameInfo().getAMC();
           Log.d("AMC", player.getPlayerId() + "   " + player.getGameInfo().getAMC());
           // A player missing from the move's key map gets a fresh OnlineKeyInfo in place of a
           // null entry.
           OnlineKeyInfo keyInfo = newMove.getOnlinePlayersKeyInfo().get(player.getPlayerId());
           if (keyInfo == null) {
             keyInfo = new OnlineKeyInfo();
           }
           int index = 0;
           for (LudoKey key : keys) {
             // Each key's pending step count and animating flag are cleared, so no half-finished
             // move continues after the snap.
             key.setMoveNumber(0);
             key.setIsAnimating(false);
             int position = -1;
             if (index == 0) {
               position = keyInfo.getKp1();
             } else if (index == 1) {
               position = keyInfo.getKp2();
             } else if (index == 2) {
               position = keyInfo.getKp3();
             } else {
               position = keyInfo.getKp4();
             }

             // A slot in state 5 is out of the game: its keys are disabled, and -1 keeps them from
             // being placed on the path.
             if (slot.state == 5) {
               key.setReadyToSelection(false);
               slot.setKeysEnabled(false);
               position = -1;
             }

             index++;

             float[][] keyFinalPosition = GameUtils.keyPositions(slot);
             // -1 leaves the key at its current drawn coordinates. Any other value is an index
             // into the slot's path coordinates.
             if (position != -1) {
               float[] keyPos = keyFinalPosition[position];
               float x = keyPos[0];
               float y = keyPos[1];
               key.setPostionX(x);
               key.setPostionY(y);
             }
           }
           break;
         }
       }
     }
     boardView.postInvalidateOnAnimation();
   }


  /**
   * Writes a new OnlinePlayerGameInfo for the slot's player with an updated auto-move count. It
   * then decides that player's gs and whether the remaining players receive final ranks.
   */
  public final void updatePlayerGameStatus(PlayerSlot slot, OnlineMove move) {
    OnlinePlayerGameInfo info = new OnlinePlayerGameInfo();
    int autoMoveCount = 0;
    for (OnlinePlayer player : players) {
      if (player.getPlayerId().equals(slot.playerId)) {
        autoMoveCount = slot.autoMoveCount;
        // A type-5 move adds one auto move, unless that would make exactly 4 on a rolled 6. For
        // example, a count of 3 with a 6 stays 3, while 3 with a 4 becomes 4. If the slot's player
        // is not in the list, the count stays 0.
        if (move.getMoveType() == 5) {
          int increasedCount = autoMoveCount + 1;
          if (increasedCount != 4 || move.getGeneratedNumber() != 6) {
            autoMoveCount = increasedCount;
          }
        }
        info.setAMC(autoMoveCount);
        player.setGameInfo(info);
      }
    }

    // A finished slot gets its rank as gs. Only the local player finishing first receives twice
    // the bet, one more match won and a saved profile.
    if (slot.isFinished()) {
      int rank = GameUtils.getRank(gameState.slots, slot.playerId);
      if (rank == 1 && slot.playerId.equals(myPlayerId)) {
        LudoMainActivity.playerProfile.getPlayerStats().addToCoins(betAmount * 2L);
        updateCoins();
        long matchWon = LudoMainActivity.playerProfile.getPlayerStats().getMatchWon();
        LudoMainActivity.playerProfile.getPlayerStats().setMatchWon(matchWon + 1L);
        GameUtils.saveProfile(LudoMainActivity.playerProfile);
      }
      info.setGs(rank);
      // The slot's own player already carries the new info, so countPlayingPlayers counts that
      // player by its new gs.
      if (countPlayingPlayers(players) != 1) {
        updatePlayerStates(players, move);
        Log.d("LudoTag", "checkingForOtherPlayerWinStatusPlayerWin");
        return;
      }
    } else {
      // Below 4 auto moves the player keeps the slot's state. At 4 the player is marked 5, out,
      // and ranks are settled only if fewer than two players are still at 6.
      if (autoMoveCount < 4) {
        info.setGs(slot.state);
        updatePlayerStates(players, move);
        Log.d("LudoTag", "checkingForOtherPlayerWinStatusPlayerWin");
        return;
      }
      info.setGs(5);
      if (countPlayingPlayers(players) >= 2) {
        updatePlayerStates(players, move);
        Log.d("LudoTag", "checkingForOtherPlayerWinStatusPlayerWin");
        return;
      }
    }

    // Only one player is still playing: give the remaining players their final rank.
    String finishedPlayerId = slot.playerId;
    // Every other player still at 6 receives gs equal to its rank from the slots and keeps its
    // auto-move count.
    for (OnlinePlayer player : players) {
      if (player.getPlayerId().equals(finishedPlayerId) || player.getGameInfo().getGs() != 6) {
        continue;
      }
      OnlinePlayerGameInfo otherInfo = new OnlinePlayerGameInfo();
      otherInfo.setAMC(player.getGameInfo().getAMC());
      otherInfo.setGs(GameUtils.getRank(gameState.slots, player.getPlayerId()));
      player.setGameInfo(otherInfo);
      Log.d("LudoTag", "checkingForOtherPlayerWinStatusPlayerWin11");
      moveLog = LogHelper.concat(new StringBuilder(), moveLog, " writing left to true");
    }
    Log.d("LudoTag", "checkingForOtherPlayerWinStatusPlayerWinSuccess");
    updatePlayerStates(players, move);
    Log.d("LudoTag", "checkingForOtherPlayerWinStatusPlayerWin");
  }


  public final void rollDice(DiceView dice, int value, boolean isLocal) {
    // A nonzero image counter means the dice is already showing a roll, so the call does nothing.
    if (dice.getImageCounter() != 0) {
      return;
    }

    MoveCompleteEvent event = null;
    boolean workForMove = false;

    if (isLocal) {
      workForMove = true;
      String myPlayerName = gameState.localPlayer.playerName;
      String myPlayerId = gameState.localPlayer.playerId;
      // A local roll becomes a type-2 move by the local player. A 6 extends the six streak of
      // lastMove, so 1 becomes 2, and any other number resets it to 0. The move number is one past
      // lastMove's.
      OnlineMove move = new OnlineMove(myPlayerName, myPlayerId, 2, System.currentTimeMillis());
      move.setGeneratedNumber(value);
      if (value == 6) {
        move.setSixGeneratedCount(lastMove.getSixGeneratedCount() + 1);
      } else {
        move.setSixGeneratedCount(0);
      }
      move.setGameMoveNumber(lastMove.getGameMoveNumber() + 1);
      move.setSelfIdForAutoMoveSetting(this.myPlayerId);

      // Key positions are captured before any key moves, so the move records the board as it was
      // when the dice was rolled.
      fillKeyInfo(move, gameState.slots);
      lastMove = move;
      currentPlayerId = lastMove.getPlayerId();
      moveLog += move.getGameMoveNumber() + " gn" + move.getGeneratedNumber() + "move database moveGen coPId " + move.getPlayerName() + "\n\n";

      gameState.setCurrentPlayer(currentPlayerId);
      giveDiceToPlayer(currentPlayerId);
      Log.d("checking", currentPlayerId + "  " + myPlayerId);
      event = new MoveCompleteEvent(move.getGeneratedNumber(), gameState.localPlayer.playerId);
    }


    // When the current player is not myPlayerId, that player's dice is rolled at once with the
    // same generated number.
    if (isLocal) {
      if (!(currentPlayerId.equals(myPlayerId))) {
        boolean rolled = tryAutoRoll(lastMove.getGeneratedNumber(), currentPlayerId);
        Log.d("check123", "workformove " + rolled);
        moveLog += " rollded " + rolled;
      }
    }

    // The MoveTimer carries the MoveCompleteEvent built above. Its single 800 ms interval gives
    // the dice animation time before the move is handled, and a pending timer from an earlier roll
    // is replaced.
    if (workForMove) {
      if (moveTimer != null) {
        moveTimer.cancel();
      }
      long period = 800;
      moveTimer = new MoveTimer(this, period, period, event, 4).start();
    }

    // Stops any other dice that is still rolling and restores its enabled state from canRoll, so
    // only one dice animates at a time.
    for (DiceView diceTemp : diceViews) {
      if (diceTemp != null) {
        Log.d("LudoPunchTag", "cancelAllDiceTimer");
        CountDownTimer timer = diceTemp.rollTimer;
        if (timer != null) {
          timer.cancel();
          diceTemp.rollTimer = null;
          diceTemp.setDiceEnable(diceTemp.canRoll);
        }
      }
    }

    CountDownTimer timerTemp = dice.rollTimer;
    if (timerTemp != null) {
      timerTemp.cancel();
      dice.rollTimer = null;
    }

    // The DiceRollTimer shows the rolling animation and receives the final value to show.
    timerTemp = new DiceRollTimer(dice, value);
    dice.rollTimer = timerTemp;
    timerTemp.start();

    if (animationsEnabled) {
      soundManager.playDiceSound(this);
    }

    log("rollDice " + isLocal);
  }


  /**
   * Slides a key back in one animation: position -1 targets its home coordinates, and any other
   * value targets that path square. The set is stored in resetAnimator so updatePlayerStates can
   * cancel it. Its listener receives the position, the slot and the duration, with mode 0.
   */
  public final void animateKeyReset(final LudoKey key, PlayerSlot slot, int position,
                               final int duration) {

    float[][] keyPositions = GameUtils.keyPositions(slot);

    float initialX = key.getPostionX();
    float initialY = key.getPostionY();
    float targetX;
    float targetY;


    if (position == -1) {
      targetX = key.getHomePositionX();
      targetY = key.getHomePositionY();
    } else {
      float[] targetPosition = keyPositions[position];
      targetX = targetPosition[0];
      targetY = targetPosition[1];
    }

    resetAnimator = new AnimatorSet();
    List<Animator> animators = new ArrayList<>();

    resetAnimator.setInterpolator(new ReturnInterpolator(this, 2));
    resetAnimator.setDuration(duration);

    animators.add(ObjectAnimator.ofFloat(key, "postionX", initialX, targetX));
    animators.add(ObjectAnimator.ofFloat(key, "postionY", initialY, targetY));
    KeyAnimationListener listener = new KeyAnimationListener(this, key, position, slot, duration, 0);
    resetAnimator.addListener(listener);

    resetAnimator.playTogether(animators);
    resetAnimator.start();
  }

  public final int generateRoll() {
    // Seeding with lastMove's timestamp makes the result depend only on that move and the current
    // key positions: the same inputs always give the same number.
    Random random = new Random(lastMove.getTimestampCreatedLong());
    LudoKey[] keys = gameState.localPlayer.keys;

    boolean freeKeyExist = false;
    for (LudoKey key : keys) {
      // A free key is one that is open and has not reached home.
      if (key.isOpen() && !key.isReachedHome()) {
        freeKeyExist = true;
      }
    }

    Vector<Integer> possibleNumberOption = new Vector<>();
    possibleNumberOption.add(1);
    possibleNumberOption.add(2);
    possibleNumberOption.add(3);
    possibleNumberOption.add(4);
    possibleNumberOption.add(5);
    possibleNumberOption.add(6);

    // Leave out numbers that would move one open key onto another open key that is not on a star.
    for (LudoKey key1 : keys) {
      for (LudoKey key2 : keys) {
        // Only pairs where key2 is ahead of key1 count, with key1 open and both keys before path
        // position 51.
        if (key2.getCurrentPathPostion() > key1.getCurrentPathPostion() && key1.isOpen() && key1.getCurrentPathPostion() < 51 && key2.getCurrentPathPostion() < 51) {
          if (!GameUtils.isStarPosition(key2.getPostionX(), key2.getPostionY()) && key2.isOpen()) {
            // For example, open keys at 10 and 14, with 14 not on a star, remove 4 from the
            // candidates. A gap of 0 or more than 6 removes nothing.
            int distanceDifference = key2.getCurrentPathPostion() - key1.getCurrentPathPostion();
            if (distanceDifference > 0 && distanceDifference <= 6) {
              int position = possibleNumberOption.indexOf(distanceDifference);
              if (position >= 0) {
                possibleNumberOption.remove(position);
              }
            }

          } else {
            Log.d("possible starPostion", GameUtils.isStarPosition(key2.getPostionX(), key2
                .getPostionY()) + "   " + key2.getPostionX() + "  " + key2.getPostionY());
          }

        }
      }
    }

    for (int i = 0; i < possibleNumberOption.size(); i++) {
      Log.d("possible number ", "" + possibleNumberOption.get(i));
    }

    int generatedValue = 0;

    // A number is drawn uniformly from the remaining candidates, or from 1 to 6 when every
    // candidate was removed.
    if (possibleNumberOption.size() > 0) {
      int generatedNUmberIndex = random.nextInt(possibleNumberOption.size());
      generatedValue = possibleNumberOption.get(generatedNUmberIndex);

    } else {
      generatedValue = random.nextInt(6) + 1;
    }
    LogHelper.logWithValue("generated first ", generatedValue, "genrated first");

    // With no free key on the board, a first draw other than 6 gets one more draw from the
    // candidates, which gives a second chance at a 6.
    if (!freeKeyExist) {
      if (generatedValue != 6) {
        int generatedNUmberIndex = random.nextInt(possibleNumberOption.size());
        generatedValue = possibleNumberOption.get(generatedNUmberIndex);
        LogHelper.logWithValue("generated again ", generatedValue, "genrated again");

      }
    }

    // A third 6 in a row is replaced: by the first remaining candidate when more than one remains,
    // otherwise by 5. For example, candidates [1, 2, 3, 5, 6] after two sixes turn a drawn 6 into
    // 1.
    if (lastMove.getSixGeneratedCount() == 2 && generatedValue == 6) {

      if (possibleNumberOption.size() > 1) {
        generatedValue = possibleNumberOption.get(0);
      } else {
        generatedValue = 5;
      }
    }
    return generatedValue;
  }

  /**
   * Animates exactly one square in 200 ms: from path square position, or from home when position
   * is negative, to square position + 1. moveNumber is the count of steps left, which is passed to
   * the listener with mode 1 to continue the move.
   */
  public final void animateKeyMove(final LudoKey key, final PlayerSlot slot, final int moveNumber, int position) {

    Log.d("move number", "move " + moveNumber);
    float[][] keyPositions = GameUtils.keyPositions(slot);

    float initialX = key.getHomePositionX();
    float initialY = key.getHomePositionY();
    float targetX;
    float targetY;

    if (position >= 0) {
      float[] initialPosition = keyPositions[position];
      initialX = initialPosition[0];
      initialY = initialPosition[1];

    }
    float[] targetPosition = keyPositions[position + 1];
    targetX = targetPosition[0];
    targetY = targetPosition[1];


    moveAnimator = new AnimatorSet();
    List<Animator> animators = new ArrayList<>();
    moveAnimator.setInterpolator(new MoveInterpolator(2, this, key));
    moveAnimator.setDuration(200L);

    animators.add(ObjectAnimator.ofFloat(key, "postionX", initialX, targetX));
    animators.add(ObjectAnimator.ofFloat(key, "postionY", initialY, targetY));
    moveAnimator.addListener(new KeyAnimationListener(this, key, moveNumber, slot, position, 1));
    moveAnimator.playTogether(animators);
    moveAnimator.start();

  }


  /**
   * True only when at least two slots are in state 6. With one player left, the dice and auto-move
   * logic treat the match as over.
   */
  public final boolean hasActivePlayers() {
    int activeCount = 0;
    PlayerSlot[] slots = gameState.slots;
    for (PlayerSlot slot : slots) {
      if (slot.state == 6) {
        activeCount++;
      }
    }
    return activeCount > 1;
  }

  public final void showChatBubble(int emojiCode, String imitatorId, String chatMsg) {


    LayoutInflater layoutInflater = LayoutInflater.from(this);
    View popupView = layoutInflater.inflate(R.layout.chat_show_dialog_layout, null);

    final PopupWindow popupWindow = new PopupWindow(this);
    popupWindow.setContentView(popupView);

    TextView showChat = (TextView) popupView.findViewById(R.id.showChatTextView);
    ImageView showEmoji = (ImageView) popupView.findViewById(R.id.showEmojiImageView);


    // A non-null text message is shown as text. Otherwise emojiCode indexes the emoji table, and
    // the emoji shakes.
    if (chatMsg != null) {
      showChat.setVisibility(View.VISIBLE);
      showChat.setText(chatMsg);
      showEmoji.setVisibility(View.GONE);
    } else {
      showEmoji.setVisibility(View.VISIBLE);
      showEmoji.setImageResource(ResourceTables.emojiImages[emojiCode]);
      showChat.setVisibility(View.GONE);
      Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
      showEmoji.startAnimation(shakeAnimation);
    }

    for (int i = 0; i < players.size(); i++) {
      OnlinePlayer player = players.get(i);
      // The bubble is anchored to the profile image of the sender, found by index in players. The
      // y offset of minus (anchor height + popup height) puts the popup's bottom at the anchor's
      // top. For example, 120 and 80 pixels give -200.
      if (imitatorId.equals(player.getPlayerId())) {
        View anchorView = profileImageViews[i];

        Rect rect = new Rect();
        anchorView.getGlobalVisibleRect(rect);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Nothing is shown while the activity is finishing or destroyed, but the dismiss listener
        // and ChatTimer below are still set up.
        if (!isFinishing() && !isDestroyed()) {
          Log.d("Botchat", "botChat showing");
          popupWindow.showAsDropDown(anchorView, 0, (-anchorView.getHeight()
              - popupView.getMeasuredHeight()));
        } else {
          Log.d("Botchat", "botChat NOT SHOwing");

        }
      }
    }
    popupWindow.setOnDismissListener(new PopupDismissListener(2, this, showEmoji));
    new ChatTimer(this, popupWindow, imitatorId,
        chatMsg, emojiCode).start();


  }

  /**
   * Each call creates a new java.util.Timer, and its task runs on that timer's own thread, not the
   * main thread. The delay is in milliseconds.
   */
  public final void runDelayed(int delay, int action) {
    Timer timer = new Timer();
    TimerTask task = new DelayedTask(this, action, 1);
    timer.schedule(task, delay);
  }


  public final void scheduleAutoMove(int offset) {
    // Any earlier auto-move and turn timers are cancelled first, so at most one auto-move
    // countdown runs.
    cancelTimers();

    if (isFinishing() || isDestroyed()) {
      resetPlayers();
      return;
    }


    // No auto move is armed unless the local player is in state 6 and at least one other slot is
    // also playing.
    if (gameState.localPlayer.state == 6 && hasActivePlayers()) {
    } else {
      Log.d("Ludo123", gameState.localPlayer.state + " retuning not playing " + hasActivePlayers());
      return;
    }
    Log.d("time", new Date().getTime() / 1000 + "    " + lastMove.getTimestampCreatedLong() / 1000);
    Log.d("time diff", (new Date().getTime() / 1000 - lastMove.getTimestampCreatedLong() / 1000) + "");


    // The auto move fires 12 seconds after the last move was created.
    long elapsedMillis = System.currentTimeMillis() - (lastMove.getTimestampCreatedLong() + offset);
    moveLog += elapsedMillis + " check \n\n";

    long millisecondsLeft = (long) (12000f - elapsedMillis);
    moveLog += elapsedMillis + " after " + millisecondsLeft + "\n\n";

    // A move already more than 12 seconds old arms no timer, and moveLocked keeps its value.
    if (millisecondsLeft < 0) {
      moveLog += " return " + millisecondsLeft + "\n\n";
      return;
    }
    moveLocked = false;
    int currentMove = lastMove.getGameMoveNumber();
    // The timer receives the current move number together with the remaining time.
    autoMoveTimer = new AutoMoveTimer(this, millisecondsLeft, currentMove, 1);
    autoMoveTimer.start();
    Log.d("Ludo11PunchTag", "LudoPunch start auto move timer");
  }

  @Override
  public final void onGameStarted() {

  }

  @Override
  public final void onGameStopped() {

  }

  @Override
  public final void onGameUpdated() {

  }

  @Override
  public final void onGameEvent(final GameEvent event) {

    if (event instanceof MoveCompleteEvent) {
      final MoveCompleteEvent moveCompleteEvent = (MoveCompleteEvent) event;

      // The slot is looked up from the id on the event.
      PlayerSlot slot = gameState.findSlot(event.getPlayerId());
      Log.d("moveComplete", slot.playerName);
      // For a slot whose human flag is false, the auto-move timers stop and delayed action 1200
      // runs after 700 ms.
      if (!slot.human) {

        cancelTimers();
        String playerId2 = gameState.localPlayer.playerId;
        runDelayed(700, 1200);
      } else {
        // Unless exactly one key is at home, nothing is scheduled while the local player's keys
        // are not selectable; the board is only redrawn. The check reads the local player's flag,
        // not that of the event's slot.
        if (GameUtils.countAtHome(slot.keys) != 1) {
          if (!gameState.localPlayer.keysSelectable) {
            boardView.postInvalidate();
            return;
          }
        }

        // The key move waits 200 ms. When the local player's keys are selectable and the home
        // count is not 1, it waits a random 1, 2 or 3 seconds instead.
        int delay = 200;

        if (GameUtils.countAtHome(slot.keys) != 1) {
          if (gameState.localPlayer.keysSelectable) {
            Random random = new Random();
            delay = (random.nextInt(3) + 1) * 1000;
          }
        }

        final int finalDelay = delay;
        TimerTask task = new ScheduledMoveTask(this, slot, moveCompleteEvent.generatedNumber, 1);
        new Timer().schedule(task, finalDelay);
      }

    } else if (event instanceof KeyEventNotice) {
      KeyEventNotice notice = (KeyEventNotice) event;
      int pos = notice.keyIndex;
      // Only key indexes 0 to 3 are handled, matching the four keys per slot.
      if (pos >= 0 && pos < 4) {
        PlayerSlot slot = gameState.findSlot(notice.playerId);
        final LudoKey key = slot.keys[notice.keyIndex];
        int moveCount = key.getMoveNumber();
        // The first step starts from the old square, and the key's path position then jumps at
        // once to its final square. For example, a key at 10 moving 4 animates from 10 to 11 and
        // is then recorded at 14.
        if (moveCount > 0) {
          animateKeyMove(key, slot, moveCount - 1, key.getCurrentPathPostion());
          int currentPositionOfKey = key.getCurrentPathPostion();
          key.setCurrentPathPostion(currentPositionOfKey + moveCount);
        }
      }
    }
    // postInvalidate is used because this handler may run off the main thread, including on the
    // Timer threads above.
    boardView.postInvalidate();
  }

  @Override
  public final void onChatStarted() {

  }

  @Override
  public final void onChatStopped() {

  }

  @Override
  public final void onChatUpdated() {

  }

  /**
   * Lets exitGame and superOnBackPressed reach the base back action, bypassing this class's
   * exit-dialog override.
   */
  private void callSuperBackPressed() {
    super.onBackPressed();
  }
}
