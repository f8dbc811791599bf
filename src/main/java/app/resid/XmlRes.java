/*
 * A single public static, non-final int: 0x7f110000, or 2131820544.
 */
package app.resid;

public abstract class XmlRes {

    public static int xml_7f110000 = 2131820544;
}
