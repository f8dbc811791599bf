/*
 * Builds the onboarding binding from an inflated ConstraintLayout root. mapBindings fills an
 * 8-slot array with the root in slot 0 and seven id-tagged views in slots 1 to 7. The private
 * constructor casts these into OnboardingBinding's order. With no observed data, the dirtyFlags
 * field alone tracks whether a rebind is pending: invalidateAll sets it and schedules one, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.res.ViewIdTable;

public class OnboardingContentBinding extends OnboardingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The layout has no include tags.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIdTable.imgLogo, 1);
        viewsWithIds.put(ViewIdTable.btnMore, 2);
        viewsWithIds.put(ViewIdTable.copyRight, 3);
        viewsWithIds.put(ViewIdTable.vwPagerIntro, 4);
        viewsWithIds.put(ViewIdTable.introSubtitle, 5);
        viewsWithIds.put(ViewIdTable.introTitle, 6);
        viewsWithIds.put(ViewIdTable.ddiIndicator, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Any nonzero value means pending; it starts at -1 and the constructor's invalidateAll resets
     * it to 1.
     */
    private long dirtyFlags = -1;

    public OnboardingContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private OnboardingContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass order, not slot order: the indicator from slot 7 comes
        // first, and introTitle (slot 6) is passed before introSubtitle (slot 5).
        super(bindingComponent, root, 0,
                (DotsIndicator) bindings[7],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2],
                (ViewPager) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Clears the flag only; no view values come from data.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No bound variables in this layout.
        return true;
    }

    /**
     * No fields are observed, so changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
