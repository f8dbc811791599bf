package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a detail layout of phone, customer and order text views plus one LinearLayout
 * container.
 */
public abstract class DetailTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView tel1Text;
    @NonNull
    public final TextView tel2Text;
    @NonNull
    public final TextView faxText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final TextView zipText;
    @NonNull
    public final TextView countryText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final TextView notesText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView taxText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView orderPriceText;
    @NonNull
    public final TextView grandTotalText;
    @NonNull
    public final TextView remarksText;

    /**
     * The twenty-three views must be passed in this exact order; all but orderDetails are
     * TextViews, so a misordered TextView raises no cast error.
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
        super(bindingComponent,
                root,
                localFieldCount);
        tel1Text = tvTel1;
        tel2Text = tvTel2;
        faxText = tvFax;
        nameText = customerName;
        phoneText = customerTel;
        emailText = customerEmail;
        addressText = customerAddress;
        cityText = customerCity;
        stateText = customerState;
        zipText = customerZip;
        countryText = customerCountry;
        dateText = orderDate;
        timeText = orderTime;
        statusText = orderStatus;
        // Several field names do not match their parameters: orderAmount goes to priceText,
        // orderGoods to totalText, orderPromotion to discountText, orderDiscount to grandTotalText
        // and orderDelivery to remarksText.
        priceText = orderAmount;
        detailsContainer = orderDetails;
        notesText = orderRemarks;
        totalText = orderGoods;
        taxText = orderTax;
        discountText = orderPromotion;
        orderPriceText = orderPrice;
        grandTotalText = orderDiscount;
        remarksText = orderDelivery;
    }
}
