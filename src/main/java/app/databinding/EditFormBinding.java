package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the edit form so callers reach them through typed fields instead of looking
 * them up by id. Every field is final and set once, in the constructor.
 */
public abstract class EditFormBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton editClearButton;
    @NonNull
    public final AppCompatButton editPostButton;
    @NonNull
    public final AppCompatCheckBox editRelevantCheck;
    @NonNull
    public final AppCompatEditText editRequestView;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final AppCompatTextView label10;
    @NonNull
    public final AppCompatTextView label9;
    @NonNull
    public final AppCompatTextView labelEntryId;
    @NonNull
    public final AppCompatTextView labelEntryVersion;
    @NonNull
    public final AppCompatTextView labelTimestamp;

    /**
     * Arguments are stored in the order given. The first button argument goes to editClearButton,
     * so callers must pass the views in exactly this order.
     */
    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton button, AppCompatButton editPostButton,
            AppCompatCheckBox editRelevantCheck, AppCompatEditText editRequestView,
            Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4,
            AppCompatTextView label10, AppCompatTextView label9, AppCompatTextView labelEntryId,
            AppCompatTextView labelEntryVersion, AppCompatTextView labelTimestamp) {
        // The super call must come first. It registers the root and the number of observable local
        // fields before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.editClearButton = button;
        this.editPostButton = editPostButton;
        this.editRelevantCheck = editRelevantCheck;
        this.editRequestView = editRequestView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.label10 = label10;
        this.label9 = label9;
        this.labelEntryId = labelEntryId;
        this.labelEntryVersion = labelEntryVersion;
        this.labelTimestamp = labelTimestamp;
    }
}
