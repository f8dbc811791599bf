/*
 * Runs a screen that loads the cooler models for one device type from the server, lets the user
 * pick one, downloads that model's default parameters and writes them to the connected device over
 * Bluetooth. After a network and secure-connection check in onCreate, RxJava chains fetch the
 * model list and then the chosen model's parameters on an io thread and deliver results on the
 * main thread. Tapping the second step turns the parameters into text commands queued in
 * pendingCommands. Each command is cut into numbered chunks sent one at a time: sendNextChunk
 * sends one, onCommandComplete confirms it, and the next chunk or command follows until the queue
 * empties and a success dialog closes the screen. A 10-second reply timeout, a Bluetooth state
 * receiver and the connected flag drive reconnects and error dialogs, and a reconnect resumes the
 * queue from its head command.
 */
package com.selberex.technicianapp.v2.defaultsetting;

import io.reactivex.schedulers.Schedulers;
import base.BaseActivity;
import app.databinding.RecyclerTextBinding;
import broadcast.LocalBroadcastHelper;
import bytestream.ByteReader;
import app.device.CommandType;
import app.device.DeviceUtils;
import app.device.PreferenceStore;
import app.device.ServerUrlProvider;
import com.selberex.technicianapp.v2.interfaces.OnTimeLineItemClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import model.CommandResponse;
import app.model.Status;
import app.model.StatusMessage;
import com.selberex.technicianapp.v2.replacement.timeline.TimelineAttributes;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import app.technician.AppInitializer;
import app.technician.DialogUtils;
import app.technician.TechnicianUtils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.selberex.technicianapp.v2.defaultsetting.adapter.DefaultParameterAdapter;
import com.selberex.technicianapp.v2.defaultsetting.model.CoolerModel;
import com.selberex.technicianapp.v2.defaultsetting.model.DefaultParameterModel;
import com.google.gson.Gson;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceCallback;
import com.zendeto.androidlelibrary.ble.SmartDeviceManager;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Serves as both the click target for the two timeline steps and the listener of the shared device
 * manager; setupRecycler and setListener in onCreate wire both roles.
 */
public class FFM2BBApplyDefaultSetting extends BaseActivity implements OnTimeLineItemClick, SmartDeviceCallback {
    private RecyclerTextBinding binding;
    private DefaultParameterAdapter adapter;
    private TimelineAttributes chartConfig;
    /**
     * The two step rows: index 0 selects the model and index 1 applies defaults, matching
     * step_index in onTimeLineItemClick and the row that parseDefaultParameters updates.
     */
    private List menuItems = new ArrayList();
    /**
     * Set only by a successful parameter download and cleared whenever a model is picked;
     * applyDefaultSettings does nothing while it is null.
     */
    private DefaultParameterModel defaultParameters = null;
    /**
     * The application-wide device manager taken from TechnicianApp, not a connection owned by this
     * screen; the listener is attached in onCreate and detached in onDestroy.
     */
    private SmartDeviceManager connectedDevice = null;
    /**
     * Main-looper handler that carries both the 500 ms send delay and the 10-second reply timeout.
     */
    private Handler timeoutHandler = null;
    private Handler retryHandler = null;
    private String deviceType = "";
    private String deviceSerial = "";
    /**
     * Stays null until the model list downloads; the chooser in onTimeLineItemClick shows this
     * list.
     */
    private List coolerModels = null;
    private Disposable parametersSubscription = null;
    /**
     * Empty until the user picks a model; step 1 refuses to run while it is empty.
     */
    private String selectedModel = "";
    /**
     * Passed to the chooser as the preselected entry; -1 until a model is picked.
     */
    private int selectedIndex = -1;
    private Disposable coolerSubscription = null;
    /**
     * Command strings still to send. The head is the one in progress and is removed only after all
     * its chunks are confirmed, so a reconnect can restart it from its first chunk.
     */
    List pendingCommands = new ArrayList<>();
    /**
     * Never reset, so the six-poll limit in retryRunnable covers the whole life of the activity.
     */
    private int retryCount = 0;
    /**
     * False from connectToDevice until onConnected; onDisconnected reads it to choose between the
     * retry dialog and the disconnect broadcast.
     */
    private boolean connected = false;
    /**
     * Chooses the chunk size in startPayload: 235 bytes when true, 15 when false.
     */
    private boolean extendedFrame = false;
    /**
     * Chunk state for the head command: its bytes, their count, the size of a short final chunk (0
     * when there is none), the chunk count, the 1-based number of the last chunk sent and the
     * offset of the next chunk.
     */
    private byte[] payload = null;
    private int payloadLength = 0;
    private int lastChunkSize = 0;
    private int chunkCount = 0;
    private int chunkIndex = 0;
    /**
     * Starts at 15; startPayload overwrites it for each command and resetPayloadState puts it
     * back.
     */
    private int chunkSize = 0xF;
    private int payloadOffset = 0;

