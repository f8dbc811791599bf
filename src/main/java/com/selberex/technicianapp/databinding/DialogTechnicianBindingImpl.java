/*
 * Pushes four nullable strings, a message, a title and the texts of an OK and a cancel button,
 * into the views of a dialog layout. Each setter stores its value, ORs in one dirty bit, notifies
 * listeners and requests a rebind. executeBindings later takes and clears the flags under the
 * lock, then rewrites only the views whose own bit or the rebind-everything bit is set. The
 * constructor finds the five views, then calls invalidateAll so the first pass writes all four
 * texts, even those still null.
 */
package com.selberex.technicianapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogTechnicianBindingImpl extends DialogTechnicianBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // bits 0-3: message, title, OK text, cancel text; bit 4: rebind everything
    private long mDirtyFlags = -1L;

    public DialogTechnicianBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the root; the casts below show slot 0 is the
        // root layout, 1 the title, 2 the message, 3 the OK button and 4 the cancel button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogTechnicianBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tag on each mapped view before setRootTag links the root to this binding.
        this.btnDialogCancel.setTag(null);
        this.btnDialogOkay.setTag(null);
        this.rootDialogLayout.setTag(null);
        this.txtDialogMessage.setTag(null);
        this.txtDialogTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x10 alone passes every mask in executeBindings, since
            // each mask includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, and the field starts at -1, so this is true even before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4, 10, 5 and 1 are the same ids the four setters pass to notifyPropertyChanged. A
        // value that is not a String fails the cast, and any other id returns false with nothing
        // changed.
        boolean variableSet = true;
        if (4 == variableId) {
            setMessage((String) variable);
        }
        else if (10 == variableId) {
            setTitle((String) variable);
        }
        else if (5 == variableId) {
            setOKText((String) variable);
        }
        else if (1 == variableId) {
            setCancelText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setOKText(@Nullable String OKText) {
        this.mOKText = OKText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setCancelText(@Nullable String CancelText) {
        this.mCancelText = CancelText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter called while the
            // views are being written sets a fresh bit for the next pass instead of being cleared
            // by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Message = mMessage;
        java.lang.String Title = mTitle;
        java.lang.String OKText = mOKText;
        java.lang.String CancelText = mCancelText;
        // Mask 0x14 is the OK-text bit plus the rebind-everything bit. After only setOKText the
        // flags are 0x4, so this test passes and the other three masks, 0x18, 0x11 and 0x12, all
        // give zero.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDialogOkay, OKText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDialogCancel, CancelText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDialogMessage, Message);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDialogTitle, Title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }
}
