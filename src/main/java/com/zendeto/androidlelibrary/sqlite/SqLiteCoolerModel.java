package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

/**
 * A SQLite model for the cooler entity.
 */
public final class SqLiteCoolerModel extends SQLiteModel<SqLiteCoolerModel> {
    /**
     * The Asset id.
     */
    private int AssetId;
    /**
     * The Store id.
     */
    private int StoreId;
    /**
     * The Asset CoolerId.
     */
    private String CoolerId;
    /**
     * The Asset CoolerType.
     */
    private String CoolerType;
    /**
     * The controller id.
     */
    private String ControllerId;
    /**
     * The controller type.
     */
    private String ControllerType;
    /**
     * The Tag Id.
     */
    private String TagId;
    /**
     * The Tag Type
     */
    private String TagType;
    /**
     * The technical id.
     */
    private String TechnicalId;
    /**
     * The Smart device mac address.
     */
    private String SmartDeviceMac;
    /**
     *  Serial number of smart device.
     */
    private String SmartDeviceSerial;
    /**
     *  Status of cooler.
     */
    private String Status;
    /**
     *  cooler equipmentNumber.
     */
    private String EquipmentNumber;

    /**
     * Get the AssetId .
     *
     * @return the AssetId.
     */
    public int getAssetId() {
        return AssetId;
    }

    /**
     * Sets the AssetId.
     *
     * @param assetId the AssetId.
     */
    public void setAssetId(int assetId) {
        this.AssetId = assetId;
    }

    /**
     * Gets the StoreId.
     *
     * @return the StoreId.
     */
    public int getStoreId() {
        return StoreId;
    }

    /**
     * Sets the StoreId.
     *
     * @param storeId the StoreId.
     */
    public void setStoreId(int storeId) {
        StoreId = storeId;
    }

    /**
     * Gets the CoolerId.
     *
     * @return the CoolerId.
     */
    public String getCoolerId() {
        // Never returns null: a null CoolerId reads back as an empty string, though
        // GetColumnValues still writes the raw field, so a null stays null in the table.
        return CoolerId == null ? "" : CoolerId;
    }

    /**
     * Sets the CoolerId.
     *
     * @param coolerId the CoolerId.
     */
    public void setCoolerId(String coolerId) {
        this.CoolerId = coolerId;
    }

    /**
     * Gets the CoolerType.
     *
     * @return the CoolerType.
     */
    public String getCoolerType() {
        // Never returns null; an unset CoolerType reads as an empty string, while the stored
        // column keeps the raw field.
        return CoolerType == null ? "" : CoolerType;
    }

    /**
     * Sets the CoolerType.
     *
     * @param coolerType the CoolerType.
     */
    public void setCoolerType(String coolerType) {
        this.CoolerType = coolerType;
    }

    /**
     * Get ControllerId
     *
     * @return ControllerId
     */
    public String getControllerId() {
        // Unlike CoolerId and TechnicalId, this getter passes null through, so callers must check
        // for it.
        return ControllerId;
    }

    /**
     * Sets ControllerId.
     *
     * @param ControllerId the ControllerId.
     */
    public void setControllerId(String ControllerId) {
        this.ControllerId = ControllerId;
    }

    /**
     * get Controller Type.
     *
     * @return ControllerType.
     */
    public String getControllerType() {
        return ControllerType;
    }

    /**
     * Sets ControllerType .
     *
     * @param ControllerType the ControllerType.
     */
    public void setControllerType(String ControllerType) {
        this.ControllerType = ControllerType;
    }

    /**
     * Gets TagId.
     *
     * @return TagId.
     */

    public String getTagId() {
        return TagId;
    }


    /**
     * Sets TagId.
     *
     * @param TagId the TagId.
     */
    public void setTagId(String TagId) {
        this.TagId = TagId;
    }

    /**
     * Gets TagType
     *
     * @return the TagType
     */

    public String getTagType() {
        return TagType;
    }

    /**
     * Sets the TagType .
     *
     * @param TagType the TagType.
     */
    public void setTagType(String TagType) {
        this.TagType = TagType;
    }

    /**
     * Gets TechnicalId .
     *
     * @return TechnicalId
     */
    public String getTechnicalId() {
        // Never returns null; an unset TechnicalId reads as an empty string.
        return TechnicalId == null ? "" : TechnicalId;
    }

    /**
     * Sets TechnicalId.
     *
     * @param TechnicalId the TechnicalId.
     */
    public void setTechnicalId(String TechnicalId) {
        this.TechnicalId = TechnicalId;
    }

