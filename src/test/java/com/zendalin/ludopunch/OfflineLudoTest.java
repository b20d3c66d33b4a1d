/*
 * Tests offline Ludo rules and full offline matches under Robolectric. The rule tests rebuild four
 * seats, wrap them in a FourPlayerGame, and make that game the turn manager of the shared EventBus
 * singleton. They then post roll events (LabeledIndex) and pick events (PieceMoveEvent) and check
 * which keys become selectable, which keys are captured and who plays next. The match tests launch
 * LudoPlayActivity from an intent and keep taking the human's turns while simulated time passes,
 * until the expected screen state appears or a real-time limit runs out.
 */
package com.zendalin.ludopunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import app.ludo.callbacks.LabeledIndex;
import app.ludo.callbacks.LudoKeyAnimator;
import app.ludo.callbacks.PieceMoveEvent;
import app.ludo.events.EventBus;
import app.ludo.resources.LudoUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OfflineLudoTest extends AppTest {
  /**
   * Index i holds seat i+1, named "P"+(i+1) with id String.valueOf(i+1), so seat id "1" in the
   * events below is seats[0]; fourSeats overwrites every slot.
   */
  private final LudoKeyAnimator[] seats = new LudoKeyAnimator[4];
  private FourPlayerGame game;
  /**
   * The bus is a process-wide singleton, so it outlives each test; only its turnManager is
   * replaced by fourSeats.
   */
  private final EventBus bus = EventBus.getInstance();

  /**
   * Builds four fresh seats, gives each seat its own key set through initKeys(i + 1), wraps them
   * in a new game and hands that game to the bus. A test can call it again partway through to
   * start a second scenario from a clean board.
   */
  private void fourSeats() {
    for (int i = 0; i < 4; i++) {
      seats[i] = new LudoKeyAnimator("P" + (i + 1), String.valueOf(i + 1), null, false);
      seats[i].initKeys(i + 1);
    }
    game = new FourPlayerGame(seats);
    bus.turnManager = game;
  }

  /**
   * Sets the key's path index first and then recomputes its x and y from the seat's own board
   * table, so the drawn spot and the path index agree; setting only the index would leave the key
   * drawn where it was.
   */
  private static void place(LudoKeyAnimator player, int key, int position) {
    player.keys[key].setCurrentPathPostion(position);
    player.keys[key].setXYPostionAccToPathPositon(LudoUtils.getBoardPositions(player));
  }

  @Test
  public void aSixLeavesTheYardAndNoKeyPassesHome() {
    fourSeats();
    // All of seat 1's keys are still in the yard, so a roll of 5 is expected to leave key 0
    // unselectable and to pass the turn to seat 2.
    bus.post(new LabeledIndex("1", 5));
    assertFalse(seats[0].keys[0].isReadyToSelection());
    assertSame(seats[1], game.currentPlayer);

    // Gives the turn back to seat 1 so that the next roll is counted as its roll.
    game.setCurrentPlayer("1");
    bus.post(new LabeledIndex("1", 6));
    assertTrue(seats[0].keys[2].isReadyToSelection());
    assertEquals(1, seats[0].keys[2].getMoveNumber());
    assertTrue(seats[0].animating);
    // The 6 left seat 1 animating, so the flag is cleared before more rolls are posted in the same
    // test.
    seats[0].setAnimating(false);

    // With key 0 at 53, a roll of 4 would take it to 57, past 56, which the skip test treats as
    // home, so the key must stay unselectable. A roll of 3 lands exactly on 56 and gives move
    // number 3.
    place(seats[0], 0, 53);
    bus.post(new LabeledIndex("1", 4));
    assertFalse(seats[0].keys[0].isReadyToSelection());
    bus.post(new LabeledIndex("1", 3));
    assertEquals(3, seats[0].keys[0].getMoveNumber());
    seats[0].setAnimating(false);
  }

  /** The first path position of seat 1 that is (or is not) a safe cell and that seat 2 also passes. */
  private int[] sharedCell(boolean safe) {
    // Each table is indexed by a seat's path position, and each row holds an x and a y.
    float[][] mine = LudoUtils.getBoardPositions(seats[0]);
    float[][] theirs = LudoUtils.getBoardPositions(seats[1]);
    // Targets start at 1 so that target - 1, where seat 1's key is placed, is still a path index.
    // The first matching pair wins, and the search fails the test if no cell fits.
    for (int target = 1; target <= 50; target++) {
      // Skips every cell whose safe status differs from the one asked for.
      if (LudoUtils.isFixedPosition(mine[target][0], mine[target][1]) != safe) {
        continue;
      }
      for (int other = 0; other <= 50; other++) {
        // A cell is shared when seat 2's path position has exactly the same coordinates.
        if (theirs[other][0] == mine[target][0] && theirs[other][1] == mine[target][1]) {
          return new int[] {target, other};
        }
      }
    }
    throw new AssertionError("no shared cell");
  }

  @Test
  public void aCaptureSendsTheOpponentBackButNotOnASafeCell() {
    fourSeats();
    // Seat 1's key starts one step short of an unsafe shared cell where seat 2's key sits, so a
    // roll of 1 moves it onto that key. The opponent's key is expected back at its start, and the
    // turn passes to seat 2.
    int[] cell = sharedCell(false);
    place(seats[0], 0, cell[0] - 1);
    place(seats[1], 0, cell[1]);
    bus.post(new LabeledIndex("1", 1));
    bus.post(new PieceMoveEvent(0, 1, "1"));
    assertTrue(seats[1].keys[0].isResetToStart());
    assertSame(seats[1], game.currentPlayer);

    // Rebuilds the board so that the safe-cell case does not inherit the captured key or the
    // changed turn.
    fourSeats();
    cell = sharedCell(true);
    place(seats[0], 0, cell[0] - 1);
    place(seats[1], 0, cell[1]);
    bus.post(new LabeledIndex("1", 1));
    bus.post(new PieceMoveEvent(0, 1, "1"));
    assertFalse(seats[1].keys[0].isResetToStart());
  }

  @Test
  public void aSixPlaysAgainAndFinishedPlayersAreSkipped() {
    fourSeats();
    // Key 0 moves from 10 to 16 on a 6, and seat 1 is expected to keep the turn.
    place(seats[0], 0, 10);
    bus.post(new LabeledIndex("1", 6));
    bus.post(new PieceMoveEvent(0, 6, "1"));
    assertSame(seats[0], game.currentPlayer);

    // All four of seat 2's keys are placed at 56, so seat 2 has finished. After seat 1's roll of
    // 5, the turn is expected to skip to seat 3.
    for (int key = 0; key < 4; key++) {
      place(seats[1], key, 56);
    }
    bus.post(new LabeledIndex("1", 5));
    bus.post(new PieceMoveEvent(0, 5, "1"));
    assertSame(seats[2], game.currentPlayer);
  }

  @Test
  public void theBotPicksAReadyKey() {
    fourSeats();
    bus.post(new LabeledIndex("1", 3));
    // No key is on the board after the roll of 3, so chooseKey returns -1. The turn also passes,
    // which is why setCurrentPlayer follows.
    assertEquals(-1, app.ludo.events.ComputerMove.chooseKey(seats, seats[0], 3));
    game.setCurrentPlayer("1");
    // Key 2 becomes the only key on the path, so it is the one chooseKey is expected to return for
    // a 3.
    place(seats[0], 2, 20);
    bus.post(new LabeledIndex("1", 3));
    assertEquals(2, app.ludo.events.ComputerMove.chooseKey(seats, seats[0], 3));
    seats[0].setAnimating(false);
  }

  /**
   * The bot flags travel as an ArrayList under "ARRAYLIST" inside the "BUNDLE" extra. Flag i
   * matches playerNames[i], and the names array always has four entries, whatever the player
   * count. setup() runs the activity through its start-up lifecycle before the test gets it.
   */
  private LudoPlayActivity startMatch(int players, boolean passAndPlay, Boolean... bots) throws Exception {
    Host.startProcess(RuntimeEnvironment.getApplication());
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LudoPlayActivity.class)
        .putExtra("players", players).putExtra("passAndPlay", passAndPlay)
        .putExtra("playerNames", new String[] {"Me", "Computer1", "Computer2", "Computer3"});
    Bundle bundle = new Bundle();
    bundle.putSerializable("ARRAYLIST", new ArrayList<>(Arrays.asList(bots)));
    intent.putExtra("BUNDLE", bundle);
    return Robolectric.buildActivity(LudoPlayActivity.class, intent).setup().get();
  }

  /** The player taps its die, or one of its blinking keys. */
  private static void takeTurn(LudoPlayActivity match, int seat) {
    // Only players[0], the human, is ever driven; on any other turn the helper does nothing, so
    // the caller's wait lets the computers play.
    LudoKeyAnimator me = match.game.players[0];
    if (match.game.currentPlayer != me) {
      return;
    }
    // While the human's keys are animating they wait for a pick, so the helper selects the key
    // that chooseKey returns; otherwise it taps the seat's die if that die is enabled.
    if (me.animating) {
      match.board.onPieceSelected(app.ludo.events.ComputerMove.chooseKey(match.game.players, me, 0), 0, 0);
    } else if (match.dice[seat].enabled) {
      match.dice[seat].performClick();
    }
  }

  @Test
  public void aMatchAgainstTheComputerPlaysToTheWinnerDialog() throws Exception {
    // Two players and no pass-and-play: seat 0 is human and the other flags mark computers.
    LudoPlayActivity match = startMatch(2, false, false, true, true, true);
    // Both players are one exact roll from home.
    for (LudoKeyAnimator player : match.game.players) {
      for (int key = 0; key < 4; key++) {
        // Keys 0 to 2 start at 56 and key 3 at 55, so a roll of 1 takes key 3 home.
        place(player, key, key < 3 ? 56 : 55);
      }
    }
    Dialog winner = null;
    // Each pass takes one human action and then lets 300 ms of scheduled work run. The loop stops
    // at the first showing dialog that holds the winner layout, or after 90 real seconds.
    long end = System.currentTimeMillis() + 90_000;
    while (winner == null && System.currentTimeMillis() < end) {
      takeTurn(match, 0);
      play(300);
      Dialog latest = ShadowDialog.getLatestDialog();
      if (latest != null && latest.isShowing() && latest.findViewById(R.id.maxWidthLayoutForWinner) != null) {
        winner = latest;
      }
    }
    assertTrue("no winner dialog", winner != null);
    // After one offline match, the count read from "OnlinePlayerCount/offlinePlayerCount" is
    // expected to be 1.
    assertEquals(Long.valueOf(1), ja.k_2.a().c("OnlinePlayerCount/offlinePlayerCount").d().getResult().c(Long.class));
  }

  @Test
  public void passAndPlayHandsTheDieFromSeatToSeat() throws Exception {
    // Pass-and-play with no bots, so both seats are played by hand on one device.
    LudoPlayActivity match = startMatch(2, true, false, false, false, false);
    assertTrue(match.dice[0].enabled);
    long end = System.currentTimeMillis() + 60_000;
    // Keeps playing the first seat until its turn ends, with up to 60 real seconds allowed.
    while (match.game.currentPlayer == match.game.players[0] && System.currentTimeMillis() < end) {
      takeTurn(match, 0);
      play(300);
    }
    assertSame(match.game.players[1], match.game.currentPlayer);
    // In this two-player game the second seat's die is dice[2]. The loop waits up to 20 × 300 ms
    // for it to become enabled.
    for (int wait = 0; wait < 20 && !match.dice[2].enabled; wait++) {
      play(300);
    }
    assertTrue(match.dice[2].enabled);
    assertFalse(match.dice[0].enabled);
  }
}
