/*
 * Abstract holder for the views of the layout that DetailFullBinding fills. The constructor passes
 * the component, root and local field count to ViewDataBinding, then stores each argument in the
 * final field of the same name. Subclasses must pass arguments in this declared parameter order,
 * which differs from the slot order of their bindings arrays; DetailFullBinding reorders the slots
 * to fit. In DetailFullBinding every field except headerLayout, sensorInclude and
 * accelerometerLabel receives the view registered under the ViewIdTable id of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 세부 정보 화면 바인딩
 */
public abstract class DetailLayoutBinding extends androidx.databinding.ViewDataBinding {

  // -------------------------------------------------------------------------
  // member variables
  // -------------------------------------------------------------------------
  public final LinearLayout headerLayout;
  /**
   * contentLayout is slot 47 in DetailFullBinding. headerLayout above is slot 1 and is the parent
   * view of the included layout stored in sensorInclude.
   */
  public final LinearLayout contentLayout;
  /**
   * footerLayout is slot 16. The container layouts are not in slot order, so a new field must be
   * placed by parameter position, not by slot.
   */
  public final LinearLayout footerLayout;
  /**
   * actionLayout, priceLayout and stockLayout come from slots 36, 77 and 56.
   */
  public final LinearLayout actionLayout;
  public final LinearLayout priceLayout;
  public final LinearLayout stockLayout;

  /**
   * titleText, sensorLayout and subtitleText are slots 34, 31 and 32, all found through their ids.
   */
  public final TextView titleText;
  public final LinearLayout sensorLayout;
  public final TextView subtitleText;
  public final LinearLayout summaryLayout;

  /**
   * iconImage is slot 17 and the only ImageView argument; a view of another class at that slot
   * would fail the cast in DetailFullBinding.
   */
  public final ImageView iconImage;
  /**
   * The binding of the included layout, created by mapBindings in slot 2; DetailFullBinding
   * registers it as contained and forwards execute, pending and invalidate calls to it.
   */
  public final DetailTextBinding sensorInclude;

  /**
   * detailText1 to detailText5 come from slots 37, 41, 45, 39 and 43, so neighbouring fields are
   * not neighbouring slots.
   */
  public final TextView detailText1;
  public final TextView detailText2;
  public final TextView detailText3;
  public final TextView detailText4;
  public final TextView detailText5;

  /**
   * The tag layouts sit between detailText5 and accelerometerLabel in both the field list and the
   * constructor, so the argument count and order have to match this placement.
   */
  public final LinearLayout tagLayout1;
  /**
   * tagLayout1 is slot 3; tagLayout2 and tagLayout3 are slots 80 and 86.
   */
  public final LinearLayout tagLayout2;
  public final LinearLayout tagLayout3;

  /**
   * Receives slot 48, which DetailFullBinding's table assigns to the id detailText6; it is the
   * only text field whose view id has a different name.
   */
  public final TextView accelerometerLabel;
  public final TextView detailText7;
  public final TextView detailText8;
  public final TextView detailText9;
  /**
   * detailText7 to detailText9 are slots 50, 52 and 54, and detailText10 is slot 38.
   */
  public final TextView detailText10;
  /**
   * detailText11 to detailText20 map to slots 20, 19, 18, 15, 24, 23, 42, 46, 40 and 44.
   */
  public final TextView detailText11;
  public final TextView detailText12;
  public final TextView detailText13;
  public final TextView detailText14;
  public final TextView detailText15;
  public final TextView detailText16;
  public final TextView detailText17;
  public final TextView detailText18;
  public final TextView detailText19;
  public final TextView detailText20;
  /**
   * detailText21 to detailText23 are slots 83, 79 and 78; detailText24 holds the highest slot,
   * 102.
   */
  public final TextView detailText21;
  public final TextView detailText22;
  public final TextView detailText23;
  public final TextView detailText24;
  /**
   * detailText25 to detailText37 use slots 12, 11, 10, 9, 4, 14, 13, 22, 21, 5, 6, 7 and 8.
   */
  public final TextView detailText25;
  public final TextView detailText26;
  public final TextView detailText27;
  public final TextView detailText28;
  public final TextView detailText29;
  public final TextView detailText30;
  public final TextView detailText31;
  public final TextView detailText32;
  public final TextView detailText33;
  public final TextView detailText34;
  public final TextView detailText35;
  public final TextView detailText36;
  public final TextView detailText37;
  /**
   * detailText38 to detailText46 use slots 74, 73, 91, 92, 85, 84, 89, 90 and 87.
   */
  public final TextView detailText38;
  public final TextView detailText39;
  public final TextView detailText40;
  public final TextView detailText41;
  public final TextView detailText42;
  public final TextView detailText43;
  public final TextView detailText44;
  public final TextView detailText45;
  public final TextView detailText46;

