/*
 * A Parcelable creator that fills a new SmsMessage with two strings read in sequence, so swapping
 * the reads would swap the phone number and the content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.bdgame.sdk.core.SmsMessage;

/**
 * Reads an SmsMessage back in the order writeToParcel wrote it: phoneNo, then content.
 */
public class SmsMessageCreator implements Parcelable.Creator<SmsMessage> {
    public SmsMessage createFromParcel(Parcel in) {
        SmsMessage sms = new SmsMessage();
        sms.setPhoneNo(in.readString());
        sms.setContent(in.readString());
        return sms;
    }

    public SmsMessage[] newArray(int size) {
        return new SmsMessage[size];
    }
}
