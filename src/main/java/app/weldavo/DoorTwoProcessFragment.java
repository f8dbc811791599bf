/*
 * Drives a pick-and-verify screen for one device. Scan results fill a list. A tap on a row, or a
 * match against a serial sent by broadcast, confirms a device, and startAssociation hides the
 * list, shows the status area and asks DeviceQueryManager about that serial. processCallback
 * receives the answers: onNext fills the status fields and then reveals pass/fail buttons,
 * schedules another attempt through showRetryOrFailure, or offers a restart, while onFinish
 * broadcasts the outcome. serialFilter, deviceFound and activationState are shared by the scan
 * callbacks, the receiver and the response handler, and scanWithFilter scans only after
 * createScanner has set the scanner.
 */
package app.weldavo;

import app.technician.DialogUtils;
import kotlin.Pair;

import app.R;

import broadcast.LocalBroadcastHelper;

import app.databinding.DoorFragmentBinding;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zendeto.androidlelibrary.ble.BluetoothLeDeviceStore;
import com.zendeto.androidlelibrary.ble.BluetoothLeScanner;
import com.zendeto.androidlelibrary.ble.ScannerCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;
import com.zendeto.androidlelibrary.ble.ScanMode;
import com.zendeto.androidlelibrary.config.DateUtils;

import app.technician.TechnicianUtils;
import app.technician.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceUtils;
import app.device.PreferenceStore;

import app.cooler.RequestCallback;
import app.cooler.DeviceQueryManager;

import app.ble.devicelist.DeviceListAdapter;

import model.ApiResponse;
import model.ResponseField;

import app.devicestore.TableRecord;
import app.devicestore.UnassignedDeviceRecord;

import base.BaseFragment;

import text.StringUtils;

/**
 * Second-door step of weldavo. It scans for nearby devices, excludes the door-one serial,
 * asks the server for the chosen device's activation status, and retries that status request up to
 * 5 times before asking for a rescan. Most callbacks touch the view binding, so they guard against
 * it being null or the activity being gone.
 */
public final class DoorTwoProcessFragment extends BaseFragment implements ScannerCallback, View.OnClickListener {

    /**
     * Door number read from the arguments in onViewCreated. Together with updateAssociation it
     * chooses which broadcast action sendAssociationAction sends.
     */
    private int doorNumber;
    private DeviceListAdapter adapter;
    private DoorFragmentBinding binding;
    private LocalBroadcastHelper broadcastManager;
    private DeviceQueryManager presenter;
    /**
     * When false, sendAssociationAction also sends the door-change broadcast, and with doorNumber
     * 2 it picks the upload action instead of the update action.
     */
    private boolean updateAssociation;
    /**
     * Null between destroyScanner and createScanner. scanWithFilter and startScanNow skip scanning
     * while it is null.
     */
    private BluetoothLeScanner scanner;
    /**
     * Main-looper handler that carries the 3 s refresh spinner, the 1 s scan retry and the 60 s
     * association retry. onDestroyView clears all of its pending work.
     */
    private Handler handler;
    /**
     * Last value given to setMenuVisibility, kept so onViewCreated can start a scan if the page
     * became visible before its view existed.
     */
    private boolean menuVisible;
    /**
     * Non-empty only while one specific serial is being looked for, after the refilter broadcast.
     * Every match, mismatch-dialog and scan-end path resets it to "", which returns the list to
     * showing all devices.
     */
    private String serialFilter = "";
    /**
     * Reloaded from PreferenceStore at each scanWithFilter call. It is put into excludedSerials
     * and compared with serialFilter in onDeviceFound.
     */
    private String doorOneSerial = "";
    /**
     * Set true only when the filtered serial is found and is listed as unassigned.
     * checkScanTimeout reads it to decide whether to report "not found".
     */
    private boolean deviceFound;
    /**
     * Last activation status from the server, written by activationMessage and reset to 0 by
     * clearFields. activationResultMessage reads it.
     */
    private int activationState;
    /**
     * Device that startAssociation last worked on. The 60 s retry re-sends it, and
     * sendAssociationAction takes its serial and type from it.
     */
    private SmartDevice selectedDevice;
    /**
     * Single info dialog, reused while it is showing so repeated messages replace its text instead
     * of stacking windows.
     */
    private AlertDialog infoDialog;
    /**
     * Single blocking progress dialog, shared by showProgress and hideProgress.
     */
    private ProgressDialog progressDialog;

