package app.device;

/**
 * Built-in device passwords, used when neither the white list nor the unassigned-device table holds
 * one for a device. PD_DEFAULT_ZERO to PD_DEFAULT_FOUR are the five multi-password slots (index 0
 * to 4, the same values DeviceUtils.getDeviceMultiPassword falls back to); PWD_DEFAULT and
 * PD_DEFAULT are the single-password default, which is slot 0.
 */
public enum DefaultPassword {
    /**
     * PWD_DEFAULT, PD_DEFAULT and PD_DEFAULT_ZERO must hold the same value; getValue and
     * getPassword return the same string.
     */
    PWD_DEFAULT("abc@1234"),
    PD_DEFAULT("abc@1234"),
    PD_DEFAULT_ZERO("abc@1234"),
    PD_DEFAULT_ONE("bcd@2345"),
    PD_DEFAULT_TWO("cde@3456"),
    PD_DEFAULT_THREE("def@4567"),
    PD_DEFAULT_FOUR("efg@5678");

    private final String password;

    DefaultPassword(String password) {
        this.password = password;
    }

    public String getValue() {
        return password;
    }

    public String getPassword() {
        return password;
    }
}
