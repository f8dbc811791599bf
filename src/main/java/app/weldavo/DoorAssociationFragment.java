/*
 * Runs one step of a device association flow. A Bluetooth LE scan lists nearby devices, or, once a
 * serial arrives by local broadcast, narrows to that one device, and the user confirms the device
 * in a dialog. Selecting a device stops the scan, swaps the list for a result panel and asks
 * DeviceQueryManager to query that serial; replies come back through presenterCallback, which
 * renders status fields or counts a failed attempt and re-queries after 60 seconds, giving up on
 * the fifth failure. The Yes/No buttons submit a verdict through the presenter, and its onFinish
 * broadcasts the association. onViewCreated must run before any scan or query, because it creates
 * the presenter, scanner and handler that the rest of the class shares.
 */
package app.weldavo;

import app.technician.DialogUtils;
import kotlin.Pair;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIdTable;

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
import com.bumptech.glide.RequestBuilder;
import com.zendeto.androidlelibrary.ble.BluetoothLeDeviceStore;
import com.zendeto.androidlelibrary.ble.BluetoothLeScanner;
import com.zendeto.androidlelibrary.ble.ScanMode;
import com.zendeto.androidlelibrary.ble.ScannerCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;
import com.zendeto.androidlelibrary.config.DateUtils;

import app.technician.TechnicianUtils;
import app.technician.DialogCallback;

import app.devicestore.TableRecord;
import app.devicestore.UnassignedDeviceRecord;

import app.device.DeviceUtils;
import app.device.PreferenceStore;

import app.cooler.RequestCallback;
import app.cooler.DeviceQueryManager;

import app.ble.devicelist.DeviceListAdapter;

import base.BaseFragment;

import text.StringUtils;

import model.ResponseField;
import model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/* Fragment for door 1: scans for the retail-eye device, associates it and checks its activation. */
public final class DoorAssociationFragment extends BaseFragment implements ScannerCallback, View.OnClickListener {
   /**
    * Set by registerReceiver and used only to unregister refilterReceiver in onDestroyView; if no
    * activity was attached at registration it stays null and nothing is unregistered.
    */
   private LocalBroadcastHelper broadcastManager;
   /**
    * Created in onViewCreated with presenterCallback as its listener and cleared in onDestroyView,
    * so queries and submits belong between those two calls.
    */
   private DeviceQueryManager presenter;
   /**
    * Main-looper handler that carries every delayed step: the 60 second re-query, the 1 second
    * scan retry and the 3 second refresh spinner. onDestroyView removes all of its pending
    * callbacks.
    */
   private Handler handler;
   /**
    * Recreated on each restart; releaseScanner destroys and nulls it, and while it is null
    * startDeviceScan and startScanWhenReady start nothing.
    */
   private BluetoothLeScanner scanner;
   /**
    * Rebuilt on every scan start over the current scanner's device store list, and read by
    * itemClickListener to resolve a tapped position.
    */
   private DeviceListAdapter deviceAdapter;
   /**
    * Device last passed to selectDevice; handleRetry re-queries it and broadcastAssociation reads
    * its serial and type.
    */
   private SmartDevice selectedDevice;
   private AlertDialog messageDialog;
   private ProgressDialog progressDialog;

   /**
    * Recorded by setMenuVisibility and read once in onViewCreated to decide whether scanning
    * starts straight away.
    */
   private boolean menuVisible;
   /**
    * Comes from the fragment arguments; it picks the broadcast action in broadcastAssociation and
    * suppresses the door change broadcast when true.
    */
   private boolean updateAssociation;
   private int doorNumber;
   /**
    * Status code most recently shown by buildActivationStatus; resetFields sets it back to 0 and
    * buildActivationResult reads it.
    */
   private int activationState;

   /**
    * Empty means no filter and the whole device store is listed; a non-empty value turns on exact
    * serial matching in onDeviceFound. Every scan restart and every scan end clears it.
    */
   private String serialFilter = "";
   /**
    * Set when the filtered device is found in the unassigned-device table, so handleScanNotFound
    * does not then report the device as missing.
    */
   private boolean deviceConfirmed;
   /**
    * Holds at most one device: the first match is added and each later match replaces index 0.
    */
   private List<SmartDevice> matchedDevices = new ArrayList<>();

   /**
    * Assigned in onCreateView; most view access below checks it for null first.
    */
   private DoorFragmentBinding binding;

