package com.selberex.technicianapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the version-check response. Its fields are primitives, so a missing key yields 0
 * or false instead of null, and absence cannot be detected.
 */
@SuppressWarnings("unused")
public class VersionCheckModel {

    /**
     * Defaults to 0 when absent, which is the same value as ACTION.NO_UPDATE.
     */
    @SerializedName("apiVersionResponse")
    @Expose
    private int apiVersionResponse;
    @SerializedName("downloadLink")
    @Expose
    private String downloadLink;
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("text")
    @Expose
    private String text;

    /**
     * @return The apiVersionResponse
     */
    public int getApiVersionResponse() {
        return apiVersionResponse;
    }

    /**
     * @param apiVersionResponse The apiVersionResponse
     */
    public void setApiVersionResponse(int apiVersionResponse) {
        this.apiVersionResponse = apiVersionResponse;
    }

    /**
     * @return The downloadLink
     */
    public String getDownloadLink() {
        return downloadLink;
    }

    /**
     * @param downloadLink The downloadLink
     */
    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    /**
     * @return The success
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * @param success The success
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * @return The text
     */
    public String getText() {
        return text;
    }

    /**
     * @param text The text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Update actions as int codes 0 to 2. Any other int has no constant here, so callers must
     * decide how to handle out-of-range values.
     */
    public static final class ACTION {
        /**
         * Action to call on no update version check
         */
        public static final int NO_UPDATE = 0;
        /**
         * Action to call to optionally ask user to update
         */
        public static final int OPTIONAL_UPDATE = 1;
        /**
         * Action to call to force user to update
         */
        public static final int FORCE_UPDATE = 2;
    }
}
