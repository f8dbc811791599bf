/*
 * Backs a list of scanned BLE devices and turns each SmartDevice item into one row of a data-bound
 * detail layout. getView reuses or inflates a row, sets every field caption, hides all optional
 * views, and then turns back on only the sections that the device's type and feature flags call
 * for. Those sections are battery, doors, GPRS and cellular status, power and accelerometer, stock
 * sensors, and a minimal fallback. Rows are recycled, so every bind helper relies on that hide
 * pass having reset visibility first. replaceDevices swaps the whole list and raises one change
 * notification, and it locks the same adapter instance as getView.
 */
package app.ble.devicelist;

import app.res.LayoutIds;
import app.res.DrawableIds;
import app.res.StringIds;

import app.databinding.DetailLayoutBinding;

import app.device.DeviceUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.cooler.SignalColors;
import app.localization.LocalizedStrings;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.config.DateUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Raw ArrayAdapter whose items must be SmartDevice objects, because getView casts each item to
 * SmartDevice; any other element type fails with a ClassCastException when its row is drawn.
 */
public class DeviceListAdapter extends ArrayAdapter {
    /**
     * Keeps at most two decimals and drops trailing zeros, so 1.23456 prints as "1.23" and 2.0
     * prints as "2". It is shared by the iBeacon accuracy text and the distance shown at the end
     * of every row.
     */
    private static final DecimalFormat distanceFormat = new DecimalFormat("#.##");
    /**
     * Used for string resources such as the stock labels and the temperature unit; the row views
     * themselves are inflated from getContext().
     */
    private final Activity activity;
    /**
     * Every caption and status word goes through this instance as get(key, English text), so the
     * second argument is the text written in the code for each key.
     */
    private LocalizedStrings translator = null;
    /**
     * Holds a wall-clock time in milliseconds, set when the adapter is built and again by
     * refreshTimestamp.
     */
    private long lastRefreshTime = System.currentTimeMillis();

    /**
     * Resource id 0 is passed because getView inflates its own detail layout instead of relying on
     * ArrayAdapter's default row.
     */
    public DeviceListAdapter(Activity activity, List data) {
        super(activity, 0, data);
        this.activity = activity;
        this.translator = LocalizedStrings.getInstance();
        refreshTimestamp();
    }

    /**
     * Makes the header, distance, label and value views of stock slot 5 visible; bindStockSensors
     * calls it only when the device reports that slot as supported. The methods for slots 1 to 4
     * follow the same pattern.
     */
    private void showStockSensor5(DetailLayoutBinding binding) {
        binding.sensorInclude.stockHeader5.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockDistance5.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockLabel5.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockValue5.setVisibility(View.VISIBLE);
    }

    private void showStockSensor4(DetailLayoutBinding binding) {
        binding.sensorInclude.stockHeader4.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockDistance4.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockLabel4.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockValue4.setVisibility(View.VISIBLE);
    }

    private void showStockSensor1(DetailLayoutBinding binding) {
        binding.sensorInclude.stockHeader1.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockDistance1.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockLabel1.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockValue1.setVisibility(View.VISIBLE);
    }

    private void showStockSensor3(DetailLayoutBinding binding) {
        binding.sensorInclude.stockHeader3.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockDistance3.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockLabel3.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockValue3.setVisibility(View.VISIBLE);
    }

    private void showStockSensor2(DetailLayoutBinding binding) {
        binding.sensorInclude.stockHeader2.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockDistance2.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockLabel2.setVisibility(View.VISIBLE);
        binding.sensorInclude.stockValue2.setVisibility(View.VISIBLE);
    }

    /**
     * Resets every optional view to GONE, so a recycled row never keeps sections that belonged to
     * the device it showed before. getView calls it after the name is set and before any bind
     * helper, and each helper then makes visible only what applies.
     */
    private void hideOptionalViews(DetailLayoutBinding binding) {
        binding.detailText34.setVisibility(View.GONE);
        binding.detailText35.setVisibility(View.GONE);
        binding.detailText36.setVisibility(View.GONE);
        binding.detailText37.setVisibility(View.GONE);
        binding.detailText13.setVisibility(View.GONE);
        binding.detailText12.setVisibility(View.GONE);
        binding.detailText11.setVisibility(View.GONE);
        binding.detailText16.setVisibility(View.GONE);
        binding.detailText15.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.detailText14.setVisibility(View.GONE);
        binding.detailText84.setVisibility(View.GONE);
        binding.detailText83.setVisibility(View.GONE);
        binding.detailText57.setVisibility(View.GONE);
        binding.detailText56.setVisibility(View.GONE);
        binding.detailText53.setVisibility(View.GONE);
        binding.detailText52.setVisibility(View.GONE);
        binding.actionLayout.setVisibility(View.GONE);
        binding.detailText65.setVisibility(View.GONE);
        binding.summaryLayout.setVisibility(View.GONE);
        binding.detailText43.setVisibility(View.GONE);
        binding.detailText42.setVisibility(View.GONE);
        binding.tagLayout3.setVisibility(View.GONE);
        binding.detailText78.setVisibility(View.GONE);
        binding.detailText58.setVisibility(View.GONE);
        binding.detailText72.setVisibility(View.GONE);
        binding.detailText79.setVisibility(View.GONE);
        binding.detailText81.setVisibility(View.GONE);
        binding.detailText82.setVisibility(View.GONE);
        binding.detailText75.setVisibility(View.GONE);
        binding.detailText74.setVisibility(View.GONE);
        binding.detailText39.setVisibility(View.GONE);
        binding.detailText38.setVisibility(View.GONE);
        binding.detailText76.setVisibility(View.GONE);
        binding.detailText50.setVisibility(View.GONE);
        binding.stockLayout.setVisibility(View.GONE);
        binding.priceLayout.setVisibility(View.GONE);
        binding.detailText21.setVisibility(View.GONE);
        binding.detailText77.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.sensorLayout.setVisibility(View.GONE);
        binding.detailText51.setVisibility(View.GONE);
        binding.detailText80.setVisibility(View.GONE);
        binding.detailText71.setVisibility(View.GONE);
        binding.detailText24.setVisibility(View.GONE);
        // The stock sensor grid lives in the included sensor layout, so it is reset by its own
        // method as part of the same pass.
        hideStockSensorViews(binding);
    }

    /**
     * Hides all five stock slots, the transaction id label, and the two battery voltage views, so
     * stock data from a reused row does not show unless bindStockSensors turns it back on.
     */
    private void hideStockSensorViews(DetailLayoutBinding binding) {
        binding.sensorInclude.stockDistance1.setVisibility(View.GONE);
        binding.sensorInclude.stockDistance2.setVisibility(View.GONE);
        binding.sensorInclude.stockDistance3.setVisibility(View.GONE);
        binding.sensorInclude.stockDistance4.setVisibility(View.GONE);
        binding.sensorInclude.stockDistance5.setVisibility(View.GONE);
        binding.sensorInclude.stockHeader1.setVisibility(View.GONE);
        binding.sensorInclude.stockHeader2.setVisibility(View.GONE);
        binding.sensorInclude.stockHeader3.setVisibility(View.GONE);
        binding.sensorInclude.stockHeader4.setVisibility(View.GONE);
        binding.sensorInclude.stockHeader5.setVisibility(View.GONE);
        binding.sensorInclude.stockLabel1.setVisibility(View.GONE);
        binding.sensorInclude.stockLabel2.setVisibility(View.GONE);
        binding.sensorInclude.stockLabel3.setVisibility(View.GONE);
        binding.sensorInclude.stockLabel4.setVisibility(View.GONE);
        binding.sensorInclude.stockLabel5.setVisibility(View.GONE);
        binding.sensorInclude.stockValue1.setVisibility(View.GONE);
        binding.sensorInclude.stockValue2.setVisibility(View.GONE);
        binding.sensorInclude.stockValue3.setVisibility(View.GONE);
        binding.sensorInclude.stockValue4.setVisibility(View.GONE);
        binding.sensorInclude.stockValue5.setVisibility(View.GONE);
        binding.sensorInclude.transactionIdLabel.setVisibility(View.GONE);
        binding.detailText15.setVisibility(View.GONE);
        binding.detailText16.setVisibility(View.GONE);
    }

