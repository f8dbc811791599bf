/*
 * Holds typed references to the views of the fde_parameter layout and gives static ways to build
 * them. There are sixteen buttons in eight decrease/increase pairs, eight key views, eight label
 * views, eight value views and three guidelines. A concrete subclass locates the views and passes
 * them to the protected constructor, which only stores them. The inflate overloads create the
 * views from the layout resource, while the bind overloads wrap a view hierarchy that was already
 * inflated.
 */
package com.selberex.technicianapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

public abstract class FdeParameterBinding extends ViewDataBinding {
    /**
     * Buttons come in decrease/increase pairs. Like every view field here they are final and set
     * only by the constructor.
     */
    @NonNull
    public final Button btnCivDecrease;
    @NonNull
    public final Button btnCivIncrease;
    @NonNull
    public final Button btnCiveDecrease;
    @NonNull
    public final Button btnCiveIncrease;
    @NonNull
    public final Button btnCovDecrease;
    @NonNull
    public final Button btnCovIncrease;
    @NonNull
    public final Button btnCoveDecrease;
    @NonNull
    public final Button btnCoveIncrease;
    @NonNull
    public final Button btnDefrostEndTimeDecrease;
    @NonNull
    public final Button btnDefrostEndTimeIncrease;
    @NonNull
    public final Button btnDefrostStartTimeDecrease;
    @NonNull
    public final Button btnDefrostStartTimeIncrease;
    @NonNull
    public final Button btnDoorCloserDecrease;
    @NonNull
    public final Button btnDoorCloserIncrease;
    @NonNull
    public final Button btnOffsetDecrease;
    @NonNull
    public final Button btnOffsetIncrease;
    /**
     * These are layout guidelines; they carry no text but are kept as references like the other
     * views.
     */
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineTop;
    /**
     * Key views are AppCompatTextView while label and value views are plain TextView, and the
     * constructor's parameter types follow the same split.
     */
    @NonNull
    public final AppCompatTextView txtCIEKey;
    @NonNull
    public final AppCompatTextView txtCINKey;
    @NonNull
    public final AppCompatTextView txtCOEKey;
    @NonNull
    public final AppCompatTextView txtCONKey;
    @NonNull
    public final TextView txtCinLabel;
    @NonNull
    public final TextView txtCivValue;
    @NonNull
    public final TextView txtCiveLabel;
    @NonNull
    public final TextView txtCiveValue;
    @NonNull
    public final TextView txtConLabel;
    @NonNull
    public final TextView txtCovValue;
    @NonNull
    public final TextView txtCoveLabel;
    @NonNull
    public final TextView txtCoveValue;
    @NonNull
    public final AppCompatTextView txtDETKey;
    @NonNull
    public final AppCompatTextView txtDRCKey;
    @NonNull
    public final AppCompatTextView txtDSTKey;
    @NonNull
    public final TextView txtDefrostEndTimeLabel;
    @NonNull
    public final TextView txtDefrostEndTimeValue;
    @NonNull
    public final TextView txtDefrostStartTimeLabel;
    @NonNull
    public final TextView txtDefrostStartTimeValue;
    @NonNull
    public final TextView txtDoorCloserLabel;
    @NonNull
    public final TextView txtDoorCloserValue;
    @NonNull
    public final AppCompatTextView txtOSTKey;
    @NonNull
    public final TextView txtOffsetValue;
    @NonNull
    public final TextView txtOffsetValueLabel;

