/*
 * Parcelable holding three strings for a third-party login: type, url and callback. The static
 * assign methods set one field on a given instance and return the value. This lets code outside
 * the class, such as the creator, fill fields in a single expression. toString prints all three
 * fields, with null fields shown as "null".
 */
package com.baidu.bdgame.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ThirdPartyConfigCreator;

public class ThirdPartyConfig implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ThirdPartyConfigCreator();
    private String type;
    private String url;
    private String callback;

    public static String assignType(ThirdPartyConfig config, String type) {
        config.type = type;
        return type;
    }

    public static String assignUrl(ThirdPartyConfig config, String url) {
        config.url = url;
        return url;
    }

    public static String assignCallback(ThirdPartyConfig config, String callback) {
        config.callback = callback;
        return callback;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ThirdPartyConfig {");
        sb.append("type:").append(this.type);
        sb.append(", ").append("url:").append(this.url);
        sb.append(", ").append("callback:").append(this.callback);
        sb.append("}");
        return sb.toString();
    }

    /**
     * The write order is type, url, callback, and ThirdPartyConfigCreator must read the fields
     * back in the same order.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.type);
        out.writeString(this.url);
        out.writeString(this.callback);
    }
}
