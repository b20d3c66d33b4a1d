/*
 * Serializable pair of a user id and an integer friendship status; the matchmaking screen receives
 * a map of them as the "friendsList" intent extra.
 */
package com.zendalin.ludopunch.online;

import java.io.Serializable;

public class MyFriends implements Serializable {
    private String userId;
    private int friendshipStatus;

    /**
     * The no-argument constructor defaults the status to 2 rather than Java's 0.
     */
    public MyFriends() {
        friendshipStatus = 2;
    }

    public MyFriends(String userId, int friendshipStatus) {
        this.userId = userId;
        this.friendshipStatus = friendshipStatus;
    }

    public int getFriendshipStatus() {
        return friendshipStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setFriendshipStatus(int friendshipStatus) {
        this.friendshipStatus = friendshipStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
