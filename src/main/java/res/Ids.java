package res;

/**
 * View and menu item ids read by the cooler lookup screen; each field points at the id resource.
 */
public abstract class Ids {
    /**
     * The fields are static but not final. Each holds the R value copied when this class first
     * loads.
     */
    public static int radioCoolerSerialNumber = com.selberex.technicianapp.R.id.radioCoolerSerialNumber;
    public static int radioEquipmentNumber = com.selberex.technicianapp.R.id.radioEquipmentNumber;
    public static int menuHome = com.selberex.technicianapp.R.id.menuHome;
    public static int menuUserFeedback = com.selberex.technicianapp.R.id.menuUserFeedback;
    public static int menuLogout = com.selberex.technicianapp.R.id.menuLogout;
}
