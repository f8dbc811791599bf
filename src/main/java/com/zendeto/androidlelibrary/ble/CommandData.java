/*
 * Holds the state of one BLE command exchange: the command type, the request bytes it was built
 * from, a success flag, several counters and two buffers for the response. The constructor creates
 * an empty model list and byte stream, which callers then fill through the getters. Every setter
 * stores its value as given with no range check. Nothing in the class ties the counters to each
 * other or to the buffers.
 */
package com.zendeto.androidlelibrary.ble;

import app.device.CommandType;
import com.zendeto.androidlelibrary.model.BLETagModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class CommandData
{
    /**
     * Command Type
     */
    private CommandType command;

    /**
     * Success or fail
     */
    private Boolean isSuccess = false;

    /**
     * Count - number of objects
     */
    private int totalCount = 0;
    /**
     * Kept separate from totalCount; no code here relates the two values.
     */
    private int count = 0;

    /**
     * Number of packets send over ble
     */
    private int packetCount = 0;


    public int getTotalBytes()
    {
        return totalBytes;
    }

    public void setTotalBytes(int totalBytes)
    {
        this.totalBytes = totalBytes;
    }

    /**
     * Though declared after its accessors, this initializer still runs before the constructor
     * body, so it starts at 0.
     */
    private int totalBytes = 0;



    /**
     * Response index = packet identifier for a multi packet response
     */
    private int responseIndex = 0;

    /**
     * Request ID
     */
    private int packetId = 0;

    /**
     * Data / Models
     */
    private ArrayList<BLETagModel> dataList = null;
    /**
     * Created in the constructor and handed out by getRawData, so bytes written there build up in
     * this object.
     */
    private ByteArrayOutputStream rawData = null;

    /**
     * Original request data
     */
    private byte[] requestData;

    /**
     * Init
     */
    public CommandData(CommandType command, byte[] requestData) {
        this.command = command;
        // Allocating both buffers here means getDataList and getRawData never return null.
        this.dataList = new ArrayList<BLETagModel>();
        this.rawData = new ByteArrayOutputStream();
        // Stores the caller's array reference without copying, so later edits to that array show
        // through getRequestData.
        this.requestData = requestData;
    }

    /**
     * Get Command
     */
    public CommandType getCommand() {
        return this.command;
    }

    /**
     * Is Successful
     */
    public Boolean getSuccess() {
        // Never null: it starts as false and setSuccess only assigns from a primitive.
        return isSuccess;
    }
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * Count
     */
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
       this.count = count;
    }

    /**
     * Packet count
     */
    public int getPacketCount() {
        return packetCount;
    }
    public void setPacketCount(int count) {
        this.packetCount = count;
    }

    /**
     * Response Index
     */
    public int getResponseIndex() {
        return responseIndex;
    }
    public void setResponseIndex(int val) {
        this.responseIndex = val;
    }

    /**
     * Packet ID
     */
    public int getPacketId() {
        return packetId;
    }
    public void setPacketId(int val) {
        this.packetId = val;
    }

    /**
     * Data list
     */
    public ArrayList<BLETagModel> getDataList() {
        // Returns the live list, so changes made through it change this object's data.
        return dataList;
    }


    /**
     * Raw Data
     */
    public ByteArrayOutputStream getRawData() {
        return rawData;
    }

    /**
     *  Original request data
     */
    public byte[] getRequestData() {
        return requestData;
    }

    /**
     *  Total count
     */
    public int getTotalCount() {
       return totalCount;
     }

    public void setTotalCount(int val) {
      this.totalCount = val;
    }

}
