/*
 * Exposes a contact card's three text views and content layout, plus the ContactInfo that the
 * subclass reads on each rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import model.ContactInfo;

public abstract class SummaryCardBinding extends ViewDataBinding {

    public final TextView nameText;

    public final TextView phoneText;

    public final TextView emailText;

    public final LinearLayout contentLayout;

    /**
     * Written by setContactInfo and read in executeBindings. It may be null, in which case null is
     * sent to all three text views.
     */
    protected ContactInfo mContactInfo;

    protected SummaryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView nameText, TextView phoneText, TextView emailText, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.contentLayout = contentLayout;
    }
}
