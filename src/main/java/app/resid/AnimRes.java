/*
 * Four public static int fields, not final, so any code may reassign them.
 */
package app.resid;

public abstract class AnimRes {

    public static int anim_7f010021 = 2130772001;

    public static int anim_7f010022 = 2130772002;

    public static int anim_7f010023 = 2130772003;

    public static int anim_7f010024 = 2130772004;
}
