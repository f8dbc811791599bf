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
 * Binding for the ffa_parameters layout. The et-prefixed fields are typed as AppCompatTextView
 * rather than EditText, and each parameter has a Key and a Label text view. L0 and L3 use switches
 * instead of a value view.
 */
public abstract class FfaParametersBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView etDF3;
    @NonNull
    public final AppCompatTextView etDF4;
    @NonNull
    public final AppCompatTextView etDNI;
    @NonNull
    public final AppCompatTextView etDNO;
    @NonNull
    public final AppCompatTextView etDOT;
    @NonNull
    public final AppCompatTextView etL1;
    @NonNull
    public final AppCompatTextView etL2;
    @NonNull
    public final AppCompatTextView etNNI;
    @NonNull
    public final AppCompatTextView etNNO;
    /**
     * The switches are SwitchCompat, so code reading their state uses isChecked rather than any
     * text.
     */
    @NonNull
    public final SwitchCompat switchL0;
    @NonNull
    public final SwitchCompat switchL3;
    @NonNull
    public final AppCompatTextView txtDF3Key;
    @NonNull
    public final AppCompatTextView txtDF3Label;
    @NonNull
    public final AppCompatTextView txtDF4Key;
    @NonNull
    public final AppCompatTextView txtDF4Label;
    @NonNull
    public final AppCompatTextView txtDNIKey;
    @NonNull
    public final AppCompatTextView txtDNILabel;
    @NonNull
    public final AppCompatTextView txtDNOKey;
    @NonNull
    public final AppCompatTextView txtDNOLabel;
    @NonNull
    public final AppCompatTextView txtDOTKey;
    @NonNull
    public final AppCompatTextView txtDOTLabel;
    @NonNull
    public final AppCompatTextView txtL0Key;
    @NonNull
    public final AppCompatTextView txtL0Label;
    @NonNull
    public final AppCompatTextView txtL1Key;
    @NonNull
    public final AppCompatTextView txtL1Label;
    @NonNull
    public final AppCompatTextView txtL2Key;
    @NonNull
    public final AppCompatTextView txtL2Label;
    @NonNull
    public final AppCompatTextView txtL3Key;
    @NonNull
    public final AppCompatTextView txtL3Label;
    @NonNull
    public final AppCompatTextView txtNNIKey;
    @NonNull
    public final AppCompatTextView txtNNILabel;
    @NonNull
    public final AppCompatTextView txtNNOKey;
    @NonNull
    public final AppCompatTextView txtNNOLabel;

    /**
     * The parameters are in alphabetical order of field name; the generated implementation must
     * pass its bindings slots in this same order for each cast to hit the right view.
     */
    protected FfaParametersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView etDF3, AppCompatTextView etDF4, AppCompatTextView etDNI,
        AppCompatTextView etDNO, AppCompatTextView etDOT, AppCompatTextView etL1,
        AppCompatTextView etL2, AppCompatTextView etNNI, AppCompatTextView etNNO,
        SwitchCompat switchL0, SwitchCompat switchL3, AppCompatTextView txtDF3Key,
        AppCompatTextView txtDF3Label, AppCompatTextView txtDF4Key, AppCompatTextView txtDF4Label,
        AppCompatTextView txtDNIKey, AppCompatTextView txtDNILabel, AppCompatTextView txtDNOKey,
        AppCompatTextView txtDNOLabel, AppCompatTextView txtDOTKey, AppCompatTextView txtDOTLabel,
        AppCompatTextView txtL0Key, AppCompatTextView txtL0Label, AppCompatTextView txtL1Key,
        AppCompatTextView txtL1Label, AppCompatTextView txtL2Key, AppCompatTextView txtL2Label,
        AppCompatTextView txtL3Key, AppCompatTextView txtL3Label, AppCompatTextView txtNNIKey,
        AppCompatTextView txtNNILabel, AppCompatTextView txtNNOKey, AppCompatTextView txtNNOLabel) {
        // The local field count goes to ViewDataBinding, which uses it to size the set of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etDF3 = etDF3;
        this.etDF4 = etDF4;
        this.etDNI = etDNI;
        this.etDNO = etDNO;
        this.etDOT = etDOT;
        this.etL1 = etL1;
        this.etL2 = etL2;
        this.etNNI = etNNI;
        this.etNNO = etNNO;
        this.switchL0 = switchL0;
        this.switchL3 = switchL3;
        this.txtDF3Key = txtDF3Key;
        this.txtDF3Label = txtDF3Label;
        this.txtDF4Key = txtDF4Key;
        this.txtDF4Label = txtDF4Label;
        this.txtDNIKey = txtDNIKey;
        this.txtDNILabel = txtDNILabel;
        this.txtDNOKey = txtDNOKey;
        this.txtDNOLabel = txtDNOLabel;
        this.txtDOTKey = txtDOTKey;
        this.txtDOTLabel = txtDOTLabel;
        this.txtL0Key = txtL0Key;
        this.txtL0Label = txtL0Label;
        this.txtL1Key = txtL1Key;
        this.txtL1Label = txtL1Label;
        this.txtL2Key = txtL2Key;
        this.txtL2Label = txtL2Label;
        this.txtL3Key = txtL3Key;
        this.txtL3Label = txtL3Label;
        this.txtNNIKey = txtNNIKey;
        this.txtNNILabel = txtNNILabel;
        this.txtNNOKey = txtNNOKey;
        this.txtNNOLabel = txtNNOLabel;
    }

    /**
     * Uses the default component set through DataBindingUtil, which may be null if none was set.
     */
    @NonNull
    public static FfaParametersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FfaParametersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id ties this class to ffa_parameters; inflating a different layout through
        // here fails at the generic cast.
        return ViewDataBinding.<FfaParametersBinding>inflateInternal(inflater, R.layout.ffa_parameters, root, attachToRoot, component);
    }
    /**
     * No parent is supplied, so the caller has to attach the root view.
     */
    @NonNull
    public static FfaParametersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FfaParametersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FfaParametersBinding>inflateInternal(inflater, R.layout.ffa_parameters, null, false, component);
    }
    /**
     * The view must be the root of an inflated ffa_parameters layout.
     */
    public static FfaParametersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FfaParametersBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is unchecked at compile time; a view from another layout makes bind resolve a
        // different binding type.
        return (FfaParametersBinding)bind(component, view, R.layout.ffa_parameters);
    }
}
