/*
 * Declares the views of a settings form as public final fields. Besides plain views, it holds the
 * ToolbarBinding of an included toolbar layout. A subclass resolves every view and passes them to
 * the protected constructor. That constructor forwards the component, root and local field count
 * to ViewDataBinding and then stores each argument once. ToolbarPageBinding relies on rootLayout
 * and toolbarBinding being set here before it uses them in its own constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SettingsFormBaseBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final Button cancelButton;
    /**
     * These are two separate edit views: textInputField is typed as the material TextInputEditText
     * and inputEditText as a plain EditText.
     */
    public final TextInputEditText textInputField;
    public final EditText inputEditText;
    public final Guideline guidelineFirst;
    public final Guideline guidelineSecond;
    public final Guideline guidelineThird;
    public final Guideline guidelineFourth;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final TextInputLayout inputLayout;
    /**
     * Holds a child binding rather than a view. ToolbarPageBinding registers it as a contained
     * binding and forwards invalidation and execution to it.
     */
    public final ToolbarBinding toolbarBinding;
    public final TextView headerText;
    public final TextView bodyText;
    public final TextView footerText;
    public final TextView detailText;
    public final TextView statusText;
    public final TextView hintText;

    protected SettingsFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, Button cancelButton, TextInputEditText textInputField, EditText inputEditText, Guideline guidelineFirst, Guideline guidelineSecond, Guideline guidelineThird, Guideline guidelineFourth, ImageView iconImage, ConstraintLayout rootLayout, TextInputLayout inputLayout, ToolbarBinding toolbarBinding, TextView headerText, TextView bodyText, TextView footerText, TextView detailText, TextView statusText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.textInputField = textInputField;
        this.inputEditText = inputEditText;
        this.guidelineFirst = guidelineFirst;
        this.guidelineSecond = guidelineSecond;
        this.guidelineThird = guidelineThird;
        this.guidelineFourth = guidelineFourth;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.inputLayout = inputLayout;
        this.toolbarBinding = toolbarBinding;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.hintText = hintText;
    }
}
