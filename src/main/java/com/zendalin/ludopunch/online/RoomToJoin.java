/*
 * Describes a request by one user to join a named room, with a creation time kept in a map under
 * the key "timestamp". The two-argument constructor fills that map with q.a through
 * setTimestampCreatedServer. The no-argument constructor and the setters leave every field for the
 * caller to fill.
 */
package com.zendalin.ludopunch.online;

import ja.j_2;
import ja.q;

import java.util.HashMap;

public class RoomToJoin {
    private HashMap<String,Object> timestampCreated;
    private String roomToJoin;
    private String userId;

    public RoomToJoin(){}
    public RoomToJoin(String userId,String roomToJoin){
        this.userId=userId;
        this.roomToJoin=roomToJoin;
        setTimestampCreatedServer();
    }

    public String getRoomToJoin() {
        return roomToJoin;
    }

    public HashMap<String, Object> getTimestampCreated() {
        return timestampCreated;
    }
    @j_2
    public long getTimestampCreatedLong() {
        // The cast needs a Long stored under "timestamp". A null map or a missing entry throws
        // NullPointerException, and a value of any other type throws ClassCastException.
        return (long) timestampCreated.get("timestamp");
    }

    public String getUserId() {
        return userId;
    }

    public void setRoomToJoin(String roomToJoin) {
        this.roomToJoin = roomToJoin;
    }

    public void setTimestampCreated(HashMap<String,Object> timestampCreated) {
        this.timestampCreated = timestampCreated;
    }
    /**
     * Replaces any existing map with a new one that holds only the "timestamp" entry.
     */
    public void setTimestampCreatedServer(){
        HashMap<String ,Object>timeStamp=new HashMap<>();
        timeStamp.put("timestamp",q.a);
        this.timestampCreated=timeStamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
