/*
 * Binds a layout whose views fill 103 slots. The static block builds an id-to-slot table and an
 * include description, the public constructor has ViewDataBinding.mapBindings walk the inflated
 * root into a 103-entry array, and the private constructor casts each slot into the matching
 * DetailLayoutBinding field. The layout stores no variables, so the binding work is a dirty flag
 * plus forwarding execution, pending checks and invalidation to the included binding in slot 2.
 * The private constructor registers that include as contained and tags the root before its closing
 * invalidateAll schedules the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.DrawableIds;
import app.res.ViewIdTable;

/**
 * 세부 정보 화면 바인딩 구현
 */
public class DetailFullBinding extends DetailLayoutBinding {

  // -------------------------------------------------------------------------
  // member variables
  // -------------------------------------------------------------------------

  private static final IncludedLayouts includedLayouts;
  /**
   * Entries cover slots 3 through 102, one id per slot. Slots 0 and 1, the root and headerLayout,
   * are found without an id, and slot 2 comes from the include description.
   */
  private static final SparseIntArray viewIdMap;
  /**
   * The view in slot 0, the layout root, kept here because the superclass has no field for it.
   */
  private final LinearLayout rootLayout;
  /**
   * Bit flags of pending work: -1 marks everything dirty until the first executeBindings,
   * invalidateAll sets it to 2 and executeBindings resets it to 0. It is read and written only
   * while holding the lock on this binding.
   */
  private long dirtyFlags = -1L;

  // -------------------------------------------------------------------------
  // static initializer
  // -------------------------------------------------------------------------

