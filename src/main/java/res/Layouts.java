package res;

/**
 * Layout ids read by the cooler lookup screen and its manual entry dialog.
 */
public abstract class Layouts {
    /**
     * The first id lays out the lookup screen, and the second lays out its manual entry dialog.
     */
    public static int activityScanCoolerOrTechId = com.selberex.technicianapp.R.layout.activity_scan_cooler_or_tech_id;
    public static int dialogManualEntry = com.selberex.technicianapp.R.layout.dialog_manual_entry;
}
