package app.res;

/**
 * Exposes string resource ids, literal ones followed by fields read from the generated R class.
 * Many fields are aliases: app_name, toolbarTitle, appName, toolbar_title, errorTitle and one more
 * all hold R.string.app_name, so changing that single string changes the text behind every one of
 * these fields.
 */
public abstract class StringIds {

    /**
     * Literal ids keep their written values regardless of changes to the generated resource table.
     */
    public static int stringa = 2131951652;
    public static int stringb = 2131951653;
    public static int stringc = 2131951656;
    public static int stringd = 2131951676;
    public static int stringe = 2131951716;
    public static int stringf = 2131951718;
    public static int stringg = 2131951748;
    public static int stringh = 2131951750;
    public static int stringi = 2131951753;
    public static int stringj = 2131951762;
    public static int stringk = 2131951765;
    public static int stringl = 2131951772;
    public static int stringm = 2131951773;
    public static int stringn = 2131951774;
    public static int stringo = 2131951775;
    public static int stringp = 2131951776;
    public static int stringq = 2131951959;
    public static int stringr = 2131951961;
    public static int strings = 2131951974;
    public static int stringt = 2131951979;
    public static int stringu = 2131951980;
    public static int app_display_name = com.selberex.technicianapp.R.string.app_display_name;
    public static int ssoProgressMessage = com.selberex.technicianapp.R.string.sso_progress_message;
    public static int app_name = com.selberex.technicianapp.R.string.app_name;
    public static int toolbarTitle = com.selberex.technicianapp.R.string.app_name;
    public static int appName = com.selberex.technicianapp.R.string.app_name;
    public static int celsius = com.selberex.technicianapp.R.string.celsius;
    public static int fahrenheit = com.selberex.technicianapp.R.string.fahrenheit;
    public static int toolbar_title = com.selberex.technicianapp.R.string.app_name;
    /**
     * errorTitle reads R.string.app_name rather than a dedicated error string, so any title taken
     * from it shows the app name text.
     */
    public static int errorTitle = com.selberex.technicianapp.R.string.app_name;
    public static int b = com.selberex.technicianapp.R.string.app_name;
    /**
     * The five stock labels are separate fields numbered 1 to 5, each reading its own
     * R.string.stock_label_N entry.
     */
    public static int stockLabel1 = com.selberex.technicianapp.R.string.stock_label_1;
    public static int stockLabel2 = com.selberex.technicianapp.R.string.stock_label_2;
    public static int stockLabel3 = com.selberex.technicianapp.R.string.stock_label_3;
    public static int stockLabel4 = com.selberex.technicianapp.R.string.stock_label_4;
    public static int stockLabel5 = com.selberex.technicianapp.R.string.stock_label_5;
    public static int temperatureUnit = com.selberex.technicianapp.R.string.temperature_unit;
    public static int rssiFormat = com.selberex.technicianapp.R.string.rssi_format;
    /**
     * celsius_unit and fahrenheit_unit duplicate celsius and fahrenheit above, so each pair holds
     * one id, while temperatureUnit reads its own temperature_unit string.
     */
    public static int celsius_unit = com.selberex.technicianapp.R.string.celsius;
    public static int fahrenheit_unit = com.selberex.technicianapp.R.string.fahrenheit;
}
