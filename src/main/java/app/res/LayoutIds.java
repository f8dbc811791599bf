package app.res;

/**
 * Collects layout ids: fixed literal values first, then fields copied from the generated R class
 * on class initialization. Several field names do not match the resource they read, so a field's
 * initializer, not its name, shows which layout it holds.
 */
public abstract class LayoutIds {

    /**
     * Literal values such as these stay as written when resources are regenerated, unlike the
     * R-backed fields further down.
     */
    public static int layouta = 2131230927;
    public static int layoutb = 2131230928;
    public static int layoutc = 2131230929;
    public static int layoutd = 2131230932;
    public static int layoute = 2131230935;
    public static int layoutf = 2131230937;
    public static int layoutg = 2131230988;
    public static int layouth = 2131230999;
    public static int layouti = 2131231000;
    public static int layoutj = 2131231001;
    public static int layoutk = 2131231004;
    public static int layoutl = 2131231005;
    public static int layoutm = 2131231019;
    public static int layoutn = 2131231020;
    public static int layouto = 2131231023;
    public static int layoutp = 2131231025;
    public static int layoutq = 2131231026;
    public static int layoutr = 2131231028;
    public static int layouts = 2131231031;
    public static int layoutt = 2131231032;
    public static int layoutu = 2131231033;
    public static int layoutv = 2131231034;
    public static int layoutw = 2131231035;
    public static int layoutx = 2131231036;
    public static int layouty = 2131231041;
    public static int layoutz = 2131231047;
    public static int itemLayoutA = 2131231048;
    public static int itemLayoutB = 2131231049;
    public static int itemLayoutC = 2131231061;
    public static int itemLayoutD = 2131231064;
    public static int itemLayoutE = 2131231065;
    public static int itemLayoutF = 2131231069;
    public static int itemLayoutG = 2131231071;
    public static int activityLogin = com.selberex.technicianapp.R.layout.activity_login;
    /**
     * Same id as DrawableIds.toolbar; both read R.layout.toolbar.
     */
    public static int toolbar = com.selberex.technicianapp.R.layout.toolbar;
    public static int forgot_password = com.selberex.technicianapp.R.layout.forgot_password;
    public static int recyclerScreenBase = com.selberex.technicianapp.R.layout.recycler_screen_base;
    public static int dashboardBase = com.selberex.technicianapp.R.layout.dashboard_base;
    /**
     * activityChangeFdeSetting reads R.layout.activity_change_fde_setting, while the snake-case
     * activity_change_fde_setting field below reads R.layout.ftech_change_fde_setting, so the two
     * similarly named fields hold different ids.
     */
    public static int activityChangeFdeSetting = com.selberex.technicianapp.R.layout.activity_change_fde_setting;
    public static int scroll_form_base = com.selberex.technicianapp.R.layout.scroll_form_base;
    public static int edit_form = com.selberex.technicianapp.R.layout.edit_form;
    public static int recycler_text = com.selberex.technicianapp.R.layout.recycler_text;
    public static int timelineCard = com.selberex.technicianapp.R.layout.item_timeline;
    public static int detail_layout = com.selberex.technicianapp.R.layout.detail_layout;
    public static int activity_change_fde_setting = com.selberex.technicianapp.R.layout.ftech_change_fde_setting;
    public static int parameterField = com.selberex.technicianapp.R.layout.parameter_field;
    /**
     * fragmentDoorOne and door_fragment read different layouts, fragment_door_one and
     * fragment_door_three_process respectively.
     */
    public static int fragmentDoorOne = com.selberex.technicianapp.R.layout.fragment_door_one;
    public static int door_fragment = com.selberex.technicianapp.R.layout.fragment_door_three_process;
    /**
     * verificationFragment has no layout of its own name; it holds R.layout.list_screen_base.
     */
    public static int verificationFragment = com.selberex.technicianapp.R.layout.list_screen_base;
}
