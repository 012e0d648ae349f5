/*
 * Holds a title and a body and moves them through a Parcel, so the alert can travel with its
 * LoginResult between components.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's alert (AlertMessageTitle, AlertMessageBody) carried by a LoginResult.
 */
public class AlertMessage implements Parcelable {
    public static final Parcelable.Creator<AlertMessage> CREATOR = new Parcelable.Creator<AlertMessage>() {
        public AlertMessage createFromParcel(Parcel in) {
            AlertMessage message = new AlertMessage();
            // The fields are read back in the order writeToParcel writes them, title then body.
            // Changing one order without the other swaps them.
            message.title = in.readString();
            message.body = in.readString();
            return message;
        }

        public AlertMessage[] newArray(int size) {
            return new AlertMessage[size];
        }
    };

    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int describeContents() {
        // No file descriptors are held, so the content flags are 0.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
    }
}
