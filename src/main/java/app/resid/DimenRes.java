/*
 * Holds named int values in public static, non-final fields. They are set when the class is
 * initialized, and any code may reassign them afterwards.
 */
package app.resid;

/**
 * Abstract only so it cannot be created with new; nothing here is left to override, so use it
 * through static access. These fields are not volatile, so a write from one thread is not
 * guaranteed to be seen by another without synchronization.
 */
public abstract class DimenRes {

    /**
     * Here the name's hex digits equal the value: 0x7f070075 is 2131165301. Field names ascend
     * through the file, but values are not contiguous. For example, dimen_7f070095 is 2131165333
     * and the next field, dimen_7f070182, is 2131165570, so code cannot step between fields by
     * adding one.
     */
    public static int dimen_7f070075 = 2131165301;

    public static int dimen_7f07007f = 2131165311;

    public static int dimen_7f07008e = 2131165326;

    public static int dimen_7f07008f = 2131165327;

    public static int dimen_7f070092 = 2131165330;

    public static int dimen_7f070094 = 2131165332;

    public static int dimen_7f070095 = 2131165333;

    public static int dimen_7f070182 = 2131165570;

    public static int dimen_7f070183 = 2131165571;

    public static int dimen_7f070184 = 2131165572;

    public static int dimen_7f07018a = 2131165578;

    public static int dimen_7f070193 = 2131165587;

    public static int dimen_7f070194 = 2131165588;

    public static int dimen_7f070195 = 2131165589;

    public static int dimen_7f070196 = 2131165590;

    public static int dimen_7f070197 = 2131165591;

    public static int dimen_7f070198 = 2131165592;

    public static int dimen_7f070199 = 2131165593;

    public static int dimen_7f07019a = 2131165594;

    public static int dimen_7f07019b = 2131165595;

    public static int dimen_7f07019c = 2131165596;

    public static int dimen_7f0701a1 = 2131165601;

    public static int dimen_7f0701a2 = 2131165602;

    public static int dimen_7f0701a4 = 2131165604;

    public static int dimen_7f0701a5 = 2131165605;

    public static int dimen_7f0701a6 = 2131165606;

    public static int dimen_7f0701a7 = 2131165607;

    public static int dimen_7f0701a9 = 2131165609;

    public static int dimen_7f0701aa = 2131165610;

    public static int dimen_7f0701ab = 2131165611;

    public static int dimen_7f0701ac = 2131165612;

    public static int dimen_7f0701b0 = 2131165616;

    public static int dimen_7f0701d2 = 2131165650;

    public static int dimen_7f0701d3 = 2131165651;

    public static int dimen_7f0701d5 = 2131165653;

    public static int dimen_7f0701d9 = 2131165657;

    public static int dimen_7f0701da = 2131165658;

    public static int dimen_7f0701db = 2131165659;

    public static int dimen_7f0701e7 = 2131165671;

    public static int dimen_7f0701e8 = 2131165672;

    public static int dimen_7f0701e9 = 2131165673;

    public static int dimen_7f0701ea = 2131165674;

    public static int dimen_7f0701eb = 2131165675;

    public static int dimen_7f070201 = 2131165697;

    public static int dimen_7f070203 = 2131165699;

    public static int dimen_7f070220 = 2131165728;

    public static int dimen_7f07023f = 2131165759;

    public static int dimen_7f070242 = 2131165762;

    public static int dimen_7f07024d = 2131165773;

    public static int dimen_7f070259 = 2131165785;

    public static int dimen_7f07025a = 2131165786;

    public static int dimen_7f07025b = 2131165787;

    /**
     * The last field is 0x7f07025c, or 2131165788, which is 487 above the first field's value.
     */
    public static int dimen_7f07025c = 2131165788;
}
