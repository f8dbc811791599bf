/*
 * Keeps named int values in public static fields that are not final, so any class can read or
 * overwrite them, and later readers see the new value.
 */
package app.resid;

/**
 * Declared abstract with no abstract members, so new AttrRes() does not compile and the fields are
 * reached through the class name.
 */
public abstract class AttrRes {

    /**
     * The hex digits after the underscore spell the value: 0x7f04002b is 2130968619. Because the
     * field is not final it is not a constant expression, so it cannot be a switch case label and
     * its current value is read at run time.
     */
    public static int attr_7f04002b = 2130968619;

    public static int attr_7f04003d = 2130968637;

    public static int attr_7f040052 = 2130968658;

    public static int attr_7f04006f = 2130968687;

    public static int attr_7f0400a4 = 2130968740;

    public static int attr_7f0400c2 = 2130968770;

    public static int attr_7f0400eb = 2130968811;

    public static int attr_7f0400ec = 2130968812;

    public static int attr_7f0400ee = 2130968814;

    public static int attr_7f0400fa = 2130968826;

    public static int attr_7f040100 = 2130968832;

    public static int attr_7f040105 = 2130968837;

    public static int attr_7f04010a = 2130968842;

    public static int attr_7f040183 = 2130968963;

    public static int attr_7f040185 = 2130968965;

    public static int attr_7f040186 = 2130968966;

    public static int attr_7f040187 = 2130968967;

    public static int attr_7f04022f = 2130969135;

    public static int attr_7f040230 = 2130969136;

    public static int attr_7f0402ad = 2130969261;

    public static int attr_7f0402ce = 2130969294;

    public static int attr_7f0402d3 = 2130969299;

    public static int attr_7f0402d4 = 2130969300;

    public static int attr_7f0402e1 = 2130969313;

    public static int attr_7f0402e9 = 2130969321;

    public static int attr_7f0402f2 = 2130969330;

    public static int attr_7f040315 = 2130969365;

    public static int attr_7f040325 = 2130969381;

    public static int attr_7f040348 = 2130969416;

    public static int attr_7f040385 = 2130969477;

    public static int attr_7f0403ca = 2130969546;

    public static int attr_7f0403ed = 2130969581;

    public static int attr_7f0403ee = 2130969582;

    public static int attr_7f040426 = 2130969638;

    public static int attr_7f040447 = 2130969671;

    public static int attr_7f040465 = 2130969701;

    public static int attr_7f040473 = 2130969715;
}
