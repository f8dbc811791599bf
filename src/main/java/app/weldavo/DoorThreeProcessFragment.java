/*
 * Runs the third-door pairing screen: a Bluetooth LE scan fills a device list, and the technician
 * picks a device either by tapping it or through a serial filter that arrives by local broadcast.
 * The pick is sent to DeviceQueryManager, whose replies come back through requestCallback. Scan
 * state lives in scanner, filterSerialNumber and deviceMatched. Because stopScanning destroys and
 * nulls the scanner, every restart calls createScanner before startDeviceScan. Activation replies
 * either fill the details panel or advance a retry counter capped at five, and the main-looper
 * handler carries the one-minute retry and one-second Bluetooth polling delays until onDestroyView
 * drains it.
 */
package app.weldavo;

import app.technician.DialogUtils;
import kotlin.Pair;

import app.res.LayoutIds;
import app.res.ViewIdTable;
import app.res.DrawableIds;

import broadcast.LocalBroadcastHelper;

import app.databinding.DoorFragmentBinding;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.bumptech.glide.Glide;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;
import com.zendeto.androidlelibrary.ble.BluetoothLeDeviceStore;
import com.zendeto.androidlelibrary.ble.BluetoothLeScanner;
import com.zendeto.androidlelibrary.ble.ScanMode;
import com.zendeto.androidlelibrary.ble.ScannerCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.config.DateUtils;

import app.technician.TechnicianUtils;
import app.technician.DialogCallback;

import app.cooler.DeviceQueryManager;
import app.cooler.RequestCallback;

import app.ble.devicelist.DeviceListAdapter;

import app.device.DeviceUtils;
import app.device.PreferenceStore;

import app.devicestore.TableRecord;
import app.devicestore.UnassignedDeviceRecord;

import java.util.ArrayList;
import java.util.List;

import text.StringUtils;

import base.BaseFragment;

import model.ResponseField;
import model.ApiResponse;

/**
 * Third-door step of weldavo: scans for a nearby device, excludes the serials already stored
 * for doors one and two, asks the server for the chosen device's activation data, and broadcasts
 * the result with door number 3.
 */
