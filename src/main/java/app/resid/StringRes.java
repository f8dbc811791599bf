/*
 * Holds named int values in public static fields that lack final, so callers read the current
 * value at run time and may overwrite it.
 */
package app.resid;

public abstract class StringRes {

    public static int string_7f13002c = 2131951660;

    public static int string_7f13003f = 2131951679;

    public static int string_7f130040 = 2131951680;

    public static int string_7f130041 = 2131951681;

    public static int string_7f130043 = 2131951683;

    public static int string_7f13008f = 2131951759;

    /**
     * Declared after string_7f13008f yet one lower: 0x7f13008e is 2131951758, against 2131951759.
     * Each field takes its own literal, so the order in the file does not matter.
     */
    public static int string_7f13008e = 2131951758;

    public static int string_7f1300ad = 2131951789;

    public static int string_7f13011e = 2131951902;

    public static int string_7f130127 = 2131951911;

    public static int string_7f130128 = 2131951912;

    public static int string_7f130129 = 2131951913;

    public static int string_7f13012a = 2131951914;

    public static int string_7f13012b = 2131951915;

    public static int string_7f13012c = 2131951916;

    public static int string_7f13012f = 2131951919;

    public static int string_7f130135 = 2131951925;

    public static int string_7f13013a = 2131951930;

    public static int string_7f130148 = 2131951944;

    public static int string_7f130149 = 2131951945;

    public static int string_7f13014a = 2131951946;

    public static int string_7f13014b = 2131951947;

    public static int string_7f13015f = 2131951967;
}