    /**
     * The argument order is the contract with the subclass, which must pass each view in exactly
     * this position. Many neighbours share a type, so a swapped pair such as guidelineEnd and
     * guidelineStart would still compile and silently store the wrong views.
     */
    protected FdeParameterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnCivDecrease, Button btnCivIncrease, Button btnCiveDecrease, Button btnCiveIncrease,
        Button btnCovDecrease, Button btnCovIncrease, Button btnCoveDecrease, Button btnCoveIncrease,
        Button btnDefrostEndTimeDecrease, Button btnDefrostEndTimeIncrease,
        Button btnDefrostStartTimeDecrease, Button btnDefrostStartTimeIncrease,
        Button btnDoorCloserDecrease, Button btnDoorCloserIncrease, Button btnOffsetDecrease,
        Button btnOffsetIncrease, Guideline guidelineEnd, Guideline guidelineStart,
        Guideline guidelineTop, AppCompatTextView txtCIEKey, AppCompatTextView txtCINKey,
        AppCompatTextView txtCOEKey, AppCompatTextView txtCONKey, TextView txtCinLabel,
        TextView txtCivValue, TextView txtCiveLabel, TextView txtCiveValue, TextView txtConLabel,
        TextView txtCovValue, TextView txtCoveLabel, TextView txtCoveValue, AppCompatTextView txtDETKey,
        AppCompatTextView txtDRCKey, AppCompatTextView txtDSTKey, TextView txtDefrostEndTimeLabel,
        TextView txtDefrostEndTimeValue, TextView txtDefrostStartTimeLabel,
        TextView txtDefrostStartTimeValue, TextView txtDoorCloserLabel, TextView txtDoorCloserValue,
        AppCompatTextView txtOSTKey, TextView txtOffsetValue, TextView txtOffsetValueLabel) {
        // _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCivDecrease = btnCivDecrease;
        this.btnCivIncrease = btnCivIncrease;
        this.btnCiveDecrease = btnCiveDecrease;
        this.btnCiveIncrease = btnCiveIncrease;
        this.btnCovDecrease = btnCovDecrease;
        this.btnCovIncrease = btnCovIncrease;
        this.btnCoveDecrease = btnCoveDecrease;
        this.btnCoveIncrease = btnCoveIncrease;
        this.btnDefrostEndTimeDecrease = btnDefrostEndTimeDecrease;
        this.btnDefrostEndTimeIncrease = btnDefrostEndTimeIncrease;
        this.btnDefrostStartTimeDecrease = btnDefrostStartTimeDecrease;
        this.btnDefrostStartTimeIncrease = btnDefrostStartTimeIncrease;
        this.btnDoorCloserDecrease = btnDoorCloserDecrease;
        this.btnDoorCloserIncrease = btnDoorCloserIncrease;
        this.btnOffsetDecrease = btnOffsetDecrease;
        this.btnOffsetIncrease = btnOffsetIncrease;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.txtCIEKey = txtCIEKey;
        this.txtCINKey = txtCINKey;
        this.txtCOEKey = txtCOEKey;
        this.txtCONKey = txtCONKey;
        this.txtCinLabel = txtCinLabel;
        this.txtCivValue = txtCivValue;
        this.txtCiveLabel = txtCiveLabel;
        this.txtCiveValue = txtCiveValue;
        this.txtConLabel = txtConLabel;
        this.txtCovValue = txtCovValue;
        this.txtCoveLabel = txtCoveLabel;
        this.txtCoveValue = txtCoveValue;
        this.txtDETKey = txtDETKey;
        this.txtDRCKey = txtDRCKey;
        this.txtDSTKey = txtDSTKey;
        this.txtDefrostEndTimeLabel = txtDefrostEndTimeLabel;
        this.txtDefrostEndTimeValue = txtDefrostEndTimeValue;
        this.txtDefrostStartTimeLabel = txtDefrostStartTimeLabel;
        this.txtDefrostStartTimeValue = txtDefrostStartTimeValue;
        this.txtDoorCloserLabel = txtDoorCloserLabel;
        this.txtDoorCloserValue = txtDoorCloserValue;
        this.txtOSTKey = txtOSTKey;
        this.txtOffsetValue = txtOffsetValue;
        this.txtOffsetValueLabel = txtOffsetValueLabel;
    }

    @NonNull
    public static FdeParameterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil. root supplies layout
        // parameters and, when attachToRoot is true, also becomes the parent of the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FdeParameterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the parentless call below with
        // R.layout.fde_parameter, so the returned binding matches this class's view set.
        return ViewDataBinding.<FdeParameterBinding>inflateInternal(inflater, R.layout.fde_parameter, root, attachToRoot, component);
    }
    @NonNull
    public static FdeParameterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below, which passes a null root and attachToRoot false, so the
        // new view has no parent until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FdeParameterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FdeParameterBinding>inflateInternal(inflater, R.layout.fde_parameter, null, false, component);
    }
    public static FdeParameterBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from fde_parameter instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FdeParameterBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for the fde_parameter layout id, and the result is
        // cast to this type.
        return (FdeParameterBinding)bind(component, view, R.layout.fde_parameter);
    }
}
