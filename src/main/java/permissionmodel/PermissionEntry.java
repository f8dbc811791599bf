package permissionmodel;

/**
 * One runtime permission a screen asks for: the name shown to the user (empty for a permission
 * that goes with the one before it, e.g. coarse with fine location) and the code given with it.
 */
public class PermissionEntry {

    private final String label;
    private final int code;

    public PermissionEntry(String label, int code) {
        this.label = label;
        this.code = code;
    }

    /**
     * An empty or null label keeps this permission out of the settings dialog's list of names.
     */
    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
