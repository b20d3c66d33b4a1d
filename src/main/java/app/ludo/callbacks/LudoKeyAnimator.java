/*
 * Holds one player's state in a ludo game, including four keys, and drives a looping frame counter
 * for their animation. initKeys must run before allKeysHome, because it builds the keys array from
 * the home slot table for the chosen color. setAnimating starts or stops a 50 ms Timer that
 * advances frame and calls onTick, which subclasses override to redraw. The timer thread and
 * callers share frame and the timer fields.
 */
package app.ludo.callbacks;

import android.util.Log;

import com.zendalin.ludopunch.LudoKey;

import java.util.Timer;
import java.util.TimerTask;

import app.ludo.resources.GameResources;

public class LudoKeyAnimator {
    public boolean animating;
    public boolean autoStart;
    public int colorIndex;
    public String country;
    /**
     * Cycles from 0 through 14 while animating and is reset to 0 when animation stops.
     */
    public int frame;
    public int gameStatus;
    public LudoKey[] keys;
    public String name;
    public int rolledNumber;
    public int autoMoveCount;
    public String playerId;
    /**
     * Replaced on each start of animation; cancelTimers stops the previous one first, so only one
     * ticks.
     */
    public Timer timer;
    public TimerTask timerTask;

    /**
     * Hook run on the timer thread after each frame change; the base version does nothing.
     */
    public void onTick() {
    }

    /**
     * Cancelling the Timer as well ends its background thread; the null checks allow calls before
     * any timer was made.
     */
    public final void cancelTimers() {
        if (this.timerTask != null) {
            this.timerTask.cancel();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * Returns true only when every key reports home; keys must already be set by initKeys.
     */
    public final boolean allKeysHome() {
        for (LudoKey key : this.keys) {
            if (!key.isReachedHome()) {
                return false;
            }
        }
        return true;
    }

    public final void initKeys(int color) {
        this.colorIndex = color;
        // Colors 1 to 4 map to the four home slot tables; any other value leaves keys as it was.
        // Each slot row gives four floats to a key with its index from 0 to 3.
        if (color == 1) {
            float[][] slots = GameResources.bottomLeftHomeSlots;
            this.keys = new LudoKey[]{new LudoKey(slots[0][0], slots[0][1], slots[0][2], slots[0][3], 0), new LudoKey(slots[1][0], slots[1][1], slots[1][2], slots[1][3], 1), new LudoKey(slots[2][0], slots[2][1], slots[2][2], slots[2][3], 2), new LudoKey(slots[3][0], slots[3][1], slots[3][2], slots[3][3], 3)};
        } else if (color == 2) {
            float[][] slots = GameResources.topLeftHomeSlots;
            // Only this color passes a sixth argument, one above the index, to each key.
            this.keys = new LudoKey[]{new LudoKey(slots[0][0], slots[0][1], slots[0][2], slots[0][3], 0, 1), new LudoKey(slots[1][0], slots[1][1], slots[1][2], slots[1][3], 1, 2), new LudoKey(slots[2][0], slots[2][1], slots[2][2], slots[2][3], 2, 3), new LudoKey(slots[3][0], slots[3][1], slots[3][2], slots[3][3], 3, 4)};
        } else if (color == 3) {
            float[][] slots = GameResources.topRightHomeSlots;
            this.keys = new LudoKey[]{new LudoKey(slots[0][0], slots[0][1], slots[0][2], slots[0][3], 0), new LudoKey(slots[1][0], slots[1][1], slots[1][2], slots[1][3], 1), new LudoKey(slots[2][0], slots[2][1], slots[2][2], slots[2][3], 2), new LudoKey(slots[3][0], slots[3][1], slots[3][2], slots[3][3], 3)};
        } else if (color == 4) {
            float[][] slots = GameResources.bottomRightHomeSlots;
            this.keys = new LudoKey[]{new LudoKey(slots[0][0], slots[0][1], slots[0][2], slots[0][3], 0), new LudoKey(slots[1][0], slots[1][1], slots[1][2], slots[1][3], 1), new LudoKey(slots[2][0], slots[2][1], slots[2][2], slots[2][3], 2), new LudoKey(slots[3][0], slots[3][1], slots[3][2], slots[3][3], 3)};
        }
    }

    public final void setAnimating(boolean animating) {
        this.animating = animating;
        cancelTimers();
        // Each tick moves frame on by one and wraps after 14, so a full cycle is 15 ticks, or 750
        // ms at 50 ms apart.
        if (animating) {
            this.timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public final void run() {
                    frame++;
                    if (frame > 14) {
                        frame = 0;
                    }
                    Log.d("ludo key imgae counter" + playerId + " " + name, "counter " + frame);
                    onTick();
                }
            };
            this.timerTask = task;
            this.timer.schedule(task, 50, 50);
            return;
        }
        this.frame = 0;
    }

    public LudoKeyAnimator(String name, String playerId, String country, boolean autoStart) {
        this.rolledNumber = 0;
        this.gameStatus = 6;
        this.frame = 0;
        this.name = name;
        this.playerId = playerId;
        this.country = country;
        this.autoStart = autoStart;
    }
}