  /**
   * detailText47 to detailText57 use slots 88, 60, 58, 55, 99, 30, 29, 35, 33, 28 and 27.
   */
  public final TextView detailText47;
  public final TextView detailText48;
  public final TextView detailText49;
  public final TextView detailText50;
  public final TextView detailText51;
  public final TextView detailText52;
  public final TextView detailText53;
  public final TextView detailText54;
  public final TextView detailText55;
  public final TextView detailText56;
  public final TextView detailText57;
  /**
   * detailText58 to detailText67 use slots 95, 70, 69, 64, 63, 66, 65, 61, 68 and 67.
   */
  public final TextView detailText58;
  public final TextView detailText59;
  public final TextView detailText60;
  public final TextView detailText61;
  public final TextView detailText62;
  public final TextView detailText63;
  public final TextView detailText64;
  public final TextView detailText65;
  public final TextView detailText66;
  public final TextView detailText67;
  /**
   * detailText68 to detailText76 use slots 76, 75, 59, 101, 96, 57, 72, 71 and 98.
   */
  public final TextView detailText68;
  public final TextView detailText69;
  public final TextView detailText70;
  public final TextView detailText71;
  public final TextView detailText72;
  public final TextView detailText73;
  public final TextView detailText74;
  public final TextView detailText75;
  public final TextView detailText76;
  /**
   * detailText77 to detailText82 use slots 81, 82, 97, 100, 93 and 94.
   */
  public final TextView detailText77;
  public final TextView detailText78;
  public final TextView detailText79;
  public final TextView detailText80;
  public final TextView detailText81;
  public final TextView detailText82;
  /**
   * detailText83 to detailText87 use slots 26, 25, 49, 51 and 53.
   */
  public final TextView detailText83;
  public final TextView detailText84;
  public final TextView detailText85;
  public final TextView detailText86;
  public final TextView detailText87;

  // -------------------------------------------------------------------------
  // constructor methods
  // -------------------------------------------------------------------------

