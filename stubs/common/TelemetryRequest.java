/* Stand-in for the Google API client's telemetry record: one event. */
package common;

import android.os.Parcel;
import android.os.Parcelable;

public class TelemetryRequest implements Parcelable {
    public static final Creator<TelemetryRequest> CREATOR = new Creator<TelemetryRequest>() {
        @Override
        public TelemetryRequest createFromParcel(Parcel in) {
            return new TelemetryRequest(in.readString());
        }

        @Override
        public TelemetryRequest[] newArray(int size) {
            return new TelemetryRequest[size];
        }
    };

    private final String event;

    public TelemetryRequest(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(event);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
