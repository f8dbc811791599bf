/*
 * Declares the abstract base for a details-screen binding. It keeps final references to twenty-two
 * TextViews and one LinearLayout, which a layout-specific subclass finds and passes in once
 * through the protected constructor. Callers read the public fields directly to set text or
 * visibility. The fields are final, so they keep pointing at the views supplied at construction.
 * The constructor hands the binding component, root view and observed-field count to
 * ViewDataBinding, then copies each view argument into its field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that a subclass supplies the view lookup; this class only stores what it is given.
 */
public abstract class DetailTextBinding extends ViewDataBinding {

    /**
     * The five stockDistance fields are filled from the first five view parameters, tvTel1,
     * tvTel2, tvFax, customerName and customerTel, in that order.
     */
    @NonNull
    public final TextView stockDistance1;
    @NonNull
    public final TextView stockDistance2;
    @NonNull
    public final TextView stockDistance3;
    @NonNull
    public final TextView stockDistance4;
    @NonNull
    public final TextView stockDistance5;
    /**
     * stockLabel1 to stockLabel5 come from customerEmail, customerAddress, customerCity,
     * customerState and customerZip.
     */
    @NonNull
    public final TextView stockLabel1;
    @NonNull
    public final TextView stockLabel2;
    @NonNull
    public final TextView stockLabel3;
    @NonNull
    public final TextView stockLabel4;
    @NonNull
    public final TextView stockLabel5;
    /**
     * stockHeader1 to stockHeader4 come from customerCountry, orderDate, orderTime and
     * orderStatus.
     */
    @NonNull
    public final TextView stockHeader1;
    @NonNull
    public final TextView stockHeader2;
    @NonNull
    public final TextView stockHeader3;
    @NonNull
    public final TextView stockHeader4;
    @NonNull
    public final TextView stockHeader5;
    /**
     * The only member typed LinearLayout rather than TextView; it receives the argument passed as
     * orderDetails.
     */
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final TextView stockValue1;
    @NonNull
    public final TextView stockValue2;
    @NonNull
    public final TextView stockValue3;
    @NonNull
    public final TextView stockValue4;
    @NonNull
    public final TextView stockValue5;
    @NonNull
    public final TextView transactionIdLabel;
    @NonNull
    public final TextView transactionIdValue;

    /**
     * Protected so that only subclasses build it. Each view argument lands in the field at the
     * same position in the declaration order. A subclass that reorders its casts therefore wires
     * views to the wrong fields without any compile error, as long as the types still match.
     */
    protected DetailTextBinding(Object bindingComponent,
                                View root,
                                int localFieldCount,
                                TextView tvTel1,
                                TextView tvTel2,
                                TextView tvFax,
                                TextView customerName,
                                TextView customerTel,
                                TextView customerEmail,
                                TextView customerAddress,
                                TextView customerCity,
                                TextView customerState,
                                TextView customerZip,
                                TextView customerCountry,
                                TextView orderDate,
                                TextView orderTime,
                                TextView orderStatus,
                                TextView orderAmount,
                                LinearLayout orderDetails,
                                TextView orderRemarks,
                                TextView orderGoods,
                                TextView orderTax,
                                TextView orderPromotion,
                                TextView orderPrice,
                                TextView orderDiscount,
                                TextView orderDelivery) {
        // Java requires this call to come first; ViewDataBinding uses localFieldCount to size its
        // table of observed fields.
        super(bindingComponent,
                root,
                localFieldCount);
        stockDistance1 = tvTel1;
        stockDistance2 = tvTel2;
        stockDistance3 = tvFax;
        stockDistance4 = customerName;
        stockDistance5 = customerTel;
        stockLabel1 = customerEmail;
        stockLabel2 = customerAddress;
        stockLabel3 = customerCity;
        stockLabel4 = customerState;
        stockLabel5 = customerZip;
        stockHeader1 = customerCountry;
        stockHeader2 = orderDate;
        stockHeader3 = orderTime;
        stockHeader4 = orderStatus;
        // Several field names do not match their parameters: orderAmount goes to stockHeader5,
        // orderGoods to stockValue2, orderPromotion to stockValue4, orderDiscount to transactionIdLabel
        // and orderDelivery to transactionIdValue.
        stockHeader5 = orderAmount;
        detailsContainer = orderDetails;
        stockValue1 = orderRemarks;
        stockValue2 = orderGoods;
        stockValue3 = orderTax;
        stockValue4 = orderPromotion;
        stockValue5 = orderPrice;
        transactionIdLabel = orderDiscount;
        transactionIdValue = orderDelivery;
    }
}
