/*
 * Declares the abstract base for a form screen with buttons, an input field and several text rows.
 * It keeps final references to twenty members, including the nested binding of an included
 * toolbar. A subclass supplies all of them once through the protected constructor. Code driving
 * the screen reads the public fields directly; nothing here sets text or listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class FormButtonsBinding extends ViewDataBinding {

    @NonNull
    public final Button alertCancelButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final LinearLayout buttonBar;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final ImageButton infoButton;
    @NonNull
    public final ImageButton closeButton;
    /**
     * This is the binding of the included toolbar layout rather than a View; the toolbar's own
     * views are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView hintText;

    /**
     * Each argument is stored in the field at the same position. For example, btn02 becomes
     * secondButton and btn01 becomes firstButton, so the field order does not follow the numbering
     * in the parameter names.
     */
    protected FormButtonsBinding(Object bindingComponent,
                                 View root,
                                 int localFieldCount,
                                 Button btnAlertCancel,
                                 Button btn02,
                                 Button btn01,
                                 Button cancelButton,
                                 ImageButton backButton,
                                 EditText inputField,
                                 LinearLayout buttonBar,
                                 FrameLayout contentFrame,
                                 Guideline guideline25left,
                                 Guideline guideline75right,
                                 ImageButton imgInfo,
                                 ImageButton btnClose,
                                 ToolbarBinding toolbar,
                                 TextView title,
                                 TextView subTitle,
                                 TextView msg,
                                 TextView printerTitle,
                                 TextView printerInfo,
                                 TextView ipAddress,
                                 TextView ipAddressTitle) {
        super(bindingComponent,
                root,
                localFieldCount);
        alertCancelButton = btnAlertCancel;
        secondButton = btn02;
        firstButton = btn01;
        this.cancelButton = cancelButton;
        this.backButton = backButton;
        this.inputField = inputField;
        this.buttonBar = buttonBar;
        this.contentFrame = contentFrame;
        // guideline25left is stored as guidelineStart and guideline75right as guidelineEnd.
        guidelineStart = guideline25left;
        guidelineEnd = guideline75right;
        infoButton = imgInfo;
        closeButton = btnClose;
        this.toolbar = toolbar;
        titleText = title;
        subtitleText = subTitle;
        messageText = msg;
        // The last four TextViews take printerTitle, printerInfo, ipAddress and ipAddressTitle and
        // store them as labelText, valueText, footerText and hintText.
        labelText = printerTitle;
        valueText = printerInfo;
        footerText = ipAddress;
        hintText = ipAddressTitle;
    }
}
