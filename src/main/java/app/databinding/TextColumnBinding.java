/*
 * Copies six strings held in GuidelineTextBinding into six text views through
 * TextBindingAdapter.setText, for a layout with a ConstraintLayout root, no includes and three
 * guidelines found by id. i() snapshots and clears the dirty-flag word under the lock, then sets
 * each text whose mask matches. s() sets the word to 64, the bit that every mask shares, and calls
 * y(). The constructor runs s() last, so the first pass writes all six texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.adapters.TextBindingAdapter;
import app.res.ViewIdTable;

public class TextColumnBinding extends GuidelineTextBinding {
    private static final androidx.databinding.j_2.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the guidelines, in slots 7 to 9, are looked up by id. Slots 1 to 6 hold the text
        // views, whose tags the constructor clears after mapping.
        sViewsWithIds.put(ViewIdTable.guideline7, 7);
        sViewsWithIds.put(ViewIdTable.guideline5, 8);
        sViewsWithIds.put(ViewIdTable.guideline8, 9);
    }

    private final ConstraintLayout constraintLayout;
    private long mDirtyFlags = -1L;

    public TextColumnBinding(androidx.databinding.e_2 bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.j_2.v(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void i() {
        long dirtyFlags;
        synchronized (this) {
            // The word is copied and zeroed in one locked step, so bits set after this point
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String titleString = titleText;
        String subtitleString = subtitleText;
        String detailString = detailText;
        String valueString = valueText;
        String hintString = hintText;
        String labelString = labelText;
        // each mask combines the text's own bit with the rebind-all bit 0x40
        long titleFlag = 0x41L & dirtyFlags;
        long subtitleFlag = 0x42L & dirtyFlags;
        long detailFlag = 0x44L & dirtyFlags;
        long valueFlag = 0x48L & dirtyFlags;
        long hintFlag = 0x50L & dirtyFlags;
        long labelFlag = 0x60L & dirtyFlags;

        // The pairing is not by name: labelText goes to text1 and titleText to text5. For example,
        // flags of 0x02 make only subtitleFlag nonzero, so only text3 is written, while 0x40
        // writes all six.
        if (labelFlag != 0L) {
            TextBindingAdapter.setText(this.text1, labelString);
        }
        if (detailFlag != 0L) {
            TextBindingAdapter.setText(this.text2, detailString);
        }
        if (subtitleFlag != 0L) {
            TextBindingAdapter.setText(this.text3, subtitleString);
        }
        if (hintFlag != 0L) {
            TextBindingAdapter.setText(this.text4, hintString);
        }
        if (titleFlag != 0L) {
            TextBindingAdapter.setText(this.text5, titleString);
        }
        if (valueFlag != 0L) {
            TextBindingAdapter.setText(this.text6, valueString);
        }
    }

    @Override
    public boolean q() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void s() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        y();
    }

    private TextColumnBinding(androidx.databinding.e_2 bindingComponent, View view, Object[] bindings) {
        // Text views are passed in reverse slot order, from text1 at slot 6 down to text6 at slot
        // 1; guideline1 comes from slot 8, id guideline5.
        super(bindingComponent, view, 0,
                (Guideline) bindings[8],
                (Guideline) bindings[7],
                (Guideline) bindings[9],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.text5.setTag(null);
        this.text6.setTag(null);
        A(view);
        s();
    }
}
