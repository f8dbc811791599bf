/*
 * Abstract binding for a card that holds a radio group of three radio buttons and a caption, plus
 * a LocalizedStrings handler that subclasses take through setHandler. The static inflate methods
 * inflate the layout DrawableIds.radioPanel through ViewDataBinding.inflateInternal and cast the
 * result. For that cast to work, the binding created for that layout must extend this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.localization.LocalizedStrings;
import app.res.DrawableIds;

public abstract class RadioPanelBaseBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatRadioButton firstRadio;
    @NonNull
    public final AppCompatRadioButton secondRadio;
    @NonNull
    public final AppCompatRadioButton thirdRadio;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final AppCompatTextView captionText;
    /**
     * Protected so subclasses can read it; it stays null unless a subclass assigns it.
     */
    protected LocalizedStrings handler;

    protected RadioPanelBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
            CardView card,
            AppCompatRadioButton b1, AppCompatRadioButton b2, AppCompatRadioButton b3,
            RadioGroup group,
            AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;

        this.firstRadio = b1;
        this.secondRadio = b2;
        this.thirdRadio = b3;

        this.radioGroup = group;

        this.captionText = label;
    }

    /**
     * The annotation allows a null handler.
     */
    public abstract void setHandler(@Nullable LocalizedStrings handler);

    @NonNull
    public static RadioPanelBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean doIncludesInflate) {
        // The default component is passed to the inflate call.
        return inflate(inflater, parent, doIncludesInflate, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component may be null. If the layout's binding is not a RadioPanelBaseBinding, the cast
     * throws ClassCastException.
     */
    @NonNull
    public static RadioPanelBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean doIncludesInflate, @Nullable Object bindingComponent) {
        return (RadioPanelBaseBinding)ViewDataBinding.inflateInternal(inflater, DrawableIds.radioPanel, parent, doIncludesInflate, bindingComponent);
    }
}
