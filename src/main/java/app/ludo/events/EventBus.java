package app.ludo.events;

import app.ludo.callbacks.LabeledIndex;
import app.ludo.callbacks.LudoKeyAnimator;
import app.ludo.callbacks.PieceMoveEvent;
import app.ludo.callbacks.TurnManager;
import app.ludo.resources.LudoUtils;

import com.zendalin.ludopunch.LudoKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a match's events to the screens, after applying the rules to the match on the bus:
 * a roll marks the keys that can move and by how many and is kept as the player's position,
 * which a key pick sends; a key pick decides captures and who plays next.
 */
public final class EventBus {
    private static EventBus instance;

    public final List<TurnListener> handlers = new ArrayList<>();
    public final List<GameLifecycleListener> lifecycleListeners = new ArrayList<>();
    public TurnManager turnManager;
    /** The last roll, which decides an extra turn when a key is picked. */
    public int lastRoll;

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /** Applies the rules, then tells every handler, on the calling (UI) thread. */
    public void post(GameEvent event) {
        if (turnManager != null) {
            if (event instanceof LabeledIndex) {
                roll(turnManager, (LabeledIndex) event);
            } else if (event instanceof PieceMoveEvent) {
                pick(turnManager, (PieceMoveEvent) event);
            }
        }
        for (TurnListener handler : new ArrayList<>(handlers)) {
            handler.onEvent(event);
        }
    }

    /**
     * A key in the yard needs a 6 and then moves one step out, to path 0; an open key moves by
     * the roll if it does not pass home (56). With no key to move, the turn passes, except on a
     * 6, which rolls again.
     */
    public void roll(TurnManager game, LabeledIndex roll) {
        LudoKeyAnimator player = game.findPlayer(roll.getPlayerId());
        if (player == null) {
            return;
        }
        lastRoll = roll.diceNumber;
        player.rolledNumber = roll.diceNumber;
        int ready = 0;
        for (LudoKey key : player.keys) {
            int steps = stepsFor(key, roll.diceNumber);
            key.setReadyToSelection(steps > 0);
            key.setMoveNumber(steps);
            if (steps > 0) {
                ready++;
            }
        }
        if (ready > 0) {
            player.setAnimating(true);
        } else {
            player.setAnimating(false);
            if (roll.diceNumber != 6) {
                game.moveToNextPlayer(player.playerId);
            }
        }
    }

    /** The steps a key takes for a roll, 0 when it cannot move. */
    public static int stepsFor(LudoKey key, int roll) {
        int position = key.getCurrentPathPostion();
        if (position < 0) {
            return roll == 6 ? 1 : 0;
        }
        return position + roll <= 56 ? roll : 0;
    }

    /**
     * The key moves as its roll marked it, or by the pick's roll if a resync cleared that.
     * Opponent keys on the landing cell go back to the yard, unless the cell is safe or in a
     * home column. A 6 plays again, unless the player finishes with this move.
     */
    public void pick(TurnManager game, PieceMoveEvent pick) {
        LudoKeyAnimator player = game.findPlayer(pick.getPlayerId());
        if (player == null || pick.keyIndex < 0 || pick.keyIndex > 3 || !player.keys[pick.keyIndex].isReadyToSelection()) {
            return;
        }
        LudoKey moved = player.keys[pick.keyIndex];
        if (moved.getMoveNumber() == 0) {
            moved.setMoveNumber(stepsFor(moved, pick.diceNumber));
        }
        for (LudoKey key : player.keys) {
            key.setReadyToSelection(false);
            if (key != moved) {
                key.setMoveNumber(0);
            }
        }
        player.setAnimating(false);
        int target = moved.getCurrentPathPostion() + moved.getMoveNumber();
        for (LudoKey victim : capturedBy(game.players, player, target)) {
            victim.setResetToStart(true);
        }
        boolean finishes = target >= 56;
        for (LudoKey key : player.keys) {
            finishes &= key == moved || key.isReachedHome();
        }
        if (lastRoll != 6 || finishes) {
            game.moveToNextPlayer(player.playerId);
        }
    }

    /** The opponents' keys that a key of player landing on path position target captures. */
    public static List<LudoKey> capturedBy(LudoKeyAnimator[] players, LudoKeyAnimator player, int target) {
        List<LudoKey> captured = new ArrayList<>();
        if (target < 0 || target > 50) {
            return captured;
        }
        float[] cell = LudoUtils.getBoardPositions(player)[target];
        if (LudoUtils.isFixedPosition(cell[0], cell[1])) {
            return captured;
        }
        for (LudoKeyAnimator other : players) {
            if (other == player) {
                continue;
            }
            float[][] path = LudoUtils.getBoardPositions(other);
            for (LudoKey key : other.keys) {
                int position = key.getCurrentPathPostion();
                if (position >= 0 && position <= 50 && path[position][0] == cell[0] && path[position][1] == cell[1]) {
                    captured.add(key);
                }
            }
        }
        return captured;
    }
}
