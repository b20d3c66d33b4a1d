/*
 * Holds one chat entry: the text, the sender's id and name, an emoji id, and a numeric chatId,
 * with a getter and setter for each.
 */
package com.zendalin.ludopunch.online;

import java.util.Random;

public class ChatMsg {
    private String chatMsg;
    private String playerId;
    private String playerName;
    private long chatId;
    private int emojiId;

    /**
     * The no-argument constructor sets emojiId to -1. chatId stays 0 and the strings stay null
     * until the setters fill them.
     */
    public ChatMsg() {
        emojiId = -1;
    }

    public ChatMsg(String playerName, String playerId, String chatMsg, int emojiId) {
        this.playerName = playerName;
        this.playerId = playerId;
        this.chatMsg = chatMsg;
        this.emojiId = emojiId;
        // chatId comes from a new Random for each message, so it can be any long value, negative
        // ones included.
        chatId = new Random().nextLong();
    }

    public long getChatId() {
        return chatId;
    }

    public String getChatMsg() {
        return chatMsg;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public void setChatMsg(String chatMsg) {
        this.chatMsg = chatMsg;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
}