    /**
     * Shows the battery percentage, picks an icon by level, and adds a voltage row for some types.
     * When battery status is disabled, both the footer and its caption stay hidden.
     */
    private void bindBatteryInfo(DetailLayoutBinding binding, SmartDevice device) {
        if (device.isBatteryStatusEnable()) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.detailText14.setVisibility(View.VISIBLE);
            // The level is printed raw with a percent sign, so 42 reads "42%", whichever icon
            // branch is then chosen.
            int batteryStatus = device.getBatteryLevel();
            binding.detailText13.setVisibility(View.VISIBLE);
            binding.detailText13.setText(batteryStatus + "%");
            // The levels fall into bands of 25: 80 gives the full icon, 60 high, 30 medium, and 10
            // or 0 low. A negative value such as -1 matches no band and hides the footer and
            // caption.
            if (batteryStatus > 75) {
                binding.iconImage.setImageResource(DrawableIds.battery_full);
            } else if (batteryStatus <= 75 && batteryStatus > 50) {
                binding.iconImage.setImageResource(DrawableIds.battery_high);
            } else if (batteryStatus <= 50 && batteryStatus > 25) {
                binding.iconImage.setImageResource(DrawableIds.battery_medium);
            } else if (batteryStatus <= 25 && batteryStatus >= 0) {
                binding.iconImage.setImageResource(DrawableIds.battery_low);
            } else {
                // Only the footer and the caption are hidden here; the percentage view was already
                // made visible above.
                binding.footerLayout.setVisibility(View.GONE);
                binding.detailText14.setVisibility(View.GONE);
            }
            // Only these device types also show the battery voltage, written with a leading space,
            // so a voltage of 3.1 reads " 3.1V".
            if (device.getSmartDeviceType() == SmartDeviceType.SmartTag4G || device.getSmartDeviceType() == SmartDeviceType.StockSensor || device.getSmartDeviceType() == SmartDeviceType.StockSensorIR || device.getSmartDeviceType() == SmartDeviceType.StockGateway || device.getSmartDeviceType() == SmartDeviceType.DoitBeacon || device.getSmartDeviceType() == SmartDeviceType.SmartTrackAON4G || device.getSmartDeviceType() == SmartDeviceType.IceCamAON || device.getSmartDeviceType() == SmartDeviceType.SmartTagAON || device.getSmartDeviceType() == SmartDeviceType.TemperatureTracker) {
                binding.detailText16.setVisibility(View.VISIBLE);
                binding.detailText15.setVisibility(View.VISIBLE);
                binding.detailText15.setText(String.format(" %sV", device.getBatteryVoltage()));
            }
        } else {
            binding.footerLayout.setVisibility(View.GONE);
            binding.detailText14.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the active GPRS stage and the four cellular signal readings. Each reading colours both
     * its caption and its value view with the colour picked by SignalColors.
     */
    private void bindCellularInfo(DetailLayoutBinding binding, SmartDevice device) {
        binding.actionLayout.setVisibility(View.VISIBLE);
        // The array has 19 translated entries, and the device's active GPRS status is used
        // directly as an index into it, so the order of the entries must match the status
        // numbering.
        String[] strCellularArray = {translator.get("NoCellularActivity", "No Cellular Activity"), translator.get("ModemInitialize", "ModemInitialize"), translator.get("ReadSIMNumber", "Read SIM Number"), translator.get("WaitNetworkRegister", "Wait Network Register"), translator.get("ActivatingData", "Activating Data"), translator.get("GettingLocalIP", "Getting Local IP"), translator.get("ConnectingCloud", "Connecting Cloud"), translator.get("CloudRegisterRequest", "Cloud Register Request"), translator.get("CloudPingDataRequest", "Cloud Ping Data Request"), translator.get("CloudExtendedPingDataRequest", "Cloud Extended Ping Data Request"), translator.get("CloudImageDataRequest", "Cloud Image Data Request"), translator.get("CloudEventDataRequest", "Cloud Event Data Request"), translator.get("CloudCellWifiLocationInfoRequest", "Cloud Cell Wifi Location Info Request"), translator.get("CloudDFUDataRequest", "Cloud DFU Data Request"), translator.get("CloudSDVersionInfoRequest", "Cloud SD Version Info Request"), translator.get("CloudRemoteCommandRequest", "Cloud Remote Command Request"), translator.get("CloudRemoteCommandResponse", "Cloud Remote Command Response"), translator.get("CloudWhitelistDataRequest", "Cloud Whitelist Data Request"), translator.get("BadCloudResponse", "Bad cloud response")};
        int cellularRssiColor;
        // The active status row is hidden for this one type; for every other type it is shown.
        if (device.getSmartDeviceType() != SmartDeviceType.SmartTagAON) {
            binding.detailText1.setVisibility(View.VISIBLE);
            binding.detailText10.setVisibility(View.VISIBLE);
            // A status below 19 selects its array entry, so 6 gives "Connecting Cloud". A status
            // of 19 or more falls back to the translated "Unknown Status".
            binding.detailText10.setText((19 > device.getActiveGPRSStatus()) ? strCellularArray[device.getActiveGPRSStatus()] : (translator.get("UnknownStatus", "Unknown Status")));
        } else {
            binding.detailText1.setVisibility(View.GONE);
            binding.detailText10.setVisibility(View.GONE);
        }
        // One local variable is reused for the colours of all four readings in turn: RSSI, RSRP,
        // SINR and RSRQ.
        cellularRssiColor = SignalColors.getRssiColor(device.getCellularRSSI());
        binding.detailText4.setTextColor(cellularRssiColor);
        binding.detailText19.setTextColor(cellularRssiColor);
        // An RSSI of 99 prints as the translated "No Network"; any other value prints with a unit,
        // so -85 reads "-85 dBm".
        if (device.getCellularRSSI() == 99) {
            binding.detailText19.setText(translator.get("NoNetwork", "No Network"));
        } else {
            binding.detailText19.setText((device.getCellularRSSI()) + " dBm");
        }
        cellularRssiColor = SignalColors.getRsrpColor(device.getCellularRSRP());
        binding.detailText2.setTextColor(cellularRssiColor);
        binding.detailText17.setTextColor(cellularRssiColor);
        // RSRP, SINR and RSRQ share one rule: 99 prints "No Network", 100 prints "NA", and
        // anything else prints the number with dBm or dB.
        if (device.getCellularRSRP() == 99) {
            binding.detailText17.setText(translator.get("NoNetwork", "No Network"));
        } else if (device.getCellularRSRP() == 100) {
            binding.detailText17.setText(translator.get("NA", "NA"));
        } else {
            binding.detailText17.setText((device.getCellularRSRP()) + " dBm");
        }
        cellularRssiColor = SignalColors.getSnrColor(device.getCellularSINR());
        binding.detailText5.setTextColor(cellularRssiColor);
        binding.detailText20.setTextColor(cellularRssiColor);
        if (device.getCellularSINR() == 99) {
            binding.detailText20.setText(translator.get("NoNetwork", "No Network"));
        } else if (device.getCellularSINR() == 100) {
            binding.detailText20.setText(translator.get("NA", "NA"));
        } else {
            binding.detailText20.setText((device.getCellularSINR()) + " dB");
        }
        cellularRssiColor = SignalColors.getRsrqColor(device.getCellularRSRQ());
        binding.detailText3.setTextColor(cellularRssiColor);
        binding.detailText18.setTextColor(cellularRssiColor);
        if (device.getCellularRSRQ() == 99) {
            binding.detailText18.setText(translator.get("NoNetwork", "No Network"));
        } else if (device.getCellularRSRQ() == 100) {
            binding.detailText18.setText(translator.get("NA", "NA"));
        } else {
            binding.detailText18.setText((device.getCellularRSRQ()) + " dB");
        }
    }

    /**
     * Fills in the door open and timeout texts, and then the health, motion and image event
     * markers that every caller gets.
     */
    private void bindDoorInfo(DetailLayoutBinding binding, SmartDevice device) {
        // These four types label their doors by the device's door count. A count other than 1, 2
        // or 3 leaves the door views hidden from the reset pass.
        if (device.getSmartDeviceType() == SmartDeviceType.SmartTrackAON || device.getSmartDeviceType() == SmartDeviceType.SmartTagLoRa || device.getSmartDeviceType() == SmartDeviceType.SmartHubWifi || device.getSmartDeviceType() == SmartDeviceType.CoolerVending) {
            // With one door, only the door 1 pair is shown, for example "Door 1: Open" together
            // with "Door 1 Time out" or an empty timeout text.
            if (device.getSmartDoorCount() == 1) {
                binding.detailText43.setVisibility(View.VISIBLE);
                binding.detailText42.setVisibility(View.VISIBLE);
                binding.detailText43.setText((device.isDoorOpen()) ? (translator.get("Door", "Door") + " 1: " + translator.get("Open", "Open")) : (translator.get("Door", "Door") + " 1: " + translator.get("CLOSE", "Close")));
                binding.detailText42.setText((device.isDoorTimeout()) ? translator.get("Door", "Door") + " 1 " + translator.get("Timeout", "Time out") : "");
            } else if (device.getSmartDoorCount() == 2) {
                binding.detailText43.setVisibility(View.VISIBLE);
                binding.detailText42.setVisibility(View.VISIBLE);
                binding.tagLayout3.setVisibility(View.VISIBLE);
                binding.detailText43.setText((device.isDoorOpen()) ? translator.get("Door", "Door") + " 1: " + translator.get("Open", "Open") : translator.get("Door", "Door") + " 1: " + translator.get("CLOSE", "Close"));
                binding.detailText42.setText((device.isDoorTimeout()) ? translator.get("Door", "Door") + " 1 " + translator.get("Timeout", "Time out") : "");
                binding.detailText46.setText((device.isDoor2Open()) ? translator.get("Door", "Door") + " 2: " + translator.get("Open", "Open") : translator.get("Door", "Door") + " 2: " + translator.get("CLOSE", "Close"));
                binding.detailText47.setText((device.isDoor2Timeout()) ? translator.get("Door", "Door") + " 2 " + translator.get("Timeout", "Time out") : "");
            } else if (device.getSmartDoorCount() == 3) {
                binding.detailText43.setVisibility(View.VISIBLE);
                binding.detailText42.setVisibility(View.VISIBLE);
                binding.tagLayout3.setVisibility(View.VISIBLE);
                binding.detailText43.setText((device.isDoorOpen()) ? translator.get("Door", "Door") + " 1: " + translator.get("Open", "Open") : translator.get("Door", "Door") + " 1: " + translator.get("CLOSE", "Close"));
                binding.detailText42.setText((device.isDoorTimeout()) ? translator.get("Door", "Door") + " 1 " + translator.get("Timeout", "Time out") : "");
                binding.detailText46.setText((device.isDoor2Open()) ? translator.get("Door", "Door") + " 2: " + translator.get("Open", "Open") : translator.get("Door", "Door") + " 2: " + translator.get("CLOSE", "Close"));
                binding.detailText47.setText((device.isDoor2Timeout()) ? translator.get("Door", "Door") + " 2 " + translator.get("Timeout", "Time out") : "");
                binding.detailText44.setText((device.isDoor3Open()) ? translator.get("Door", "Door") + " 3: " + translator.get("Open", "Open") : translator.get("Door", "Door") + " 3: " + translator.get("CLOSE", "Close"));
                binding.detailText45.setText((device.isDoor3Timeout()) ? translator.get("Door", "Door") + " 3 " + translator.get("Timeout", "Time out") : "");
            }
        } else {
            // Hubs and stock gateways start from an empty door 1 text; both branches below then
            // write it again.
            if (device.isSmartHUB() || device.getSmartDeviceType() == SmartDeviceType.StockGateway) {
                binding.detailText43.setText("");
            }
            // With the multi-door flag set, doors 1 to 4 are labelled by number, each with its own
            // timeout text.
            if (device.isMultiDoorEnable()) {
                binding.detailText43.setVisibility(View.VISIBLE);
                binding.detailText43.setText((device.isDoorOpen()) ? translator.get("Door", "Door") + " 1: " + translator.get("Open", "Open") : translator.get("Door", "Door") + " 1: " + translator.get("CLOSE", "Close"));
                binding.detailText42.setVisibility(View.VISIBLE);
                binding.detailText42.setText((device.isDoorTimeout()) ? translator.get("Door", "Door") + " 1 " + translator.get("Timeout", "Time out") : "");
                binding.tagLayout3.setVisibility(View.VISIBLE);
                binding.detailText46.setText((device.isDoor2Open()) ? translator.get("Door", "Door") + " 2: " + translator.get("Open", "Open") : translator.get("Door", "Door") + " 2: " + translator.get("CLOSE", "Close"));
                binding.detailText44.setText((device.isDoor3Open()) ? translator.get("Door", "Door") + " 3: " + translator.get("Open", "Open") : translator.get("Door", "Door") + " 3: " + translator.get("CLOSE", "Close"));
                binding.detailText40.setText((device.isDoor4Open()) ? translator.get("Door", "Door") + " 4: " + translator.get("Open", "Open") : translator.get("Door", "Door") + " 4: " + translator.get("CLOSE", "Close"));
                binding.detailText47.setText((device.isDoor2Timeout()) ? translator.get("Door", "Door") + " 2 " + translator.get("Timeout", "Time out") : "");
                binding.detailText45.setText((device.isDoor3Timeout()) ? translator.get("Door", "Door") + " 3 " + translator.get("Timeout", "Time out") : "");
                binding.detailText41.setText((device.isDoor4Timeout()) ? translator.get("Door", "Door") + " 4 " + translator.get("Timeout", "Time out") : "");
            } else {
                // A single-door device gets an unnumbered label such as "Door : Close", and the
                // extra door block is hidden again.
                binding.detailText43.setVisibility(View.VISIBLE);
                binding.detailText43.setText((device.isDoorOpen()) ? translator.get("Door", "Door") + " : " + translator.get("Open", "Open") : translator.get("Door", "Door") + " : " + translator.get("CLOSE", "Close"));
                binding.detailText42.setVisibility(View.VISIBLE);
                binding.detailText42.setText((device.isDoorTimeout()) ? translator.get("Door", "Door") + " " + translator.get("Timeout", "Time out") : "");
                binding.tagLayout3.setVisibility(View.GONE);
            }
        }
        // These three markers are made visible for every caller and show a word only when that
        // event is available; otherwise they hold empty text, which keeps their space in the row.
        binding.detailText58.setVisibility(View.VISIBLE);
        binding.detailText58.setText(device.isHealthEventAvailable() ? translator.get("Health", "Health") : "");
        binding.detailText72.setVisibility(View.VISIBLE);
        binding.detailText72.setText(device.isMotionEventAvailable() ? translator.get("Motion", "Motion") : "");
        binding.detailText76.setVisibility(View.VISIBLE);
        binding.detailText76.setText(device.isImageDataAvailable() ? translator.get("Image", "Image") : "");
    }

    /**
     * Shows the last communication status from the GPRS and/or Wi-Fi tables, depending on device
     * type, and then the time of the last GPRS activity.
     */
    private void bindGprsInfo(DetailLayoutBinding binding, SmartDevice device) {
        // The GPRS table has 11 entries, indexed directly by the device's GPRS status, and guarded
        // below by the check 11 > status.
        String[] strGPRSErrors = {translator.get("SuccessfulGPRSConnection", "Successful GPRS Connection"), translator.get("NoResponseFromGPRSModule", "No Response from GPRS module"), translator.get("SIMNotDetectedOrNotWorking", "SIM not detected or Not working"), translator.get("FailInNetworkRegistration", "Fail in Network registration"), translator.get("FailInGPRSCommunication", "Fail in GPRS communication"), translator.get("FailInGettingLocalIP", "Fail in getting Local IP"), translator.get("FailInURLConnection", "Fail in URL connection"), translator.get("FailInDataGPRSDataSend", "Fail in Data GPRS data send"), translator.get("BadCloudResponse", "Bad cloud response"), translator.get("DevicePoweredPower", "Device Powered Cycle"), translator.get("CloudResponseTimeout", "Cloud Response Timeout")};
        // The Wi-Fi table also has 11 entries, indexed by the Wi-Fi status. The entry at index 7
        // is an empty string, so that status prints as blank.
        String[] strWifiErrors = {translator.get("SuccessfulWifiConnection", "Successful Wifi Connection"), translator.get("NoResponseFromWifiModule", "No Response from Wifi module"), translator.get("CanNotFindTheTargetAP", "Can Not Find The Target AP"), translator.get("WrongPassword", "Wrong Password"), translator.get("FailInURLConnection", "Fail in URL connection"), translator.get("FailInDataGPRSDataSend", "Fail in Data GPRS data send"), translator.get("BadCloudResponse", "Bad cloud response"), "", translator.get("AccessPointNotConfigured", "Access Point not configured"), translator.get("DevicePoweredPower", "Device Powered Cycle"), translator.get("CloudResponseTimeout", "Cloud Response Timeout")};
        binding.detailText53.setVisibility(View.VISIBLE);
        // A Wi-Fi hub shows only its Wi-Fi status, under a "Last WiFi Activity" caption.
        if (device.getSmartDeviceType() == SmartDeviceType.SmartHubWifi) {
            binding.detailText83.setVisibility(View.VISIBLE);
            binding.detailText53.setText(translator.get("LastWiFiActivity", "Last WiFi \nActivity") + " :");
            binding.detailText83.setText((11 > device.getWifiStatus()) ? strWifiErrors[device.getWifiStatus()] : (translator.get("UnknownStatus", "Unknown Status")));
        } else if (device.getSmartDeviceType() == SmartDeviceType.StockGateway) {
            binding.detailText83.setVisibility(View.VISIBLE);
            binding.detailText56.setVisibility(View.VISIBLE);
            binding.detailText84.setVisibility(View.VISIBLE);
            binding.detailText57.setVisibility(View.VISIBLE);
            binding.detailText53.setText(translator.get("LastCommunicationActivity", "Last Communication \nActivity") + " :");
            binding.detailText83.setText((11 > device.getWifiStatus()) ? strWifiErrors[device.getWifiStatus()] : (translator.get("UnknownStatus", "Unknown Status")));
            binding.detailText56.setText((11 > device.getGprsStatus()) ? strGPRSErrors[device.getGprsStatus()] : (translator.get("UnknownStatus", "Unknown Status")));
        } else if (device.getSmartDeviceType() == SmartDeviceType.IceCamAON) {
            binding.detailText83.setVisibility(View.VISIBLE);
            binding.detailText56.setVisibility(View.VISIBLE);
            binding.detailText84.setVisibility(View.VISIBLE);
            binding.detailText57.setVisibility(View.VISIBLE);
            binding.detailText53.setText(translator.get("LastGPRSActivity", "Last GPRS \nActivity") + " :");
            binding.detailText83.setText((11 > device.getWifiStatus()) ? strWifiErrors[device.getWifiStatus()] : (translator.get("UnknownStatus", "Unknown Status")));
            binding.detailText56.setText((11 > device.getGprsStatus()) ? strGPRSErrors[device.getGprsStatus()] : (translator.get("UnknownStatus", "Unknown Status")));
        } else {
            // Every remaining type shows only the GPRS status; the Wi-Fi views stay hidden from
            // the reset pass.
            binding.detailText56.setVisibility(View.VISIBLE);
            binding.detailText57.setVisibility(View.VISIBLE);
            binding.detailText53.setText(translator.get("LastGPRSActivity", "Last GPRS \nActivity") + " :");
            binding.detailText56.setText((11 > device.getGprsStatus()) ? strGPRSErrors[device.getGprsStatus()] : (translator.get("UnknownStatus", "Unknown Status")));
        }
        // The device reports how many minutes ago it was last active, and the current time is
        // moved back by that amount. For example, 90 minutes shifts it back by one hour and thirty
        // minutes before formatting in the default time zone.
        int minute = device.getLastGprsActivityTimeInMinute();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, -minute);
        String lastActivity = DateUtils.getDateMinutesFormat(calendar.getTime(), TimeZone.getDefault());
        binding.detailText52.setVisibility(View.VISIBLE);
        binding.detailText52.setText(lastActivity);
    }

