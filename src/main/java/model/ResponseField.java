package model;

import com.google.gson.annotations.SerializedName;

/**
 * One field of a device's task from the IoT activation service: its key ("bt", "tp", "ts",
 * "image", ...) and the value the device reported.
 */
public class ResponseField {

    @SerializedName("key")
    private String key;

    /**
     * Kept as a string whatever the field holds. Gson leaves it null when the key is absent.
     */
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
