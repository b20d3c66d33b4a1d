/*
 * Sets up the pre-game screen for a match against the computer or, when the passAndPlay extra is
 * true, for local players, then starts LudoPlayActivity with the chosen options. onCreate adds the
 * ad views unless ads are removed, starts billing, shows or hides the name and bot rows, wires the
 * player-count radios, the four bot check boxes and the one-token-out box, and binds
 * BgMusicService. The fields botEnabledFlags, botCheckBoxes and passAndPlay carry that setup into
 * startLudoVsCompGame, which packs everything into intent extras. The overridden grantPurchase and
 * restorePurchase update preferences, the one-token box and the player's coins. Music pauses in
 * onPause and resumes in onResume or, if the service connects later, in the connection callback.
 */
package com.zendalin.ludopunch;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ludo.callbacks.AdRequestFactory;
import app.ludo.callbacks.AnimationClearOnDismissListener;
import app.ludo.callbacks.BillingActivity;
import app.ludo.callbacks.InterstitialAdCallback;
import app.ludo.callbacks.RemoveAdsClickListener;
import app.ludo.callbacks.RewardedAdClickListener;
import app.ludo.callbacks.VsCompCancelListener;
import app.ludo.callbacks.VsCompDialogClickListener;
import app.ludo.callbacks.VsCompDismissListener;
import app.ludo.callbacks.ViewShower;

import app.ludo.resources.LudoUtils;
import app.ludo.resources.PrefsHelper;
import app.ludo.resources.SoundManager;

import b5.f_2;
import b5.h_2;

import com.zendalin.ludopunch.online.Player;
import com.zendalin.ludopunch.online.PlayerStats;

import java.util.ArrayList;

public class VsCompActivity extends BillingActivity {

    /**
     * One flag per seat, index 0 to 3, sent to LudoPlayActivity under ARRAYLIST. Against the
     * computer it is fixed in onCreate as false, true, true, true; in pass-and-play it is rebuilt
     * from botCheckBoxes when the game starts.
     */
    public ArrayList<Boolean> botEnabledFlags = new ArrayList<>();
    public s5.a_2 interstitialAd;
    public SoundManager soundManager;
    /**
     * Filled in onCreate from the four player bot check boxes; setupBotBoxes and resetBotBoxes
     * dereference all four slots, so none may be null.
     */
    public CheckBox[] botCheckBoxes = new CheckBox[4];
    public CheckBox oneTokenCheckBox;
    /**
     * Null until onServiceConnected runs and again after a disconnect, so every use checks it
     * first.
     */
    public BgMusicService bgMusicService;
    /**
     * Set right after bindService and cleared in onDestroy, so unbindService runs at most once.
     */
    public boolean serviceBound = false;
    public boolean passAndPlay;
    /**
     * The most recent one-token-out dialog, kept so restorePurchase can dismiss it once ads are
     * removed.
     */
    public Dialog oneTokenDialog;
    /**
     * Records that onResume ran before the service connected, so onServiceConnected can start
     * music then; onPause clears it.
     */
    public boolean resumed;