    /**
     * Writes every translated caption. It runs on each getView call, so reused rows also pick up
     * the current translations.
     */
    private void bindFieldLabels(DetailLayoutBinding binding) {
        binding.detailText84.setText(translator.get("WiFiStatus", "WiFi Status") + " :");
        binding.detailText65.setText(translator.get("IBeacon", "IBeacon"));
        binding.detailText36.setText(translator.get("DeviceType", "Device Type") + " :");
        binding.detailText34.setText(translator.get("SerialNumber", "Serial Number") + " :");
        binding.detailText14.setText(translator.get("BatteryLevel", "Battery Level") + " :");
        binding.detailText12.setText(translator.get("BatteryCount", "Battery Count") + " :");
        binding.detailText16.setText(translator.get("BatteryVoltage", "Battery Voltage") + " :");
        binding.detailText50.setText(translator.get("Eddystone", "Eddystone"));
        binding.detailText73.setText(translator.get("NameSpace", "NameSpace") + " :");
        binding.detailText70.setText(translator.get("Instance", "Instance") + " :");
        binding.detailText23.setText(translator.get("CoolerId", "Cooler Id") + " :");
        binding.detailText62.setText(translator.get("Major", "Major") + " :");
        binding.detailText64.setText(translator.get("Minor", "Minor") + " :");
        binding.detailText28.setText(translator.get("MAC", "MAC") + " :");
        binding.detailText31.setText(translator.get("BLERSSI", "BLE RSSI") + " :");
        binding.detailText33.setText(translator.get("BLERSSIRange", "BLE RSSI Range") + " :");
        binding.detailText67.setText(translator.get("TX", "TX") + " :");
        binding.detailText69.setText(translator.get("UUID", "UUID") + " :");
        binding.detailText26.setText(translator.get("Updated", "Updated") + " :");
        binding.detailText60.setText(translator.get("Distance", "Distance") + " :");
        binding.detailText75.setText(translator.get("RemovedBottle", "Removed bottle") + " :");
        binding.detailText39.setText(translator.get("DistanceMM", "Distance(mm)") + " :");
        binding.detailText57.setText(translator.get("GPRSStatus", "GPRS Status:") + " :");
        binding.detailText55.setText(translator.get("GPRSRSSI", "GPRS RSSI") + " :");
        binding.titleText.setText(translator.get("GPRSBITError", "GPRS BIT Error") + " :");
        binding.detailText1.setText(translator.get("ActiveGPRSStatus", "Active GPRS Status") + " :");
        binding.detailText4.setText(translator.get("CellularRSSI", "Cellular RSSI") + " :");
        binding.detailText2.setText(translator.get("CellularRSRP", "Cellular RSRP") + " :");
        binding.detailText5.setText(translator.get("CellularSINR", "Cellular SINR") + " :");
        binding.detailText3.setText(translator.get("CellularRSRQ", "Cellular RSRQ") + " :");
        binding.detailText3.setText(translator.get("CellularRSRQ", "Cellular RSRQ") + " :");
        binding.accelerometerLabel.setText(translator.get("AccelerometerData", "Accelerometer Data"));
        binding.detailText85.setText(translator.get("X", "X") + ": ");
        binding.detailText86.setText(translator.get("Y", "Y") + ": ");
        binding.detailText87.setText(translator.get("Z", "Z") + ": ");
    }

