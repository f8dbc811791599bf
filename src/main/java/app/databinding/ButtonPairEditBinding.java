/*
 * Declares the typed view references for a layout with two buttons and a text input.
 * ButtonPairEditBindingImpl looks the views up and passes them to the constructor once, and the
 * final fields never change after that.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairEditBinding extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final EditText textInput;

    protected ButtonPairEditBinding(Object _bindingComponent, View _root, int _localFieldCount,Button firstButton, Button secondButton, EditText textInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.textInput = textInput;
    }

}
