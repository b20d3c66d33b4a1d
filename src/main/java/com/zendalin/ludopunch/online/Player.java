/*
 * Holds a player's name, id and country, a PlayerStats and an OnlineGameRoom kept in a field named
 * onlineGameRoomName, each with a getter and setter.
 */
package com.zendalin.ludopunch.online;

/**
 * Simple data class representing a Player in Ludo Online mode.
 */
public class Player {
    private String playerName, playerId, country;
    private PlayerStats playerStats;
    private OnlineGameRoom onlineGameRoomName;

    /**
     * Sets the three strings to empty; stats and room stay null until their setters run.
     */
    public Player() {
        playerName = "";
        playerId = "";
        country = "";
    }

    /**
     * Fills only the three strings, leaving playerStats and onlineGameRoomName null.
     */
    public Player(String playerName, String playerId, String country) {
        this.playerName = playerName;
        this.playerId = playerId;
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public OnlineGameRoom getOnlineGameRoomName() {
        return onlineGameRoomName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public PlayerStats getPlayerStats() {
        return playerStats;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setOnlineGameRoomName(OnlineGameRoom onlineGameRoomName) {
        this.onlineGameRoomName = onlineGameRoomName;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerStats(PlayerStats playerStats) {
        this.playerStats = playerStats;
    }


}
