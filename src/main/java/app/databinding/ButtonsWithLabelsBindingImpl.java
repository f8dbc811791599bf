/*
 * Pushes the four inherited labels into two buttons and two text views, using bit flags to skip
 * views whose label has not changed. The constructor finds the views by tag and then calls s(),
 * which marks everything dirty and calls y(). i() takes and clears the flags and calls
 * TextBindingAdapter.setText for each mask that matches, and q() reports whether any flag is still
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

public class ButtonsWithLabelsBindingImpl extends ButtonsWithLabelsBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Null means no view is looked up by id, so all five slots come from the layout's binding
     * tags.
     */
    private static final SparseIntArray viewIdMap = null;

    
    private long mDirtyFlags = -1L;

    public ButtonsWithLabelsBindingImpl(DataBindingComponent bindingComponentView, View root) {
        this(bindingComponentView, root, ViewDataBinding.mapBindings(bindingComponentView, root, 5,
                includedLayouts, viewIdMap)
        );
    }

    
    private ButtonsWithLabelsBindingImpl(DataBindingComponent bindingComponentView, View root, Object[] objects) {
        super(bindingComponentView, root, 0, (Button) objects[3],
                (Button) objects[4], (LinearLayout) objects[0], (TextView) objects[2],
                (TextView) objects[1]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.buttonRowLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        s();
    }


    @Override
    protected void i() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a flag set while the views are
        // being updated stays for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String secondLabel = this.secondLabel;
        String firstLabel = this.firstLabel;
        String thirdLabel = this.thirdLabel;
        String fourthLabel = this.fourthLabel;

        // bit 16 marks a full rebind; the lower bits mark the single labels that changed
        boolean firstTextBoolean = (dirtyFlags & 0x11L) !=0;
        boolean secondTextBoolean = (dirtyFlags & 0x12L) !=0;
        boolean secondButtonBoolean=(dirtyFlags & 0x18L)!=0;

        // Example: flags 16 match all four masks (0x14 & 16 = 16), so every view is updated; flags
        // 4 match only 0x14, so only firstButton gets thirdLabel.
        if ((dirtyFlags & 0x14L) != 0) {
            TextBindingAdapter.setText(firstButton, thirdLabel);
        }
        if (secondButtonBoolean) {
            TextBindingAdapter.setText(secondButton, fourthLabel);
        }

        if (firstTextBoolean) {
            TextBindingAdapter.setText(firstText, firstLabel);
        }
        if (secondTextBoolean) {
            TextBindingAdapter.setText(secondText, secondLabel);

        }
    }


    @Override
    public boolean q() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void s() {
        synchronized (this) {
            // 16 is the bit that every mask in i() shares, so this one value refreshes all four
            // views.
            mDirtyFlags = 16L;
        }
        y();
    }

}
