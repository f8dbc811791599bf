package app.res;

/**
 * Raw resource ids read by the app.
 */
public abstract class RawIds {
    /**
     * Not final, so the id is read from R when this class loads.
     */
    public static int msal_config = com.selberex.technicianapp.R.raw.msal_config;
}