   private final BroadcastReceiver refilterReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         // Reacts only to the refilter action aimed at page 0; a missing "key_current_item" extra
         // defaults to -1 and is ignored.
         if (intent.getAction() != null && StringUtils.equals("com.selberex.technicianapp.weldavo.REFILTER_DEVICE_ACTION", intent.getAction(), true) && intent.getIntExtra("key_current_item", -1) == 0) {
            serialFilter = intent.getStringExtra("key_scan_device_name");
            // The scanner is destroyed and recreated so the filtered scan starts from an empty
            // device store rather than matching devices left from the previous scan.
            releaseScanner();
            createScanner();
            startDeviceScan(serialFilter);
            // Hides any result panel and resets the retry counter, since a new filter means a new
            // device.
            showIdleState();
         }
      }
   };

   // Confirm the association for the tapped device.
   private final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
      try {
         // A manual pick drops any active filter, so later scan results fall back to the full list
         // and a finished scan does not report "not found".
         deviceConfirmed = false;
         serialFilter = "";
         // The adapter position maps straight to the device store entry the adapter was built on
         // in startDeviceScan.
         final SmartDevice smartDevice = (SmartDevice) deviceAdapter.getItem(position);
         AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

         alertDialog.setTitle(Html.fromHtml("<b><font color='#400B75'>" + strings.get("Info", "Info") + "</font></b>"));
         alertDialog.setMessage(Html.fromHtml(buildAddAssociationMessage(smartDevice)));
         // OK starts the query for this device; any exception is logged rather than crashing the
         // dialog callback.
         alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, strings.get("OK", "Okay"), (DialogInterface.OnClickListener) (dialog, which) -> {
            try {
               selectDevice(smartDevice);
            } catch (Exception ex) {
               com.bugfender.sdk.MyBugfender.Log.e("REDoorOneProcess", ex);
            }
         });
         alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, strings.get("Cancel", "Cancel"), (DialogInterface.OnClickListener) (dialog, which) -> {
            // No action needed
         });
         alertDialog.show();
         // Set after show, so from then on the back button cannot dismiss the dialog and only OK
         // or Cancel closes it.
         alertDialog.setCancelable(false);
      } catch (Exception ex) {
         com.bugfender.sdk.MyBugfender.Log.e("REDoorOneProcess", ex);
      }
   };

   // Bridge presenter callbacks to UI dialogs/views.
   private final RequestCallback presenterCallback = new RequestCallback() {
      @Override
      public void onCancel(Throwable error) {
         dismissProgressDialog();
         // The message is null when no error is passed. The unqualified onStart in the OK handler
         // resolves to this callback's own onStart, not the fragment's, so dismissing the error
         // restarts scanning from scratch.
         DeviceUtils.showAlertDialog(getActivity(), false, strings.get("Error", "Error"), (error != null ? error.getMessage() : null), strings.get("OK", "Okay"), (DialogInterface.OnClickListener) (dialog, which) -> onStart(), null, null);
      }

      @Override
      public void onError(Throwable throwable) {
         dismissProgressDialog();

         if (throwable != null) {
            throwable.printStackTrace();
         }

         // Same recovery as onCancel: after the alert, OK restarts an unfiltered scan through this
         // callback's onStart.
         DeviceUtils.showAlertDialog(getActivity(), false, strings.get("Error", "Error"), (throwable != null ? throwable.getMessage() : null), strings.get("OK", "Okay"), (DialogInterface.OnClickListener) (dialog, which) -> onStart(), null, null);
      }

      @Override
      public void onFinish() {
         dismissProgressDialog();
         // Reached after a Yes/No submit completes; the association is announced to the rest of
         // the app only at this point.
         broadcastAssociation();
      }

      @Override
      public void onNext(Pair pair) {
         dismissProgressDialog();

         // The second element of the pair is the API response; a missing data block counts as one
         // failed attempt and schedules a re-query.
         if (((ApiResponse) pair.getSecond()).getData() == null) {
            handleRetry();
            return;
         }

         DoorFragmentBinding currentBinding = binding;
         if (currentBinding != null && (currentBinding.activationText) != null) {
            // buildActivationStatus also stores the code in activationState, which
            // buildActivationResult reads below, so this call must come before that dialog is
            // built.
            currentBinding.activationText.setText(buildActivationStatus(((ApiResponse) pair.getSecond()).getData().getStatus()));
         }

         // Status 1 means activated and falls through to the Yes/No buttons and the fields; 0
         // counts as a failed attempt; any other value, for example 2, shows "Activation was not
         // successful(2)." and confirming that dialog restarts scanning.
         int activationResult = ((ApiResponse) pair.getSecond()).getData().getStatus();

         if (activationResult != 1) {
            if (activationResult == 0) {
               handleRetry();
            } else {
               DialogUtils.showImageDialog(getActivity(), buildActivationResult(), strings.get("AfterLedTurnsOff", "Please do process again after LED turns off."), DrawableIds.dialogIcon, strings.get("OK", "Okay"), strings.get("NO", "No"), false, false, new DialogCallback() {
                  @Override
                  public void onCancel() {
                     // No action needed
                  }

                  @Override
                  public void onConfirm() {
                     restartScan();
                  }
               });
            }

            return;
         }

         // The verdict buttons are shown before the fields are checked, so they stay visible even
         // when an empty field list below counts a retry.
         if ((currentBinding = binding) != null && currentBinding.yesButton != null) {
            currentBinding.yesButton.setVisibility(View.VISIBLE);
         }

         if ((currentBinding = binding) != null && currentBinding.noButton != null) {
            currentBinding.noButton.setVisibility(View.VISIBLE);
         }

         // A null or empty field list is treated like missing data and counts as another attempt.
         if (((ApiResponse) pair.getSecond()).getData().getFields() == null) {
            handleRetry();
            return;
         }

         if (((ApiResponse) pair.getSecond()).getData().getFields().isEmpty()) {
            handleRetry();
            return;
         }

         // Render dynamic values received from the API response.
         for (ResponseField responseField : (List<ResponseField>) ((ApiResponse) pair.getSecond()).getData().getFields()) {
            String key = responseField.getKey();

            if (key != null) {
               switch (key) {
                  case "ts": {

                     // The value is shown raw on the first line and, after parsing as a long, as a
                     // date from DateUtils.getDate on the second.
                     if ((currentBinding = binding) != null && (currentBinding.timestampText) != null)
                        currentBinding.timestampText.setText(responseField.getValue() + "\n" + DateUtils.getDate(Long.parseLong(responseField.getValue()), null));

                     break;
                  }
                  case "tp": {
                     // Only presence matters here: an empty value shows "No" and any other value
                     // shows "Yes".
                     showTempStatus(responseField.getValue());

                     break;
                  }
                  case "bt": {
                     if ((currentBinding = binding) != null && (currentBinding.batteryText) != null)
                        currentBinding.batteryText.setText(String.valueOf(responseField.getValue()));

                     break;
                  }
                  case "image": {
                     // Hands the value to Glide as an image URL; the view was already cleared by
                     // resetFields when the device was selected.
                     loadImage(responseField.getValue());

                     break;
                  }
               }
            }
         }
      }

      @Override
      public void onStart() {
         // Shared restart path for error dialogs, retry exhaustion and the offline dialog's Close
         // button; it matches restartScan but also closes the progress dialog.
         dismissProgressDialog();

         // Restart scanning from a clean state.
         if (scanner != null) scanner.onDestroy();
         scanner = null;
         createScanner();
         serialFilter = "";
         startDeviceScan("");
         showIdleState();
      }

      private void showTempStatus(String temp) {
         // TextUtils.isEmpty treats null and "" alike, so a null temperature also shows "No".
         if (TextUtils.isEmpty(temp) && (binding) != null && (binding.temperatureText) != null) {
            binding.temperatureText.setText("No");
         } else if ((binding) != null && (binding.temperatureText) != null) {
            binding.temperatureText.setText("Yes");
         }
      }

      private void loadImage(String imageURL) {
         // An empty URL leaves the image view untouched. Glide.with(this fragment) ties the
         // request to the fragment's lifecycle; the placeholder shows while loading and the error
         // drawable shows on failure, both center-cropped.
         if (!TextUtils.isEmpty(imageURL)) {
            RequestBuilder builder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(DoorAssociationFragment.this).load(imageURL).placeholder(DrawableIds.imagePlaceholder)).error(DrawableIds.imageError)).centerCrop();
            builder.into(binding.deviceImage);
         }
      }
   };

