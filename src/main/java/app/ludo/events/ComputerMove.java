package app.ludo.events;

import app.ludo.callbacks.LudoKeyAnimator;

import com.zendalin.ludopunch.LudoKey;

/**
 * The computer's choice of key for a roll.
 */
public final class ComputerMove {
    /**
     * The index of a key of player that is ready to move: one that captures first, then one
     * that leaves the yard, then the one furthest along; -1 when none is ready.
     */
    public static int chooseKey(LudoKeyAnimator[] players, LudoKeyAnimator player, int dice) {
        int best = -1;
        int bestScore = Integer.MIN_VALUE;
        for (int i = 0; i < player.keys.length; i++) {
            LudoKey key = player.keys[i];
            if (!key.isReadyToSelection()) {
                continue;
            }
            int position = key.getCurrentPathPostion();
            int target = position + key.getMoveNumber();
            int score = position;
            if (!EventBus.capturedBy(players, player, target).isEmpty()) {
                score += 1000;
            } else if (position < 0) {
                score += 500;
            }
            if (score > bestScore) {
                bestScore = score;
                best = i;
            }
        }
        return best;
    }
}
