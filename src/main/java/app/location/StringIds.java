/*
 * Holds Android string resource ids as static ints that GetLocationUtils passes to getString for
 * its dialogs and toast.
 */
package app.location;

public abstract class StringIds {
    public static int locationDialogMessage = 2131951803;
    public static int locationDialogTitle = 2131951805;
    public static int ok = 2131951646;
    public static int cancel = 2131951645;
    public static int permissionDialogMessage = 2131951972;
    public static int permissionDialogTitle = 2131951973;
    public static int settingsErrorMessage = 2131951804;

}