    /**
     * For the listed controller types, shows the power source and communication state, and for
     * some of them also GPRS and accelerometer data. Other types only get a standby text.
     */
    private void bindPowerAndAccelerometer(DetailLayoutBinding binding, SmartDevice device) {
        // A device matching any of these types gets the power and communication rows. The checks
        // below narrow the same set further.
        if (device.getSmartDeviceType() == SmartDeviceType.SollatekFFMB || device.getSmartDeviceType() == SmartDeviceType.SollatekFFM2BB || device.getSmartDeviceType() == SmartDeviceType.SollatekFFM4BB || device.getSmartDeviceType() == SmartDeviceType.SollatekFFX || device.getSmartDeviceType() == SmartDeviceType.SollatekFFXY || device.getSmartDeviceType() == SmartDeviceType.SollatekFFXV2 || device.getSmartDeviceType() == SmartDeviceType.SollatekFFXYV2 || device.getSmartDeviceType() == SmartDeviceType.SollatekGBR1 || device.getSmartDeviceType() == SmartDeviceType.SollatekGBR3 || device.getSmartDeviceType() == SmartDeviceType.SollatekGBR4 || device.getSmartDeviceType() == SmartDeviceType.SollatekFDE || device.getSmartDeviceType() == SmartDeviceType.SollatekFDEx2_V2 || device.getSmartDeviceType() == SmartDeviceType.SollatekGMC43 || device.getSmartDeviceType() == SmartDeviceType.ImberaCMD || device.getSmartDeviceType() == SmartDeviceType.SollatekJEA || device.getSmartDeviceType() == SmartDeviceType.SollatekGMC4 || device.getSmartDeviceType() == SmartDeviceType.SollatekGMC4V2) {
            binding.detailText77.setVisibility(View.VISIBLE);
            binding.detailText21.setVisibility(View.VISIBLE);
            // For this type a true power status reads as Battery. For every other listed type,
            // true reads as Mains. A null status counts as false through Boolean.TRUE.equals.
            if (device.getSmartDeviceType() == SmartDeviceType.ImberaCMD) {
                binding.detailText77.setText(Boolean.TRUE.equals(device.isPowerStatus()) ? translator.get("Power", "Power") + " : " + translator.get("Battery", "Battery") : translator.get("Power", "Power") + " : " + translator.get("Mains", "Mains"));
            } else {
                binding.detailText77.setText(Boolean.TRUE.equals(device.isPowerStatus()) ? translator.get("Power", "Power") + " : " + translator.get("Mains", "Mains") : translator.get("Power", "Power") + " : " + translator.get("Battery", "Battery"));
            }
            // This type always shows "N/A" for communication; the others show "Com : OK" or "Com :
            // NOK" from the communication flag.
            if (device.getSmartDeviceType() == SmartDeviceType.SollatekGMC43) {
                binding.detailText21.setText("N/A");
            } else {
                binding.detailText21.setText(device.isCommunicationOkay() ? "Com : OK" : "Com : NOK");
            }
            // Only this subset can show the GPRS section, and only when the device enables that
            // field.
            if (device.getSmartDeviceType() == SmartDeviceType.SollatekFFM2BB || device.getSmartDeviceType() == SmartDeviceType.SollatekFFM4BB || device.getSmartDeviceType() == SmartDeviceType.SollatekFFX || device.getSmartDeviceType() == SmartDeviceType.SollatekFDE || device.getSmartDeviceType() == SmartDeviceType.SollatekFDEx2_V2 || device.getSmartDeviceType() == SmartDeviceType.SollatekGMC43 || device.getSmartDeviceType() == SmartDeviceType.SollatekGMC4 || device.getSmartDeviceType() == SmartDeviceType.SollatekGMC4V2 || device.getSmartDeviceType() == SmartDeviceType.SollatekFFXY || device.getSmartDeviceType() == SmartDeviceType.SollatekFFXV2 || device.getSmartDeviceType() == SmartDeviceType.SollatekFFXYV2) {
                if (device.getEnableGprsField()) {
                    bindGprsInfo(binding, device);
                }
                // Accelerometer X, Y and Z are shown only for these four types, and only when the
                // device says data is available.
                if ((device.getSmartDeviceType() == SmartDeviceType.SollatekFFM2BB || device.getSmartDeviceType() == SmartDeviceType.SollatekFFM4BB || device.getSmartDeviceType() == SmartDeviceType.SollatekGMC4 || device.getSmartDeviceType() == SmartDeviceType.SollatekGMC4V2) && device.isAccelerometerDataAvailable()) {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.detailText7.setText(device.getAccelerometerDataX() + "");
                    binding.detailText8.setText(device.getAccelerometerDataY() + "");
                    binding.detailText9.setText(device.getAccelerometerDataZ() + "");
                }
            }
        } else if (Boolean.TRUE.equals(device.isStandByControlStatus())) {
            // A type outside the controller list shows just "Standby" when the standby status is
            // true, or empty text otherwise, including when the status is null.
            binding.detailText78.setText(translator.get("Standby", "Standby"));
        } else {
            binding.detailText78.setText("");
        }
    }

