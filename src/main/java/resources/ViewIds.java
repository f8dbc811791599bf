package resources;

/**
 * View ids read by the bindings; each field points at the id of the same name.
 */
public abstract class ViewIds {
    /**
     * The fields are static but not final. Each holds the R value that was copied when this class
     * first loaded.
     */
    public static int toolbarSubtitleText = com.selberex.technicianapp.R.id.toolbarSubtitleText;
    public static int toolbarTitleText = com.selberex.technicianapp.R.id.toolbarTitleText;
    public static int backButton = com.selberex.technicianapp.R.id.backButton;
    public static int save_button = com.selberex.technicianapp.R.id.backButton;
    public static int viewPager = com.selberex.technicianapp.R.id.viewPager;
    public static int tabLayout = com.selberex.technicianapp.R.id.tabLayout;
}
