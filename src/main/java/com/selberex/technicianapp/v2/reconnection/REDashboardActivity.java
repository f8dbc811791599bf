/*
 * Shows the RE steps of one device as four tabbed pages and turns the door pages' local broadcasts
 * into page moves and server calls. The device comes from DeviceUtils, with selectedDevice taking
 * precedence over currentDevice, and is used only for its serial, in the title and as the gateway
 * of each association. The receiver is registered in onCreate and unregistered in onDestroy. While
 * it is registered, a door-change broadcast moves the pager, and each association broadcast posts
 * one association in the background behind a progress dialog, with the server's answer shown as a
 * message.
 */
package com.selberex.technicianapp.v2.reconnection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.selberex.technicianapp.R;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.model.HttpModel;
import com.zendeto.androidlelibrary.networkUtils.ApiConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.TabbedContainerBinding;
import app.device.DeviceUtils;
import app.device.PreferenceStore;
import app.device.ServerUrlProvider;
import app.technician.DialogUtils;
import app.weldavo.DoorAssociationFragment;
import app.weldavo.DoorThreeProcessFragment;
import app.weldavo.DoorTwoProcessFragment;
import base.BaseActivity;
import broadcast.LocalBroadcastHelper;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import response.ApiResponse;
import reverification.VerificationFragment;

/**
 * The dashboard of the chosen retail-eye device, handed over in DeviceUtils (currentDevice from
 * NearByDevices, selectedDevice from VerificationFragment.openDashboard): the RE steps as the pages
 * of the tabbed frame. Pages 0-2 are the door steps (the key_current_item of their broadcasts),
 * then the device verification.
 */
public class REDashboardActivity extends BaseActivity {

    private TabbedContainerBinding binding;
    /**
     * Pages and titles are filled in the same order, so titles[i] labels page i; the adapter reads
     * both lists by position.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Stays null when neither DeviceUtils slot is set; the title is then empty and the gateway
     * serial is sent as null.
     */
    private SmartDevice device;

    /**
     * The receiver listens for these three actions. Only DOOR_CHANGE moves the pager, and of the
     * other two only UPLOAD_ASSOCIATION adds an association instead of replacing one.
     */
    private static final String DOOR_CHANGE = "com.selberex.technicianapp.weldavo.REDOOR_CHANGE_ACTION";
    private static final String UPLOAD_ASSOCIATION = "com.selberex.technicianapp.weldavo.REUPLOAD_ASSOCIATION_ACTION";
    private static final String UPDATE_ASSOCIATION = "com.selberex.technicianapp.weldavo.REUPDATE_ASSOCIATION_ACTION";

