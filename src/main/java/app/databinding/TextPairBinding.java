/*
 * Declares the abstract base for a two-line item: a headline text view and a body text view, plus
 * a SettingItemModel that subclasses receive through setViewModel and bind into those views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import model.SettingItemModel;

public abstract class TextPairBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView headlineText;
    @NonNull
    public final AppCompatTextView bodyText;
    /**
     * Read by subclasses when binding; it may be null, in which case the subclass shown here binds
     * null text.
     */
    protected SettingItemModel viewModel;

    protected TextPairBinding(Object bindingComponent,
                              View root,
                              int localFieldCount,
                              AppCompatTextView ctTextAppearanceHeadline6,
                              AppCompatTextView ctTextAppearanceBody1) {
        super(bindingComponent,
                root,
                localFieldCount);
        headlineText = ctTextAppearanceHeadline6;
        bodyText = ctTextAppearanceBody1;
    }

    /**
     * The implementation stores the item, marks it dirty and schedules a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable SettingItemModel item);
}
