/*
 * Holds the two ParameterField views of a layout as final public fields, set once by the
 * constructor that a subclass calls with the views it has looked up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.v2.controllersetting.ftech.ParameterField;

public abstract class ParameterFieldsBinding extends ViewDataBinding {
    public final ParameterField firstParameterField;
    public final ParameterField secondParameterField;

    protected ParameterFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount, ParameterField firstParameterField, ParameterField secondParameterField) {
        super(_bindingComponent, _root, _localFieldCount);

        this.firstParameterField = firstParameterField;
        this.secondParameterField = secondParameterField;
    }
}
