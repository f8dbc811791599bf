package com.selberex.technicianapp.v2.error.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selberex.technicianapp.R;
import com.selberex.technicianapp.databinding.ItemErrorMessageBinding;
import com.selberex.technicianapp.v2.error.model.StatusModel;

import java.util.List;

/**
 * Shows one row per StatusModel; the list is kept by reference, not copied.
 */
public class ErrorAdapter extends RecyclerView.Adapter<ErrorAdapter.ViewHolder> {

    private List<StatusModel> statusModelList;

    /**
     * The list must not be null, since getItemCount reads its size on every layout pass.
     */
    public ErrorAdapter(List<StatusModel> statusModelList) {
        this.statusModelList = statusModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while the parent
        // still supplies layout params.
        ItemErrorMessageBinding itemErrorMessageBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_error_message, parent, false);
        return new ViewHolder(itemErrorMessageBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding the model lets the layout fill the row from the StatusModel.
        holder.itemView.setStatusModel(statusModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return statusModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemErrorMessageBinding itemView;

        public ViewHolder(ItemErrorMessageBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }
    }
}
