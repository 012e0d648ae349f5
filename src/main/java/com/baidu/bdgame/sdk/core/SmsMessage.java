/*
 * Parcelable pair of a phone number and message text, filled from a server reply and written to a
 * parcel as phoneNo then content.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SmsMessageCreator;

public class SmsMessage implements Parcelable {
    private String phoneNo;
    private String content;

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public void setPhoneNo(String v) {
        this.phoneNo = v;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String v) {
        this.content = v;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Gives, for example, SMS {phoneNo:123, content:abc} for those two values.
     */
    public String toString() {
        return "SMS {phoneNo:" + this.phoneNo + ", content:" + this.content + "}";
    }

    /**
     * SmsMessageCreator has to read phoneNo before content to match writeToParcel.
     */
    public static final Parcelable.Creator CREATOR = new SmsMessageCreator();

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNo);
        dest.writeString(this.content);
    }
}
