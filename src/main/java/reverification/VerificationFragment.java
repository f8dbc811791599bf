/*
 * Runs a Bluetooth LE verification screen for one device: it scans nearby devices, lets the user
 * pick one by tapping it or through a filter broadcast that carries a serial, queries the server
 * by that serial and fills battery, temperature, timestamp and image fields from the reply. An
 * empty reply or status 0 triggers up to five retries, each 60 seconds apart. After that the user
 * is asked for an installation photo, and the CoolerDetails model is uploaded with or without it.
 * The binding, uploadModel, scanner, filterSerial, deviceMatched and handler are shared between
 * the scan callbacks, the two request callbacks and the dialogs. onViewCreated must build the
 * request objects, receiver, scanner and handler before the first scan, and onDestroyView tears
 * them down.
 */
package reverification;

import kotlin.Pair;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIdTable;

import broadcast.LocalBroadcastHelper;

import app.databinding.ListScreenBaseBinding;

import app.device.DeviceUtils;
import app.device.PreferenceStore;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bugfender.sdk.MyBugfender;
import com.bumptech.glide.Glide;
import com.selberex.technicianapp.v2.reconnection.REDashboardActivity;
import com.google.gson.Gson;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;
import com.zendeto.androidlelibrary.ble.BluetoothLeDeviceStore;
import com.zendeto.androidlelibrary.ble.BluetoothLeScanner;
import com.zendeto.androidlelibrary.ble.ScanMode;
import com.zendeto.androidlelibrary.ble.ScannerCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.model.HttpModel;

import app.technician.DialogCallback;
import app.technician.DialogHelper;
import app.technician.DialogUtils;

import base.BaseFragment;

import text.StringUtils;

import app.cooler.CoolerDetailsListener;
import app.cooler.DeviceQueryManager;
import app.cooler.ReDataUploader;
import app.cooler.RequestCallback;

import app.ble.devicelist.DeviceListAdapter;

import model.ApiResponse;
import model.CoolerDetails;
import model.ResponseField;
import model.SubmitResponse;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Receives scan results as the ScannerCallback and button taps as the click listener; every view
 * access goes through the data binding set in onCreateView.
 */
public final class VerificationFragment extends BaseFragment implements ScannerCallback, View.OnClickListener {
    /**
     * Set in onCreateView; most methods dereference it without a check, so they must only run
     * while the view exists.
     */
    public ListScreenBaseBinding binding;
    /**
     * Replaced with a fresh instance in selectDevice for each chosen device; the fetch callbacks
     * write loading, error and response data into it, and it is the object handed to the uploader.
     */
    private CoolerDetails uploadModel = new CoolerDetails();
    private BluetoothLeScanner scanner;
    /**
     * Holds at most one device: the filtered match is added when empty and otherwise written over
     * index 0.
     */
    private List deviceList = new ArrayList();
    private DeviceListAdapter deviceAdapter;
    private Handler handler;
    /**
     * The last device passed to selectDevice, reused by selectDeviceAgain so each retry queries
     * the same serial.
     */
    private SmartDevice device;
    /**
     * Records the latest value passed to setMenuVisibility.
     */
    private boolean menuVisible;
    private ProgressDialog progressDialog;
    /**
     * Kept so showInfoDialogOnUi can update a dialog that is still showing instead of stacking a
     * second one.
     */
    private AlertDialog infoDialog;
    private DeviceQueryManager verificationRequest;
    private ReDataUploader uploadRequest;
    /**
     * Set when a filtered scan finds the requested serial; onScanEnded reads it to decide whether
     * to report that the device was not found.
     */
    private boolean deviceMatched;
    /**
     * An empty value means no filtering. The filter broadcast sets it, and it is cleared on a
     * match, on refresh, on a list tap, when a scan ends and on destroy.
     */
    private String filterSerial = "";
    private LocalBroadcastHelper broadcastManager;
    /**
     * The FileProvider content URI handed to the camera; deleteCapturedImage removes through it.
     */
    private Uri photoUri;
    /**
     * Absolute path of the temp file created for the photo; it is copied into the upload model and
     * also used for file deletion.
     */
    private String photoPath;
    /**
     * Matched in onActivityResult to recognise the camera result.
     */
    private final int photoRequestCode = 1;
    /**
     * The last status code from the server; 1 reads as success in the messages, and clearResults
     * resets it to 0.
     */
    private int activationStatus;
    /**
     * The device chosen by a tap or by a confirmed filter match; openDashboard publishes it.
     */
    private SmartDevice clickedDevice;

    public final ListScreenBaseBinding getBinding() {
        return this.binding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates with the activity's inflater and attach set to false, so the container adds the
        // returned root itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), LayoutIds.verificationFragment, viewGroup, false);
        setBinding((ListScreenBaseBinding) binding);
        ViewDataBinding rootBinding = getBinding();
        if (rootBinding != null) {
            return rootBinding.getRoot();
        }
        // Only reached if inflation produced no binding; the fragment then has no view.
        return null;
    }

