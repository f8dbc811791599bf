/*
 * Twenty public static int fields that are not final, so any code may change them, and they cannot
 * be switch case labels.
 */
package app.resid;

public abstract class StyleRes {

    /**
     * The hex in the name equals the value: 0x7f140124 is 2132017444, and the last field,
     * 0x7f140428, is 2132018216.
     */
    public static int style_7f140124 = 2132017444;

    public static int style_7f140181 = 2132017537;

    public static int style_7f1401c1 = 2132017601;

    public static int style_7f1401e3 = 2132017635;

    public static int style_7f1402d6 = 2132017878;

    public static int style_7f14031b = 2132017947;

    public static int style_7f140321 = 2132017953;

    public static int style_7f140322 = 2132017954;

    public static int style_7f140323 = 2132017955;

    public static int style_7f1403c4 = 2132018116;

    public static int style_7f1403c5 = 2132018117;

    public static int style_7f1403cd = 2132018125;

    public static int style_7f1403db = 2132018139;

    public static int style_7f1403e5 = 2132018149;

    public static int style_7f1403e6 = 2132018150;

    public static int style_7f1403ec = 2132018156;

    public static int style_7f1403ed = 2132018157;

    public static int style_7f1403ee = 2132018158;

    public static int style_7f140410 = 2132018192;

    public static int style_7f140428 = 2132018216;

}
