package res;

/**
 * Raw resource ids read by the screens.
 */
public abstract class RawIds {
    /**
     * Points at the raw resource named license. It is copied from R at class load.
     */
    public static int license = com.selberex.technicianapp.R.raw.license;
}
