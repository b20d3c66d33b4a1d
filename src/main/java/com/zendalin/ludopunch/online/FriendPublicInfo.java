/*
 * Holds a friend's public profile: uid, display name, profile image URI kept as a String, and
 * guest image number, with a getter and setter for each.
 */
package com.zendalin.ludopunch.online;

import android.net.Uri;

public class FriendPublicInfo {
    private String uid;
    private String name;
    private String profileImageUri;
    private int guestImageNumber;

    public FriendPublicInfo() {
    }

    /**
     * The Uri is stored as its toString form. A null Uri leaves profileImageUri null, so
     * getProfileImageUri returns null for friends without a picture. The String setter stores its
     * value without any conversion.
     */
    public FriendPublicInfo(String uid,String name,Uri profileImageUri,int guestImageNumber){
        this.uid=uid;
        this.name=name;
        this.guestImageNumber=guestImageNumber;
        if(profileImageUri!=null){
            this.profileImageUri=profileImageUri.toString();
        }
    }

    public int getGuestImageNumber() {
        return guestImageNumber;
    }

    public String getName() {
        return name;
    }

    public String getProfileImageUri() {
        return profileImageUri;
    }

    public String getUid() {
        return uid;
    }

    public void setGuestImageNumber(int guestImageNumber) {
        this.guestImageNumber = guestImageNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileImageUri(String profileImageUri) {
        this.profileImageUri = profileImageUri;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
