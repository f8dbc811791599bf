package controller;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.device.CommandType;

import com.zendeto.androidlelibrary.ble.SmartDeviceUtils;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a BLE cooler controller (a device; it is not rebuilt here), for tests. It sits
 * behind Robolectric's Bluetooth shadows: a GATT connection to its address is accepted, its command
 * service (notify and write characteristics) is discovered, and every frame the app writes,
 * [command code][payload], is answered by a notification framed the way SmartDeviceManager and
 * CommandResponseParser read it: [status][fields...], status 1 = success, otherwise [status][error].
 * Its answers come from its own state: parameter writes change the values that later reads return,
 * and each applied change adds one event to the event counter.
 */
public final class CoolerControllerStandIn {

    private static final java.util.UUID CLIENT_CONFIG = java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int FRAME = 20;
    private static final int FIRST_FRAME_TEXT = FRAME - 3;

    // Error codes as DeviceUtils.logErrorCode names them
    private static final int INVALID_PASSWORD = 1;
    private static final int AUTHORIZATION_FAIL = 3;
    private static final int INVALID_COMMAND = 4;
    private static final int INVALID_SUB_COMMAND = 7;

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final String password;
    // Device type code of the advertisement: 61 a two-door FDE controller, 8 an FFM2BB one
    private final int typeCode;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final int firmwareMajor = 4;
    private final int firmwareMinor = 12;
    private int mainsVolts = 230;
    // Advertised live state: cabinet temperature in tenths of a degree, compressor and door
    private int temperature = 40;
    private boolean compressorOn = false;
    private boolean doorOpen = false;
    private final int lastGprsMinutes = 90;
    // READ_FCR_PARAMETERS groups 1 and 2: (group << 8 | id) -> raw 16-bit value
    private final Map<Integer, Integer> numbers = new HashMap<>();
    // READ_FCR_PARAMETERS group 3: id -> text
    private final Map<Integer, String> texts = new HashMap<>();
    // READ_FFA_PARAMETER / CHANGE_FFMB_PARAMETER_VALUE: name -> hex value
    private final Map<String, String> settings = new LinkedHashMap<>();
    private int eventIndex = 0;

    private BluetoothGatt gatt;
    // Every GATT client that connected, the current one last
    private final List<BluetoothGatt> links = new ArrayList<>();
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private boolean authorized = false;
    private ByteArrayOutputStream chunks = null;

    public CoolerControllerStandIn(Context context, String address, String password) {
        this(context, address, password, 61);
    }

