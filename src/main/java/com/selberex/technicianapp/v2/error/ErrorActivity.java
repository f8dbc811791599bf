/*
 * Takes an ErrorModel from the launching intent under "key_error_message" and turns its boolean
 * flags into label and Yes/No rows. The rows are picked by device type id and shown in a vertical
 * RecyclerView with dividers. onCreate sets up the data-bound layout and toolbar first, then fills
 * errorItems, and only then calls setUpRecyclerView, so the adapter gets a list that is already
 * complete. A failure while building the subtitle or reading the extra is logged and the screen
 * still opens. A missing model or a device type that matches no branch leaves the list empty.
 */
package com.selberex.technicianapp.v2.error;

import app.res.DrawableIds;
import app.res.StringIds;
import app.res.StyleIds2;

import base.BaseActivity;

import app.databinding.RecyclerListBinding;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.technician.TechnicianUtils;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;

import com.selberex.technicianapp.v2.error.adapter.ErrorAdapter;
import com.selberex.technicianapp.v2.error.model.ErrorModel;

import model.SettingItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the error flags carried by an ErrorModel as a list of label and Yes/No rows. The rows
 * depend on the device type.
 */
public class ErrorActivity extends BaseActivity {
    /**
     * A new list per activity instance, so recreating the activity rebuilds the rows rather than
     * adding duplicates.
     */
    private final List<SettingItemModel> errorItems = new ArrayList<>();
    private RecyclerListBinding binding;
    /**
     * Stays null when there is no intent, the extra is absent, or reading it throws; onCreate then
     * adds no rows.
     */
    private ErrorModel errorMessage;