  /**
   * 생성자
   */
  protected DetailLayoutBinding(
      final Object component,
      final View rootView,
      final int localFieldCount,

      final LinearLayout headerLayout,
      final LinearLayout contentLayout,
      final LinearLayout footerLayout,

      final LinearLayout actionLayout,
      final LinearLayout priceLayout,
      final LinearLayout stockLayout,

      final TextView titleText,
      final LinearLayout sensorLayout,
      final TextView subtitleText,

      final LinearLayout summaryLayout,
      final ImageView iconImage,
      final DetailTextBinding sensorInclude,

      final TextView detailText1,
      final TextView detailText2,
      final TextView detailText3,
      final TextView detailText4,
      final TextView detailText5,

      final LinearLayout tagLayout1,
      final LinearLayout tagLayout2,
      final LinearLayout tagLayout3,

      final TextView accelerometerLabel,
      final TextView detailText7,
      final TextView detailText8,
      final TextView detailText9,
      final TextView detailText10,
      final TextView detailText11,
      final TextView detailText12,
      final TextView detailText13,
      final TextView detailText14,
      final TextView detailText15,
      final TextView detailText16,
      final TextView detailText17,
      final TextView detailText18,
      final TextView detailText19,
      final TextView detailText20,
      final TextView detailText21,
      final TextView detailText22,
      final TextView detailText23,
      final TextView detailText24,
      final TextView detailText25,
      final TextView detailText26,
      final TextView detailText27,
      final TextView detailText28,
      final TextView detailText29,
      final TextView detailText30,
      final TextView detailText31,
      final TextView detailText32,
      final TextView detailText33,
      final TextView detailText34,
      final TextView detailText35,
      final TextView detailText36,
      final TextView detailText37,
      final TextView detailText38,
      final TextView detailText39,
      final TextView detailText40,
      final TextView detailText41,
      final TextView detailText42,
      final TextView detailText43,
      final TextView detailText44,
      final TextView detailText45,
      final TextView detailText46,

      final TextView detailText47,
      final TextView detailText48,
      final TextView detailText49,
      final TextView detailText50,
      final TextView detailText51,
      final TextView detailText52,
      final TextView detailText53,
      final TextView detailText54,
      final TextView detailText55,
      final TextView detailText56,
      final TextView detailText57,
      final TextView detailText58,
      final TextView detailText59,
      final TextView detailText60,
      final TextView detailText61,
      final TextView detailText62,
      final TextView detailText63,
      final TextView detailText64,
      final TextView detailText65,
      final TextView detailText66,
      final TextView detailText67,
      final TextView detailText68,
      final TextView detailText69,
      final TextView detailText70,
      final TextView detailText71,
      final TextView detailText72,
      final TextView detailText73,
      final TextView detailText74,
      final TextView detailText75,
      final TextView detailText76,
      final TextView detailText77,
      final TextView detailText78,
      final TextView detailText79,
      final TextView detailText80,
      final TextView detailText81,
      final TextView detailText82,
      final TextView detailText83,
      final TextView detailText84,
      final TextView detailText85,
      final TextView detailText86,
      final TextView detailText87
  ) {

    // ViewDataBinding receives only the component, root and local field count; the views are
    // stored afterwards because the super call must come first.
    super(component, rootView, localFieldCount);

    // Each argument is stored as given, so a field holds null if mapBindings found no view for the
    // slot passed in that position.
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;

    this.actionLayout = actionLayout;
    this.priceLayout = priceLayout;
    this.stockLayout = stockLayout;

    this.titleText = titleText;
    this.sensorLayout = sensorLayout;
    this.subtitleText = subtitleText;

    this.summaryLayout = summaryLayout;
    this.iconImage = iconImage;
    // The include binding is only stored here; registering it as contained is left to the subclass
    // constructor.
    this.sensorInclude = sensorInclude;

    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;

    this.tagLayout1 = tagLayout1;
    this.tagLayout2 = tagLayout2;
    this.tagLayout3 = tagLayout3;

    this.accelerometerLabel = accelerometerLabel;
    this.detailText7 = detailText7;
    this.detailText8 = detailText8;
    this.detailText9 = detailText9;
    this.detailText10 = detailText10;
    this.detailText11 = detailText11;
    this.detailText12 = detailText12;
    this.detailText13 = detailText13;
    this.detailText14 = detailText14;
    this.detailText15 = detailText15;
    this.detailText16 = detailText16;
    this.detailText17 = detailText17;
    this.detailText18 = detailText18;
    this.detailText19 = detailText19;
    this.detailText20 = detailText20;
    this.detailText21 = detailText21;
    this.detailText22 = detailText22;
    this.detailText23 = detailText23;
    this.detailText24 = detailText24;
    this.detailText25 = detailText25;
    this.detailText26 = detailText26;
    this.detailText27 = detailText27;
    this.detailText28 = detailText28;
    this.detailText29 = detailText29;
    this.detailText30 = detailText30;
    this.detailText31 = detailText31;
    this.detailText32 = detailText32;
    this.detailText33 = detailText33;
    this.detailText34 = detailText34;
    this.detailText35 = detailText35;
    this.detailText36 = detailText36;
    this.detailText37 = detailText37;
    this.detailText38 = detailText38;
    this.detailText39 = detailText39;
    this.detailText40 = detailText40;
    this.detailText41 = detailText41;
    this.detailText42 = detailText42;
    this.detailText43 = detailText43;
    this.detailText44 = detailText44;
    this.detailText45 = detailText45;
    this.detailText46 = detailText46;

    // All 102 view parameters, detailText47 onward included, end up in the field of the same name.
    this.detailText47 = detailText47;
    this.detailText48 = detailText48;
    this.detailText49 = detailText49;
    this.detailText50 = detailText50;
    this.detailText51 = detailText51;
    this.detailText52 = detailText52;
    this.detailText53 = detailText53;
    this.detailText54 = detailText54;
    this.detailText55 = detailText55;
    this.detailText56 = detailText56;
    this.detailText57 = detailText57;
    this.detailText58 = detailText58;
    this.detailText59 = detailText59;
    this.detailText60 = detailText60;
    this.detailText61 = detailText61;
    this.detailText62 = detailText62;
    this.detailText63 = detailText63;
    this.detailText64 = detailText64;
    this.detailText65 = detailText65;
    this.detailText66 = detailText66;
    this.detailText67 = detailText67;
    this.detailText68 = detailText68;
    this.detailText69 = detailText69;
    this.detailText70 = detailText70;
    this.detailText71 = detailText71;
    this.detailText72 = detailText72;
    this.detailText73 = detailText73;
    this.detailText74 = detailText74;
    this.detailText75 = detailText75;
    this.detailText76 = detailText76;
    this.detailText77 = detailText77;
    this.detailText78 = detailText78;
    this.detailText79 = detailText79;
    this.detailText80 = detailText80;
    this.detailText81 = detailText81;
    this.detailText82 = detailText82;
    this.detailText83 = detailText83;
    this.detailText84 = detailText84;
    this.detailText85 = detailText85;
    this.detailText86 = detailText86;
    this.detailText87 = detailText87;
  }
}
