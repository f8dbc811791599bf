package resources;

/**
 * Layout ids read by the bindings.
 */
public abstract class Layouts {
    /**
     * Static, not final. The value is read from R when this class first loads.
     */
    public static int toolbar = com.selberex.technicianapp.R.layout.toolbar;
}
