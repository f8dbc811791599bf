/*
 * Holds final references to three guidelines, a radio group with three radio buttons and two text
 * views of a range-options layout. RangeOptionsBinding sets them once from mapBindings slots, and
 * no binding logic lives here.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base data binding class (used for RangeOptionsBinding)
 */
public abstract class RangeOptionsBaseBinding extends ViewDataBinding {
    public final Guideline startGuideline;
    public final Guideline midGuideline;
    public final Guideline endGuideline;
    /**
     * RangeOptionsBinding fills secondRadioButton from slot 9 and thirdRadioButton from slot 8, so
     * field order and slot order differ.
     */
    public final AppCompatRadioButton firstRadioButton;
    public final AppCompatRadioButton secondRadioButton;
    public final AppCompatRadioButton thirdRadioButton;
    public final RadioGroup radioGroup;
    public final AppCompatTextView titleText;
    public final AppCompatTextView hintText;

    /**
     * Stores each argument unchanged. The three radio buttons share a type, so swapped arguments
     * compile but wire the wrong button.
     */
    protected RangeOptionsBaseBinding(Object root, View view, int localFieldCount,
            Guideline startGuideline, Guideline midGuideline, Guideline endGuideline,
            AppCompatRadioButton firstRadioButton, AppCompatRadioButton secondRadioButton,
            AppCompatRadioButton thirdRadioButton, RadioGroup radioGroup, AppCompatTextView titleText,
            AppCompatTextView hintText) {
        super(root, view, localFieldCount);
        this.startGuideline = startGuideline;
        this.midGuideline = midGuideline;
        this.endGuideline = endGuideline;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.hintText = hintText;
    }
}
