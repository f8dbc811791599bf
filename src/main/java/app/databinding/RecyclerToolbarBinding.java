/*
 * Maps a layout with a ConstraintLayout root, one included toolbar layout and five views found by
 * id into seven slots, and hands them to RecyclerBinding. Its overrides keep a dirty-flag word.
 * i() zeroes it and passes toolbar on; q() reports true when the word is nonzero or toolbar.q() is
 * true; s() sets the word to 2 and calls toolbar.s() before y(). The constructor ends with s(), so
 * q() is true on a new instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ViewIdTable;

public class RecyclerToolbarBinding extends RecyclerBinding {
    private static final androidx.databinding.j_2.i_2 sIncludes = new androidx.databinding.j_2.i_2(7);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Lists the include name "toolbar", its slot 1 and its layout id; the constructor later
        // reads slot 1 as the ToolbarBinding.
        sIncludes.a(0, new String[] {"toolbar"}, new int[] {1}, new int[] {DrawableIds.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIdTable.guideline7, 2);
        sViewsWithIds.put(ViewIdTable.guideline5, 3);
        sViewsWithIds.put(ViewIdTable.guideline9, 4);
        sViewsWithIds.put(ViewIdTable.textView28, 5);
        sViewsWithIds.put(ViewIdTable.recyclerView, 6);
    }

    private final ConstraintLayout constraintLayout;
    private long mDirtyFlags = -1L;

    public RecyclerToolbarBinding(androidx.databinding.e_2 bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.j_2.v(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void i() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        androidx.databinding.j_2.k(toolbar);
    }

    @Override
    public boolean q() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The binding's own flags are checked under the lock first, and the toolbar is asked only
        // after the lock is released.
        if (toolbar.q()) {
            return true;
        }
        return false;
    }

    @Override
    public void s() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        toolbar.s();
        y();
    }

    private RecyclerToolbarBinding(androidx.databinding.e_2 bindingComponent, View view, Object[] bindings) {
        // guideline1 gets slot 3 (id guideline5), guideline2 gets slot 2 (id guideline7), and
        // textView gets slot 5 (id textView28).
        super(bindingComponent, view, 1,
                (Guideline) bindings[3],
                (Guideline) bindings[2],
                (Guideline) bindings[4],
                (RecyclerView) bindings[6],
                (ToolbarBinding) bindings[1],
                (AppCompatTextView) bindings[5]);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        z(toolbar);
        A(view);
        s();
    }
}