    /**
     * Gets SmartDeviceMac Address.
     *
     * @return SmartDeviceMac
     */
    public String getSmartDeviceMac() {
        // Never returns null; an unset MAC reads as an empty string.
        return SmartDeviceMac == null ? "" : SmartDeviceMac;
    }

    /**
     * Set SmartDeviceMac .
     *
     * @param SmartDeviceMac the SmartDeviceMac.
     */
    public void setSmartDeviceMac(String SmartDeviceMac) {
        this.SmartDeviceMac = SmartDeviceMac;
    }


    /**
     * Gets SmartDeviceSerial number.
     *
     * @return SmartDeviceSerial
     */
    public String getSmartDeviceSerial() {
        // TextUtils.isEmpty covers both null and "", so the result is never null.
        return TextUtils.isEmpty(SmartDeviceSerial) ? "" : SmartDeviceSerial;
    }

    /**
     * Set SmartDeviceSerial number .
     *
     * @param SmartDeviceSerial the SmartDeviceSerial.
     */
    public void setSmartDeviceSerial(String SmartDeviceSerial) {
        this.SmartDeviceSerial = SmartDeviceSerial;
    }

    /**
     * Get Status of cooler.
     *
     * @return the Status.
     */
    public String getStatus() {
        return Status;
    }

    /**
     * Set Cooler Status.
     *
     * @param Status the Status.
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }


    /**
     * Get cooler EquipmentNumber.
     *
     * @return the EquipmentNumber.
     */
    public String getEquipmentNumber() {
        return EquipmentNumber;
    }

    /**
     * Set Cooler EquipmentNumber.
     *
     * @param EquipmentNumber the EquipmentNumber.
     */
    public void setEquipmentNumber(String EquipmentNumber) {
        this.EquipmentNumber = EquipmentNumber;
    }


    /**
     * Keys must match the Coolers column names exactly; fetch reads the same names back, so
     * renaming one side alone breaks the round trip.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put("AssetId", this.AssetId);
        values.put("StoreId", this.StoreId);
        values.put("CoolerId", this.CoolerId);
        values.put("CoolerType", this.CoolerType);
        values.put("ControllerId", this.ControllerId);
        values.put("ControllerType", this.ControllerType);
        values.put("TagId", this.TagId);
        values.put("TagType", this.TagType);
        values.put("TechnicalId", this.TechnicalId);
        values.put("SmartDeviceMac", this.SmartDeviceMac);
        values.put("SmartDeviceSerial", this.SmartDeviceSerial);
        values.put("Status", this.Status);
        // The column is spelled "equipmentNumber" with a lowercase e, unlike the other columns;
        // fetch uses the same spelling.
        values.put("equipmentNumber", this.EquipmentNumber);

        return values;
    }

    /**
     * The row id is the AssetId itself, so two coolers with the same AssetId map to the same
     * record.
     */
    @Override
    public long getId() {
        return getAssetId();
    }

    @Override
    protected SqLiteCoolerModel create() {
        return new SqLiteCoolerModel();
    }

    @Override
    protected void fetch(SqLiteCoolerModel model, Cursor cursor) {
        // getColumnIndexOrThrow makes a missing column throw IllegalArgumentException rather than
        // read index -1.
        model.setAssetId(cursor.getInt(cursor.getColumnIndexOrThrow("AssetId")));
        model.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow("StoreId")));
        // Reads go through the setters, so a NULL column stays null in the field and only the
        // null-safe getters turn it into "".
        model.setCoolerId(cursor.getString(cursor.getColumnIndexOrThrow("CoolerId")));
        model.setCoolerType(cursor.getString(cursor.getColumnIndexOrThrow("CoolerType")));
        model.setControllerId(cursor.getString(cursor.getColumnIndexOrThrow("ControllerId")));
        model.setControllerType(cursor.getString(cursor.getColumnIndexOrThrow("ControllerType")));
        model.setTagId(cursor.getString(cursor.getColumnIndexOrThrow("TagId")));
        model.setTagType(cursor.getString(cursor.getColumnIndexOrThrow("TagType")));
        model.setTechnicalId(cursor.getString(cursor.getColumnIndexOrThrow("TechnicalId")));
        model.setSmartDeviceMac(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceMac")));
        model.setSmartDeviceSerial(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceSerial")));
        model.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("Status")));
        model.setEquipmentNumber(cursor.getString(cursor.getColumnIndexOrThrow("equipmentNumber")));

    }

    /**
     * Must name the same column that getId returns, AssetId, so saves and lookups address the same
     * row.
     */
    @Override
    protected String getKeyColumn() {
        return "AssetId";
    }

    @Override
    protected String getTableName() {
        return "Coolers";
    }
}
