/*
 * Holds one cooler's outlet record: three required strings, two optional type strings, a pair of
 * coordinates and a list of CoolerDevice. It is filled either from JSON through the Gson key names
 * on its fields or rebuilt from a Parcel. writeToParcel and CoolerDetailsCreator.createFromParcel
 * share one fixed field order, with the device list sent as a count followed by each device's own
 * record, so the two must change together. equals and hashCode both cover all eight fields and
 * treat the two type strings as possibly null.
 */
package app.cooler;

import android.os.Parcel;
import android.os.Parcelable;

import cooler.CoolerDevice;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CoolerDetails implements Parcelable {

  /**
   * Rebuilds CoolerDetails from a Parcel and is exposed as CREATOR; it reads exactly what
   * writeToParcel wrote, so an enclosing record such as CoolerDetailsV9Response can embed it.
   */
  public static final class CoolerDetailsCreator extends Object
      implements Parcelable.Creator {

    @Override
    public final CoolerDetails createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Reads follow writeToParcel's order: five strings, two doubles, a device count, then the
      // devices; a null outletCode, outletName or outletAddress read here makes the constructor
      // throw.
      String typeOfCooler = parcel.readString();
      String outletCode = parcel.readString();
      String outletName = parcel.readString();
      String outletAddress = parcel.readString();
      String assetType = parcel.readString();
      double outletLatitude = parcel.readDouble();
      double outletLongitude = parcel.readDouble();
      // The count serves as both list capacity and loop bound; a count of 2 reads two CoolerDevice
      // records in turn.
      int length = parcel.readInt();
      List devices = new ArrayList(length);
      for (int index = 0; index != length; index++) {
        devices.add(CoolerDevice.CREATOR.createFromParcel(parcel));
      }

      return new CoolerDetails(
          typeOfCooler,
          outletCode,
          outletName,
          outletAddress,
          assetType,
          outletLatitude,
          outletLongitude,
          devices
      );
    }

    @Override
    public final CoolerDetails[] newArray(int size) {
      // Slots start as null for the caller to fill.
      return new CoolerDetails[size];
    }
  }

  @SerializedName("TypeOfCooler")
  private final String typeOfCooler;
  @SerializedName("OutletCode")
  private final String outletCode;
  @SerializedName("OutletName")
  private final String outletName;
  @SerializedName("OutletAddress")
  private final String outletAddress;
  @SerializedName("AssetType")
  private final String assetType;
  @SerializedName("OutletLatitude")
  private final double outletLatitude;
  @SerializedName("OutletLongitude")
  private final double outletLongitude;
  @SerializedName("devices")
  private final List<CoolerDevice> devices;

  /**
   * Android's Parcelable machinery looks this field up by the name CREATOR.
   */
  public static final Parcelable.Creator<CoolerDetails> CREATOR = new CoolerDetailsCreator();

  public CoolerDetails(
      String typeOfCooler,
      String outletCode,
      String outletName,
      String outletAddress,
      String assetType,
      double outletLatitude,
      double outletLongitude,
      List devices
  ) {
    // typeOfCooler and assetType may be null and go unchecked; the other three strings and devices
    // throw when null.
    Intrinsics.checkNotNullParameter(outletCode, "outletCode");
    Intrinsics.checkNotNullParameter(outletName, "outletName");
    Intrinsics.checkNotNullParameter(outletAddress, "outletAddress");
    Intrinsics.checkNotNullParameter(devices, "devices");

    this.typeOfCooler = typeOfCooler;
    this.outletCode = outletCode;
    this.outletName = outletName;
    this.outletAddress = outletAddress;
    this.assetType = assetType;
    this.outletLatitude = outletLatitude;
    this.outletLongitude = outletLongitude;
    // The list is kept by reference, so later changes by the caller show through getDevices,
    // equals and hashCode.
    this.devices = devices;
  }

  public final String getTypeOfCooler() {
    return this.typeOfCooler;
  }

  public final String getOutletCode() {
    return this.outletCode;
  }

  public final String getOutletName() {
    return this.outletName;
  }

  public final String getOutletAddress() {
    return this.outletAddress;
  }

  public final String getAssetType() {
    return this.assetType;
  }

  public final List getDevices() {
    return this.devices;
  }

  public String toString() {
    return "CoolerDetails(typeOfCooler=" +
        this.typeOfCooler +
        ", outletCode=" +
        this.outletCode +
        ", outletName=" +
        this.outletName +
        ", outletAddress=" +
        this.outletAddress +
        ", assetType=" +
        this.assetType +
        ", outletLatitude=" +
        this.outletLatitude +
        ", outletLongitude=" +
        this.outletLongitude +
        ", devices=" +
        this.devices +
        ")";
  }

  public int hashCode() {
    // Folds the eight fields in declaration order with multiplier 31, counting a null type string
    // as 0, so objects equal under equals get equal hashes.
    String typeOfCooler = this.typeOfCooler;
    String assetType = this.assetType;
    return (((((((typeOfCooler == null ? 0 : typeOfCooler.hashCode()) * 31 +
        this.outletCode.hashCode()) *
        31 +
        this.outletName.hashCode()) *
        31 +
        this.outletAddress.hashCode()) *
        31 +
        (assetType != null ? assetType.hashCode() : 0)) *
        31 +
        Double.hashCode(
            this.outletLatitude
        )) *
        31 +
        Double.hashCode(
            this.outletLongitude
        )) *
        31 +
        this.devices.hashCode();
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (
        !(
            other instanceof CoolerDetails
        )
    ) return false;
    CoolerDetails that = (CoolerDetails) other;
    if (
        !Intrinsics.areEqual(
            this.typeOfCooler,
            that.typeOfCooler
        )
    ) return false;
    if (
        !Intrinsics.areEqual(
            this.outletCode,
            that.outletCode
        )
    ) return false;
    if (
        !Intrinsics.areEqual(
            this.outletName,
            that.outletName
        )
    ) return false;
    if (
        !Intrinsics.areEqual(
            this.outletAddress,
            that.outletAddress
        )
    ) return false;
    if (
        !Intrinsics.areEqual(
            this.assetType,
            that.assetType
        )
    ) return false;
    // Double.compare makes NaN equal NaN and keeps 0.0 apart from -0.0, which agrees with
    // Double.hashCode.
    if (Double.compare(
        this.outletLatitude,
        that.outletLatitude
    ) !=
        0) return false;
    if (Double.compare(
        this.outletLongitude,
        that.outletLongitude
    ) !=
        0) return false;
    if (
        !Intrinsics.areEqual(
            this.devices,
            that.devices
        )
    ) return false;
    return true;
  }

  public final int describeContents() {
    // Zero means no file descriptors in the written data.
    return 0;
  }

  public final void writeToParcel(Parcel dest, int flags) {
    Intrinsics.checkNotNullParameter(dest, "dest");
    dest.writeString(this.typeOfCooler);
    dest.writeString(this.outletCode);
    dest.writeString(this.outletName);
    dest.writeString(this.outletAddress);
    dest.writeString(this.assetType);
    dest.writeDouble(this.outletLatitude);
    dest.writeDouble(this.outletLongitude);
    Iterator iterator = this.devices.iterator();

    // The count goes before the devices so the reader can size its list; the iterator taken above
    // is only advanced after this.
    dest.writeInt(this.devices.size());

    while (iterator.hasNext()) {
      CoolerDevice device = (CoolerDevice) iterator.next();
      // Each device writes its own record inline with the same flags.
      device.writeToParcel(dest, flags);
    }

  }
}
