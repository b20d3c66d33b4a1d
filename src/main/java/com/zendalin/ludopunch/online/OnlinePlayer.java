/*
 * Describes one player in an online room: name, id, country, dice choice, stats, an
 * OnlinePlayerGameInfo and a profile image given either as a URI string or as a guest image
 * number. joinRoom builds one for the local player and writes it into the room's "OnlinePlayers".
 * Players sort by playerId, and the class is Serializable.
 */
package com.zendalin.ludopunch.online;

import android.net.Uri;

import java.io.Serializable;

public class OnlinePlayer implements Serializable, Comparable<OnlinePlayer> {
    private String playerName, playerId, country;
    private int guestImageNumber;
    private OnlinePlayerGameInfo gameInfo;
    private PlayerStats playerStats;
    private int dice;
    private String profileImageUri;

    /**
     * Sets the three strings to empty, so compareTo on a default object does not meet a null
     * playerId; the other fields stay null or 0.
     */
    public OnlinePlayer() {
        playerName = "";
        country = "";
        playerId = "";
    }

    public OnlinePlayer(String playerName, String playerId, Uri uri, int guestImageNumber, String country, PlayerStats playerStats, int diceNumber) {
        this.playerName = playerName;
        this.playerId = playerId;
        this.country = country;
        this.dice = diceNumber;
        // Only one image source is filled: with a URI, profileImageUri gets its string and
        // guestImageNumber stays 0; without one, profileImageUri stays null and the guest number
        // is kept.
        if (uri != null) {
            profileImageUri = uri.toString();
        } else {
            this.guestImageNumber = guestImageNumber;
        }
        // Each new player starts with a fresh game info, whose auto-move count is 0 and game state
        // is 6.
        gameInfo = new OnlinePlayerGameInfo();
        this.playerStats = playerStats;
    }

    /**
     * Uses case-sensitive String ordering of playerId, e.g. "B7" sorts before "a1"; two players
     * with equal ids compare as 0.
     */
    @Override
    public int compareTo(OnlinePlayer o) {
        return this.playerId.compareTo(o.getPlayerId());
    }

    public String getCountry() {
        return country;
    }

    public int getDice() {
        return dice;
    }

    public OnlinePlayerGameInfo getGameInfo() {
        return gameInfo;
    }

    public int getGuestImageNumber() {
        return guestImageNumber;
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

    public String getProfileImageUri() {
        return profileImageUri;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDice(int dice) {
        this.dice = dice;
    }

    public void setGameInfo(OnlinePlayerGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setGuestImageNumber(int guestImageNumber) {
        this.guestImageNumber = guestImageNumber;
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

    public void setProfileImageUri(String profileImageUri) {
        this.profileImageUri = profileImageUri;
    }
}
