// Stand-in for a Google Mobile Ads internal error parcel: a code and a message (the SDK is not served on Maven Central).
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

public class CallbackPayload implements Parcelable {
    public final int code;
    public final String message;

    public CallbackPayload(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static final Creator<CallbackPayload> CREATOR = new Creator<CallbackPayload>() {
        @Override
        public CallbackPayload createFromParcel(Parcel parcel) {
            return new CallbackPayload(parcel.readInt(), parcel.readString());
        }

        @Override
        public CallbackPayload[] newArray(int size) {
            return new CallbackPayload[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
        parcel.writeString(message);
    }
}
