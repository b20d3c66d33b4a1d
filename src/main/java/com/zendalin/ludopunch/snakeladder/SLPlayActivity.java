/*
 * Runs a two-player board game in which each player's key moves along a path of squares. onCreate
 * builds the profile and dice rows, the board bitmaps, two player slots and a TurnOrder, then
 * registers this activity as the only GameController listener and calls updateTurn to enable the
 * first player's dice. A dice tap or a computer turn goes through moveDice, which starts a
 * DiceMoveThread. The resulting game events come back through onGameEvent, which scales a key onto
 * the board or steps it one square at a time with animateMoveStep. updateTurn ranks a slot whose
 * key has reached home and opens the winner dialog when the game ends; the remaining methods
 * handle exit, sound and music toggles, ads and purchases.
 */
package com.zendalin.ludopunch.snakeladder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import controller.GameController;

import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.PlayerStats;
import com.zendalin.ludopunch.viewgroup.MaxWidthLayoutViewGroup;
import com.zendalin.ludopunch.views.ArrowView;
import com.zendalin.ludopunch.views.ProfileImageView;

import core.AdLoadListener;
import core.AdReward;
import core.AdRequests;
import core.AppUtils;
import core.BaseActivity;
import core.DialogDismissListener;
import core.DiceMoveThread;
import core.KeyEventNotice;
import core.MoveCompleteEvent;
import core.MoveCompleteTask;
import core.PathInterpolator;
import core.RewardLoadListener;
import core.TimingInterpolator;

import listeners.GameEventListener;
import listeners.ChatListener;

import events.GameEvent;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import board.BoardView;
import board.ExitButtonListener;
import board.KeyAnimationListener;
import board.KeyInterpolator;
import board.MoveAnimationListener;
import board.NamedPlayerSlot;
import board.PlayerSlot;
import board.UiRunnable;

import turn.TurnOrder;

import reward.GameStateBase;

import util.AdManager;
import util.BoardData;
import util.Prefs;

import dice.DiceView;

import tasks.DelayedTask;

import dialogs.DialogCancelListener;

import input.DiceClickListener;

public class SLPlayActivity extends BaseActivity implements GameEventListener, ChatListener
{
    /**
     * When false, the second slot is marked as a computer player and its key colour is chosen at
     * random in onCreate.
     */
    public boolean passAndPlay = false;
    public BoardView boardView;
    public TurnOrder turnOrder;
    public ProfileImageView[] profileImages;
    public DiceView[] diceViews;

    public boolean gameOver;
    public ArrowView arrow;
    public AdManager adManager;
    public RewardedAd rewardAd;
    public AdView bannerAd;
    /**
     * Indexed by slot index minus one, so slot 1 (the second player) uses the first entry in
     * onCreate and in showWinnerDialog.
     */
    public final int[] computerProfileIds = new int[]{
            R.drawable.computer_profile1,
            R.drawable.computer_profile2,
            R.drawable.computer_profile3
    };
    /**
     * Read from the launching intent; when true, both keys start on path position 0 at full scale
     * instead of waiting off the board.
     */
    public boolean oneTokenOut = false;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        AppUtils.attachContext(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slplay_activiy);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Interstitial and both banners are requested only while ads are not removed, so bannerAd
        // stays null otherwise and onBackPressed checks for that.
        if (!Prefs.isAdsRemoved(this))
        {
            // Interstitial
            InterstitialAd.load(
                    this,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    new AdRequest.Builder().build(),
                    new AdLoadListener(this, 5));

            //banner
            final LinearLayout adViewLayout = findViewById(R.id.adViewLayout);
            AdView adViewTop = new AdView(this);
            adViewTop.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adViewTop.setAdSize(AppUtils.getAdSize(SLPlayActivity.this));
            adViewLayout.addView(adViewTop);
            AdRequest adRequest = AdRequests.newRequest();
            adViewTop.loadAd(adRequest);

            // This second banner is not attached here; onBackPressed moves it into the exit dialog
            // when that dialog opens.
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId("YOUR_EXIT_BANNER_AD_UNIT_ID");
            bannerAd.setAdSize(AdSize.j);
            adRequest = AdRequests.newRequest();
            bannerAd.loadAd(adRequest);
        }

