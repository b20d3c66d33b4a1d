/*
 * Sets up an offline snakes-and-ladders match, either pass-and-play or against the computer
 * depending on the "passAndPlay" intent extra, then hands the choices to SLPlayActivity. onCreate
 * wires the one-token-out box and the two colour radio groups, whose listeners are attached only
 * in pass-and-play. It also binds BgMusicService through musicConnection, and onDestroy unbinds it
 * under the serviceBound flag. validateColorSelection and startLudoVsCompGame turn the checked
 * radio buttons into the same colour codes, and startLudoVsCompGame packs them with playerFlags
 * and player names into the launch intent. Billing callbacks update stored flags and the current
 * player's coins.
 */
package com.zendalin.ludopunch.snakeladder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zendalin.ludopunch.BgMusicService;
import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.Player;
import com.zendalin.ludopunch.online.PlayerStats;

import core.AppUtils;
import core.OneTokenOutListener;
import core.BaseActivity;
import core.AdFailedListener;

import adrequest.AdLoadRequest;

import adbuilder.RequestBuilder;

import java.util.ArrayList;

import handlers.UiUpdater;
import handlers.RadioChangeListener;

import helpers.AdManager;
import helpers.PrefsHelper;

import connections.MusicServiceConnection;

import adloader.DiceRollTimer;

public class SLVsCompActivity extends BaseActivity {

    public AdManager adManager;
    public BgMusicService musicService;
    public DiceRollTimer interstitialAd;
    public CheckBox oneTokenOutCheckBox;
    public boolean passAndPlay;
    /**
     * Stays empty in pass-and-play. Otherwise onCreate fills it with four entries, false and then
     * true three times, in the same seat order as the four player names sent by
     * startLudoVsCompGame.
     */
    public final ArrayList playerFlags = new ArrayList();
    public Dialog passAndPlayDialog;
    /**
     * Within this class only validateColorSelection clears it, so the same-colour toast appears at
     * most once per activity instance.
     */
    public boolean colorWarningPending = true;
    public boolean serviceBound = false;
    /**
     * Set by onResume when musicService is still null, and cleared again by onPause.
     */
    public boolean musicResumePending;
    public final MusicServiceConnection musicConnection = new MusicServiceConnection(this, 9);

    // Color codes: 1 red, 2 green, 3 yellow, 4 blue
    public static void validateColorSelection(SLVsCompActivity slVsCompActivity) {
        // Works on the passed activity and reads both groups fresh on every call, keeping no state
        // of its own beyond colorWarningPending.
        RadioGroup radioGroupFirst = slVsCompActivity.findViewById(R.id.radioGroup);
        RadioGroup radioGroupSecond = slVsCompActivity.findViewById(R.id.radioGroupSecond);

        int firstCheckedId = radioGroupFirst.getCheckedRadioButtonId();
        int selectedSecondColor = 3;
        // Red (1) is the fallback both when red is checked and when nothing is, since
        // getCheckedRadioButtonId returns -1 for an empty group.
        int selectedFirstColor = firstCheckedId == R.id.radioBtnBlue ? 4
                : firstCheckedId == R.id.radioBtnGreen ? 2
                : firstCheckedId == R.id.radioBtnYellow ? 3 : 1;
        // The second group maps the same way, with 3 preset for yellow; any id that is not blue,
        // green or yellow, including -1, becomes 1.
        int secondCheckedId = radioGroupSecond.getCheckedRadioButtonId();
        if (secondCheckedId == R.id.radioBtnBlueSecond) {
            selectedSecondColor = 4;
        } else if (secondCheckedId == R.id.radioBtnGreenSecond) {
            selectedSecondColor = 2;
        } else if (secondCheckedId != R.id.radioBtnYellowSecond) {
            selectedSecondColor = 1;
        }

        // Example: first group green (2), second group green (2). The codes match and the second
        // id is not its red button, so the second group is switched to red, giving 2 against 1. If
        // both groups are red, the second group is switched to blue instead.
        if (selectedSecondColor == selectedFirstColor) {
            if (slVsCompActivity.colorWarningPending) {
                // Show warning only when flag is true
                Toast.makeText(slVsCompActivity, "Can not choose same color for both players.", Toast.LENGTH_SHORT).show();
                slVsCompActivity.colorWarningPending = false; // Set flag to false after showing warning
            }

            // Reset to a non-conflicting default
            if (secondCheckedId == R.id.radioBtnRedSecond) {
                radioGroupSecond.check(R.id.radioBtnBlueSecond);
            } else {
                radioGroupSecond.check(R.id.radioBtnRedSecond);
            }
        }
    }

