/*
 * Shows a reward wheel that can be spun once per lock period, adds the won coins to the current
 * player's stats and saves them, then hides the wheel's result behind a countdown to a stored
 * unlock time. onCreate builds the wheel and coin-rain views as anonymous subclasses whose
 * callbacks chain: a finished spin credits coins and writes REWARD_UNLOCK_TIME, the end of the
 * coin animation reads that value back and calls startLockCountdown, and the countdown's finish
 * unlocks the wheel. Ads are requested only while ads are not removed, except the rewarded ad,
 * which is always requested and is shown through spinAgain. Background music comes from a bound
 * service, and playPendingMusic carries a resume request from onResume to the moment the service
 * connects.
 */
package com.zendalin.ludopunch;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;


import com.zendalin.ludopunch.online.Player;
import com.zendalin.ludopunch.online.PlayerStats;

import app.ludo.callbacks.SpinRewardListener;
import app.ludo.callbacks.SpinWinAdLoadCallback;
import app.ludo.callbacks.SpinWinInterstitialLoader;
import app.ludo.callbacks.ViewShowCallbackB;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import app.ludo.resources.LudoUtils;
import app.ludo.resources.PrefsHelper;
import app.ludo.resources.SoundManager;

import app.ludo.ui.SpinWheelView;
import app.ludo.ui.WheelBounceTask;
import app.ludo.ui.CoinRainView;

import app.ludo.callbacks.AdRequestFactory;
import app.ludo.callbacks.BillingActivity;

@SuppressLint("SetTextI18n")
public class SpinWinActivity extends BillingActivity {

    public SpinWheelView spinWheel;
    public TextView coinText;
    public CoinRainView coinAnimation;

    public CountDownTimer lockCountDown;
    public l5.a_2 interstitialAd;
    public s5.a_2 rewardedAd;
    public SoundManager soundManager;
    public BgMusicService musicService;
    public boolean musicBound = false;
    /**
     * Set by onResume when the service is not yet connected and cleared by onPause, so a
     * connection that arrives after the screen was paused does not start music.
     */
    public boolean playPendingMusic; // flag if music should start when service connects

