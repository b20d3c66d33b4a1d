/*
 * Per-player game state holding an auto-move count that starts at 0 and a game state that starts
 * at 6. The accessors use the short names AMC and Gs.
 */
package com.zendalin.ludopunch.online;

import java.io.Serializable;

public class OnlinePlayerGameInfo implements Serializable {

    private int autoMoveCount = 0;
    private int gameState = 6;

    public OnlinePlayerGameInfo() {
    }

    public int getAMC() {
        return autoMoveCount;
    }

    public int getGs() {
        return gameState;
    }

    public void setAMC(int autoMoveCount) {
        this.autoMoveCount = autoMoveCount;
    }

    public void setGs(int gameState) {
        this.gameState = gameState;
    }
}