    public CoolerControllerStandIn(Context context, String address, String password, int typeCode) {
        this.adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.device = adapter.getRemoteDevice(address);
        this.password = password;
        this.typeCode = typeCode;
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setGattConnectionInterceptor(this::accept);

        // Group 1: set points, differentials and cut-in/out values in tenths of a degree, door
        // closure and defrost times in tenths, relay settings (ids 0x14-0x2F) as plain numbers.
        int[][] group1 = {{0x01, 40}, {0x02, 30}, {0x03, 60}, {0x04, 30}, {0x05, 0}, {0x06, 30},
                {0x0D, 20}, {0x0E, 50}, {0x0F, 50}, {0x10, 20}, {0x11, 70}, {0x12, 40}};
        for (int[] value : group1) {
            numbers.put(0x100 | value[0], value[1]);
        }
        for (int id = 0x14; id <= 0x2F; id++) {
            numbers.put(0x100 | id, id % 3);
        }
        // Group 2: door openings (two halves) and the cut-in/out in force
        numbers.put(0x205, 0);
        numbers.put(0x206, 0);
        numbers.put(0x207, 50);
        numbers.put(0x208, 20);
        texts.put(0x01, firmwareMajor + "." + firmwareMinor);
        texts.put(0x02, "1.0");
        texts.put(0x03, "FDE");
        texts.put(0x04, "0");
        texts.put(0x05, "2026-01-15");
        texts.put(0x06, "08:30");

        settings.put("dnI", "0032");
        settings.put("dnO", "0014");
        settings.put("nnI", "0046");
        settings.put("nnO", "0028");
        settings.put("dF3", "06");
        settings.put("dF4", "1E");
        settings.put("dOt", "03");
        settings.put("L0", "1");
        settings.put("L1", "0A");
        settings.put("L2", "05");
        settings.put("L3", "1");
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    /**
     * What the controller advertises: flags; service data under 0x9E83 whose bytes 18-19 are the
     * minutes since its last GPRS activity; then manufacturer data under company id 0x0437 (the id
     * the app reads with that service data) whose byte 6 is the device type code (61, a two-door
     * FDE controller) and byte 7 the advertisement info (no multiple passwords); bytes 8-20 are its
     * reading from its state. Type 61: bytes 8-9 the temperature (signed tenths), byte 12 bit 0 the
     * compressor, byte 14 bit 0 the door, byte 19 the mains voltage (volts - 50). Type 8 (FFM2BB):
     * bytes 8-9 the temperature (signed whole degrees), byte 16 the mains voltage (volts - 50),
     * byte 17 bit 0 the compressor, byte 20 bit 0 the door. Its address must start with 1C:CA:E3
     * to be taken for one.
     */
    public byte[] getScanRecord() {
        byte[] service = new byte[20];
        service[18] = (byte) (lastGprsMinutes & 0xFF);
        service[19] = (byte) (lastGprsMinutes >> 8);
        byte[] data = new byte[21];
        data[6] = (byte) typeCode;
        if (typeCode == 8) {
            int degrees = Math.round(temperature / 10f);
            data[8] = (byte) degrees;
            data[9] = (byte) (degrees >> 8);
            data[16] = (byte) (mainsVolts - 50);
            data[17] = (byte) (compressorOn ? 1 : 0);
            data[20] = (byte) (doorOpen ? 1 : 0);
        } else {
            data[8] = (byte) temperature;
            data[9] = (byte) (temperature >> 8);
            data[12] = (byte) (compressorOn ? 1 : 0);
            data[14] = (byte) (doorOpen ? 1 : 0);
            data[19] = (byte) (mainsVolts - 50);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        out.write(service.length + 3);
        out.write(0x16);
        out.write(0x83);
        out.write(0x9E);
        out.write(service, 0, service.length);
        out.write(data.length + 3);
        out.write(0xFF);
        out.write(0x37);
        out.write(0x04);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    /** Advertises once: every scan running on the adapter receives the current advertisement. */
    public void advertise() {
        advertise(adapter, device, getScanRecord());
    }

    /** Hands one advertisement of a device to every scan running on the adapter. */
    static void advertise(BluetoothAdapter adapter, BluetoothDevice device, byte[] scanRecord) {
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(scanRecord), -60, 0L);
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** The raw value of a numeric parameter (READ_FCR_PARAMETERS groups 1 and 2). */
    public int getParameter(int group, int id) {
        return numbers.get(group << 8 | id);
    }

    /** Whether any link an app opened to it is still open. */
    public boolean isConnected() {
        for (BluetoothGatt link : links) {
            if (((ShadowBluetoothGatt) Shadow.extract(link)).isConnected()) {
                return true;
            }
        }
        return false;
    }

    public int getEventIndex() {
        return eventIndex;
    }

    /** A setting as READ_FFA_PARAMETER reports it (hex text), or null if the controller has none. */
    public String getSetting(String name) {
        return settings.get(name);
    }

    public void setTemperature(int tenths) {
        temperature = tenths;
    }

    public void setCompressorOn(boolean on) {
        compressorOn = on;
    }

    public void setMainsVolts(int volts) {
        mainsVolts = volts;
    }

    /** Door opened: advertised as open, counted in the door openings reading and as an event. */
    public void openDoor() {
        doorOpen = true;
        int count = ((numbers.get(0x205) << 16) | numbers.get(0x206)) + 1;
        numbers.put(0x205, count >>> 16);
        numbers.put(0x206, count & 0xFFFF);
        eventIndex++;
    }

    // A new GATT client: offer the command service and report the link as connected.
    private void accept(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        gatt = newGatt;
        links.add(newGatt);
        app = shadowGatt.getGattCallback();
        authorized = false;
        chunks = null;

        BluetoothGattService service = new BluetoothGattService(SmartDeviceUtils.CommandService, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(SmartDeviceUtils.NotifyCharacteristic,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(SmartDeviceUtils.CommandCharacteristic,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);

        // Writes reach the controller through the callback the shadow calls; everything else goes
        // on to the app's callback.
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == android.bluetooth.BluetoothProfile.STATE_DISCONNECTED) {
                    authorized = false;
                    // As a Bluetooth stack reports it: later, and not to a client closed meanwhile
                    handler.post(() -> {
                        if (!shadowGatt.isClosed()) {
                            app.onConnectionStateChange(g, status, newState);
                        }
                    });
                    return;
                }
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                app.onReadRemoteRssi(g, rssi, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] frame = characteristic.getValue();
                handler.post(() -> answer(frame));
            }
        });
        handler.post(() -> shadowGatt.notifyConnection(device.getAddress()));
    }

    private void send(byte[] frame) {
        handler.post(() -> {
            notify.setValue(frame);
            app.onCharacteristicChanged(gatt, notify);
        });
    }

    private void answer(byte[] frame) {
        if (frame == null || frame.length == 0) {
            return;
        }
        int code = frame[0];
        byte[] payload = Arrays.copyOfRange(frame, 1, frame.length);
        if (code == CommandType.SET_VALIDATE_PASSWORD.getCode()) {
            validatePassword(payload);
        } else if (!authorized) {
            send(new byte[]{0, AUTHORIZATION_FAIL});
        } else if (code == CommandType.FIRMWARE_DETAIL.getCode()) {
            send(new byte[]{1, (byte) firmwareMajor, (byte) firmwareMinor, 0, 0});
        } else if (code == CommandType.READ_FCR_PARAMETERS.getCode()) {
            readParameter(payload);
        } else if (code == CommandType.SET_FDE_PARAMETERS.getCode()) {
            stepParameter(payload);
        } else if (code == CommandType.READ_FFA_PARAMETER.getCode() || code == CommandType.READ_FDE_PARAMETER.getCode()) {
            readSettings();
        } else if (code == CommandType.CHANGE_FFMB_PARAMETER_VALUE.getCode()) {
            changeSettings(payload);
        } else if (code == CommandType.EVENT_COUNT.getCode()) {
            ByteArrayOutputStream out = status(1);
            writeUInt16(out, eventIndex);
            writeUInt16(out, Math.min(eventIndex, 0xFFFF));
            send(out.toByteArray());
        } else if (code == CommandType.GET_DFU_MACADDRESS.getCode()) {
            ByteArrayOutputStream out = status(1);
            for (String part : device.getAddress().split(":")) {
                out.write(Integer.parseInt(part, 16));
            }
            send(out.toByteArray());
        } else if (code == CommandType.SET_DEVICE_IN_DFU.getCode()) {
            // Accepted: status 1, then an empty 16-bit count (the manager reads one after the status)
            send(new byte[]{1, 0, 0});
        } else {
            send(new byte[]{0, INVALID_COMMAND});
        }
    }

    // Payload: the password, zero padded to 16 bytes. The answer is one 20-byte frame: status,
    // firmware major/minor, secondary firmware major/minor (none: 0.0), three configuration values.
    private void validatePassword(byte[] payload) {
        int length = 0;
        while (length < payload.length && payload[length] != 0) {
            length++;
        }
        String given = new String(payload, 0, length, StandardCharsets.UTF_8);
        if (!given.equals(password)) {
            send(new byte[]{0, INVALID_PASSWORD});
            return;
        }
        authorized = true;
        byte[] out = new byte[FRAME];
        out[0] = 1;
        out[1] = (byte) firmwareMajor;
        out[2] = (byte) firmwareMinor;
        send(out);
    }

    // Payload: group, parameter id. Groups 1 and 2 answer a signed 16-bit value, group 3 a 19-byte
    // text; a parameter the controller does not have answers status 4 with an empty value.
    private void readParameter(byte[] payload) {
        if (payload.length < 2) {
            send(new byte[]{0, INVALID_SUB_COMMAND});
            return;
        }
        int group = payload[0] & 0xFF;
        int id = payload[1] & 0xFF;
        if (group == 3 && texts.containsKey(id)) {
            ByteArrayOutputStream out = status(1);
            byte[] text = Arrays.copyOf(texts.get(id).getBytes(StandardCharsets.UTF_8), 19);
            for (int i = texts.get(id).length(); i < text.length; i++) {
                text[i] = ' ';
            }
            out.write(text, 0, text.length);
            send(out.toByteArray());
        } else if (numbers.containsKey(group << 8 | id)) {
            ByteArrayOutputStream out = status(1);
            writeUInt16(out, numbers.get(group << 8 | id));
            send(out.toByteArray());
        } else {
            send(new byte[]{4, 0, 0});
        }
    }

    // Payload: group, parameter id, direction (0 = up, 1 = down). One step of the parameter's own
    // size; the answer carries the new raw value.
    private void stepParameter(byte[] payload) {
        if (payload.length < 3 || payload[0] != 1 || !numbers.containsKey(0x100 | (payload[1] & 0xFF))) {
            send(new byte[]{0, INVALID_SUB_COMMAND});
            return;
        }
        int id = payload[1] & 0xFF;
        boolean up = payload[2] == 0;
        int value = numbers.get(0x100 | id);
        int step;
        if (id == 0x01 || id == 0x03 || (id >= 0x0F && id <= 0x12)) {
            // Tenths of a degree inside -10.0..10.0, whole degrees outside
            boolean fine = up ? (value >= -100 && value < 100) : (value > -100 && value <= 100);
            step = fine ? 1 : 10;
        } else if (id == 0x05) {
            step = 5;
        } else if (id < 0x14) {
            step = 10;
        } else {
            step = 1;
        }
        value += up ? step : -step;
        numbers.put(0x100 | id, value);
        if (id == 0x0F) {
            numbers.put(0x207, value);
        } else if (id == 0x10) {
            numbers.put(0x208, value);
        }
        eventIndex++;
        ByteArrayOutputStream out = status(1);
        writeUInt16(out, value);
        send(out.toByteArray());
    }

    // The settings as "name=hex&name=hex" after a 3-byte header (status, text length). Text longer
    // than one frame goes out in 20-byte frames; it is padded with '&' (an empty entry) so that the
    // frames are full and their count is the one the reader works out from the length.
    private void readSettings() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : settings.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        if (text.length() > FIRST_FRAME_TEXT) {
            while ((text.length() - FIRST_FRAME_TEXT) % FRAME != 0) {
                text.append('&');
            }
        }
        byte[] bytes = text.toString().getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = status(1);
        writeUInt16(out, bytes.length);
        out.write(bytes, 0, bytes.length);
        byte[] all = out.toByteArray();
        for (int offset = 0; offset < all.length; offset += FRAME) {
            send(Arrays.copyOfRange(all, offset, Math.min(all.length, offset + FRAME)));
        }
    }