    /**
     * The scanner may call back off the main thread, so the work is posted to the UI thread
     * because processFoundDevice touches views; results that arrive while detached are dropped.
     */
    @Override
    public synchronized void onDeviceFound(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, SmartDevice smartDevice, Context context, boolean ownerFlag, SmartDeviceModel smartDeviceModel) {
        if (getActivity() != null) {
            Activity activity = getActivity();
            if (activity != null) {
                final VerificationFragment verificationFragment = this;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        VerificationFragment.processFoundDevice(verificationFragment, smartDevice, bluetoothLeDeviceStore);
                    }
                });
            }
        }
    }

    /**
     * A failed scan ends the same way as a finished one; the error code is not used for messaging.
     */
    @Override
    public void onScanFailed(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, Context context, boolean ownerFlag, int errorCode) {
        onScanEnded();
    }

    @Override
    public void onScanFinished(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, Context context, boolean ownerFlag) {
        onScanEnded();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both callback fields are initialised at construction, so they are non-null when passed
        // here.
        this.verificationRequest = new DeviceQueryManager(requireContext(), this.fetchCallback);
        this.uploadRequest = new ReDataUploader(requireContext(), this.uploadCallback);
        this.registerReceiver();
        this.createScanner();
        // The handler must exist before startScan below, because startScan falls back to
        // scheduleScan, which posts on it; with a null handler that polling would silently not
        // happen.
        this.handler = new Handler(Looper.getMainLooper());
        ListScreenBaseBinding lsbb = this.getBinding();
        // The loading view stays up until processFoundDevice receives the first result and swaps
        // in the list.
        lsbb.loadingLayout.setVisibility(View.VISIBLE);
        lsbb = this.getBinding();
        lsbb.deviceListView.setVisibility(View.GONE);
        lsbb = this.getBinding();
        final VerificationFragment verificationFragment = this;
        lsbb.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                VerificationFragment.onRefresh(verificationFragment);
            }
        });
        lsbb = this.getBinding();
        // The progress indicator doubles as the retry counter: it starts at 0 and advanceRetry
        // stops retrying once it passes 4.
        if (lsbb.progressIndicator != null) {
            lsbb.progressIndicator.setProgress(0);
        }
        lsbb = this.getBinding();
        if (lsbb.progressIndicator != null) {
            lsbb.progressIndicator.setMax(5);
        }
        lsbb = this.getBinding();
        if (lsbb.passButton != null) {
            lsbb.passButton.setOnClickListener(this);
        }
        lsbb = this.getBinding();
        if (lsbb.failButton != null) {
            lsbb.failButton.setOnClickListener(this);
        }
        lsbb = this.getBinding();
        if (lsbb.retryButton != null) {
            lsbb.retryButton.setOnClickListener(this);
        }
        // The first scan is unfiltered, so every device found is listed.
        this.filterSerial = "";
        this.startScan("");
    }

    private final void onScanEnded() {
        // A scan that ended with a filter still pending means the requested serial never appeared,
        // for example filterSerial "X1" with no match gives the not-found dialog. Otherwise the
        // match flag is reset for the next scan.
        if (!this.deviceMatched && !TextUtils.isEmpty(this.filterSerial)) {
            this.filterSerial = "";
            String message = this.strings.get("DeviceNotFoundInScanning", "Device not found in scanning.");
            this.showInfoDialog(message);
        } else {
            this.deviceMatched = false;
            this.filterSerial = "";
        }
    }

    private final File createImageFile() throws IOException {
        // The timestamp keeps names unique per second; createTempFile then adds its own random
        // digits, giving names of the form JPEG_yyyyMMdd_HHmmss_digits.jpeg.
        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        // Writes into the app-specific pictures directory, which the FileProvider below must
        // expose.
        File image = File.createTempFile(imageFileName, ".jpeg", requireActivity()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES));

        // Recorded as a side effect so onActivityResult can put the path into the upload model
        // after the camera returns.
        this.photoPath = image.getAbsolutePath();
        return image;
    }

    private final void openCamera() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera is launched only if some activity handles the capture intent; otherwise
        // nothing happens.
        if (takePictureIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            File photoFile = null;

            try {
                // If the file cannot be created, photoFile stays null and no intent is started.
                photoFile = this.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (photoFile != null) {
                // The authority is the package name plus ".fileprovider", which has to match the
                // provider declared for the app.
                this.photoUri = FileProvider.getUriForFile(this.requireActivity(), requireActivity().getPackageName() + ".fileprovider", photoFile);
                // "output" is the MediaStore extra key, so the camera writes the full-size image
                // to this URI.
                takePictureIntent.putExtra("output", this.photoUri);
                this.startActivityForResult(takePictureIntent, this.photoRequestCode);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a good capture the model is marked as having an image, given the file path and
        // uploaded.
        if (requestCode == this.photoRequestCode && resultCode == Activity.RESULT_OK) {
            Objects.toString(this.photoUri);
            if (uploadModel != null) {
                uploadModel.setImageStored(true);
            }
            if (uploadModel != null) {
                uploadModel.setImagePath(photoPath.toString());
            }
            // The progress dialog stays up until uploadCallback dismisses it.
            this.showProgress("");
            this.uploadData(this.uploadModel, true);
        } else {
            // A cancelled or failed capture leaves a temp file behind, so it is removed before
            // deciding what to do next.
            this.deleteCapturedImage();
            // If the model reports it is ready to upload, the camera is simply reopened, so the
            // user has to retake the picture; otherwise the model is uploaded without an image.
            if (uploadModel.isReadyToUpload()) {
                this.openCamera();
            } else {
                if (uploadModel != null) {
                    uploadModel.setImageStored(false);
                }
                this.showProgress("");
                this.uploadData(this.uploadModel, true);
            }
        }
    }

    public final void deleteCapturedImage() {
        // Deletes through the content resolver first and then removes the raw file if it still
        // exists; both results are logged.
        if (this.photoUri != null) {
            ContentResolver contentResolver = requireActivity().getContentResolver();
            MyBugfender.Log.d("REVerificationFragment", "fileDelete Image URI Delete : " + contentResolver.delete(this.photoUri, null, null));
        }
        if (this.photoPath != null) {
            File file = new File(this.photoPath);
            if (file.exists()) {
                MyBugfender.Log.d("REVerificationFragment", "fileDelete Image FILE Delete : " + Boolean.valueOf(file.delete()));
            }
        }
    }

    public final void openDashboard() {
        // The device is handed over through the shared static field in DeviceUtils rather than
        // intent extras, so it must be set before the activity starts.
        DeviceUtils.selectedDevice = this.clickedDevice;
        startActivity(new Intent(requireActivity(), REDashboardActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Request listeners are cleared so late network replies do not reach callbacks that use
        // the destroyed view.
        if (this.verificationRequest != null) {
            this.verificationRequest.clear();
        }

        this.verificationRequest = null;
        if (this.uploadRequest != null) {
            this.uploadRequest.clearListener();
        }

        this.uploadRequest = null;
        // The receiver is removed before the scanner stops, so a late filter broadcast cannot
        // recreate a scanner after destroy.
        this.unregisterReceiver();
        this.filterSerial = "";
        this.stopScanner();
        // Removes pending retries, scan polling and refresh stops, each of which would otherwise
        // touch the binding after the view is gone.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    private final void unregisterReceiver() {
        if (this.broadcastManager != null) {
            this.broadcastManager.unregisterReceiver(this.filterReceiver);
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the ids from ViewIdTable: two ids send an activation command with true or
        // false, and the retry id advances the retry counter.
        if (ViewIdTable.activateButton == v.getId()) {
            this.showProgress("");
            this.sendActivation(true, true);
        } else if (ViewIdTable.deactivateButton == v.getId()) {
            this.showProgress("");
            this.sendActivation(false, true);
        } else if (ViewIdTable.retryButton == v.getId()) {
            this.advanceRetry();
        }

    }

    public final void advanceRetry() {
        // Increments the counter first, so the first call moves it from 0 to 1.
        ListScreenBaseBinding lsbb = this.getBinding();
        if (lsbb.progressIndicator != null) {
            lsbb.progressIndicator.setProgress(binding.progressIndicator.getProgress() + 1);
        }
        // Once the count reaches 5 retrying stops: the model gets the door-opening instructions as
        // its error message, loading off and completed set, and the dialog's OK goes to the
        // camera.
        if (this.getBinding().progressIndicator.getProgress() > 4) {
            if (uploadModel != null) {
                uploadModel.setErrorMessage(this.strings.get("DoorMessage", "Let's rescan the device and perform two door openings at less than a 40-degree angle and one door opening at more than a 40-degree angle.\n\nPlease take a installation picture of the device"));
            }

            if (uploadModel != null) {
                uploadModel.setLoading(false);
            }

            this.uploadModel.setCompleted(true);
            final VerificationFragment verificationFragment = this;
            // The alert is not cancelable, so OK, which opens the camera, is the way forward.
            DeviceUtils.showAlertDialog(this.getActivity(), false, this.strings.get("DoorTitle", "All 5 retries completed"), this.strings.get("DoorMessage", "Let's rescan the device and perform two door openings at less than a 40-degree angle and one door opening at more than a 40-degree angle.\n\nPlease take a installation picture of the device"), this.strings.get("OK", "Okay"), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    VerificationFragment.onDoorDialogOk(verificationFragment, dialogInterface, which);
                }
            }, (String) null, (DialogInterface.OnClickListener) null);
        } else {

            // For counts 1 to 4 the progress text reads, for example, "Retry 3 / 5", and
            // selectDevice reruns the query 60 seconds later; selectDevice does not reset the
            // counter, but resetViews does.
            String message = this.strings.get("Retry", "Retry") + " " + this.binding.progressIndicator.getProgress() + " / 5";
            this.showProgress(message);
            final VerificationFragment verificationFragment = this;
            if (this.handler != null) {
                // Posted on the main-looper handler, so onDestroyView's removeCallbacksAndMessages
                // cancels a pending retry.
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        VerificationFragment.selectDeviceAgain(verificationFragment);
                    }
                }, 60000L);
            }
        }

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Stores the visibility flag after the framework has updated its own state.
        this.menuVisible = menuVisible;
    }

    public final void setBinding(ListScreenBaseBinding listScreenBaseBinding) {
        this.binding = listScreenBaseBinding;
    }

    private final void showProgress(String message) {
        Activity activity = this.getActivity();
        if (activity != null) {
            final VerificationFragment verificationFragment = this;
            // Marshalled to the UI thread because callers include network callbacks.
            activity.runOnUiThread(() -> showProgressDialog(verificationFragment, message));
        }
    }

    private final void showInfoDialog(String message) {
        if (this.getActivity() != null) {
            Activity activity = this.getActivity();
            if (activity != null) {
                // Built on the UI thread because scan callbacks may call this from elsewhere.
                activity.runOnUiThread(() -> showInfoDialogOnUi(message));
            }
        }
    }

    private final void showInfoDialogOnUi(String message) {
        try {
            // If a dialog is showing, only a non-empty message replaces its text. A dismissed
            // dialog is rebuilt with the localized wait text when the message is empty, and a
            // first-time dialog leaves its body blank in that case.
            if (this.infoDialog != null) {
                if (!infoDialog.isShowing()) {
                    this.infoDialog = (new AlertDialog.Builder(getActivity())).create();
                    if (this.infoDialog != null) {
                        this.infoDialog.setTitle(this.strings.get("Info", "Info"));
                    }

                    if (TextUtils.isEmpty(message)) {
                        if (this.infoDialog != null) {
                            this.infoDialog.setMessage(this.strings.get("PleaseWait", "Please wait..."));
                        }
                    } else if (this.infoDialog != null) {
                        this.infoDialog.setMessage(message);
                    }

                    if (this.infoDialog != null) {
                        // The handler is empty; AlertDialog buttons dismiss the dialog on their
                        // own.
                        this.infoDialog.setButton(DialogInterface.BUTTON_POSITIVE, this.strings.get("OK", "Okay"), (dialogInterface, which) -> onInfoDialogOk(dialogInterface, which));
                    }

                    if (this.infoDialog != null) {
                        this.infoDialog.setCancelable(true);
                    }

                    if (this.infoDialog != null) {
                        this.infoDialog.setCanceledOnTouchOutside(false);
                    }

                    if (this.infoDialog != null) {
                        this.infoDialog.show();
                    }
                } else if (!TextUtils.isEmpty(message)) {
                    // Updating the showing dialog avoids a second dialog on top of the first.
                    this.infoDialog.setMessage(message);
                }
            } else {
                // The first dialog is created lazily here and reused by later calls while it stays
                // on screen.
                this.infoDialog = (new AlertDialog.Builder(getActivity())).create();
                if (this.infoDialog != null) {
                    this.infoDialog.setTitle(this.strings.get("Info", "Info"));
                }

                // With an empty message the body is left unset on this first-creation path.
                if (!TextUtils.isEmpty(message) && this.infoDialog != null) {
                    this.infoDialog.setMessage(message);
                }

                if (this.infoDialog != null) {
                    this.infoDialog.setButton(DialogInterface.BUTTON_POSITIVE, this.strings.get("OK", "Okay"), (dialogInterface, which) -> onInfoDialogDismiss(dialogInterface, which));
                }

                if (this.infoDialog != null) {
                    this.infoDialog.setCancelable(true);
                }

                if (this.infoDialog != null) {
                    this.infoDialog.setCanceledOnTouchOutside(false);
                }

                if (this.infoDialog != null) {
                    this.infoDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private final void dismissProgress() {
        // Any failure while posting the dismiss is printed and ignored.
        try {
            Activity activity = this.getActivity();
            if (activity != null) {
                final VerificationFragment verificationFragment = this;
                // Runs on the UI thread, matching showProgress.
                activity.runOnUiThread(() -> dismissProgressDialog(verificationFragment));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static final void dismissProgressDialog(VerificationFragment fragment) {
        // The reference is kept after dismiss; showProgressDialog sees isShowing false and builds
        // a new dialog next time.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }

    public final void showConfirmDialog(String message) {
        // Yes opens the camera so the upload carries a photo; No marks the model as having no
        // image and uploads it straight away.
        DialogUtils.showConfirmDialog(this.getActivity(), null, message, this.strings.get("YES", "Yes"), this.strings.get("NO", "No"), true, false, new DialogCallback() {
            @Override
            public void onConfirm() {
                openCamera();
            }

            @Override
            public void onCancel() {
                if (uploadModel != null) {
                    uploadModel.setImageStored(false);
                }

                showProgress("");
                uploadData(uploadModel, true);
            }
        });
    }

    public final void createScanner() {
        // A fresh scanner each time, tagged for logging, reporting to this fragment and honouring
        // the stored location-limit preference; it does not start scanning until startScan.
        scanner = new BluetoothLeScanner(
                "REVerificationFragment",
                this,
                getActivity(),
                true,
                PreferenceStore.isLimitLocation(getActivity())
        );
    }

    private final void stopScanner() {
        // Nulling the field matters: startScan and scanDelayed do nothing while it is null, so a
        // new scan needs createScanner first.
        if (this.scanner != null) {
            this.scanner.onDestroy();
            this.scanner = null;
        }

    }

    private static final void selectDeviceAgain(VerificationFragment fragment) {
        // The retry entry point re-runs the full selection, with a new model and cleared fields,
        // for the same device.
        fragment.selectDevice(fragment.device);
    }

    private final void selectDevice(SmartDevice smartDevice) {
        // Any failure during selection is logged and swallowed, leaving the screen as far as it
        // got.
        try {
            // Scanning stops first so no further results repaint the list behind the detail view.
            this.stopScanner();
            this.clearResults();
            this.device = smartDevice;
            // A new model discards the previous device's error text, response JSON and image
            // flags.
            this.uploadModel = new CoolerDetails();
            // String.valueOf on a null serial stores the four-character text "null".
            this.uploadModel.setSerialNumber(String.valueOf(smartDevice != null ? smartDevice.getSerialNumber() : null));
            ListScreenBaseBinding lsbb = this.getBinding();
            lsbb.serialText.setText(smartDevice != null ? smartDevice.getSerialNumber() : null);
            lsbb = this.getBinding();
            // The detail layout replaces the refreshable device list until resetViews swaps them
            // back.
            lsbb.contentLayout.setVisibility(View.VISIBLE);
            lsbb = this.getBinding();
            lsbb.refreshLayout.setVisibility(View.GONE);
            // The progress dialog is dismissed by whichever fetchCallback method handles the query
            // outcome.
            this.showProgress("");
            this.verifyDevice(smartDevice, true);
        } catch (Exception e) {
            MyBugfender.Log.e("REVerificationFragment", e);
        }

    }

    /**
     * Listens on the local broadcast manager for the filter action, compared case-insensitively,
     * and restarts scanning for one serial.
     */
    private final BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && StringUtils.equalsIgnoreCase("com.selberex.technicianapp.weldavo.REFILTER_DEVICE_ACTION", intent.getAction(), true)) {
                // The serial is applied through filterSerial, which processFoundDevice checks
                // against each result.
                filterSerial = intent.getStringExtra("key_scan_device_name");
                // The scanner is rebuilt because a previous selection may have destroyed it.
                stopScanner();
                createScanner();
                startScan(filterSerial);
                // Resetting also sets the retry counter back to 0 and returns to the loading view.
                resetViews();
            }

        }
    };

    public final void clearResults() {
        // Each text view is null-checked before being blanked; the photo below is not.
        TextView textView = this.getBinding().serialText;
        if (textView != null) {
            textView.setText("");
        }

        textView = this.getBinding().batteryText;
        if (textView != null) {
            textView.setText("");
        }

        textView = this.getBinding().statusText;
        if (textView != null) {
            textView.setText("");
        }

        textView = this.getBinding().timestampText;
        if (textView != null) {
            textView.setText("");
        }

        textView = this.getBinding().activationText;
        if (textView != null) {
            textView.setText("");
        }

        // A reset status of 0 reads as "not successful" until a new reply arrives.
        this.activationStatus = 0;
        // Both bitmap and drawable are cleared so no stale image remains, whichever way it was
        // set.
        this.getBinding().photoView.setImageBitmap(null);
        this.getBinding().photoView.setImageDrawable(null);
    }

    public final void resetViews() {
        // Returns the screen to its scanning state: loading view, empty list, counter at 0, detail
        // layout and result buttons hidden.
        clearResults();
        ListScreenBaseBinding lsbb = this.getBinding();
        lsbb.loadingLayout.setVisibility(View.VISIBLE);
        lsbb = this.getBinding();
        lsbb.deviceListView.setVisibility(View.GONE);

        lsbb = this.getBinding();
        if (lsbb.progressIndicator != null) {
            lsbb.progressIndicator.setProgress(0);
        }

        lsbb = this.getBinding();
        if (lsbb.refreshLayout != null) {
            lsbb.refreshLayout.setVisibility(View.VISIBLE);
        }

        lsbb = this.getBinding();
        lsbb.contentLayout.setVisibility(View.GONE);

        lsbb = this.getBinding();
        if (lsbb.passButton != null) {
            lsbb.passButton.setVisibility(View.GONE);
        }

        lsbb = this.getBinding();
        if (lsbb.failButton != null) {
            lsbb.failButton.setVisibility(View.GONE);
        }

        lsbb = this.getBinding();
        if (lsbb.retryButton != null) {
            lsbb.retryButton.setVisibility(View.GONE);
        }

    }

    public final void restartScan() {
        // Unlike stopScanner this always recreates the scanner, then scans unfiltered and resets
        // the views.
        if (this.scanner != null) {
            this.scanner.onDestroy();
        }

        this.scanner = null;
        this.createScanner();
        this.startScan("");
        this.resetViews();
    }

    private final void startScan(String serial) {
        // Errors while starting the scan are logged and swallowed.
        try {
            if (this.getActivity() != null) {
                // Both the adapter being on and the LE feature are required; when either is
                // missing, scheduleScan polls every second until they are present.
                boolean isOn = BluetoothAdapterHelper.isEnabled(this.getActivity());
                boolean bleSupported = BluetoothAdapterHelper.hasLeFeature(this.getActivity());
                // Enabling is requested on every call, before the check uses the values read just
                // above.
                BluetoothAdapterHelper.requestEnable(this.getActivity());
                if (isOn && bleSupported) {
                    if (this.scanner != null) {
                        // Any running scan is stopped without callbacks, so onScanEnded does not
                        // fire and wipe the filter state.
                        this.scanner.stopScanDeviceWithoutCallback();
                        // The store is cleared and the adapter rebuilt over its list, so results
                        // from a previous scan disappear.
                        this.scanner.getDeviceStore().clear();
                        FragmentActivity parentActivity = this.getActivity();
                        this.deviceAdapter = new DeviceListAdapter(parentActivity, this.scanner.getDeviceStore().getDeviceList());

                        ListScreenBaseBinding lsbb = this.getBinding();
                        lsbb.deviceListView.setAdapter(this.deviceAdapter);
                        lsbb = this.getBinding();
                        lsbb.deviceListView.setCacheColorHint(0);
                        lsbb = this.getBinding();
                        // The same listener field is attached every time, so taps always route to
                        // onDeviceItemClick.
                        lsbb.deviceListView.setOnItemClickListener(this.itemClickListener);
                        // Scans in the SingleCamAONRE mode; if the scanner is null nothing is
                        // started.
                        this.scanner.startScanDevice(-1, true, ScanMode.SingleCamAONRE);
                    }
                } else {
                    // The mode is passed along so the delayed attempt scans the same way.
                    this.scheduleScan(ScanMode.SingleCamAONRE);
                }
            }

            return;
        } catch (Exception e) {
            MyBugfender.Log.e("REVerificationFragment", e);
        }
    }


    private final void scheduleScan(ScanMode mode) {
        // Polls every 1000 ms through scanDelayed, which reschedules itself; onDestroyView's
        // handler cleanup ends the loop.
        if (this.handler != null) {
            final VerificationFragment verificationFragment;
            verificationFragment = this;
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    scanDelayed(verificationFragment, mode);
                }
            }, 1000L);
        }

    }

    private static final void processFoundDevice(VerificationFragment verificationFragment, SmartDevice smartDevice, BluetoothLeDeviceStore bluetoothLeDeviceStore) {
        try {
            // The first result swaps the loading view for the list, and later results leave the
            // visibility as it is.
            if (verificationFragment.getBinding().loadingLayout.getVisibility() == View.VISIBLE) {
                verificationFragment.getBinding().loadingLayout.setVisibility(View.GONE);
                verificationFragment.getBinding().deviceListView.setVisibility(View.VISIBLE);
            }

            // Runs only while a filter is pending; after a match filterSerial is empty, so this
            // block runs once per filter.
            if (!TextUtils.isEmpty(verificationFragment.filterSerial)) {
                CharSequence serialNumber = smartDevice.getSerialNumber();
                // Trim characters up to and including ' ' from both ends
                int end = serialNumber.length() - 1;
                // Trims characters up to and including the space from both ends, as String.trim
                // does. For "  AB12 ", start moves from 0 to 2, end moves from 6 to 5, and
                // subSequence(2, 6) gives "AB12".
                int start = 0;
                boolean startFound = false;

                while (start <= end) {
                    boolean isBlank = serialNumber.charAt(!startFound ? start : end) <= ' ';
                    if (!startFound) {
                        if (isBlank)
                            ++start;
                        else
                            startFound = true;

                        continue;
                    }
                    if (!isBlank)
                        break;

                    --end;
                }

                serialNumber = serialNumber.subSequence(start, end + 1);
                // Compares case-insensitively, so "ab12" matches a filter of "AB12".
                if (StringUtils.equalsIgnoreCase(serialNumber.toString(), verificationFragment.filterSerial, true)) {
                    // The flag tells onScanEnded not to report a missing device.
                    verificationFragment.deviceMatched = true;
                    // Clearing the filter also makes the list update below show the full store.
                    verificationFragment.filterSerial = "";
                    // Scanning stops while the confirmation dialog is up; Cancel restarts it.
                    verificationFragment.stopScanner();
                    AlertDialog.Builder builder = new AlertDialog.Builder(verificationFragment.getActivity());
                    AlertDialog alertDialog = builder.create();
                    // The title is HTML-styled bold coloured text built from the localized string.
                    alertDialog.setTitle(Html
                            .fromHtml("<b><font color='#400B75'>"
                                    + verificationFragment.strings
                                    .get("Info", "Info") + "</font></b>"));
                    alertDialog
                            .setMessage(Html
                                    .fromHtml(verificationFragment.getStartMessage(smartDevice)));
                    alertDialog
                            .setButton(
                                    DialogInterface.BUTTON_POSITIVE,
                                    verificationFragment.strings
                                            .get("OK", "Okay"),
                                    (dialogInterface, which) -> onMatchedDeviceConfirmed(verificationFragment, smartDevice, dialogInterface, which));

                    alertDialog
                            .setButton(
                                    DialogInterface.BUTTON_NEGATIVE,
                                    verificationFragment.strings.get("Cancel", "Cancel"),
                                    (dialogInterface, which) -> onMatchedDeviceCancelled(verificationFragment, dialogInterface, which));
                    // Not cancelable, so the user has to choose OK or Cancel.
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            }

            // The list is refreshed on every result, but only after an adapter exists and the
            // scanner supplied a store.
            if (verificationFragment.deviceAdapter != null && bluetoothLeDeviceStore != null) {
                // While filtering, the list shows at most the one device whose name equals the
                // type prefix plus the filter serial.
                if (!TextUtils.isEmpty(verificationFragment.filterSerial)) {
                    for (SmartDevice device : bluetoothLeDeviceStore.getDeviceList()) {
                        // Only devices of the RETAIL_EYE_DEVICE type are considered for the
                        // filtered list.
                        if (device.getBLEType() == SmartDevice.BLETYPE.RETAIL_EYE_DEVICE) {
                            String deviceName = device.getName();
                            // Names are stripped and compared without case, so with prefix P and
                            // filter "123" the name " P123 " matches.
                            if (StringUtils.equalsIgnoreCase(StringUtils.strip(deviceName).toString(), SmartDeviceType.SingleCamAONRE.getSerialNumberPrefix() + verificationFragment.filterSerial, true)) {
                                if (verificationFragment.deviceList.isEmpty()) {
                                    verificationFragment.deviceList.add(device);
                                } else {
                                    verificationFragment.deviceList.set(0, device);
                                }
                            }
                        }
                    }

                    // Shows the zero- or one-element filtered list.
                    verificationFragment.deviceAdapter.replaceDevices(verificationFragment.deviceList);
                } else {
                    // With no filter the adapter reflects the whole store.
                    verificationFragment.deviceAdapter.replaceDevices(bluetoothLeDeviceStore.getDeviceList());
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("REVerificationFragment", ex);
        }

    }

    private static final void onMatchedDeviceConfirmed(VerificationFragment verificationFragment, SmartDevice smartDevice, DialogInterface dialogInterface, int i) {
        try {
            // Recorded so openDashboard can publish this device later.
            verificationFragment.clickedDevice = smartDevice;
            verificationFragment.selectDevice(smartDevice);
        } catch (Exception e) {
            MyBugfender.Log.e("REVerificationFragment", e);
        }
    }

    private static final void onMatchedDeviceCancelled(VerificationFragment verificationFragment, DialogInterface dialogInterface, int i) {
        // The scanner was destroyed on match, so it is recreated and scans unfiltered; the views
        // are not reset.
        verificationFragment.createScanner();
        verificationFragment.startScan("");
    }

    private final void uploadData(CoolerDetails model, boolean retry) {
        // Online, the model goes to the uploader and the outcome arrives through uploadCallback;
        // offline, a dialog is shown instead.
        if (DeviceUtils.isNetworkConnected(this.getActivity())) {
            if (this.uploadRequest != null) {
                this.uploadRequest.upload(model);
            }
        } else {
            // Both buttons call uploadData again, which checks the network anew, so the dialog
            // keeps returning until a connection exists.
            DialogUtils.showConfirmDialog(this.getActivity(), null, this.strings.get("CheckInternet", "No internet connection. Please check your network and try again"), this.strings.get("OK", "Okay"), this.strings.get("CLOSE", "Close"), false, false, new DialogCallback() {
                @Override
                public void onConfirm() {
                    uploadData(model, true);
                }

                @Override
                public void onCancel() {
                    uploadData(model, true);
                }
            });
        }

    }

    private static final void onDeviceItemClick(VerificationFragment verificationFragment, AdapterView parent, View view, int position, long id) {
        try {
            // A manual choice cancels any pending filter, so onScanEnded will not report a missing
            // device.
            verificationFragment.deviceMatched = false;
            verificationFragment.filterSerial = "";
            Adapter adapter = verificationFragment.deviceAdapter;
            // The tapped item is taken from the adapter's current contents, which may be the
            // filtered one-element list.
            verificationFragment.clickedDevice = (SmartDevice) adapter.getItem(position);
            AlertDialog alertDialog = new AlertDialog.Builder(verificationFragment.getActivity()).create();
            alertDialog.setTitle(Html.fromHtml("<b><font color='#400B75'>" + verificationFragment.strings.get("Info", "Info") + "</font></b>"));
            alertDialog.setMessage(Html.fromHtml(verificationFragment.getStartMessage(verificationFragment.clickedDevice)));
            // OK selects the device; Cancel does nothing and scanning continues, since the scanner
            // was not stopped.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, verificationFragment.strings.get("OK", "Okay"), (dialogInterface, which) -> onSelectConfirmed(verificationFragment, dialogInterface, which));
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, verificationFragment.strings.get("Cancel", "Cancel"), (dialogInterface, which) -> onSelectCancelled(dialogInterface, which));
            alertDialog.show();
            // Cancelable is set to false after the dialog is shown.
            alertDialog.setCancelable(false);
        } catch (Exception e) {
            MyBugfender.Log.e("REVerificationFragment", e);
        }
    }

    private static final void onSelectConfirmed(VerificationFragment verificationFragment, DialogInterface dialogInterface, int i) {
        try {
            // Uses the clickedDevice stored when the item was tapped.
            verificationFragment.selectDevice(verificationFragment.clickedDevice);
        } catch (Exception e) {
            MyBugfender.Log.e("REVerificationFragment", e);
        }
    }

    private static final void onSelectCancelled(DialogInterface dialogInterface, int i) {
    }

    /**
     * A field, so startScan and scanDelayed attach the same instance each time.
     */
    private final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> onDeviceItemClick(this, parent, view, position, id);

    private final void sendActivation(boolean command, final boolean retry) {
        // Online, the activation command goes straight to the request manager; its reply reaches
        // fetchCallback.
        if (DeviceUtils.isNetworkConnected(this.getActivity())) {
            this.verificationRequest.submit(command);
        } else {
            // OK submits if the network is back and otherwise re-enters sendActivation, showing
            // the dialog again. Close skips the command and goes to the photo prompt through
            // onStart.
            DialogUtils.showConfirmDialog(this.getActivity(), null, this.strings.get("CheckInternet", "No internet connection. Please check your network and try again"), this.strings.get("OK", "Okay"), this.strings.get("CLOSE", "Close"), false, false, new DialogCallback() {
                @Override
                public void onConfirm() {
                    if (DeviceUtils.isNetworkConnected(getActivity())) {
                        verificationRequest.submit(command);
                    } else {
                        sendActivation(command, true);
                    }
                }

                @Override
                public void onCancel() {
                    fetchCallback.onStart();
                }
            });
        }

    }

    private final void verifyDevice(final SmartDevice smartDevice, final boolean retry) {
        // Online, the device is queried by serial through scanQrCode; the reply reaches
        // fetchCallback.onNext or its error paths.
        if (DeviceUtils.isNetworkConnected(this.getActivity())) {
            this.verificationRequest.scanQrCode(smartDevice.getSerialNumber());
        } else {
            // Same offline pattern as sendActivation: Yes retries, and Close falls through to the
            // photo prompt with the current activation status.
            DialogUtils.showConfirmDialog(this.getActivity(), null, this.strings.get("CheckInternet", "No internet connection. Please check your network and try again"), this.strings.get("YES", "Yes"), this.strings.get("CLOSE", "Close"), false, false, new DialogCallback() {
                @Override
                public void onConfirm() {
                    if (DeviceUtils.isNetworkConnected(getActivity())) {
                        try {
                            verificationRequest.scanQrCode(smartDevice.getSerialNumber());
                        } catch (Exception e) {
                            // A failure in the retried query is logged and treated like Close,
                            // moving on to the photo prompt.
                            MyBugfender.Log.e("REVerificationFragment", e);
                            fetchCallback.onStart();
                        }
                    } else {
                        verifyDevice(smartDevice, true);
                    }
                }

                @Override
                public void onCancel() {
                    fetchCallback.onStart();
                }
            });
        }

    }

    private final String getActivationResultMessage() {
        // Only status 1 counts as success, giving the success text followed by "(1)."; any other
        // code, for example 0, gives the failure text followed by "(0).".
        return this.activationStatus == 1 ? this.strings.get("ActivationWasSuccessful", "Activation was successful") + "(" + this.activationStatus + ")." : this.strings.get("ActivationWasNotSuccessful", "Activation was not successful") + "(" + this.activationStatus + ").";
    }

    private final String getActivatedMessage(int responseCode) {
        // Side effect: stores the reply's status so later prompts report it. Status 2 displays as
        // "Deactivated(2)".
        this.activationStatus = responseCode;
        return responseCode == 1 ? this.strings.get("Activated", "Activated") + "(" + responseCode + ")" : this.strings.get("Deactivated", "Deactivated") + "(" + responseCode + ")";
    }

    private final String getStartMessage(SmartDevice device) {
        // A null device yields an empty dialog body.
        return device != null ? this.strings.get("StartDeviceVerification", "Do you want to start device verification ?") : "";
    }

    private static final void stopRefreshing(VerificationFragment verificationFragment) {
        // Stops only the pull-to-refresh spinner; scanning carries on.
        verificationFragment.getBinding().refreshLayout.setRefreshing(false);
    }

    private static final void startRefreshing(VerificationFragment verificationFragment) {
        // The loading view returns until processFoundDevice receives the next result.
        verificationFragment.getBinding().refreshLayout.setRefreshing(true);
        verificationFragment.getBinding().loadingLayout.setVisibility(View.VISIBLE);
        verificationFragment.getBinding().deviceListView.setVisibility(View.GONE);
        // The spinner stops after a fixed 3000 ms whatever the scan state; the handler exists
        // because onViewCreated creates it before installing this listener.
        verificationFragment.handler.postDelayed(() -> stopRefreshing(verificationFragment), 3000L);
    }

    private static final void onRefresh(VerificationFragment verificationFragment) {
        // A pull-to-refresh drops any pending filter and scans unfiltered.
        verificationFragment.filterSerial = "";
        // Reuses the current scanner; if a selection destroyed it, startScan does nothing and only
        // the spinner and loading view change.
        verificationFragment.startScan("");
        FragmentActivity parentActivity = verificationFragment.getActivity();
        if (parentActivity != null) {
            // View changes are posted to the UI thread.
            parentActivity.runOnUiThread(() -> startRefreshing(verificationFragment));
        }

    }

    private final void registerReceiver() {
        if (this.getActivity() != null) {
            // Registration goes through the local broadcast helper, and onDestroyView unregisters
            // through the same instance.
            this.broadcastManager = LocalBroadcastHelper.getInstance(this.requireActivity());
            // Only the filter action reaches filterReceiver.
            this.broadcastManager.registerReceiver(this.filterReceiver, new IntentFilter("com.selberex.technicianapp.weldavo.REFILTER_DEVICE_ACTION"));
        }

    }

    /**
     * Receives the results of both the serial query and the activation submit. onStart and
     * onFinish act as the wrap-up steps that lead to the photo prompt.
     */
    private final RequestCallback fetchCallback = new RequestCallback() {
        @Override
        public void onError(Throwable throwable) {
            // Records the error text in the model, using an empty string when there is none, and
            // shows a Fetching Error alert whose OK continues to the photo prompt through onStart.
            dismissProgress();
            if (uploadModel != null) {
                String message = throwable != null ? throwable.getMessage() : null;
                message = Objects.toString(message, "");
                uploadModel.setErrorMessage(message);
            }
            FragmentActivity activity = getActivity();
            String title = strings.get("FetchingError", "Fetching Error");
            String message = throwable != null ? throwable.getMessage() : null;
            DeviceUtils.showAlertDialog(activity, false, title, message, strings.get("OK", "Okay"), (dialogInterface, which) -> onStart(), (String) null, (DialogInterface.OnClickListener) null);
        }

        @Override
        public void onStart() {
            // Closes any progress, marks the model not loading and stores the activation result
            // text as its error message, then asks for an installation photo.
            dismissProgress();
            if (uploadModel != null) {
                uploadModel.setLoading(false);
            }
            if (uploadModel != null) {
                // The message is built from activationStatus as it stands, 0 unless a reply set
                // it.
                uploadModel.setErrorMessage(getActivationResultMessage());
            }
            // The result text runs straight into the photo question with no separator.
            showConfirmDialog(getActivationResultMessage() + strings.get("TakeInstallationDevicePicture", "Would you like to take a installation picture of the device?"));
        }

        @Override
        public void onFinish() {
            // Same prompt as onStart, except the model is marked as loading and its error message
            // is left unchanged.
            dismissProgress();
            if (uploadModel != null) {
                uploadModel.setLoading(true);
            }
            showConfirmDialog(getActivationResultMessage() + strings.get("TakeInstallationDevicePicture", "Would you like to take a installation picture of the device?"));
        }

        @Override
        public void onNext(Pair it) {
            // Works through the reply in order: no result means retry; the status is then shown
            // and stored; status 0 means retry; any status other than 0 or 1 asks the user to wait
            // for the LED and rescan; status 1 shows the pass and fail buttons and reads the
            // fields.
            dismissProgress();
            // The second element of the pair carries the parsed response.
            ApiResponse response = (ApiResponse) it.getSecond();
            // A missing result counts as a failed attempt and uses up one retry.
            if (response.getResult() == null) {
                advanceRetry();
                return;
            }
            // getActivatedMessage also stores the status into activationStatus for the later
            // messages.
            TextView activationView = getBinding().activationText;
            if (activationView != null) {
                activationView.setText(getActivatedMessage(response.getResult().getStatus()));
            }
            if (response.getResult().getStatus() != 1) {
                // Status 0 is retried like an empty reply, up to five times.
                if (response.getResult().getStatus() == 0) {
                    advanceRetry();
                    return;
                }
                // Any other non-1 status shows the LED dialog; OK restarts scanning from scratch,
                // and No leaves the screen as it is.
                DialogUtils.showImageDialog(getActivity(), getActivationResultMessage(),
                        strings.get("AfterLedTurnsOff", "Please do process again after LED turns off."),
                        DrawableIds.dialogIcon, strings.get("OK", "Okay"), strings.get("NO", "No"), false, false,
                        new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                restartScan();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                return;
            }
            // Status 1: the pass and fail buttons become visible before the fields are checked.
            if (getBinding().passButton != null) {
                getBinding().passButton.setVisibility(View.VISIBLE);
            }
            if (getBinding().failButton != null) {
                getBinding().failButton.setVisibility(View.VISIBLE);
            }
            // Null or empty field lists are also retried, even though the status was 1.
            if (response.getResult().getFields() == null) {
                advanceRetry();
                return;
            }
            if (response.getResult().getFields().isEmpty()) {
                advanceRetry();
                return;
            }
            // The whole result is saved into the model as JSON so the upload carries it.
            Gson gson = new Gson();
            if (uploadModel != null) {
                uploadModel.setResponse(gson.toJson(response.getResult()));
            }
            // Known keys fill their views: "bt" battery text, "tp" temperature presence, "ts"
            // timestamp and "image" photo URL; unknown keys are ignored.
            for (ResponseField field : (List<ResponseField>) response.getResult().getFields()) {
                String key = field.getKey();
                // The switch on a String throws on null, so keys without a name are skipped first.
                if (key == null) {
                    continue;
                }
                switch (key) {
                    case "bt": {
                        TextView batteryView = getBinding().batteryText;
                        if (batteryView != null) {
                            batteryView.setText(String.valueOf(field.getValue()));
                        }
                        break;
                    }
                    case "tp":
                        setTemperatureStatus(field.getValue());
                        break;
                    case "ts": {
                        TextView timestampView = getBinding().timestampText;
                        if (timestampView != null) {
                            String value = field.getValue();
                            // Shows the raw value, a newline, then the date from
                            // DateUtils.getDate; a value that is not a long makes Long.parseLong
                            // throw.
                            timestampView.setText(value + "\n" + DateUtils.getDate(Long.parseLong(field.getValue()), null));
                        }
                        break;
                    }
                    case "image":
                        loadImage(field.getValue());
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onCancel(Throwable throwable) {
            // Same as onError, but the alert is titled Submitting Error.
            dismissProgress();
            if (uploadModel != null) {
                String message = throwable != null ? throwable.getMessage() : null;
                message = Objects.toString(message, "");
                uploadModel.setErrorMessage(message);
            }
            FragmentActivity activity = getActivity();
            String title = strings.get("SubmittingError", "Submitting Error");
            String message = throwable != null ? throwable.getMessage() : null;
            DeviceUtils.showAlertDialog(activity, false, title, message, strings.get("OK", "Okay"), (dialogInterface, which) -> onStart(), (String) null, (DialogInterface.OnClickListener) null);
        }

        public final void setTemperatureStatus(String temp) {
            TextView statusView = getBinding().statusText;
            // Only presence is shown: an empty or null value gives "No" and any other value gives
            // "Yes"; the reading itself is not displayed.
            if (TextUtils.isEmpty(temp)) {
                if (statusView != null) {
                    statusView.setText("No");
                }
            } else if (statusView != null) {
                statusView.setText("Yes");
            }
        }

        public final void loadImage(String imageURL) {
            // An empty URL leaves the photo blank, as clearResults set it.
            if (!TextUtils.isEmpty(imageURL)) {
                // Glide.with on the fragment ties the request to its lifecycle; a placeholder
                // shows while loading, an error drawable on failure, centre-cropped with no
                // animation.
                Glide.with(VerificationFragment.this).load(imageURL).placeholder(DrawableIds.imagePlaceholder).error(DrawableIds.imageError).dontAnimate().centerCrop().into(getBinding().photoView);
            }
        }
    };

    /**
     * Handles the upload outcome. Success deletes the local photo, while failure or a rejected
     * response offers a retry; closing either path restarts scanning and opens the dashboard when
     * the model reports it is ready to upload.
     */
    private final CoolerDetailsListener uploadCallback = new CoolerDetailsListener() {
        @Override
        public void onFailure(CoolerDetails reDataUploadModelLocal, HttpModel httpModel) {
            MyBugfender.Log.d("REVerificationFragment", "onFail REDataUploadCallback");
            // Dismissed first so the retry dialog is not covered by the progress dialog.
            dismissProgress();
            FragmentActivity activity = getActivity();
            Throwable exception = httpModel.getException();
            // Shows the exception message, or none when the HTTP model holds no exception.
            DialogUtils.showConfirmDialog(activity, null, exception != null ? exception.getMessage() : null,
                    strings.get("OK", "Okay"), strings.get("CLOSE", "Close"), true, false,
                    new DialogCallback() {
                        @Override
                        public void onCancel() {
                            // restartScan is posted to the UI thread because it touches views.
                            Activity currentActivity = getActivity();
                            if (currentActivity != null) {
                                currentActivity.runOnUiThread(() -> restartScan());
                            }
                            // The dashboard opens only when the model reports it is ready to
                            // upload; otherwise the user stays on the reset scan screen.
                            if (reDataUploadModelLocal != null && reDataUploadModelLocal.isReadyToUpload()) {
                                openDashboard();
                            }
                        }

                        @Override
                        public void onConfirm() {
                            // OK resends the same model instance that failed.
                            showProgress("");
                            uploadData(reDataUploadModelLocal, true);
                        }
                    });
        }

        @Override
        public void onSuccess(CoolerDetails reDataUploadModelLocal, HttpModel httpModel) {
            MyBugfender.Log.d("REVerificationFragment", "onSuccess REDataUploadCallback");
            dismissProgress();
            // An empty body only closes the progress dialog; no message is shown and the screen
            // stays as it is.
            if (!TextUtils.isEmpty(httpModel.getResponse())) {
                // Gson maps the body onto SubmitResponse, and its success flag picks the branch.
                SubmitResponse response = new Gson().fromJson(httpModel.getResponse(), SubmitResponse.class);
                if (response.isSuccess()) {
                    // After a successful upload the local photo file is removed.
                    deleteCapturedImage();
                    FragmentActivity activity = getActivity();
                    // String concatenation turns a null message into the text "null".
                    String message = "" + response.getMessage();
                    String okText = strings.get("OK", "Okay");
                    // The alert's only button resets scanning and, for a model ready to upload,
                    // opens the dashboard.
                    DialogHelper.showAlert(activity, false, null, message, okText, (dialogInterface, which) -> {
                        Activity currentActivity = getActivity();
                        if (currentActivity != null) {
                            currentActivity.runOnUiThread(() -> restartScan());
                        }
                        if (reDataUploadModelLocal != null && reDataUploadModelLocal.isReadyToUpload()) {
                            openDashboard();
                        }
                    }, null);
                    // Returns so the rejection dialog below is not also shown.
                    return;
                }
                // A rejected upload is handled like a transport failure: OK resends and Close
                // resets the screen.
                DialogUtils.showConfirmDialog(getActivity(), null, "" + response.getMessage(), strings.get("OK", "Okay"),
                        strings.get("CLOSE", "Close"), true, false,
                        new DialogCallback() {
                            @Override
                            public void onCancel() {
                                Activity currentActivity = getActivity();
                                if (currentActivity != null) {
                                    currentActivity.runOnUiThread(() -> restartScan());
                                }
                                if (reDataUploadModelLocal != null && reDataUploadModelLocal.isReadyToUpload()) {
                                    openDashboard();
                                }
                            }

                            @Override
                            public void onConfirm() {
                                showProgress("");
                                uploadData(reDataUploadModelLocal, true);
                            }
                        });
            }
        }
    };

    /**
     * The polled counterpart of startScan: it checks again and reschedules itself every second
     * while the adapter is off or lacks LE support, and it does not request enabling.
     */
    private static final void scanDelayed(VerificationFragment fragment, ScanMode mode) {
        try {
            // A detached fragment ends the polling without rescheduling.
            if (fragment.getActivity() != null) {
                boolean isOn = BluetoothAdapterHelper.isEnabled(fragment.getActivity());
                boolean bleSupported = BluetoothAdapterHelper.hasLeFeature(fragment.getActivity());
                if (!isOn || !bleSupported) {
                    fragment.scheduleScan(mode);

                    return;
                }

                // Same reset as startScan: stop silently, clear the store, rebuild the adapter
                // over it and start the scan.
                if (fragment.scanner != null) {
                    fragment.scanner.stopScanDeviceWithoutCallback();
                    fragment.scanner.getDeviceStore().clear();
                    FragmentActivity parentActivity = fragment.getActivity();
                    fragment.deviceAdapter = new DeviceListAdapter(parentActivity, fragment.scanner.getDeviceStore().getDeviceList());
                    ListScreenBaseBinding lsbb = fragment.getBinding();
                    lsbb.deviceListView.setAdapter(fragment.deviceAdapter);

                    lsbb = fragment.getBinding();
                    lsbb.deviceListView.setCacheColorHint(0);

                    lsbb = fragment.getBinding();
                    lsbb.deviceListView.setOnItemClickListener(fragment.itemClickListener);

                    // Starts in the mode carried through scheduleScan.
                    fragment.scanner.startScanDevice(-1, true, mode);
                }

                return;
            }


        } catch (Exception ex) {
            MyBugfender.Log.e("REVerificationFragment", ex);
        }
    }

    /**
     * Three cases: a showing dialog only gets its text updated, a dismissed dialog is replaced,
     * and a missing one is created.
     */
    private static final void showProgressDialog(VerificationFragment fragment, String message) {
        try {
            if (fragment.progressDialog != null) {

                if (!fragment.progressDialog.isShowing()) {
                    fragment.progressDialog = new ProgressDialog(fragment.getActivity());
                    if (TextUtils.isEmpty(message)) {
                        // With an empty message the text is the localized wait string with "..."
                        // appended.
                        fragment.progressDialog.setMessage(fragment.strings.get("PleaseWait", "Please wait...") + "...");
                    } else {
                        fragment.progressDialog.setMessage(message);
                    }

                    // Not cancelable, so only dismissProgress removes it.
                    fragment.progressDialog.setCancelable(false);
                    fragment.progressDialog.setCanceledOnTouchOutside(false);
                    fragment.progressDialog.show();
                } else if (TextUtils.isEmpty(message)) {
                    // Updating in place keeps a single progress dialog on screen.
                    fragment.progressDialog.setMessage(fragment.strings.get("PleaseWait", "Please wait...") + "...");
                } else {
                    fragment.progressDialog.setMessage(message);
                }
            } else {
                // The first dialog is created lazily, and later calls reuse or replace it.
                fragment.progressDialog = new ProgressDialog(fragment.getActivity());
                if (TextUtils.isEmpty(message)) {
                    fragment.progressDialog.setMessage(fragment.strings.get("PleaseWait", "Please wait...") + "...");
                } else {
                    fragment.progressDialog.setMessage(message);
                }

                fragment.progressDialog.setCancelable(false);
                fragment.progressDialog.setCanceledOnTouchOutside(false);
                fragment.progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty because the AlertDialog button already dismisses the dialog.
     */
    private static final void onInfoDialogOk(DialogInterface dialogInterface, int which) {
    }

    /**
     * Empty for the same reason; pressing the button only closes the dialog.
     */
    private static final void onInfoDialogDismiss(DialogInterface dialogInterface, int which) {
    }

    /**
     * After the fifth retry, OK goes straight to the camera so the photo and upload can follow.
     */
    private static final void onDoorDialogOk(VerificationFragment fragment, DialogInterface dialogInterface, int which) {
        fragment.openCamera();
    }
}