    /**
     * The binder is cast to BgMusicService.LocalBinder, so any other binder type makes the cast
     * throw ClassCastException.
     */
    public ServiceConnection botServiceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            bgMusicService = ((BgMusicService.LocalBinder) service).getService();
            if (bgMusicService != null && resumed) bgMusicService.resumeMusicIfEnabled(VsCompActivity.this);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Cleared on disconnect so onPause and onResume stop calling into the lost service.
            bgMusicService = null;
        }
    };

    public static final int DEFAULT_INDEX = 0;

    /**
     * Guards startLudoVsCompGame against launching LudoPlayActivity twice from repeated taps;
     * onResume clears it so a start works again after returning.
     */
    public boolean startingGame = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it configures is in place
        // before the layout is inflated.
        LudoUtils.applyLocale(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vs_comp);

        soundManager = SoundManager.getInstance();
        soundManager.loadSounds(this);

        // Ad views are created only when PrefsHelper does not report ads as removed. The view
        // starts GONE with ViewShower as its listener, and the full-screen load result goes to
        // InterstitialAdCallback.
        if (!PrefsHelper.isAdsRemoved(this)) {
            // Create the banner ad view
            LinearLayout adContainer = findViewById(R.id.adViewLayout);
            h_2 adView = new h_2(this);
            adView.setAdUnitId("YOUR_AD_UNIT_ID_BANNER");
            adView.setAdSize(LudoUtils.getBannerSize(this));
            adView.setVisibility(View.GONE);
            adView.setAdListener(new ViewShower(adView));
            f_2 adRequest = AdRequestFactory.buildAdRequest();
            adView.a(adRequest);
            adContainer.addView(adView);

            // Load a full-screen ad
            f_2 loadRequest = new f_2(new f_2.a_2());
            s5.a_2.b(this, "YOUR_AD_UNIT_ID_FULLSCREEN", loadRequest, new InterstitialAdCallback(this));
        }

        // Billing starts even when ads are already removed, since restorePurchase also handles
        // dice and coin purchases.
        initBillingClient();

        Intent intent = getIntent();
        // A launching intent without this extra gives false, which selects the vs-computer layout.
        passAndPlay = intent.getBooleanExtra("passAndPlay", false);
        // Pass-and-play hides the key-colour picker, swaps both header images to the offline
        // versions, and lets the player-count radios decide which name and bot rows show.
        if (passAndPlay) {
            View selectKeyColor = findViewById(R.id.selectKeyColorHolder);
            selectKeyColor.setVisibility(View.GONE);

            ImageView imageView = findViewById(R.id.VsCompOrOfflineHeader);
            imageView.setImageResource(R.drawable.play_offline);

            imageView = findViewById(R.id.headerOfflineOrComputer);
            imageView.setImageResource(R.drawable.header_play_offline);

            RadioButton rdoBtnTwoPlayer = findViewById(R.id.radioTwoPlayer);
            RadioButton rdoBtnThreePlayer = findViewById(R.id.radioThreePlayer);
            RadioButton rdoBtnFourPlayer = findViewById(R.id.radioFourPlayer);

            rdoBtnTwoPlayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A radio change also fires for the button being unchecked, with isChecked
                    // false; that call is ignored, so only the newly selected count runs.
                    if (isChecked) {
                        soundManager.playClick(VsCompActivity.this);
                        View playerThreeHolder = findViewById(R.id.playerThreeNameBotHolder);
                        // Two players: rows three and four are hidden, and resetBotBoxes with 2
                        // clears and hides every bot box.
                        playerThreeHolder.setVisibility(View.GONE);

                        View playerFourHolder = findViewById(R.id.playerFourNameBotHolder);
                        playerFourHolder.setVisibility(View.GONE);

                        ImageView imageViewDice = findViewById(R.id.keyColorImageTwo);
                        imageViewDice.setImageResource(R.drawable.yellow1);

                        resetBotBoxes(VsCompActivity.this, 2);
                    }
                }
            });
            rdoBtnThreePlayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        soundManager.playClick(VsCompActivity.this);
                        ImageView imageViewDice = findViewById(R.id.keyColorImageTwo);
                        imageViewDice.setImageResource(R.drawable.green1);

                        // Three players: row three shows, row four stays hidden, and all four bot
                        // boxes are cleared and shown.
                        View playerThreeHolder = findViewById(R.id.playerThreeNameBotHolder);
                        playerThreeHolder.setVisibility(View.VISIBLE);

                        View playerFourHolder = findViewById(R.id.playerFourNameBotHolder);
                        playerFourHolder.setVisibility(View.GONE);

                        resetBotBoxes(VsCompActivity.this, 3);
                    }
                }
            });
            rdoBtnFourPlayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        soundManager.playClick(VsCompActivity.this);
                        ImageView imageViewDice = findViewById(R.id.keyColorImageTwo);
                        imageViewDice.setImageResource(R.drawable.green1);

                        // Four players: both extra rows show.
                        View playerThreeHolder = findViewById(R.id.playerThreeNameBotHolder);
                        playerThreeHolder.setVisibility(View.VISIBLE);

                        View playerFourHolder = findViewById(R.id.playerFourNameBotHolder);
                        playerFourHolder.setVisibility(View.VISIBLE);

                        resetBotBoxes(VsCompActivity.this, 4);
                    }
                }
            });

        } else {
            // Against the computer the name and bot rows are hidden, and seat 0 is the only seat
            // without a bot flag; these defaults are sent unchanged, because only pass-and-play
            // rebuilds them.
            View nameBotMainHolder = findViewById(R.id.nameBotMainHolder);
            nameBotMainHolder.setVisibility(View.GONE);

            botEnabledFlags.add(false);
            botEnabledFlags.add(true);
            botEnabledFlags.add(true);
            botEnabledFlags.add(true);
        }
        // initializing check boxes

        botCheckBoxes[0] = findViewById(R.id.checkBoxPlayerOneBot);
        // The boxes must all be looked up before setupBotBoxes, which sets a listener on every
        // slot.
        botCheckBoxes[1] = findViewById(R.id.checkBoxPlayerTwoBot);
        botCheckBoxes[2] = findViewById(R.id.checkBoxPlayerThreeBot);
        botCheckBoxes[3] = findViewById(R.id.checkBoxPlayerFourBot);

        setupBotBoxes(botCheckBoxes);

        oneTokenCheckBox = findViewById(R.id.checkBoxOneTokenOut);

        // Checking the box while ads are not removed is undone at once and opens the one-token-out
        // dialog instead; with ads removed the check stays. setChecked(false) re-enters this
        // listener with isChecked false, which only plays the click again.
        oneTokenCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                soundManager.playClick(VsCompActivity.this);
                if (isChecked && !PrefsHelper.isAdsRemoved(VsCompActivity.this)) {
                    oneTokenCheckBox.setChecked(false);

                    Dialog mBuilder = new Dialog(VsCompActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    LayoutInflater inflaterr = LayoutInflater.from(VsCompActivity.this);
                    mBuilder.setContentView(inflaterr.inflate(R.layout.one_token_out_dialog, null));

                    if (PrefsHelper.isAdsRemoved(VsCompActivity.this)) {
                        View watchAdHolder = mBuilder.findViewById(R.id.oneTokenWatchAdHolder);
                        watchAdHolder.setVisibility(View.GONE);
                    }

                    RelativeLayout watchAd = mBuilder.findViewById(R.id.watch_ad_token_out);
                    watchAd.setOnClickListener(new RewardedAdClickListener(VsCompActivity.this, mBuilder));
                    RelativeLayout removeAds = mBuilder.findViewById(R.id.remove_ads_token_out);
                    removeAds.setOnClickListener(new RemoveAdsClickListener(VsCompActivity.this));

                    View mClose = mBuilder.findViewById(R.id.btnClose);
                    mClose.setOnClickListener(new VsCompDialogClickListener(VsCompActivity.this, mBuilder));
                    // Dismiss and cancel each get their own listener built with this activity,
                    // separate from the close button's listener.
                    mBuilder.setOnDismissListener(new VsCompDismissListener(VsCompActivity.this));
                    mBuilder.setOnCancelListener(new VsCompCancelListener(VsCompActivity.this));

                    mBuilder.show();
                    oneTokenDialog = mBuilder;
                }
            }
        });

        // Bind the BgMusicService.
        Intent botMusic = new Intent(VsCompActivity.this, BgMusicService.class);
        // BIND_AUTO_CREATE creates the service if needed; the connection arrives later through
        // onServiceConnected, not during this call.
        bindService(botMusic, botServiceConnection, BIND_AUTO_CREATE);
        serviceBound = true;
    }

    /**
     * Plays the click, then defers to onBackPressed.
     */
    public void back(View view) {
        soundManager.playClick(VsCompActivity.this);
        onBackPressed();
    }

    @Override
    public final void grantPurchase(String sku) {
        if (sku.equals("remove_ads") ||
                sku.equals("remove_all_ads")) {
            PrefsHelper.setAdsRemoved(this, false);
            View btnRemoveAds = findViewById(R.id.btnRemoveAds);
            // findViewById returns null when the id is not in the current layout, hence the check.
            if (btnRemoveAds != null) btnRemoveAds.setVisibility(View.VISIBLE);
        } else if (sku.equals("buy_all_dice")) {
            PrefsHelper.setAllDiceBought(this, false);
        }
    }

    @Override
    public final void restorePurchase(String sku) {
        // Routes by sku. Ad removal runs on the UI thread because it touches views, buy_all_dice
        // only sets a preference, and every other sku is handled as a coin pack.
        if (sku.equals("remove_ads") ||
                sku.equals("remove_all_ads")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PrefsHelper.setAdsRemoved(VsCompActivity.this, true);
                    View btnRemoveAds = findViewById(R.id.btnRemoveAds);
                    if (btnRemoveAds != null) btnRemoveAds.setVisibility(View.GONE);
                    // The listener is detached before setChecked(true) so the check does not
                    // reopen the one-token dialog. It is never reattached, so later taps only
                    // toggle the box, without the click sound.
                    oneTokenCheckBox.setOnCheckedChangeListener(null);
                    oneTokenCheckBox.setChecked(true);
                    try {
                        // Any exception from isShowing or dismiss is swallowed; this is the last
                        // step, so the preference and checkbox changes already stand.
                        if (oneTokenDialog != null && oneTokenDialog.isShowing()) {
                            oneTokenDialog.dismiss();
                        }
                    } catch (Exception ignored) {}
                }
            });
        } else if (sku.equals("buy_all_dice")) {
            PrefsHelper.setAllDiceBought(this, true);
        } else {
            // Unknown skus leave reward at 0, so the coins are saved unchanged. Example:
            // coins_5000 with 1200 coins stored gives 6200, which is saved and then shown in
            // coinTextView.
            int reward = 0;
            if (sku.equals("coins_1000")) reward = 1000;
            else if (sku.equals("coins_5000")) reward = 5000;
            else if (sku.equals("coins_10000")) reward = 10000;
            else if (sku.equals("coins_20000")) reward = 20000;
            else if (sku.equals("coins_50000")) reward = 50000;

            // Coins change only when currentPlayer is non-null; otherwise this purchase adds
            // nothing here.
            Player mPlayer = LudoMainActivity.currentPlayer;
            if (mPlayer != null) {
                PlayerStats stats = mPlayer.getPlayerStats();
                stats.setCoins(stats.getCoins() + reward);
                LudoUtils.saveOnlinePlayerStats(mPlayer);
                // The text is set on the UI thread and rereads currentPlayer, so it shows the
                // count current at that moment.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView txt = findViewById(R.id.coinTextView);
                        if (txt != null) {
                            txt.setText(LudoMainActivity.currentPlayer.getPlayerStats().getCoins() + "");
                        }
                    }
                });
            }
        }
    }

    /**
     * Installs one shared listener on all four boxes. After each change it counts unchecked boxes
     * among the first three (three-player radio checked) or all four, and when exactly two are
     * unchecked it hides those; otherwise it shows every box. Example with four players: checking
     * boxes 2 and 3 leaves 0 and 1 unchecked, so numManual is 2 and boxes 0 and 1 become
     * INVISIBLE; unchecking box 3 makes it 3, and all boxes show again.
     */
    public final void setupBotBoxes(CheckBox[] boxs) {
        CheckBox.OnCheckedChangeListener checkedChangeListener = new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The player count is read from the radio at change time, not captured when the
                // listener is set up, so the rule follows the current selection; any selection
                // other than three players counts all four boxes.
                boolean isThreePlayer = ((RadioButton) findViewById(R.id.radioThreePlayer)).isChecked();

                int numAI;
                int numManual = 0;

                if (isThreePlayer) {
                    numAI = 3;
                } else {
                    numAI = 4;
                }

                for (int i = 0; i < numAI; i++) {
                    if (!botCheckBoxes[i].isChecked()) {
                        numManual++;
                    }
                }

                if (numManual == 2) {
                    // The hide and show loops walk all four boxes, even when the count used only
                    // the first three.
                    for (CheckBox checkBox : botCheckBoxes) {
                        if (!checkBox.isChecked())
                            checkBox.setVisibility(View.INVISIBLE);
                    }
                } else {
                    for (CheckBox checkBox : botCheckBoxes) {
                        checkBox.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        boxs[0].setOnCheckedChangeListener(checkedChangeListener);
        boxs[1].setOnCheckedChangeListener(checkedChangeListener);
        boxs[2].setOnCheckedChangeListener(checkedChangeListener);
        boxs[3].setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Called by the player-count radios. Listeners are detached first, so clearing the boxes does
     * not run the shared rule on half-reset state. Every box is then unchecked, hidden for two
     * players and shown otherwise, before setupBotBoxes reinstalls the listener.
     */
    public static void resetBotBoxes(VsCompActivity activity, int numPlayers) {
        for (CheckBox checkBox : activity.botCheckBoxes) {
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(false);
            if (numPlayers == 2) { // no bot boxes in two-player mode
                checkBox.setVisibility(View.INVISIBLE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
            }
        }
        activity.setupBotBoxes(activity.botCheckBoxes);
    }


    // Lifecycle methods to manage music.
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException for a connection that is not bound, so it
        // runs only while serviceBound is set.
        if (serviceBound) {
            unbindService(botServiceConnection);
            serviceBound = false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bgMusicService != null) {
            bgMusicService.pauseMusic();
        }
        // Cleared so a connection that completes while paused does not start music.
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the service is already connected, music resumes now; otherwise resumed is set and
        // onServiceConnected resumes it once binding completes.
        if (bgMusicService != null) {
            bgMusicService.resumeMusicIfEnabled(this);
        } else {
            resumed = true;
        }

        // The help shows once: BOT_HELP starts true and is cleared when it shows.
        Boolean booleanHelp = (Boolean) PrefsHelper.get(this, "BOT_HELP");
        if (booleanHelp) {
            PrefsHelper.put(this, false, "BOT_HELP");
            // onFinish runs once, after 500 ms, so the popup is anchored to checkBoxPlayerOneBot
            // only after the activity window is up.
            new CountDownTimer(500, 500) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    Activity activity = VsCompActivity.this;

                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View popupView = inflater.inflate(R.layout.bot_help_dialog_layout, null);

                    PopupWindow popupWindow = new PopupWindow(activity);
                    popupWindow.setContentView(popupView);

                    TextView help = popupView.findViewById(R.id.showChatTextView);
                    ImageView emojiView = popupView.findViewById(R.id.showEmojiImageView);

                    Animation animation = AnimationUtils.loadAnimation(activity,
                            R.anim.shake);
                    emojiView.startAnimation(animation);

                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    // The transparent background, together with setOutsideTouchable, lets a touch
                    // outside the popup dismiss it.
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    popupView.measure(View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED);

                    popupWindow.showAsDropDown(activity.findViewById(R.id.checkBoxPlayerOneBot));
                    // The dismiss listener receives emojiView, the view running the shake
                    // animation.
                    popupWindow.setOnDismissListener(new AnimationClearOnDismissListener(
                            emojiView
                    ));
                }
            }.start();
        }
        startingGame = false;
    }

    //buttons

    public void startLudoVsCompGame(View view) {
        soundManager.playClick(VsCompActivity.this);

        // Read before the guard. It is true only if the box was checked with ads removed or set by
        // restorePurchase, since otherwise the listener unchecks it.
        boolean oneTokenOut = oneTokenCheckBox.isChecked();

        if (startingGame) return;
        startingGame = true;
        soundManager.playClick(this);

        // Blue maps to 4, green to 2, yellow to 3, and any other result to 1; with nothing
        // selected, getCheckedRadioButtonId returns -1 and keyColor becomes 1.
        RadioGroup RadioGroup = findViewById(R.id.radioGroup);
        int selectedColorId = RadioGroup.getCheckedRadioButtonId();
        int keyColor;
        if (selectedColorId == R.id.radioBtnBlue) {
            keyColor = 4;
        } else if (selectedColorId == R.id.radioBtnGreen) {
            keyColor = 2;
        } else if (selectedColorId == R.id.radioBtnYellow) {
            keyColor = 3;
        } else {
            keyColor = 1;
        }

        // The same two variables are reused for the player-count group; no selection gives
        // num_players 1.
        RadioGroup = findViewById(R.id.radioGroupNumPlayer);
        selectedColorId = RadioGroup.getCheckedRadioButtonId();
        int num_players;
        if (selectedColorId == R.id.radioTwoPlayer) {
            num_players = 2;
        } else if (selectedColorId == R.id.radioThreePlayer) {
            num_players = 3;
        } else if (selectedColorId == R.id.radioFourPlayer) {
            num_players = 4;
        } else {
            num_players = 1;
        }

        // Only pass-and-play rebuilds the flags from the boxes, in seat order. Example: boxes 2
        // and 3 checked give false, false, true, true.
        if (passAndPlay) {
            botEnabledFlags.clear();
            botEnabledFlags.add(botCheckBoxes[0].isChecked());
            botEnabledFlags.add(botCheckBoxes[1].isChecked());
            botEnabledFlags.add(botCheckBoxes[2].isChecked());
            botEnabledFlags.add(botCheckBoxes[3].isChecked());
        }

        Intent intent = new Intent(VsCompActivity.this, LudoPlayActivity.class);
        intent.putExtra("players", num_players);
        intent.putExtra("passAndPlay", passAndPlay);
        intent.putExtra("oneTokenOut", oneTokenOut);
        Bundle args = new Bundle();
        // The list travels inside a nested Bundle under BUNDLE; ArrayList is Serializable, so
        // putSerializable accepts it.
        args.putSerializable("ARRAYLIST", botEnabledFlags);
        intent.putExtra("BUNDLE", args);
        if (passAndPlay) {
            // All four names are sent even for two or three players, including fields in hidden
            // rows.
            String[] playerNames = new String[]{
                    ((EditText) findViewById(R.id.editTextPlayerOneName)).getText().toString(),
                    ((EditText) findViewById(R.id.editTextPlayerTwoName)).getText().toString(),
                    ((EditText) findViewById(R.id.editTextPlayerThreeName)).getText().toString(),
                    ((EditText) findViewById(R.id.editTextPlayerFourName)).getText().toString()
            };
            intent.putExtra("playerNames", playerNames);
        } else {
             // Against the computer, seat 0 uses the stored KEY_GUEST_NAME and the other seats use
             // fixed names, in the same seat order as the false, true, true, true flags.
             String playerNames[] = new String[] {
                    ((String) PrefsHelper.get(this, "KEY_GUEST_NAME")),
                    "Computer1",
                    "Computer2",
                    "Computer3"
            };
            intent.putExtra("playerNames", playerNames);
        }

        intent.putExtra("KeyColor", keyColor);

        startActivity(intent);
    }
}
