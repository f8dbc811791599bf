/*
 * Wraps a response's success flag, numeric code and one CoolerDetails, read from JSON by Gson key
 * names or carried through a Parcel. The parcel record holds the flag as an int, then the code,
 * then the nested CoolerDetails record written in place. The creator reads back in that same
 * order.
 */
package app.cooler;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CoolerDetailsV9Response implements Parcelable {

  public static final class CoolerDetailsV9Creator extends Object
      implements Parcelable.Creator {

    @Override
    public final CoolerDetailsV9Response createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Reads rely on Java's left-to-right argument evaluation to match the write order; any
      // nonzero first int becomes true.
      return new CoolerDetailsV9Response(
          parcel.readInt() != 0,
          parcel.readInt(),
          CoolerDetails.CREATOR.createFromParcel(parcel)
      );
    }

    @Override
    public final CoolerDetailsV9Response[] newArray(int size) {
      return new CoolerDetailsV9Response[size];
    }
  }

  public static final int VERSION = 8;
  @SerializedName("success")
  private final boolean success;
  @SerializedName("code")
  private final int code;
  @SerializedName("coolerDetails")
  private final CoolerDetails coolerDetails;

  public static final Parcelable.Creator<CoolerDetailsV9Response> CREATOR = new CoolerDetailsV9Creator();

  public CoolerDetailsV9Response(
      boolean success,
      int code,
      CoolerDetails coolerDetails
  ) {
    // Only coolerDetails is null-checked, since success and code are primitives.
    Intrinsics.checkNotNullParameter(coolerDetails, "coolerDetails");
    this.success = success;
    this.code = code;
    this.coolerDetails = coolerDetails;
  }

  public final int getCode() {
    return this.code;
  }

  public final CoolerDetails getCoolerDetails() {
    return this.coolerDetails;
  }

  public String toString() {
    return "CoolerDetailsV9(success=" +
        this.success +
        ", code=" +
        this.code +
        ", coolerDetails=" +
        this.coolerDetails +
        ")";
  }

  public int hashCode() {
    // Combines flag, code and nested details with multiplier 31, over the same fields equals
    // compares.
    return (Boolean.hashCode(
        this.success
    ) *
        31 +
        Integer.hashCode(
            this.code
        )) *
        31 +
        this.coolerDetails.hashCode();
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (
        !(
            other instanceof CoolerDetailsV9Response
        )
    ) return false;
    CoolerDetailsV9Response that = (CoolerDetailsV9Response) other;
    if (this.success != that.success) return false;
    if (this.code != that.code) return false;
    if (
        !Intrinsics.areEqual(
            this.coolerDetails,
            that.coolerDetails
        )
    ) return false;
    return true;
  }

  public final int describeContents() {
    return 0;
  }

  public final void writeToParcel(Parcel dest, int flags) {
    Intrinsics.checkNotNullParameter(dest, "dest");
    // The boolean goes out as 1 or 0 because the reader only tests the int against zero.
    dest.writeInt(this.success ? 1 : 0);
    dest.writeInt(this.code);
    // The nested record follows directly, so CoolerDetails.CREATOR must do the reading on the
    // other side.
    this.coolerDetails.writeToParcel(dest, flags);
  }
}
