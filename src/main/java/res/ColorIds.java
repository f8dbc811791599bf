package res;

/**
 * Colour ids read by the screens; each field points at the colour resource of that job.
 */
public abstract class ColorIds {
    public static int colorPrimary = com.selberex.technicianapp.R.color.colorPrimary;
    public static int disabledButton = com.selberex.technicianapp.R.color.disabled_button;
    public static int statusBar = com.selberex.technicianapp.R.color.status_bar;
    /**
     * Holds the same resource as statusBar, so either name gives the status bar colour.
     */
    public static int status_bar = com.selberex.technicianapp.R.color.status_bar;
}
