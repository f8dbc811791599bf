/*
 * Maps a layout with a ScrollView root, a ConstraintLayout, one included toolbar layout and thirty
 * views found by id into 33 slots, and passes them to KeypadScreenBinding. i() zeroes mDirtyFlags
 * under the lock and passes toolbarBinding on. q() reports true if the flags are nonzero or
 * toolbarBinding.q() is true. s() sets the flags to 2, calls toolbarBinding.s() and then y(). The
 * constructor runs s() last, after the superclass has set toolbarBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import app.res.DrawableIds;
import app.res.ViewIdTable;

public class ScrollFormBinding extends KeypadScreenBinding {
    private static final androidx.databinding.j_2.i_2 sIncludes = new androidx.databinding.j_2.i_2(33);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include is listed under 1, the slot the constructor reads as the ConstraintLayout,
        // rather than the root's slot 0, and it is placed in slot 2.
        sIncludes.a(1, new String[] {"toolbar"}, new int[] {2}, new int[] {DrawableIds.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIdTable.guideline3, 3);
        sViewsWithIds.put(ViewIdTable.guideline1, 4);
        sViewsWithIds.put(ViewIdTable.guideline10, 5);
        sViewsWithIds.put(ViewIdTable.guideline2, 6);
        sViewsWithIds.put(ViewIdTable.textView1, 7);
        sViewsWithIds.put(ViewIdTable.textView8, 8);
        sViewsWithIds.put(ViewIdTable.textView18, 9);
        sViewsWithIds.put(ViewIdTable.textView19, 10);
        sViewsWithIds.put(ViewIdTable.textView14, 11);
        sViewsWithIds.put(ViewIdTable.textView15, 12);
        sViewsWithIds.put(ViewIdTable.textView11, 13);
        sViewsWithIds.put(ViewIdTable.textView12, 14);
        sViewsWithIds.put(ViewIdTable.textView6, 15);
        sViewsWithIds.put(ViewIdTable.textView7, 16);
        sViewsWithIds.put(ViewIdTable.group3, 17);
        sViewsWithIds.put(ViewIdTable.textView4, 18);
        // The thirteen buttons occupy slots 19 to 31 in no id order; the constructor puts them
        // back into button1 to button13 order.
        sViewsWithIds.put(ViewIdTable.button4, 19);
        sViewsWithIds.put(ViewIdTable.button2, 20);
        sViewsWithIds.put(ViewIdTable.button5, 21);
        sViewsWithIds.put(ViewIdTable.button7, 22);
        sViewsWithIds.put(ViewIdTable.button8, 23);
        sViewsWithIds.put(ViewIdTable.button3, 24);
        sViewsWithIds.put(ViewIdTable.button1, 25);
        sViewsWithIds.put(ViewIdTable.button11, 26);
        sViewsWithIds.put(ViewIdTable.button10, 27);
        sViewsWithIds.put(ViewIdTable.button12, 28);
        sViewsWithIds.put(ViewIdTable.button9, 29);
        sViewsWithIds.put(ViewIdTable.button13, 30);
        sViewsWithIds.put(ViewIdTable.button6, 31);
        sViewsWithIds.put(ViewIdTable.textView2, 32);
    }

    private final ScrollView scrollView;
    private final ConstraintLayout constraintLayout;
    private long mDirtyFlags = -1L;

    public ScrollFormBinding(androidx.databinding.e_2 bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.j_2.v(bindingComponent, view, 33, sIncludes, sViewsWithIds));
    }

    @Override
    protected void i() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        androidx.databinding.j_2.k(toolbarBinding);
    }

    @Override
    public boolean q() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.q()) {
            return true;
        }
        return false;
    }

    @Override
    public void s() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        toolbarBinding.s();
        y();
    }

    private ScrollFormBinding(androidx.databinding.e_2 bindingComponent, View view, Object[] bindings) {
        // After the local field count 1 comes the textView1 view, then the buttons in id order:
        // button1 from slot 25, button2 from 20, button3 from 24, and so on up to button13 from
        // slot 30. Next come guideline1, guideline2 and guideline3, the group3 group, then
        // guideline10. After the toolbar come textView2, 4, 6, 7, 8, 11, 12, 14, 15, 18 and 19,
        // also in rising id order.
        super(bindingComponent, view, 1,
                (AppCompatTextView) bindings[7],
                (AppCompatButton) bindings[25],
                (AppCompatButton) bindings[20],
                (AppCompatButton) bindings[24],
                (AppCompatButton) bindings[19],
                (AppCompatButton) bindings[21],
                (AppCompatButton) bindings[31],
                (AppCompatButton) bindings[22],
                (AppCompatButton) bindings[23],
                (AppCompatButton) bindings[29],
                (AppCompatButton) bindings[27],
                (AppCompatButton) bindings[26],
                (AppCompatButton) bindings[28],
                (AppCompatButton) bindings[30],
                (Guideline) bindings[4],
                (Guideline) bindings[6],
                (Guideline) bindings[3],
                (Group) bindings[17],
                (Guideline) bindings[5],
                (ToolbarBinding) bindings[2],
                (AppCompatTextView) bindings[32],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[10]);
        // Slots 0 and 1 are the ScrollView root and the ConstraintLayout; both are kept privately
        // and have their tags cleared.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        z(toolbarBinding);
        A(view);
        s();
    }
}
