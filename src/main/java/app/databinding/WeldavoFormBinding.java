/*
 * Declares the form screen's view fields: buttons, a search EditText, a checkbox, two radio
 * buttons, a radio group, four text views and two plain views. The constructor stores each one.
 * The included toolbar is held as a ToolbarBinding, whose title and subtitle views are separate
 * from this class's titleText and subtitleText.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the weldavo form layout, one final field per view with an id, plus the
 * binding for the included toolbar layout.
 */
public abstract class WeldavoFormBinding extends ViewDataBinding {

    public final Button actionButton;

    public final ImageButton closeButton;

    /**
     * The binding never reads this field's contents; callers read it or listen to it directly.
     */
    public final EditText searchField;

    public final CheckBox agreeCheckBox;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final RadioButton firstRadioButton;

    public final RadioButton secondRadioButton;

    public final RadioGroup optionGroup;

    public final ToolbarBinding toolbarBinding;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    public final TextView statusText;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    public final View dividerView;

    public final View footerView;

    /**
     * Parameters come in field order, and WeldavoFormBindingImpl casts its mapping slots into this
     * order, so both lists must change together.
     */
    protected WeldavoFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionButton, ImageButton closeButton, EditText searchField, CheckBox agreeCheckBox,
            Guideline startGuideline, Guideline endGuideline, RadioButton firstRadioButton,
            RadioButton secondRadioButton, RadioGroup optionGroup, ToolbarBinding toolbarBinding,
            TextView titleText, TextView subtitleText, TextView detailText, TextView statusText,
            View dividerView, View footerView) {
        // WeldavoFormBindingImpl passes 1 as _localFieldCount, where the other screens pass 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.searchField = searchField;
        this.agreeCheckBox = agreeCheckBox;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.optionGroup = optionGroup;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.dividerView = dividerView;
        this.footerView = footerView;
    }
}
