/*
 * Builds the timeline card binding from an inflated LinearLayout root. mapBindings fills a 5-slot
 * array with the root in slot 0 and the four id-tagged views in slots 1 to 4. The private
 * constructor casts these into TimelineCardBinding's order. No data is bound, so dirtyFlags alone
 * records a pending rebind: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.vipulasri.timelineview.TimelineView;

import app.res.ViewIdTable;

public class TimelineCardItemBinding extends TimelineCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // The layout has no include tags.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIdTable.timelineIndicator, 1);
        viewsWithIds.put(ViewIdTable.timelineCard, 2);
        viewsWithIds.put(ViewIdTable.timelineDetail, 3);
        viewsWithIds.put(ViewIdTable.timelineTime, 4);
    }

    public TimelineCardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private TimelineCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass order: the card (slot 2), the indicator (slot 1), then
        // timelineTime (slot 4) before timelineDetail (slot 3).
        super(bindingComponent, root, 0,
                (CardView) bindings[2],
                (TimelineView) bindings[1],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3]);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing is bound from data, so the pass only resets the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting the flag before requestRebind keeps hasPendingBindings true until the scheduled pass
     * clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
