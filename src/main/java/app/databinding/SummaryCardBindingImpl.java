/*
 * Pushes a ContactInfo's name, phone and email into the card's three text views. setContactInfo,
 * or setVariable, stores the object, sets dirty bit 1 and requests a rebind, while invalidateAll
 * sets bit 2. executeBindings takes and clears the flags under the lock, then reads the getters
 * and calls TextBindingAdapter.setText for each view if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.ContactInfo;
import adapters.TextBindingAdapter;

public class SummaryCardBindingImpl extends SummaryCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only contentLayout is found by id. The three text views in slots 1 to 3 are found by
        // their binding tags, so a size of 5 covers slots 0 to 4.
        sViewsWithIds.put(resources.ViewIds.contentLayout, 4);
    }

    private final RelativeLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public SummaryCardBindingImpl(DataBindingComponent root, View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 5, sIncludes, sViewsWithIds));
    }

    private SummaryCardBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // The casts follow the base parameter order: nameText comes from slot 3, phoneText from
        // slot 1 and emailText from slot 2.
        super(root, view, 0,
            (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[4]
        );
        mRootLayout = (RelativeLayout) bindings[0];
        mRootLayout.setTag(null);
        // Clears the binding tags on the text views now that they are mapped.
        nameText.setTag(null);
        phoneText.setTag(null);
        emailText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long t;
        synchronized(this) {
            // The flags are copied and then cleared inside the lock. A setContactInfo that arrives
            // during a rebind therefore sets a fresh bit and triggers another pass instead of
            // being lost.
            t = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ContactInfo contactInfo = mContactInfo;
        String contactInfoPhone = null;
        String contactInfoEmail = null;
        String contactInfoName = null;

        // Mask 3 covers bit 1 (contact set) and bit 2 (invalidateAll). For example, after
        // setContactInfo t is 1, and 1 & 3 = 1, so the views update.
        if ((t & 3L) != 0) {
            // With a null contact the three strings stay null, and setText receives null for each
            // view.
            if (contactInfo != null) {
                contactInfoPhone = contactInfo.getPhone();
                contactInfoEmail = contactInfo.getEmail();
                contactInfoName = contactInfo.getName();
            }
        }

        if ((t & 3L) != 0) {
            TextBindingAdapter.setText(this.nameText, contactInfoName);
            TextBindingAdapter.setText(this.phoneText, contactInfoPhone);
            TextBindingAdapter.setText(this.emailText, contactInfoEmail);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is not checked: any ContactInfo is accepted, and any other value returns
        // false.
        if (variable instanceof ContactInfo) {
            setContactInfo((ContactInfo) variable);
            return true;
        }
        return false;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.mContactInfo = contactInfo;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 2 instead of OR-ing it in; either 1 or 2 passes the mask-3
            // test in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