    /**
     * Binding is asynchronous, so musicService stays null until onServiceConnected runs; every use
     * of it elsewhere checks for null first.
     */
    public ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((BgMusicService.LocalBinder) service).getService();
            if (musicService != null && playPendingMusic) {
                musicService.resumeMusicIfEnabled(SpinWinActivity.this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate and setContentView, so the layout inflates
        // with the chosen language.
        LudoUtils.applyLocale(getApplicationContext(), this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spin_win);

        // Every later step reads the shared current player, so without one the screen closes
        // before any ad or view work starts.
        if (LudoMainActivity.currentPlayer == null) {
            Toast.makeText(this, "Unable to Load player details...", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        String unitID;

        // The interstitial and banner are only requested while ads are not marked removed; the
        // banner starts GONE and is added to adViewLayout.
        if (!PrefsHelper.isAdsRemoved(this)) {

            unitID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

            b5.f_2 adRequest = new b5.f_2(new b5.f_2.a_2());
            l5.a_2.b(this, unitID, adRequest, new SpinWinAdLoadCallback(this));

            // Adding Banner
            LinearLayout adViewLayout = findViewById(R.id.adViewLayout);
            b5.h_2 adView = new b5.h_2(this);
            unitID = "YOUR_BANNER_AD_UNIT_ID";
            adView.setAdUnitId(unitID);
            adView.setAdSize(LudoUtils.getBannerSize(this));
            adView.setVisibility(View.GONE);
            adView.setAdListener(new ViewShowCallbackB(adView));
            adView.a(AdRequestFactory.buildAdRequest());
            adViewLayout.addView(adView);
        }

        // RewardedAd
        b5.f_2 adRequest = new b5.f_2(new b5.f_2.a_2());
        s5.a_2.b(this, "YOUR_REWARDED_AD_UNIT_ID",
                adRequest, new SpinWinInterstitialLoader(this));

        soundManager = SoundManager.getInstance();
        soundManager.loadSounds(this);

        coinText = findViewById(R.id.coinTextView);
        coinText.setText("" + LudoMainActivity.currentPlayer.getPlayerStats().getCoins());

        final LinearLayout coinAddHolder = findViewById(R.id.coinAddAnimationHolder);

        // ##### CoinAnimation Initialization #####
        coinAnimation = new CoinRainView(this) {

            @Override
            public void onAnimationsFinished() {
                coinAnimation.computePositions();

                coinAnimation.setVisibility(GONE);
                coinAddHolder.setVisibility(GONE);
                // The counter is only refreshed once the coins have finished falling, although the
                // stats were already changed when the spin ended.
                coinText.setText("" + LudoMainActivity.currentPlayer.getPlayerStats().getCoins());

                SpinWinActivity.this.findViewById(R.id.spinLockTimeLayout).setVisibility(View.VISIBLE);

                Long unlockTime = (Long) PrefsHelper.get(SpinWinActivity.this, "REWARD_UNLOCK_TIME");
                startLockCountdown(unlockTime - System.currentTimeMillis());
            }
        };
        coinAddHolder.addView(coinAnimation);

        // ##### SpinWheel Initialization #####
        spinWheel = new SpinWheelView(this) {
            @Override
            public void onSpinFinished(int coins) {

                Rect rect = new Rect();
                spinWheel.getGlobalVisibleRect(rect);
                // The rain starts at the wheel's horizontal centre and at 1/2.7 of its height; for
                // a wheel 540 pixels tall it starts 200 pixels below its top edge, and it ends at
                // the top-right corner of the screen.
                coinAnimation.setAnimationStartX(rect.left + (rect.width() / 2));
                coinAnimation.setAnimationStartY((int) (rect.top + (rect.height() / 2.7f)));
                coinAnimation.setAnimationEndX(LudoMainActivity.screenWidth);
                coinAnimation.setAnimationEndY(0);
                coinAnimation.setVisibility(View.VISIBLE);
                coinAddHolder.setVisibility(View.VISIBLE);

                // update coins
                Player player = LudoMainActivity.currentPlayer;
                PlayerStats ps = player.getPlayerStats();
                ps.setCoins(ps.getCoins() + coins);
                // Coins are added and saved before the unlock time is written, so a spin's reward
                // is stored even if the activity ends during the animation.
                LudoUtils.saveOnlinePlayerStats(player);

                // Store unlock time in preferences (completion time + 4 hours)
                PrefsHelper.put(getContext(), System.currentTimeMillis() + 14400000L, "REWARD_UNLOCK_TIME");
            }

            @Override
            public void onSpinStarted() {
                soundManager.playClick(SpinWinActivity.this);
            }
        };

        LinearLayout layoutSpinWin = findViewById(R.id.spinwinLayout);
        layoutSpinWin.addView(spinWheel);

        Long unlockTime = (Long) PrefsHelper.get(SpinWinActivity.this, "REWARD_UNLOCK_TIME");

        // An unlock time less than 3000 ms away counts as already reached, so the wheel opens
        // instead of showing a countdown of two or three seconds.
        if (System.currentTimeMillis() + 3000 >= unlockTime) {
            findViewById(R.id.spinLockTimeLayout).setVisibility(View.GONE);
        } else {
            spinWheel.setSpinLocked(true);
            startLockCountdown(unlockTime - System.currentTimeMillis());
        }

        Intent playIntent = new Intent(this, BgMusicService.class);
        bindService(playIntent, musicConnection, Context.BIND_AUTO_CREATE);
        // The flag tells onDestroy that unbindService is needed; it is set right after bindService
        // is requested.
        musicBound = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop the wheel's animation timer
        if (spinWheel.timer != null) {
            spinWheel.timer.cancel();
            spinWheel.timer = null;
        }
        if (spinWheel.refreshTask != null) {
            spinWheel.refreshTask.cancel();
            spinWheel.refreshTask = null;
        }
        // PAUSE music immediately
        if (musicService != null) musicService.pauseMusic();
        playPendingMusic = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restart the wheel's animation timer
        if (spinWheel.timer != null) {
            spinWheel.timer.cancel();
            spinWheel.timer = null;
        }
        if (spinWheel.refreshTask != null) {
            spinWheel.refreshTask.cancel();
            spinWheel.refreshTask = null;
        }
        spinWheel.timer = new Timer();
        spinWheel.refreshTask = new WheelBounceTask(spinWheel);
        // The bounce task first runs after 100 ms and then every 30 ms.
        spinWheel.timer.schedule(spinWheel.refreshTask, 100L, 30L);
        // START music only if service is already connected
        if (musicService != null) {
            musicService.resumeMusicIfEnabled(this);
        } else {
            playPendingMusic = true;
        }
    }

    /**
     * The field is filled through the loader callback given this activity; when no ad has arrived
     * yet the user only sees a toast.
     */
    public void spinAgain(View view) {
        if (rewardedAd != null) {
            rewardedAd.c(this, new SpinRewardListener(this));
            // A shown ad is used up; the next one is loaded below.
            rewardedAd = null;

            b5.f_2 adRequest = new b5.f_2(new b5.f_2.a_2());
            s5.a_2.b(this, "YOUR_REWARDED_AD_UNIT_ID",
                    adRequest, new SpinWinInterstitialLoader(this));


        } else {
            Log.d("rewardedAd", "The rewarded ad wasn't ready yet.");
            Toast.makeText(this, R.string.unable_to_show_ad, Toast.LENGTH_LONG).show();
        }
    }

    public void back(View view) {
        soundManager.playClick(this);
        onBackPressed();
    }

    @Override
    public void grantPurchase(String productID) {
        // For the remove-ads products this clears the ads-removed flag and shows the remove-ads
        // button; for the dice product it clears the dice flag.
        if (productID.equals("remove_ads") || productID.equals("remove_all_ads")) {
            PrefsHelper.setAdsRemoved(this, false);
            // Show the remove-ads button again
            View bannerLayout = findViewById(R.id.btnRemoveAds);
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        } else if (productID.equals("buy_all_dice")) {
            PrefsHelper.setAllDiceBought(this, false);
        }
    }

    @Override
    public void restorePurchase(String productID) {
        // The remove-ads case returns early, so no coins are credited; the dice case falls through
        // to the coin step with zero coins, which still saves the stats.
        if (productID.equals("remove_ads") || productID.equals("remove_all_ads")) {
            PrefsHelper.setAdsRemoved(this, true);
            // Hide the remove-ads button and the banner, and drop the interstitial
            View bannerLayout = findViewById(R.id.btnRemoveAds);
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);
                findViewById(R.id.adViewLayout).setVisibility(View.GONE);
            }
            interstitialAd = null;
            return;
        } else if (productID.equals("buy_all_dice")) {
            PrefsHelper.setAllDiceBought(this, true);
        }

        // Only the five coin pack IDs map to an amount; e.g. coins_5000 adds 5000 to the stored
        // total, and any other ID adds 0.
        int coins = 0;
        if (productID.equals("coins_1000")) coins = 1000;
        else if (productID.equals("coins_5000")) coins = 5000;
        else if (productID.equals("coins_10000")) coins = 10000;
        else if (productID.equals("coins_20000")) coins = 20000;
        else if (productID.equals("coins_50000")) coins = 50000;

        PlayerStats ps = LudoMainActivity.currentPlayer.getPlayerStats();
        ps.setCoins(ps.getCoins() + coins);
        LudoUtils.saveOnlinePlayerStats(LudoMainActivity.currentPlayer);

        // The text update is posted to the UI thread so the coin label can be changed whichever
        // thread calls this method.
        runOnUiThread(() -> {
            TextView ct = findViewById(R.id.coinTextView);
            if (ct != null) {
                ct.setText(LudoMainActivity.currentPlayer.getPlayerStats().getCoins() + "");
            }
        });
    }

    /**
     * Despite its name the argument is in milliseconds, as CountDownTimer and the MILLISECONDS
     * conversions expect; e.g. 3723000 formats as 01:02:03 (1 hour, 62-60=2 minutes, 3723-3720=3
     * seconds).
     */
    public void startLockCountdown(long seconds) {

        final TextView nextSpinTimeTextView = findViewById(R.id.nextSpinTextView);
        String time = " Next Spin " + String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(seconds),
                TimeUnit.MILLISECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(seconds)),
                TimeUnit.MILLISECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(seconds))
        );
        nextSpinTimeTextView.setText(time);
        // Any earlier countdown is cancelled first so two timers never write to the same label or
        // unlock the wheel twice.
        if (lockCountDown != null) {
            lockCountDown.cancel();
        }
        lockCountDown = new CountDownTimer(seconds, 1000) {
            public void onTick(long millisUntilFinished) {
                String time = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                nextSpinTimeTextView.setText(" Next Spin " + time);
            }

            // Hiding the lock layout and unlocking the wheel here is the only path back to
            // spinning after a reward in this activity.
            public void onFinish() {
                findViewById(R.id.spinLockTimeLayout).setVisibility(View.GONE);
                spinWheel.setSpinLocked(false);
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is shown after super.onBackPressed has begun closing this screen, and
        // only if one is held.
        if (interstitialAd != null) {
            interstitialAd.e(SpinWinActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from touching views of a destroyed activity.
        if (lockCountDown != null) {
            lockCountDown.cancel();
        }
        if (musicBound) {
            unbindService(musicConnection);
            musicBound = false;
        }
    }

    @Override
    public void openPurchaseDetailsDialog(View view) {
        soundManager.playClick(SpinWinActivity.this);
        // Without a loaded player the purchase dialog is refused with a connection message instead
        // of being opened.
        if (LudoMainActivity.currentPlayer == null) {
            Toast.makeText(this, R.string.internet_connection_failed, Toast.LENGTH_LONG).show();
            return;
        }
        super.openPurchaseDetailsDialog(view);
    }

    public void removeAds(View view) {
        soundManager.playClick(SpinWinActivity.this);
        buyProduct("remove_ads");
    }
}
