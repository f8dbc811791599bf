/*
 * Mutable message record with text, extra data and a Status, passed between Android components as
 * a Parcelable. writeToParcel and StatusMessageCreator must use the same field order: message,
 * otherData, then the status name. The constructor and every setter reject null through Kotlin's
 * parameter checks.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class StatusMessage implements Parcelable {
    public static final class StatusMessageCreator implements Parcelable.Creator<StatusMessage> {
        @Override
        @NonNull
        public StatusMessage createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the fields in the order writeToParcel wrote them. A null string from the
            // parcel makes the constructor check throw. Status.valueOf throws on a name that is
            // not one of the three constants.
            return new StatusMessage(parcel.readString(), parcel.readString(), Status.valueOf(parcel.readString()));
        }

        @Override
        @NonNull
        public StatusMessage[] newArray(int size) {
            return new StatusMessage[size];
        }
    }

    @NonNull
    private String message;

    @NonNull
    private String otherData;

    @NonNull
    private Status status;

    public static final Parcelable.Creator<StatusMessage> CREATOR = new StatusMessageCreator();

    public StatusMessage(@NonNull String message, @NonNull String otherData, @NonNull Status status) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(otherData, "otherData");
        Intrinsics.checkNotNullParameter(status, "status");
        this.message = message;
        this.otherData = otherData;
        this.status = status;
    }

    @NonNull
    public final String getMessage() {
        return this.message;
    }

    @NonNull
    public final String getOtherData() {
        return this.otherData;
    }

    @NonNull
    public final Status getStatus() {
        return this.status;
    }

    public final void setMessage(@NonNull String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        this.message = string;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    public final void setOtherData(@NonNull String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        this.otherData = string;
    }

    public final void setStatus(@NonNull Status status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.message);
        parcel.writeString(this.otherData);
        // Writes the enum by name() so that valueOf in createFromParcel can restore it; the name
        // is the third string read.
        parcel.writeString(this.status.name());
    }
}
