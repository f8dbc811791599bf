/*
 * Shows status steps as timeline cards in a RecyclerView, with each marker picked from the step's
 * status and tinted with the style's marker colour. The caller's list is kept by reference:
 * completeStep edits it in place, then notifyDataSetChanged rebinds every card. Each holder
 * applies the whole TimelineStyle once, when it is created. Card taps report their position to the
 * StepClickListener.
 */
package timeline;

import style.TimelineStyle;

import app.res.LayoutIds;
import app.res.DrawableIds;

import app.databinding.TimelineCardBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;

import app.technician.TechnicianUtils;

import app.model.Status;
import app.model.StatusMessage;

import app.localization.LocalizedStrings;

import listener.StepClickListener;

import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {
    /**
     * Every element must be a StatusMessage, as reads cast without a check. getItemCount calls
     * size() with no null check, so the list must be set while the adapter is attached.
     */
    private List items;
    private Context context;
    private TimelineStyle config;
    /**
     * May be null; taps are then dropped in onItemClick.
     */
    private StepClickListener clickListener;
    private LocalizedStrings localizer;

    public TimelineAdapter(Context context, List items, TimelineStyle config, StepClickListener clickListener) {
        /* Localization */
        localizer = LocalizedStrings.getInstance();

        this.context = context;
        this.items = items;
        this.config = config;
        this.clickListener = clickListener;
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, layout parameters on the card's root XML element are not applied,
        // and the RecyclerView's layout manager gives the view default ones.
        TimelineCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.timelineCard, null, false);
        return new TimelineViewHolder(binding, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the item count as well as the position, so a change in count can
        // change the type, and so the line setup, of an existing position.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
        TimelineAdapter.this.bindTimelineItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Not static, so it reads the adapter's config. Style is applied only in this constructor, so
     * changing config afterwards affects only holders created later.
     */
    class TimelineViewHolder extends RecyclerView.ViewHolder {
        private TimelineCardBinding binding;

        public TimelineViewHolder(TimelineCardBinding binding, int viewType) {
            super(binding.getRoot());
            this.binding = binding;

            binding.timeline.initLine(0);
        
            binding.timeline.setMarkerSize(config.getMarkerSize());
            binding.timeline.setMarkerColor(config.getMarkerColor());
            binding.timeline.setMarkerInCenter(config.isMarkerInCenter());
            binding.timeline.setMarkerPaddingLeft(config.getMarkerPaddingLeft());
            binding.timeline.setMarkerPaddingTop(config.getMarkerPaddingTop());
            binding.timeline.setMarkerPaddingRight(config.getMarkerPaddingRight());
            binding.timeline.setMarkerPaddingBottom(config.getMarkerPaddingBottom());
            binding.timeline.setLinePadding(config.getLinePadding());
            binding.timeline.setLineWidth(config.getLineWidth());
            binding.timeline.g(config.getLineColor(), viewType);
            binding.timeline.f(config.getLineColor(), viewType);
            binding.timeline.setLineStyle(config.getLineStyle());
            binding.timeline.setLineStyleDashLength(config.getLineStyleDashLength());
            binding.timeline.setLineStyleDashGap(config.getLineStyleDashGap());
        }
    }

    public void bindTimelineItem(TimelineViewHolder holder, int position) {
        StatusMessage status = (StatusMessage) items.get(position);

        // A null status makes this switch throw NullPointerException. The three markers share one
        // tint colour; a status outside these cases leaves the holder's current marker.
        switch (status.getStatus()) {
            case ACTIVE:
                holder.binding.timeline.setMarker(TechnicianUtils.getTintedDrawable(context, DrawableIds.markerActive, config.getMarkerColor()));
                break;
            case INACTIVE:
                holder.binding.timeline.setMarker(TechnicianUtils.getTintedDrawable(context, DrawableIds.markerInactive, config.getMarkerColor()));
                break;
            case COMPLETED:
                holder.binding.timeline.setMarker(TechnicianUtils.getTintedDrawable(context, DrawableIds.markerCompleted, config.getMarkerColor()));
                break;
        }

        holder.binding.detailText.setText(status.getMessage());
        holder.binding.otherDataText.setText(status.getOtherData());

        // Both branches are needed because holders are recycled: a line hidden for one step must
        // be shown again for the next step that has data. Null and empty both hide it.
        if (TextUtils.isEmpty(status.getOtherData())) {
            holder.binding.otherDataText.setVisibility(View.GONE);
        }
        else {
            holder.binding.otherDataText.setVisibility(View.VISIBLE);
        }

        // Reset on each bind so a recycled card reports the position it now shows. The captured
        // position stays current only while every change to items is followed by a rebind.
        holder.binding.itemContainer.setOnClickListener( v -> TimelineAdapter.this.onItemClick(position, v));

    }

    private void onItemClick(int position, View view) {
        if (this.clickListener != null) {
            clickListener.onStepClick(position);
        }
    }

    /**
     * Index must lie in 0 to size - 1, or get throws. Example with three steps: completeStep(1,
     * "X", true) marks step 1 COMPLETED with other data "X" and the "Controller" label, and makes
     * step 2 ACTIVE. completeStep(2, ...) finds no step 3, so nothing is activated.
     */
    public void completeStep(int index, String otherData, boolean isTechnician) {
        List list = this.items;
        if (list != null) {
            StatusMessage status = (StatusMessage) list.get(index);

            if (status != null) {
                status.setOtherData(otherData);
                status.setStatus(Status.COMPLETED);

                // Only steps 0 and 1 get a new message; later steps keep theirs.
                if (index == 0) {
                    if (isTechnician) {
                        status.setMessage(localizer.get("CoolerSN", "Cooler SN")); /* Localization */
                    }
                    else {
                        status.setMessage(localizer.get("ConnectedToCoolerSN", "Connected to:")); /* Localization */
                    }
                }
                else if (index == 1) {
                    if (isTechnician) {
                        status.setMessage(localizer.get("Controller", "Controller")); /* Localization */
                    }
                    else {
                        status.setMessage(localizer.get("ReplaceController", "Replace Controller")); /* Localization */
                    }
                }

                this.items.set(index, status);
            }

            // Reads index plus one even when the current step was null. The last index has no
            // next step, so nothing is made active.
            status = index + 1 < list.size() ? (StatusMessage) this.items.get(index + 1) : null;
            // The next step is set ACTIVE whatever its earlier status was, even COMPLETED.
            if (status != null) {
                status.setStatus(Status.ACTIVE);
                this.items.set(index + 1, status);
            }
        }

        // Rebinds all cards, since up to two positions changed.
        notifyDataSetChanged();
    }
}
