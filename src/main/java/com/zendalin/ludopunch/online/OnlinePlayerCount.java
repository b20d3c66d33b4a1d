/*
 * Holds three long counters, for offline players, online play and online play with friends, with a
 * getter and setter for each. There is no explicit constructor, so all three start at 0.
 */
package com.zendalin.ludopunch.online;

public class OnlinePlayerCount {
    private long offlinePlayerCount, onlinePlay, onlinePlayWithFriends;

    public long getOfflinePlayerCount() {
        return offlinePlayerCount;
    }

    public long getOnlinePlay() {
        return onlinePlay;
    }

    public long getOnlinePlayWithFriends() {
        return onlinePlayWithFriends;
    }

    public void setOfflinePlayerCount(long offlinePlayerCount) {
        this.offlinePlayerCount = offlinePlayerCount;
    }

    public void setOnlinePlay(long onlinePlay) {
        this.onlinePlay = onlinePlay;
    }

    public void setOnlinePlayWithFriends(long onlinePlayWithFriends) {
        this.onlinePlayWithFriends = onlinePlayWithFriends;
    }
}
