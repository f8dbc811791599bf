package app.model;

/**
 * One key=value pair of a device parameter dump (DeviceUtils.parseKeyValueData); the key is the
 * parameter's name.
 */
public class ParameterEntry {

    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the key, since a parameter's name and its key are the same string.
     */
    public String getName() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