    /**
     * A door step's outcome: its device is kept for the later doors to leave out, a finished door
     * opens the next door's page, and the association goes to the server.
     */
    private final BroadcastReceiver doorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing door number reads as 0: nothing is stored, and a door change with 0 moves
            // to page 0.
            int door = intent.getIntExtra("key_door_number", 0);
            String deviceId = intent.getStringExtra("key_device_id");
            // Only doors 1 and 2 have their device stored; the device of door 3 is not saved here.
            if (door == 1) {
                PreferenceStore.setDoorOneSerial(context, deviceId);
            } else if (door == 2) {
                PreferenceStore.setDoorTwoSerial(context, deviceId);
            }
            if (DOOR_CHANGE.equals(intent.getAction())) {
                if (door < 3) {
                    // The finished door's number is the index of the next page, because pages
                    // count from 0. Door 1 moves to page 1 (Door 2) and door 2 to page 2 (Door 3);
                    // door 3 does not move the pager.
                    binding.viewPager.setCurrentItem(door);
                }
            } else {
                // Every action other than DOOR_CHANGE reaches here. UPLOAD adds the association
                // and UPDATE replaces it, using the door number and device type from the
                // broadcast.
                sendAssociation(UPLOAD_ASSOCIATION.equals(intent.getAction()), deviceId, intent.getStringExtra("key_device_type"), door);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tabbed_container);
        setRootView(binding.getRoot());
        setupToolbar(binding.toolbarBinding.toolbar);
        device = DeviceUtils.selectedDevice != null ? DeviceUtils.selectedDevice : DeviceUtils.currentDevice;
        binding.toolbarBinding.titleText.setText(device != null ? device.getSerialNumber() : "");
        // The door steps' pages (0-2) go first; the verification follows them.
        pages.add(DoorAssociationFragment.newInstance(false, 1));
        pages.add(DoorTwoProcessFragment.newInstance(false, 2));
        pages.add(DoorThreeProcessFragment.newInstance(false, 3));
        // Titles are added in the same order as the three door pages above, giving Door 1 to Door
        // 3.
        for (int door = 1; door <= 3; door++) {
            titles.add(localizer.get("Door", "Door") + " " + door);
        }
        pages.add(new VerificationFragment());
        titles.add(localizer.get("Verification", "Verification"));
        // With this behaviour only the visible page is resumed, so a door page reaches its resumed
        // state only while it is shown.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        IntentFilter filter = new IntentFilter(DOOR_CHANGE);
        filter.addAction(UPLOAD_ASSOCIATION);
        filter.addAction(UPDATE_ASSOCIATION);
        // Registered only after the pager is set up, because the receiver moves binding.viewPager.
        LocalBroadcastHelper.getInstance(this).registerReceiver(doorReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no broadcast reaches the receiver once the
        // activity is going away.
        LocalBroadcastHelper.getInstance(this).unregisterReceiver(doorReceiver);
        super.onDestroy();
    }

    /** A new association is added (addAssociationV2); an updated one replaces the door's device. */
    private void sendAssociation(boolean add, String deviceId, String deviceType, int door) {
        Map<String, Object> association = new HashMap<>();
        association.put(ApiConstants.RQ_KEY.SMART_DEVICE_SERIAL_NUMBER, deviceId);
        association.put(ApiConstants.RQ_KEY.SMART_DEVICE_TYPE, deviceType);
        association.put("DoorNumber", door);
        // The gateway of each association is this dashboard's device.
        association.put(ApiConstants.RQ_KEY.GATEWAY_SERIAL, device != null ? device.getSerialNumber() : null);
        // Either call sends a list that holds just this one association.
        List<Map<String, Object>> associations = Collections.singletonList(association);
        showProgressDialog(localizer.get("UploadingData", "Uploading data..."));
        Single.fromCallable(() -> {
            String serverUrl = ServerUrlProvider.getServerUrl(this, PreferenceStore.getPrefixIndex(this));
            TechnicianApiClient client = new TechnicianApiClient(serverUrl, this);
            String userName = PreferenceStore.getDecryptedUserName(this, true);
            // The cooler type sent with a new association is its number of doors, the pages here.
            return add ? client.addAssociationV2(serverUrl, associations, 3, true, userName)
                    : client.replaceAssociations(serverUrl, associations, true, userName);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showAssociationAnswer, error -> {
            // A failed request shows the fixed failure text, with no listener on the dialog.
            hideProgressDialog();
            DialogUtils.showMessageDialog(this, null, localizer.get("AssociationFailed", "The association could not be saved. Please try again."),
                    localizer.get("OK", "Okay"), false, null);
        });
    }

    private void showAssociationAnswer(HttpModel answer) {
        hideProgressDialog();
        // With no response body the message falls back to the failure text; otherwise the body is
        // parsed as ApiResponse and its message is used when it has one.
        ApiResponse response = answer.getResponse() != null ? new Gson().fromJson(answer.getResponse(), ApiResponse.class) : null;
        String message = response != null && response.getMessage() != null ? response.getMessage()
                : localizer.get("AssociationFailed", "The association could not be saved. Please try again.");
        DialogUtils.showMessageDialog(this, null, message, localizer.get("OK", "Okay"), false, null);
    }
}
