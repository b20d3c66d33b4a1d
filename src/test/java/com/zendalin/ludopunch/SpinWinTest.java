/*
 * Tests Spin & Win for a signed-in player. open() starts the process, sets the static current
 * player and builds the screen. spin() presses the wheel's centre button and waits out the
 * animation. The first test checks the coins in memory, in the stored player and on the label, and
 * checks that the unlock time saved in preferences is four hours away and blocks a second spin.
 * The second test saves a future unlock time before opening, so the wheel starts locked, then
 * unlocks it by spinAgain plus a watched ad.
 */
package com.zendalin.ludopunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import app.ludo.resources.PrefsHelper;
import app.ludo.ui.SpinWheelView;

import com.zendalin.ludopunch.online.Player;
import com.zendalin.ludopunch.online.PlayerStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Spin & Win for a signed-in player with 1000 coins. */
@RunWith(RobolectricTestRunner.class)
public class SpinWinTest extends AppTest {
  /**
   * 4 × 3600 × 1000 = 14,400,000 ms; the long literal keeps the product in long arithmetic.
   */
  private static final long FOUR_HOURS = 4 * 3600 * 1000L;

  private SpinWinActivity open() throws Exception {
    Host.startProcess(RuntimeEnvironment.getApplication());
    Player player = new Player("ANN", "ann", "IN");
    PlayerStats stats = new PlayerStats();
    stats.setCoins(1000);
    player.setPlayerStats(stats);
    LudoMainActivity.currentPlayer = player;
    SpinWinActivity spinWin = Robolectric.buildActivity(SpinWinActivity.class).setup().get();
    screen = spinWin;
    run(100);
    return spinWin;
  }

  /** Presses and releases the button in the wheel's middle, then lets the spin and the coin rain end. */
  private static void spin(SpinWheelView wheel) {
    // Maps wheel bitmap pixels to view pixels; for example, a 1080-pixel view over a 540-pixel
    // bitmap gives a scale of 2.
    float scale = wheel.getWidth() * 1f / wheel.backBitmap.getWidth();
    // The button sits half the back bitmap's height down, plus 30% of the pointer's height, both
    // scaled to the view.
    float y = wheel.pointerBitmap.getHeight() * scale * 0.3f + wheel.backBitmap.getHeight() * scale / 2;
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      // Down and then up at the same point in the horizontal centre, so the wheel sees a tap.
      wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, wheel.getWidth() / 2f, y, 0));
    }
    run(8000);
  }

  private static long coins() {
    return LudoMainActivity.currentPlayer.getPlayerStats().getCoins();
  }

  @Test
  public void aSpinAddsItsSegmentsCoinsAndLocksTheWheelForFourHours() throws Exception {
    SpinWinActivity screen = open();
    spin(screen.spinWheel);
    // spinOffset is reduced mod 12 to pick the winning segment; an offset of 27, for example,
    // reads segmentCoins[3].
    long won = screen.spinWheel.segmentCoins[screen.spinWheel.spinOffset % 12];
    assertEquals(1000 + won, coins());
    assertEquals(1000 + won, (long) ja.k_2.a().c("Players").h("ann").h("playerStats").h("coins").d().getResult().c(Long.class));
    assertEquals(String.valueOf(1000 + won), screen.coinText.getText().toString());
    long unlock = (Long) PrefsHelper.get(screen, "REWARD_UNLOCK_TIME");
    // The saved unlock time must be within one minute of now plus four hours.
    assertTrue(Math.abs(unlock - System.currentTimeMillis() - FOUR_HOURS) < 60000);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.spinLockTimeLayout).getVisibility());

    spin(screen.spinWheel);
    // The wheel is now locked, so the second spin must leave the coins unchanged.
    assertEquals(1000 + won, coins());
  }

  @Test
  public void aLockedWheelSpinsAgainAfterARewardedAd() throws Exception {
    // A future unlock time saved before the screen opens makes the wheel start locked.
    PrefsHelper.put(RuntimeEnvironment.getApplication(), System.currentTimeMillis() + FOUR_HOURS, "REWARD_UNLOCK_TIME");
    SpinWinActivity screen = open();
    spin(screen.spinWheel);
    assertEquals(1000, coins());

    screen.spinAgain(null);
    watchAd();
    assertFalse(screen.spinWheel.spinLocked);
    assertEquals(View.GONE, screen.findViewById(R.id.spinLockTimeLayout).getVisibility());
    spin(screen.spinWheel);
    // Once unlocked, the spin must add coins above the starting 1000.
    assertTrue(coins() > 1000);
  }
}
