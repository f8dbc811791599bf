/*
 * Holds the forgot-password screen's views as final fields, so its inputs and button can be
 * reached directly. The protected constructor only stores what a subclass maps. toolbarLayout
 * holds the binding of the included toolbar, not a view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the forgot-password screen: the toolbar, the heading, the username and email
 * fields and the submit button.
 */
public abstract class ForgotPasswordBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final AppCompatTextView textResetPassword;

    @NonNull
    public final AppCompatEditText editUsername;

    @NonNull
    public final AppCompatEditText editEmail;

    @NonNull
    public final AppCompatButton buttonSubmit;

    /**
     * Arguments follow the field order. The two AppCompatEditText arguments sit side by side, so
     * swapping them compiles but crosses the username and email fields.
     */
    protected ForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarBinding toolbarLayout, AppCompatTextView textResetPassword,
            AppCompatEditText editUsername, AppCompatEditText editEmail, AppCompatButton buttonSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.textResetPassword = textResetPassword;
        this.editUsername = editUsername;
        this.editEmail = editEmail;
        this.buttonSubmit = buttonSubmit;
    }
}
