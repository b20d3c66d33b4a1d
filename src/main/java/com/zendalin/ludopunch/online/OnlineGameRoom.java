package com.zendalin.ludopunch.online;

/**
 * The online room a player is sent to: the matchmaking server writes its name here.
 */
public class OnlineGameRoom {
    private String roomName;

    public OnlineGameRoom() {}

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