    // Polls the device event count every 30 seconds, at most 6 times
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // Both onCreate's delayed post and onConnected's immediate post run this body, and
            // even if two chains are pending they share retryCount, so at most six polls happen in
            // total; once the limit is reached the runnable stops rescheduling itself.
            if (retryCount < 6) {
                retryCount++;
                // Goes through sendCommand, so it faces the readiness check, the 500 ms delay and
                // the 10-second timeout; its reply only clears the timeout in onCommandComplete.
                sendCommand(CommandType.EVENT_COUNT, null);
                retryHandler.postDelayed(this, 30000L);
            }
        }
    };

    // Drops the connection when the device does not answer a command in time
    private final Runnable timeoutRunnable = () -> stopDeviceTimeout();

    /**
     * Reacts only to the adapter being fully off or on; transitional states and a missing
     * EXTRA_STATE, which reads as ERROR, fall through with no action.
     */
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action_state_change = intent.getAction();
            Objects.requireNonNull(action_state_change);
            if (TextUtils.isEmpty(action_state_change) == false && action_state_change.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int bluetooth_state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (bluetooth_state == BluetoothAdapter.STATE_OFF) {
                    postConnectionStatus(false);
                    if (pendingCommands != null) {
                        // Emptying the queue here means onConnected after a later reconnect finds
                        // nothing to resume, so a half-sent list is not restarted.
                        pendingCommands.clear();
                    }
                    // Asks the user to turn Bluetooth back on; the STATE_ON branch below then
                    // reconnects.
                    BluetoothAdapterHelper.requestEnable(FFM2BBApplyDefaultSetting.this);
                    return;
                }

                if (bluetooth_state == BluetoothAdapter.STATE_ON) {
                    if (connectedDevice != null) {
                        // Reconnects to the device the shared manager holds; connectToDevice
                        // clears chunk progress first.
                        connectToDevice(connectedDevice.getDevice2());
                    } else {
                        return;
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setStatusBarColor(getWindow(), ColorIds.colorPrimary, true);
        // The binding must be set before any of the view calls below.
        this.binding = DataBindingUtil.setContentView(this, LayoutIds.recycler_text);
        View binding_root_view = binding.getRoot();
        setRootView(binding_root_view);
        setupToolbar(binding.toolbar.toolbar);
        binding.toolbar.titleText.setText(getString(StringIds.app_name));
        TechnicianUtils.applySystemBarPadding(binding_root_view);
        AppInitializer.init();
        try {
            // A failure while building the subtitle is only logged and does not stop the screen
            // from opening.
            binding.toolbar.subtitleText.setText(TechnicianUtils.getAppVersionLabel(this, "Apply Default Settings"));
        } catch (Exception e) {
            MyBugfender.Log.e("ApplyDefaultSetting", e);
        }
        try {
            Intent launch_intent = getIntent();
            if (launch_intent != null) {
                // getStringExtra returns null for a missing key and replaces the empty-string
                // defaults; buildDeviceInfoText then formats a null value as the text null.
                deviceType = launch_intent.getStringExtra("key_device_type");
                deviceSerial = launch_intent.getStringExtra("key_device_serial");
            }
        } catch (Exception e2) {
            MyBugfender.Log.e("ApplyDefaultSetting", e2);
        }
        // Both handlers use the main looper, so delayed sends, the timeout and polling all run on
        // the UI thread.
        timeoutHandler = new Handler(Looper.getMainLooper());
        retryHandler = new Handler(Looper.getMainLooper());
        // The cast requires the application object to be TechnicianApp.
        SmartDeviceManager ble_manager = ((TechnicianApp) getApplicationContext()).getBleManager();
        connectedDevice = ble_manager;
        if (connectedDevice != null) {
            connectedDevice.setListener(this);
            // Read again in onConnected so chunk sizing follows the current connection.
            extendedFrame = connectedDevice.isPacketSizeAccepted();
        }
        // Sizes are converted from dp to pixels for the timeline drawing handed to the adapter;
        // the 0 dp text size fills four positions of the TimelineAttributes constructor.
        int kpa_line_tolerable_min = TechnicianUtils.dipToPixelsForContext(this, 20.0F);
        int colorPrimary = TechnicianUtils.getThemeColor(this, ColorIds.colorPrimary);
        int tolerable_color = Color.parseColor("#8A8A8A");
        int kpa_line_color = Color.parseColor("#280051");
        int text_size = TechnicianUtils.dipToPixelsForContext(this, 0.0F);
        int line_thickness = TechnicianUtils.dipToPixelsForContext(this, 2.0F);
        int outer_radius = TechnicianUtils.dipToPixelsForContext(this, 4.0F);
        int inner_radius = TechnicianUtils.dipToPixelsForContext(this, 2.0F);
        chartConfig = new TimelineAttributes(kpa_line_tolerable_min, colorPrimary, true, text_size, text_size,
                text_size, text_size, line_thickness, tolerable_color, kpa_line_color, 0, inner_radius, outer_radius, TechnicianUtils.dipToPixelsForContext(FFM2BBApplyDefaultSetting.this, 2.0F));
        // updateLabels reads connectedDevice, so it must follow the manager lookup; setupRecycler
        // needs menuItems and chartConfig filled first.
        updateLabels();
        addMenuItems();
        setupRecycler();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // Android 13 and later take an explicit export flag when registering a receiver; older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothStateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothStateReceiver, filter);
        }
        // The first event-count poll comes 30 seconds after the screen opens.
        retryHandler.postDelayed(retryRunnable, 30000L);
        // Starts the server chain that ends with the cooler model list being loaded.
        checkSecureConnection();
    }

    private void updateLabels() {
        binding.headerText.setText(localizer.get("ApplyDefaultSettingsLabel", "Apply Default Settings"));
        binding.secondText.setText(localizer.get("DeviceStatus", "Device Status"));
        if (connectedDevice != null) {
            // Shows the current link state at once, before any connect or disconnect callback
            // arrives.
            postConnectionStatus(connectedDevice.getConnected());
        }
    }

    private void addMenuItems() {
        // Only the first step starts as ACTIVE; the second is INACTIVE until used.
        menuItems.add(new StatusMessage(localizer.get("SelectCoolerModel", "Tap to Select Cooler Model"), "", Status.ACTIVE));
        menuItems.add(new StatusMessage(localizer.get("LoadDefaultParameters", "Tap to Load Default Parameters"), "", Status.INACTIVE));
    }

    private void setupRecycler() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The activity is passed as the click listener, so taps arrive in onTimeLineItemClick.
        adapter = new DefaultParameterAdapter(this, menuItems, chartConfig, this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void postConnectionStatus(boolean connected) {
        // Moves the view update to the UI thread so the receiver and device callbacks can call
        // this from any thread.
        runOnUiThread(() -> showConnectionStatus(connected));
    }

    private void showConnectionStatus(boolean connected) {
        if (connected) {
            binding.firstText.setText(localizer.get("Connected", "Connected"));
            // Status text goes on firstText while the icon is placed at the start of secondText,
            // both tinted by the red DST_ATOP filter.
            Drawable connected_icon = getResources().getDrawable(DrawableIds.ic_connected, null);
            connected_icon.setColorFilter(Color.RED, PorterDuff.Mode.DST_ATOP);
            binding.secondText.setCompoundDrawablesRelative(connected_icon, null, null, null);
        } else {
            binding.firstText.setText(localizer.get("Disconnected", "Disconnected"));
            Drawable disconnected_icon = getResources().getDrawable(DrawableIds.ic_disconnected, null);
            disconnected_icon.setColorFilter(Color.RED, PorterDuff.Mode.DST_ATOP);
            binding.secondText.setCompoundDrawablesRelative(disconnected_icon, null, null, null);
        }
    }

    private void checkSecureConnection() {
        try {
            boolean is_network_not_connected = DeviceUtils.isNetworkConnected(this) == false;
            if (is_network_not_connected) {
                // With no network a dialog appears whose button dismisses it and calls this method
                // again, so the check repeats until a network is present.
                DialogUtils.showMessageDialog(this, null, localizer.get("CheckInternet", "No internet connection. Please check your network and try again"), null, false, (internet_diallog, which) -> onInternetRetrySecurity(internet_diallog, which));
                return;
            }
            // isServerSecure runs on an io thread and the Boolean comes back on the main thread;
            // the progress dialog opens in onSubscribe and closes on both outcomes.
            Single.fromCallable(() -> isServerSecure()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {
                @Override
                public void onSuccess(Object response_object) {
                    onResult((Boolean) response_object);
                }

                @Override
                public void onSubscribe(Disposable subscription) {
                    showProgressDialog(localizer.get("SecurityChecking", "Checking for secure connection..."));
                }

                @Override
                public void onError(Throwable throwable) {
                    // On error only the progress dialog closes; the model list is not fetched and
                    // nothing retries.
                    hideProgressDialog();
                }

                public void onResult(Boolean security_check_success) {
                    hideProgressDialog();
                    if (security_check_success) {
                        // Only a passing check leads on to the model list download.
                        fetchCoolerModels();
                    } else {
                        DialogUtils.showMessageDialog(FFM2BBApplyDefaultSetting.this, null, localizer.get("SecurityAlert", "Unable to connect to server. Please try again later"), null, false, (dialog_interface, which) -> onSecurityAlertClosed(dialog_interface, which));
                    }
                }

                // Closing the alert ends the task and the process, so the screen cannot be used
                // after a failed check.
                private void onSecurityAlertClosed(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finishAffinity();
                    System.exit(0);
                }
            });
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
        }
    }

    private void onInternetRetrySecurity(DialogInterface internet_diallog, int which) {
        internet_diallog.dismiss();
        checkSecureConnection();
    }

    private void onInternetRetryFetch(DialogInterface internet_diallog, int which) {
        internet_diallog.dismiss();
        // Reruns the whole chain from the security check, which reloads the model list but not the
        // parameters; the user must pick the model again to download them.
        checkSecureConnection();
    }

    private Boolean isServerSecure() {
        // Called only through Single.fromCallable, so this network check runs off the main thread.
        return TechnicianUtils.checkSecureConnection(FFM2BBApplyDefaultSetting.this);
    }

    private void fetchCoolerModels() {
        // In RxJava 2 a null return from fromCallable is signalled to onError as a
        // NullPointerException, so a failed request leaves coolerModels unchanged and never
        // reaches parseCoolerModels.
        Single.fromCallable(() -> requestCoolerModelsHttp()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {
            @Override
            public void onSuccess(Object response_object) {
                onResult((HttpModel) response_object);
            }

            @Override
            public void onSubscribe(Disposable subscription) {
                // Kept so onResult and onError can dispose it; disposing a Single that has already
                // finished changes nothing.
                coolerSubscription = subscription;
            }

            @Override
            public void onError(Throwable throwable) {
                // Closes any progress dialog still showing; no dialog is opened by this request
                // itself.
                hideProgressDialog();
                cancelCoolerSubscription();
            }

            public void onResult(HttpModel model) {
                cancelCoolerSubscription();
                hideProgressDialog();
                parseCoolerModels(model);
            }
        });
    }

    private HttpModel requestCoolerModelsHttp() {
        try {
            Map params = new HashMap<>();
            // Sends the stored token and the numeric id of SmartDeviceType.SollatekFFM2BB; the
            // server URL is chosen by the stored prefix index.
            params.put("bdToken", PreferenceStore.getBdToken(this));
            params.put("DeviceType", String.valueOf(SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId()));
            String server_url = ServerUrlProvider.getServerUrl(this, PreferenceStore.getPrefixIndex(FFM2BBApplyDefaultSetting.this));
            return new TechnicianApiClient(server_url, this).getCoolerModel(server_url, params);
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
            // Any failure while building or sending the request is logged and turned into null.
            return null;
        }
    }

    private void parseCoolerModels(HttpModel model) {
        if (model == null) return;
        try {
            // An SSL failure shows its own dialog and leaves coolerModels as it was.
            if (TechnicianUtils.isSslException(model)) {
                showSslErrorDialog();
                return;
            }
            if (model.isSuccess()) {
                // The JSON body is parsed with Gson; a parse failure is caught below and leaves
                // the list unchanged.
                CoolerModel cooler_model = new Gson().fromJson(model.getResponse(), CoolerModel.class);
                if (cooler_model != null) {
                    coolerModels = cooler_model.getCoolerModels();
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
        }
    }

    private void onCoolerModelSelected(DialogInterface internet_diallog, int index) {
        internet_diallog.dismiss();
        // Only an index inside the list is accepted; anything else just closes the chooser.
        if (index < coolerModels.size()) {
            selectedIndex = index;
            selectedModel = (String) coolerModels.get(index);
            // Discards parameters of the previous model before the new download, so step 1 cannot
            // apply old values while the request runs or after it fails.
            defaultParameters = null;
            fetchDefaultParameters(selectedModel);
        }
    }

    private void fetchDefaultParameters(String model) {
        try {
            boolean is_network_not_connected = DeviceUtils.isNetworkConnected(this) == false;
            if (is_network_not_connected) {
                // The retry button reruns the security check and model-list chain, not this
                // parameter request.
                DialogUtils.showMessageDialog(this, null, localizer.get("CheckInternet", "No internet connection. Please check your network and try again"), null, false, (dialog, which) -> onInternetRetryFetch(dialog, which));
                return;
            }
            // The model name is captured by the callable, so the request uses the value selected
            // at the time of the tap.
            Single.fromCallable(() -> requestDefaultParametersHttp(model)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {
                @Override
                public void onSuccess(Object response_object) {
                    onResult((HttpModel) response_object);
                }

                @Override
                public void onSubscribe(Disposable subscription) {
                    parametersSubscription = subscription;
                    // %S prints the model in upper case: a model named abc appears as ABC in the
                    // dialog.
                    showProgressDialog(String.format(localizer.get("FetchingDefaultParameters", "Fetching default parameters for the cooler %S"), model));
                }

                @Override
                public void onError(Throwable throwable) {
                    hideProgressDialog();
                    // On error the progress dialog closes and defaultParameters stays null, so
                    // step 1 does nothing until a download succeeds.
                    cancelParametersSubscription();
                }

                public void onResult(HttpModel model) {
                    cancelParametersSubscription();
                    hideProgressDialog();
                    parseDefaultParameters(model);
                }
            });
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
        }
    }

    private HttpModel requestDefaultParametersHttp(String model) {
        try {
            Map params = new HashMap<>();
            params.put("bdToken", PreferenceStore.getBdToken(this));
            // DeviceType is sent as the fixed text 41 here, while the model-list request derives
            // it from SmartDeviceType.
            params.put("DeviceType", "41");
            // The chosen model name selects which default values the server returns.
            params.put("CoolerModel", model);
            String server_url = ServerUrlProvider.getServerUrl(this, PreferenceStore.getPrefixIndex(this));
            return new TechnicianApiClient(server_url, this).getCoolerModelParameter(server_url, params);
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
            return null;
        }
    }

    private void parseDefaultParameters(HttpModel model) {
        // A null model means the request failed. defaultParameters stays null (it is cleared when
        // a model is chosen), and the step description is not updated.
        if (model == null) return;
        try {
            if (TechnicianUtils.isSslException(model)) {
                showSslErrorDialog();
                return;
            }
            if (model.isSuccess()) {
                // A successful response replaces defaultParameters; a non-success response leaves
                // it null.
                defaultParameters = new Gson().fromJson(model.getResponse(), DefaultParameterModel.class);
                Objects.toString(defaultParameters);
                // Step 0's row then shows the device type, serial number and chosen model.
                adapter.updateDetails(0, buildDeviceInfoText(selectedModel));
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
        }
    }

    private void applyDefaultSettings() {
        try {
            if (defaultParameters != null) {
                // The progress dialog stays open across every chunk and command; sendNextChunk
                // closes it after the last one, or onDisconnected closes it on a drop.
                showProgressDialog(String.format(localizer.get("ApplyingDefaultSettingForCooler", "Applying the default setting for cooler %S"), selectedModel));
                List<String> parameters = defaultParameters.getParameters();
                List<String> default_values = defaultParameters.getDefaultValues();
                // Names and values are paired by position; a values list shorter than the names
                // list throws at get, and the catch logs it before anything is sent.
                if (parameters != null && default_values != null) {
                    // Entries are joined with "&" and split into commands of about ten entries each
                    StringBuilder command_builder = new StringBuilder();
                    int index = 0;
                    int count = 0;
                    while (index < parameters.size()) {
                        String parameter_name = parameters.get(index);
                        String parameter_value = default_values.get(index);
                        String parameter_entry = buildParameterEntry(parameter_name, parameter_value);
                        // Separator rule traced: index 0 (count 0) gets none; index 1 (count 1)
                        // gets one from the first test; later entries get one once count exceeds
                        // 1. After a flush count restarts at 0 and becomes 1 for the next entry,
                        // so a new command begins without a leading ampersand.
                        if (index == 1 && count > 0) {
                            command_builder.append("&");
                        } else if (count > 1) {
                            command_builder.append("&");
                        }
                        command_builder.append(parameter_entry);
                        // A command is flushed when count reaches 10 or at the last entry. With 23
                        // parameters the first command holds indices 0 to 10 (eleven entries,
                        // since count starts at 0), the second 11 to 20 and the third 21 and 22.
                        if (count < 10) {
                            if (index + 1 == parameters.size()) {
                                pendingCommands.add(command_builder.toString());
                                command_builder = new StringBuilder();
                                count = 0;
                            }
                        } else {
                            pendingCommands.add(command_builder.toString());
                            command_builder = new StringBuilder();
                            count = 0;
                        }
                        index++;
                        count++;
                    }
                    pendingCommands.toString();
                    // Only the head is started here; sendNextChunk starts each later command once
                    // the one before it finishes. An empty parameter list leaves the queue empty,
                    // get(0) throws, and the catch logs it.
                    startPayload((String) pendingCommands.get(0));
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
        }
    }

    /**
     * Builds one name=encoded entry, matching names without regard to case. The four tps-style
     * names keep the value as plain text; names in the long list of the second test are encoded
     * with encodeFloatTenths; every other name goes through the chained choice, where a name found
     * in no group yields name= with nothing after it.
     */
    private String buildParameterEntry(String parameter_name, String parameter_value) {
        try {
            if (parameter_name.equalsIgnoreCase("tps") || parameter_name.equalsIgnoreCase("dps") || parameter_name.equalsIgnoreCase("cps") || parameter_name.equalsIgnoreCase("aps")) {
                // The value is not encoded here: tps with N/A gives tps=0, and tps with 12 gives
                // tps=12.
                return parameter_value.equalsIgnoreCase("N/A") ? parameter_name + "=0" : parameter_name + "=" + parameter_value;
            } else if (!parameter_name.equalsIgnoreCase("dnI") && !parameter_name.equalsIgnoreCase("dnO") && !parameter_name.equalsIgnoreCase("nnI") && !parameter_name.equalsIgnoreCase("nnO") && !parameter_name.equalsIgnoreCase("nei") && !parameter_name.equalsIgnoreCase("neo") && !parameter_name.equalsIgnoreCase("dEI") && !parameter_name.equalsIgnoreCase("dEO") && !parameter_name.equalsIgnoreCase("dSI") && !parameter_name.equalsIgnoreCase("dSO") && !parameter_name.equalsIgnoreCase("nSO") && !parameter_name.equalsIgnoreCase("nsi") && !parameter_name.equalsIgnoreCase("ohd") && !parameter_name.equalsIgnoreCase("scd") && !parameter_name.equalsIgnoreCase("pdt") && !parameter_name.equalsIgnoreCase("pdo") && !parameter_name.equalsIgnoreCase("fh") && !parameter_name.equalsIgnoreCase("fhd") && !parameter_name.equalsIgnoreCase("hdf") && !parameter_name.equalsIgnoreCase("hat") && !parameter_name.equalsIgnoreCase("an") && !parameter_name.equalsIgnoreCase("an1") && !parameter_name.equalsIgnoreCase("an2") && !parameter_name.equalsIgnoreCase("as1") && !parameter_name.equalsIgnoreCase("as2") && !parameter_name.equalsIgnoreCase("all") && !parameter_name.equalsIgnoreCase("alu")) {
                // Groups in order: df2, df5, df6, oh and sc use encodeFloatTenths with N/A
                // replaced by -41; df1 and dtp map words to 0 to 2 through encodeInt; dpd maps no
                // and yes to 0 and 1 through encodeFloatTenths; the df3 group uses encodeRawByte
                // with N/A as 0; df9 maps nor, Frn and dEF to 0 to 2 and anything else to -1;
                // uho-style names use encodeIntTimesTen; the upt group maps no and yes; Lbt and
                // hbt use encodeByteTimesTen; the itd group uses encodeByte. An unmapped word
                // becomes empty text, fails to parse and yields name=.
                return
                        parameter_name.equalsIgnoreCase("df2") || parameter_name.equalsIgnoreCase("df5") || parameter_name.equalsIgnoreCase("df6") || parameter_name.equalsIgnoreCase("oh") || parameter_name.equalsIgnoreCase("sc") ? parameter_value.equalsIgnoreCase("N/A") ? parameter_name + "=" + encodeFloatTenths("-41") : parameter_name + "=" + encodeFloatTenths(parameter_value) :

                                parameter_name.equalsIgnoreCase("df1") || parameter_name.equalsIgnoreCase("dpd") || parameter_name.equalsIgnoreCase("dtp") ? parameter_name.equalsIgnoreCase("df1") ? parameter_name + "=" + encodeInt(parameter_value.equalsIgnoreCase("rel") ? "0" : parameter_value.equalsIgnoreCase("acc") ? "1" : parameter_value.equalsIgnoreCase("cnt") ? "2" : "") : parameter_name.equalsIgnoreCase("dpd") ? parameter_name + "=" + encodeFloatTenths(parameter_value.equalsIgnoreCase("no") ? "0" : parameter_value.equalsIgnoreCase("yes") ? "1" : "") : parameter_name.equalsIgnoreCase("dtp") ? parameter_name + "=" + encodeInt(parameter_value.equalsIgnoreCase("off") ? "0" : parameter_value.equalsIgnoreCase("nat") ? "1" : parameter_value.equalsIgnoreCase("act") ? "2" : "") : parameter_name + "=" + encodeFloatTenths(parameter_value) :

                                parameter_name.equalsIgnoreCase("df3") || parameter_name.equalsIgnoreCase("df4") || parameter_name.equalsIgnoreCase("df7") || parameter_name.equalsIgnoreCase("df8") || parameter_name.equalsIgnoreCase("dpt") || parameter_name.equalsIgnoreCase("dpe") || parameter_name.equalsIgnoreCase("cd5") || parameter_name.equalsIgnoreCase("cd6") ? parameter_value.equalsIgnoreCase("N/A") ? parameter_name + "=" + encodeRawByte("0") : parameter_name + "=" + encodeRawByte(parameter_value) :

                                        // for 1 bytes raw
                                        parameter_name.equalsIgnoreCase("df9") ? parameter_name + "=" + encodeRawByte(String.valueOf(parameter_value.equalsIgnoreCase("nor") ? 0 : parameter_value.equalsIgnoreCase("Frn") ? 1 : parameter_value.equalsIgnoreCase("dEF") ? 2 : -1)) :

                                                //for int
                                                parameter_name.equalsIgnoreCase("uho") || parameter_name.equalsIgnoreCase("uhi") || parameter_name.equalsIgnoreCase("ulo") || parameter_name.equalsIgnoreCase("uli") ? parameter_name + "=" + encodeIntTimesTen(parameter_value) :

                                                        parameter_name.equalsIgnoreCase("upt") || parameter_name.equalsIgnoreCase("l0") || parameter_name.equalsIgnoreCase("l3") || parameter_name.equalsIgnoreCase("pof") || parameter_name.equalsIgnoreCase("fd0") || parameter_name.equalsIgnoreCase("fc1") || parameter_name.equalsIgnoreCase("fc2") || parameter_name.equalsIgnoreCase("fc3") || parameter_name.equalsIgnoreCase("fd") || parameter_name.equalsIgnoreCase("ht") || parameter_name.equalsIgnoreCase("ana") ? parameter_name + "=" + encodeFloatTenths(parameter_value.equalsIgnoreCase("no") ? "0" : parameter_value.equalsIgnoreCase("yes") ? "1" : "") :

                                                                //for byte times ten
                                                                parameter_name.equalsIgnoreCase("Lbt") || parameter_name.equalsIgnoreCase("hbt") ? parameter_name + "=" + encodeByteTimesTen(parameter_value) :

                                                                        parameter_name.equalsIgnoreCase("itd") || parameter_name.equalsIgnoreCase("cd0") || parameter_name.equalsIgnoreCase("cd3") || parameter_name.equalsIgnoreCase("cd4") || parameter_name.equalsIgnoreCase("lad") || parameter_name.equalsIgnoreCase("dco") || parameter_name.equalsIgnoreCase("dcf") || parameter_name.equalsIgnoreCase("nco") || parameter_name.equalsIgnoreCase("ncf") || parameter_name.equalsIgnoreCase("l1") || parameter_name.equalsIgnoreCase("l2") || parameter_name.equalsIgnoreCase("d1") || parameter_name.equalsIgnoreCase("d2") || parameter_name.equalsIgnoreCase("d3") || parameter_name.equalsIgnoreCase("d4") || parameter_name.equalsIgnoreCase("d5") || parameter_name.equalsIgnoreCase("pt1") || parameter_name.equalsIgnoreCase("fst") || parameter_name.equalsIgnoreCase("fd1") || parameter_name.equalsIgnoreCase("fd2") || parameter_name.equalsIgnoreCase("fn1") || parameter_name.equalsIgnoreCase("fn2") || parameter_name.equalsIgnoreCase("had") || parameter_name.equalsIgnoreCase("tbt") || parameter_name.equalsIgnoreCase("dOt") ? parameter_name + "=" + encodeByte(parameter_value) :

                                                                                parameter_name + "=";
            } else {
                // For example a value of 4.5 becomes 45 before encoding.
                return parameter_name + "=" + encodeFloatTenths(parameter_value);
            }
        } catch (Exception e) {
            // Any runtime failure while choosing the encoding is logged and the entry degrades to
            // the name followed by an equals sign and no value.
            MyBugfender.Log.e("ApplyDefaultSetting", e);
            return parameter_name + "=";
        }
    }

    private String encodeByteTimesTen(String value) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Scales by ten before writing one byte; write(int) keeps only the low 8 bits, so 30
            // becomes 300 and is stored as 44.
            int output_value = Integer.parseInt(value) * 10;
            buffer.write(output_value);
            return DeviceUtils.bytesToHex(buffer.toByteArray());
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
            // A value that does not parse as an integer, including the empty text from unmapped
            // words, yields empty text.
            return "";
        }
    }

    private String encodeIntTimesTen(String value) {
        try {
            // For example 12 becomes 120, which is written through ByteReader.writeInt, so the
            // width and byte order are whatever writeInt produces.
            int multiplied_value = Integer.parseInt(value) * 10;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            ByteReader.writeInt(buffer, multiplied_value);
            return DeviceUtils.bytesToHex(buffer.toByteArray());
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
            return "";
        }
    }

    private String encodeFloatTenths(String value) {
        try {
            // Scales by ten and the int cast truncates toward zero: 2.56 gives 25.6 and then 25,
            // while -0.35 gives -3.5 and then -3.
            int multiplied_tenths = (int) (Float.parseFloat(value) * 10.0f);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            ByteReader.writeInt(buffer, multiplied_tenths);
            return DeviceUtils.bytesToHex(buffer.toByteArray());
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
            return "";
        }
    }

    private String encodeByte(String value) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Writes the value as one byte, keeping only the low 8 bits: 300 is stored as 44 and
            // -1 as 0xFF.
            buffer.write(Integer.parseInt(value));
            return DeviceUtils.bytesToHex(buffer.toByteArray());
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
            return "";
        }
    }

    private String encodeRawByte(String value) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Same encoding as encodeByte; used for the df3 group and df9, where the unmapped -1
            // is stored as 0xFF.
            buffer.write(Integer.parseInt(value));
            return DeviceUtils.bytesToHex(buffer.toByteArray());
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
            return "";
        }
    }

    private String encodeInt(String value) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Writes the value unscaled through writeInt; used for the word codes of df1 and dtp.
            ByteReader.writeInt(buffer, Integer.parseInt(value));
            return DeviceUtils.bytesToHex(buffer.toByteArray());
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
            return "";
        }
    }

    private void startPayload(String payload_string) {
        try {
            // Polling is stopped while a payload is being sent, so event-count requests do not
            // interleave with parameter chunks. It is restarted only from onConnected.
            retryHandler.removeCallbacks(retryRunnable);
            retryHandler.removeCallbacksAndMessages(null);
            // getBytes uses the platform default charset, which is UTF-8 on Android, so the chunk
            // arithmetic below counts bytes rather than characters.
            payload = payload_string.getBytes();
            payloadLength = payload.length;
            // 0xEB is 235 bytes per chunk for extended frames; otherwise 15.
            chunkSize = extendedFrame ? 0xEB : 0xF;
            int full_chunk_count = 1;
            int remainder = 0;
            // Extended frames skip the split entirely and always produce one chunk with
            // lastChunkSize 0, as do normal payloads of 15 bytes or fewer.
            if (!extendedFrame) {
                if (payloadLength > 15) {
                    // A 40-byte payload gives 2 full chunks of 15 and a remainder of 10.
                    full_chunk_count = payloadLength / chunkSize;
                    remainder = payloadLength % chunkSize;
                } else {
                    remainder = 0;
                }
            }
            chunkCount = full_chunk_count;
            lastChunkSize = remainder;
            // The short tail adds one more chunk: 40 bytes give 3 chunks, while 30 bytes give 2
            // with no tail.
            chunkCount = lastChunkSize > 0 ? chunkCount + 1 : chunkCount;
            // startPayload does not zero chunkIndex or payloadOffset itself; they must already be
            // zero from the field defaults, resetPayloadState or the end of the previous command.
            sendNextChunk();
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
        }
    }

    private void resetPayloadState() {
        // Restores every chunk field to its starting value so the next startPayload begins at
        // chunk 1, offset 0.
        payload = null;
        payloadLength = 0;
        lastChunkSize = 0;
        chunkCount = 0;
        chunkIndex = 0;
        chunkSize = 15;
        payloadOffset = 0;
    }

    private void cancelParametersSubscription() {
        // Disposes only a live subscription; a null or already disposed one is left alone.
        if (parametersSubscription != null && parametersSubscription.isDisposed() == false) {
            parametersSubscription.dispose();
        }
    }

    private void cancelCoolerSubscription() {
        if (coolerSubscription != null && coolerSubscription.isDisposed() == false) {
            coolerSubscription.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        MyBugfender.Log.w("ApplyDefaultSetting", "onDestroy");
        // The queue is emptied and both handlers cleared first, so no delayed send, timeout or
        // poll runs against a destroyed screen.
        clearPendingCommands();
        if (retryHandler != null) {
            retryHandler.removeCallbacks(retryRunnable);
            retryHandler.removeCallbacksAndMessages(null);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (connectedDevice != null) {
            // Detaching the listener stops the shared manager from calling back into this
            // destroyed activity.
            connectedDevice.setListener(null);
        }
        // Matches the registration in onCreate.
        unregisterReceiver(bluetoothStateReceiver);
        super.onDestroy();
    }

    private void clearPendingCommands() {
        try {
            if (pendingCommands != null && !pendingCommands.isEmpty()) {
                pendingCommands.clear();
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
        }
    }

    private synchronized void connectToDevice(SmartDevice connected_device) {
        try {
            // Chunk progress is discarded and connected cleared before connecting, so a resumed
            // command restarts from chunk 1 and an early drop counts as a failed connect.
            resetPayloadState();
            connected = false;
            if (connected_device != null) {
                String target_address = connected_device.getAddress().trim();
                // The password is looked up by the trimmed device address and set on the device
                // before the connect call.
                String device_password = DeviceUtils.getDevicePassword(this, target_address, null);
                connected_device.setPassword(device_password);
                // This progress dialog stays open until onConnected or onDisconnected closes it.
                showProgressDialog(localizer.get("ConnectingTo", "Connecting To") + " : " + connected_device.getSerialNumber());
                if (connectedDevice != null) {
                    connectedDevice.connect(connected_device);
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
        }
    }

    private synchronized void sendCommandDelayed(CommandType command_type, byte[] payload) {
        // Every command is sent 500 ms after it is requested, on the main looper.
        timeoutHandler.postDelayed(() -> sendCommandNow(command_type, payload), 500L);
    }

    private void sendCommandNow(CommandType command_type, byte[] payload) {
        // The timer is armed when the command actually goes out and replaces any earlier one, so
        // only the latest command is timed; onCommandComplete cancels it on any reply.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, 10000L);
        if (connectedDevice != null) {
            connectedDevice.sendCommand(command_type, payload);
        }
    }

    private synchronized void showCannotConnectDialogAsync() {
        try {
            // Posts to the UI thread because onDisconnected, a device callback, is what calls it.
            runOnUiThread(this::showCannotConnectDialog);
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
        }
    }

    private void showCannotConnectDialog() {
        // Retry reconnects to the same device, while Get Help broadcasts a disconnect and sends an
        // error report.
        DialogUtils.showTwoButtonDialog(this, null, localizer.get("CannotConnectController", "Cannot connect to the Smart Device. Please retry"), false, localizer.get("Retry", "Retry"), (dialog_interface, which) -> onRetryConnectClicked(dialog_interface, which), localizer.get("GetHelp", "Get Help"), (dialog_interface, which) -> onGetHelpClicked(dialog_interface, which));
    }

    private void onRetryConnectClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The queue is emptied before reconnecting, so onConnected finds nothing to resume and the
        // user must tap the apply step again.
        clearPendingCommands();
        if (connectedDevice != null) {
            connectToDevice(connectedDevice.getDevice2());
        }
    }

    private void onGetHelpClicked(DialogInterface dialog, int which) {
        LocalBroadcastHelper.getInstance(this).sendBroadcast(new Intent("com.selberex.technicianapp.util.DISCONNECT_ACTION"));
        dialog.dismiss();
        // The report uses error code -1 and includes the selected model, which is still empty if
        // none was picked, and the device serial.
        TechnicianUtils.sendErrorEmail(this, -1, "Cannot connect to the Smart Device. Please retry for " + selectedModel, "", deviceSerial, "");
    }

    private void showDeviceNotConnectedDialog() {
        // Shown when there is no manager at all; Retry then only clears the queue and closes the
        // dialog, because there is no device to reconnect to.
        DialogUtils.showTwoButtonDialog(this, null, localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"), false, localizer.get("Retry", "Retry"), (dialog_interface, which) -> onReconnectRetry(dialog_interface, which), localizer.get("Cancel", "Cancel"), (dialog_interface, which) -> onReconnectCancel(dialog_interface, which));
    }

    private void onReconnectRetry(DialogInterface dialog, int which) {
        dialog.dismiss();
        clearPendingCommands();
        if (connectedDevice != null) {
            connectToDevice(connectedDevice.getDevice2());
        }
    }

    private void onReconnectCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private void showReconnectDialog() {
        // Shown when the manager exists but reports it is not ready; Retry reconnects through
        // connectToDevice.
        DialogUtils.showTwoButtonDialog(this, null, localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"), false, localizer.get("Retry", "Retry"), (dialog_interface, which) -> onDeviceRetry(dialog_interface, which), localizer.get("Cancel", "Cancel"), (dialog_interface, which) -> onDeviceCancel(dialog_interface, which));
    }

    private void onDeviceRetry(DialogInterface dialog, int which) {
        dialog.dismiss();
        clearPendingCommands();
        if (connectedDevice != null) {
            connectToDevice(connectedDevice.getDevice2());
        }
    }

    private void onDeviceCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * The connection is dropped when the timeout fires. onDisconnected then decides between
     * the dialog and the broadcast.
     */
    private void stopDeviceTimeout() {
        try {
            if (connectedDevice != null) {
                // The drop leads to onDisconnected, which resets the chunk state and closes the
                // progress dialog.
                connectedDevice.disconnect(false);
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
        }
    }

    /**
     * Every outgoing command, both parameter chunks and event-count polls, passes through here.
     * Without a manager or a ready link a dialog is shown and the command is dropped without
     * arming the timeout.
     */
    private synchronized void sendCommand(CommandType command_type, byte[] payload) {
        if (connectedDevice == null) {
            runOnUiThread(this::showDeviceNotConnectedDialog);
            return;
        }
        if (connectedDevice.isReady() == false) {
            runOnUiThread(this::showReconnectDialog);
            return;
        }
        sendCommandDelayed(command_type, payload);
    }

    /**
     * startPayload calls this once for chunk 1 and onCommandComplete calls it after each confirmed
     * chunk, so only one chunk is ever in flight.
     */
    private void sendNextChunk() {
        try {
            // After the last chunk is confirmed, chunkIndex equals chunkCount: the finished head
            // is removed and the next command starts, or, once the queue is empty, timers stop,
            // the progress dialog closes and the success dialog appears.
            if (payload == null || chunkIndex >= chunkCount) {
                resetPayloadState();
                pendingCommands.remove(0);
                if (!pendingCommands.isEmpty()) {
                    startPayload((String) pendingCommands.get(0));
                    return;
                }
                timeoutHandler.removeCallbacks(timeoutRunnable);
                retryHandler.removeCallbacks(retryRunnable);
                hideProgressDialog();
                AppInitializer.reset(this);
                runOnUiThread(this::showDefaultsUpdatedDialog);
                return;
            }
            // Chunks are numbered from 1, so the header of the first chunk carries 1.
            int chunk_index = chunkIndex + 1;
            chunkIndex = chunk_index;
            // Header: marker, total length, chunk count, chunk number
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // write(int) keeps the low 8 bits of each value; for a 40-byte payload the header of
            // chunk 2 is 0, 40, 3, 2.
            buffer.write(0);
            buffer.write(payloadLength);
            buffer.write(chunkCount);
            buffer.write(chunkIndex);
            // Final chunk: with a tail it takes lastChunkSize bytes from the offset (30 to 40 for
            // 40 bytes); without a tail it runs up to chunkIndex times chunkSize (15 to 30 for 30
            // bytes).
            if (chunkCount <= 0 || (chunkIndex >= chunkCount)) {
                if (lastChunkSize == 0) {
                    buffer.write(Arrays.copyOfRange(payload, payloadOffset, chunkIndex * chunkSize));
                } else {
                    buffer.write(Arrays.copyOfRange(payload, payloadOffset, lastChunkSize + payloadOffset));
                }
            } else {
                // Middle chunk: for 40 bytes chunk 1 takes bytes 0 to 15 and chunk 2 takes 15 to
                // 30, and the offset then advances by 15.
                buffer.write(Arrays.copyOfRange(payload, payloadOffset, chunkIndex * chunkSize));
                payloadOffset += chunkSize;
            }
            // The 500 ms delay and 10-second timeout in sendCommand apply to each chunk.
            sendCommand(CommandType.CHANGE_FFMB_PARAMETER_VALUE, buffer.toByteArray());
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
        }
    }

    private void showChangeFailedDialog() {
        // Retry disconnects through onChangeRetry, while Cancel closes the screen.
        DialogUtils.showTwoButtonDialog(this, null, localizer.get("FailedToChangeParam", "Failed to change the parameters. Please retry again."), false, localizer.get("Retry", "Retry"), (dialog_interface, which) -> onChangeRetry(dialog_interface, which), localizer.get("Cancel", "Cancel"), (dialog_interface, which) -> onChangeCancel(dialog_interface, which));
    }

    /**
     * This retry clears the queue and disconnects. Because onConnected already set connected
     * to true, the disconnect handler then broadcasts DISCONNECT_ACTION.
     */
    private void onChangeRetry(DialogInterface dialog, int which) {
        dialog.dismiss();
        clearPendingCommands();
        if (connectedDevice != null) {
            connectedDevice.disconnect(false);
        }
    }

    private void onChangeCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private void showDefaultsUpdatedDialog() {
        // The success dialog can only be closed by its button, which ends the screen.
        DialogUtils.showMessageDialog(this, getString(StringIds.app_name), localizer.get("DefaultValuesUpdated", "Default values are updated successfully."), null, false, (dialog_interface, which) -> onDefaultsDialogOk(dialog_interface, which));
    }

    private void onDefaultsDialogOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private String buildDeviceInfoText(String cooler_model) {
        // Returns empty text without a manager, so step 0 then shows no device details.
        if (connectedDevice != null) {
            return String.format("\n%s: %s\n\n%s %s\n\n%s: %s", localizer.get("DeviceType", "Device Type"), deviceType, localizer.get("SmartDeviceSN", "Smart Device SN"), deviceSerial, localizer.get("CoolerModel", "Cooler Model"), cooler_model);
        } else {
            return "";
        }
    }

    @Override
    public void onTimeLineItemClick(int step_index) {
        if (step_index == 0) {
            // The chooser receives coolerModels, which is still null if the list did not load,
            // along with the current selection to preselect.
            TechnicianUtils.showSingleChoiceDialog(this, localizer.get("SelectCoolerModel", "Tap to Select Cooler Model"), coolerModels, (internet_diallog, index) -> onCoolerModelSelected(internet_diallog, index), selectedIndex);
        } else if (step_index == 1) {
            if (TextUtils.isEmpty(selectedModel)) {
                // Applying is blocked until a model is chosen.
                DialogUtils.showFinishDialog(this, localizer.get("ApplyDefaultStepOneError", "Please select cooler model first."), localizer.get("OK", "Okay"), false);
            } else {
                // Runs only if the chosen model's parameters downloaded; otherwise the tap has no
                // effect.
                applyDefaultSettings();
            }
        }
    }

    @Override
    public void onDisconnected(SmartDevice disconnected_device) {
        // Chunk progress is reset and both timers stopped, but the queue is kept, so onConnected
        // after a reconnect restarts its head command.
        hideProgressDialog();
        postConnectionStatus(false);
        resetPayloadState();
        timeoutHandler.removeCallbacks(timeoutRunnable);
        retryHandler.removeCallbacks(retryRunnable);
        // connected is still false here only if the link dropped before onConnected ran, so
        // this counts as a failed connect. Setting it to true makes a second disconnect in the
        // same attempt broadcast DISCONNECT_ACTION instead of showing the dialog again.
        // connectToDevice sets it back to false.
        if (connected == false) {
            connected = true;
            showCannotConnectDialogAsync();
        } else {
            LocalBroadcastHelper.getInstance(this).sendBroadcast(new Intent("com.selberex.technicianapp.util.DISCONNECT_ACTION"));
        }
    }

    /**
     * No action is taken on raw command data; chunk replies are handled in onCommandComplete.
     */
    @Override
    public void onCommandData(SmartDevice connected_device, CommandType command_type, ArrayList command_data_list, ByteArrayOutputStream command_data_stream) {
    }

    @Override
    public void onConnectionChanged(SmartDevice connected_device, String error_message, Boolean is_alert) {
    }

    @Override
    public void onCommandComplete(SmartDevice connected_device, ArrayList command_data_list, ByteArrayOutputStream command_data_stream) {
        try {
            if (timeoutHandler != null) {
                // Any reply, including an event-count poll, cancels the 10-second timeout.
                timeoutHandler.removeCallbacks(timeoutRunnable);
            }
            // Only the first response is checked; an empty list throws at get, and the catch logs
            // it.
            boolean is_parameter_change_command = ((CommandResponse) command_data_list.get(0)).commandType == CommandType.CHANGE_FFMB_PARAMETER_VALUE;
            if (is_parameter_change_command) {
                // StatusId 1 counts as success and sends the next chunk; any other value stops the
                // transfer.
                boolean is_success = ((CommandResponse) command_data_list.get(0)).StatusId == 1;
                if (is_success) {
                    sendNextChunk();
                } else {
                    // The queue and chunk state are kept here; the failure dialog's Retry clears
                    // the queue and disconnects.
                    AppInitializer.reset(this);
                    runOnUiThread(this::showChangeFailedDialog);
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("ApplyDefaultSetting", ex);
        }
    }

    @Override
    public void onRawData(SmartDevice connected_device, boolean show_loading, ByteArrayOutputStream command_data_stream) {
    }

    @Override
    public void onRssiUpdate(SmartDevice connected_device, int port, int progress, double loading_data, String data_type) {
    }

    @Override
    public void onProgress(SmartDevice connected_device, int step_index, int progress) {
    }

    @Override
    public void onStatus(SmartDevice connected_device, String error_message) {
    }

    @Override
    public void onAckProgress(SmartDevice connected_device, int step_index, int progress) {
    }

    @Override
    public void onConnected(SmartDevice connected_device) {
        // From now on a drop broadcasts DISCONNECT_ACTION instead of showing the retry dialog.
        connected = true;
        postConnectionStatus(true);
        hideProgressDialog();
        if (pendingCommands != null) {
            if (retryHandler != null) {
                // Posted without delay, so a connection triggers an event-count poll at once while
                // fewer than six have run.
                retryHandler.post(retryRunnable);
            }
            if (connectedDevice != null) {
                // Chunk sizing is refreshed for the new connection before any queued command
                // restarts.
                extendedFrame = connectedDevice.isPacketSizeAccepted();
            }
            // A command list left unfinished before a reconnect is resumed from its head command.
            // The chunk state was already cleared by connectToDevice or onDisconnected.
            if (!pendingCommands.isEmpty()) {
                startPayload((String) pendingCommands.get(0));
            }
        }
    }
}
