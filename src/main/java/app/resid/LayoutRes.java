/*
 * One public static, non-final int: 0x7f0b003c, that is 2131427388.
 */
package app.resid;

public abstract class LayoutRes {

    public static int layout_7f0b003c = 2131427388;
}