    /**
     * Uses a top-to-bottom linear layout and a divider that takes its orientation from that layout
     * manager, so a line is drawn between rows. Each call adds another divider decoration, and
     * onCreate calls it once.
     */
    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.itemList.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.itemList.getContext(),
                layoutManager.getOrientation());
        binding.itemList.addItemDecoration(dividerItemDecoration);

        // The adapter gets errorItems itself, and this class never sends change notifications, so
        // rows have to be in the list before this point to appear.
        final ErrorAdapter adapter = new ErrorAdapter(errorItems);
        binding.itemList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(getWindow(), StyleIds2.statusBarStyle, true);

        // Inflates the layout and sets it as the content view; every later step reaches its views
        // through this binding, so this has to come first.
        binding = DataBindingUtil.setContentView(this, DrawableIds.recyclerList);
        setRootView(binding.getRoot());
        setupToolbar(binding.toolbarBinding.toolbar);

        binding.toolbarBinding.titleText.setText(getString(StringIds.errorTitle));

        TechnicianUtils.applySystemBarPadding(binding.getRoot());

        // Passes "Error Messages" to TechnicianUtils to build the subtitle; if that throws, the
        // error is logged and the subtitle keeps its layout text.
        try {
            binding.toolbarBinding.subtitleText.setText(TechnicianUtils.getAppVersionLabel(this, "Error Messages"));
        } catch (Exception ex) {
            MyBugfender.Log.e(ErrorActivity.class.getSimpleName(), ex);
        }

        // getParcelableExtra returns null when the key is missing; an exception while unparcelling
        // is logged and leaves errorMessage null.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                errorMessage = intent.getParcelableExtra("key_error_message");
            }

        } catch (Exception ex) {
            MyBugfender.Log.e(ErrorActivity.class.getSimpleName(), ex);
        }

        // Rows depend on getSmartDeviceTypeId. SollatekFFM2BB gets sixteen rows. SollatekFDE and
        // SollatekFDEx2_V2 share two rows, with probe one shown as the regulation probe and probe
        // two as the door switch. Any other id adds nothing. A row's value is the localized Yes
        // when its flag is true and No otherwise: for an FFM2BB model where only isPowerCut() is
        // true, the Power Cut row shows Yes and the other fifteen show No.
        if (errorMessage != null) {
            // List the error flags of the selected device
            // Sollatek FFM2BB
            if (errorMessage.getSmartDeviceTypeId() == SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId()) {
                // Regulation Temp Faulty
                errorItems.add(new SettingItemModel(localizer.get("RegulationTempFaulty", "Regulation Temp Faulty"),
                        errorMessage.isRegulationTempFaulty() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Defrost Temp Faulty
                errorItems.add(new SettingItemModel(localizer.get("DefrostTempFaulty", "Defrost Temp Faulty"),
                        errorMessage.isDefrostTempFaulty() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Condenser Temp Faulty
                errorItems.add(new SettingItemModel(localizer.get("CondenserTempFaulty", "Condenser Temp Faulty"),
                        errorMessage.isCondenserTempFaulty() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Ambient Temp Faulty
                errorItems.add(new SettingItemModel(localizer.get("AmbientTempFaulty", "Ambient Temp Faulty"),
                        errorMessage.isAmbientTempFaulty() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Door Malfunction
                errorItems.add(new SettingItemModel(localizer.get("DoorMalfunction", "Door Malfunction"),
                        errorMessage.isDoorMalfunction() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Input Voltage High
                errorItems.add(new SettingItemModel(localizer.get("InputVoltageHigh", "Input Voltage High"),
                        errorMessage.isInputVoltageHigh() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Input Voltage Low
                errorItems.add(new SettingItemModel(localizer.get("InputVoltageLow", "Input Voltage Low"),
                        errorMessage.isInputVoltageLow() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Condenser Temp High
                errorItems.add(new SettingItemModel(localizer.get("CondenserTempHigh", "Condenser Temp High"),
                        errorMessage.isCondenserTempHigh() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Condenser Temp Low
                errorItems.add(new SettingItemModel(localizer.get("CondenserTempLow", "Condenser Temp Low"),
                        errorMessage.isCondenserTempLow() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Refrigeration Faulty
                errorItems.add(new SettingItemModel(localizer.get("RefrigerationFaulty", "Refrigeration Faulty"),
                        errorMessage.isRefrigerationFaulty() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Door Alarm
                errorItems.add(new SettingItemModel(localizer.get("DoorAlarm", "Door Alarm"),
                        errorMessage.isDoorAlarm() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Power Cut
                errorItems.add(new SettingItemModel(localizer.get("PowerCut", "Power Cut"),
                        errorMessage.isPowerCut() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Cooler Disabled (Locked Down Mode)
                errorItems.add(new SettingItemModel(localizer.get("CoolerDisabledLockedDownMode", "Cooler Disabled (Locked Down Mode)"),
                        errorMessage.isCoolerDisabledLockDownMode() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Cooler Disabled (Lock Out Mode)
                errorItems.add(new SettingItemModel(localizer.get("CoolerDisabledLockOutMode", "Cooler Disabled (Lock Out Mode)"),
                        errorMessage.isCoolerDisabledLockOutMode() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Defrost
                errorItems.add(new SettingItemModel(localizer.get("isDefrost", "Defrost"),
                        errorMessage.isDefrost() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Remote Shutdown Mode
                errorItems.add(new SettingItemModel(localizer.get("RemoteShutdownMode", "Remote Shutdown Mode"),
                        errorMessage.isRemoteShutdown() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

            } else if (errorMessage.getSmartDeviceTypeId() == SmartDeviceType.SollatekFDE.getSmartDeviceTypeId() ||
                    errorMessage.getSmartDeviceTypeId() == SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId()) {
                // Regulation Probe Faulty
                errorItems.add(new SettingItemModel(localizer.get("ProbOneFaulty", "Regulation Probe Faulty"),
                        errorMessage.isProbOneFaulty() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));

                // Door Switch Faulty
                errorItems.add(new SettingItemModel(localizer.get("ProbTwoFaulty", "Door Switch Faulty"),
                        errorMessage.isProbTwoFaulty() ?
                                localizer.get("YES", "Yes") : localizer.get("NO", "No")));
            }
        }

        // Runs even when no rows were added, so a null model or an unmatched device type shows an
        // empty list.
        setUpRecyclerView();
    }
}
