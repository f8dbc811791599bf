/*
 * Holds the views of the FDE parameter panel as final fields, so they can be reached without
 * lookups; the binding writes no expressions itself. A concrete subclass maps the inflated layout
 * and passes each view into the protected constructor. That constructor only stores the views and
 * hands the component, the root and the local field count to ViewDataBinding. All the views of one
 * parameter share a name prefix, such as cutInNormal or doorClosure.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the FDE parameter panel (layout fde_parameter), included by the FDE settings screen: for
 * each of the eight parameters a key, a label, a value and minus/plus buttons.
 */
public abstract class DetailFormBinding extends ViewDataBinding {

    /**
     * There is one minus/plus pair for each of the eight parameters, and each pair shares the
     * prefix of that parameter's key, label and value fields.
     */
    public final Button cutInNormalMinus;
    public final Button cutInNormalPlus;
    public final Button cutInEcoMinus;
    public final Button cutInEcoPlus;
    public final Button cutOutNormalMinus;
    public final Button cutOutNormalPlus;
    public final Button cutOutEcoMinus;
    public final Button cutOutEcoPlus;
    public final Button defrostEndMinus;
    public final Button defrostEndPlus;
    public final Button defrostStartMinus;
    public final Button defrostStartPlus;
    public final Button doorClosureMinus;
    public final Button doorClosurePlus;
    public final Button offsetMinus;
    public final Button offsetPlus;
    /**
     * These are the three guidelines of the panel's constraint layout. They carry no data and are
     * held only so positions can be adjusted from code.
     */
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    /**
     * The key views of the cut-in and cut-out parameters are AppCompatTextView, while their labels
     * and values are plain TextView. Code that casts or styles them has to respect the two types.
     */
    public final AppCompatTextView cutInEcoKey;
    public final AppCompatTextView cutInNormalKey;
    public final AppCompatTextView cutOutEcoKey;
    public final AppCompatTextView cutOutNormalKey;
    public final TextView cutInNormalLabel;
    public final TextView cutInNormalValue;
    public final TextView cutInEcoLabel;
    public final TextView cutInEcoValue;
    public final TextView cutOutNormalLabel;
    public final TextView cutOutNormalValue;
    public final TextView cutOutEcoLabel;
    public final TextView cutOutEcoValue;
    /**
     * The defrost and door-closure keys follow the same split: AppCompatTextView for the key,
     * TextView for the label and value.
     */
    public final AppCompatTextView defrostEndKey;
    public final AppCompatTextView doorClosureKey;
    public final AppCompatTextView defrostStartKey;
    public final TextView defrostEndLabel;
    public final TextView defrostEndValue;
    public final TextView defrostStartLabel;
    public final TextView defrostStartValue;
    public final TextView doorClosureLabel;
    public final TextView doorClosureValue;
    public final AppCompatTextView offsetKey;
    public final TextView offsetValue;
    public final TextView offsetLabel;

    /**
     * Every view arrives as its own argument, in the same order as the fields. Many neighbouring
     * arguments share a type, so swapping two of them still compiles but stores each view under
     * the other's name. The order must match exactly: for example, cutInEcoKey comes before
     * cutInNormalKey, while for the buttons the normal pair comes before the eco pair.
     */
    protected DetailFormBinding(Object bindingComponent, View root, int localFieldCount,
            Button cutInNormalMinus,
            Button cutInNormalPlus,
            Button cutInEcoMinus,
            Button cutInEcoPlus,
            Button cutOutNormalMinus,
            Button cutOutNormalPlus,
            Button cutOutEcoMinus,
            Button cutOutEcoPlus,
            Button defrostEndMinus,
            Button defrostEndPlus,
            Button defrostStartMinus,
            Button defrostStartPlus,
            Button doorClosureMinus,
            Button doorClosurePlus,
            Button offsetMinus,
            Button offsetPlus,
            Guideline guidelineEnd,
            Guideline guidelineStart,
            Guideline guidelineTop,
            AppCompatTextView cutInEcoKey,
            AppCompatTextView cutInNormalKey,
            AppCompatTextView cutOutEcoKey,
            AppCompatTextView cutOutNormalKey,
            TextView cutInNormalLabel,
            TextView cutInNormalValue,
            TextView cutInEcoLabel,
            TextView cutInEcoValue,
            TextView cutOutNormalLabel,
            TextView cutOutNormalValue,
            TextView cutOutEcoLabel,
            TextView cutOutEcoValue,
            AppCompatTextView defrostEndKey,
            AppCompatTextView doorClosureKey,
            AppCompatTextView defrostStartKey,
            TextView defrostEndLabel,
            TextView defrostEndValue,
            TextView defrostStartLabel,
            TextView defrostStartValue,
            TextView doorClosureLabel,
            TextView doorClosureValue,
            AppCompatTextView offsetKey,
            TextView offsetValue,
            TextView offsetLabel) {
        // localFieldCount goes to ViewDataBinding unchanged, as the number of observable fields
        // this binding may track. This class itself declares none.
        super(bindingComponent, root, localFieldCount);
        // The assignments only store references and check nothing, so a null argument leaves its
        // field null for the life of the binding.
        this.cutInNormalMinus = cutInNormalMinus;
        this.cutInNormalPlus = cutInNormalPlus;
        this.cutInEcoMinus = cutInEcoMinus;
        this.cutInEcoPlus = cutInEcoPlus;
        this.cutOutNormalMinus = cutOutNormalMinus;
        this.cutOutNormalPlus = cutOutNormalPlus;
        this.cutOutEcoMinus = cutOutEcoMinus;
        this.cutOutEcoPlus = cutOutEcoPlus;
        this.defrostEndMinus = defrostEndMinus;
        this.defrostEndPlus = defrostEndPlus;
        this.defrostStartMinus = defrostStartMinus;
        this.defrostStartPlus = defrostStartPlus;
        this.doorClosureMinus = doorClosureMinus;
        this.doorClosurePlus = doorClosurePlus;
        this.offsetMinus = offsetMinus;
        this.offsetPlus = offsetPlus;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.cutInEcoKey = cutInEcoKey;
        this.cutInNormalKey = cutInNormalKey;
        this.cutOutEcoKey = cutOutEcoKey;
        this.cutOutNormalKey = cutOutNormalKey;
        this.cutInNormalLabel = cutInNormalLabel;
        this.cutInNormalValue = cutInNormalValue;
        this.cutInEcoLabel = cutInEcoLabel;
        this.cutInEcoValue = cutInEcoValue;
        this.cutOutNormalLabel = cutOutNormalLabel;
        this.cutOutNormalValue = cutOutNormalValue;
        this.cutOutEcoLabel = cutOutEcoLabel;
        this.cutOutEcoValue = cutOutEcoValue;
        this.defrostEndKey = defrostEndKey;
        this.doorClosureKey = doorClosureKey;
        this.defrostStartKey = defrostStartKey;
        this.defrostEndLabel = defrostEndLabel;
        this.defrostEndValue = defrostEndValue;
        this.defrostStartLabel = defrostStartLabel;
        this.defrostStartValue = defrostStartValue;
        this.doorClosureLabel = doorClosureLabel;
        this.doorClosureValue = doorClosureValue;
        this.offsetKey = offsetKey;
        this.offsetValue = offsetValue;
        this.offsetLabel = offsetLabel;
    }
}
