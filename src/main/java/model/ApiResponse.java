package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The IoT activation service's answer to a device query (DeviceQueryManager): the device's task,
 * which holds the activation status and the fields the device reported.
 */
public class ApiResponse {

    @SerializedName("data")
    private Result data;

    /** The device's task: its activation status and the fields it reported. */
    public static class Result {

        @SerializedName("status")
        private int status;

        /**
         * This inner "data" key holds the field list. The outer "data" key holds this task.
         */
        @SerializedName("data")
        private List<ResponseField> fields;

        public int getStatus() {
            return status;
        }

        public List<ResponseField> getFields() {
            return fields;
        }

        /**
         * Returns the same list as getFields.
         */
        public List<ResponseField> getValues() {
            return fields;
        }
    }

    public Result getData() {
        return data;
    }

    /**
     * Returns the same task as getData.
     */
    public Result getResult() {
        return data;
    }
}