// lifecycle

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflate Bluetooth association step.
      binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), LayoutIds.fragmentDoorOne, container, false);
      // Returns null when inflation produced no binding, which leaves the fragment without a view.
      return binding != null ? binding.getRoot() : null;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // prevent keeping the presenter after the view has been released
      presenter = null;
      // Unregistering here stops refilter broadcasts from restarting scans on a destroyed view.
      clearBroadcastReceiver();
      serialFilter = "";
      releaseScanner();
      // Drops any pending 60 second re-query, 1 second scan retry or refresh spinner reset, so
      // none of them runs against a released view or a null presenter.
      if (handler != null) {
         handler.removeCallbacksAndMessages(null);
      }
   }

   @Override
   public synchronized void onDeviceFound(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, SmartDevice smartDevice, Context context, boolean isFound, SmartDeviceModel smartDeviceModel) {
      if (getActivity() != null) {
         getActivity().runOnUiThread(() -> {
            try {
               if (!TextUtils.isEmpty(serialFilter)) {
                  // The trimmed serial is compared to the filter ignoring case; with no filter
                  // this whole block is skipped and only the list is refreshed.
                  String serial = smartDevice.getSerialNumber().trim();

                  if (StringUtils.equals(serial, serialFilter, true)) {
                     TableRecord record = new UnassignedDeviceRecord();
                     // SQL SUBSTR is 1-based, so this compares the last six characters of the
                     // stored serial: for "AB12345678" (length 10) SUBSTR(s, 5, 6) yields
                     // "345678", which must equal the filter.
                     String where = " SUBSTR(SerialNumber,LENGTH(SerialNumber)-5,6) = ?";
                     long count = record.countWhereArgs(getActivity(), where, new String[]{serialFilter});

                     if (count > 0) {
                        // Marks the device as confirmed and stops the scan before asking, so no
                        // further results reopen this dialog; with the filter cleared, the code
                        // after this block shows the full list.
                        deviceConfirmed = true;
                        serialFilter = "";
                        releaseScanner();
                        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                        dialog.setTitle(Html.fromHtml("<b><font color='#400B75'>" + strings.get("Info", "Info") + "</font></b>"));
                        dialog.setMessage(Html.fromHtml(buildAddAssociationMessage(smartDevice)));
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, strings.get("OK", "Okay"), (DialogInterface.OnClickListener) (dialogInterface, i) -> {
                           try {
                              selectDevice(smartDevice);
                           } catch (Exception ex) {
                              com.bugfender.sdk.MyBugfender.Log.e("REDoorOneProcess", ex);
                           }
                        });
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, strings.get("Cancel", "Cancel"), (DialogInterface.OnClickListener) (dialogInterface, i) -> {
                           // Cancelled: restart scanning
                           createScanner();
                           startDeviceScan("");
                        });
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                     } else {
                        // A device that is in range but not in the unassigned table cannot be
                        // associated; the scan stops and OK restarts an unfiltered one.
                        deviceConfirmed = false;
                        serialFilter = "";
                        releaseScanner();
                        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                        dialog.setTitle(Html.fromHtml("<b><font color='#400B75'>" + strings.get("Info", "Info") + "</font></b>"));
                        dialog.setMessage(strings.get("DeviceNotAvailableForAssociation", "Controller is not available for association"));
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, strings.get("OK", "Okay"), (DialogInterface.OnClickListener) (dialogInterface, i) -> {
                           createScanner();
                           startDeviceScan("");
                        });
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        // Skips the list refresh so the rejected device does not appear in the
                        // list behind the dialog.
                        return;
                     }
                  }
               }

               if (deviceAdapter != null && deviceStore != null) {
                  if (!TextUtils.isEmpty(serialFilter)) {
                     for (SmartDevice listItem : deviceStore.getDeviceList()) {
                        // Only retail-eye devices are considered, and the expected name is the
                        // model's serial prefix followed by the filter; names are trimmed and
                        // compared ignoring case.
                        if (listItem.getBLEType() == SmartDevice.BLETYPE.RETAIL_EYE_DEVICE) {
                           // Keep only the retail-eye device whose name matches the filter.
                           String name = listItem.getName();
                           String serial = SmartDeviceType.SingleCamAONRE.getSerialNumberPrefix() + serialFilter;

                           if (StringUtils.equals(StringUtils.trim(name).toString(), serial, true)) {
                              // The list keeps a single slot, so a later match replaces the
                              // earlier one instead of adding to it.
                              if (matchedDevices.isEmpty()) matchedDevices.add(listItem);
                              else matchedDevices.set(0, listItem);
                           }
                        }
                     }

                     deviceAdapter.replaceDevices(matchedDevices);
                  } else {
                     // Without a filter the adapter mirrors everything the scanner has stored so
                     // far.
                     deviceAdapter.replaceDevices(deviceStore.getDeviceList());
                  }
               }
            } catch (Exception ex) {
               com.bugfender.sdk.MyBugfender.Log.e("REDoorOneProcess", ex);
            }
         });
      }
   }

   @Override
   public void onScanFailed(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, Context context, boolean b, int i) {
      // A failed scan and a finished scan get the same treatment; only an active, unconfirmed
      // filter produces a message.
      handleScanNotFound();
   }

   @Override
   public void onScanFinished(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, Context context, boolean b) {
      handleScanNotFound();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // requireArguments throws when no arguments were set; newInstance always sets both keys.
      updateAssociation = requireArguments().getBoolean("key_update_association");
      doorNumber = requireArguments().getInt("key_door_number");

      // initialize presenter and Bluetooth scanner
      presenter = new DeviceQueryManager(requireContext(), presenterCallback);

      registerReceiver();
      createScanner();
      // Must exist before the startDeviceScan call below, because a disabled adapter makes that
      // call post its retry on this handler, and a null handler drops the retry.
      handler = new Handler(Looper.getMainLooper());

      if (menuVisible) {
         serialFilter = "";
         startDeviceScan("");
      }

      // A pull to refresh drops the filter and restarts an unfiltered scan; the spinner is forced
      // on and cleared after 3 seconds, whatever the scan does.
      binding.swipeRefresh.setOnRefreshListener(() -> {
         // Restart scanning when the user pulls the list to refresh.
         serialFilter = "";
         startDeviceScan("");
         Activity activity = getActivity();

         if (activity != null)
            activity.runOnUiThread(() -> {
               binding.swipeRefresh.setRefreshing(true);
               handler.postDelayed(() -> binding.swipeRefresh.setRefreshing(false), 3000);
            });
      });

      // The counter runs from 0 to 5, one step per failed attempt counted by handleRetry.
      if (binding != null && (binding.retryProgress) != null) binding.retryProgress.setProgress(0);
      if (binding != null && (binding.retryProgress) != null) binding.retryProgress.setMax(5);

      if (binding != null && (binding.yesButton) != null) binding.yesButton.setOnClickListener(this);
      if (binding != null && (binding.noButton) != null) binding.noButton.setOnClickListener(this);
      if (binding != null && (binding.retryButton) != null) binding.retryButton.setOnClickListener(this);
   }

   @Override
   public void onClick(View view) {
      // Yes and No submit the technician's verdict through the presenter, whose onFinish then
      // broadcasts the association.
      if (ViewIdTable.yesButton == view.getId()) {
         showProgress("");
         presenter.submit(true);
      } else if (ViewIdTable.noButton == view.getId()) {
         showProgress("");
         presenter.submit(false);
      } else if (ViewIdTable.retryButton == view.getId()) {
         // A manual retry counts as a failed attempt, just like an empty response.
         handleRetry();
      }
   }

   @Override
   public void setMenuVisibility(boolean visible) {
      // Can be called before the view exists, so it only records the flag that onViewCreated
      // reads.
      super.setMenuVisibility(visible);
      // Remember whether this page is visible; a visible page starts scanning in onViewCreated.
      this.menuVisible = visible;
   }

   /**
    * Builds a new page with its arguments.
    * The mode is stored as "key_door_number".
    */
   public static DoorAssociationFragment newInstance(boolean updateAssociation, int mode) {
      DoorAssociationFragment fragment = new DoorAssociationFragment();
      Bundle bundle = new Bundle();

      bundle.putBoolean("key_update_association", updateAssociation);
      // Read back as doorNumber; any value other than 1 makes broadcastAssociation send the update
      // action.
      bundle.putInt("key_door_number", mode);
      fragment.setArguments(bundle);

      return fragment;
   }

   public void restartScan() {
      // Destroys the old scanner unconditionally and builds a new one, so results from the
      // previous scan do not carry over.
      if (scanner != null) scanner.onDestroy();
      scanner = null;
      createScanner();
      serialFilter = "";
      startDeviceScan("");

      // Returns the screen to the device list and resets the retry counter, so a newly chosen
      // device gets all five attempts.
      showIdleState();
   }

   public void showIdleState() {
      resetFields();

      if (binding != null && (binding.retryProgress) != null) binding.retryProgress.setProgress(0);
      if (binding != null && (binding.swipeRefresh) != null) binding.swipeRefresh.setVisibility(View.VISIBLE);
      binding.resultLayout.setVisibility(View.GONE);
      if (binding != null && (binding.yesButton) != null) binding.yesButton.setVisibility(View.GONE);
      if (binding != null && (binding.noButton) != null) binding.noButton.setVisibility(View.GONE);
      if (binding != null && (binding.retryButton) != null) binding.retryButton.setVisibility(View.GONE);
   }

   public void handleRetry() {
      // Worked example: the counter starts at 0; the first failure sets it to 1, shows "Retry 1 /
      // 5" and re-queries after 60 seconds; the fifth failure sets it to 5, which is over 4, so
      // the exhaustion dialog appears and its OK restarts scanning.
      if (binding != null && (binding.retryProgress) != null) binding.retryProgress.setProgress(binding.retryProgress.getProgress() + 1);

      Integer progress = binding != null && (binding.retryProgress) != null ? Integer.valueOf(binding.retryProgress.getProgress()) : null;

      if (progress.intValue() > 4) {
         DeviceUtils.showAlertDialog(getActivity(), false, strings.get("DoorTitle", "All 5 retries completed"), strings.get("DoorMessage", "Let's rescan the device and perform two door openings at less than a 40-degree angle and one door opening at more than a 40-degree angle.\n\nPlease take a installation picture of the device"), strings.get("OK", "Okay"), (DialogInterface.OnClickListener) (dialog, which) -> presenterCallback.onStart(), null, null);
      } else {
         showProgress(strings.get("Retry", "Retry") + " " + (binding != null && (binding.retryProgress) != null ? Integer.valueOf(binding.retryProgress.getProgress()) : null) + " / 5");

         if (handler != null) {
            // Re-runs selectDevice with the stored device after 60 seconds; selectDevice clears
            // the fields but not this counter, so attempts keep adding up until showIdleState
            // resets it.
            handler.postDelayed(() -> selectDevice(selectedDevice), 60000);
         }
      }
   }

   private void dismissProgressDialog() {
      try {
         if (getActivity() != null) {
            // Posted to the UI thread so presenter callbacks can call it from any thread; it does
            // nothing when no dialog was ever created.
            getActivity().runOnUiThread(() -> {
               if (progressDialog != null) {
                  progressDialog.dismiss();
               }
            });
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   private void clearBroadcastReceiver() {
      if (broadcastManager != null) {
         broadcastManager.unregisterReceiver(refilterReceiver);
      }
   }

   private void handleScanNotFound() {
      // Only an active filter that never reached a confirmed match reports "Device not found in
      // scanning."; in every case the filter is cleared and the next scan lists all devices.
      if (!deviceConfirmed && !TextUtils.isEmpty(serialFilter)) {
         serialFilter = "";
         showWaitMessage(strings.get("DeviceNotFoundInScanning", "Device not found in scanning."));
      } else {
         deviceConfirmed = false;
         serialFilter = "";
      }
   }

   // resource and presenter helpers

   private void releaseScanner() {
      if (scanner != null) {
         // Destroys and nulls the scanner, so calling this twice or with no scanner is harmless.
         scanner.onDestroy();
         scanner = null;
      }
   }

   public void resetFields() {
      // Clear all result fields before showing a new value.
      if (binding != null && (binding.serialNumberText) != null) binding.serialNumberText.setText("");
      if (binding != null && (binding.batteryText) != null) binding.batteryText.setText("");
      if (binding != null && (binding.temperatureText) != null) binding.temperatureText.setText("");
      if (binding != null && (binding.timestampText) != null) binding.timestampText.setText("");
      if (binding != null && (binding.activationText) != null) binding.activationText.setText("");
      // Resets the stored status with the text views, so a stale code cannot leak into
      // buildActivationResult for the next device.
      activationState = 0;

      if (binding != null && (binding.deviceImage) != null) binding.deviceImage.setImageBitmap(null);
   }

   public void createScanner() {
      // Registers this fragment as the scan callback and passes the limit-location preference read
      // from PreferenceStore.
      scanner = new BluetoothLeScanner("REDoorOneProcess", this, getActivity(), true, PreferenceStore.isLimitLocation(getActivity()));
   }

   private void selectDevice(SmartDevice smartDevice) {
      try {
         // The order matters: the progress dialog goes up first, the scan stops so new results
         // cannot change the screen, and the device is stored before the query so handleRetry can
         // re-query it.
         showProgress("");
         releaseScanner();
         resetFields();
         selectedDevice = smartDevice;
         binding.serialNumberText.setText(smartDevice != null ? (smartDevice.getSerialNumber()) : null);
         binding.resultLayout.setVisibility(View.VISIBLE);
         binding.swipeRefresh.setVisibility(View.GONE);
         // Network errors and offline handling happen in requestActivation; replies arrive in
         // presenterCallback.
         requestActivation(smartDevice, true);
      } catch (Exception ex) {
         com.bugfender.sdk.MyBugfender.Log.e("REDoorOneProcess", ex);
      }
   }

   private void broadcastAssociation() {
      if (getActivity() != null) {
         // The upload action goes out only for a new association created with door number 1; for
         // example newInstance(false, 2) sends the update action.
         String action = updateAssociation || doorNumber != 1 ? "com.selberex.technicianapp.weldavo.REUPDATE_ASSOCIATION_ACTION" : "com.selberex.technicianapp.weldavo.REUPLOAD_ASSOCIATION_ACTION";
         Intent intent = new Intent(action);
         intent.putExtra("key_device_id", (selectedDevice != null) ? (selectedDevice.getSerialNumber()) : null);
         intent.putExtra("key_device_type", (selectedDevice != null && selectedDevice.getSmartDeviceType() != null) ? (selectedDevice.getSmartDeviceType().getDeviceType()) : null);
         // The door number extra is always 1, whatever doorNumber holds.
         intent.putExtra("key_door_number", 1);
         LocalBroadcastHelper.getInstance(requireActivity()).sendBroadcast(intent);
      }

      // The door change broadcast goes out only for a new association, not when updating an
      // existing one.
      if (!updateAssociation && getActivity() != null) {
         // Announce the device now assigned to door 1.
         Intent nextDoorIntent = new Intent("com.selberex.technicianapp.weldavo.REDOOR_CHANGE_ACTION");
         nextDoorIntent.putExtra("key_door_number", 1);
         nextDoorIntent.putExtra("key_device_id", (selectedDevice != null) ? (selectedDevice.getSerialNumber()) : null);
         nextDoorIntent.putExtra("key_device_type", (selectedDevice != null && selectedDevice.getSmartDeviceType() != null) ? (selectedDevice.getSmartDeviceType().getDeviceType()) : null);
         LocalBroadcastHelper.getInstance(requireActivity()).sendBroadcast(nextDoorIntent);
      }
   }

   private String buildActivationStatus(int activationCode) {
      // Stores the code as a side effect; for example 1 gives "Activated(1)" and 3 gives
      // "Deactivated(3)".
      activationState = activationCode;

      return activationCode == 1 ? strings.get("Activated", "Activated") + "(" + activationCode + ")" : strings.get("Deactivated", "Deactivated") + "(" + activationCode + ")";
   }

   private String buildActivationResult() {
      // Reflects the last status stored by buildActivationStatus, ending in a period, for example
      // "Activation was not successful(2).".
      return activationState == 1 ? strings.get("ActivationWasSuccessful", "Activation was successful") + "(" + activationState + ")." : strings.get("ActivationWasNotSuccessful", "Activation was not successful") + "(" + activationState + ").";
   }

   private String buildAddAssociationMessage(SmartDevice smartDevice) {
      // The device only decides between the question and an empty string; the question itself
      // appends DeviceUtils.currentPassword.
      return smartDevice != null ? strings.get("AddAssociationTo", "Are you sure to add association to") + " " + DeviceUtils.currentPassword + "?" : "";
   }

   private void showWaitMessage(String message) {
      // Show an info dialog, or update the message of the one already showing.
      if (getActivity() != null) {
         Activity activity = getActivity();

         if (activity != null) {
            // Three cases: an existing but hidden dialog is rebuilt, a missing one is created, and
            // a showing one only has its message replaced, which leaves the old text when the new
            // message is empty.
            activity.runOnUiThread(() -> {
               try {
                  if (messageDialog != null && !messageDialog.isShowing()) {
                     messageDialog = new AlertDialog.Builder(getActivity()).create();
                     if (messageDialog != null) {
                        messageDialog.setTitle(strings.get("Info", "Info"));
                     }

                     if (TextUtils.isEmpty(message)) {
                        if (messageDialog != null) {
                           messageDialog.setMessage(strings.get("PleaseWait", "Please wait..."));
                        }
                     } else if (messageDialog != null) {
                        messageDialog.setMessage(message);
                     }

                     if (messageDialog != null) {
                        messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, strings.get("OK", "Okay"),
                                (DialogInterface.OnClickListener) (dialog, id) -> {
                                   // No action needed
                                });
                     }

                     if (messageDialog != null) {
                        messageDialog.setCancelable(true);
                     }

                     if (messageDialog != null) {
                        messageDialog.setCanceledOnTouchOutside(false);
                     }

                     if (messageDialog != null) {
                        messageDialog.show();
                     }

                  } else if (messageDialog == null) {
                     messageDialog = new AlertDialog.Builder(getActivity()).create();
                     messageDialog.setTitle(strings.get("Info", "Info"));

                     if (!TextUtils.isEmpty(message)) {
                        messageDialog.setMessage(message);
                     }

                     messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, strings.get("OK", "Okay"),
                             (DialogInterface.OnClickListener) (dialog, id) -> {
                                // No action needed
                             });
                     messageDialog.setCancelable(true);
                     messageDialog.setCanceledOnTouchOutside(false);
                     messageDialog.show();
                  } else if (!TextUtils.isEmpty(message)) {
                     messageDialog.setMessage(message);
                  }

               } catch (Exception e) {
                  e.printStackTrace();
               }
            });
         }
      }
   }

   private void showProgress(String message) {
      Activity activity = getActivity();

      if (activity != null) {
         activity.runOnUiThread(() -> {
            try {
               // A dialog that is already showing is reused and only its message changes, so
               // back-to-back calls such as selectDevice after handleRetry do not stack dialogs.
               if (progressDialog == null || !progressDialog.isShowing()) {
                  progressDialog = new ProgressDialog(getActivity());

                  if (TextUtils.isEmpty(message)) {
                     // An empty message falls back to the localized "Please wait" text with "..."
                     // added.
                     progressDialog.setMessage(strings.get("PleaseWait", "Please wait...") + "...");
                  } else {
                     progressDialog.setMessage(message);
                  }

                  // Not cancelable, so the user cannot dismiss it while a query or submit is
                  // pending; only dismissProgressDialog closes it.
                  progressDialog.setCancelable(false);
                  progressDialog.setCanceledOnTouchOutside(false);
                  progressDialog.show();
               } else if (TextUtils.isEmpty(message)) {
                  progressDialog.setMessage(strings.get("PleaseWait", "Please wait...") + "...");
               } else {
                  progressDialog.setMessage(message);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         });
      }
   }

   /**
    * Retry path for a scan that could not start. Unlike startDeviceScan it does not ask to enable
    * Bluetooth again, and it keeps polling once a second until the adapter is on and supports LE,
    * or until onDestroyView clears the handler.
    */
   private void startScanWhenReady(ScanMode timeout) {
      try {
         if (getActivity() != null) {
            boolean enabled = BluetoothAdapterHelper.isEnabled(getActivity());
            boolean hasFeature = BluetoothAdapterHelper.hasLeFeature(getActivity());

            if (enabled && hasFeature) {
               if (scanner != null) {
                  scanner.stopScanDeviceWithoutCallback();
                  // The previous scan is stopped and its store emptied before a new adapter is
                  // bound, so the list starts empty and the store and adapter share the same list.
                  scanner.getDeviceStore().clear();
                  // Rebind the adapter after clearing the scanner cache.
                  deviceAdapter = new DeviceListAdapter(getActivity(), scanner.getDeviceStore().getDeviceList());
                  binding.deviceList.setAdapter(deviceAdapter);
                  binding.deviceList.setCacheColorHint(Color.TRANSPARENT);
                  binding.deviceList.setOnItemClickListener(itemClickListener);
                  scanner.startScanDevice(-1, true, timeout);
               }
            } else {
               scheduleScanRetry(timeout);
            }
         }
      } catch (Exception ex) {
         com.bugfender.sdk.MyBugfender.Log.e("REDoorOneProcess", ex);
      }
   }

   private void startDeviceScan(String serialNumber) {
      try {
         if (getActivity() != null) {
            boolean enabled = BluetoothAdapterHelper.isEnabled(getActivity());
            boolean hasFeature = BluetoothAdapterHelper.hasLeFeature(getActivity());

            // Asks the user to enable Bluetooth on every call; the enabled flag was read before
            // the request, so an adapter that was just switched on is picked up by the retry a
            // second later.
            BluetoothAdapterHelper.requestEnable(getActivity());

            if (enabled && hasFeature) {
               if (scanner != null) {
                  scanner.stopScanDeviceWithoutCallback();
                  scanner.getDeviceStore().clear();
                  deviceAdapter = new DeviceListAdapter(getActivity(), scanner.getDeviceStore().getDeviceList());
                  binding.deviceList.setAdapter(deviceAdapter);
                  binding.deviceList.setCacheColorHint(Color.TRANSPARENT);
                  binding.deviceList.setOnItemClickListener(itemClickListener);
                  scanner.startScanDevice(-1, true, ScanMode.SingleCamAONREInstallation);
               }
            } else {
               scheduleScanRetry(ScanMode.SingleCamAONREInstallation);
            }
         }
      } catch (Exception ex) {
         com.bugfender.sdk.MyBugfender.Log.e("REDoorOneProcess", ex);
      }
   }

   private void scheduleScanRetry(ScanMode mode) {
      if (handler != null) {
         // Does nothing while the handler is null, which is only before onViewCreated creates it.
         handler.postDelayed(() -> startScanWhenReady(mode), 1000);
      }
   }

   private void registerReceiver() {
      if (getActivity() != null) {
         broadcastManager = LocalBroadcastHelper.getInstance(requireActivity());
         // Listens only for the refilter action; the receiver then checks the target page itself.
         broadcastManager.registerReceiver(refilterReceiver, new IntentFilter("com.selberex.technicianapp.weldavo.REFILTER_DEVICE_ACTION"));
      }
   }

   private void requestActivation(SmartDevice smartDevice, boolean retry) {
      // Online, the device's serial goes straight to the presenter and any thrown exception
      // reaches selectDevice's catch. Offline, a dialog offers Yes to check again, which reopens
      // this dialog while still offline, or Close, which restarts scanning.
      if (DeviceUtils.isNetworkConnected(getActivity())) {
         presenter.scanQrCode(smartDevice.getSerialNumber());
      } else {
         DialogUtils.showConfirmDialog(getActivity(), null, strings.get("CheckInternet", "No internet connection. Please check your network and try again"), strings.get("YES", "Yes"), strings.get("CLOSE", "Close"), true, false, new DialogCallback() {
            @Override
            public void onCancel() {
               presenterCallback.onStart();
            }

            @Override
            public void onConfirm() {
               if (DeviceUtils.isNetworkConnected(getActivity())) {
                  try {
                     presenter.scanQrCode(smartDevice.getSerialNumber());
                  } catch (Exception ex) {
                     com.bugfender.sdk.MyBugfender.Log.e("REDoorOneProcess", ex);
                     presenterCallback.onStart();
                  }
               } else {
                  requestActivation(smartDevice, true);
               }
            }
         });
      }
   }
}
