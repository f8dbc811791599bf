/*
 * Declares the abstract base for a timeline item card. It holds final references to a CardView, a
 * TimelineView and two text views, which a subclass fills in once through the protected
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.github.vipulasri.timelineview.TimelineView;

public abstract class TimelineCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final TimelineView timeline;
    @NonNull
    public final AppCompatTextView txtCoolerDetails;
    @NonNull
    public final AppCompatTextView txtStepTitle;

    /**
     * Arguments map by position: the view passed as time is stored in txtCoolerDetails, and the
     * one passed as detail in txtStepTitle.
     */
    protected TimelineCardBinding(Object bindingComponent,
                                  View root,
                                  int localFieldCount,
                                  CardView card,
                                  TimelineView indicator,
                                  AppCompatTextView time,
                                  AppCompatTextView detail) {
        super(bindingComponent,
                root,
                localFieldCount);
        cardView = card;
        timeline = indicator;
        txtCoolerDetails = time;
        txtStepTitle = detail;
    }
}
