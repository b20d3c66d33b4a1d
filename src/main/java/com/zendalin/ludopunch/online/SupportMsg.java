/*
 * Holds one support message as a plain bean: an empty constructor and a getter and setter for each
 * of its five fields, the shape a bean-mapping library needs to write the object by property name
 * and read it back.
 */
package com.zendalin.ludopunch.online;

/**
 * A message to support, written under Support/<uid>/<time>.
 */
public class SupportMsg {
    private String name;
    private String issueType;
    private String email;
    private String msg;
    /**
     * An int, so a message whose version was never set carries 0 rather than null.
     */
    private int versionCode;

    public SupportMsg() {}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