    /**
     * Makes the transaction id label visible and prints the next transaction number as plain text.
     */
    private void bindTransactionId(DetailLayoutBinding binding, SmartDevice device) {
        binding.sensorInclude.transactionIdLabel.setVisibility(View.VISIBLE);
        binding.sensorInclude.transactionIdValue.setText(device.getNextTransactionIDNumber() + "");
    }

    private void clearStockSection(DetailLayoutBinding binding) {
    }

    /**
     * Fills the five stock slots for stock sensors and gateways, then shows whether a stock event
     * is available. Other types pass through unchanged.
     */
    private void bindStockSensors(DetailLayoutBinding binding, SmartDevice device) {
        if (device.getSmartDeviceType() == SmartDeviceType.StockSensor || device.getSmartDeviceType() == SmartDeviceType.StockSensorIR || device.getSmartDeviceType() == SmartDeviceType.StockGateway) {
            clearStockSection(binding);
            // A device with an empty name skips all five slots, so they stay hidden from the reset
            // pass.
            if (!TextUtils.isEmpty(device.getName())) {
                if (device.isStockOneDistanceAndValueSupported()) {
                    showStockSensor1(binding);
                    // A distance or value of -1 leaves that text as it was. A real distance such
                    // as 120 reads "120 mm".
                    if (device.getStockSensorDistance1() != -1) {
                        binding.sensorInclude.stockDistance1.setText(String.format("%s mm", String.valueOf(device.getStockSensorDistance1())));
                    }
                    // Slot 1 sets its label only when a value is present, while slots 2 to 5 set
                    // their labels whether or not a value is there.
                    if (device.getStockSensorCurrentStockValue1() != -1) {
                        binding.sensorInclude.stockValue1.setText(device.getStockSensorCurrentStockValue1() + "");
                        binding.sensorInclude.stockLabel1.setText(this.activity.getString(StringIds.stockLabel1));
                    }
                } else {
                    // An unsupported slot hides its four views again, so the grid shows only the
                    // slots the device reports.
                    binding.sensorInclude.stockDistance1.setVisibility(View.GONE);
                    binding.sensorInclude.stockHeader1.setVisibility(View.GONE);
                    binding.sensorInclude.stockLabel1.setVisibility(View.GONE);
                    binding.sensorInclude.stockValue1.setVisibility(View.GONE);
                }
                if (device.isStockTwoDistanceAndValueSupported()) {
                    showStockSensor2(binding);
                    if (device.getStockSensorDistance2() != -1) {
                        binding.sensorInclude.stockDistance2.setText(String.format("%s mm", device.getStockSensorDistance2()));
                    }
                    if (device.getStockSensorCurrentStockValue2() != -1) {
                        binding.sensorInclude.stockValue2.setText(device.getStockSensorCurrentStockValue2() + "");
                    }
                    binding.sensorInclude.stockLabel2.setText(activity.getString(StringIds.stockLabel2));
                } else {
                    binding.sensorInclude.stockDistance2.setVisibility(View.GONE);
                    binding.sensorInclude.stockHeader2.setVisibility(View.GONE);
                    binding.sensorInclude.stockLabel2.setVisibility(View.GONE);
                    binding.sensorInclude.stockValue2.setVisibility(View.GONE);
                }
                if (device.isStockThreeDistanceAndValueSupported()) {
                    showStockSensor3(binding);
                    if (device.getStockSensorDistance3() != -1) {
                        binding.sensorInclude.stockDistance3.setText(String.format("%s mm", device.getStockSensorDistance3()));
                    }
                    if (device.getStockSensorCurrentStockValue3() != -1) {
                        binding.sensorInclude.stockValue3.setText(device.getStockSensorCurrentStockValue3() + "");
                    }
                    binding.sensorInclude.stockLabel3.setText(activity.getString(StringIds.stockLabel3));
                } else {
                    binding.sensorInclude.stockDistance3.setVisibility(View.GONE);
                    binding.sensorInclude.stockHeader3.setVisibility(View.GONE);
                    binding.sensorInclude.stockLabel3.setVisibility(View.GONE);
                    binding.sensorInclude.stockValue3.setVisibility(View.GONE);
                }
                if (device.isStockFourDistanceAndValueSupported()) {
                    showStockSensor4(binding);
                    if (device.getStockSensorDistance4() != -1) {
                        binding.sensorInclude.stockDistance4.setText(String.format("%s mm", device.getStockSensorDistance4()));
                    }
                    if (device.getStockSensorCurrentStockValue4() != -1) {
                        binding.sensorInclude.stockValue4.setText(device.getStockSensorCurrentStockValue4() + "");
                    }
                    binding.sensorInclude.stockLabel4.setText(activity.getString(StringIds.stockLabel4));
                } else {
                    binding.sensorInclude.stockDistance4.setVisibility(View.GONE);
                    binding.sensorInclude.stockHeader4.setVisibility(View.GONE);
                    binding.sensorInclude.stockLabel4.setVisibility(View.GONE);
                    binding.sensorInclude.stockValue4.setVisibility(View.GONE);
                }
                if (device.isStockFiveDistanceAndValueSupported()) {
                    showStockSensor5(binding);
                    if (device.getStockSensorDistance5() != -1) {
                        binding.sensorInclude.stockDistance5.setText(String.format("%s mm", device.getStockSensorDistance5()));
                    }
                    if (device.getStockSensorCurrentStockValue5() != -1) {
                        binding.sensorInclude.stockValue5.setText(device.getStockSensorCurrentStockValue5() + "");
                    }
                    binding.sensorInclude.stockLabel5.setText(activity.getString(StringIds.stockLabel5));
                } else {
                    binding.sensorInclude.stockDistance5.setVisibility(View.GONE);
                    binding.sensorInclude.stockHeader5.setVisibility(View.GONE);
                    binding.sensorInclude.stockLabel5.setVisibility(View.GONE);
                    binding.sensorInclude.stockValue5.setVisibility(View.GONE);
                }
            }
            // Only gateways add the transaction id row beneath the slots.
            if (device.getSmartDeviceType() == SmartDeviceType.StockGateway) {
                bindTransactionId(binding, device);
            }
            // The event row always appears for these types, reading either "Event Available" or
            // "Not Available".
            binding.detailText58.setVisibility(View.VISIBLE);
            binding.detailText58.setText(device.isStockEventAvailable() ? translator.get("EventAvailable", "Event Available") : translator.get("EventNotAvailable", "Not Available"));
        }
    }

