package response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's reply to an update request: whether it was applied, and a message to show when it
 * was not.
 */
public class ApiResponse {

    /**
     * Gson fills these fields. A field missing from the reply keeps its default, so a missing
     * success reads as false.
     */
    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
