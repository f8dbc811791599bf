/*
 * Fills a card of three radio buttons and a caption with localized text. setHandler stores the
 * LocalizedStrings source and marks bit 1, invalidateAll marks bit 4, and executeBindings reads
 * and clears the bits under the object lock. The radio labels are rebuilt when either bit is set,
 * while the caption is set only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.res.ViewIdTable;
import localization.ContentDescriptionAdapter;
import app.localization.LocalizedStrings;

public class HistoricalRangeCardBinding extends RadioPanelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includeInfo = null;

    private static final SparseIntArray radioIds;

    static {
        radioIds = new SparseIntArray();
        // Only the radio group is found by id, in slot 5; the card, the caption and the radio
        // buttons in slots 0 to 4 are filled without this table.
        radioIds.put(ViewIdTable.historyRadioGroup, 5);
    }

    private long pendingFlags = -1;

    public HistoricalRangeCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includeInfo, radioIds));
    }

    private HistoricalRangeCardBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot order differs from parameter order: the caption text view is in slot 1 but is
        // passed as the last argument.
        super(bindingComponent, root, 0, (CardView) os[0], (AppCompatRadioButton) os[2], (AppCompatRadioButton) os[3], (AppCompatRadioButton) os[4], (RadioGroup) os[5], (AppCompatTextView) os[1]);
        this.card.setTag(null);
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        this.thirdRadio.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(LocalizedStrings handler) {
        this.handler = handler;
        synchronized (this) {
            // The OR keeps any bit already pending, such as 4 from invalidateAll, so a handler
            // change never hides a full refresh.
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localPendingFlags;
        synchronized (this) {
            localPendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        LocalizedStrings handler = this.handler;
        String firstRadioText = null;
        String secondRadioText = null;
        String thirdRadioText = null;

        // Mask 5 tests bit 1 or bit 4. With the pattern "Past %s Historical Days", the labels
        // become "Past 7 Historical Days", "Past 14 Historical Days" and "Past 21 Historical
        // Days".
        if ((localPendingFlags & 5L) != 0) {
            String pastDays = handler != null
                ? handler.get("PastNoHistoricalDays", "Past %s Historical Days")
                : null;
            firstRadioText = String.format(pastDays, "7");
            secondRadioText = String.format(pastDays, "14");
            thirdRadioText = String.format(pastDays, "21");
        }

        if ((localPendingFlags & 5L) != 0) {
            TextBindingAdapter.setText(this.firstRadio, firstRadioText);
            TextBindingAdapter.setText(this.secondRadio, secondRadioText);
            TextBindingAdapter.setText(this.thirdRadio, thirdRadioText);
        }
        if ((localPendingFlags & 4L) != 0) {
            // This runs only after invalidateAll, because setHandler never sets bit 4; a handler
            // change alone leaves the caption as it was.
            ContentDescriptionAdapter.setLocalized(this.captionText, "TitleHistoricalDataRange", "Select Historical Data Range");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bit 1, but bit 4 also passes the mask-5 test,
            // so the radio labels are still rebuilt.
            this.pendingFlags = 4L;
        }
        requestRebind();
    }
}
