/*
 * Holds one move of an online game: who made it by id and name, a move number, the selected index
 * and its path position, the generated number, a per-player map of OnlineKeyInfo, a move type, a
 * timestamp, a count named for sixes and an id named for auto-move setting. It has a no-argument
 * constructor and a getter and setter for every field, plus a second timestamp getter.
 */
package com.zendalin.ludopunch.online;

import ja.j_2;

import java.util.HashMap;

public class OnlineMove {
    private String playerId, playerName;
    private int gameMoveNumber;
    private int selectedKeyIndex;
    private int generatedNumber;
    private int selectedKeyCurrentPathPosition;
    /**
     * Starts as an empty map so a new move never returns null here, although
     * setOnlinePlayersKeyInfo can replace it with null.
     */
    private HashMap<String, OnlineKeyInfo> onlinePlayersKeyInfo = new HashMap<>();
    private String selfIdForAutoMoveSetting;
    private int moveType;
    private long timeStamp;
    private int sixGeneratedCount;

    /**
     * Leaves numbers at 0, strings null and the key map empty.
     */
    public OnlineMove() {
    }

    /**
     * Sets only name, id, move type and timestamp; every other field keeps its default until set.
     */
    public OnlineMove(String playerName, String playerId, int moveType, long timeStamp) {
        this.playerName = playerName;
        this.playerId = playerId;
        this.moveType = moveType;
        this.timeStamp = timeStamp;
    }


    public int getGameMoveNumber() {
        return gameMoveNumber;
    }

    public int getGeneratedNumber() {
        return generatedNumber;
    }

    public int getMoveType() {
        return moveType;
    }

    /**
     * Returns the stored map itself, so changes made by a caller change this move.
     */
    public HashMap<String, OnlineKeyInfo> getOnlinePlayersKeyInfo() {
        return onlinePlayersKeyInfo;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getSelectedKeyCurrentPathPosition() {
        return selectedKeyCurrentPathPosition;
    }

    public int getSelectedKeyIndex() {
        return selectedKeyIndex;
    }

    public String getSelfIdForAutoMoveSetting() {
        return selfIdForAutoMoveSetting;
    }

    public int getSixGeneratedCount() {
        return sixGeneratedCount;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Returns the same value as getTimeStamp under a second getter name, marked with the j_2
     * annotation.
     */
    @j_2

    public long getTimestampCreatedLong() {
        return timeStamp;
    }

    public void setGameMoveNumber(int gameMoveNumber) {
        this.gameMoveNumber = gameMoveNumber;
    }


    public void setGeneratedNumber(int generatedNumber) {
        this.generatedNumber = generatedNumber;
    }

    public void setMoveType(int moveType) {
        this.moveType = moveType;
    }

    public void setOnlinePlayersKeyInfo(HashMap<String, OnlineKeyInfo> onlinePlayersKeyInfo) {
        this.onlinePlayersKeyInfo = onlinePlayersKeyInfo;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setSelectedKeyCurrentPathPosition(int selectedKeyCurrentPathPosition) {
        this.selectedKeyCurrentPathPosition = selectedKeyCurrentPathPosition;
    }

    public void setSelectedKeyIndex(int selectedKeyIndex) {
        this.selectedKeyIndex = selectedKeyIndex;
    }

    public void setSelfIdForAutoMoveSetting(String selfIdForAutoMoveSetting) {
        this.selfIdForAutoMoveSetting = selfIdForAutoMoveSetting;
    }

    public void setSixGeneratedCount(int sixGeneratedCount) {
        this.sixGeneratedCount = sixGeneratedCount;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
