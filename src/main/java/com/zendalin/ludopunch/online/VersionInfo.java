/*
 * Holds two app versions, each as an int code and a String name: the latest version and the
 * minimum supported version. It is a plain bean with a getter and a setter for each of its four
 * fields and does no comparison itself.
 */
package com.zendalin.ludopunch.online;

public class VersionInfo {
    private int latestVersionCode;
    private String latestVersionName;
    /**
     * Unset code fields read as 0 and unset names as null.
     */
    private int minSupportedVersionCode;
    private String minSupportedVersionName;

    public int getLatestVersionCode() {
        return latestVersionCode;
    }

    public String getLatestVersionName() {
        return latestVersionName;
    }

    public int getMinSupportedVersionCode() {
        return minSupportedVersionCode;
    }

    public String getMinSupportedVersionName() {
        return minSupportedVersionName;
    }

    public void setLatestVersionCode(int latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public void setLatestVersionName(String latestVersionName) {
        this.latestVersionName = latestVersionName;
    }

    public void setMinSupportedVersionCode(int minSupportedVersionCode) {
        this.minSupportedVersionCode = minSupportedVersionCode;
    }

    public void setMinSupportedVersionName(String minSupportedVersionName) {
        this.minSupportedVersionName = minSupportedVersionName;
    }
}
