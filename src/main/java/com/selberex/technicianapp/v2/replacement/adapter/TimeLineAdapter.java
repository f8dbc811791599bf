/*
 * Renders a list of TimeLineModel steps as a vertical timeline where each row shows a status
 * marker, a title and optional detail text. The ViewHolder applies the shared TimelineAttributes
 * to its TimelineView once when created, and onBindViewHolder then sets the per-step marker and
 * texts. updateDetails advances the steps in place in the shared list and redraws all rows, and
 * row taps are forwarded to OnTimeLineItemClick with the row position.
 */
package com.selberex.technicianapp.v2.replacement.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selberex.technicianapp.R;
import com.selberex.technicianapp.databinding.ItemTimelineBinding;
import app.technician.TechnicianUtils;
import com.selberex.technicianapp.v2.interfaces.OnTimeLineItemClick;
import com.selberex.technicianapp.v2.replacement.timeline.TimelineAttributes;
import com.github.vipulasri.timelineview.TimelineView;
import com.github.vipulasri.timelineview.sample.model.Status;
import com.github.vipulasri.timelineview.sample.model.TimeLineModel;
import app.localization.LocalizedStrings;

import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.TimeLineViewHolder> {

    private Context context;
    /**
     * The caller's list is held by reference, so updateDetails changes the caller's TimeLineModel
     * objects as well.
     */
    private List<TimeLineModel> timeLineModelList;
    private TimelineAttributes timelineAttributes;
    private OnTimeLineItemClick onTimeLineItemClick;
    /**
     * Fetched once in the constructor and used only by updateDetails to look up step titles.
     */
    private LocalizedStrings language;

    /**
     * Marks the step at position completed with the given detail and activates the next one.
     * The last position has no next step, so nothing is made active. Position 0 and 1 also get a
     * localized title that depends on isNewDevice; other positions keep their message.
     */
    public void updateDetails(int position, String coolerDetail, boolean isNewDevice) {
        // With a null list no step changes, but notifyDataSetChanged still runs; position must lie
        // inside the list or get throws.
        if (timeLineModelList != null) {
            TimeLineModel currentTimeLineModel = timeLineModelList.get(position);
            if (currentTimeLineModel != null) {
                currentTimeLineModel.setOtherData(coolerDetail);
                currentTimeLineModel.setStatus(Status.COMPLETED);
                if (position == 0) {
                    if (isNewDevice) {
                        currentTimeLineModel.setMessage(language.get("CoolerSN", "Cooler SN"));
                    } else {
                        currentTimeLineModel.setMessage(language.get("ConnectedToCoolerSN", "Connected to:"));
                    }
                } else if (position == 1) {
                    if (isNewDevice) {
                        currentTimeLineModel.setMessage(language.get("Controller", "Controller"));
                    } else {
                        currentTimeLineModel.setMessage(language.get("ReplaceController", "Replace Controller"));
                    }
                }
                timeLineModelList.set(position, currentTimeLineModel);
            }
            // For example, with three steps, updateDetails(1, ...) completes step 1 and activates
            // step 2, while updateDetails(2, ...) finds 3 < 3 false, so no step becomes active.
            TimeLineModel nextTimeLineModel = position + 1 < timeLineModelList.size() ? timeLineModelList.get(position + 1) : null;
            if (nextTimeLineModel != null) {
                nextTimeLineModel.setStatus(Status.ACTIVE);
                timeLineModelList.set(position + 1, nextTimeLineModel);
            }
        }
        // Redraws every row because up to two rows changed status.
        notifyDataSetChanged();
    }

    public TimeLineAdapter(Context context, List<TimeLineModel> timeLineModelList, TimelineAttributes timelineAttributes, OnTimeLineItemClick onTimeLineItemClick) {
        this.context = context;
        this.timeLineModelList = timeLineModelList;
        this.timelineAttributes = timelineAttributes;
        this.onTimeLineItemClick = onTimeLineItemClick;
        language = LocalizedStrings.getInstance();
    }

    /**
     * TimelineView derives a line type from the position and item count, so the first, last and
     * only rows can draw their line differently from middle rows.
     */
    @Override
    public int getItemViewType(int position) {
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @NonNull
    @Override
    public TimeLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes on the row's root are not resolved against the
        // RecyclerView.
        ItemTimelineBinding itemTimelineBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_timeline, null, false);
        // viewType is passed on so the holder can set its line colors for that position's line
        // type.
        return new TimeLineViewHolder(itemTimelineBinding, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLineViewHolder holder, int position) {
        TimeLineModel timeLineModel = timeLineModelList.get(position);
        // Each status maps to its own drawable, and all three are tinted with the single marker
        // color from the attributes.
        switch (timeLineModel.getStatus()) {
            case ACTIVE:
                holder.itemView.timeline.setMarker(TechnicianUtils.getTintedDrawable(context, R.drawable.ic_marker_active, timelineAttributes.getMarkerColor()));
                break;
            case INACTIVE:
                holder.itemView.timeline.setMarker(TechnicianUtils.getTintedDrawable(context, R.drawable.ic_marker_inactive, timelineAttributes.getMarkerColor()));
                break;
            case COMPLETED:
                holder.itemView.timeline.setMarker(TechnicianUtils.getTintedDrawable(context, R.drawable.ic_marker, timelineAttributes.getMarkerColor()));
                break;
        }
        holder.itemView.txtStepTitle.setText(timeLineModel.getMessage());
        holder.itemView.txtCoolerDetails.setText(timeLineModel.getOtherData());
        // Visibility is set in both branches because holders are reused, and GONE makes an empty
        // or null detail take no space.
        if (TextUtils.isEmpty(timeLineModel.getOtherData())) {
            holder.itemView.txtCoolerDetails.setVisibility(View.GONE);
        } else {
            holder.itemView.txtCoolerDetails.setVisibility(View.VISIBLE);
        }
        // The lambda captures the position at bind time and is replaced on every bind; a tap does
        // nothing when no listener was given.
        holder.itemView.cardView.setOnClickListener(view -> {
            if (onTimeLineItemClick != null) {
                onTimeLineItemClick.onTimeLineItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike updateDetails, this has no null check, so the list must be non-null.
        return timeLineModelList.size();
    }

    class TimeLineViewHolder extends RecyclerView.ViewHolder {

        private ItemTimelineBinding itemView;

        /**
         * This setup runs once per holder, not on each bind, so these attributes are the same for
         * every step; only the marker and texts change per step.
         */
        public TimeLineViewHolder(ItemTimelineBinding itemView, int viewType) {
            super(itemView.getRoot());
            this.itemView = itemView;
            this.itemView.timeline.initLine(0);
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