    /**
     * Fallback for the simpler BLE families: shows a device type name and blanks the texts that
     * other binds fill in.
     */
    private void bindMinimalInfo(DetailLayoutBinding binding, SmartDevice device) {
        String deviceType = "";
        // The server name is preferred; the type enum's own name is used only when the server name
        // is empty, and with neither, the type row is left as it was.
        if (!TextUtils.isEmpty(device.getSmartDeviceServerName())) {
            deviceType = device.getSmartDeviceServerName();
        } else if (device.getSmartDeviceType() != null) {
            deviceType = device.getSmartDeviceType().getDeviceType();
        }
        if (!TextUtils.isEmpty(deviceType)) {
            binding.detailText36.setVisibility(View.VISIBLE);
            binding.detailText37.setVisibility(View.VISIBLE);
            binding.detailText37.setText(deviceType + "");
        }
        // These texts are cleared so a recycled row shows none of the door, standby, power or
        // shelf values left from another device.
        binding.detailText43.setText("");
        binding.detailText42.setText("");
        binding.tagLayout3.setVisibility(View.GONE);
        binding.detailText78.setText("");
        binding.detailText58.setText("");
        binding.detailText72.setText("");
        binding.detailText79.setText("");
        binding.detailText74.setText("");
        binding.detailText38.setText("");
        binding.detailText76.setText("");
        binding.detailText77.setText("");
        binding.detailText21.setText("");
    }

