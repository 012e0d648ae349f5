/*
 * An immutable pair of user name and dktoken, set once in the constructor and only read
 * afterwards.
 */
package com.bridetra.platform.bean;

/**
 * A login saved by the platform: the user name and its token.
 */
public class SynLoginUserInfo {
    private final String username;
    private final String dktoken;

    public SynLoginUserInfo(String username, String dktoken) {
        this.username = username;
        this.dktoken = dktoken;
    }

    public String getUsername() {
        return username;
    }

    public String getDktoken() {
        return dktoken;
    }
}
