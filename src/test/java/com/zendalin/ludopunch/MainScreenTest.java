/*
 * Covers LudoMainActivity's entry and account paths and the purchase handling shared by every
 * BillingActivity screen. mainScreen() starts the process, builds a fresh main activity and waits.
 * Tests call it more than once to model the app opening again over what an earlier start left
 * behind: stored player data, preferences and the static LudoMainActivity.currentPlayer. Purchases
 * are made to succeed by setting the static BillingClient.paid flag before buyProduct.
 */
package com.zendalin.ludopunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.ludo.callbacks.BillingActivity;
import app.ludo.resources.PrefsHelper;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;
import com.zendalin.ludopunch.online.CreateRoomActivity;
import com.zendalin.ludopunch.online.LudoPlayOnlineMatchmakingActivity;
import com.zendalin.ludopunch.online.Player;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {
  private static LudoMainActivity mainScreen() throws Exception {
    Host.startProcess(RuntimeEnvironment.getApplication());
    ActivityController<LudoMainActivity> controller = Robolectric.buildActivity(LudoMainActivity.class).setup();
    run(2000);
    return controller.get();
  }

  @Test
  public void splashOpensTheMainScreenWithTheInvite() {
    // The invite extras go on the splash intent; the test checks they are copied onto the intent
    // that opens the main screen.
    Intent invite = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
        .putExtra("onlineGameRoomName", "MGR12345678").putExtra("onlineGameInviteFriendId", "friend");
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, invite).setup().get();
    run(600);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(LudoMainActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("MGR12345678", next.getStringExtra("onlineGameRoomName"));
    assertEquals("friend", next.getStringExtra("onlineGameInviteFriendId"));
    assertTrue(splash.isFinishing());
  }

  @Test
  public void guestSignInCreatesThePlayerOnceAndLoadsItTheNextTime() throws Exception {
    LudoMainActivity main = mainScreen();
    main.findViewById(R.id.btnLudoAnonymousSignIn).performClick();
    run(3000);
    String uid = FirebaseAuth.getInstance().f.J0();
    Player created = ja.k_2.a().c("Players").h(uid).d().getResult().c(Player.class);
    // Worked number: 10000 is the starting balance that MainScreenJobsTest's 10500 and 11000 build
    // on.
    assertEquals(10000L, created.getPlayerStats().getCoins());
    assertTrue(created.getPlayerName().startsWith("Guest"));
    assertEquals(View.VISIBLE, main.findViewById(R.id.mainActivityContentHolder).getVisibility());

    // The stored coins become 4321 before the second start, so reading 4321 back shows the player
    // was loaded, not created again with 10000.
    ja.k_2.a().c("Players").h(uid).h("playerStats").h("coins").k(4321L);
    LudoMainActivity next = mainScreen();
    run(3000);
    assertEquals(4321L, LudoMainActivity.currentPlayer.getPlayerStats().getCoins());
    assertEquals(uid, LudoMainActivity.currentPlayer.getPlayerId());
    assertNotNull(next);
  }

  @Test
  public void aPaidPurchaseIsGrantedAndEveryScreenTakesItBack() throws Exception {
    LudoMainActivity main = mainScreen();
    BillingClient.paid = true;
    main.buyProduct("remove_ads");
    run(100);
    assertTrue(PrefsHelper.isAdsRemoved(main));

    Class<?>[] screens = {LudoMainActivity.class, VsCompActivity.class, SpinWinActivity.class,
        LudoPlayWithFriendsActivity.class, LudoPlayOnlineMatchmakingActivity.class, CreateRoomActivity.class};
    for (Class<?> screen : screens) {
      ActivityController<? extends BillingActivity> controller = Robolectric.buildActivity(screen.asSubclass(BillingActivity.class));
      // The setup screen keeps the one-token-out box in step with the entitlement.
      BillingActivity activity = screen == VsCompActivity.class ? controller.setup().get() : controller.get();
      activity.grantPurchase("remove_ads");
      run(10);
      // The flag is read through main's preferences after each call, so every screen must change
      // the same stored value.
      assertFalse(screen.getSimpleName(), PrefsHelper.isAdsRemoved(main));
      activity.restorePurchase("remove_ads");
      run(10);
      assertTrue(screen.getSimpleName(), PrefsHelper.isAdsRemoved(main));
    }
  }

  @Test
  public void anOwnedDiceSetIsRestoredBeforeThePlayerLoads() throws Exception {
    // Cleared first so the second mainScreen() starts with no player loaded.
    LudoMainActivity.currentPlayer = null;
    LudoMainActivity main = mainScreen();
    BillingClient.paid = true;
    main.buyProduct("buy_all_dice");
    run(100);
    // Reset to false by hand after buying, so only a restore during the next start can make it
    // true again.
    PrefsHelper.put(main, false, "KEY_ALL_DICE_BUY");
    mainScreen();
    assertTrue((Boolean) PrefsHelper.get(main, "KEY_ALL_DICE_BUY"));
  }

  @Test
  public void adsShowOnlyWhileNotRemoved() throws Exception {
    LudoMainActivity withAds = mainScreen();
    assertTrue(((android.view.ViewGroup) withAds.findViewById(R.id.adViewLayout)).getChildAt(0) instanceof b5.h_2);
    assertNotNull(withAds.interstitialAd);

    BillingClient.paid = true;
    withAds.buyProduct("remove_ads");
    run(100);
    // A second fresh screen after removing ads must read the flag at startup, leaving the ad slot
    // empty and no interstitial held.
    LudoMainActivity adFree = mainScreen();
    assertEquals(0, ((android.view.ViewGroup) adFree.findViewById(R.id.adViewLayout)).getChildCount());
    assertEquals(null, adFree.interstitialAd);
    assertEquals(View.GONE, adFree.findViewById(R.id.btnRemoveAds).getVisibility());
  }
}