    /**
     * Sets the stored time to the current system time in milliseconds.
     */
    private void refreshTimestamp() {
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public synchronized View getView(int pos, View convertView, ViewGroup parent) {
        DetailLayoutBinding binding;
        View view;
        // A new row is inflated with data binding and its binding is stored as the view tag. A
        // recycled row gets its binding back from that tag, so the tag must never be overwritten.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.detail_layout, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (DetailLayoutBinding) convertView.getTag();
            view = convertView;
        }
        // Captions come first, then the name is cleared and set, and only then are optional views
        // hidden. The bind calls below depend on that reset having already run.
        bindFieldLabels(binding);
        binding.detailText29.setText("");
        // The cast requires every list item to be a SmartDevice. The RSSI is read here and printed
        // near the end of the method.
        SmartDevice device = (SmartDevice) getItem(pos);
        String name = device.getName();
        double rssi = device.getRssi();
        if (!TextUtils.isEmpty(name)) {
            binding.detailText29.setText(name);
        } else {
            binding.detailText29.setText(translator.get("UnknownDevice", "Unknown Device"));
        }
        // From here on, any view a branch does not make visible stays hidden, whatever the
        // previous device in this row showed.
        hideOptionalViews(binding);
        // Unsupported device types hide the standby row entirely.
        if (DeviceUtils.isSupportedDeviceType(device.getSmartDeviceType())) {
            binding.detailText78.setVisibility(View.VISIBLE);
            // Camera, tag, tracker and beacon types show only the word "Standby" when it is
            // active. Other supported types always show "Standby : On" or "Standby : Off".
            if (SmartDeviceType.isSmartCameraVision(device.getSmartDeviceType()) || SmartDeviceType.isSmartTag(device.getSmartDeviceType()) || SmartDeviceType.isTemperatureTracker(device.getSmartDeviceType()) || SmartDeviceType.isDoitBeacon(device.getSmartDeviceType()) || device.getSmartDeviceType() == SmartDeviceType.SmartTagAON) {
                binding.detailText78.setText(Boolean.TRUE.equals(device.isStandByControlStatus()) ? translator.get("Standby", "Standby") : "");
            } else {
                binding.detailText78.setText(Boolean.TRUE.equals(device.isStandByControlStatus()) ? translator.get("Standby", "Standby") + " : " + translator.get("On", "On") : translator.get("Standby", "Standby") + " : " + translator.get("Off", "Off"));
            }
        } else {
            binding.detailText78.setVisibility(View.GONE);
        }
        // The deep sleep row appears only when the device supports this status field.
        if (device.isBitField3Supported()) {
            binding.detailText24.setVisibility(View.VISIBLE);
            binding.detailText24.setText(device.isInDeepSleep() ? translator.get("DeepSleep", "Deep Sleep") + ": " + translator.get("YES", "Yes") : translator.get("DeepSleep", "Deep Sleep") + ": " + translator.get("NO", "No"));
            // Within that field, this one type also reports whether its temperature sensor is
            // faulty.
            if (device.getSmartDeviceType() == SmartDeviceType.SmartTrackAON4G) {
                binding.detailText80.setVisibility(View.VISIBLE);
                binding.detailText80.setText(device.isTemperatureSensorFaulty() ? translator.get("TempSensorFaulty", "Temp Sensor Faulty") : translator.get("TempSensorOK", "Temp Sensor OK"));
            }
        }
        // The serial number row is shown for every device.
        binding.detailText34.setVisibility(View.VISIBLE);
        binding.detailText35.setVisibility(View.VISIBLE);
        binding.detailText35.setText(device.getSerialNumber());
        // A non-empty type name fills the same device type row that bindMinimalInfo may also
        // write.
        if (!TextUtils.isEmpty(device.getDeviceTypeName())) {
            binding.detailText36.setVisibility(View.VISIBLE);
            binding.detailText37.setVisibility(View.VISIBLE);
            binding.detailText37.setText(device.getDeviceTypeName());
        }
        // iBeacon devices show major, minor, calibrated TX power and UUID; the distance descriptor
        // line is written only when a descriptor exists.
        if (device.isIBeacon()) {
            // For example, an accuracy of 3.456 is formatted as "3.46" and appended after the
            // descriptor text.
            String distanceString = distanceFormat.format(device.getAccuracy());
            binding.detailText65.setVisibility(View.VISIBLE);
            binding.summaryLayout.setVisibility(View.VISIBLE);
            binding.detailText61.setText(String.valueOf(device.getMajor()));
            binding.detailText63.setText(String.valueOf(device.getMinor()));
            binding.detailText66.setText(String.valueOf(device.getCalibratedTxPower()));
            binding.detailText68.setText(device.getIbeaconUUID());
            if (device.getDistanceDescriptor() != null) {
                binding.detailText59.setText(device.getDistanceDescriptor().toString() + " " + distanceString);
            }
        } else {
            binding.detailText65.setVisibility(View.GONE);
            binding.summaryLayout.setVisibility(View.GONE);
        }
        // Either an Eddystone namespace or an instance is enough to reveal the Eddystone block,
        // and each value is written only when it is non-empty.
        if (device.getSmartDeviceModel() != null) {
            if (!TextUtils.isEmpty(device.getSmartDeviceModel().getEddyStoneNameSpace())) {
                binding.detailText50.setVisibility(View.VISIBLE);
                binding.stockLayout.setVisibility(View.VISIBLE);
                binding.detailText49.setText(device.getSmartDeviceModel().getEddyStoneNameSpace());
            }
            if (!TextUtils.isEmpty(device.getSmartDeviceModel().getEddyStoneInstance())) {
                binding.detailText50.setVisibility(View.VISIBLE);
                binding.stockLayout.setVisibility(View.VISIBLE);
                binding.detailText48.setText(device.getSmartDeviceModel().getEddyStoneInstance());
            }
        }
        // The cooler id block is shown only when an id is present.
        if (!TextUtils.isEmpty(device.getCoolerId())) {
            binding.priceLayout.setVisibility(View.VISIBLE);
            binding.detailText22.setText(device.getCoolerId());
        }
        // The branches below are exclusive and checked in order, so a device matching several
        // groups is bound only by the first group it matches.
        if (device.isSmartBEACON()) {
            bindBatteryInfo(binding, device);
        } else if (device.getSmartDeviceType() == SmartDeviceType.StockSensor || device.getSmartDeviceType() == SmartDeviceType.StockSensorIR) {
            binding.detailText15.setVisibility(View.VISIBLE);
            binding.detailText16.setVisibility(View.VISIBLE);
            binding.detailText15.setText(String.format("%s V", device.getStockSensorBatteryVoltage()));
            bindStockSensors(binding, device);
        } else if (device.isSmartTAG() || device.isTemperatureTracker() || device.isSmartTagAon()) {
            bindBatteryInfo(binding, device);
            bindDoorInfo(binding, device);
            if (device.isSmartTagAon()) {
                if (device.getEnableGprsField()) {
                    bindGprsInfo(binding, device);
                }
                if (device.getEnableCellularField()) {
                    bindCellularInfo(binding, device);
                }
            }
        } else if (device.isDoitBeacon()) {
            bindBatteryInfo(binding, device);
            bindDoorInfo(binding, device);
        } else if (device.isSmartCameraVISION()) {
            bindBatteryInfo(binding, device);
            bindDoorInfo(binding, device);
            binding.detailText79.setVisibility(View.VISIBLE);
            binding.detailText79.setText(device.isTakePictureEnable() == null ? "" : device.isTakePictureEnable() ? translator.get("Pic", "Pic") : translator.get("NoPic", "No Pic"));
            if (device.getEnableGprsField()) {
                bindGprsInfo(binding, device);
            }
            if (device.getEnableCellularField()) {
                bindCellularInfo(binding, device);
            }
        } else if (device.isSmartHUB() || device.getSmartDeviceType() == SmartDeviceType.SmartTrackAON || device.getSmartDeviceType() == SmartDeviceType.StockGateway || device.getSmartDeviceType() == SmartDeviceType.SmartHubWifi || device.getSmartDeviceType() == SmartDeviceType.CoolerVending || device.getSmartDeviceType() == SmartDeviceType.TemperatureGateway || device.getSmartDeviceType() == SmartDeviceType.SmartTrackAON4G) {
            bindDoorInfo(binding, device);
            if (device.getEnableGprsField()) {
                bindGprsInfo(binding, device);
            }
            if (device.getEnableCellularField()) {
                bindCellularInfo(binding, device);
            }
            bindBatteryInfo(binding, device);
            // These three types show temperatures as whole numbers, because the cast drops the
            // fraction, so 4.7 shows as 4 and -2.9 as -2.
            if (device.getSmartDeviceType() == SmartDeviceType.SmartTrackAON || device.getSmartDeviceType() == SmartDeviceType.SmartHubWifi || device.getSmartDeviceType() == SmartDeviceType.CoolerVending) {
                // With the flag set both temperature probes are shown; without it, only the first.
                if (device.isTempFieldsShow()) {
                    binding.detailText81.setVisibility(View.VISIBLE);
                    binding.detailText82.setVisibility(View.VISIBLE);
                    binding.detailText81.setText(translator.get("TemperatureShort", "Temp") + "1: " + (int) device.getTemperature1());
                    binding.detailText82.setText(translator.get("TemperatureShort", "Temp") + "2: " + (int) device.getTemperature2());
                } else {
                    binding.detailText81.setVisibility(View.VISIBLE);
                    binding.detailText81.setText(translator.get("TemperatureShort", "Temp") + "1: " + (int) device.getTemperature1());
                }
            }
            // Gateways reuse the stock slot binding after their door and communication sections.
            if (device.getSmartDeviceType() == SmartDeviceType.StockGateway) {
                bindStockSensors(binding, device);
            }
        } else {
            // Any other device is bound by its BLE family. A full smart device gets doors, power
            // and shelf data, and the simpler families get the minimal info.
            switch (device.getBLEType()) {
                case SMART_DEVICE:
                    bindDoorInfo(binding, device);
                    bindPowerAndAccelerometer(binding, device);
                    // Smart shelves add the removed-bottle count and the distance in millimetres,
                    // both printed through toString.
                    if (device.getSmartDeviceType() == SmartDeviceType.SmartShelf) {
                        binding.detailText74.setVisibility(View.VISIBLE);
                        binding.detailText74.setText(device.getNoOfBottle().toString());
                        binding.detailText38.setVisibility(View.VISIBLE);
                        binding.detailText38.setText(device.getSmartShelfDistanceInMM().toString());
                    }
                    break;
                case THINC_DEVICE:
                    bindMinimalInfo(binding, device);
                    break;
                case RETAIL_EYE_DEVICE:
                    bindMinimalInfo(binding, device);
                    break;
                case WELLINGTON_DEVICE:
                    bindMinimalInfo(binding, device);
                    break;
                case BRIVOTEC_DEVICE:
                    bindMinimalInfo(binding, device);
                    break;
                case SMART_BLE_TRACKER_DEVICE:
                    bindMinimalInfo(binding, device);
                    break;
                // An unknown family adds nothing, leaving only the common fields written before
                // and after this switch.
                default:
                    break;
            }
        }
        // Firmware appears as "FW: " followed by the version whenever the device supports it.
        if (device.isFirmwareVersionSupported()) {
            binding.detailText51.setVisibility(View.VISIBLE);
            binding.detailText51.setText("FW: " + device.getFirmwareVersion());
        }
        // Temperature trackers print the float reading; every other device prints getTemperature.
        // Both add the unit from string resources.
        if (device.isTemperatureTracker()) {
            if (device.isTemperatureSupported()) {
                binding.detailText80.setVisibility(View.VISIBLE);
                binding.detailText80.setText(translator.get("TemperatureShort", "Temp") + ": " + device.getTemperatureFloat() + " "
                        + activity.getResources().getString(StringIds.temperatureUnit));
            }
        } else {
            if (device.isTemperatureSupported()) {
                binding.detailText80.setVisibility(View.VISIBLE);
                binding.detailText80.setText(translator.get("TemperatureShort", "Temp") + ": " + device.getTemperature() + " "
                        + activity.getResources().getString(StringIds.temperatureUnit));
            }
        }
        // The light row shows the raw light status after a translated caption.
        if (device.isLightStatusSupported()) {
            binding.detailText71.setVisibility(View.VISIBLE);
            binding.detailText71.setText(translator.get("Light", "Light") + ": " + device.getLightStatus());
        }
        // Both the current and the running-average RSSI go through the same format resource and
        // are joined as "current / average".
        String rssiString = view.getContext().getString(StringIds.rssiFormat, String.valueOf(rssi));
        String averageRSSIString = view.getContext().getString(StringIds.rssiFormat, String.valueOf(device.getRunningAverageRssiAccurate()));
        // The device timestamp is taken as milliseconds and printed like "2020-01-31 14:05:09"
        // using the device's local time zone.
        binding.detailText25.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(device.getTimestamp())));
        binding.detailText27.setText(device.getAddress());
        binding.detailText30.setText(rssiString + " / " + averageRSSIString);
        // The distance is computed from the device against the adapter's context, then shown after
        // the range label with at most two decimals.
        double distanceInMeter = device.getDistanceInMeter(getContext());
        String distance = distanceFormat.format(distanceInMeter);
        binding.detailText32.setText(device.getRSSIRange(distanceInMeter) + " " + distance);
        return view;
    }

    /**
     * Replaces the whole contents with the given devices. A null or empty list leaves the adapter
     * empty, and observers are notified once.
     */
    public synchronized void replaceDevices(List devices) {
        try {
            // Turning notification off stops clear and addAll from each triggering their own
            // refresh; the single notifyDataSetChanged below covers both.
            setNotifyOnChange(false);
            clear();
            if (null != devices && !devices.isEmpty()) {
                addAll(devices);
            }
            setNotifyOnChange(true);
            notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception during the swap is logged under the given tag and not rethrown to the
            // caller.
            MyBugfender.Log.e("LeDeviceListAdapter", e);
        }
    }
}
