package app.res;

/**
 * Drawable ids. Like the other tables, the fields are mutable statics and are read at run time.
 */
public abstract class DrawableIds {

    /**
     * drawablez is declared first but holds 2131558457, above drawabley at 2131558452. Declaration
     * order here is not value order.
     */
    public static int drawablez = 2131558457;
    public static int drawablea = 2131558428;
    public static int drawableb = 2131558429;
    public static int drawablec = 2131558430;
    public static int drawabled = 2131558431;
    public static int drawablee = 2131558432;
    public static int drawablef = 2131558433;
    public static int drawableg = 2131558434;
    public static int drawableh = 2131558435;
    public static int drawablei = 2131558436;
    public static int drawablej = 2131558437;
    public static int drawablek = 2131558438;
    public static int drawablel = 2131558439;
    public static int drawablem = 2131558440;
    public static int drawablen = 2131558441;
    public static int drawableo = 2131558442;
    public static int drawablep = 2131558443;
    public static int drawableq = 2131558444;
    public static int drawabler = 2131558445;
    public static int drawables = 2131558446;
    public static int drawablet = 2131558447;
    public static int drawableu = 2131558448;
    public static int drawablev = 2131558449;
    public static int drawablew = 2131558450;
    public static int drawablex = 2131558451;
    public static int drawabley = 2131558452;
    /**
     * The uppercase drawables jump ahead of the lowercase run: drawabley is 2131558452 and
     * drawableA is 2131558461. There are further gaps at drawableD, drawableN, drawableU and
     * drawableZ.
     */
    public static int drawableA = 2131558461;
    public static int drawableB = 2131558462;
    public static int drawableC = 2131558463;
    public static int drawableD = 2131558479;
    public static int drawableE = 2131558480;
    public static int drawableF = 2131558481;
    public static int drawableG = 2131558482;
    public static int drawableH = 2131558483;
    public static int drawableI = 2131558484;
    public static int drawableJ = 2131558485;
    public static int drawableK = 2131558486;
    public static int drawableL = 2131558487;
    public static int drawableM = 2131558488;
    public static int drawableN = 2131558491;
    public static int drawableO = 2131558492;
    public static int drawableP = 2131558493;
    public static int drawableQ = 2131558494;
    public static int drawableR = 2131558495;
    public static int drawableS = 2131558496;
    public static int drawableT = 2131558497;
    public static int drawableU = 2131558502;
    public static int drawableV = 2131558503;
    public static int drawableW = 2131558504;
    public static int drawableX = 2131558505;
    public static int drawableY = 2131558506;
    public static int drawableZ = 2131558525;
    /**
     * The last four values are consecutive, from 2131558576 to 2131558579, but they are far above
     * drawableZ at 2131558525.
     */
    public static int drawablea0 = 2131558576;
    public static int drawableb0 = 2131558577;
    public static int drawablec0 = 2131558578;
    public static int drawabled0 = 2131558579;
    public static int progress_text = com.selberex.technicianapp.R.layout.progress_text;
    public static int image_dialog = com.selberex.technicianapp.R.layout.image_dialog;
    public static int buttonBackground = com.selberex.technicianapp.R.drawable.button_background;
    public static int toolbar = com.selberex.technicianapp.R.layout.toolbar;
    public static int fdeParameter = com.selberex.technicianapp.R.layout.fde_parameter;
    public static int connected = com.selberex.technicianapp.R.drawable.ic_connected;
    public static int disconnected = com.selberex.technicianapp.R.drawable.ic_disconnected;
    public static int parameterPanel = com.selberex.technicianapp.R.layout.ffa_parameters;
    public static int ic_connected = com.selberex.technicianapp.R.drawable.ic_connected;
    public static int ic_disconnected = com.selberex.technicianapp.R.drawable.ic_disconnected;
    public static int login_form = com.selberex.technicianapp.R.layout.login_form;
    public static int button_pair_edit = com.selberex.technicianapp.R.layout.button_pair_edit;
    public static int recyclerList = com.selberex.technicianapp.R.layout.recycler_list;
    public static int r = com.selberex.technicianapp.R.layout.refresh_list;
    public static int itemStockSensor = com.selberex.technicianapp.R.layout.item_stock_sensor;
    public static int battery_full = com.selberex.technicianapp.R.drawable.battery_full;
    public static int battery_high = com.selberex.technicianapp.R.drawable.battery_high;
    public static int battery_medium = com.selberex.technicianapp.R.drawable.battery_medium;
    public static int battery_low = com.selberex.technicianapp.R.drawable.battery_low;
    public static int parameterFields = com.selberex.technicianapp.R.layout.ftech_fde_parameter;
    public static int fan = com.selberex.technicianapp.R.drawable.ic_fan;
    public static int light = com.selberex.technicianapp.R.drawable.ic_light;
    public static int heater = com.selberex.technicianapp.R.drawable.ic_heater;
    public static int imagePlaceholder = com.selberex.technicianapp.R.drawable.image_placeholder;
    public static int image_placeholder = com.selberex.technicianapp.R.drawable.image_placeholder;
    public static int imageError = com.selberex.technicianapp.R.drawable.image_error;
    public static int image_error = com.selberex.technicianapp.R.drawable.image_error;
    public static int dialogIcon = com.selberex.technicianapp.R.drawable.dialog_icon;
    public static int dialog_icon = com.selberex.technicianapp.R.drawable.dialog_icon;
}
