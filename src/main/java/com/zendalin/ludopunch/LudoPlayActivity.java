/*
 * Runs one offline Ludo game screen. onCreate builds the board, the four profile and dice slots,
 * the players and the turn manager, registers with the EventBus and shows the first turn. A roll
 * starts in moveDice, which animates the die and posts a LabeledIndex; onEvent then refreshes the
 * turn, schedules an automatic move through DelayedMoveTask, or waits for the board to post a
 * PieceMoveEvent. Moves walk one square at a time through moveKey and PathMoveListener, and keys
 * sent home walk back through animateKey and KeyAnimationListener. Both chains end in updateTurn,
 * which records finished players, may open the winner dialog and enables the next die.
 */
package com.zendalin.ludopunch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b5.f_2;
import b5.h_2;

import app.ludo.events.EventBus;

import app.ludo.callbacks.AdRequestFactory;
import app.ludo.callbacks.GlideRequestManager;
import app.ludo.callbacks.LabeledIndex;
import app.ludo.callbacks.LudoKeyAnimator;
import app.ludo.callbacks.PieceMoveEvent;
import app.ludo.callbacks.PlayAdLoadCallback;
import app.ludo.callbacks.TurnManager;
import app.ludo.callbacks.TypedRequestBuilder;
import app.ludo.callbacks.ViewShowCallback;

import com.google.firebase.auth.FirebaseAuth;
import com.zendalin.ludopunch.viewgroup.MaxWidthLayoutViewGroup;
import com.zendalin.ludopunch.views.ArrowView;
import com.zendalin.ludopunch.views.ProfileImageView;

