/*
 * Parcelable carrier for a login outcome: access token, a bduss string, an int type and an
 * optional alert. Login requests fill it and place it in a result's second slot. Fields are
 * written to a parcel in the order accessToken, bduss, type, alert, and LoginResultCreator has to
 * read them back in that same order.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.LoginResultCreator;

public class LoginResult implements Parcelable {
    public static final Parcelable.Creator CREATOR = new LoginResultCreator();
    private String accessToken;
    /**
     * The login requests put the account name here, or the session's account name.
     */
    private String bduss;
    /**
     * Set to 1 by the result-code handlers, or copied from the session's auth type in token login.
     */
    private int type;
    private AlertMessage alert;

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setType(int v) {
        this.type = v;
    }

    public void setAlert(AlertMessage v) {
        this.alert = v;
    }

    public void setAccessToken(String v) {
        this.accessToken = v;
    }

    public String getBduss() {
        return this.bduss;
    }

    public void setBduss(String v) {
        this.bduss = v;
    }

    public int getType() {
        return this.type;
    }

    public AlertMessage getAlert() {
        return this.alert;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.bduss);
        dest.writeInt(this.type);
        // The alert is written last with writeParcelable and may be null.
        dest.writeParcelable(this.alert, flags);
    }
}
