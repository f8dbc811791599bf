/*
 * Holds typed references to the views of the ffa_parameters layout and offers static factories
 * that either inflate it or wrap an already inflated hierarchy. Each of the eleven parameters has
 * a key view and a label view; nine show their value in a text view and two use a switch. The
 * protected constructor only stores the 33 views a concrete subclass passes in, and every inflate
 * overload ends in inflateInternal with R.layout.ffa_parameters.
 */
package com.selberex.technicianapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

/**
 * Binding for the ffa_parameters layout. The value fields are typed as AppCompatTextView
 * rather than EditText, and each parameter has a Key and a Label text view. L0 and L3 use switches
 * instead of a value view.
 */
public abstract class FfaParametersBinding extends ViewDataBinding {
    /**
     * These are the value views for the nine text-valued parameters. Like every field here they
     * are final and set once in the constructor.
     */
    @NonNull
    public final AppCompatTextView df3Value;
    @NonNull
    public final AppCompatTextView df4Value;
    @NonNull
    public final AppCompatTextView dniValue;
    @NonNull
    public final AppCompatTextView dnoValue;
    @NonNull
    public final AppCompatTextView dotValue;
    @NonNull
    public final AppCompatTextView l1Value;
    @NonNull
    public final AppCompatTextView l2Value;
    @NonNull
    public final AppCompatTextView nniValue;
    @NonNull
    public final AppCompatTextView nnoValue;
    /**
     * Switches take the place of value views for the two toggled parameters, so their state is a
     * checked flag rather than text.
     */
    @NonNull
    public final SwitchCompat l0Switch;
    @NonNull
    public final SwitchCompat l3Switch;
    /**
     * Key and label views follow in pairs, each key field directly followed by its parameter's
     * label.
     */
    @NonNull
    public final AppCompatTextView txtDF3Key;
    @NonNull
    public final AppCompatTextView df3Label;
    @NonNull
    public final AppCompatTextView txtDF4Key;
    @NonNull
    public final AppCompatTextView df4Label;
    @NonNull
    public final AppCompatTextView txtDNIKey;
    @NonNull
    public final AppCompatTextView dniLabel;
    @NonNull
    public final AppCompatTextView txtDNOKey;
    @NonNull
    public final AppCompatTextView dnoLabel;
    @NonNull
    public final AppCompatTextView txtDOTKey;
    @NonNull
    public final AppCompatTextView dotLabel;
    @NonNull
    public final AppCompatTextView txtL0Key;
    @NonNull
    public final AppCompatTextView l0Label;
    @NonNull
    public final AppCompatTextView txtL1Key;
    @NonNull
    public final AppCompatTextView l1Label;
    @NonNull
    public final AppCompatTextView txtL2Key;
    @NonNull
    public final AppCompatTextView l2Label;
    @NonNull
    public final AppCompatTextView txtL3Key;
    @NonNull
    public final AppCompatTextView l3Label;
    @NonNull
    public final AppCompatTextView txtNNIKey;
    @NonNull
    public final AppCompatTextView nniLabel;
    @NonNull
    public final AppCompatTextView txtNNOKey;
    @NonNull
    public final AppCompatTextView nnoLabel;

    /**
     * The argument order must match what the subclass passes. All views but the two switches share
     * the type AppCompatTextView, so swapped arguments still compile and would store the wrong
     * views.
     */
    protected FfaParametersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView df3Value, AppCompatTextView df4Value, AppCompatTextView dniValue,
        AppCompatTextView dnoValue, AppCompatTextView dotValue, AppCompatTextView l1Value,
        AppCompatTextView l2Value, AppCompatTextView nniValue, AppCompatTextView nnoValue,
        SwitchCompat l0Switch, SwitchCompat l3Switch, AppCompatTextView txtDF3Key,
        AppCompatTextView df3Label, AppCompatTextView txtDF4Key, AppCompatTextView df4Label,
        AppCompatTextView txtDNIKey, AppCompatTextView dniLabel, AppCompatTextView txtDNOKey,
        AppCompatTextView dnoLabel, AppCompatTextView txtDOTKey, AppCompatTextView dotLabel,
        AppCompatTextView txtL0Key, AppCompatTextView l0Label, AppCompatTextView txtL1Key,
        AppCompatTextView l1Label, AppCompatTextView txtL2Key, AppCompatTextView l2Label,
        AppCompatTextView txtL3Key, AppCompatTextView l3Label, AppCompatTextView txtNNIKey,
        AppCompatTextView nniLabel, AppCompatTextView txtNNOKey, AppCompatTextView nnoLabel) {
        // _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.df3Value = df3Value;
        this.df4Value = df4Value;
        this.dniValue = dniValue;
        this.dnoValue = dnoValue;
        this.dotValue = dotValue;
        this.l1Value = l1Value;
        this.l2Value = l2Value;
        this.nniValue = nniValue;
        this.nnoValue = nnoValue;
        this.l0Switch = l0Switch;
        this.l3Switch = l3Switch;
        this.txtDF3Key = txtDF3Key;
        this.df3Label = df3Label;
        this.txtDF4Key = txtDF4Key;
        this.df4Label = df4Label;
        this.txtDNIKey = txtDNIKey;
        this.dniLabel = dniLabel;
        this.txtDNOKey = txtDNOKey;
        this.dnoLabel = dnoLabel;
        this.txtDOTKey = txtDOTKey;
        this.dotLabel = dotLabel;
        this.txtL0Key = txtL0Key;
        this.l0Label = l0Label;
        this.txtL1Key = txtL1Key;
        this.l1Label = l1Label;
        this.txtL2Key = txtL2Key;
        this.l2Label = l2Label;
        this.txtL3Key = txtL3Key;
        this.l3Label = l3Label;
        this.txtNNIKey = txtNNIKey;
        this.nniLabel = nniLabel;
        this.txtNNOKey = txtNNOKey;
        this.nnoLabel = nnoLabel;
    }

    @NonNull
    public static FfaParametersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FfaParametersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and, when attachToRoot is true, also becomes the parent
        // of the inflated view.
        return ViewDataBinding.<FfaParametersBinding>inflateInternal(inflater, R.layout.ffa_parameters, root, attachToRoot, component);
    }
    @NonNull
    public static FfaParametersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FfaParametersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root view has no parent until
        // the caller adds it.
        return ViewDataBinding.<FfaParametersBinding>inflateInternal(inflater, R.layout.ffa_parameters, null, false, component);
    }
    public static FfaParametersBinding bind(@NonNull View view) {
        // Wraps a view already inflated from ffa_parameters instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FfaParametersBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for the ffa_parameters layout id, and the result is
        // cast to this type.
        return (FfaParametersBinding)bind(component, view, R.layout.ffa_parameters);
    }
}
