package res;

/**
 * Menu resources: the main options menu (home, user feedback, logout).
 */
public abstract class Menus {
    /**
     * Static, not final. The value is copied from R when the class first loads.
     */
    public static int menuMain = com.selberex.technicianapp.R.menu.menu_main;
}
