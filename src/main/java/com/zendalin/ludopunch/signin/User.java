package com.zendalin.ludopunch.signin;

/**
 * A player waiting in GameQueue for matchmaking.
 */
public class User {
    private String uid;

    public User() {}

    public User(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