public final class DoorThreeProcessFragment extends BaseFragment
    implements ScannerCallback, View.OnClickListener {
    /**
     * Null-checked at most uses because callbacks and delayed posts can arrive while no view is
     * inflated.
     */
    private DoorFragmentBinding binding;
    private ProgressDialog progressDialog;
    /**
     * Null after stopScanning or onDestroyView, so any code that wants to scan again must call
     * createScanner first.
     */
    private BluetoothLeScanner scanner;
    /**
     * Serial filter received by broadcast; empty means no filter. handleScanEnd and each branch of
     * onDeviceMatched reset it to empty once it has been acted on.
     */
    private String filterSerialNumber;
    /**
     * Set only by selectDevice and read by the delayed retry and by both broadcast senders, so it
     * must be non-null before onFinish fires.
     */
    private SmartDevice selectedDevice;
    private DeviceListAdapter deviceAdapter;
    /**
     * Status last shown by activationStateMessage, reset to 0 by clearDisplay, and later turned
     * into the result text by activationResultMessage.
     */
    private int activationState;
    private Handler handler;
    private AlertDialog alertDialog;
    /**
     * Remembers the last setMenuVisibility value so onViewCreated can start a scan if the page was
     * already visible before its view existed.
     */
    private boolean menuVisible;
    /**
     * True only after a filtered device was found in the unassigned table; handleScanEnd uses it
     * to decide whether to report "not found".
     */
    private boolean deviceMatched;
    /**
     * Both door serials are reloaded from PreferenceStore on each startDeviceScan and compared
     * case-insensitively in onDeviceMatched.
     */
    private String doorOneSerial;
    private String doorTwoSerial;
    private DeviceQueryManager presenter;
    private LocalBroadcastHelper broadcastManager;
    private int doorNumber;
    /**
     * A manual tap clears any pending filter and match flag, then asks for confirmation before the
     * device is sent for association.
     */
    private final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
            try {
                deviceMatched = false;
                filterSerialNumber = "";
                SmartDevice device = (SmartDevice) deviceAdapter.getItem(position);
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setTitle(
                    Html.fromHtml("<b><font color='#400B75'>" + strings.get("Info", "Info") + "</font></b>"));
                // associationPrompt only checks that the device is non-null; the name in the text
                // comes from DeviceUtils.currentPassword, not from the device.
                dialog.setMessage(Html.fromHtml(associationPrompt(device)));
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, strings.get("OK", "Okay"), (dialog1, which) -> {
                    try {
                        selectDevice(device);
                    } catch (Exception e) {
                        MyBugfender.Log.e(TAG, e);
                    }
                });
                // Cancel does nothing, so the scan keeps running and the list stays as it is.
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, strings.get("Cancel", "Cancel"), (dialog12, which) -> {


                });
                dialog.show();
                dialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
                MyBugfender.Log.e(TAG, e);
            }
        };
    /**
     * Holds at most one device: the first match is added, and any later match replaces slot 0.
     */
    private final List matchedDevices = new ArrayList<>();
    /**
     * Read from the fragment arguments; it chooses which broadcast onFinish sends.
     */
    private boolean updateAssoc;

    /**
     * Receives DeviceQueryManager results. onNext interprets an activation reply, onStart resets
     * the whole screen to a fresh scan, and onFinish broadcasts the selected device.
     */
    private final RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void onNext(Pair pair) {
            dismissProgress();
            // A reply without data counts as a failed attempt and advances the retry counter
            // rather than showing an error.
            if (((ApiResponse) pair.getSecond()).getData() != null) {
                if (binding != null && binding.activationStatusText != null) {
                    // activationState is updated as a side effect of activationStateMessage, so it
                    // only changes when the status view exists.
                    binding.activationStatusText.setText(activationStateMessage(((ApiResponse) pair.getSecond()).getData().getStatus()));
                }
                // Status 1 reveals the action buttons and fills the details from the key/value
                // fields; a null or empty field list is treated as one more retry.
                if (((ApiResponse) pair.getSecond()).getData().getStatus() == 1) {
                    if (binding != null && binding.primaryActionButton != null) {
                        binding.primaryActionButton.setVisibility(View.VISIBLE);
                    }


                    if (binding != null && binding.secondaryActionButton != null) {
                        binding.secondaryActionButton.setVisibility(View.VISIBLE);
                    }

                    if (((ApiResponse) pair.getSecond()).getData().getFields() != null) {
                        if (((ApiResponse) pair.getSecond()).getData().getFields().isEmpty()) {
                            showRetryProgress();
                            // Returns so that an empty list does not fall through to the field
                            // loop.
                            return;
                        }
                        // Unknown keys and null keys are skipped, so each reply only overwrites
                        // the views for the keys it carries.
                        for (ResponseField field : (List<ResponseField>) ((ApiResponse) pair.getSecond()).getData().getFields()) {
                            String key = field.getKey();
                            if (key != null) {
                                switch (key) {
                                    case "ts":
                                        if (binding != null && binding.timestampText != null) {
                                            // The value must parse as a long; it is shown raw with
                                            // its DateUtils.getDate rendering on the next line.
                                            binding.timestampText.setText(field.getValue() + "\n" + DateUtils.getDate(Long.parseLong(field.getValue()), null));
                                        }
                                        break;
                                    case "bt":

                                        if (binding != null && binding.batteryText != null) {
                                            binding.batteryText.setText(String.valueOf(field.getValue()));
                                        }
                                        break;
                                    case "tp":
                                        showTemperatureFlag(field.getValue());
                                        break;
                                    case "image":
                                        showImage(field.getValue());
                                        break;

                                }
                            }
                        }
                    } else {
                        showRetryProgress();
                    }
                } else if (((ApiResponse) pair.getSecond()).getData().getStatus() == 0) {
                    // Status 0 is also retried: another request is scheduled after the delay
                    // instead of a dialog being shown.
                    showRetryProgress();
                } else {
                    // Any other status ends the attempt. The dialog shows activationResultMessage
                    // built from the stored status, Okay restarts the scan from scratch, and No
                    // leaves the screen as is.
                    DialogUtils.showImageDialog(getActivity(), activationResultMessage(), strings.get("AfterLedTurnsOff", "Please do process again after LED turns off."), DrawableIds.dialog_icon, strings.get("OK", "Okay"), strings.get("NO", "No"), false, false, new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                restartScan();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                }
            } else showRetryProgress();
        }

        @Override
        public void onCancel(Throwable t) {
            dismissProgress();
            // On cancel or error, the OK button calls this callback's own onStart, which tears the
            // scanner down and rescans.
            DeviceUtils.showAlertDialog(getActivity(), false, strings.get("Error", "Error"), t != null ? t.getMessage() : null,
                strings.get("OK", "Okay"), (dialog, which) -> {
                    onStart();
                }, null, null);
        }

        @Override
        public void onError(Throwable t) {
            dismissProgress();
            DeviceUtils.showAlertDialog(getActivity(), false, strings.get("Error", "Error"), t != null ? t.getMessage() : null,
                strings.get("OK", "Okay"), (dialog, which) -> {
                    onStart();
                }, null, null);
        }

        @Override
        public void onStart() {
            dismissProgress();
            if (scanner != null) {
                scanner.onDestroy();
            }
            scanner = null;
            createScanner();
            filterSerialNumber = "";
            startDeviceScan("");
            showIdleState();
        }

        @Override
        public void onFinish() {
            // The selected device goes out as an update broadcast when updateAssoc is set;
            // otherwise it goes out as an upload broadcast.
            dismissProgress();
            if (updateAssoc) {
                sendAssociationIntent();
            } else {
                sendWeldavoUpload();
            }
        }

        // Only presence matters: any non-empty value shows "Yes", and a null or empty value shows
        // "No".
        private void showTemperatureFlag(String temperatureFlag) {
            if (temperatureFlag != null && !TextUtils.isEmpty(temperatureFlag)) {
                if (binding != null && binding.temperatureText != null)
                    binding.temperatureText.setText("Yes");
            } else {
                if (binding != null && binding.temperatureText != null)
                    binding.temperatureText.setText("No");
            }

        }

        private void showImage(String imageURL) {
            if (imageURL != null && !TextUtils.isEmpty(imageURL)) {
                // Glide is bound to the fragment, so the load is tied to its lifecycle; a null or
                // empty URL leaves the current image untouched.
                Glide.with(DoorThreeProcessFragment.this).load(imageURL)
                    .placeholder(DrawableIds.image_placeholder)
                    .error(DrawableIds.image_error)
                    .centerCrop()
                    .into(binding.deviceImage);

            }
        }
    };
    private List scannedDevices;
    /**
     * Accepts only the refilter action, and only when key_current_item is 2. A missing extra reads
     * as 0 and is ignored.
     */
    private final BroadcastReceiver weldavoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && StringUtils.equals("com.selberex.technicianapp.weldavo.REFILTER_DEVICE_ACTION", intent.getAction(), true)) {
                int doorNumber = intent.getIntExtra("key_current_item", 0);
                if (doorNumber == 2) {
                    String deviceName = intent.getStringExtra("key_scan_device_name");
                    // The device name from the extra becomes the filter that onDeviceMatched
                    // compares against scanned serials and names.
                    filterSerialNumber = deviceName;
                    // stopScanning nulls the scanner, so createScanner must run before the
                    // filtered scan starts.
                    stopScanning();
                    createScanner();
                    startDeviceScan(filterSerialNumber);
                    showIdleState();
                }
            }
        }
    };

    private static final String TAG = "REDoorThreeProcess";

    /**
     * Starts the serials and filter as empty strings so the isEmpty and equals checks see "no
     * filter" instead of null.
     */
    public DoorThreeProcessFragment() {
        filterSerialNumber = "";
        doorOneSerial = "";
        doorTwoSerial = "";
        scannedDevices = new ArrayList<>();
    }

    /**
     * Scanner results are handed to the UI thread because onDeviceMatched touches views and
     * dialogs; results are dropped once the fragment has no activity.
     */
    @Override
    public synchronized void onDeviceFound(BluetoothLeScanner scanner, BluetoothLeDeviceStore mDeviceStore, SmartDevice deviceFound, Context mContext, boolean isDeviceAvailable, SmartDeviceModel deviceModel) {
        if (getActivity() != null) {
            if (getActivity() != null) getActivity().runOnUiThread(() -> onDeviceMatched(deviceFound, mDeviceStore));
        }
     }

    /**
     * A finished scan and a failed scan take the same path, so a filtered search that errors out
     * also reports "not found".
     */
    @Override
    public void onScanFinished(BluetoothLeScanner scanner, BluetoothLeDeviceStore mDeviceStore, Context mContext, boolean isDeviceAvailable) {
        handleScanEnd();
    }

    @Override
    public void onScanFailed(BluetoothLeScanner scanner, BluetoothLeDeviceStore mDeviceStore, Context mContext, boolean isDeviceAvailable, int errorCode) {
        handleScanEnd();
    }

    /**
     * Both submit branches show the busy dialog first, and the presenter's callback dismisses it.
     * The reinstall button instead counts a retry and re-requests the same device later.
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() == ViewIdTable.weldavo) {
            showBusy("");
            presenter.submit(true);
        } else if (view.getId() == ViewIdTable.keepCurrentAssociation) {
            showBusy("");
            presenter.submit(false);
        } else if (view.getId() == ViewIdTable.reinstall) {
            showRetryProgress();
        }
    }

    /**
     * Advances the retry counter and either schedules another request or gives up. For example, a
     * counter at 2 becomes 3, shows "Retry 3 / 5" and re-requests after 60000 ms, while the call
     * that takes it to 5 passes the > 4 test and shows the final dialog.
     */
    private void showRetryProgress() {

        if (binding != null && binding.retryProgress != null) {
            binding.retryProgress.setProgress((binding != null && binding.retryProgress != null) ? (binding.retryProgress.getProgress() + 1) : null);
        }
        Integer progress = (binding != null && binding.retryProgress != null) ? binding.retryProgress.getProgress() : null;
        // The bar's max is 5, so its value stays within 0..5, and reaching 5 means all retries are
        // spent.
        if (progress > 4) {
            DeviceUtils.showAlertDialog(getActivity(), false, strings.get("DoorTitle", "All 5 retries completed"),
                strings.get("DoorMessage",
                    "Let's rescan the device and perform two door openings at less than a 40-degree angle and one door opening at more than a 40-degree angle.\n\nPlease take a installation picture of the device"),
                strings.get("OK", "Okay"), (dialog, which) -> {
                    // Okay resets everything through onStart, whose showIdleState call puts the
                    // counter back to 0.
                    requestCallback.onStart();
                }, null, null);
        } else {
            showBusy(strings.get("Retry", "Retry") + " " + ((binding != null && binding.retryProgress != null) ? binding.retryProgress.getProgress() : null) + " / 5");
            // Before onViewCreated the handler is null, so in that case no retry is scheduled.
            if (handler != null)
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Re-runs the whole selection for the stored device, which sends a new
                        // activation request.
                        selectDevice(selectedDevice);
                    }
                }, 60000);
        }
    }

    /**
     * Returns to the scan list: clears the shown values, zeroes the retry counter, shows the list
     * and hides the details and all three buttons.
     */
    private void showIdleState() {
        clearDisplay();
        if (binding != null && binding.retryProgress != null) {
            binding.retryProgress.setProgress(0);
        }
        if (binding != null && binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        binding.deviceDetailsLayout.setVisibility(View.GONE);
        if (binding != null && binding.primaryActionButton != null) {
            binding.primaryActionButton.setVisibility(View.GONE);
        }
        if (binding != null && binding.secondaryActionButton != null) {
            binding.secondaryActionButton.setVisibility(View.GONE);
        }

        if (binding != null && binding.tertiaryActionButton != null) {
            binding.tertiaryActionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same reset as requestCallback.onStart except dismissing the progress dialog; it is
     * used by the status dialog's confirm button.
     */
    public void restartScan() {
        if (scanner != null) scanner.onDestroy();
        scanner = null;
        createScanner();
        filterSerialNumber = "";
        startDeviceScan("");
        showIdleState();
    }

    public void createScanner() {
        // This fragment is the scanner's callback, so each new scanner reports to onDeviceFound,
        // onScanFinished and onScanFailed.
        scanner = new BluetoothLeScanner(TAG, this, getActivity(), true, PreferenceStore.isLimitLocation(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null when inflation gives no binding, and many later calls check binding for
        // null with that case in mind.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), LayoutIds.door_fragment, container, false);
        if (binding != null) {
            return binding.getRoot();
        }
        return null;
    }


    /**
     * Returns a fresh fragment; the two values reach it only through its arguments, read in
     * onViewCreated.
     */
    public static DoorThreeProcessFragment newInstance(boolean updateAssociation, int doorNumber) {
        /* Creating a new instance of this fragment. */
        DoorThreeProcessFragment doorTwoProcessFragment = new DoorThreeProcessFragment();
        /* Creating a new Bundle object. */
        Bundle args = new Bundle();
        /* Adding the value of the updateAssociation to the Bundle object. */
        args.putBoolean("key_update_association", updateAssociation);
        /* Adding the value of the doorNumber to the Bundle object. */
        args.putInt("key_door_number", doorNumber);
        /* Setting the Bundle object as the fragment's arguments. */
        doorTwoProcessFragment.setArguments(args);
        return doorTwoProcessFragment;
    }

    @Override
    public void onDestroyView() {
        // Drops the presenter and the receiver, then stops the scan and removes every pending
        // handler post. Without the last step, one-minute retries or one-second Bluetooth polls
        // could run after the view is gone.
        super.onDestroyView();
        presenter = null;
        unregisterReceiver();
        filterSerialNumber = "";
        stopScanning();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            this.updateAssoc = requireArguments().getBoolean("key_update_association");
            this.doorNumber = requireArguments().getInt("key_door_number");
        }

        presenter = new DeviceQueryManager(requireContext(), requestCallback);
        registerReceiver();
        createScanner();
        this.handler = new Handler(Looper.getMainLooper());
        // Covers the case where the page became visible before its view was created.
        if (menuVisible) {
            filterSerialNumber = "";
            startDeviceScan("");
        }
        // A pull-to-refresh clears the filter and rescans, and shows the refresh spinner for a
        // fixed 3000 ms regardless of what the scan finds.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            filterSerialNumber = "";
            startDeviceScan("");
            if (getActivity() != null) getActivity().runOnUiThread(() -> {
                binding.swipeRefreshLayout.setRefreshing(true);
                handler.postDelayed(() -> binding.swipeRefreshLayout.setRefreshing(false), 3000);
            });
        });
        if (binding != null && binding.retryProgress != null) {
            binding.retryProgress.setProgress(0);
        }
        if (binding != null && binding.retryProgress != null) {
            // Five is the retry limit that showRetryProgress checks with progress > 4.
            binding.retryProgress.setMax(5);
        }
        if (binding != null && binding.primaryActionButton != null) {
            binding.primaryActionButton.setOnClickListener(this);
        }

        if (binding != null && binding.secondaryActionButton != null) {
            binding.secondaryActionButton.setOnClickListener(this);
        }

        if (binding != null && binding.tertiaryActionButton != null) {
            binding.tertiaryActionButton.setOnClickListener(this);
        }

    }

    @Override
    public void setMenuVisibility(boolean isVisible) {
        super.setMenuVisibility(isVisible);
        menuVisible = isVisible;
        if (isVisible) {
            startDeviceScan("");
        }
    }

    /**
     * Prepares the list and starts a scan. It reloads the two stored door serials into
     * scannedDevices so the list query and the filter checks can keep them out, then starts
     * scanning at once or waits for Bluetooth.
     */
    private void startDeviceScan(final String serialNumber) {
        try {
            if (getActivity() != null) {
                scannedDevices.clear();
                this.doorOneSerial = PreferenceStore.getDoorOneSerial(getActivity());
                this.doorTwoSerial = PreferenceStore.getDoorTwoSerial(getActivity());
                scannedDevices.add(doorOneSerial);
                scannedDevices.add(doorTwoSerial);
                boolean isBluetoothOn = BluetoothAdapterHelper.isEnabled(getActivity());
                boolean isBleSupported = BluetoothAdapterHelper.hasLeFeature(getActivity());
                // The enable request is issued on every call, even when Bluetooth is already on.
                BluetoothAdapterHelper.requestEnable(getActivity());
                if (isBluetoothOn && isBleSupported) {
                    if (scanner != null) {
                        scanner.stopScanDeviceWithoutCallback();
                        // The previous results are cleared before a new adapter is built, so the
                        // list starts empty and fills as onDeviceMatched replaces its contents.
                        scanner.getDeviceStore().clear();
                        scanner.getDeviceStore().getDeviceList(scannedDevices, false).clear();
                        deviceAdapter = new DeviceListAdapter(getActivity(), scanner.getDeviceStore().getDeviceList(scannedDevices, false));
                        binding.deviceListView.setAdapter(deviceAdapter);
                        binding.deviceListView.setCacheColorHint(Color.TRANSPARENT);
                        binding.deviceListView.setOnItemClickListener(itemClickListener);
                        // Runs in the installation scan mode; the same mode is passed to the
                        // delayed path below.
                        scanner.startScanDevice(-1, true, ScanMode.SingleCamAONREInstallation);
                    }
                } else {
                    // Bluetooth is off or LE is unsupported, so the scan start is retried once per
                    // second through the handler.
                    scheduleScan(ScanMode.SingleCamAONREInstallation);
                }
            }

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);


        }
    }

    /**
     * Polls once per second until Bluetooth is on with LE support, then starts the scan the same
     * way startDeviceScan does. The poll stops when the activity is gone, when the scanner is
     * null, or when onDestroyView removes the pending posts.
     */
    private void scheduleScan(final ScanMode scanMode) {
        if (handler != null) {
            handler.postDelayed(() -> {
                try {
                    if (getActivity() != null) {
                        boolean isBluetoothOn = BluetoothAdapterHelper.isEnabled(getActivity());
                        boolean isBleSupported = BluetoothAdapterHelper.hasLeFeature(getActivity());
                        if (isBluetoothOn && isBleSupported) {
                            if (scanner != null) {
                                scanner.stopScanDeviceWithoutCallback();
                                scanner.getDeviceStore().clear();
                                deviceAdapter = new DeviceListAdapter(getActivity(), scanner.getDeviceStore().getDeviceList(scannedDevices, false));
                                binding.deviceListView.setAdapter(deviceAdapter);
                                binding.deviceListView.setCacheColorHint(Color.TRANSPARENT);
                                binding.deviceListView.setOnItemClickListener(itemClickListener);
                                scanner.startScanDevice(-1, true, scanMode);
                            }
                        } else {
                            // Re-posts itself each time the check fails; with LE unsupported, this
                            // repeats until the view is destroyed.
                            scheduleScan(scanMode);
                        }
                    }
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);

                }
            }, 1000);
        }
    }

    /**
     * Reports "not found" only when a filter was set and no match occurred. For example, filter
     * "123456" with deviceMatched false shows the message, while a matched or unfiltered scan just
     * resets the flag and the filter.
     */
    private void handleScanEnd() {
        if (!deviceMatched && !TextUtils.isEmpty(filterSerialNumber)) {
            filterSerialNumber = "";
            String message = strings.get("DeviceNotFoundInScanning", "Device not found in scanning.");
            showScanMessage(message);
        } else {
            deviceMatched = false;
            filterSerialNumber = "";
        }
    }

    /**
     * Handles one scan result. When a filter is set, it first checks the door serials and the
     * unassigned table to decide which dialog to show, then refreshes the visible list.
     */
    private void onDeviceMatched(SmartDevice deviceFound, BluetoothLeDeviceStore mDeviceStore) {
        try {
            if (!TextUtils.isEmpty(filterSerialNumber)) {
                String serialNumber = deviceFound.getSerialNumber();
                // A filter equal to a door-one or door-two serial is refused immediately, whatever
                // device was found, and the scan restarts after Okay.
                if (StringUtils.equals(filterSerialNumber, doorOneSerial, true) || StringUtils.equals(filterSerialNumber, doorTwoSerial, true)) {
                    deviceMatched = false;
                    filterSerialNumber = "";
                    stopScanning();
                    AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                    dialog.setTitle(
                        Html.fromHtml("<b><font color='#400B75'>" + strings.get("AlreadyAssociatedDevice", "Already associated device") + "</font></b>"));
                    dialog.setMessage(strings.get("AgainQRCodeScan", "Please do again QR code scan"));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, strings.get("OK", "Okay"), (dialog1, which) -> {
                        createScanner();
                        startDeviceScan("");
                    });
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else if (StringUtils.equals(serialNumber.trim(), filterSerialNumber, true)) {
                    if (!StringUtils.equals(serialNumber.trim(), doorOneSerial, true) && !StringUtils.equals(serialNumber.trim(), doorTwoSerial, true)) {
                        TableRecord unassignedDeviceRecord = new UnassignedDeviceRecord();
                        // Matches the last six characters of the stored serial number
                        String whereClause = " SUBSTR(SerialNumber,LENGTH(SerialNumber)-5,6)= ?";
                        long count = unassignedDeviceRecord.countWhereArgs(getActivity(), whereClause, new String[]{filterSerialNumber});
                        // A match marks deviceMatched so handleScanEnd stays silent, and it stops
                        // the scan before asking for confirmation.
                        if (count > 0) {
                            deviceMatched = true;
                            filterSerialNumber = "";
                            stopScanning();
                            AlertDialog associationDialog = new AlertDialog.Builder(getActivity()).create();
                            associationDialog.setTitle(
                                Html.fromHtml("<b><font color='#400B75'>" + strings.get("Info", "Info") + "</font></b>"));
                            associationDialog.setMessage(Html.fromHtml(associationPrompt(deviceFound)));
                            associationDialog.setButton(AlertDialog.BUTTON_POSITIVE, strings.get("OK", "Okay"), (dialog1, which) -> {
                                try {
                                    selectDevice(deviceFound);
                                } catch (Exception e) {
                                    MyBugfender.Log.e(TAG, e);

                                }
                            });
                            associationDialog.setButton(AlertDialog.BUTTON_NEGATIVE, strings.get("Cancel", "Cancel"), (dialog12, which) -> {

                                createScanner();
                                startDeviceScan("");
                            });
                            associationDialog.setCancelable(false);
                            associationDialog.setCanceledOnTouchOutside(false);
                            associationDialog.show();
                        } else {
                            deviceMatched = false;
                            filterSerialNumber = "";
                            stopScanning();
                            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                            dialog.setTitle(
                                Html.fromHtml("<b><font color='#400B75'>" + strings.get("Info", "Info") + "</font></b>"));
                            dialog.setMessage(strings.get("DeviceNotAvailableForAssociation", "Controller is not available for association"));
                            dialog.setButton(AlertDialog.BUTTON_POSITIVE, strings.get("OK", "Okay"), (dialog1, which) -> {
                                createScanner();
                                startDeviceScan("");
                            });
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }

                    }
                }
            }
            // If a filter is still set, the list shows only the retail-eye device whose name
            // equals the SingleCamAONRE prefix plus the filter, minus the stored door serials.
            // Otherwise it shows the store's list, queried with scannedDevices.
            if (deviceAdapter != null && mDeviceStore != null) {
                if (!TextUtils.isEmpty(filterSerialNumber)) {
                    for (SmartDevice device : mDeviceStore.getDeviceList()) {
                        if (device.getBLEType() == SmartDevice.BLETYPE.RETAIL_EYE_DEVICE) {
                            String deviceNumber = StringUtils.trim(device.getName()).toString();
                            // For example, with filter "123456", only a device named the type's
                            // serial prefix followed by "123456" is kept, compared
                            // case-insensitively after trimming.
                            if (StringUtils.equals(deviceNumber, SmartDeviceType.SingleCamAONRE.getSerialNumberPrefix() + filterSerialNumber, true)) {
                                if (matchedDevices.isEmpty()) {
                                    matchedDevices.add(device);
                                } else {
                                    matchedDevices.set(0, device);
                                }
                            }
                        }
                    }
                    deviceAdapter.replaceDevices(DeviceUtils.excludeDevicesInList(matchedDevices, scannedDevices, false));
                } else
                    deviceAdapter.replaceDevices(mDeviceStore.getDeviceList(scannedDevices, false));
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Returns an empty string for a null device; otherwise it builds the confirmation text shown
     * before association.
     */
    private String associationPrompt(SmartDevice device) {
        if (device != null) {
            return strings.get("AddAssociationTo", "Are you sure to add association to") + " " + DeviceUtils.currentPassword + "?";
        }

        return "";
    }

    /**
     * Commits to one device: stops scanning, shows its serial in the details panel instead of the
     * list, and sends the activation request. It is also the re-entry point for each delayed
     * retry.
     */
    private void selectDevice(SmartDevice smartDevice) {
        try {
            showBusy("");
            stopScanning();
            clearDisplay();
            selectedDevice = smartDevice;
            binding.serialNumberText.setText(smartDevice != null ? smartDevice.getSerialNumber() : null);
            binding.deviceDetailsLayout.setVisibility(View.VISIBLE);
            binding.swipeRefreshLayout.setVisibility(View.GONE);
            requestAssociation(smartDevice, true);
        } catch (Exception e) {
            MyBugfender.Log.e("REDoorThreeProcess", e);
        }
    }

    /**
     * Stores the status as a side effect so activationResultMessage can reuse it; every status
     * other than 1 reads as deactivated.
     */
    private String activationStateMessage(int state) {
        activationState = state;
        if (state == 1)
            return (strings.get("Activated", "Activated") + "(" + state + ")");

        else
            return (strings.get("Deactivated", "Deactivated") + "(" + state + ")");
    }

    /**
     * Uses the status stored by the last activationStateMessage call, or 0 after clearDisplay.
     */
    private String activationResultMessage() {
        if (activationState == 1)
            return (strings.get("ActivationWasSuccessful", "Activation was successful") + "(" + activationState + ").");

        else
            return (strings.get("ActivationWasNotSuccessful", "Activation was not successful") + "(" + activationState + ").");

    }

    /**
     * Blanks every detail view and the image, and resets activationState to 0 so an old status
     * cannot leak into the next result message.
     */
    public void clearDisplay() {
        if (binding != null && binding.serialNumberText != null) {
            binding.serialNumberText.setText("");
        }

        if (binding != null && binding.batteryText != null) {
            binding.batteryText.setText("");
        }

        if (binding != null && binding.temperatureText != null) {
            binding.temperatureText.setText("");
        }

        if (binding != null && binding.timestampText != null) {
            binding.timestampText.setText("");
        }

        if (binding != null && binding.activationStatusText != null) {
            binding.activationStatusText.setText("");
        }
        activationState = 0;
        if (binding != null && binding.deviceImage != null) {
            binding.deviceImage.setImageBitmap(null);
        }
    }



    /**
     * Posted to the UI thread because the callbacks that call it may arrive on other threads.
     */
    private void dismissProgress() {
        if (getActivity() != null) {
            try {
                if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses a dialog that is already showing by changing its text, otherwise creates a new
     * non-cancelable one. An empty message uses the "Please wait" string followed by three extra
     * dots.
     */
    private void showBusy(final String message) {
        if (getActivity() != null) {
            if (getActivity() != null) getActivity().runOnUiThread(() -> {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        if (!TextUtils.isEmpty(message)) {
                            progressDialog.setMessage(message);
                        } else {
                            progressDialog.setMessage(strings.get("PleaseWait", "Please wait...") + "...");
                        }
                    } else {
                        progressDialog = new ProgressDialog(getActivity());
                        if (!TextUtils.isEmpty(message)) {
                            progressDialog.setMessage(message);
                        } else {
                            progressDialog.setMessage(strings.get("PleaseWait", "Please wait...") + "...");
                        }
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * If the previous info dialog is still showing, only its text is replaced; otherwise a new
     * dialog is built. Back dismisses it, but an outside touch does not.
     */
    private void showScanMessage(final String message) {
        if (getActivity() != null) {
            if (getActivity() != null) getActivity().runOnUiThread(() -> {
                try {
                    if (alertDialog != null) {
                        if (alertDialog.isShowing()) {
                            if (!TextUtils.isEmpty(message)) {
                                alertDialog.setMessage(message);
                            }
                            return;
                        }
                        alertDialog = new AlertDialog.Builder(getActivity()).create();
                        if (alertDialog != null)
                            alertDialog.setTitle(strings.get("Info", "Info"));
                        if (TextUtils.isEmpty(message)) {
                            if (alertDialog != null)
                                alertDialog.setMessage(strings.get("PleaseWait", "Please wait..."));
                        } else {
                            if (alertDialog != null) alertDialog.setMessage(message);
                        }
                    } else {
                        alertDialog = new AlertDialog.Builder(getActivity()).create();
                        if (alertDialog != null)
                            alertDialog.setTitle(strings.get("Info", "Info"));
                        if (!TextUtils.isEmpty(message)) {
                            if (alertDialog != null) alertDialog.setMessage(message);
                        }
                    }
                    if (alertDialog != null)
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, strings.get("OK", "Okay"), (dialog, which) -> {
                        });
                    if (alertDialog != null) alertDialog.setCancelable(true);
                    if (alertDialog != null) alertDialog.setCanceledOnTouchOutside(false);
                    if (alertDialog != null) alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the device serial to the presenter when online. When offline, Yes checks again and
     * loops back here if still offline, while Close resets the screen through the callback's
     * onStart.
     */
    private void requestAssociation(SmartDevice smartDevice, boolean showProgress) {
        if (DeviceUtils.isNetworkConnected(getActivity())) {
            presenter.scanQrCode(smartDevice.getSerialNumber());
        } else {
            DialogUtils.showConfirmDialog(getActivity(), null, strings.get("CheckInternet", "No internet connection. Please check your network and try again"), strings.get("YES", "Yes"), strings.get("CLOSE", "Close"), true, false, new DialogCallback() {
                    @Override
                    public void onCancel() {
                        getResultCallback().onStart();
                    }

                    @Override
                    public void onConfirm() {
                        if (DeviceUtils.isNetworkConnected(getActivity())) {
                            try {
                                presenter.scanQrCode(smartDevice.getSerialNumber());
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                                // A failure while sending the request is logged and treated like
                                // Close, resetting the screen to a fresh scan.
                                getResultCallback().onStart();
                            }
                        } else {
                            retryAssociation(smartDevice, true);
                        }

                    }


                });
        }
    }


    /**
     * Uses the app-local broadcast helper, and onDestroyView unregisters it through the same
     * stored instance.
     */
    private void registerReceiver() {
        if (getActivity() != null) {
            broadcastManager = LocalBroadcastHelper.getInstance(requireActivity());
            broadcastManager.registerReceiver(weldavoReceiver, new IntentFilter("com.selberex.technicianapp.weldavo.REFILTER_DEVICE_ACTION"));
        }
    }

    /**
     * Offline retry goes back through requestAssociation, so each attempt rechecks the network and
     * can show the dialog again.
     */
    private void retryAssociation(SmartDevice smartDevice, boolean shouldShow) {
        requestAssociation(smartDevice, shouldShow);
    }

    /**
     * This is reached from onFinish only when updateAssoc is true, so on that path the condition
     * picks the update action. The broadcast carries the device serial, its type and door number
     * 3.
     */
    private void sendAssociationIntent() {
        if (getActivity() != null) {
            String actionName = !updateAssoc && doorNumber == 1 ? "com.selberex.technicianapp.weldavo.REUPLOAD_ASSOCIATION_ACTION"
                : "com.selberex.technicianapp.weldavo.REUPDATE_ASSOCIATION_ACTION";
            Intent intent = new Intent(actionName);
            intent.putExtra("key_device_id", selectedDevice.getSerialNumber());
            intent.putExtra("key_device_type", selectedDevice.getSmartDeviceType().getDeviceType());
            intent.putExtra("key_door_number", 3);
            LocalBroadcastHelper.getInstance(requireActivity()).sendBroadcast(intent);
        }
    }

    /**
     * Always sends the upload action with door number 3; selectedDevice must already be set by
     * selectDevice.
     */
    private void sendWeldavoUpload() {
        if (getActivity() != null) {
            Intent intent = new Intent("com.selberex.technicianapp.weldavo.REUPLOAD_ASSOCIATION_ACTION");
            intent.putExtra("key_door_number", 3);
            intent.putExtra("key_device_id", selectedDevice.getSerialNumber());
            intent.putExtra("key_device_type", selectedDevice.getSmartDeviceType().getDeviceType());
            LocalBroadcastHelper.getInstance(requireActivity()).sendBroadcast(intent);
        }
    }

    private void unregisterReceiver() {
        if (broadcastManager != null) broadcastManager.unregisterReceiver(weldavoReceiver);
    }

    /**
     * Destroying and nulling the scanner here is why the restart paths call createScanner before
     * startDeviceScan.
     */
    private void stopScanning() {
        if (scanner != null) {
            scanner.onDestroy();
            scanner = null;
        }
    }

    /**
     * Lets the dialog callbacks inside requestAssociation reach requestCallback to reset the
     * screen.
     */
    private RequestCallback getResultCallback() {
        return requestCallback;
    }

}
