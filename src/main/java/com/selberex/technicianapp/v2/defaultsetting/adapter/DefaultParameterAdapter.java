/*
 * Binds a list of StatusMessage steps to timeline cards in a RecyclerView. Each step's marker is
 * drawn from its status, and its extra details appear only when present. The caller's list is held
 * by reference, and updateDetails advances the flow by completing one step, activating the next
 * and redrawing. TimelineAttributes supplies the marker and line styling, applied once per view
 * holder, and card taps are forwarded by position to OnTimeLineItemClick.
 */
package com.selberex.technicianapp.v2.defaultsetting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selberex.technicianapp.R;
import app.databinding.TimelineCardBinding;
import app.technician.TechnicianUtils;
import com.selberex.technicianapp.v2.interfaces.OnTimeLineItemClick;
import com.selberex.technicianapp.v2.replacement.timeline.TimelineAttributes;
import com.github.vipulasri.timelineview.TimelineView;
import app.model.Status;
import app.model.StatusMessage;
import app.localization.LocalizedStrings;

import java.util.List;

public class DefaultParameterAdapter extends RecyclerView.Adapter<DefaultParameterAdapter.TimeLineViewHolder> {

    private Context context;
    /**
     * This is the same list object the caller passed in, not a copy, and updateDetails changes its
     * items in place.
     */
    private List<StatusMessage> timeLineModelList;
    private TimelineAttributes timelineAttributes;
    private OnTimeLineItemClick onTimeLineItemClick;
    private LocalizedStrings language;

    /**
     * Precondition: position + 1 must be a valid index, because the next item is read whenever the
     * list is non-null. For a three-step list, position 2 throws. At position 0 the title is also
     * replaced by the localized "CoolerModel" string followed by ": ", with the details shown
     * beneath it.
     */
    public void updateDetails(int position, String details) {
        // mark the current step as completed and the next one as active, then refresh the adapter
        if (timeLineModelList != null) {
            StatusMessage currentModel = timeLineModelList.get(position);
            if (currentModel != null) {
                currentModel.setOtherData(details);
                currentModel.setStatus(Status.COMPLETED);
                if (position == 0) {
                    currentModel.setMessage(String.format("%s: ", language.get("CoolerModel", "Cooler Model"))); // localized cooler model label
                }
                timeLineModelList.set(position, currentModel);
            }

            StatusMessage nextModel = timeLineModelList.get(position + 1);
            if (nextModel != null) {
                nextModel.setStatus(Status.ACTIVE);
                timeLineModelList.set(position + 1, nextModel);
            }
        }
        // This runs even when the list is null. A full refresh makes both the completed row and
        // the newly active row rebind their markers.
        notifyDataSetChanged();
    }

    public DefaultParameterAdapter(Context context, List<StatusMessage> timeLineModelList, TimelineAttributes timelineAttributes, OnTimeLineItemClick onTimeLineItemClick) {
        this.context = context;
        this.timeLineModelList = timeLineModelList;
        this.timelineAttributes = timelineAttributes;
        this.onTimeLineItemClick = onTimeLineItemClick;
        this.language = LocalizedStrings.getInstance();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the timeline library, which derives the type from where position sits among
        // getItemCount() items. That type is passed to the holder constructor, where it sets how
        // the line ends are drawn.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final TimelineCardBinding itemTimelineBinding;
        // Inflated with a null parent and without attaching, so the RecyclerView attaches the root
        // view itself.
        itemTimelineBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_timeline, null, false);
        return new TimeLineViewHolder(itemTimelineBinding, viewType);
    }

    @Override
    public void onBindViewHolder(final TimeLineViewHolder holder, final int position) {
        StatusMessage timeLineModel = timeLineModelList.get(position);
        // Each status picks a different marker drawable, all tinted with the same marker color.
        switch (timeLineModel.getStatus()) {
            case INACTIVE:
                holder.itemView.timeline.setMarker(TechnicianUtils.getTintedDrawable(context, R.drawable.ic_marker_inactive, timelineAttributes.getMarkerColor()));
                break;

            case ACTIVE:
                holder.itemView.timeline.setMarker(TechnicianUtils.getTintedDrawable(context, R.drawable.ic_marker_active, timelineAttributes.getMarkerColor()));
                break;

            case COMPLETED:
                holder.itemView.timeline.setMarker(TechnicianUtils.getTintedDrawable(context, R.drawable.ic_marker, timelineAttributes.getMarkerColor()));
                break;
        }
        holder.itemView.txtStepTitle.setText(timeLineModel.getMessage());
        holder.itemView.txtCoolerDetails.setText(timeLineModel.getOtherData());
        // The details view is hidden for null or empty text, so steps without details take no
        // space.
        if (TextUtils.isEmpty(timeLineModel.getOtherData())) {
            holder.itemView.txtCoolerDetails.setVisibility(View.GONE);
        } else {
            holder.itemView.txtCoolerDetails.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind and reports the position captured at bind time.
        holder.itemView.cardView.setOnClickListener(view -> {
            if (onTimeLineItemClick != null)
                onTimeLineItemClick.onTimeLineItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return timeLineModelList.size();
    }

    /**
     * This is a non-static inner class so its constructor can read the adapter's
     * timelineAttributes. Styling is applied once, when the holder is created, not on each bind.
     */
    class TimeLineViewHolder extends RecyclerView.ViewHolder {

        private TimelineCardBinding itemView;

        public TimeLineViewHolder(TimelineCardBinding itemView, final int viewType) {
            super(itemView.getRoot());
            this.itemView = itemView;
            itemView.timeline.initLine(0);
            this.itemView.timeline.setMarkerSize(timelineAttributes.getMarkerSize());
            this.itemView.timeline.setMarkerColor(timelineAttributes.getMarkerColor());
            this.itemView.timeline.setMarkerInCenter(timelineAttributes.getMarkerInCenter());
            this.itemView.timeline.setMarkerPaddingLeft(timelineAttributes.getMarkerLeftPadding());
            this.itemView.timeline.setMarkerPaddingTop(timelineAttributes.getMarkerTopPadding());
            this.itemView.timeline.setMarkerPaddingRight(timelineAttributes.getMarkerRightPadding());
            this.itemView.timeline.setMarkerPaddingBottom(timelineAttributes.getMarkerBottomPadding());
            this.itemView.timeline.setLinePadding(timelineAttributes.getLinePadding());
            this.itemView.timeline.setLineWidth(timelineAttributes.getLineWidth());
            this.itemView.timeline.setStartLineColor(timelineAttributes.getStartLineColor(), viewType);
            this.itemView.timeline.setEndLineColor(timelineAttributes.getStartLineColor(), viewType);
            this.itemView.timeline.setLineStyle(timelineAttributes.getLineStyle());
            this.itemView.timeline.setLineStyleDashLength(timelineAttributes.getLineDashWidth());
            this.itemView.timeline.setLineStyleDashGap(timelineAttributes.getLineDashGap());
        }
    }
}
