/*
 * Stores 43 named int values as public static, non-final fields. They get their values when the
 * class initializes, and any code may overwrite them.
 */
package app.resid;

/**
 * Being abstract, it cannot be created with new, so read the fields through IdRes itself. Because
 * they are not final, none of them may serve as a switch case label.
 */
public abstract class IdRes {

    /**
     * Name and value match in hex: 0x7f0a00bd is 2131361981.
     */
    public static int id_7f0a00bd = 2131361981;

    public static int id_7f0a00ce = 2131361998;

    public static int id_7f0a00d1 = 2131362001;

    public static int id_7f0a00df = 2131362015;

    public static int id_7f0a00fe = 2131362046;

    public static int id_7f0a00ff = 2131362047;

    public static int id_7f0a0169 = 2131362153;

    public static int id_7f0a01a8 = 2131362216;

    public static int id_7f0a01f9 = 2131362297;

    public static int id_7f0a01fa = 2131362298;

    public static int id_7f0a01fb = 2131362299;

    public static int id_7f0a01fe = 2131362302;

    public static int id_7f0a0200 = 2131362304;

    public static int id_7f0a0201 = 2131362305;

    public static int id_7f0a0203 = 2131362307;

    public static int id_7f0a020a = 2131362314;

    public static int id_7f0a0219 = 2131362329;

    public static int id_7f0a021b = 2131362331;

    public static int id_7f0a021c = 2131362332;

    public static int id_7f0a021d = 2131362333;

    public static int id_7f0a021e = 2131362334;

    public static int id_7f0a0220 = 2131362336;

    public static int id_7f0a0221 = 2131362337;

    public static int id_7f0a0222 = 2131362338;

    public static int id_7f0a0223 = 2131362339;

    public static int id_7f0a0224 = 2131362340;

    public static int id_7f0a0225 = 2131362341;

    public static int id_7f0a0228 = 2131362344;

    public static int id_7f0a022f = 2131362351;

    public static int id_7f0a0231 = 2131362353;

    public static int id_7f0a0235 = 2131362357;

    /**
     * Values jump here, from 2131362357 at id_7f0a0235 to 2131362473, so the numbers do not form a
     * dense range.
     */
    public static int id_7f0a02a9 = 2131362473;

    public static int id_7f0a02b4 = 2131362484;

    public static int id_7f0a02b5 = 2131362485;

    public static int id_7f0a02f3 = 2131362547;

    public static int id_7f0a02f4 = 2131362548;

    public static int id_7f0a02f6 = 2131362550;

    public static int id_7f0a02f7 = 2131362551;

    public static int id_7f0a02f8 = 2131362552;

    public static int id_7f0a02f9 = 2131362553;

    public static int id_7f0a02fa = 2131362554;

    public static int id_7f0a02fb = 2131362555;

    public static int id_7f0a0424 = 2131362852;
}
