package app.device;

/**
 * Failure codes a device returns for a rejected command; the order is the code (0 to 8), as
 * DeviceUtils.logErrorCode maps them.
 */
public enum ErrorCode {
    /**
     * Never reorder or insert constants: the position is the device's code, so a new code must go
     * at the end.
     */
    FAIL("Fail"),
    INVALID_PASSWORD("Invalid Password"),
    INVALID_LEVEL("Invalid Level"),
    AUTHORIZATION_FAIL("Authorization Fail"),
    INVALID_COMMAND("Invalid Command"),
    INVALID_COMMAND_SQN_NUM("Invalid Command Sequence Number"),
    INVALID_EVENT_INDEX("Invalid Event Index"),
    INVALID_SUB_COMMAND("Invalid Sub Command"),
    INVALID_VALUE("Invalid Value");

    private final String message;

    ErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
