package app.res;

/**
 * Style ids read by the screens; each field points at the style of that job.
 */
public abstract class StyleIds2 {
    /**
     * All three fields hold the same style id under different names.
     */
    public static int statusBarStyle = com.selberex.technicianapp.R.style.StatusBarStyle;
    public static int status_bar = com.selberex.technicianapp.R.style.StatusBarStyle;
    public static int b = com.selberex.technicianapp.R.style.StatusBarStyle;
}
