package app.res;

public abstract class ColorIds {

    /**
     * Mixes fixed literal color ids with ids copied from the generated R class when the class is
     * initialized.
     */
    public static int colora = 2131689472;
    public static int colorb = 2131689473;
    public static int colorc = 2131689474;
    public static int status_bar = com.selberex.technicianapp.R.color.status_bar;
    public static int primary = com.selberex.technicianapp.R.color.colorPrimary;
}