  static {
    // 103 must equal the count given to mapBindings, one more than the highest slot, 102.
    includedLayouts = new IncludedLayouts(103);
    // The include sits inside the view in slot 1 (headerLayout) and its binding goes to slot 2,
    // which the constructor casts to DetailTextBinding and passes as sensorInclude; the last array
    // gives the resource id mapBindings uses for that include.
    includedLayouts.setIncludes(1, new String[]{"item_stock_sensor"}, new int[]{2},
        new int[]{DrawableIds.itemStockSensor});

    // Keys are view ids and values are slots; mapBindings stores a view found with one of these
    // ids at the given index of the returned array.
    viewIdMap = new SparseIntArray();
    // For example, the view with id tagLayout1 lands in slot 3, and the constructor passes
    // bindings[3] as the tagLayout1 argument.
    viewIdMap.put(ViewIdTable.tagLayout1, 3);
    viewIdMap.put(ViewIdTable.detailText29, 4);
    viewIdMap.put(ViewIdTable.detailText34, 5);
    viewIdMap.put(ViewIdTable.detailText35, 6);
    viewIdMap.put(ViewIdTable.detailText36, 7);
    viewIdMap.put(ViewIdTable.detailText37, 8);
    viewIdMap.put(ViewIdTable.detailText28, 9);
    viewIdMap.put(ViewIdTable.detailText27, 10);
    viewIdMap.put(ViewIdTable.detailText26, 11);
    viewIdMap.put(ViewIdTable.detailText25, 12);
    viewIdMap.put(ViewIdTable.detailText31, 13);
    viewIdMap.put(ViewIdTable.detailText30, 14);
    viewIdMap.put(ViewIdTable.detailText14, 15);
    viewIdMap.put(ViewIdTable.footerLayout, 16);
    viewIdMap.put(ViewIdTable.iconImage, 17);
    viewIdMap.put(ViewIdTable.detailText13, 18);
    viewIdMap.put(ViewIdTable.detailText12, 19);
    viewIdMap.put(ViewIdTable.detailText11, 20);
    viewIdMap.put(ViewIdTable.detailText33, 21);
    viewIdMap.put(ViewIdTable.detailText32, 22);
    viewIdMap.put(ViewIdTable.detailText16, 23);
    viewIdMap.put(ViewIdTable.detailText15, 24);
    viewIdMap.put(ViewIdTable.detailText84, 25);
    viewIdMap.put(ViewIdTable.detailText83, 26);
    viewIdMap.put(ViewIdTable.detailText57, 27);
    viewIdMap.put(ViewIdTable.detailText56, 28);
    viewIdMap.put(ViewIdTable.detailText53, 29);
    viewIdMap.put(ViewIdTable.detailText52, 30);
    viewIdMap.put(ViewIdTable.sensorLayout, 31);
    viewIdMap.put(ViewIdTable.subtitleText, 32);
    viewIdMap.put(ViewIdTable.detailText55, 33);
    viewIdMap.put(ViewIdTable.titleText, 34);
    viewIdMap.put(ViewIdTable.detailText54, 35);
    viewIdMap.put(ViewIdTable.actionLayout, 36);
    viewIdMap.put(ViewIdTable.detailText1, 37);
    viewIdMap.put(ViewIdTable.detailText10, 38);

    viewIdMap.put(ViewIdTable.detailText4, 39);
    viewIdMap.put(ViewIdTable.detailText19, 40);
    viewIdMap.put(ViewIdTable.detailText2, 41);
    viewIdMap.put(ViewIdTable.detailText17, 42);
    viewIdMap.put(ViewIdTable.detailText5, 43);
    viewIdMap.put(ViewIdTable.detailText20, 44);
    viewIdMap.put(ViewIdTable.detailText3, 45);
    viewIdMap.put(ViewIdTable.detailText18, 46);

    viewIdMap.put(ViewIdTable.contentLayout, 47);
    // Slot 48 is passed as the accelerometerLabel argument, so the view with this id is reached
    // through that field; the superclass has no field named detailText6.
    viewIdMap.put(ViewIdTable.detailText6, 48);
    viewIdMap.put(ViewIdTable.detailText85, 49);
    viewIdMap.put(ViewIdTable.detailText7, 50);
    viewIdMap.put(ViewIdTable.detailText86, 51);
    viewIdMap.put(ViewIdTable.detailText8, 52);
    viewIdMap.put(ViewIdTable.detailText87, 53);
    viewIdMap.put(ViewIdTable.detailText9, 54);

    viewIdMap.put(ViewIdTable.detailText50, 55);
    viewIdMap.put(ViewIdTable.stockLayout, 56);
    viewIdMap.put(ViewIdTable.detailText73, 57);
    viewIdMap.put(ViewIdTable.detailText49, 58);
    viewIdMap.put(ViewIdTable.detailText70, 59);
    viewIdMap.put(ViewIdTable.detailText48, 60);
    viewIdMap.put(ViewIdTable.detailText65, 61);
    viewIdMap.put(ViewIdTable.summaryLayout, 62);
    viewIdMap.put(ViewIdTable.detailText62, 63);
    viewIdMap.put(ViewIdTable.detailText61, 64);
    viewIdMap.put(ViewIdTable.detailText64, 65);
    viewIdMap.put(ViewIdTable.detailText63, 66);
    viewIdMap.put(ViewIdTable.detailText67, 67);
    viewIdMap.put(ViewIdTable.detailText66, 68);
    viewIdMap.put(ViewIdTable.detailText60, 69);
    viewIdMap.put(ViewIdTable.detailText59, 70);
    viewIdMap.put(ViewIdTable.detailText75, 71);
    viewIdMap.put(ViewIdTable.detailText74, 72);
    viewIdMap.put(ViewIdTable.detailText39, 73);
    viewIdMap.put(ViewIdTable.detailText38, 74);
    viewIdMap.put(ViewIdTable.detailText69, 75);
    viewIdMap.put(ViewIdTable.detailText68, 76);

    viewIdMap.put(ViewIdTable.priceLayout, 77);
    viewIdMap.put(ViewIdTable.detailText23, 78);
    viewIdMap.put(ViewIdTable.detailText22, 79);
    viewIdMap.put(ViewIdTable.tagLayout2, 80);
    viewIdMap.put(ViewIdTable.detailText77, 81);
    viewIdMap.put(ViewIdTable.detailText78, 82);
    viewIdMap.put(ViewIdTable.detailText21, 83);
    viewIdMap.put(ViewIdTable.detailText43, 84);
    viewIdMap.put(ViewIdTable.detailText42, 85);
    viewIdMap.put(ViewIdTable.tagLayout3, 86);
    viewIdMap.put(ViewIdTable.detailText46, 87);
    viewIdMap.put(ViewIdTable.detailText47, 88);
    viewIdMap.put(ViewIdTable.detailText44, 89);
    viewIdMap.put(ViewIdTable.detailText45, 90);
    viewIdMap.put(ViewIdTable.detailText40, 91);
    viewIdMap.put(ViewIdTable.detailText41, 92);
    viewIdMap.put(ViewIdTable.detailText81, 93);
    viewIdMap.put(ViewIdTable.detailText82, 94);
    viewIdMap.put(ViewIdTable.detailText58, 95);
    viewIdMap.put(ViewIdTable.detailText72, 96);
    viewIdMap.put(ViewIdTable.detailText79, 97);
    viewIdMap.put(ViewIdTable.detailText76, 98);
    viewIdMap.put(ViewIdTable.detailText51, 99);
    viewIdMap.put(ViewIdTable.detailText80, 100);
    viewIdMap.put(ViewIdTable.detailText71, 101);

    // Slot 102 is the highest, which is why both sizes are 103. A new view needs a new slot, a
    // larger size in both places and a cast at its parameter position in the constructor.
    viewIdMap.put(ViewIdTable.detailText24, 102);
  }

  // -------------------------------------------------------------------------
  // constructor methods
  // -------------------------------------------------------------------------

  /**
   * 생성자
   */
  public DetailFullBinding(final DataBindingComponent bindingComponent, final View rootView) {
    // mapBindings runs as an argument of this(...) because the delegated call must come first; it
    // returns the filled 103-entry array that the private constructor unpacks.
    this(bindingComponent, rootView,
        ViewDataBinding.mapBindings(bindingComponent, rootView, 103, includedLayouts, viewIdMap));
  }

