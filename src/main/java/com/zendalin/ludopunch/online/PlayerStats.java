/*
 * Holds four long counters for a player (matches played, matches won, coins and keys captured) as
 * a Serializable bean with a getter and a setter for each, plus helpers that add to coins,
 * subtract from coins and add to matches played.
 */
package com.zendalin.ludopunch.online;

import java.io.Serializable;

public class PlayerStats implements Serializable {
    private long matchPlayed;
    private long matchWon;
    private long coins;
    private long keysCaptured;

    /**
     * There is no range check, so a negative argument lowers the total and a sum past
     * Long.MAX_VALUE wraps around.
     */
    public void addToCoins(long coins) {

        this.coins+=coins;
    }

    /**
     * The int argument widens to long before it is added.
     */
    public void addToGamePlayed(int value) {

        this.matchPlayed+= value;

    }

    public long getCoins() {
        return coins;
    }

    public long getKeysCaptured() {
        return keysCaptured;
    }

    public long getMatchPlayed() {
        return matchPlayed;
    }

    public long getMatchWon() {
        return matchWon;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setKeysCaptured(long keysCaptured) {
        this.keysCaptured = keysCaptured;
    }

    public void setMatchPlayed(long matchPlayed) {
        this.matchPlayed = matchPlayed;
    }

    public void setMatchWon(long matchWon) {
        this.matchWon = matchWon;
    }

    /**
     * Coins can drop below zero: 30 minus 50 leaves -20.
     */
    public void subtractFromCoins(long welcomeBonus) {
        this.coins-=welcomeBonus;
    }
}