    @Override
    public final void onProductRevoked(String productType) {
        // A switch on a String throws NullPointerException for null, so productType must be
        // non-null; ids matching no case change nothing.
        switch (productType) {
            case "remove_ads":
            case "remove_all_ads":
                // Revoking ad removal stores false and shows the remove-ads button again when this
                // layout has one; findViewById returns null when it does not.
                PrefsHelper.putValue(this, false, "KEY_ADS_REMOVED");
                View btnRemoveAds = findViewById(R.id.btnRemoveAds);
                if (btnRemoveAds != null) {
                    btnRemoveAds.setVisibility(View.VISIBLE);
                }
                break;

            case "buy_all_dice":
                // Only the stored flag changes; no view in this screen reflects the dice purchase.
                PrefsHelper.putValue(this, false, "KEY_ALL_DICE_BUY");
                break;
        }
    }

    @Override
    public final void onProductPurchased(String productType) {
        switch (productType) {
            case "remove_ads":
            case "remove_all_ads":
                // Both ad-removal ids post UiUpdater with argument 0 to the UI thread. Unlike
                // onProductRevoked, this method writes no preference itself.
                runOnUiThread(new UiUpdater(this, 0));
                break;

            case "buy_all_dice":
                PrefsHelper.putValue(this, true, "KEY_ALL_DICE_BUY");
                break;

            default:
                // Any other id is mapped to a coin amount. An unrecognised id leaves coins at 0,
                // yet the player is still saved and the UI update still posted.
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
                Player player = LudoMainActivity.currentPlayer;
                // Coins are credited only while a current player is loaded. Example: 200 coins
                // plus "coins_5000" becomes 5200, saved through AppUtils.savePlayer before
                // UiUpdater 1 is posted.
                if (player != null) {
                    PlayerStats playerStats = player.getPlayerStats();
                    playerStats.setCoins(playerStats.getCoins() + coins);
                    AppUtils.savePlayer(LudoMainActivity.currentPlayer);
                    runOnUiThread(new UiUpdater(this, 1));
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // AppUtils.applyLocale runs before super.onCreate and setContentView, so whatever it
        // changes is already in place when the layout inflates.
        AppUtils.applyLocale(getApplicationContext(), this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_vs_comp_sl);
        // The ad load is skipped entirely when PrefsHelper reports ads removed; load failures go
        // to AdFailedListener.
        if (!PrefsHelper.isAdsRemoved(this)) {
            RequestBuilder requestBuilder = new RequestBuilder(19);
            DiceRollTimer.load(this, "ca-app-pub-0000000000000000/0000000000", new AdLoadRequest(requestBuilder), new AdFailedListener(this, 4));
        }
        initBilling();
        adManager = AdManager.getInstance();
        adManager.init(this);
        // Defaults to false, so a launch without the extra sets up the computer-match layout and
        // names.
        passAndPlay = getIntent().getBooleanExtra("passAndPlay", false);
        if (passAndPlay) {
            ((ImageView) findViewById(R.id.headerOfflineOrComputer)).setImageResource(R.drawable.header_play_offline);
        } else {
            // Only the first colour group is visible in a computer match, yet startLudoVsCompGame
            // still reads the hidden second group.
            findViewById(R.id.selectKeyColorHolderSecond).setVisibility(View.GONE);
            playerFlags.add(false);
            playerFlags.add(true);
            playerFlags.add(true);
            playerFlags.add(true);
        }
        this.oneTokenOutCheckBox = findViewById(R.id.checkBoxOneTokenOut);
        this.oneTokenOutCheckBox.setOnCheckedChangeListener(new OneTokenOutListener(this, 4));
        RadioGroup radioGroupFirst = findViewById(R.id.radioGroup);
        RadioGroup radioGroupSecond = findViewById(R.id.radioGroupSecond);
        // Colour-change listeners are attached only in pass-and-play, where both groups are
        // visible.
        if (passAndPlay) {
            radioGroupFirst.setOnCheckedChangeListener(new RadioChangeListener(this, 0));
            radioGroupSecond.setOnCheckedChangeListener(new RadioChangeListener(this, 1));
        }
        Intent intent = new Intent(this, BgMusicService.class);
        bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
        // Set right after bindService so onDestroy unbinds exactly once; unbinding a connection
        // that was never bound throws IllegalArgumentException.
        serviceBound = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (serviceBound) {
            unbindService(musicConnection);
            serviceBound = false;
        }
    }

    public void startLudoVsCompGame(View view) {
        adManager.registerClick(this);
        boolean isOneTokenOut = this.oneTokenOutCheckBox.isChecked();
        int firstCheckedId = ((RadioGroup) findViewById(R.id.radioGroup)).getCheckedRadioButtonId();
        int keyColorSecond = 3;
        // Same mapping as validateColorSelection: blue 4, green 2, yellow 3, anything else
        // including no selection 1. The second code starts at 3, and only a checked yellow keeps
        // it.
        int keyColor = firstCheckedId == R.id.radioBtnBlue ? 4
                : firstCheckedId == R.id.radioBtnGreen ? 2
                : firstCheckedId == R.id.radioBtnYellow ? 3 : 1;
        int secondCheckedId = ((RadioGroup) findViewById(R.id.radioGroupSecond)).getCheckedRadioButtonId();
        if (secondCheckedId == R.id.radioBtnBlueSecond) {
            keyColorSecond = 4;
        } else if (secondCheckedId == R.id.radioBtnGreenSecond) {
            keyColorSecond = 2;
        } else if (secondCheckedId != R.id.radioBtnYellowSecond) {
            keyColorSecond = 1;
        }
        Intent intent = new Intent(this, SLPlayActivity.class);
        intent.putExtra("passAndPlay", passAndPlay);
        intent.putExtra("oneTokenOut", isOneTokenOut);
        Bundle bundleObject = new Bundle();
        // playerFlags travels as a Serializable inside a nested Bundle under "ARRAYLIST", so
        // SLPlayActivity must unpack "BUNDLE" first. In pass-and-play the list is empty.
        bundleObject.putSerializable("ARRAYLIST", playerFlags);
        intent.putExtra("BUNDLE", bundleObject);
        if (passAndPlay) {
            // The first name comes from KEY_GUEST_NAME through a String cast, so that preference
            // must hold a String or null. The other three names are fixed for each mode.
            intent.putExtra("playerNames", new String[]{(String) PrefsHelper.getValue(this, "KEY_GUEST_NAME"), "Player2", "Player3", "Player4"});
        } else {
            intent.putExtra("playerNames", new String[]{(String) PrefsHelper.getValue(this, "KEY_GUEST_NAME"), "Computer1", "Computer2", "Computer3"});
        }
        intent.putExtra("KeyColor", keyColor);
        intent.putExtra("KeyColorSecond", keyColorSecond);
        startActivity(intent);
    }

    public void back(View view) {
        // Routes the layout's back button through onBackPressed so it behaves like the system back
        // key.
        onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("Tag", "onPause");
        // Clearing the flag on every pause means only a resume that finds no service leaves it
        // set.
        musicResumePending = false; // Reset flag

        if (musicService != null) {
            musicService.pauseMusic();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Check if music service is bound before trying to play music
        if (musicService != null) {
            musicService.playMusic(this);
        } else {
            // If service isn't bound yet, set a flag to play when it binds
            musicResumePending = true;
        }
        Log.d("Tag", "onResume");
    }
}
