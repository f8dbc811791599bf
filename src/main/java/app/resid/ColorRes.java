/*
 * Six public static, non-final int fields; for example, color_7f060073 holds 0x7f060073, which is
 * 2131099763.
 */
package app.resid;

public abstract class ColorRes {

    public static int color_7f060073 = 2131099763;

    public static int color_7f060253 = 2131100243;

    public static int color_7f06026d = 2131100269;

    public static int color_7f060288 = 2131100296;

    public static int color_7f060289 = 2131100297;

    public static int color_7f06028c = 2131100300;
}