  // -------------------------------------------------------------------------
  // abstract method implementation
  // -------------------------------------------------------------------------

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is stored; false reports that the id was not handled.
    return false;
  }

  /**
   * Returning false means no field change ever marks this binding dirty or schedules a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Flags are cleared under the lock before the include runs, so a change that arrives during its
   * pass sets a fresh flag that hasPendingBindings still reports.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    // Because the include is contained, its pending work runs from inside this pass instead of on
    // its own schedule.
    ViewDataBinding.executeBindingsOn(sensorInclude);
  }

  /**
   * True while this binding's flags are nonzero or the include has pending work. The include is
   * asked only after this lock is released, so the two locks are never held together.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (sensorInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Value 2 sets bit 1, the full-rebind flag; the include is invalidated as well so both parts
      // are redone on the next pass.
      dirtyFlags = 2;
    }
    sensorInclude.invalidateAll();
    // Schedules executeBindings once; because the include is contained, its own rebind request is
    // routed through this binding.
    requestRebind();
  }

  // -------------------------------------------------------------------------
  // local method implementation
  // -------------------------------------------------------------------------

  /**
   * 생성자
   */
  private DetailFullBinding(final DataBindingComponent bindingComponent, final View rootView, final Object[] bindings) {
    // The arguments follow the superclass parameter order, not the index order. For example,
    // accelerometerLabel is slot 48 and detailText10 is slot 38. Each cast must match the view type at
    // that slot.
    super(bindingComponent, rootView, 1, (LinearLayout) bindings[1], (LinearLayout) bindings[47], (LinearLayout) bindings[16],
        (LinearLayout) bindings[36], (LinearLayout) bindings[77],
        (LinearLayout) bindings[56], (TextView) bindings[34], (LinearLayout) bindings[31], (TextView) bindings[32], (LinearLayout) bindings[62],
        (ImageView) bindings[17], (DetailTextBinding) bindings[2], (TextView) bindings[37], (TextView) bindings[41],
        (TextView) bindings[45], (TextView) bindings[39], (TextView) bindings[43], (LinearLayout) bindings[3], (LinearLayout) bindings[80],
        (LinearLayout) bindings[86], (TextView) bindings[48], (TextView) bindings[50], (TextView) bindings[52],
        (TextView) bindings[54], (TextView) bindings[38], (TextView) bindings[20], (TextView) bindings[19], (TextView) bindings[18],
        (TextView) bindings[15], (TextView) bindings[24], (TextView) bindings[23], (TextView) bindings[42], (TextView) bindings[46],
        (TextView) bindings[40], (TextView) bindings[44], (TextView) bindings[83], (TextView) bindings[79],
        (TextView) bindings[78], (TextView) bindings[102], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[10],
        (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[22],
        (TextView) bindings[21], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
        (TextView) bindings[74], (TextView) bindings[73], (TextView) bindings[91], (TextView) bindings[92], (TextView) bindings[85],
        (TextView) bindings[84], (TextView) bindings[89], (TextView) bindings[90], (TextView) bindings[87], (TextView) bindings[88],
        (TextView) bindings[60], (TextView) bindings[58], (TextView) bindings[55], (TextView) bindings[99], (TextView) bindings[30],
        (TextView) bindings[29], (TextView) bindings[35], (TextView) bindings[33], (TextView) bindings[28], (TextView) bindings[27],
        (TextView) bindings[95], (TextView) bindings[70], (TextView) bindings[69], (TextView) bindings[64], (TextView) bindings[63],
        (TextView) bindings[66], (TextView) bindings[65], (TextView) bindings[61], (TextView) bindings[68], (TextView) bindings[67],
        (TextView) bindings[76], (TextView) bindings[75], (TextView) bindings[59], (TextView) bindings[101],
        (TextView) bindings[96], (TextView) bindings[57], (TextView) bindings[72], (TextView) bindings[71], (TextView) bindings[98],
        (TextView) bindings[81], (TextView) bindings[82], (TextView) bindings[97], (TextView) bindings[100], (TextView) bindings[93],
        (TextView) bindings[94], (TextView) bindings[26], (TextView) bindings[25], (TextView) bindings[49], (TextView) bindings[51],
        (TextView) bindings[53]
    );

    // headerLayout is not in viewIdMap, so mapBindings found it by its binding tag; clearing the
    // tag returns the view's tag to ordinary use.
    this.headerLayout.setTag(null);
    // Must happen before invalidateAll below so the include's rebind requests already go through
    // this binding.
    setContainedBinding(this.sensorInclude);
    // Slot 0 is the root; its tag is cleared for the same reason as the header's.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(rootView);
    // Runs last, after every field is set: marks everything dirty and requests the first binding
    // pass.
    invalidateAll();
  }

}