import app.ludo.events.GameEvent;
import ja.k_2;
import app.ludo.events.GameLifecycleListener;
import app.ludo.events.TurnListener;
import app.ludo.resources.GameResources;
import app.ludo.resources.LudoUtils;
import app.ludo.resources.OnlinePlayerIncrementListener;
import app.ludo.resources.PrefsHelper;
import app.ludo.resources.SoundManager;
import t9.n_2;
import app.ludo.ui.DiceView;
import app.ludo.ui.LudoBoardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class LudoPlayActivity extends Activity
		implements
		TurnListener,
		GameLifecycleListener {
	/**
	 * Count of sixes rolled in a row, shared by every player rather than kept per seat; moveDice
	 * resets it on any other number and on the third six.
	 */
	public int consecutiveSixes;
	public LudoBoardView board;
	public DiceView[] dice;
	public ArrowView arrow;
	public TurnManager game;
	public ProfileImageView[] profileImages;
	public l5.a_2 interstitialAd;
	/**
	 * Set from the "passAndPlay" intent extra; it shows the turn arrow for every seat, swaps the
	 * profile and die order for seats three and four, and changes when the winner dialog opens.
	 */
	public boolean passAndPlay;
	/**
	 * From the "oneTokenOut" extra; when true, each player's first key begins on path position 0
	 * instead of at home.
	 */
	public boolean oneTokenOut;
	public static final int DEFAULT_INDEX = 0;
	/**
	 * Set by finish; once true, moveDice ignores both taps and automatic rolls.
	 */
	public boolean backPressed;

	/**
	 * Icons for the seats after the first, indexed by seat minus one; seat 0 always shows the
	 * local user's picture.
	 */
	public int[] computerProfileIcons = new int[] {
			R.drawable.computer_profile1,
			R.drawable.computer_profile2,
			R.drawable.computer_profile3
	};
	public SoundManager soundManager;

	public LudoPlayActivity() {
		this.consecutiveSixes = 0;
		this.passAndPlay = false;
		this.oneTokenOut = false;
		this.backPressed = false;
	}

	/**
	 * Bus handler for roll results and piece choices. Every event, handled or not, ends with a
	 * board redraw request.
	 */
	@Override
	public final void onEvent(GameEvent event) {
		// A LabeledIndex carries the rolled number for the player whose id it holds.
		if (event instanceof LabeledIndex) {
			LudoKeyAnimator animator = this.game.findPlayer(event.getPlayerId());
			// No move is made when the roller's animator is not flagged as animating; the refresh
			// is posted back to the UI thread because Timer callbacks run on their own thread.
			if (!animator.animating) {
				// Wait for 1 seconds before switching to next player
				Timer t = new Timer();
				t.schedule(new TimerTask() {
					@Override
					public void run() {
						LudoPlayActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								LudoPlayActivity.this.updateTurn(null);
							}
						});
					}
				}, 1000L);
			} else if ((animator.autoStart) || (LudoUtils.countReadyKeys(animator.keys) == 1)) {
				// A move is chosen automatically for autoStart seats and when exactly one key is
				// ready; otherwise a tap on the board posts the PieceMoveEvent.
				LabeledIndex labeledEvent = (LabeledIndex) event;
				int diceNumber = labeledEvent.diceNumber;
				// autoStart seats wait 800 ms, while a forced single-key move waits 200 ms.
				new Timer().schedule(new DelayedMoveTask(this, animator, diceNumber, event), animator.autoStart ? 800L : 200L);
			}
		} else if (event instanceof PieceMoveEvent) {
			PieceMoveEvent moveEvent = (PieceMoveEvent) event;
			int pieceIndex = moveEvent.keyIndex;
			// Only indices 0–3 name a key; any other index is ignored.
			if ((pieceIndex >= 0) && (pieceIndex < 4)) {
				LudoKeyAnimator player = this.game.findPlayer(event.getPlayerId());
				LudoKey key = player.keys[moveEvent.keyIndex];
				int move = key.getMoveNumber();
				// A key needs a pending move count and must still be below path position 56.
				// moveKey receives the hops left after the first, so a move number of 3 becomes
				// moveKey(key, player, 2) and yields three one-square hops through
				// PathMoveListener.
				if ((move > 0) && (key.getCurrentPathPostion() < 56)) {
					moveKey(key, player, move - 1);
				}
			}
		}
		// The redraw is posted for the next animation frame instead of being drawn inline.
		this.board.postInvalidateOnAnimation();
	}

	/**
	 * With null, only the turn display for the current player is refreshed. With a player whose
	 * keys are all home, that player's place is recorded in gameStatus first. The winner dialog
	 * reads gameStatus as place 1–5.
	 */
	public final void updateTurn(LudoKeyAnimator player) {
		if ((player != null) && (player.allKeysHome())) {
			// The player's new status comes from LudoUtils.countActivePlayers for its id and is
			// mirrored onto the profile slot whose id is "1" to "4".
			int number = LudoUtils.countActivePlayers(this.game.players, player.playerId);
			player.gameStatus = number;
			String tag = player.playerId;
			if (tag.equals("1"))
				this.profileImages[0].setPlayerStatus(number);
			else if (tag.equals("2"))
				this.profileImages[1].setPlayerStatus(number);
			else if (tag.equals("3"))
				this.profileImages[2].setPlayerStatus(number);
			else if (tag.equals("4")) {
				this.profileImages[3].setPlayerStatus(number);
			}

			// When exactly one player has status 6 after this, that player also gets a status from
			// countActivePlayers and the winner dialog opens.
			int winnerCount = 0;
			for (LudoKeyAnimator p0 : this.game.players) {
				if (p0.gameStatus == 6) {
					winnerCount++;
				}
			}
			if (winnerCount == 1) {
				for (LudoKeyAnimator p0 : this.game.players) {
					if (p0.gameStatus == 6) {
						p0.gameStatus = LudoUtils.countActivePlayers(this.game.players, p0.playerId);
						break;
					}
				}
			}

			// The dialog also opens as soon as seat 0 finishes outside pass-and-play; returning
			// here skips enabling any die.
			if (((player.playerId == this.game.players[0].playerId) && (!this.passAndPlay)) || (winnerCount == 1)) {
				showWinnerDialog();
				return;
			}
		}
		// All four dice are disabled first so that only the current seat's die can roll; dice of
		// hidden seats stay disabled.
		this.dice[0].setDiceEnable(false);
		this.dice[1].setDiceEnable(false);
		this.dice[2].setDiceEnable(false);
		this.dice[3].setDiceEnable(false);
		this.arrow.clearAnimation();
		this.arrow.setVisibility(View.GONE);
		DiceView currentDice = null;
		// Seat ids "1" to "4" are the only ones onCreate creates, and each one selects the die at
		// index id minus one.
		String curentPlayerId = this.game.currentPlayer.playerId;
		// Seat one always shows the arrow, while seats two to four show it only in pass-and-play.
		if (curentPlayerId.equals("1")) {
			currentDice = this.dice[0];
			currentDice.setDiceEnable(true);
			this.arrow.setVisibility(View.VISIBLE);
			this.arrow.setRotation(0.0F);
			this.arrow.setArrowPosition(1);
			this.arrow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.arrow_animation));
		} else if (curentPlayerId.equals("2")) {
			currentDice = this.dice[1];
			currentDice.setDiceEnable(true);
			if (this.passAndPlay) {
				this.arrow.setVisibility(View.VISIBLE);
				this.arrow.setArrowPosition(2);
				this.arrow.setRotation(0.0F);
				this.arrow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.arrow_animation));
			}
		} else if (curentPlayerId.equals("3")) {
			currentDice = this.dice[2];
			currentDice.setDiceEnable(true);
			if (this.passAndPlay) {
				this.arrow.setVisibility(View.VISIBLE);
				this.arrow.setArrowPosition(3);
				// Seats three and four turn the arrow by 180 degrees and use the second arrow
				// animation.
				this.arrow.setRotation(180.0F);
				this.arrow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.arrow_animation2));
			}
		} else if (curentPlayerId.equals("4")) {
			currentDice = this.dice[3];
			currentDice.setDiceEnable(true);
			if (this.passAndPlay) {
				this.arrow.setVisibility(View.VISIBLE);
				this.arrow.setArrowPosition(4);
				this.arrow.setRotation(180.0F);
				this.arrow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.arrow_animation2));
			}
		}
		// autoStart seats roll at once by calling moveDice with their die, the same path a tap
		// takes, so the enabled and backPressed checks still apply.
		if (this.game.currentPlayer.autoStart) {
			moveDice(currentDice);
		}
	}

	/**
	 * After the default finish, this activity leaves both EventBus lists so no later roll or move
	 * reaches it. Each player's animator stops and auto-play is switched off, and backPressed
	 * blocks any roll still pending.
	 */
	@Override
	public final void finish() {
		if (this.interstitialAd != null)
			this.interstitialAd.e(this);
		super.finish();
		EventBus.getInstance().handlers.remove(this);
		EventBus.getInstance().lifecycleListeners.remove(this);
		for (LudoKeyAnimator i : this.game.players) {
			i.setAnimating(false);
			i.autoStart = false;
			i.cancelTimers();
		}
		this.backPressed = true;
	}

	/**
	 * Builds one row per player from its place in gameStatus. Places 1–4 fill fixed rows and their
	 * bottom spacers. Place 5 gets a new row appended to the container, and any other value is
	 * left out.
	 */
	public final void showWinnerDialog() {
		Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.winner_dialog, null));

		MaxWidthLayoutViewGroup maxWidthLayoutViewGroup = dialog.findViewById(R.id.maxWidthLayoutForWinner);
		LinearLayout winnerFirst = dialog.findViewById(R.id.winnerFirst);
		LinearLayout winnerSecond = dialog.findViewById(R.id.winnerSecond);
		LinearLayout winnerThird = dialog.findViewById(R.id.winnerThird);
		LinearLayout winnerFourth = dialog.findViewById(R.id.winnerFour);

		LudoKeyAnimator[] playerLists = this.game.players;
		for (int i = 0; i < playerLists.length; i++) {
			LudoKeyAnimator p = playerLists[i];
			int order = p.gameStatus;
			View offSpace = null;
			LinearLayout detailsLayoutHolder = null;
			// Seat 0 is the local user, so a first place for seat 0 swaps the header to the win
			// image.
			if ((i == 0) && (order == 1)) {
				((ImageView) dialog.findViewById(R.id.winnerDialogDHeader)).setImageResource(R.drawable.win_popup_you_win);
			}

			if (order == 1) {
				detailsLayoutHolder = winnerFirst;
			} else if (order == 2) {
				detailsLayoutHolder = winnerSecond;
				offSpace = dialog.findViewById(R.id.twoBottomPadding);
			} else if (order == 3) {
				detailsLayoutHolder = winnerThird;
				offSpace = dialog.findViewById(R.id.threeBottomPadding);
			} else if (order == 4) {
				detailsLayoutHolder = winnerFourth;
				offSpace = dialog.findViewById(R.id.fourBottomPadding);
			} else if (order == 5) {
				// Place 5 has no fixed row in the layout, so a row is created and appended;
				// several players with place 5 each get their own row.
				detailsLayoutHolder = new LinearLayout(this);
				detailsLayoutHolder.setLayoutParams(
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
				maxWidthLayoutViewGroup.addView(detailsLayoutHolder);
			} else {
				// Players with any other status get no row.
				continue;
			}
			detailsLayoutHolder.setVisibility(View.VISIBLE);
			detailsLayoutHolder.setOrientation(LinearLayout.HORIZONTAL);
			detailsLayoutHolder.setGravity(Gravity.CENTER);
			if (offSpace != null) {
				offSpace.setVisibility(View.VISIBLE);
			}

			ProfileImageView profile;
			// Seat 0 is built from the signed-in user's photo URI and the saved guest image index.
			// Other seats use computerProfileIcons by seat, so in the two-player game (p1 and p3)
			// the second row shows the first computer icon.
			if (i == 0) {
				n_2 user = FirebaseAuth.getInstance().f;
				int profileImage = (Integer) PrefsHelper.get(this, "KEY_GUEST_PROFILE_IMAGE");
				profile = new ProfileImageView(this, LudoUtils.getProfilePhotoUri(this, user), GameResources.profileImages[profileImage]);
			} else {
				profile = new ProfileImageView(this, computerProfileIcons[i - 1]);
			}
			detailsLayoutHolder.addView(profile);

			TextView text = new TextView(this);
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; weight 1 lets the name take the row's
			// free width.
			text.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0F));
			text.setTextSize(18.0F);
			text.setMinEms(8);
			text.setMaxEms(8);
			text.setTypeface(null, Typeface.BOLD);
			// -1 is opaque white.
			text.setTextColor(-1);
			int padding = LudoUtils.dpToPx(this, 10.0F);
			text.setPadding(padding, padding, padding, padding);
			text.setText(p.name);
			text.setMaxLines(1);
			detailsLayoutHolder.addView(text);

			ImageView image = new ImageView(this);
			// The medal follows the same status value that chose the row.
			if (p.gameStatus == 1)
				image.setImageResource(R.drawable.win_first);
			else if (p.gameStatus == 2)
				image.setImageResource(R.drawable.win_second);
			else if (p.gameStatus == 3)
				image.setImageResource(R.drawable.win_third);
			else if (p.gameStatus == 4)
				image.setImageResource(R.drawable.win_fourth);
			else if (p.gameStatus == 5)
				image.setImageResource(R.drawable.win_left);
			detailsLayoutHolder.addView(image);
		}
		dialog.show();
		this.soundManager.playGameWin(this);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ludo_play);
		// 128 is the window flag that keeps the screen on during play.
		getWindow().addFlags(128);

		final ImageView backgroundImage = (ImageView) findViewById(R.id.playScreenBg);
		// Ads load only when the user has not removed them; the banner is added hidden, with a
		// ViewShowCallback as its listener.
		if (!PrefsHelper.isAdsRemoved(this)) {
			f_2.a_2 adRequestBuilder = new f_2.a_2();
			l5.a_2.b(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new f_2(adRequestBuilder), new PlayAdLoadCallback(this));

			LinearLayout layout = findViewById(R.id.adViewLayout);
			final h_2 adView = new h_2(this);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			adView.setAdSize(LudoUtils.getBannerSize(this));
			adView.setVisibility(View.GONE);
			adView.setAdListener(new ViewShowCallback(adView));
			adView.a(AdRequestFactory.buildAdRequest());

			layout.addView(adView);
		}
		// KeyColor (default 1) is used only to choose the board rotation below.
		int keyColor = getIntent().getIntExtra("KeyColor", 1);
		GlideRequestManager glide = (GlideRequestManager) com.bumptech.glide.Glide.with(this);
		((TypedRequestBuilder) glide.asDrawable()).loadResourceId(Integer.valueOf(R.drawable.play_scr_bg)).into(backgroundImage);
		// The sound and music buttons start from the saved preferences; sound() and music() flip
		// them later.
		if ((Boolean) PrefsHelper.get(this, "KEY_SOUND")) {
			((ImageView) findViewById(R.id.btnSound)).setImageResource(R.drawable.btn_sound_on);
		} else {
			((ImageView) findViewById(R.id.btnSound)).setImageResource(R.drawable.btn_sound_off);
		}
		if ((Boolean) PrefsHelper.get(this, "KEY_MUSIC")) {
			((ImageView) findViewById(R.id.btnMusic)).setImageResource(R.drawable.btn_music_on);
		} else {
			((ImageView) findViewById(R.id.btnMusic)).setImageResource(R.drawable.btn_music_off);
		}

		this.soundManager = SoundManager.getInstance();
		this.soundManager.loadSounds(this);

		// players defaults to 4. playerNames must hold four names and the "BUNDLE" extra four
		// autoStart flags, because all four players are built whatever the count.
		int players = getIntent().getIntExtra("players", 4);
		this.passAndPlay = getIntent().getBooleanExtra("passAndPlay", false);
		this.oneTokenOut = getIntent().getBooleanExtra("oneTokenOut", false);

		String[] playerNames = getIntent().getStringArrayExtra("playerNames");

		this.dice = new DiceView[4];
		LinearLayout[] dicelist = new LinearLayout[4];
		dicelist[0] = (LinearLayout) findViewById(R.id.playerOneProfileDiceHolder);
		dicelist[1] = (LinearLayout) findViewById(R.id.playerTwoProfileDiceHolder);
		dicelist[2] = (LinearLayout) findViewById(R.id.playerThreeProfileDiceHolder);
		dicelist[3] = (LinearLayout) findViewById(R.id.playerFourProfileDiceHolder);

		LinearLayout[] playerList = new LinearLayout[4];
		playerList[0] = (LinearLayout) findViewById(R.id.forPlayerOne);
		playerList[1] = (LinearLayout) findViewById(R.id.forPlayerTwo);
		playerList[2] = (LinearLayout) findViewById(R.id.forPlayerThree);
		playerList[3] = (LinearLayout) findViewById(R.id.forPlayerFour);

		this.profileImages = new ProfileImageView[4];
		int rotationAngle = 0;
		// KeyColor 1 keeps the board unrotated; 2, 3 and 4 turn it by -90, -180 and -270 degrees,
		// and any other value also leaves 0.
		if (keyColor == 2) {
			rotationAngle = -90;
		} else if (keyColor == 3) {
			rotationAngle = -180;
		} else if (keyColor == 4) {
			rotationAngle = -270;
		}
		n_2 fuser = FirebaseAuth.getInstance().f;
		int profileImage = (Integer) PrefsHelper.get(this, "KEY_GUEST_PROFILE_IMAGE");

		// Each seat gets a profile column (r2) and a die column (r3) with equal weight; the die's
		// click calls moveDice with that die.
		for (int i = 0; i < 4; i++) {
			LinearLayout r2 = new LinearLayout(this);
			r2.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams r2LayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					1.0F);
			r2.setLayoutParams(r2LayoutParams);
			if (i == 0) {
				this.profileImages[i] = new ProfileImageView(this,
						LudoUtils.getProfilePhotoUri(this, fuser), GameResources.profileImages[profileImage]);
				r2.addView(this.profileImages[i]);
				this.profileImages[i].setTakeFullSize(true);
			} else {
				this.profileImages[i] = new ProfileImageView(this, this.computerProfileIcons[(i - 1)]);
				r2.addView(this.profileImages[i]);
				this.profileImages[i].setTakeFullSize(true);
			}
			LinearLayout r3 = new LinearLayout(this);
			r3.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams r3LayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					1.0F);
			r3.setLayoutParams(r3LayoutParams);
			this.dice[i] = new DiceView(this);
			r3.addView(this.dice[i]);
			this.dice[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					LudoPlayActivity.this.moveDice(v);
				}
			});
			int valueToAdd = LudoUtils.dpToPx(this, 4.0F);
			// The profile normally goes in the holder's first child and the die in the second; in
			// pass-and-play, seats three and four (indices 2 and 3) swap them.
			if (!this.passAndPlay) {
				(dicelist[i].getChildAt(0)).setPadding(0, 0, valueToAdd, 0);
				((LinearLayout) dicelist[i].getChildAt(0)).addView(r2);
				(dicelist[i].getChildAt(1)).setPadding(valueToAdd, 0, 0, 0);
				((LinearLayout) dicelist[i].getChildAt(1)).addView(r3);
			} else if ((i == 0) || (i == 1)) {
				(dicelist[i].getChildAt(0)).setPadding(0, 0, valueToAdd, 0);
				((LinearLayout) dicelist[i].getChildAt(0)).addView(r2);
				(dicelist[i].getChildAt(1)).setPadding(valueToAdd, 0, 0, 0);
				((LinearLayout) dicelist[i].getChildAt(1)).addView(r3);
			} else {
				(dicelist[i].getChildAt(0)).setPadding(0, 0, valueToAdd, 0);
				((LinearLayout) dicelist[i].getChildAt(0)).addView(r3);
				(dicelist[i].getChildAt(1)).setPadding(valueToAdd, 0, 0, 0);
				((LinearLayout) dicelist[i].getChildAt(1)).addView(r2);
			}
		}

		// A tapped piece is posted as a PieceMoveEvent for whoever holds the turn, so onEvent
		// handles taps and automatic moves the same way.
		this.board = new LudoBoardView(this, rotationAngle) {
			@Override
			public final void onPieceSelected(int keyIndex, int pathPosition, int diceNumber) {
				PieceMoveEvent event = new PieceMoveEvent(keyIndex, diceNumber, LudoPlayActivity.this.game.currentPlayer.playerId);
				EventBus.getInstance().post(event);
			}
		};
		((LinearLayout) findViewById(R.id.ludoViewHolder)).addView(this.board);

		EventBus handlerBus = EventBus.getInstance();
		// The contains checks keep this activity in each bus list only once.
		if (!handlerBus.handlers.contains(this)) {
			handlerBus.handlers.add(this);
		}
		EventBus lifecycleBus = EventBus.getInstance();
		if (!lifecycleBus.lifecycleListeners.contains(this)) {
			lifecycleBus.lifecycleListeners.add(this);
		}

		// Each seat's animator redraws the board on every tick; the ids "1" to "4" match the
		// checks in updateTurn.
		LudoKeyAnimator p1 = new LudoKeyAnimator(playerNames[0], "1", null, false) {
			@Override
			public final void onTick() {
				LudoPlayActivity.this.board.postInvalidateOnAnimation();
			}
		};
		LudoKeyAnimator p2 = new LudoKeyAnimator(playerNames[1], "2", null, false) {
			@Override
			public final void onTick() {
				LudoPlayActivity.this.board.postInvalidateOnAnimation();
			}
		};
		LudoKeyAnimator p3 = new LudoKeyAnimator(playerNames[2], "3", null, false) {
			@Override
			public final void onTick() {
				LudoPlayActivity.this.board.postInvalidateOnAnimation();
			}
		};
		LudoKeyAnimator p4 = new LudoKeyAnimator(playerNames[3], "4", null, false) {
			@Override
			public final void onTick() {
				LudoPlayActivity.this.board.postInvalidateOnAnimation();
				Log.d("indside upadte viee", "inside update");
			}
		};
		// Keys are set up per colour 1–4 before oneTokenOut places key 0 of each player at path
		// position 0 and moves its drawn point there.
		p1.initKeys(1);
		p2.initKeys(2);
		p3.initKeys(3);
		p4.initKeys(4);
		if (this.oneTokenOut) {
			p1.keys[0].setCurrentPathPostion(0);
			p1.keys[0].setXYPostionAccToPathPositon(LudoUtils.getBoardPositions(p1));

			p2.keys[0].setCurrentPathPostion(0);
			p2.keys[0].setXYPostionAccToPathPositon(LudoUtils.getBoardPositions(p2));

			p3.keys[0].setCurrentPathPostion(0);
			p3.keys[0].setXYPostionAccToPathPositon(LudoUtils.getBoardPositions(p3));

			p4.keys[0].setCurrentPathPostion(0);
			p4.keys[0].setXYPostionAccToPathPositon(LudoUtils.getBoardPositions(p4));
		}
		Bundle bundle = getIntent().getBundleExtra("BUNDLE");
		// The list holds one Boolean per seat in seat order, setting autoStart for p1 to p4.
		ArrayList listOfArrayList = (ArrayList) bundle.getSerializable("ARRAYLIST");
		p1.autoStart = (Boolean) listOfArrayList.get(0);
		p2.autoStart = (Boolean) listOfArrayList.get(1);
		p3.autoStart = (Boolean) listOfArrayList.get(2);
		p4.autoStart = (Boolean) listOfArrayList.get(3);
		// The seat count picks the turn manager. Three players drop seat four; two players pair
		// seats one and three and copy the second name onto p3 so that name is shown.
		if (players == 4) {
			this.game = new FourPlayerGame(new LudoKeyAnimator[] {
					p1, p2, p3, p4 });
		} else if (players == 3) {
			this.game = new ThreePlayerGame(new LudoKeyAnimator[] {
					p1, p2, p3 });
			// Hidden seats never roll, because updateTurn enables only the current seat's die.
			dicelist[3].setVisibility(View.GONE);
			playerList[3].setVisibility(View.GONE);
		} else if (players == 2) {
			p3.name = p2.name;
			this.game = new TwoPlayerGame(new LudoKeyAnimator[] {
					p1, p3 });
			dicelist[1].setVisibility(View.GONE);
			dicelist[3].setVisibility(View.GONE);
			playerList[1].setVisibility(View.GONE);
			playerList[3].setVisibility(View.GONE);
		}

		// The bus gets the turn manager before onGameSet is sent to every lifecycle listener, this
		// activity included, whose handler does nothing.
		EventBus.getInstance().turnManager = this.game;
		for (int i = 0; i < EventBus.getInstance().lifecycleListeners.size(); i++) {
			EventBus.getInstance().lifecycleListeners.get(i).onGameSet();
		}

		// The arrow must be found before updateTurn(null), which hides or animates it while
		// showing the first turn.
		this.arrow = ((ArrowView) findViewById(R.id.playerTurnArrow1));
		updateTurn(null);
	}

	@Override
	public final void onGameSet() {
	}

	@Override
	public final void onGameCleared() {
	}

	/**
	 * Plays the click sound, then opens the same exit confirmation as the system back key.
	 */
	public void back(View v) {
		this.soundManager.playClick(this);
		onBackPressed();
	}

	/**
	 * Rolls the given DiceView, either the tapped one or the current seat's die for autoStart.
	 * Nothing happens unless the die is enabled and backPressed is false. The die is locked, faces
	 * 1–5 cycle every 50 ms for 600 ms, and onFinish picks the number and posts it as a
	 * LabeledIndex for the current player.
	 */
	public void moveDice(View v) {
		Log.d("NOTisBackPressed ", "isBackPressed " + this.backPressed);
		DiceView d = (DiceView) v;
		if ((d.enabled) && (!this.backPressed)) {
			this.arrow.clearAnimation();
			this.arrow.setVisibility(View.GONE);
			d.setDiceLocked(true);
			CountDownTimer timer = new CountDownTimer(600L, 50L) {
				int tick = 0;

				public void onTick(long millisUntilFinished) {
					// Rolling faces cycle 1, 2, 3, 4, 5, 1, and so on.
					this.tick += 1;
					if (this.tick > 5) {
						this.tick = 1;
					}
					Log.d("abcd onTick ", "ON Tick " + this.tick);
					d.setDiceImage(this.tick);
				}

				public void onFinish() {

					Random generator = new Random();
					LudoKeyAnimator player = LudoPlayActivity.this.game.currentPlayer;
					// True when any of the player's keys is open.
					boolean storedBySix = false;
					for (LudoKey key : player.keys) {
						if (key.isOpen()) {
							storedBySix = true;
						}
					}
					List<Integer> possibleNumbers = new Vector<Integer>();
					possibleNumbers.add(1);
					possibleNumbers.add(2);
					possibleNumbers.add(3);
					possibleNumbers.add(4);
					possibleNumbers.add(5);
					possibleNumbers.add(6);
					// Drop rolls that would bring an open key onto another open key of the same player outside a safe spot
					for (LudoKey key1 : player.keys) {
						for (LudoKey key2 : player.keys) {
							if (key2.getCurrentPathPostion() > key1.getCurrentPathPostion()) {
								if ((key1.isOpen()) && (key1.getCurrentPathPostion() < 51) && (key2.getCurrentPathPostion() < 51)) {
									if ((!LudoUtils.isFixedPosition(key2.getPostionX(), key2.getPostionY())) && (key2.isOpen())) {
										// Example: open keys at 10 and 14, with 14 off a fixed
										// square, remove 4 and leave 1, 2, 3, 5 and 6.
										int diff = key2.getCurrentPathPostion() - key1.getCurrentPathPostion();
										if ((diff > 0) && (diff <= 6)) {
											int index = possibleNumbers.indexOf(diff);
											if (index >= 0) {
												possibleNumbers.remove(index);
											}
										}
									} else {
										Log.d("possible starPostion", LudoUtils.isFixedPosition(key2.getPostionX(), key2.getPostionY()) + "   " + key2.getPostionX() + "  " + key2.getPostionY());
									}
								}
							}
						}
					}
					for (int i = 0; i < possibleNumbers.size(); i++) {
						Log.d("possible number ", possibleNumbers.get(i) + "");
					}

					int number;
					// If every number was removed, any of 1–6 is drawn instead.
					if (possibleNumbers.size() > 0) {
						number = possibleNumbers.get(generator.nextInt(
								possibleNumbers
										.size()));
					} else {
						number = generator.nextInt(
								6) + 1;
					}
					Log.d("genrated first", "generated first " + number);
					// With no open key nothing was removed above, so the list still holds 1–6.
					// This second draw raises the chance of a six from 1/6 to 1/6 + 5/6 × 1/6 =
					// 11/36.
					if ((!storedBySix) && (number != 6)) {
						number = possibleNumbers.get(generator.nextInt(
								possibleNumbers.size()));
						Log.d("genrated again", "generated again " + number);
					}

					if (number == 6) {
						LudoPlayActivity.this.consecutiveSixes += 1;
					} else {
						LudoPlayActivity.this.consecutiveSixes = 0;
					}
					// A third six in a row is replaced by another number
					if (LudoPlayActivity.this.consecutiveSixes == 3) {
						// Removals keep the list in ascending order, so element 0 is its smallest
						// number and never 6 when more than one remains; with one entry or none, 5
						// is used.
						if (possibleNumbers.size() > 1)
							number = possibleNumbers.get(
									0);
						else {
							number = 5;
						}
						LudoPlayActivity.this.consecutiveSixes = 0;
					}
					// The LabeledIndex goes through the bus to onEvent, which decides whether a
					// move follows.
					GameEvent gameEvent = new LabeledIndex(LudoPlayActivity.this.game.currentPlayer.playerId, number);
					EventBus.getInstance().post(gameEvent);
					// Result faces use image number + 5, so a roll of 3 shows image 8, apart from
					// the rolling images 1–5.
					this.tick = number + 5;
					d.setDiceImage(this.tick);
					Log.d("abcd onFinish0 ", "ON Finish " + this.tick);
				}
			};
			timer.start();
			this.soundManager.playDiceRoll(this);
		} else {
			Log.d("isBackPressed ", "isBackPressed " + this.backPressed);
		}
	}

	/**
	 * Animates a key in one hop to path index pos of its owner's board positions, or to its home
	 * point when pos is -1, over duration ms. KeyAnimationListener chains the next lower index, so
	 * a call with pos n reaches home in n + 2 hops. The key's path position is not changed here.
	 */
	public final void animateKey(final LudoKey key, final LudoKeyAnimator player, final int pos, int duration) {
		key.setIsAnimating(true);
		float[][] positions = LudoUtils.getBoardPositions(player);
		float valuesForX = key.getPostionX();
		float valuesForY = key.getPostionY();
		float posx;
		float posy;
		if (pos == -1) {
			posx = key.getHomePositionX();
			posy = key.getHomePositionY();
		} else {
			posx = positions[pos][0];
			posy = positions[pos][1];
		}
		AnimatorSet objAnimSet = new AnimatorSet();
		List<Animator> animatorList = new ArrayList();
		// Each interpolation call posts a board redraw to the UI thread, so the board repaints on
		// every frame while the key's X and Y change.
		objAnimSet.setInterpolator(new AccelerateDecelerateInterpolator() {
			public float getInterpolation(float input) {
				LudoPlayActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						LudoPlayActivity.this.board.postInvalidate();
					}
				});
				return super.getInterpolation(input);
			}
		});
		objAnimSet.setDuration(duration);
		// ObjectAnimator finds the setters by property name, so "postionX" and "postionY" must
		// match the key's methods as spelled.
		animatorList.add(ObjectAnimator.ofFloat(key, "postionX", new float[] {
				valuesForX, posx }));
		animatorList.add(ObjectAnimator.ofFloat(key, "postionY", new float[] {
				valuesForY, posy }));
		objAnimSet.addListener(new KeyAnimationListener(pos, duration, key, this, player));
		objAnimSet.playTogether(animatorList);
		objAnimSet.start();
	}

	/**
	 * Moves a key one path index forward in 200 ms, starting from its home point when its position
	 * is negative. move is the number of hops still to follow and is passed to PathMoveListener.
	 * The new path position is stored before the animation starts.
	 */
	public final void moveKey(final LudoKey key, final LudoKeyAnimator player, final int move) {
		Log.d("move number", "move " + move);
		key.setIsAnimating(true);
		int keyPos = key.getCurrentPathPostion();
		float[][] posns = LudoUtils.getBoardPositions(player);
		float posx1;
		float posy1;
		float posx2;
		float posy2;
		if (keyPos >= 0) {
			posx1 = posns[keyPos][0];
			posy1 = posns[keyPos][1];
		} else {
			posx1 = key.getHomePositionX();
			posy1 = key.getHomePositionY();
		}
		// Callers stop at position 56, so the next index read here is at most 56.
		posx2 = posns[(keyPos + 1)][0];
		posy2 = posns[(keyPos + 1)][1];
		key.setCurrentPathPostion(keyPos + 1);

		Log.d("anim valuew " + move, "StartX " + posx1 + "  StartY " + posy1 + "  endX " + posx2 + "   endY " + posy2);
		AnimatorSet objAnimSet = new AnimatorSet();
		List<Animator> animatorList = new ArrayList();
		objAnimSet.setInterpolator(new AccelerateDecelerateInterpolator() {
			public float getInterpolation(float input) {
				Log.d("Interpolater ", "getInterpolation: " + input);
				// The raw input fraction is stored on the key for drawing before the redraw is
				// posted.
				key.setAnimInterpolationValue(input);
				LudoPlayActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						LudoPlayActivity.this.board.postInvalidate();
					}
				});
				return super.getInterpolation(input);
			}
		});
		objAnimSet.setDuration(200L);
		animatorList.add(ObjectAnimator.ofFloat(key, "postionX", new float[] {
				posx1, posx2 }));
		animatorList.add(ObjectAnimator.ofFloat(key, "postionY", new float[] {
				posy1, posy2 }));
		objAnimSet.addListener(new PathMoveListener(move, key, this, player));

		objAnimSet.playTogether(animatorList);
		objAnimSet.start();
	}

	/**
	 * Flips the stored sound preference and its button icon; music() does the same for music.
	 */
	public void sound(View v) {
		boolean isSoundOn = !(Boolean) PrefsHelper.get(this, "KEY_SOUND");
		PrefsHelper.put(this, isSoundOn, "KEY_SOUND");
		ImageView view = findViewById(R.id.btnSound);
		if (isSoundOn)
			view.setImageResource(R.drawable.btn_sound_on);
		else {
			view.setImageResource(R.drawable.btn_sound_off);
		}
	}

	public void music(View v) {
		boolean isMusicOn = !(Boolean) PrefsHelper.get(this, "KEY_MUSIC");
		PrefsHelper.put(this, isMusicOn, "KEY_MUSIC");
		ImageView view = findViewById(R.id.btnMusic);
		if (isMusicOn)
			view.setImageResource(R.drawable.btn_music_on);
		else
			view.setImageResource(R.drawable.btn_music_off);
	}

	/**
	 * Replaces the immediate back action with a confirmation dialog. Yes runs the default back
	 * handling, and No only closes the dialog.
	 */
	@Override
	public final void onBackPressed() {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.exit_dialog, null));
		dialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LudoPlayActivity.super.onBackPressed();
			}
		});
		dialog.findViewById(
				R.id.btnNo).setOnClickListener(
				new DismissClickListener(dialog));

		dialog.show();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Pausing and resuming report -1 and +1 through OnlinePlayerIncrementListener on the
	 * "offlinePlayerCount" entry. Each call depends on KEY_COUNT_OFFLINE: pausing reports only
	 * when the preference is true, and resuming only when it is false.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		if ((Boolean) PrefsHelper.get(this, "KEY_COUNT_OFFLINE")) {
			k_2.a().c("OnlinePlayerCount").h("offlinePlayerCount").j(new OnlinePlayerIncrementListener(this, -1));
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (!(Boolean) PrefsHelper.get(this, "KEY_COUNT_OFFLINE")) {
			k_2.a().c("OnlinePlayerCount").h("offlinePlayerCount").j(new OnlinePlayerIncrementListener(this, 1));
		}
	}
}
