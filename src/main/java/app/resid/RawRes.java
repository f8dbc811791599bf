/*
 * Twenty public static int fields, not final and so reassignable, such as raw_7f0d0044 holding
 * 0x7f0d0044, which is 2131558468.
 */
package app.resid;

public abstract class RawRes {

    public static int raw_7f0d0044 = 2131558468;

    public static int raw_7f0d0045 = 2131558469;

    public static int raw_7f0d004c = 2131558476;

    public static int raw_7f0d004d = 2131558477;

    public static int raw_7f0d004e = 2131558478;

    public static int raw_7f0d0074 = 2131558516;

    public static int raw_7f0d0076 = 2131558518;

    public static int raw_7f0d0078 = 2131558520;

    public static int raw_7f0d0079 = 2131558521;

    public static int raw_7f0d007a = 2131558522;

    public static int raw_7f0d0084 = 2131558532;

    public static int raw_7f0d0085 = 2131558533;

    public static int raw_7f0d0086 = 2131558534;

    public static int raw_7f0d0088 = 2131558536;

    public static int raw_7f0d008a = 2131558538;

    public static int raw_7f0d008d = 2131558541;

    public static int raw_7f0d008e = 2131558542;

    public static int raw_7f0d0093 = 2131558547;

    public static int raw_7f0d0094 = 2131558548;

    /**
     * Declared last although its value, 2131558517, sits between raw_7f0d0074 and raw_7f0d0076.
     * Field order has no effect on the values, since each is set from its own literal.
     */
    public static int raw_7f0d0075 = 2131558517;
}