        //Rewarded
        RewardedAd.load(
                this,
                "YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new RewardLoadListener(this, 3));

        initViews();

        // Defaults are colour 1 for the player and 4 for the opponent when the intent carries no
        // extras.
        int playerColor = getIntent().getIntExtra("KeyColor", 1);
        int computerColor = getIntent().getIntExtra("KeyColorSecond", 4);
        passAndPlay = getIntent().getBooleanExtra("passAndPlay", false);

        // Outside pass-and-play the opponent colour from the intent is replaced by a random colour
        // that differs from the player's. Example: playerColor 2 leaves {1, 3, 4}, and nextInt(3)
        // picks one of those three.
        if (!passAndPlay)
        {
            Random random = new Random();
            Vector<Integer> colors = new Vector<Integer>();
            colors.add(1);
            colors.add(2);
            colors.add(3);
            colors.add(4);
            // Boxing the value makes Vector call remove(Object), which removes the colour itself;
            // a plain int would call remove(int) and remove the element at that index instead.
            colors.remove(new Integer(playerColor));
            int colorInt = colors.get(random.nextInt(colors.size()));
            computerColor = colorInt;
        }
        // Both toggle icons are set from the stored preferences so that the buttons match the
        // saved sound and music state when the screen opens.
        if ((Boolean) Prefs.get(this, "KEY_SOUND"))
            ((ImageView) findViewById(R.id.btnSound)).setImageResource(R.drawable.btn_sound_on);
        else
            ((ImageView) findViewById(R.id.btnSound)).setImageResource(R.drawable.btn_sound_off);
        if ((Boolean) Prefs.get(this, "KEY_MUSIC"))
            ((ImageView) findViewById(R.id.btnMusic)).setImageResource(R.drawable.btn_music_on);
        else
            ((ImageView) findViewById(R.id.btnMusic)).setImageResource(R.drawable.btn_music_off);

        adManager = AdManager.getInstance();
        adManager.attach(this);

        int playersCount = getIntent().getIntExtra("players", 4);
        oneTokenOut = getIntent().getBooleanExtra("oneTokenOut", false);
        // Indexed 0 and 1 when the slots are built below, so the intent is expected to supply at
        // least two names.
        final String[] playerNames = getIntent().getStringArrayExtra("playerNames");
        diceViews = new DiceView[2];


        // views creating
        LinearLayout[] linearLayouts = new LinearLayout[]{
                findViewById(R.id.playerOneProfileDiceHolder), // 0 ( row )
                findViewById(R.id.playerFourProfileDiceHolder), // 1 ( row )
        };
        LinearLayout playerOneViewHolder = findViewById(R.id.forPlayerOne);
        LinearLayout playerFourViewHolder = findViewById(R.id.forPlayerFour);

        profileImages = new ProfileImageView[2];

        // Index into BoardData.profileImageIds for the human player's picture, read from
        // preferences.
        int profileIndex = (Integer) Prefs.get(this, "KEY_GUEST_PROFILE_IMAGE");
        // Builds one row per player: index 0 is the local player with the guest profile picture
        // and playerColor, and index 1 uses the first computer picture and computerColor.
        for (int i = 0; i < 2; i++)
        {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT,
                  1f);
            linearLayout.setLayoutParams(layoutParams);
            if (i == 0)
            {
                profileImages[i] = new ProfileImageView(this, BoardData.profileImageIds[profileIndex]);
                linearLayout.addView(profileImages[i]);
                profileImages[i].setTakeFullSize(true);
                profileImages[i].setKeyColor(playerColor);
                profileImages[i].setToDrawKey(true);
            } else
            {
                profileImages[i] = new ProfileImageView(this, computerProfileIds[i - 1]);
                linearLayout.addView(profileImages[i]);
                profileImages[i].setTakeFullSize(true);
                profileImages[i].setKeyColor(computerColor);
                profileImages[i].setToDrawKey(true);
            }
            // DICE
            LinearLayout diceLinearLayout = new LinearLayout(this);
            diceLinearLayout.setOrientation(LinearLayout.VERTICAL);
            diceLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f));
            diceViews[i] = new DiceView(this);
            diceLinearLayout.addView(diceViews[i]);
            // Both dice share the same click listener type; whether a tap has any effect depends
            // on the dice state set by updateTurn and on moveDice's checks.
            diceViews[i].setOnClickListener(new DiceClickListener(this, 10));
            int padding = AppUtils.dpToPx(this, 4f);
            // The first row puts the profile in its left child and the dice in its right child,
            // and the second row mirrors that order. In both rows a 4dp gap is padded on the inner
            // edges between the two children.
            if (i == 0)
            {
                ((LinearLayout) linearLayouts[i].getChildAt(0)).setPadding(0, 0, padding, 0);
                ((LinearLayout) linearLayouts[i].getChildAt(0)).addView(linearLayout);
                ((LinearLayout) linearLayouts[i].getChildAt(1)).setPadding(padding, 0, 0, 0);
                ((LinearLayout) linearLayouts[i].getChildAt(1)).addView(diceLinearLayout);
            } else
            {
                ((LinearLayout) linearLayouts[i].getChildAt(0)).setPadding(0, 0, padding, 0);
                ((LinearLayout) linearLayouts[i].getChildAt(0)).addView(diceLinearLayout);
                ((LinearLayout) linearLayouts[i].getChildAt(1)).setPadding(padding, 0, 0, 0);
                ((LinearLayout) linearLayouts[i].getChildAt(1)).addView(linearLayout);
            }
        }

        boardView = new BoardView(this);
        final String[] boardLabels = BoardData.labels;

        // Board and key bitmaps, paints
        boardView.firstKeyBitmaps = new Bitmap[15];
        boardView.secondKeyBitmaps = new Bitmap[15];
        boardView.thirdKeyBitmaps = new Bitmap[15];
        boardView.fourthKeyBitmaps = new Bitmap[15];
        boardView.textPaint = new TextPaint();
        boardView.state = 0;
        boardView.setWillNotDraw(false);
        boardView.textPaint = new TextPaint();
        boardView.textPaint.setAntiAlias(true);
        boardView.textPaint.setColor(Color.WHITE);
        boardView.bitmapPaint = new Paint();
        boardView.bitmapPaint.setFilterBitmap(true);
        boardView.boardBitmap = BitmapFactory.decodeResource(boardView.getResources(), R.drawable.sl_board);
        for (int i = 0; i < boardView.firstKeyBitmaps.length; i++)
        {
            boardView.firstKeyBitmaps[i] = BitmapFactory.decodeResource(boardView.getResources(), BoardData.firstKeyImageIds[i]);
        }
        for (int i = 0; i < boardView.secondKeyBitmaps.length; i++)
        {
            boardView.secondKeyBitmaps[i] = BitmapFactory.decodeResource(boardView.getResources(), BoardData.secondKeyImageIds[i]);
        }
        for (int i = 0; i < boardView.thirdKeyBitmaps.length; i++)
        {
            boardView.thirdKeyBitmaps[i] = BitmapFactory.decodeResource(boardView.getResources(), BoardData.thirdKeyImageIds[i]);
        }
        for (int i = 0; i < boardView.fourthKeyBitmaps.length; i++)
        {
            boardView.fourthKeyBitmaps[i] = BitmapFactory.decodeResource(boardView.getResources(), BoardData.fourthKeyImageIds[i]);
        }

        ((LinearLayout) findViewById(R.id.ludoViewHolder)).addView(boardView);

        arrow = (ArrowView) findViewById(R.id.playerTurnArrow1);

        PlayerSlot slot1, slot2;

        // Slot ids "1" and "2" are the strings that updateTurn compares to decide which dice and
        // arrow belong to the current turn.
        slot1 = new NamedPlayerSlot(this, playerNames[0], "1", 0);

        slot2 = new NamedPlayerSlot(this, playerNames[1], "2", 1);

        slot1.keyColor = playerColor;
        // Only the second slot can be a computer; updateTurn rolls its dice automatically when its
        // turn comes.
        if (!passAndPlay)
            slot2.computer = true;
        slot2.keyColor = computerColor;

        if (this.oneTokenOut)
        {
            slot1.key.setCurrentPathPostion(0);
            slot1.key.setXYPostionAccToPathPositon(BoardData.pathPositions);
            slot1.key.setStartScale(1f);

            slot2.key.setCurrentPathPostion(0);
            slot2.key.setXYPostionAccToPathPositon(BoardData.pathPositions);
            slot2.key.setStartScale(1f);
        }

        // Both listener lists on the shared GameController are emptied before this activity
        // registers, so events from an earlier game screen reach only this one.
        Vector eventListeners = (Vector) GameController.getInstance().eventListeners;
        if (eventListeners != null)
        {
            eventListeners.removeAllElements();
        }
        Vector chatListeners = (Vector) GameController.getInstance().chatListeners;
        if (chatListeners != null)
        {
            chatListeners.removeAllElements();
        }
        GameController.getInstance().registerEventListener(this);
        GameController.getInstance().registerChatListener(this);

        PlayerSlot[] slots = null;

        slots = new PlayerSlot[]{
                slot1,
                slot2
        };


        // Slot 1 moves first. updateTurn(null) skips the home-reached checks and only enables the
        // dice and arrow for that slot.
        turnOrder = new TurnOrder();
        turnOrder.slots = slots;
        turnOrder.current = slot1;

        GameController.getInstance().turnOrder = turnOrder;
        GameController.getInstance().setPhase(1001);
        updateTurn(null);

    }

    public int index = 0;
    public boolean finished = false;
    public InterstitialAd interstitialAd;

    /**
     * A completed move schedules a follow-up task on a java.util.Timer, which runs on a background
     * thread. A key event moves each slot whose key still has moves left.
     */
    @Override
    public final void onGameEvent(GameEvent event)
    {
        if (event instanceof MoveCompleteEvent)
        {
            // Animated turns hand the move count to MoveCompleteTask after 700 ms for a computer
            // or 500 ms for a human. Otherwise a DelayedTask runs after a full second.
            if (turnOrder.current.animated)
            {
                final int moveNumber = ((MoveCompleteEvent) event).moves;
                new Timer().schedule(new MoveCompleteTask(this, moveNumber, event), turnOrder.current.computer ? 700 : 500);
            } else
            {
                new Timer().schedule(new DelayedTask(this, 3), 1000);
            }
        } else if (event instanceof KeyEventNotice)
        {
            for (PlayerSlot slot : turnOrder.slots)
            {
                SLKey key = slot.key;
                int moveNumber = key.getMoveNumber();
                // A key at position -1 is off the board, so it is placed on square 0 and scaled in
                // from 0 to 1 over 300 ms instead of walking a step.
                if (moveNumber > 0 && key.getCurrentPathPostion() == -1)
                {
                    key.setIsAnimating(true);
                    key.setCurrentPathPostion(key.getCurrentPathPostion() + 1);

                    ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(key, "startScale", 0f, 1f);
                    scaleAnim.setInterpolator(new KeyInterpolator(this, key));
                    scaleAnim.setDuration(300);
                    scaleAnim.addListener(new KeyAnimationListener(this, key, slot));
                    scaleAnim.start();
                } else if (moveNumber > 0 && key.getCurrentPathPostion() < 99)
                {
                    moveNumber--;
                    animateMoveStep(key, slot, moveNumber);
                }
            }
        }
        // Requests a redraw on the next animation frame after every event, including events that
        // moved nothing.
        boardView.postInvalidateOnAnimation();
    }

    /**
     * Pass null to hand the turn over without any home check. With a slot, the slot is ranked when
     * its key is home and the method may end the game there before any dice are enabled.
     */
    public final void updateTurn(PlayerSlot slot)
    {

        if (slot != null)
        {

            SLKey currentKey = slot.key;

            if (currentKey.isReachedHome())
            {

                // AppUtils.nextRank gives the rank this slot earns now, which also sets its status
                // badge on the matching profile view.
                int rank = AppUtils.nextRank(turnOrder.slots, slot.id);
                slot.rank = rank;

                if (slot.id.equals("1"))
                {
                    profileImages[0].setPlayerStatus(rank);
                } else if (slot.id.equals("2"))
                {
                    profileImages[1].setPlayerStatus(rank);
                } else if (slot.id.equals("3"))
                {
                    profileImages[2].setPlayerStatus(rank);
                } else if (slot.id.equals("4"))
                {
                    profileImages[3].setPlayerStatus(rank);
                }

                // Counts slots whose rank is still 6. When exactly one is left, that slot is given
                // the next rank too, and the game then ends below.
                int counter = 0;
                for (PlayerSlot playerSlot : turnOrder.slots)
                {
                    if (playerSlot.rank == 6)
                    {
                        counter++;
                    }
                }
                if (counter == 1)
                {
                    for (PlayerSlot playerSlot : turnOrder.slots)
                    {
                        if (playerSlot.rank == 6)
                        {
                            int rankValue = AppUtils.nextRank(turnOrder.slots, playerSlot.id);
                            playerSlot.rank = rankValue;
                            break;
                        }
                    }
                }

                // Outside pass-and-play, the game ends as soon as the first slot reaches home,
                // whatever the opponent's state.
                if (slot.id == turnOrder.slots[0].id && !passAndPlay)
                {
                    showWinnerDialog();
                    return;

                } else if (counter == 1)
                {
                    showWinnerDialog();
                    return;
                }

            }

        }

        // Both dice are disabled first so that exactly one dice, the current slot's, is enabled
        // afterwards.
        diceViews[0].setDiceEnable(false);
        diceViews[1].setDiceEnable(false);

        arrow.clearAnimation();
        arrow.setVisibility(View.GONE);

        DiceView currentDice = null;

        // The arrow is shown for slot 1 at position 1 with no rotation. For slot 2 it is shown
        // only in pass-and-play, flipped 180 degrees.
        if (turnOrder.current.id.equals("1"))
        {
            currentDice = diceViews[0];

            currentDice.setDiceEnable(true);
            arrow.setVisibility(View.VISIBLE);
            arrow.setRotation(0f);
            arrow.setArrowPosition(1);

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.arrow_animation);
            arrow.startAnimation(animation);

        } else if (turnOrder.current.id.equals("2"))
        {
            currentDice = diceViews[1];

            currentDice.setDiceEnable(true);
            if (passAndPlay)
            {
                arrow.setVisibility(View.VISIBLE);
                arrow.setArrowPosition(4);
                arrow.setRotation(180f);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.arrow_animation);
                arrow.startAnimation(animation);
            }

        } else if (turnOrder.current.id.equals("3"))
        {
            currentDice = diceViews[2];

            currentDice.setDiceEnable(true);
            if (passAndPlay)
            {
                arrow.setVisibility(View.VISIBLE);
                arrow.setArrowPosition(3);
                arrow.setRotation(180f);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.arrow_animation2);
                arrow.startAnimation(animation);
            }
        } else if (turnOrder.current.id.equals("4"))
        {
            currentDice = diceViews[3];

            currentDice.setDiceEnable(true);
            if (passAndPlay)
            {
                arrow.setVisibility(View.VISIBLE);
                arrow.setArrowPosition(4);
                arrow.setRotation(180f);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.arrow_animation2);
                arrow.startAnimation(animation);
            }
        }

        // A computer slot rolls right away by passing its own dice to moveDice, the same path a
        // tap on the dice takes.
        if (turnOrder.current.computer)
        {
            moveDice(currentDice);
        }

    }

    /**
     * Does nothing unless the dice reports canMove and the activity has not finished; finish sets
     * that flag so queued computer turns stop rolling.
     */
    public void moveDice(View view)
    {

        if (((DiceView) view).canMove && !finished)
        {
            arrow.clearAnimation();
            arrow.setVisibility(View.GONE);

            ((DiceView) view).setDiceLocked(true);

            final Thread diceThread = new DiceMoveThread(this, (DiceView) view, 1);
            diceThread.start();

            // Lets the ad manager count this roll.
            adManager.onDiceRolled(this);

        }

    }

    /**
     * Moves a key one square: from its home point when the position is -1, otherwise from the
     * current square, to the next path entry. Example: position 5 animates from path[5] to path[6]
     * and stores 6.
     */
    public final void animateMoveStep(final SLKey key, final PlayerSlot slot, final int moveNumber)
    {
        key.setIsAnimating(true);

        float[][] path = BoardData.pathPositions;
        float fromX = key.getHomePositionX();
        float fromY = key.getHomePositionY();

        int currentPosition = key.getCurrentPathPostion();

        if (currentPosition >= 0)
        {
            fromX = path[currentPosition][0];
            fromY = path[currentPosition][1];
        }

        currentPosition++;

        float toX = path[currentPosition][0];
        float toY = path[currentPosition][1];

        // The new position is stored before the animation starts, so position checks made while it
        // runs already see the target square.
        key.setCurrentPathPostion(currentPosition);

        AnimatorSet newAnimatorSet = new AnimatorSet();
        ArrayList<Animator> anims = new ArrayList<Animator>();

        // Each step takes 200 ms. The listener gets the remaining move count and mode 0.
        newAnimatorSet.setInterpolator(new PathInterpolator(3, this, key));
        newAnimatorSet.setDuration(200);

        anims.add(ObjectAnimator.ofFloat(key, "postionX", fromX, toX));
        anims.add(ObjectAnimator.ofFloat(key, "postionY", fromY, toY));
        newAnimatorSet.addListener(new MoveAnimationListener(this, key, moveNumber, slot, 0));
        newAnimatorSet.playTogether(anims);
        newAnimatorSet.start();
    }

    /**
     * Moves a key straight from where it is drawn now to the path square at index moveNumber, over
     * the given duration, and passes mode 1 to the listener.
     */
    public final void animateMoveTo(final SLKey key, final PlayerSlot slot, final int moveNumber, final int duration)
    {

        key.setIsAnimating(true);

        float[][] path = BoardData.pathPositions;
        // moveNumber is used as a path index here, not as a count of steps, and the key's stored
        // path position is left unchanged.
        int currentPosition = moveNumber;
        float fromX = key.getPostionX();
        float fromY = key.getPostionY();

        float toX = path[currentPosition][0];
        float toY = path[currentPosition][1];

        AnimatorSet newAnimatorSet = new AnimatorSet();
        ArrayList<Animator> anims = new ArrayList<Animator>();

        newAnimatorSet.setInterpolator(new TimingInterpolator(this, 3));
        newAnimatorSet.setDuration(duration);

        anims.add(ObjectAnimator.ofFloat(key, "postionX", fromX, toX));
        anims.add(ObjectAnimator.ofFloat(key, "postionY", fromY, toY));
        newAnimatorSet.addListener(new MoveAnimationListener(this, key, moveNumber, slot, 1));
        newAnimatorSet.playTogether(anims);
        newAnimatorSet.start();
    }

    /**
     * Shows the interstitial if one is held, then unregisters from GameController and deactivates
     * every slot.
     */
    @Override
    public final void finish()
    {
        if (interstitialAd != null)
            interstitialAd.show(this);

        super.finish();
        ((Vector) GameController.getInstance().eventListeners).remove(this);
        ((Vector) GameController.getInstance().chatListeners).remove(this);

        for (PlayerSlot slot : turnOrder.slots)
        {
            slot.setActive(false);
            // Clearing the computer flag and cancelling each slot's timer and task keeps pending
            // automatic turns from running after the screen closes.
            slot.computer = false;

            if (slot.timerTask != null)
                slot.timerTask.cancel();
            if (slot.timer != null)
                slot.timer.cancel();
        }

        // Makes moveDice ignore any later roll request.
        finished = true;
    }

    public void back(View view)
    {
        onBackPressed();
    }

    /**
     * Flips the stored sound flag and updates the icon to match. Example: a stored true is saved
     * as false and the icon shows sound off.
     */
    public void sound(View view)
    {
        boolean isChecked = !(Boolean) Prefs.get(this, "KEY_SOUND");
        Prefs.put(this, isChecked, "KEY_SOUND");
        if (isChecked)
            ((ImageView) findViewById(R.id.btnSound)).setImageResource(R.drawable.btn_sound_on);
        else
            ((ImageView) findViewById(R.id.btnSound)).setImageResource(R.drawable.btn_sound_off);

    }

    public void music(View view)
    {
        boolean isChecked = !(Boolean) Prefs.get(this, "KEY_MUSIC");
        Prefs.put(this, isChecked, "KEY_MUSIC");
        if (isChecked)
            ((ImageView) findViewById(R.id.btnMusic)).setImageResource(R.drawable.btn_music_on);
        else
            ((ImageView) findViewById(R.id.btnMusic)).setImageResource(R.drawable.btn_music_off);

    }

    /**
     * Builds a full-screen results dialog from each slot's rank, then tells the ad manager the
     * game was won.
     */
    public final void showWinnerDialog()
    {
        gameOver = false;

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.winner_dialog, null);
        dialog.setContentView(view);

        MaxWidthLayoutViewGroup maxWidthLayoutViewGroup = dialog.findViewById(R.id.maxWidthLayoutForWinner);


        LinearLayout firstWinner = dialog.findViewById(R.id.winnerFirst);
        LinearLayout secondWinner = dialog.findViewById(R.id.winnerSecond);
        LinearLayout thirdWinner = dialog.findViewById(R.id.winnerThird);
        LinearLayout fourthWinner = dialog.findViewById(R.id.winnerFour);

        for (int i = 0; i < turnOrder.slots.length; i++)
        {
            PlayerSlot slot = turnOrder.slots[i];
            int rank = slot.rank;
            View bottomPadding = null;
            LinearLayout selectedLayout = null;

            // The header switches to the win image only when slot 0, the local player, holds rank
            // 1.
            if (i == 0 && rank == 1)
            {
                ImageView playerWon = dialog.findViewById(R.id.winnerDialogDHeader);
                playerWon.setImageResource(R.drawable.win_popup_you_win);
            }

            // Ranks 1 to 4 fill the fixed podium rows and show their spacer views. Rank 5 gets a
            // new row appended to the max-width group, and any other rank is skipped with no row
            // at all.
            if (rank == 1) // 1st
            {
                selectedLayout = firstWinner;

            } else if (rank == 2) // 2nd
            {
                bottomPadding = dialog.findViewById(R.id.twoBottomPadding);
                selectedLayout = secondWinner;

            } else if (rank == 3) // 3rd
            {
                bottomPadding = dialog.findViewById(R.id.threeBottomPadding);
                selectedLayout = thirdWinner;

            } else if (rank == 4) // 4th
            {
                bottomPadding = dialog.findViewById(R.id.fourBottomPadding);
                selectedLayout = fourthWinner;

            } else if (rank == 5) // Left
            {
                LinearLayout leftPlayers = new LinearLayout(SLPlayActivity.this);
                leftPlayers.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                maxWidthLayoutViewGroup.addView(leftPlayers);
                selectedLayout = leftPlayers;

            } else
            {
                continue;
            }

            selectedLayout.setVisibility(View.VISIBLE);
            selectedLayout.setOrientation(LinearLayout.HORIZONTAL);
            selectedLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            if (bottomPadding != null)
                bottomPadding.setVisibility(View.VISIBLE);

            // Image
            ProfileImageView winnerImageView;
            // Slot 0 shows the guest profile picture from preferences and later slots show
            // computer pictures, matching the choice made in onCreate.
            if (i == 0)
            {
                int profileIndex = (Integer) Prefs.get(this, "KEY_GUEST_PROFILE_IMAGE");
                winnerImageView = new ProfileImageView(this, BoardData.profileImageIds[profileIndex]);
            } else
            {
                winnerImageView = new ProfileImageView(this, computerProfileIds[i - 1]);
            }
            selectedLayout.addView(winnerImageView);

            // Name
            TextView name = new TextView(this);
            name.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            name.setTextSize(18);
            // Equal min and max ems give every name the same width of 8 ems, and one line keeps
            // long names from wrapping.
            name.setMinEms(8);
            name.setMaxEms(8);
            name.setTypeface(null, Typeface.BOLD);
            name.setTextColor(Color.WHITE);
            int padding = AppUtils.dpToPx(this, 10f);
            name.setPadding(padding, padding, padding, padding);
            name.setText(slot.name);
            name.setMaxLines(1);
            selectedLayout.addView(name);

            // Ranked
            ImageView winnerStatus = new ImageView(this);
            // Rank 5 shows the "left" badge; ranks 1 to 4 show their placing badges.
            if (slot.rank == 1)
            {
                winnerStatus.setImageResource(R.drawable.win_first);
            } else if (slot.rank == 2)
            {
                winnerStatus.setImageResource(R.drawable.win_second);
            } else if (slot.rank == 3)
            {
                winnerStatus.setImageResource(R.drawable.win_third);
            } else if (slot.rank == 4)
            {
                winnerStatus.setImageResource(R.drawable.win_fourth);
            } else if (slot.rank == 5)
            {
                winnerStatus.setImageResource(R.drawable.win_left);
            }

            selectedLayout.addView(winnerStatus);
        }
        // Cancel and dismiss are handled by separate listener objects, each created with its own
        // mode value.
        dialog.setOnCancelListener(new DialogCancelListener(this, 4));
        dialog.setOnDismissListener(new DialogDismissListener(this, 3));

        dialog.show();

        adManager.onGameWon(this);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void onGameStarted()
    {

    }

    @Override
    public final void onGamePaused()
    {

    }

    @Override
    public final void onGameResumed()
    {

    }

    @Override
    public final void onConnected()
    {

    }

    @Override
    public final void onDisconnected()
    {

    }

    @Override
    public final void onGameEnded()
    {

    }

    /**
     * Back opens an exit confirmation dialog instead of closing straight away; the Yes and No
     * buttons get ExitButtonListener modes 0 and 1.
     */
    @Override
    public final void onBackPressed()
    {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.exit_dialog, null);
        dialog.setContentView(view);

        if (bannerAd != null && !Prefs.isAdsRemoved(this))
        {
            // The banner is detached from any parent it got from an earlier dialog, because a view
            // can have only one parent, and then added to this dialog only when LudoMainActivity.V
            // is above 400.
            if (bannerAd.getParent() != null && bannerAd.getParent() instanceof ViewGroup)
                ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
            if (bannerAd.getParent() == null && LudoMainActivity.V > 400)
            {
                LinearLayout exitBannerAdsLayout = dialog.findViewById(R.id.exitBannerAdsLayout);
                exitBannerAdsLayout.addView(bannerAd);
            }
        }

        dialog.findViewById(R.id.btnYes).setOnClickListener(new ExitButtonListener(this, dialog, 0));
        dialog.findViewById(R.id.btnNo).setOnClickListener(new ExitButtonListener(this, dialog, 1));
        dialog.show();
    }

    /**
     * Starts the purchase of the remove_ads product and tells the ad manager the store was opened.
     */
    public void removeAds(View view)
    {
        purchaseProduct("remove_ads");
        adManager.onStoreOpened(this);
    }

    @Override
    public void showDiceStoreDialog(View view)
    {
        adManager.onStoreOpened(this);
        super.showDiceStoreDialog(view);
    }

    /**
     * Ad and dice purchases update their state and return early. A coins product sets the amount
     * to add, and an unrecognised id leaves it at 0, so the stats are still saved with no change.
     */
    @Override
    public final void onProductPurchased(String productId)
    {
        int value = 0;
        if (productId.equals("remove_ads") || productId.equals("remove_all_ads"))
        {
            // The ad-removal work runs on the UI thread because this callback may arrive on
            // another thread.
            runOnUiThread(new UiRunnable(this, 0));
            return;
        } else if (productId.equals("buy_all_dice"))
        {
            Prefs.put(this, true, "KEY_ALL_DICE_BUY");
            return;
        } else if (productId.equals("coins_1000"))
        {
            // Example: coins_1000 sets value to 1000, which is added to the current coin total
            // below.
            value = 1000;
        } else if (productId.equals("coins_5000"))
        {
            value = 5000;
        } else if (productId.equals("coins_10000"))
        {
            value = 10000;
        } else if (productId.equals("coins_20000"))
        {
            value = 20000;
        } else if (productId.equals("coins_50000"))
        {
            value = 50000;
        }

        // The credit, the save and the UI refresh happen only when LudoMainActivity.X is non-null.
        if (LudoMainActivity.X != null)
        {
            PlayerStats playerStats = LudoMainActivity.X.getPlayerStats();
            playerStats.setCoins(playerStats.getCoins() + value);
            AppUtils.savePlayer(LudoMainActivity.X);
            runOnUiThread(new UiRunnable(this, 1));
        }
    }

    /**
     * Undoes a refunded purchase: ad removal clears KEY_ADS_REMOVED and shows the remove-ads
     * button again if this layout has one, and the dice pack clears KEY_ALL_DICE_BUY.
     */
    @Override
    public final void onProductRevoked(String productId)
    {
        if (productId.equals("remove_ads") ||
                productId.equals("remove_all_ads"))
        {
            Prefs.put(this, false, "KEY_ADS_REMOVED");
            View view = findViewById(R.id.btnRemoveAds);
            if (view != null) view.setVisibility(View.VISIBLE);
        } else if (productId.equals("buy_all_dice"))
        {
            Prefs.put(this, false, "KEY_ALL_DICE_BUY");
        }
    }

    @Override
    public final void onAdReward(AdReward reward, int adType, Dialog dialog)
    {
        // Shows the held rewarded ad and starts loading the next one right away. With no ad held,
        // a toast reports it instead.
        if (rewardAd != null)
        {
            rewardAd.show(this, new GameStateBase(this, adType, reward, dialog, 5));

            RewardedAd.load(
                    this,
                    "YOUR_REWARDED_AD_UNIT_ID",
                    new AdRequest.Builder().build(),
                    new RewardLoadListener(this, 3));
        } else
        {
            Toast.makeText(this, R.string.unable_to_show_ad, Toast.LENGTH_LONG).show();
        }
    }
}