    // Payload: 0, total length, chunk count, chunk index (from 1), data. Every chunk is acknowledged;
    // after the last one the "name=hex&..." text is applied.
    private void changeSettings(byte[] payload) {
        if (payload.length < 4) {
            send(new byte[]{0, INVALID_SUB_COMMAND});
            return;
        }
        int length = payload[1] & 0xFF;
        int count = payload[2] & 0xFF;
        int index = payload[3] & 0xFF;
        if (index == 1) {
            chunks = new ByteArrayOutputStream();
        }
        if (chunks == null) {
            send(new byte[]{0, INVALID_SUB_COMMAND});
            return;
        }
        chunks.write(payload, 4, payload.length - 4);
        if (index == count) {
            byte[] data = chunks.toByteArray();
            String text = new String(data, 0, Math.min(length, data.length), StandardCharsets.US_ASCII);
            chunks = null;
            for (String entry : text.split("&")) {
                String[] pair = entry.split("=");
                if (pair.length == 2 && settings.containsKey(pair[0])) {
                    settings.put(pair[0], pair[1]);
                    eventIndex++;
                }
            }
        }
        send(new byte[]{1});
    }

    private static ByteArrayOutputStream status(int status) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(status);
        return out;
    }

    // Little-endian, as the controller sends every multi-byte value
    private static void writeUInt16(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }
}
