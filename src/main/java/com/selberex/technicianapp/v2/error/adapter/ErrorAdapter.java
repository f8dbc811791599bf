/*
 * Binds a list of SettingItemModel entries to RecyclerView rows built from the item_error_message
 * layout through data binding. onCreateViewHolder inflates a TextPairBinding and wraps it in a
 * ViewHolder, and onBindViewHolder hands the model at each position to that holder's binding.
 */
package com.selberex.technicianapp.v2.error.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selberex.technicianapp.R;
import app.databinding.TextPairBinding;

import model.SettingItemModel;

import java.util.List;

/**
 * Shows one row per SettingItemModel; the list is kept by reference, not copied.
 */
public class ErrorAdapter extends RecyclerView.Adapter<ErrorAdapter.ViewHolder> {

    private List<SettingItemModel> statusModelList;

    public ErrorAdapter(List<SettingItemModel> statusModelList) {
        this.statusModelList = statusModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        TextPairBinding itemErrorMessageBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_error_message, parent, false);
        return new ViewHolder(itemErrorMessageBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding the model lets the layout fill the row from the SettingItemModel.
        holder.itemView.setViewModel(statusModelList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, and changes the caller makes to the shared list only
        // appear once the adapter is notified.
        return statusModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextPairBinding itemView;

        public ViewHolder(TextPairBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }
    }
}
