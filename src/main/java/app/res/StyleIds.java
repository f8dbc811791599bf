package app.res;

/**
 * Exposes two literal style ids and the dialog theme id from R.
 */
public abstract class StyleIds {

    public static int stylea = 2132017429;
    public static int styleb = 2132017865;
    public static int dialog_theme = com.selberex.technicianapp.R.style.DialogTheme;
}
