/*
 * Holds one immutable smart-device record: store and asset identifiers, door number, device
 * serials and MAC addresses, password groups, iBeacon and Eddystone settings, and gateway
 * settings. Gson fills the fields from JSON by the keys in the annotations, and Android moves the
 * record between components as a Parcel. The constructor rejects null for every String, which is
 * what lets hashCode call hashCode on each String without a null test. equals, hashCode, toString
 * and the Parcel pair all cover the same 31 fields. writeToParcel and
 * DeviceCreator.createFromParcel must keep one field order, because a Parcel holds values by
 * position, not by name.
 */
package cooler;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CoolerDevice implements Parcelable {

    public static final int INITIAL_VALUE = 0;

    /**
     * Each field's JSON key comes from its SerializedName string, not from the Java name, so
     * renaming a field leaves parsing unchanged while editing the annotation string changes which
     * JSON key feeds it.
     */
    @SerializedName("StoreId")
    private final long storeId;

    @SerializedName("AssetId")
    private final long assetId;

    @SerializedName("ParentAssetId")
    private final long parentAssetId;

    @SerializedName("DoorNumber")
    private final int doorNumber;

    @SerializedName("SmartDeviceTypeId")
    private final int smartDeviceTypeId;

    @SerializedName("SmartDeviceSerialNumber")
    private final String smartDeviceSerialNumber;

    @SerializedName("SmartDeviceMacAddress")
    private final String smartDeviceMacAddress;

    @SerializedName("SmartDeviceType")
    private final String smartDeviceType;

    @SerializedName("TechnicalIdentificationNumber")
    private final String technicalIdentificationNumber;

    @SerializedName("CoolerSerialNumber")
    private final String coolerSerialNumber;

    @SerializedName("DefaultPassword")
    private final String defaultPassword;

    /**
     * The five password groups are separate String fields rather than an array, so each one has
     * its own JSON key, null check, equality test, hash step and Parcel slot; adding a sixth means
     * touching all of those places.
     */
    @SerializedName("PasswordGroup1")
    private final String passwordGroup1;

    @SerializedName("PasswordGroup2")
    private final String passwordGroup2;

    @SerializedName("PasswordGroup3")
    private final String passwordGroup3;

    @SerializedName("PasswordGroup4")
    private final String passwordGroup4;

    @SerializedName("PasswordGroup5")
    private final String passwordGroup5;

    @SerializedName("StaticMac")
    private final String staticMac;

    @SerializedName("EquipmentNumber")
    private final String equipmentNumber;

    @SerializedName("LatestFWversion")
    private final String latestFWversion;

    @SerializedName("LastCommunicationDate")
    private final String lastCommunicationDate;

    @SerializedName("ClientName")
    private final String clientName;

    @SerializedName("IBeaconUuid")
    private final String iBeaconUuid;

    /**
     * The iBeacon major and minor values are primitive ints, so they are never null and get no
     * null check; they are compared with != and hashed with Integer.hashCode.
     */
    @SerializedName("IBeaconMajor")
    private final int iBeaconMajor;

    @SerializedName("IBeaconMinor")
    private final int iBeaconMinor;

    @SerializedName("EddystoneUid")
    private final String eddystoneUid;

    @SerializedName("EddystoneNameSpace")
    private final String eddystoneNameSpace;

    @SerializedName("EddystoneURL")
    private final String eddystoneURL;

    @SerializedName("GatewayURL")
    private final String gatewayURL;

    @SerializedName("GatewayAPN")
    private final String gatewayAPN;

    @SerializedName("GatewaySerialNumber")
    private final String gatewaySerialNumber;

    /**
     * Stored as a boolean here but written to a Parcel as an int, 1 for true and 0 for false,
     * because writeToParcel uses writeInt for it.
     */
    @SerializedName("IsGateway")
    private final boolean isGateway;

    public CoolerDevice(
            final long storeId,
            final long assetId,
            final long parentAssetId,
            final int doorNumber,
            final int smartDeviceTypeId,
            final String smartDeviceSerialNumber,
            final String smartDeviceMacAddress,
            final String smartDeviceType,
            final String technicalIdentificationNumber,
            final String coolerSerialNumber,
            final String defaultPassword,
            final String passwordGroup1,
            final String passwordGroup2,
            final String passwordGroup3,
            final String passwordGroup4,
            final String passwordGroup5,
            final String staticMac,
            final String equipmentNumber,
            final String latestFWversion,
            final String lastCommunicationDate,
            final String clientName,
            final String iBeaconUuid,
            final int iBeaconMajor,
            final int iBeaconMinor,
            final String eddystoneUid,
            final String eddystoneNameSpace,
            final String eddystoneURL,
            final String gatewayURL,
            final String gatewayAPN,
            final String gatewaySerialNumber,
            final boolean isGateway
    ) {
        // The 23 String parameters are checked before any field is assigned, so a null anywhere
        // fails with an exception naming that parameter and no half-built object escapes.
        // Primitive parameters cannot be null and are not checked. This also covers
        // createFromParcel, where a null from readString stops here.
        Intrinsics.checkNotNull(smartDeviceSerialNumber, "smartDeviceSerialNumber");
        Intrinsics.checkNotNull(smartDeviceMacAddress, "smartDeviceMacAddress");
        Intrinsics.checkNotNull(smartDeviceType, "smartDeviceType");
        Intrinsics.checkNotNull(technicalIdentificationNumber, "technicalIdentificationNumber");
        Intrinsics.checkNotNull(coolerSerialNumber, "coolerSerialNumber");
        Intrinsics.checkNotNull(defaultPassword, "defaultPassword");
        Intrinsics.checkNotNull(passwordGroup1, "passwordGroup1");
        Intrinsics.checkNotNull(passwordGroup2, "passwordGroup2");
        Intrinsics.checkNotNull(passwordGroup3, "passwordGroup3");
        Intrinsics.checkNotNull(passwordGroup4, "passwordGroup4");
        Intrinsics.checkNotNull(passwordGroup5, "passwordGroup5");
        Intrinsics.checkNotNull(staticMac, "staticMac");
        Intrinsics.checkNotNull(equipmentNumber, "equipmentNumber");
        Intrinsics.checkNotNull(latestFWversion, "latestFWversion");
        Intrinsics.checkNotNull(lastCommunicationDate, "lastCommunicationDate");
        Intrinsics.checkNotNull(clientName, "clientName");
        Intrinsics.checkNotNull(iBeaconUuid, "iBeaconUuid");
        Intrinsics.checkNotNull(eddystoneUid, "eddystoneUid");
        Intrinsics.checkNotNull(eddystoneNameSpace, "eddystoneNameSpace");
        Intrinsics.checkNotNull(eddystoneURL, "eddystoneURL");
        Intrinsics.checkNotNull(gatewayURL, "gatewayURL");
        Intrinsics.checkNotNull(gatewayAPN, "gatewayAPN");
        Intrinsics.checkNotNull(gatewaySerialNumber, "gatewaySerialNumber");

        this.storeId = storeId;
        this.assetId = assetId;
        this.parentAssetId = parentAssetId;
        this.doorNumber = doorNumber;
        this.smartDeviceTypeId = smartDeviceTypeId;
        this.smartDeviceSerialNumber = smartDeviceSerialNumber;
        this.smartDeviceMacAddress = smartDeviceMacAddress;
        this.smartDeviceType = smartDeviceType;
        this.technicalIdentificationNumber = technicalIdentificationNumber;
        this.coolerSerialNumber = coolerSerialNumber;
        this.defaultPassword = defaultPassword;
        this.passwordGroup1 = passwordGroup1;
        this.passwordGroup2 = passwordGroup2;
        this.passwordGroup3 = passwordGroup3;
        this.passwordGroup4 = passwordGroup4;
        this.passwordGroup5 = passwordGroup5;
        this.staticMac = staticMac;
        this.equipmentNumber = equipmentNumber;
        this.latestFWversion = latestFWversion;
        this.lastCommunicationDate = lastCommunicationDate;
        this.clientName = clientName;
        this.iBeaconUuid = iBeaconUuid;
        this.iBeaconMajor = iBeaconMajor;
        this.iBeaconMinor = iBeaconMinor;
        this.eddystoneUid = eddystoneUid;
        this.eddystoneNameSpace = eddystoneNameSpace;
        this.eddystoneURL = eddystoneURL;
        this.gatewayURL = gatewayURL;
        this.gatewayAPN = gatewayAPN;
        this.gatewaySerialNumber = gatewaySerialNumber;
        this.isGateway = isGateway;
    }

    public final long getAssetId() {
        return assetId;
    }

    public final String getCoolerSerialNumber() {
        return coolerSerialNumber;
    }

    public final int getDoorNumber() {
        return doorNumber;
    }

    public final String getEquipmentNumber() {
        return equipmentNumber;
    }

    /**
     * Returning 0 reports that none of the written values are file descriptors, which fits
     * writeToParcel writing only longs, ints and Strings.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public final long getParentAssetId() {
        return parentAssetId;
    }

    /**
     * Two records are equal only when all 31 fields match. Because the class is final, the
     * instanceof test cannot admit a subclass, so the comparison stays symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CoolerDevice)) return false;

        CoolerDevice other = (CoolerDevice) o;
        // Primitive fields are compared with != and the String fields with Intrinsics.areEqual,
        // which compares contents by equals and also accepts two nulls. The first difference found
        // returns false, so the field order only affects speed, not the result.
        if (storeId != other.storeId) return false;
        if (assetId != other.assetId) return false;
        if (parentAssetId != other.parentAssetId) return false;
        if (doorNumber != other.doorNumber) return false;
        if (smartDeviceTypeId != other.smartDeviceTypeId) return false;
        if (!Intrinsics.areEqual(smartDeviceSerialNumber, other.smartDeviceSerialNumber)) return false;
        if (!Intrinsics.areEqual(smartDeviceMacAddress, other.smartDeviceMacAddress)) return false;
        if (!Intrinsics.areEqual(smartDeviceType, other.smartDeviceType)) return false;
        if (!Intrinsics.areEqual(technicalIdentificationNumber, other.technicalIdentificationNumber)) return false;
        if (!Intrinsics.areEqual(coolerSerialNumber, other.coolerSerialNumber)) return false;
        if (!Intrinsics.areEqual(defaultPassword, other.defaultPassword)) return false;
        if (!Intrinsics.areEqual(passwordGroup1, other.passwordGroup1)) return false;
        if (!Intrinsics.areEqual(passwordGroup2, other.passwordGroup2)) return false;
        if (!Intrinsics.areEqual(passwordGroup3, other.passwordGroup3)) return false;
        if (!Intrinsics.areEqual(passwordGroup4, other.passwordGroup4)) return false;
        if (!Intrinsics.areEqual(passwordGroup5, other.passwordGroup5)) return false;
        if (!Intrinsics.areEqual(staticMac, other.staticMac)) return false;
        if (!Intrinsics.areEqual(equipmentNumber, other.equipmentNumber)) return false;
        if (!Intrinsics.areEqual(latestFWversion, other.latestFWversion)) return false;
        if (!Intrinsics.areEqual(lastCommunicationDate, other.lastCommunicationDate)) return false;
        if (!Intrinsics.areEqual(clientName, other.clientName)) return false;
        if (!Intrinsics.areEqual(iBeaconUuid, other.iBeaconUuid)) return false;
        if (iBeaconMajor != other.iBeaconMajor) return false;
        if (iBeaconMinor != other.iBeaconMinor) return false;
        if (!Intrinsics.areEqual(eddystoneUid, other.eddystoneUid)) return false;
        if (!Intrinsics.areEqual(eddystoneNameSpace, other.eddystoneNameSpace)) return false;
        if (!Intrinsics.areEqual(eddystoneURL, other.eddystoneURL)) return false;
        if (!Intrinsics.areEqual(gatewayURL, other.gatewayURL)) return false;
        if (!Intrinsics.areEqual(gatewayAPN, other.gatewayAPN)) return false;
        if (!Intrinsics.areEqual(gatewaySerialNumber, other.gatewaySerialNumber)) return false;
        // The last field decides the result directly, so reaching this line means the other 30
        // fields already matched.
        return isGateway == other.isGateway;
    }

    public final String getSmartDeviceMacAddress() {
        return smartDeviceMacAddress;
    }

    public final String getSmartDeviceSerialNumber() {
        return smartDeviceSerialNumber;
    }

    public final String getSmartDeviceType() {
        return smartDeviceType;
    }

    /**
     * Combines the same 31 fields that equals compares, so equal records always get equal hashes,
     * as hash-based collections require. Any field added to equals must also be added here.
     */
    @Override
    public int hashCode() {
        // Long.hashCode folds a long into an int by XOR-ing its high and low halves. For example,
        // storeId 5 gives 5, and then assetId 7 gives 31 * 5 + 7 = 162. Each later step multiplies
        // by 31 and adds the next field's hash. Int overflow wraps silently, which is harmless for
        // a hash.
        int result = Long.hashCode(storeId);
        result = 31 * result + Long.hashCode(assetId);
        result = 31 * result + Long.hashCode(parentAssetId);
        result = 31 * result + Integer.hashCode(doorNumber);
        result = 31 * result + Integer.hashCode(smartDeviceTypeId);
        // Calling hashCode directly on each String depends on the constructor having rejected
        // nulls.
        result = 31 * result + smartDeviceSerialNumber.hashCode();
        result = 31 * result + smartDeviceMacAddress.hashCode();
        result = 31 * result + smartDeviceType.hashCode();
        result = 31 * result + technicalIdentificationNumber.hashCode();
        result = 31 * result + coolerSerialNumber.hashCode();
        result = 31 * result + defaultPassword.hashCode();
        result = 31 * result + passwordGroup1.hashCode();
        result = 31 * result + passwordGroup2.hashCode();
        result = 31 * result + passwordGroup3.hashCode();
        result = 31 * result + passwordGroup4.hashCode();
        result = 31 * result + passwordGroup5.hashCode();
        result = 31 * result + staticMac.hashCode();
        result = 31 * result + equipmentNumber.hashCode();
        result = 31 * result + latestFWversion.hashCode();
        result = 31 * result + lastCommunicationDate.hashCode();
        result = 31 * result + clientName.hashCode();
        result = 31 * result + iBeaconUuid.hashCode();
        result = 31 * result + Integer.hashCode(iBeaconMajor);
        result = 31 * result + Integer.hashCode(iBeaconMinor);
        result = 31 * result + eddystoneUid.hashCode();
        result = 31 * result + eddystoneNameSpace.hashCode();
        result = 31 * result + eddystoneURL.hashCode();
        result = 31 * result + gatewayURL.hashCode();
        result = 31 * result + gatewayAPN.hashCode();
        result = 31 * result + gatewaySerialNumber.hashCode();
        // Boolean.hashCode gives fixed values for true and false, so isGateway changes the hash
        // without needing its own conversion.
        result = 31 * result + Boolean.hashCode(isGateway);
        return result;
    }

    public final String getTechnicalIdentificationNumber() {
        return technicalIdentificationNumber;
    }

    public final boolean isGateway() {
        return isGateway;
    }

    /**
     * Lists every field in declaration order under the label "Device(", so the password and
     * password-group values appear in the text as well.
     */
    @Override
    public String toString() {
        return "Device(storeId=" + storeId +
               ", assetId=" + assetId +
               ", parentAssetId=" + parentAssetId +
               ", doorNumber=" + doorNumber +
               ", smartDeviceTypeId=" + smartDeviceTypeId +
               ", smartDeviceSerialNumber=" + smartDeviceSerialNumber +
               ", smartDeviceMacAddress=" + smartDeviceMacAddress +
               ", smartDeviceType=" + smartDeviceType +
               ", technicalIdentificationNumber=" + technicalIdentificationNumber +
               ", coolerSerialNumber=" + coolerSerialNumber +
               ", defaultPassword=" + defaultPassword +
               ", passwordGroup1=" + passwordGroup1 +
               ", passwordGroup2=" + passwordGroup2 +
               ", passwordGroup3=" + passwordGroup3 +
               ", passwordGroup4=" + passwordGroup4 +
               ", passwordGroup5=" + passwordGroup5 +
               ", staticMac=" + staticMac +
               ", equipmentNumber=" + equipmentNumber +
               ", latestFWversion=" + latestFWversion +
               ", lastCommunicationDate=" + lastCommunicationDate +
               ", clientName=" + clientName +
               ", iBeaconUuid=" + iBeaconUuid +
               ", iBeaconMajor=" + iBeaconMajor +
               ", iBeaconMinor=" + iBeaconMinor +
               ", eddystoneUid=" + eddystoneUid +
               ", eddystoneNameSpace=" + eddystoneNameSpace +
               ", eddystoneURL=" + eddystoneURL +
               ", gatewayURL=" + gatewayURL +
               ", gatewayAPN=" + gatewayAPN +
               ", gatewaySerialNumber=" + gatewaySerialNumber +
               ", isGateway=" + isGateway +
               ")";
    }

    /**
     * Writes the fields in a fixed positional order: three longs, two ints, seventeen Strings, two
     * ints, six Strings, then one int for the boolean. createFromParcel reads in exactly this
     * order, so reordering, adding or removing a write without the matching read shifts every
     * later value into the wrong field.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The destination Parcel is checked first, so a null fails before anything is written.
        Intrinsics.checkNotNull(dest, "dest");
        dest.writeLong(storeId);
        dest.writeLong(assetId);
        dest.writeLong(parentAssetId);
        dest.writeInt(doorNumber);
        dest.writeInt(smartDeviceTypeId);
        // These seventeen writeString calls run from smartDeviceSerialNumber to iBeaconUuid. The
        // reader's seventeen readString calls must line up with them one for one.
        dest.writeString(smartDeviceSerialNumber);
        dest.writeString(smartDeviceMacAddress);
        dest.writeString(smartDeviceType);
        dest.writeString(technicalIdentificationNumber);
        dest.writeString(coolerSerialNumber);
        dest.writeString(defaultPassword);
        dest.writeString(passwordGroup1);
        dest.writeString(passwordGroup2);
        dest.writeString(passwordGroup3);
        dest.writeString(passwordGroup4);
        dest.writeString(passwordGroup5);
        dest.writeString(staticMac);
        dest.writeString(equipmentNumber);
        dest.writeString(latestFWversion);
        dest.writeString(lastCommunicationDate);
        dest.writeString(clientName);
        dest.writeString(iBeaconUuid);
        // The two iBeacon ints sit between the two String runs, so their position in the reader
        // must stay between the matching readString calls as well.
        dest.writeInt(iBeaconMajor);
        dest.writeInt(iBeaconMinor);
        dest.writeString(eddystoneUid);
        dest.writeString(eddystoneNameSpace);
        dest.writeString(eddystoneURL);
        dest.writeString(gatewayURL);
        dest.writeString(gatewayAPN);
        dest.writeString(gatewaySerialNumber);
        // Encodes the boolean as 1 or 0, since the writer stores the flag with writeInt. The
        // reader treats any nonzero int as true.
        dest.writeInt(isGateway ? 1 : 0);
    }

    /**
     * Android finds the unparceling factory through a public static field named CREATOR, so
     * renaming this field would stop the platform from rebuilding the record from a Parcel.
     */
    public static final Parcelable.Creator<CoolerDevice> CREATOR = new DeviceCreator();

    /**
     * Rebuilds CoolerDevice records from Parcels and makes typed arrays of them. It holds no
     * state, so the single shared instance in CREATOR is enough.
     */
    public static final class DeviceCreator implements Parcelable.Creator<CoolerDevice> {

        @Override
        public final CoolerDevice createFromParcel(Parcel parcel) {
            // The incoming Parcel is checked first, so a null fails before any value is read.
            Intrinsics.checkNotNull(parcel, "parcel");
            // Java evaluates the arguments left to right, so the reads happen in the order listed
            // and mirror writeToParcel: three longs, two ints, seventeen Strings, two ints, six
            // Strings, then the flag. If readString yields null, the constructor's null check
            // throws rather than producing a record.
            return new CoolerDevice(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
            );
        }

        /**
         * Returns an array of the requested length with every slot null. Android uses it when
         * unparceling arrays of these records and fills the slots itself afterward.
         */
        @Override
        public final CoolerDevice[] newArray(int size) {
            return new CoolerDevice[size];
        }
    }
}
