/*
 * Feeds a list of device records into an AdapterView, one row per record, through a data-bound row
 * layout. getView inflates a row binding only when no recycled view is offered, keeps that binding
 * in the root view's tag, and reads it back when the row is reused. It then fills three localized
 * labels and three values from the record at that position. The list is kept by reference, so its
 * size and contents at the time of each call decide which rows appear.
 */
package com.selberex.technicianapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.selberex.technicianapp.R;
import com.selberex.technicianapp.databinding.DeviceListBinding;
import com.selberex.technicianapp.model.DeviceModel;
import app.localization.LocalizedStrings;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Indexed directly by position in getCount, getItem and getView.
     */
    private List<DeviceModel> deviceModelList;
    private LocalizedStrings language;

    public DeviceListAdapter(Context context, List<DeviceModel> deviceModelList, LocalizedStrings language) {
        this.context = context;
        this.deviceModelList = deviceModelList;
        this.language = language;
    }


    @Override
    public int getCount() {
        return deviceModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return deviceModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DeviceListBinding deviceListBinding = null;
        View v = null;

        // A null convertView means nothing can be reused, so a new binding is inflated without
        // attaching it, because the AdapterView adds the row itself.
        if (view == null) {
            deviceListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.device_list,
                    viewGroup, false);
            // Storing the binding as the tag is what lets the else branch recover it on reuse.
            deviceListBinding.getRoot().setTag(deviceListBinding);

            v = deviceListBinding.getRoot();
        } else {
            deviceListBinding = (DeviceListBinding) view.getTag();
            v = view;
        }

        DeviceModel deviceModel = deviceModelList.get(position);

        // Labels use the localized string with an English fallback, and they are set on every call
        // because a reused row is bound again.
        deviceListBinding.setCoolerSNLabel(language.get("CoolerSN", "Cooler SN"));
        deviceListBinding.setSmartDeviceSNLabel(language.get("SmartDeviceSN", "Smart Device SN"));
        deviceListBinding.setSmartDeviceTypeLabel(language.get("SmartDeviceType", "Smart Device Type"));

        deviceListBinding.setCoolerSN(deviceModel.getCoolerSerialNumber());
        deviceListBinding.setSmartDeviceSN(deviceModel.getSmartDeviceSerialNumber());
        deviceListBinding.setSmartDeviceType(deviceModel.getSmartDeviceType());

        return v;
    }
}
