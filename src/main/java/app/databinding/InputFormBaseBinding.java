/*
 * Declares the views shared by input form layouts as public final fields, which a subclass
 * constructor sets once. They cover header, body, footer and status texts, two input layouts with
 * their edit texts, two buttons, an icon, three guidelines and a group. Callers reach the views
 * through these fields. The component, root and local field count pass straight through to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView bodyText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton confirmButton;
    /**
     * A ConstraintLayout Group; visibility set on it applies to every view it references.
     */
    @NonNull
    public final Group groupBlock;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText inputEditText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText inputEditTextSecondary;
    @NonNull
    public final Guideline guidelineFirst;
    @NonNull
    public final Guideline guidelineSecond;
    @NonNull
    public final Guideline guidelineThird;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final AppCompatTextView bodyTextSecondary;
    @NonNull
    public final AppCompatTextView bodyTextTertiary;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputLayout inputLayoutSecondary;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatTextView detailText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AppCompatTextView noteText;

    /**
     * Subclasses depend on this parameter order: CredentialsFormBinding passes its slots in
     * exactly this sequence. The types only check that a button goes to a button, not which
     * button.
     */
    protected InputFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView bodyText, androidx.appcompat.widget.AppCompatButton cancelButton,
            androidx.appcompat.widget.AppCompatButton confirmButton, Group groupBlock,
            androidx.appcompat.widget.AppCompatEditText inputEditText,
            androidx.appcompat.widget.AppCompatEditText inputEditTextSecondary,
            Guideline guidelineFirst, Guideline guidelineSecond, Guideline guidelineThird,
            AppCompatImageView iconImage, AppCompatTextView headerText,
            AppCompatTextView bodyTextSecondary, AppCompatTextView bodyTextTertiary,
            TextInputLayout inputLayout, TextInputLayout inputLayoutSecondary,
            AppCompatTextView footerText, AppCompatTextView detailText,
            AppCompatTextView statusText, AppCompatTextView hintText,
            AppCompatTextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyText = bodyText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.groupBlock = groupBlock;
        this.inputEditText = inputEditText;
        this.inputEditTextSecondary = inputEditTextSecondary;
        this.guidelineFirst = guidelineFirst;
        this.guidelineSecond = guidelineSecond;
        this.guidelineThird = guidelineThird;
        this.iconImage = iconImage;
        this.headerText = headerText;
        this.bodyTextSecondary = bodyTextSecondary;
        this.bodyTextTertiary = bodyTextTertiary;
        this.inputLayout = inputLayout;
        this.inputLayoutSecondary = inputLayoutSecondary;
        this.footerText = footerText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.noteText = noteText;
    }
}
