/*
 * A bean holding one String, installedFrom, which stays null until its setter is called.
 */
package com.zendalin.ludopunch.signin;

public class UserPInfo {
    private String installedFrom;

    public String getInstalledFrom() {
        return installedFrom;
    }

    public void setInstalledFrom(String installedFrom) {
        this.installedFrom = installedFrom;
    }
}