    /**
     * Row tap on the device list. It clears the serial filter and the found flag so a later scan
     * end is not reported as a miss, then asks for confirmation. OK starts the association for the
     * tapped device, and Cancel leaves the scan as it is.
     */
    private final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        try {
            deviceFound = false;
            serialFilter = "";
            SmartDevice smartDevice = (SmartDevice) adapter.getItem(position);
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(Html.fromHtml("<b><font color='#400B75'>" + strings.get("Info", "Info") + "</font></b>"));
            alertDialog.setMessage(Html.fromHtml(associationPrompt(smartDevice)));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, strings.get("OK", "Okay"), (dialog, which) -> startAssociation(smartDevice));
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, strings.get("Cancel", "Cancel"), (dialog, which) -> {
                // do nothing
            });
            alertDialog.show();
            alertDialog.setCancelable(false);
        } catch (Exception e) {
            // Any failure while building the dialog, such as a null activity, is logged and the
            // tap is dropped.
            MyBugfender.Log.e("REDoorTwoProcess", e);
        }
    };

    /**
     * Holds at most one device: the latest store entry whose name matches the filtered serial.
     * Index 0 is replaced on each new match.
     */
    private List foundDevices = new ArrayList<>();

    /**
     * Receiver for the refilter broadcast. It restarts scanning so that only the serial carried in
     * the intent is looked for.
     */
    private final BroadcastReceiver refilterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is handled only when its key_current_item extra is 1. A missing extra
            // defaults to 0 and is ignored.
            if (intent.getAction() != null && StringUtils.equals("com.selberex.technicianapp.weldavo.REFILTER_DEVICE_ACTION", intent.getAction(), true) && intent.getIntExtra("key_current_item", 0) == 1) {
                serialFilter = intent.getStringExtra("key_scan_device_name");
                // The scanner is rebuilt before the scan because scanWithFilter does nothing while
                // the scanner is null.
                destroyScanner();
                createScanner();
                scanWithFilter(serialFilter);
                // Clears the previous device's status so stale values are not shown during the new
                // search.
                resetViews();
            }
        }
    };

    /**
     * Receives the results of presenter.scanQrCode and presenter.submit. Every branch first
     * dismisses the progress dialog that the request opened.
     */
    private final RequestCallback processCallback = new RequestCallback() {
        @Override
        public void onStart() {
            hideProgress();
            if (scanner != null) {
                scanner.onDestroy();
            }
            scanner = null;
            createScanner();
            serialFilter = "";
            scanWithFilter(serialFilter);
            resetViews();
        }

        @Override
        public void onFinish() {
            hideProgress();
            sendAssociationAction();
        }

        @Override
        public void onError(Throwable th) {
            hideProgress();
            // When the throwable is null the dialog has no message. OK restarts scanning through
            // onStart.
            DeviceUtils.showAlertDialog(getActivity(), false, strings.get("Error", "Error"), th != null ? th.getMessage() : null, strings.get("OK", "Okay"), (dialog, which) -> onStart(), null, null);
        }

        @Override
        public void onCancel(Throwable th) {
            hideProgress();
            DeviceUtils.showAlertDialog(getActivity(), false, strings.get("Error", "Error"), th != null ? th.getMessage() : null, strings.get("OK", "Okay"), (dialog, which) -> onStart(), null, null);
        }

        @Override
        public void onNext(Pair responsePair) {
            hideProgress();
            if (((ApiResponse) responsePair.getSecond()).getData() != null) {
                DoorFragmentBinding doorFragmentBinding = binding;
                if (doorFragmentBinding != null) {
                    TextView textView = doorFragmentBinding.activationText;
                    if (textView != null) {
                        // activationMessage also stores the status in activationState, so this
                        // must run before activationResultMessage is used. When binding or the
                        // text view is null, activationState keeps its old value.
                        textView.setText(activationMessage(((ApiResponse) responsePair.getSecond()).getData().getStatus()));
                    }
                }
                if (((ApiResponse) responsePair.getSecond()).getData().getStatus() == 1) {
                    DoorFragmentBinding doorFragmentBinding2 = binding;
                    if (doorFragmentBinding2 != null) {
                        // Pass and Fail become visible only for status 1, so the technician can
                        // judge the readings shown below.
                        View view = doorFragmentBinding2.passButton;
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                    DoorFragmentBinding doorFragmentBinding3 = binding;
                    if (doorFragmentBinding3 != null) {
                        View view2 = doorFragmentBinding3.failButton;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                        }
                    }
                    // A null or empty value list counts as a failed attempt, just like status 0,
                    // and goes through showRetryOrFailure.
                    if (((ApiResponse) responsePair.getSecond()).getData().getValues() != null) {
                        if (((ApiResponse) responsePair.getSecond()).getData().getValues().isEmpty()) {
                            DoorTwoProcessFragment.this.showRetryOrFailure();
                        } else {
                            for (Object item : ((ApiResponse) responsePair.getSecond()).getData().getValues()) {
                                ResponseField responseField = (ResponseField) item;
                                String key = responseField.getKey();
                                if (key != null) {
                                    // Keys other than the four handled here are ignored. A field
                                    // with a null key is skipped before the switch.
                                    switch (key) {
                                        case "bt": {
                                            DoorFragmentBinding doorFragmentBinding4 = binding;
                                            if (doorFragmentBinding4 != null) {
                                                TextView textView2 = doorFragmentBinding4.batteryText;
                                                if (textView2 != null) {
                                                    textView2.setText(String.valueOf(responseField.getValue()));
                                                }
                                            }
                                            break;
                                        }
                                        case "tp": {
                                            showTemperature(responseField.getValue());
                                            break;
                                        }
                                        case "ts": {
                                            DoorFragmentBinding doorFragmentBinding4 = binding;
                                            if (doorFragmentBinding4 != null) {
                                                TextView textView2 = doorFragmentBinding4.timestampText;
                                                if (textView2 != null) {
                                                    // The raw value is shown, followed on a new line by
                                                    // DateUtils' rendering of the same text parsed as a
                                                    // long.
                                                    String value = responseField.getValue();
                                                    String timestamp = responseField.getValue();
                                                    textView2.setText(value + "\n" + DateUtils.getDate(Long.parseLong(timestamp), null));
                                                }
                                            }
                                            break;
                                        }
                                        case "image": {
                                            loadImage(responseField.getValue());
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    } else {
                        DoorTwoProcessFragment.this.showRetryOrFailure();
                    }
                } else if (((ApiResponse) responsePair.getSecond()).getData().getStatus() == 0) {
                    DoorTwoProcessFragment.this.showRetryOrFailure();
                } else {
                    DialogUtils.showImageDialog(DoorTwoProcessFragment.this.getActivity(), activationResultMessage(), strings.get("AfterLedTurnsOff", "Please do process again after LED turns off."), R.drawable.dialog_icon, strings.get("OK", "Okay"), strings.get("NO", "No"), false, false, new RestartCallback(DoorTwoProcessFragment.this));
                }
            } else {
                DoorTwoProcessFragment.this.showRetryOrFailure();
            }
        }

        // Any non-empty value shows Yes, so "0" also shows Yes. Null or an empty string shows No.
        public final void showTemperature(String temp) {
            if (TextUtils.isEmpty(temp)) {
                DoorFragmentBinding doorFragmentBinding = binding;
                if (doorFragmentBinding != null) {
                    TextView textView = doorFragmentBinding.temperatureText;
                    if (textView != null) {
                        textView.setText(strings.get("NO", "No"));
                    }
                }
            } else {
                DoorFragmentBinding doorFragmentBinding = binding;
                if (doorFragmentBinding != null) {
                    TextView textView = doorFragmentBinding.temperatureText;
                    if (textView != null) {
                        textView.setText(strings.get("YES", "Yes"));
                    }
                }
            }
        }

        // An empty URL leaves the image view unchanged. Otherwise the image loads with a
        // placeholder while loading, an error drawable on failure and a center crop.
        public final void loadImage(String imageURL) {
            if (!TextUtils.isEmpty(imageURL)) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(DoorTwoProcessFragment.this).load(imageURL).placeholder(R.drawable.image_placeholder).error(R.drawable.image_error).centerCrop();
                requestBuilder.into(binding.deviceImage);
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without arguments the flags keep their defaults: updateAssociation false and doorNumber
        // 0.
        if (getArguments() != null) {
            updateAssociation = requireArguments().getBoolean("key_update_association");
            doorNumber = requireArguments().getInt("key_door_number");
        }
        // The presenter is created before any scan can start, because a selection leads to
        // presenter.scanQrCode.
        presenter = new DeviceQueryManager(requireContext(), processCallback);
        // The receiver is registered before any scan, so a refilter broadcast can be handled as
        // soon as the view exists.
        registerRefilterReceiver();
        createScanner();
        handler = new Handler(Looper.getMainLooper());
        // setMenuVisibility may already have run before the scanner existed, and its scan would
        // then have been skipped. This repeats it now that the scanner is set.
        if (menuVisible) {
            serialFilter = "";
            scanWithFilter(serialFilter);
        }
        // Pull-to-refresh restarts an unfiltered scan. The spinner is forced on and then turned
        // off after 3000 ms, whatever the state of the scan.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            serialFilter = "";
            scanWithFilter(serialFilter);
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    binding.swipeRefreshLayout.setRefreshing(true);
                    handler.postDelayed(() -> binding.swipeRefreshLayout.setRefreshing(false), 3000L);
                });
            }
        });
        DoorFragmentBinding doorFragmentBinding = binding;
        if (doorFragmentBinding != null) {
            LinearProgressIndicator linearProgressIndicator = doorFragmentBinding.progressIndicator;
            if (linearProgressIndicator != null) {
                // The progress indicator counts failed attempts. It starts at 0 and its maximum of
                // 5 is the number of attempts showRetryOrFailure allows.
                linearProgressIndicator.setProgress(0);
            }
        }
        DoorFragmentBinding doorFragmentBinding2 = binding;
        if (doorFragmentBinding2 != null) {
            ProgressBar progressBar = doorFragmentBinding2.progressIndicator;
            if (progressBar != null) {
                progressBar.setMax(5);
            }
        }
        DoorFragmentBinding doorFragmentBinding3 = binding;
        if (doorFragmentBinding3 != null) {
            View view2 = doorFragmentBinding3.passButton;
            if (view2 != null) {
                // Pass, Fail and Retry all go to onClick, which tells them apart by view id.
                view2.setOnClickListener(this);
            }
        }
        DoorFragmentBinding doorFragmentBinding4 = binding;
        if (doorFragmentBinding4 != null) {
            View view3 = doorFragmentBinding4.failButton;
            if (view3 != null) {
                view3.setOnClickListener(this);
            }
        }
        DoorFragmentBinding doorFragmentBinding5 = binding;
        if (doorFragmentBinding5 != null) {
            View view4 = doorFragmentBinding5.retryButton;
            if (view4 != null) {
                view4.setOnClickListener(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding is created here, before onViewCreated, which reads it. The rest of the code
        // checks it for null because callbacks can arrive after the view has gone.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_door_two_process, viewGroup, false);
        DoorFragmentBinding doorFragmentBinding = binding;
        if (doorFragmentBinding != null) {
            return doorFragmentBinding.getRoot();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter and the handler's queue stops the pending 60 s association retry
        // and the 1 s scan retry from reaching a destroyed view.
        presenter = null;
        unregisterRefilterReceiver();
        serialFilter = "";
        destroyScanner();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View view) {
        // Pass and Fail both submit the technician's verdict, true or false, behind a progress
        // dialog. The answer comes back through processCallback.
        if (R.id.passButton == view.getId()) {
            showProgress("");
            presenter.submit(true);
            return;
        }
        if (R.id.failButton == view.getId()) {
            showProgress("");
            presenter.submit(false);
            return;
        }
        if (R.id.retryButton == view.getId()) {
            // A manual retry counts as one more attempt, the same as a failed server answer.
            showRetryOrFailure();
        }
    }

    /**
     * The lock covers only posting to the UI thread. The body runs later on the main thread, where
     * serialFilter may already have changed.
     */
    @Override
    public synchronized void onDeviceFound(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, SmartDevice smartDevice, Context context, boolean ownerFlag, SmartDeviceModel smartDeviceModel) {
        if (getActivity() != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    try {
                        // Matching runs only while a filter is set. After any dialog here clears
                        // the filter, the list step below shows the whole store.
                        if (!TextUtils.isEmpty(serialFilter)) {
                            String serialNumber = smartDevice.getSerialNumber();
                            // A filter equal to the door-one serial means the device is already
                            // used for door one. The else branch stops the scan and asks for a new
                            // scan.
                            if (!StringUtils.equals(serialFilter, doorOneSerial, true)) {
                                // This trims characters at or below a space from both ends.
                                // Example: "  AB12 " becomes "AB12". The loop moves i forward
                                // until it finds a non-blank character, then sets startFound and
                                // moves length back.
                                int length = serialNumber.length() - 1;
                                int i = 0;
                                int startFound = 0;
                                while (i <= length) {
                                    boolean isBlank = serialNumber.charAt(startFound != 0 ? length : i) <= ' ';
                                    if (startFound != 0) {
                                        if (!isBlank) {
                                            break;
                                        } else {
                                            length--;
                                        }
                                    } else if (!isBlank) {
                                        startFound = 1;
                                    } else {
                                        i++;
                                    }
                                }
                                // The device qualifies only if its trimmed serial equals the
                                // filter. Otherwise nothing happens and scanning goes on.
                                if (StringUtils.equals(serialNumber.subSequence(i, length + 1).toString(), serialFilter, true)) {
                                    TableRecord unassignedDeviceRecord = new UnassignedDeviceRecord();
                                    // SQL SUBSTR is 1-based, so LENGTH-5 with length 6 picks the
                                    // last six characters. For a 10-character serial it reads
                                    // characters 5 to 10 and compares them with the filter.
                                    String whereClause = " SUBSTR(SerialNumber,LENGTH(SerialNumber)-5,6) = ?";
                                    String[] whereArgs = new String[]{serialFilter};
                                    // No unassigned record ends in this serial, so the device
                                    // cannot be associated. OK restarts an unfiltered scan.
                                    if (unassignedDeviceRecord.countWhereArgs(getActivity(), whereClause, whereArgs) <= 0L) {
                                        deviceFound = false;
                                        serialFilter = "";
                                        destroyScanner();
                                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                        alertDialog.setTitle(Html.fromHtml("<b><font color='#400B75'>" + strings.get("OK", "Okay") + "</font></b>"));
                                        alertDialog.setMessage(strings.get("DeviceNotAvailableForAssociation", "Controller is not available for association"));
                                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, strings.get("OK", "Okay"), (dialog, which) -> {
                                            createScanner();
                                            scanWithFilter("");
                                        });
                                        alertDialog.setCancelable(false);
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        alertDialog.show();
                                        return;
                                    }
                                    // The device is available. Setting deviceFound stops
                                    // checkScanTimeout from reporting a miss, and stopping the
                                    // scanner keeps further results from opening more dialogs.
                                    deviceFound = true;
                                    serialFilter = "";
                                    destroyScanner();
                                    AlertDialog alertDialog2 = new AlertDialog.Builder(getActivity()).create();
                                    alertDialog2.setTitle(Html.fromHtml("<b><font color='#400B75'>" + strings.get("Info", "Info") + "</font></b>"));
                                    alertDialog2.setMessage(Html.fromHtml(associationPrompt(smartDevice)));
                                    alertDialog2.setButton(DialogInterface.BUTTON_POSITIVE, strings.get("OK", "Okay"), (dialog, which) -> {
                                        try {
                                            startAssociation(smartDevice);
                                        } catch (Exception e) {
                                            MyBugfender.Log.e("REDoorTwoProcess", e);
                                        }
                                    });
                                    // Cancel goes back to an unfiltered scan with a new scanner,
                                    // because the old one was destroyed above.
                                    alertDialog2.setButton(DialogInterface.BUTTON_NEGATIVE, strings.get("Cancel", "Cancel"), (dialog, which) -> {
                                        createScanner();
                                        scanWithFilter("");
                                    });
                                    alertDialog2.setCancelable(false);
                                    alertDialog2.setCanceledOnTouchOutside(false);
                                    alertDialog2.show();
                                }
                            } else {
                                deviceFound = false;
                                serialFilter = "";
                                destroyScanner();
                                AlertDialog alertDialog3 = new AlertDialog.Builder(getActivity()).create();
                                alertDialog3.setTitle(Html.fromHtml("<b><font color='#400B75'>" + strings.get("AlreadyAssociatedDevice", "Already associated device") + "</font></b>"));
                                alertDialog3.setMessage(strings.get("AgainQRCodeScan", "Please do again QR code scan"));
                                alertDialog3.setButton(DialogInterface.BUTTON_POSITIVE, strings.get("OK", "Okay"), (dialog, which) -> {
                                    createScanner();
                                    scanWithFilter("");
                                });
                                alertDialog3.setCancelable(false);
                                alertDialog3.setCanceledOnTouchOutside(false);
                                alertDialog3.show();
                            }
                        }
                        // The list is refreshed after each result. Devices in excludedSerials,
                        // which holds the door-one serial, are left out of both views.
                        if (adapter != null && bluetoothLeDeviceStore != null) {
                            if (!TextUtils.isEmpty(serialFilter)) {
                                for (SmartDevice smartDevice2 : bluetoothLeDeviceStore.getDeviceList()) {
                                    // Only RETAIL_EYE devices are considered. Their trimmed name
                                    // must equal the SingleCamAONRE prefix followed by the filter.
                                    if (smartDevice2.getBLEType() == SmartDevice.BLETYPE.RETAIL_EYE_DEVICE) {
                                        String name = smartDevice2.getName();
                                        if (StringUtils.equals(StringUtils.trim(name).toString(), SmartDeviceType.SingleCamAONRE.getSerialNumberPrefix() + serialFilter, true)) {
                                            if (foundDevices.isEmpty()) {
                                                foundDevices.add(smartDevice2);
                                            } else {
                                                foundDevices.set(0, smartDevice2);
                                            }
                                        }
                                    }
                                }
                                adapter.replaceDevices(DeviceUtils.excludeDevicesInList(foundDevices, excludedSerials, false));
                            } else {
                                adapter.replaceDevices(bluetoothLeDeviceStore.getDeviceList(excludedSerials, false));
                            }
                        }
                    } catch (Exception e) {
                        MyBugfender.Log.e("REDoorTwoProcess", e);
                    }
                });
            }
        }
    }

    /**
     * Serials hidden from the list. scanWithFilter rebuilds it each time with only the door-one
     * serial.
     */
    private final List excludedSerials = new ArrayList<>();

    @Override
    public void onScanFailed(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, Context context, boolean ownerFlag, int errorCode) {
        // A failed scan and a finished scan are treated alike. Both check whether a filtered
        // search ended without a match.
        checkScanTimeout();
    }

    @Override
    public void onScanFinished(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, Context context, boolean ownerFlag) {
        checkScanTimeout();
    }

    /**
     * Empties every status field and resets activationState to 0, so values from the previous
     * device are not shown during the next one.
     */
    public final void clearFields() {
        DoorFragmentBinding doorFragmentBinding = binding;
        if (doorFragmentBinding != null) {
            TextView textView = doorFragmentBinding.serialNumberText;
            if (textView != null) {
                textView.setText("");
            }
        }
        DoorFragmentBinding doorFragmentBinding2 = binding;
        if (doorFragmentBinding2 != null) {
            TextView textView2 = doorFragmentBinding2.batteryText;
            if (textView2 != null) {
                textView2.setText("");
            }
        }
        DoorFragmentBinding doorFragmentBinding3 = binding;
        if (doorFragmentBinding3 != null) {
            TextView textView3 = doorFragmentBinding3.temperatureText;
            if (textView3 != null) {
                textView3.setText("");
            }
        }
        DoorFragmentBinding doorFragmentBinding4 = binding;
        if (doorFragmentBinding4 != null) {
            TextView textView4 = doorFragmentBinding4.timestampText;
            if (textView4 != null) {
                textView4.setText("");
            }
        }
        DoorFragmentBinding doorFragmentBinding5 = binding;
        if (doorFragmentBinding5 != null) {
            TextView textView5 = doorFragmentBinding5.activationText;
            if (textView5 != null) {
                textView5.setText("");
            }
        }
        DoorFragmentBinding doorFragmentBinding6 = binding;
        if (doorFragmentBinding6 != null) {
            ImageView imageView = doorFragmentBinding6.deviceImage;
            if (imageView != null) {
                imageView.setImageBitmap(null);
            }
        }
        activationState = 0;
    }

    public final void createScanner() {
        // The fragment itself is the ScannerCallback, so results arrive in onDeviceFound,
        // onScanFailed and onScanFinished. The last argument comes from
        // PreferenceStore.isLimitLocation.
        scanner = new BluetoothLeScanner("REDoorTwoProcess", this, getActivity(), true, PreferenceStore.isLimitLocation(getActivity()));
    }

    /**
     * Arguments are stored in the Bundle so they are kept with the fragment and read back in
     * onViewCreated.
     */
    public static DoorTwoProcessFragment newInstance(boolean updateAssociation, int doorNumber) {
        DoorTwoProcessFragment doorTwoProcessFragment = new DoorTwoProcessFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_update_association", updateAssociation);
        bundle.putInt("key_door_number", doorNumber);
        doorTwoProcessFragment.setArguments(bundle);
        return doorTwoProcessFragment;
    }

    /**
     * Target of RestartCallback. It destroys and rebuilds the scanner, scans unfiltered and
     * returns the screen to list mode.
     */
    public final void restartScanning() {
        BluetoothLeScanner bluetoothLeScanner = scanner;
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.onDestroy();
        }
        scanner = null;
        createScanner();
        serialFilter = "";
        scanWithFilter(serialFilter);
        resetViews();
    }

    /**
     * Returns the screen to list mode: fields cleared, attempt counter at 0, list shown, status
     * area and all three buttons hidden.
     */
    public final void resetViews() {
        clearFields();
        DoorFragmentBinding doorFragmentBinding = binding;
        if (doorFragmentBinding != null) {
            LinearProgressIndicator linearProgressIndicator = doorFragmentBinding.progressIndicator;
            if (linearProgressIndicator != null) {
                linearProgressIndicator.setProgress(0);
            }
        }
        DoorFragmentBinding doorFragmentBinding2 = binding;
        if (doorFragmentBinding2 != null) {
            View view = doorFragmentBinding2.swipeRefreshLayout;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
        binding.statusLayout.setVisibility(View.GONE);
        DoorFragmentBinding doorFragmentBinding4 = binding;
        if (doorFragmentBinding4 != null) {
            View view2 = doorFragmentBinding4.passButton;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        }
        DoorFragmentBinding doorFragmentBinding5 = binding;
        if (doorFragmentBinding5 != null) {
            View view3 = doorFragmentBinding5.failButton;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
        }
        DoorFragmentBinding doorFragmentBinding6 = binding;
        if (doorFragmentBinding6 != null) {
            View view4 = doorFragmentBinding6.retryButton;
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts one failed attempt and either schedules another or gives up. Starting from 0, the
     * first call shows "Retry 1 / 5". The fifth call raises the count to 5, and since 5 > 4 the
     * rescan dialog appears, whose OK restarts through processCallback.onStart.
     */
    public final void showRetryOrFailure() {
        DoorFragmentBinding doorFragmentBinding = binding;
        if (doorFragmentBinding != null) {
            LinearProgressIndicator linearProgressIndicator = doorFragmentBinding.progressIndicator;
            if (linearProgressIndicator != null) {
                Integer numValueOf = null;
                if (doorFragmentBinding == null || linearProgressIndicator == null) {
                    numValueOf = null;
                } else {
                    // The counter is read back from the indicator after it was set, so the check
                    // below and the label both use the updated value.
                    numValueOf = Integer.valueOf(linearProgressIndicator.getProgress() + 1);
                }
                linearProgressIndicator.setProgress(numValueOf.intValue());
            }
        }
        DoorFragmentBinding doorFragmentBinding2 = binding;
        ProgressBar progressBar;
        Integer progress;
        if (doorFragmentBinding2 != null && (progressBar = doorFragmentBinding2.progressIndicator) != null) {
            progress = Integer.valueOf(progressBar.getProgress());
        } else {
            progress = null;
        }
        if (progress.intValue() > 4) {
            DeviceUtils.showAlertDialog(getActivity(), false, strings.get("DoorTitle", "All 5 retries completed"), strings.get("DoorMessage", "Let's rescan the device and perform two door openings at less than a 40-degree angle and one door opening at more than a 40-degree angle.\n\nPlease take a installation picture of the device"), strings.get("OK", "Okay"), (dialog, which) -> processCallback.onStart(), null, null);
            return;
        }
        String retryLabel = strings.get("Retry", "Retry");
        DoorFragmentBinding doorFragmentBinding3 = binding;
        Integer currentProgress = null;
        if (doorFragmentBinding3 != null) {
            ProgressBar progressBar2 = doorFragmentBinding3.progressIndicator;
            if (progressBar2 != null) {
                currentProgress = Integer.valueOf(progressBar2.getProgress());
            }
        }
        // The label shows the current attempt against the fixed total of 5, for example "Retry 3 /
        // 5".
        showProgress(retryLabel + " " + currentProgress + " / 5");
        Handler handler = this.handler;
        if (handler != null) {
            // After 60000 ms the same device is sent to the server again. If the handler is null,
            // nothing is scheduled and the progress dialog stays open.
            handler.postDelayed(() -> {
                startAssociation(selectedDevice);
            }, 60000L);
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        menuVisible = visible;
        if (visible) {
            serialFilter = "";
            scanWithFilter(serialFilter);
        }
    }

    /**
     * Unlike restartScanning, this only stops the scanner and leaves it null. Callers create a new
     * one before scanning again.
     */
    private void destroyScanner() {
        BluetoothLeScanner bluetoothLeScanner = scanner;
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.onDestroy();
            scanner = null;
        }
    }

    /**
     * Tries the scan again after 1000 ms in the given mode. When the handler is null, no retry
     * happens.
     */
    private void scheduleScanRetry(final ScanMode scanMode) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.postDelayed(() -> startScanNow(scanMode), 1000L);
        }
    }

    /**
     * Dismissal is posted to the UI thread because callers include the request callbacks.
     * Exceptions are only printed, so a failed dismissal never stops the callback.
     */
    private void hideProgress() {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                });
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds the text from the stored activationState. For state 2, for example, it returns the
     * "not successful" text followed by "(2).".
     */
    private String activationResultMessage() {
        if (activationState == 1) {
            return strings.get("ActivationWasSuccessful", "Activation was successful") + "(" + activationState + ").";
        }
        return strings.get("ActivationWasNotSuccessful", "Activation was not successful") + "(" + activationState + ").";
    }

    /**
     * Writes the status into activationState as a side effect. Only 1 reads as activated; for 0 it
     * returns the deactivated text followed by "(0)".
     */
    private String activationMessage(int status) {
        activationState = status;
        if (status == 1) {
            return strings.get("Activated", "Activated") + "(" + activationState + ")";
        }
        return strings.get("Deactivated", "Deactivated") + "(" + activationState + ")";
    }

    private String associationPrompt(SmartDevice smartDevice) {
        if (smartDevice != null) {
            // The question names DeviceUtils.currentPassword and not the device. A null device
            // gives an empty message.
            return strings.get("AddAssociationTo", "Are you sure to add association to") + " " + DeviceUtils.currentPassword + "?";
        }
        return "";
    }

    private void unregisterRefilterReceiver() {
        // Does nothing when registration never happened, that is, when there was no activity in
        // onViewCreated.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(refilterReceiver);
        }
    }

    private void registerRefilterReceiver() {
        if (getActivity() != null) {
            broadcastManager = LocalBroadcastHelper.getInstance(requireActivity());
            broadcastManager.registerReceiver(refilterReceiver, new IntentFilter("com.selberex.technicianapp.weldavo.REFILTER_DEVICE_ACTION"));
        }
    }

    /**
     * Reports the finished step to other screens by local broadcast. Serial and type come from
     * selectedDevice and are null when no device was chosen.
     */
    private void sendAssociationAction() {
        String action;
        Activity activity = getActivity();
        String deviceType = null;
        if (activity != null) {
            // Only a new association on door 2 sends the upload action. An update, or any other
            // door number, sends the update action.
            if (!updateAssociation && doorNumber == 2) {
                action = "com.selberex.technicianapp.weldavo.REUPLOAD_ASSOCIATION_ACTION";
            } else {
                action = "com.selberex.technicianapp.weldavo.REUPDATE_ASSOCIATION_ACTION";
            }
            Intent intent = new Intent(action);
            SmartDevice smartDevice = selectedDevice;
            String serialNumber = smartDevice != null ? smartDevice.getSerialNumber() : null;
            intent.putExtra("key_device_id", serialNumber);
            SmartDevice smartDevice2 = selectedDevice;
            SmartDeviceType smartDeviceType = smartDevice2 != null ? smartDevice2.getSmartDeviceType() : null;
            intent.putExtra("key_device_type", smartDeviceType != null ? smartDeviceType.getDeviceType() : null);
            // Always reports door 2, whatever doorNumber says.
            intent.putExtra("key_door_number", 2);
            LocalBroadcastHelper.getInstance(requireActivity()).sendBroadcast(intent);
        }
        // Only a new association also sends the door-change broadcast, with the same serial and
        // type.
        if (!updateAssociation && getActivity() != null) {
            Intent intent2 = new Intent("com.selberex.technicianapp.weldavo.REDOOR_CHANGE_ACTION");
            intent2.putExtra("key_door_number", 2);
            SmartDevice smartDevice3 = selectedDevice;
            intent2.putExtra("key_device_id", smartDevice3 != null ? smartDevice3.getSerialNumber() : null);
            SmartDevice smartDevice4 = selectedDevice;
            if (smartDevice4 != null) {
                SmartDeviceType smartDeviceType2 = smartDevice4.getSmartDeviceType();
                if (smartDeviceType2 != null) {
                    deviceType = smartDeviceType2.getDeviceType();
                }
            }
            intent2.putExtra("key_device_type", deviceType);
            LocalBroadcastHelper.getInstance(requireActivity()).sendBroadcast(intent2);
        }
    }

    /**
     * Switches to status mode and asks the server about the device. The scanner is destroyed first
     * so no further results open dialogs over the status view.
     */
    private void startAssociation(final SmartDevice smartDevice) {
        try {
            showProgress("");
            destroyScanner();
            clearFields();
            // Stored before the request so the 60 s retry and the final broadcast use this device.
            selectedDevice = smartDevice;
            binding.serialNumberText.setText(smartDevice != null ? smartDevice.getSerialNumber() : null);
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.swipeRefreshLayout.setVisibility(View.GONE);
            connectDevice(smartDevice, true);
        } catch (Exception e) {
            MyBugfender.Log.e("REDoorTwoProcess", e);
        }
    }

    /**
     * With a network the serial goes straight to presenter.scanQrCode. Without one, a dialog lets
     * the user try again or give up.
     */
    private void connectDevice(final SmartDevice device, final boolean z) {
        if (DeviceUtils.isNetworkConnected(getActivity())) {
            presenter.scanQrCode(device.getSerialNumber());
            return;
        }
        DialogUtils.showConfirmDialog(getActivity(), null, strings.get("CheckInternet", "No internet connection. Please check your network and try again"), strings.get("YES", "Yes"), strings.get("CLOSE", "Close"), true, false, new DialogCallback() {
            @Override
            public void onConfirm() {
                // The network is checked again on confirm. If it is still down, the same dialog
                // appears again, so the loop lasts until the user cancels or gets a connection.
                if (!DeviceUtils.isNetworkConnected(getActivity())) {
                    connectDevice(device, true);
                    return;
                }
                try {
                    presenter.scanQrCode(device.getSerialNumber());
                } catch (Exception e) {
                    MyBugfender.Log.e("REDoorTwoProcess", e);
                    // A failed request start is logged and treated as a restart.
                    processCallback.onStart();
                }
            }

            @Override
            public void onCancel() {
                // Giving up while offline returns to an unfiltered scan.
                processCallback.onStart();
            }
        });
    }

    /**
     * Shows an informational dialog on the UI thread. A dialog that is still showing only gets its
     * message replaced, and an empty text leaves it unchanged. Otherwise a new dialog is built,
     * with "Please wait..." when the text is empty on the rebuild path.
     */
    private void showScanMessage(String newText) {
        if (getActivity() != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    try {
                        if (infoDialog != null) {
                            if (!infoDialog.isShowing()) {
                                infoDialog = new AlertDialog.Builder(getActivity()).create();
                                if (infoDialog != null) {
                                    infoDialog.setTitle(strings.get("Info", "Info"));
                                }
                                if (TextUtils.isEmpty(newText)) {
                                    if (infoDialog != null) {
                                        infoDialog.setMessage(strings.get("PleaseWait", "Please wait..."));
                                    }
                                } else if (infoDialog != null) {
                                    infoDialog.setMessage(newText);
                                }
                                if (infoDialog != null) {
                                    infoDialog.setButton(DialogInterface.BUTTON_POSITIVE, strings.get("OK", "Okay"), (dialog, which) -> {
                                        // do nothing
                                    });
                                }
                                if (infoDialog != null) {
                                    infoDialog.setCancelable(true);
                                }
                                if (infoDialog != null) {
                                    infoDialog.setCanceledOnTouchOutside(false);
                                }
                                if (infoDialog != null) {
                                    infoDialog.show();
                                }
                            } else if (!TextUtils.isEmpty(newText)) {
                                infoDialog.setMessage(newText);
                            }
                        } else {
                            infoDialog = new AlertDialog.Builder(getActivity()).create();
                            if (infoDialog != null) {
                                infoDialog.setTitle(strings.get("Info", "Info"));
                            }
                            if (!TextUtils.isEmpty(newText)) {
                                if (infoDialog != null) {
                                    infoDialog.setMessage(newText);
                                }
                            }
                            if (infoDialog != null) {
                                infoDialog.setButton(DialogInterface.BUTTON_POSITIVE, strings.get("OK", "Okay"), (dialog, which) -> {
                                    // do nothing
                                });
                            }
                            if (infoDialog != null) {
                                infoDialog.setCancelable(true);
                            }
                            if (infoDialog != null) {
                                infoDialog.setCanceledOnTouchOutside(false);
                            }
                            if (infoDialog != null) {
                                infoDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Runs when a scan ends or fails. If a filter was active and no match was accepted, the user
     * is told the device was not found. Every path clears the filter, so the next scan shows all
     * devices.
     */
    private void checkScanTimeout() {
        if (!deviceFound && !TextUtils.isEmpty(serialFilter)) {
            serialFilter = "";
            showScanMessage(strings.get("DeviceNotFoundInScanning", "Device not found in scanning."));
            return;
        }
        deviceFound = false;
        serialFilter = "";
    }

    /**
     * Shows a blocking progress dialog on the UI thread. A showing dialog only gets new text, and
     * an empty text falls back to the wait message followed by "...". Otherwise a new
     * non-cancellable dialog replaces the old reference.
     */
    private void showProgress(final String newText) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                try {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            if (TextUtils.isEmpty(newText)) {
                                progressDialog.setMessage(strings.get("PleaseWait", "Please wait...") + "...");
                            } else {
                                progressDialog.setMessage(newText);
                            }
                        } else {
                            progressDialog = new ProgressDialog(getActivity());
                            if (TextUtils.isEmpty(newText)) {
                                progressDialog.setMessage(strings.get("PleaseWait", "Please wait...") + "...");
                            } else {
                                progressDialog.setMessage(newText);
                            }
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                        }
                    } else {
                        progressDialog = new ProgressDialog(getActivity());
                        if (TextUtils.isEmpty(newText)) {
                            progressDialog.setMessage(strings.get("PleaseWait", "Please wait...") + "...");
                        } else {
                            progressDialog.setMessage(newText);
                        }
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                } catch (Exception th) {
                    th.printStackTrace();
                }
            });
        }
    }

    /**
     * Starts a fresh scan with a cleared store and a new adapter. The filter argument is not read
     * here: matching happens in onDeviceFound through the serialFilter field, so callers set that
     * field before calling.
     */
    private void scanWithFilter(final String filter) {
        try {
            if (getActivity() != null) {
                // The exclusion list is rebuilt from storage each time, so a door-one serial saved
                // in the meantime is taken into account.
                excludedSerials.clear();
                doorOneSerial = PreferenceStore.getDoorOneSerial(getActivity());
                excludedSerials.add(doorOneSerial);
                boolean isBluetoothOn = BluetoothAdapterHelper.isEnabled(getActivity());
                boolean isLocationOn = BluetoothAdapterHelper.isLocationEnabled(getActivity());
                // Enabling Bluetooth is requested on every call. The state checked below was read
                // before this request, so a scan just after switching on waits for the 1 s retry.
                BluetoothAdapterHelper.requestEnable(getActivity());
                // With Bluetooth or location off, scanning is postponed by 1 s through
                // startScanNow.
                if (!isBluetoothOn || !isLocationOn) {
                    scheduleScanRetry(ScanMode.SingleCamAONREInstallation);
                    return;
                }
                if (scanner != null) {
                    scanner.stopScanDeviceWithoutCallback();
                    scanner.getDeviceStore().clear();
                    scanner.getDeviceStore().getDeviceList(excludedSerials, false).clear();
                    // The adapter is built on the store's filtered list, so the door-one device is
                    // absent from the start.
                    adapter = new DeviceListAdapter(getActivity(), scanner.getDeviceStore().getDeviceList(excludedSerials, false));
                    binding.deviceListView.setAdapter(adapter);
                    binding.deviceListView.setCacheColorHint(Color.TRANSPARENT);
                    binding.deviceListView.setOnItemClickListener(itemClickListener);
                    scanner.startScanDevice(-1, true, ScanMode.SingleCamAONREInstallation);
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e("REDoorTwoProcess", e);
        }
    }

    /**
     * Retry target of scheduleScanRetry. It scans only if both radios are on and a scanner exists.
     * It reschedules itself only when the activity is gone; radios that are still off end the
     * retry without a scan.
     */
    private void startScanNow(ScanMode scanMode) {
        try {
            if (getActivity() != null) {
                boolean isBluetoothOn = BluetoothAdapterHelper.isEnabled(getActivity());
                boolean isLocationOn = BluetoothAdapterHelper.isLocationEnabled(getActivity());
                if (isBluetoothOn && isLocationOn && scanner != null) {
                    scanner.stopScanDeviceWithoutCallback();
                    scanner.getDeviceStore().clear();
                    adapter = new DeviceListAdapter(getActivity(), scanner.getDeviceStore().getDeviceList(excludedSerials, false));
                    binding.deviceListView.setAdapter(adapter);
                    binding.deviceListView.setCacheColorHint(Color.TRANSPARENT);
                    binding.deviceListView.setOnItemClickListener(itemClickListener);
                    scanner.startScanDevice(-1, true, scanMode);
                }
            } else {
                scheduleScanRetry(scanMode);
            }
        } catch (Exception e) {
            MyBugfender.Log.e("REDoorTwoProcess", e);
        }
    }
}
