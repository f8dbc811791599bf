/*
 * Ten public static int fields that are not final, so they can be reassigned; drawable_7f080105,
 * for instance, holds 0x7f080105, which is 2131230981.
 */
package app.resid;

public abstract class DrawableRes {

    public static int drawable_7f080105 = 2131230981;

    public static int drawable_7f080171 = 2131231089;

    public static int drawable_7f080173 = 2131231091;

    public static int drawable_7f08017c = 2131231100;

    public static int drawable_7f08017d = 2131231101;

    public static int drawable_7f08017e = 2131231102;

    public static int drawable_7f080187 = 2131231111;

    public static int drawable_7f080188 = 2131231112;

    public static int drawable_7f08018a = 2131231114;

    public static int drawable_7f0801a0 = 2131231136;
}
