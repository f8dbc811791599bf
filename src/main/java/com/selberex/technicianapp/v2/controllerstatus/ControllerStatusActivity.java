/*
 * A read-only screen that shows a controller status snapshot passed in the launching intent.
 * onCreate sets up the toolbar, takes the parcelable model from the extras, writes the localized
 * labels and then copies the model's fields into the matching value views. Nothing is refreshed
 * after creation; if the extra is missing or cannot be read, the labels still appear and the value
 * views keep their layout defaults.
 */
package com.selberex.technicianapp.v2.controllerstatus;

import base.BaseActivity;
import app.databinding.RecyclerScreenBaseBinding;
import com.selberex.technicianapp.v2.controllerstatus.model.ControllerStatusModel;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.technician.TechnicianUtils;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;

public class ControllerStatusActivity extends BaseActivity {

    private RecyclerScreenBaseBinding binding;
    private ControllerStatusModel statusModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Theme
        setStatusBarColor(getWindow(), ColorIds.primary, true);
        // The binding has to exist before every later step, because each one writes through it;
        // setRootView and setupToolbar pass its views to the base class.
        binding = DataBindingUtil.setContentView(this, LayoutIds.recyclerScreenBase);
        setRootView(binding.getRoot());
        setupToolbar(binding.toolbarBinding.toolbar);
        binding.toolbarBinding.titleText.setText(getString(StringIds.toolbarTitle));

        TechnicianUtils.applySystemBarPadding(binding.getRoot());

        // If building the version subtitle fails, the failure is logged and otherwise ignored, so
        // the screen still opens.
        try {
            binding.toolbarBinding.subtitleText.setText(TechnicianUtils.getAppVersionLabel(this,"Controller Status"));
        } catch (Exception ex) {
            MyBugfender.Log.e("ControllerStatusV2", ex);
        }


        try {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // The model is passed under the key controller_status_model. When the intent,
                    // its extras or this entry is absent, statusModel stays null.
                    statusModel = bundle.getParcelable("controller_status_model");
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("ControllerStatusV2", ex);
        }
        // Labels are always written, but values are written only when a model was received.
        setLabels();
        populateStatusValues();

    }

    private void setLabels() {
        binding.coolerSnLabel.setText(localizer.get("CoolerSN", "Cooler SN"));
        // On this screen the EQN label goes into titleText, and populateStatusValues puts its
        // value into subtitleText.
        binding.titleText.setText(localizer.get("CoolerEQN", "Cooler EQN:"));
        binding.smartDeviceSnLabel.setText(localizer.get("SmartDeviceSN", "Smart Device SN"));
        binding.macAddressLabel.setText(localizer.get("MacAddress", "Mac Address:"));
        binding.smartDeviceTypeLabel.setText(localizer.get("SmartDeviceType", "Smart Device Type"));
        binding.firmwareVersionLabel.setText(localizer.get("FirmwareVersion", "Firmware Version: "));
        binding.lastSuccessfulGprsLabel.setText(localizer.get("LastSuccessfulGPRS", "Last Successful GPRS:"));
        binding.lastAttemptedGprsLabel.setText(localizer.get("LastAttemptedGPRS", "Last Attempted GPRS:"));
        // The format appends a colon after whatever text the localizer returns.
        binding.gprsStatusLabel.setText(String.format("%s:", localizer.get("GPRSStatus", "GPRS Status:")));

    }

    private void populateStatusValues() {
        if (statusModel != null) {
            binding.coolerSnValue.setText(statusModel.getCoolerSerialNumber());
            binding.subtitleText.setText(statusModel.getCoolerEQN());
            binding.smartDeviceSnValue.setText(statusModel.getDeviceSerialNumber());
            binding.macAddressValue.setText(statusModel.getDeviceMacAddress());
            binding.smartDeviceTypeValue.setText(statusModel.getDeviceType());
            binding.firmwareVersionValue.setText(statusModel.getFirmwareVersion());
            binding.lastSuccessfulGprsValue.setText(statusModel.getLastSuccessfulGPRS());
            binding.lastAttemptedGprsValue.setText(statusModel.getLastAttemptedGPRS());
            binding.gprsStatusValue.setText(statusModel.getGprsStatus());
        }
    }
}
