/*
 * Keeps one Bluetooth LE link to a smart device: it opens GATT, discovers the command service,
 * enables notifications, validates the device password, optionally sends a series of indexed
 * passwords, then frames commands and reassembles their notified replies for a
 * SmartDeviceCallback. Control runs from connect through connectToAddress and startConnection to
 * gattCallback events, ending in SET_VALIDATE_PASSWORD; handleResponse then drives the later
 * password steps and sets ready. Timeouts, RSSI polling and write-failure checks are Runnables on
 * one main-looper Handler, and reconnectAttempts against maxAttempts decides whether a dropped
 * link is reopened. Only the latest sendCommand is tracked, in currentCommand.
 */
package com.zendeto.androidlelibrary.ble;

import app.device.CommandType;
import app.device.DeviceUtils;
import app.device.PreferenceStore;
import app.devicestore.DeviceFirmware;
import app.devicestore.DeviceTypeRecord;
import bytestream.ByteReader;
import bytestream.CommandResponseParser;
import bytestream.GattDataParser;
import bytestream.SmartHubListSinkImpl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import compat.ColorResolver;
import broadcast.LocalBroadcastHelper;
import crypto.CipherHelper;
import model.PasswordModel;
import distance.DistanceCalculator;

/**
 * Package-private static helpers further down, such as checkStoppedOf, contextOf and
 * triggerReconnect, read or change private state; the anonymous gattCallback and the timeout
 * runnables reach the manager through several of them.
 */
public final class SmartDeviceManager
{
	private final static String TAG = "SmartDeviceManager";
	/**
	 * Service-discovery timeout in milliseconds, armed in startServiceDiscovery; the link-up
	 * timeout uses the preference value from getConnectTimeout instead.
	 */
	private final long connectTimeout = 13000L;
	/**
	 * Milliseconds connectToAddress waits before posting startConnection, after any earlier GATT
	 * handle has been closed.
	 */
	private long connectDelay = 100L;
	/**
	 * Holds a BluetoothProfile STATE_ constant. It becomes CONNECTED only in onServicesDiscovered,
	 * not on the raw link-up event, so reconnect and the timeout runnables still treat a link
	 * whose services are not yet known as not connected.
	 */
	private int connectionState = BluetoothProfile.STATE_DISCONNECTED;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothGatt bluetoothGatt;
	/**
	 * Opens the GATT client in connect(BluetoothDevice, int); destroy nulls it, after which
	 * startConnection returns without connecting.
	 */
	private BleConnector gattConnector = null;
	private String deviceAddress;

	/**
	 * Assigned in onDescriptorWrite from the command service; sendCommand returns false while it
	 * is null, so no command can go out before notifications are on.
	 */
	private BluetoothGattCharacteristic commandCharacteristic;
	private SmartDeviceCallback mListener = null;
	private SmartDevice device;
	private DeviceTypeRecord settings;
	/**
	 * The one command awaiting a reply. handleResponse ignores notifications while this is null,
	 * and every sendCommand replaces it, including the password and packet-size commands that
	 * handleResponse itself sends.
	 */
	private PacketTransfer currentCommand = null;
	private Context context;
	private Handler handler;
	/**
	 * Set true in onServicesDiscovered and false on connect, disconnect and reset; sendCommand
	 * needs it, and isReady needs it together with ready.
	 */
	private boolean connected = false;
	/**
	 * Becomes true only after password validation, and any password series or packet-size step,
	 * succeeds; while it is false, retryConnection and a failing connectToAddress report
	 * "Connection Failed".
	 */
	private boolean ready = false;
	/**
	 * When true, a successful validation starts a fixed index sequence in handleResponse instead
	 * of counting indexes up one by one.
	 */
	private boolean multiPasswordMode = false;
	/**
	 * Forces the counted password series after validation even when the device does not report
	 * multi-password support.
	 */
	private boolean skipMultiPassword = false;
	/**
	 * Set from the validation reply: true when it is longer than 20 bytes, in which case
	 * SET_DATA_PACKET_SIZE is sent before the link is reported connected.
	 */
	private boolean largePacketEnabled = false;
	/**
	 * Set from the SET_DATA_PACKET_SIZE reply; isPacketSizeAccepted needs both flags, and that
	 * switches multi-packet parsing to 15 records of 16 bytes per notification and READ_FFA/FDE
	 * packet lengths from 20 to 240.
	 */
	private boolean packetSizeConfirmed = false;
	/**
	 * Unsigned value of byte 14 of the validation reply, left unchanged when that reply has 14
	 * bytes or fewer.
	 */
	private int validateStatus = 0;
	/**
	 * Index of the last password sent with PROVIDE_MULTIPLE_PASSWORD; reset to 0 on each
	 * successful validation.
	 */
	private int passwordStep = 0;
	private boolean servicesDiscovered = false;
	/**
	 * When set, passwords come from it by index; when null, sendPasswordAttempt reads passwords
	 * stored for the device address.
	 */
	private PasswordModel passwordModel = null;
	/**
	 * Read by handleResponse when the validation reply arrives, so it has to be set before
	 * connecting to change the password sequence.
	 */
	public void setMultiPassword(boolean multiPassword)
	{
		 this.multiPasswordMode = multiPassword;
	}

	/**
	 * Polls remote RSSI once a second by reposting itself; onServicesDiscovered starts it and
	 * cancelTimeouts removes it. Results arrive in gattCallback.onReadRemoteRssi.
	 */
	private final Runnable rssiRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			if (checkStoppedOf(SmartDeviceManager.this, "refreshRemoteRssi")) return;
			try
			{
				// A dropped link or a disabled adapter ends polling; disconnect(true) pins
				// reconnectAttempts at maxAttempts so the resulting disconnect is not retried.
				if (isDisconnected() || !BluetoothAdapterHelper.isEnabled(contextOf(SmartDeviceManager.this)))
				{
					disconnect(true);
					return;
				}
				if (handler != null)
				{
					if (bluetoothGatt != null) bluetoothGatt.readRemoteRssi();
					// The repost sits inside the handler check, so polling stops for good once
					// either early return above is taken.
					handler.postDelayed(rssiRunnable, 1000L);
				}
			}
			catch (Exception error)
			{
				MyBugfender.Log.e(TAG, error);
			}
		}
	};

	/**
	 * "0.0" until a validation or FIRMWARE_DETAIL reply is parsed; getFirmwareVersionNumber parses
	 * it as a float.
	 */
	private String firmwareVersion = "0.0";
	/**
	 * Updated only when the device name passes isSmartCameraVision; otherwise it keeps its last
	 * value.
	 */
	private String stmFirmwareVersion = "0.0";
	/**
	 * The three values are read in order from the validation reply after the four version bytes:
	 * two readShort values, then a readShort value plus the following byte times 65536.
	 */
	private int configValue1 = 0;
	private int configValue2 = 0;
	private long configValue3 = 0;
	/**
	 * Counts READ_ENERGY_METER_ALL_PARAMETER notifications; the fifth completes the read and
	 * resets it to 0. It lives on the manager, not on the command.
	 */
	private int energyMeterCount = 0;
	/**
	 * Counts READ_IMAGE_FILE_TABLE notifications; the first supplies imageTableTotal and the read
	 * completes when the count reaches total plus one, after which both reset to 0.
	 */
	private int imageTableCounter = 0;
	private int imageTableTotal = 0;
	/**
	 * Fixed by the constructor; when false, any lost link ends in closeGatt rather than a new
	 * attempt.
	 */
	private boolean autoReconnect = false;
	/**
	 * Passed to the connector as the autoConnect argument of the GATT connection.
	 */
	private boolean useAutoConnect = false;
	/**
	 * Retries used since the last connect; retryConnection reopens the link only while this is
	 * below maxAttempts. Successful discovery, resetConnection, disconnect(true) and a link-up
	 * timeout that finds the link connected all set it to maxAttempts to stop retrying.
	 */
	private int reconnectAttempts = 0;
	/**
	 * Default 5: with autoReconnect, the first five failures each lead to a retry and the sixth
	 * gives up. setMaxAttempts changes it.
	 */
	private int maxAttempts = 5;
	/**
	 * Runs 3 s after a GATT write call returned false, unless a later write call cancels it; it
	 * reports "Connection Failed" and disconnects, leaving the retry decision to the normal
	 * callback path.
	 */
	private final Runnable writeFailRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			if (checkStoppedOf(SmartDeviceManager.this, "writeFailDisconnect Runnable") || (handler == null)) return;
			MyBugfender.Log.w(TAG, serialNumberOf(SmartDeviceManager.this) + " write Fail Disconnect.", Log.VERBOSE);
			if (!isDisconnected())
			{
				if (mListener != null) mListener.onStatus(getDevice2(), "Connection Failed");
				disconnect(false);
			}
		}
	};
	private final long retryDelay = 1000L;
	/**
	 * Milliseconds between queuing a notification descriptor and writing it.
	 */
	private int descriptorDelay = 100;

	/**
	 * Serial number for log lines, or an empty string when no device is set.
	 */
	private static String serialNumberOf(SmartDeviceManager smartDeviceManager)
	{
		return smartDeviceManager.getSerialNumber2();
	}

	/**
	 * Static bridges from gattCallback and the runnables into private methods; these and the
	 * dispatch, notify and reconnect forms below only forward their arguments.
	 */
	static boolean enableCharacteristicsFor(SmartDeviceManager smartDeviceManager, BluetoothGatt bluetoothGatt)
	{
		return smartDeviceManager.enableCharacteristicNotifications(bluetoothGatt);
	}

	static void dispatchResponse(SmartDeviceManager smartDeviceManager, BluetoothGatt bluetoothGatt, String uuid, byte[] data)
	{
		smartDeviceManager.handleResponse(bluetoothGatt, uuid, data);
	}

	/**
	 * Reports a status string through onConnectionChanged; passing disconnect true also tears the
	 * link down with disconnect(false), which leaves the retry counter unchanged.
	 */
	private void updateConnectionState(BluetoothGatt gatt, String state, Boolean disconnect)
	{
		if (isUnavailable("updateConnectionState"))
		{
			return;
		}
		if (mListener != null)
		{
			mListener.onConnectionChanged(getDevice2(), state, disconnect);
		}
		if (disconnect.booleanValue() != false)
		{
			disconnect(false);
		}
	}

	static void triggerReconnect(SmartDeviceManager smartDeviceManager, BluetoothGatt bluetoothGatt, boolean disconnectEnable)
	{
		smartDeviceManager.reconnect(bluetoothGatt, disconnectEnable);
	}

	/**
	 * Posts the write 100 ms later on the main looper instead of writing now; nothing is queued
	 * when the adapter or GATT handle is missing. Each sendCommand goes through here.
	 */
	private void writeCharacteristicDelayed(BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] data)
	{
		try
		{
			if (isUnavailable("writeCharacteristic"))
			{
				return;
			}
			if ((bluetoothAdapter != null) && (bluetoothGatt != null))
			{
				if (handler != null)
				{
					handler.postDelayed(() -> writeCharacteristicNow(bluetoothGattCharacteristic, data), 100L);
				}
			}
			return;
		} catch (Exception exception)
		{
			MyBugfender.Log.e(TAG, exception);
		}
	}

	static void notifyConnectionState(SmartDeviceManager smartDeviceManager, BluetoothGatt bluetoothGatt, String state, Boolean disconnect)
	{
		smartDeviceManager.updateConnectionState(bluetoothGatt, state, disconnect);
	}

	/**
	 * Defers the descriptor write by descriptorDelay; called once per characteristic whose
	 * notification was enabled.
	 */
	private void scheduleDescriptorWrite(BluetoothGattDescriptor bluetoothGattDescriptor)
	{
		if (isUnavailable("DescriptorNotificationEnable")) return;

		if (handler != null)
		{
			handler.postDelayed(() -> setNotificationValue(bluetoothGattDescriptor), descriptorDelay);
		}
	}

	/**
	 * Every write result passes through here: any pending check is removed first, and a false
	 * result re-arms it for 3 s. Example: a failed write at 0 s and a successful one at 1 s leave
	 * nothing scheduled; failed writes at 0 s and 2 s fire once, at 5 s.
	 */
	private void scheduleWriteFailCheck(boolean writeResult)
	{
		if (isUnavailable("writeFailDisconnect")) return;

		if (handler != null)
		{
			handler.removeCallbacks(writeFailRunnable);
			if (!writeResult)
			{
				handler.postDelayed(writeFailRunnable, 3000L);
			}
		}
	}

	/**
	 * The common stop guard: true when context or handler is null, which after destroy is always
	 * the case because context is cleared. Most entry points return early on true.
	 */
	private boolean isUnavailable(String caller)
	{
		if ((context == null) || (handler == null))
		{
			MyBugfender.Log.d(TAG, getSerialNumber2() + " " + caller + " Stop Execution Because May Be Context OR Handler NULL", Log.VERBOSE);
			return true;
		}
		return false;
	}

	static Handler handlerOf(SmartDeviceManager smartDeviceManager)
	{
		return smartDeviceManager.handler;
	}

	/**
	 * Prepares a connection: fetches the adapter, closes any old GATT handle and posts
	 * startConnection after connectDelay. When the adapter or address is missing or a step throws,
	 * it returns false and closeGatt with reset sends onDisconnected.
	 */
	private boolean connectToAddress(String address)
	{
		if (isUnavailable("connect address"))
		{
			return false;
		}
		try
		{
			initializeAdapter();
			if (bluetoothAdapter == null || address == null)
			{
				MyBugfender.Log.w(TAG, getSerialNumber2() + " BluetoothAdapter not initialized or unspecified address.", Log.VERBOSE);
				if (mListener != null)
				{
					mListener.onStatus(getDevice2(), "Connection Failed");
				}
				closeGatt("connect 1", true);
				return false;
			}
			// Only one client handle is kept; the old one is closed and dropped before a new
			// connection is opened.
			if (bluetoothGatt != null)
			{
				bluetoothGatt.close();
				bluetoothGatt = null;
			}
			if (handler != null)
			{
				handler.postDelayed(() -> startConnection(address), connectDelay);
			}
			return true;
		}
		catch (Exception exception)
		{
			MyBugfender.Log.e(TAG, exception);
			connectionState = BluetoothProfile.STATE_DISCONNECTED;
			// "Connection Failed" is reported only while the password stage has not finished.
			if (mListener != null && !ready)
			{
				mListener.onStatus(getDevice2(), "Connection Failed");
			}
			closeGatt("connect 3", true);
			return false;
		}
	}

	/**
	 * Ends the session state: the retry counter is pinned at maxAttempts, all timers are cancelled
	 * on the handler thread, and onDisconnected is sent. Listener exceptions are logged and
	 * swallowed.
	 */
	private synchronized void resetConnection()
	{
		connected = false;
		reconnectAttempts = maxAttempts;
		connectionState = BluetoothProfile.STATE_DISCONNECTED;
		try
		{
			if (handler != null)
			{
				handler.post(() -> cancelTimeouts());
			}
		} catch (Exception exception)
		{
			MyBugfender.Log.e(TAG, exception);
		}
		try
		{
			if (mListener != null)
			{
				mListener.onDisconnected(getDevice2());
			}
		} catch (Exception exception)
		{
			MyBugfender.Log.e(TAG, exception);
		}
	}

	/**
	 * Applied in handleResponse to each notified payload on devices that pass
	 * isSmartTagFirmwareSupported. The second argument is the device address with colons removed,
	 * decoded from hex, followed by ten zero bytes; the third is a zero-filled 16-byte array. Any
	 * exception returns the input unchanged.
	 */
	private byte[] encryptPayload(byte[] data)
	{
		try
		{
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byteArrayOutputStream.write(DeviceUtils.hexToBytes(DeviceUtils.stripColons(getDevice2().getAddress())));
			byteArrayOutputStream.write(new byte[10]);
			return CipherHelper.encrypt(data, byteArrayOutputStream.toByteArray(), new byte[16]);
		} catch (Exception exception)
		{
			MyBugfender.Log.e(TAG, exception);
			return data;
		}
	}

	/**
	 * Reads the timeout in seconds from preferences and returns milliseconds, so 15 becomes 15000;
	 * startConnection arms disconnectTimeoutRunnable with it.
	 */
	private long getConnectTimeout(int attempt)
	{
		if (isUnavailable("getDeviceConnectionTimeout"))
		{
			return 15L;
		}
		long timeoutSeconds = PreferenceStore.getDeviceConnectionTimeout(context);
		return timeoutSeconds * 1000L;
	}

	/**
	 * Never throws and never returns null: no device, or an exception from the device, yields an
	 * empty string.
	 */
	private String getSerialNumber2()
	{
		try
		{
			if (getDevice2() != null)
			{
				return getDevice2().getSerialNumber();
			}
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return "";
	}

	/**
	 * Acts only when connectionState is not CONNECTED: it reports "Disconnected" without tearing
	 * the link down again, clears connected, and posts retryConnection, which chooses between a
	 * new attempt and giving up.
	 */
	private synchronized void reconnect(BluetoothGatt gatt, boolean disconnectEnable)
	{
		MyBugfender.Log.d(TAG, getSerialNumber2() + " Reconnect " + " disconnectEnable : " + disconnectEnable, Log.VERBOSE);
		if (isUnavailable("Reconnect"))
		{
			return;
		}
		if (handler != null && connectionState != BluetoothProfile.STATE_CONNECTED)
		{
			updateConnectionState(gatt, "Disconnected", false);
			MyBugfender.Log.d(TAG, getSerialNumber2() + " Disconnected from GATT server.", Log.VERBOSE);
			connected = false;
			handler.post(() -> retryConnection());
		}
	}

	/**
	 * Applied in writeCharacteristicNow to outgoing frames on devices that pass
	 * isSmartTagFirmwareSupported, with the same arguments as encryptPayload; on any exception the
	 * frame is written as given.
	 */
	private byte[] decryptPayload(byte[] data)
	{
		try
		{
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byteArrayOutputStream.write(DeviceUtils.hexToBytes(DeviceUtils.stripColons(getDevice2().getAddress())));
			byteArrayOutputStream.write(new byte[10]);
			return CipherHelper.decrypt(data, byteArrayOutputStream.toByteArray(), new byte[16]);
		} catch (Exception exception)
		{
			MyBugfender.Log.e(TAG, exception);
			return data;
		}
	}

	/**
	 * Refreshes bluetoothAdapter on every connection attempt; a null adapter makes
	 * connectToAddress report failure.
	 */
	private synchronized boolean initializeAdapter()
	{
		if (isUnavailable("initialize"))
		{
			return false;
		}
		if (context != null)
		{
			try
			{
				bluetoothAdapter = BluetoothAdapterHelper.getAdapter(context, true);
				if (bluetoothAdapter == null)
				{
					MyBugfender.Log.d(TAG, getSerialNumber2() + " " + "Unable to obtain a BluetoothAdapter.", Log.VERBOSE);
					return false;
				}
				return true;
			}
			catch (Exception exception)
			{
				MyBugfender.Log.e(TAG, exception);
				return false;
			}
		}
		return false;
	}

	/**
	 * Puts the standard notification-enable value into the descriptor's local copy, reports the
	 * setValue result, then writes it; onDescriptorWrite continues the handshake.
	 */
	private void setNotificationValue(BluetoothGattDescriptor bluetoothGattDescriptor)
	{
		boolean valueSet = bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		if (mListener != null)
		{
			mListener.onStatus(getDevice2(), "BluetoothGattDescriptor Notification Enable : " + valueSet);
		}
		writeDescriptor(bluetoothGattDescriptor);
	}

	/**
	 * Maps indexes 0 to 4 onto the five getters; a null model or any other index yields the
	 * literal "WrongPassword".
	 */
	private String getPasswordByIndex(int index)
	{
		if (passwordModel != null)
		{
			if (index == 0) return passwordModel.getFirstPassword();
			if (index == 1) return passwordModel.getSecondPassword();
			if (index == 2) return passwordModel.getThirdPassword();
			if (index == 3) return passwordModel.getFourthPassword();
			if (index == 4) return passwordModel.getFifthPassword();
		}
		return "WrongPassword";
	}

	/**
	 * Enables notifications on each characteristic of the command service and queues a write of
	 * its first descriptor. The result is false on every path; progress is reported through status
	 * messages and onDescriptorWrite.
	 */
	private synchronized boolean enableCharacteristicNotifications(BluetoothGatt gatt)
	{
		BluetoothGattService bluetoothGattService;
		if (isUnavailable("getServiceCharacteristic"))
		{
			return false;
		}
		if ((gatt.getServices() != null) && (bluetoothGattService = gatt.getService(SmartDeviceUtils.CommandService)) != null)
		{
			MyBugfender.Log.w(TAG, getSerialNumber2() + " BluetoothGattService : " + bluetoothGattService.getUuid().toString(), Log.VERBOSE);
			if (mListener != null)
			{
				mListener.onStatus(getDevice2(), "BluetoothGattService : " + bluetoothGattService.getUuid().toString());
			}
			if (bluetoothGattService.getCharacteristics() != null)
			{
				for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattService.getCharacteristics())
				{
					if (bluetoothGattCharacteristic != null)
					{
						// On Android 12 and later, a missing BLUETOOTH_CONNECT grant ends the loop
						// before any further characteristic is touched.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ColorResolver.checkSelfPermission(getContext(), android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
						{
							return false;
						}
						boolean notificationSet = gatt.setCharacteristicNotification(bluetoothGattCharacteristic, true);
						MyBugfender.Log.w(TAG, getSerialNumber2() + " setCharacteristicNotification Result : " + notificationSet + " " + bluetoothGattCharacteristic.getUuid().toString(), Log.VERBOSE);
						if (mListener != null)
						{
							mListener.onStatus(getDevice2(), "setCharacteristicNotification Result : " + notificationSet + " " + bluetoothGattCharacteristic.getUuid().toString());
						}
						// Characteristics whose notification call failed, or that have no
						// descriptors, get no descriptor write.
						if (!notificationSet || bluetoothGattCharacteristic.getDescriptors() == null || bluetoothGattCharacteristic.getDescriptors().size() <= 0)
						{
							continue;
						}
						scheduleDescriptorWrite(bluetoothGattCharacteristic.getDescriptors().get(0));
					}
				}
			}
		}
		return false;
	}

	static int maxAttemptsOf(SmartDeviceManager smartDeviceManager)
	{
		return smartDeviceManager.maxAttempts;
	}

	/**
	 * Sets the characteristic value, transformed by decryptPayload on supported firmware, and
	 * issues the write. The hex logged is the frame before transformation, masked for password
	 * commands, and the write result arms or cancels the write-failure check.
	 */
	private void writeCharacteristicNow(BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] data)
	{
		if (bluetoothGattCharacteristic != null)
		{
			if (DeviceUtils.isSmartTagFirmwareSupported(getDevice2()))
			{
				bluetoothGattCharacteristic.setValue(decryptPayload(data));
			} else
			{
				bluetoothGattCharacteristic.setValue(data);
			}
		}
		if (bluetoothGatt != null)
		{
			boolean writeResult = bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
			PacketTransfer pendingCommand = getCurrentCommand();
			boolean hidePayload = pendingCommand != null && hasSecretPayload(pendingCommand.getRequest());
			MyBugfender.Log.w(TAG, getSerialNumber2() + " | writeCharacteristic result : " + writeResult + " | isConnected : " + isReady() + " | DataHex : " + (hidePayload ? "***" : DeviceUtils.bytesToHex(data)), Log.VERBOSE);
			scheduleWriteFailCheck(writeResult);
		}
	}

	// Password payloads are kept out of the logs
	private static boolean hasSecretPayload(CommandType commandType)
	{
		return commandType == CommandType.SET_VALIDATE_PASSWORD || commandType == CommandType.PROVIDE_MULTIPLE_PASSWORD;
	}

	/**
	 * Entry point for every notified or read value. A notification is either a follow-up packet of
	 * a multi-packet reply (errorCode above zero and complete already set by the header) or a
	 * header, which is parsed by command type to decide when the listener hears onCommandComplete,
	 * onCommandData, onProgress or onRawData. Any exception is logged and the notification
	 * dropped.
	 */
	private void handleResponse(BluetoothGatt gatt, String uuid, byte[] data)
	{
		try
		{
			if (isUnavailable("onData"))
			{
				return;
			}
			// Notifications from other characteristics, or arriving with no command pending, are
			// ignored.
			if (getCurrentCommand() != null && uuid.equals(SmartDeviceUtils.NotifyCharacteristic.toString()))
			{
				if (data != null && data.length != 0)
				{
					if (DeviceUtils.isSmartTagFirmwareSupported(getDevice2()))
					{
						try
						{
							data = encryptPayload(data);
						} catch (Exception exception)
						{
							MyBugfender.Log.e(TAG, exception);
						}
					}
					// Checked again because the transformation above may hand back a different
					// array.
					if (!(data == null || data.length == 0))
					{
						PacketTransfer packetTransfer = getCurrentCommand();
						// Header packets, with errorCode 0 or below, are logged with command and
						// payload hex; follow-up packets are not logged here.
						if (packetTransfer.getErrorCode() <= 0)
						{
							MyBugfender.Log.d(TAG, getSerialNumber2() + " CommandData : " + packetTransfer.getRequest().name() + " ResponseIndex : " + packetTransfer.getErrorCode() + " Count " + (packetTransfer.getSentCount() + 1) + " / TotalCount : " + packetTransfer.getSequence() + " CommandStatus : " + DeviceUtils.bytesToHex(data), Log.VERBOSE);
						}
						// errorCode works as a header counter: header parsers raise it only when
						// byte 0 reports complete, so later notifications for the same command
						// arrive here, each raising sentCount by one. A reply is finished when
						// sentCount equals the sequence total the header supplied.
						if (packetTransfer.getErrorCode() > 0 && packetTransfer.getComplete())
						{
							// Follow-up packets of a multi-packet response
							packetTransfer.setSentCount(packetTransfer.getSentCount() + 1);
							// Cooler vending status: the header stored 7 bytes and each follow-up
							// adds 16. With a sequence of 2 the final buffer is 7 + 32 = 39 bytes,
							// parsed as a whole.
							if (packetTransfer.getRequest() == CommandType.GET_COOLER_VENDING_STATUS)
							{
								try
								{
									packetTransfer.getBuffer().write(data, 0, 16);
									if (mListener != null)
									{
										mListener.onProgress(getDevice2(), packetTransfer.getSentCount(), packetTransfer.getSequence());
									}
									if (packetTransfer.getSentCount() == packetTransfer.getSequence())
									{
										// The command is cleared before the callback, so a command
										// the listener sends from inside it is not overwritten
										// afterwards.
										setCurrentCommand(null);
										if (mListener != null)
										{
											mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), packetTransfer.getBuffer().toByteArray(), packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
										}
									}
								} catch (Exception exception)
								{
									MyBugfender.Log.e(TAG, exception);
								}
							} else if (packetTransfer.getRequest() == CommandType.GET_WIFI_SSID_PASSWORD)
							{
								try
								{
									// Here timeout holds the string bytes still expected, seeded
									// from the header. Later packets skip their first 3 bytes and
									// carry up to 17 string bytes; the first follow-up is kept
									// whole. Example for 30 bytes over a sequence of 2: packet one
									// writes 20 bytes leaving 13, packet two writes bytes 3 to 15
									// leaving 0, giving a 33-byte buffer.
									int remaining = packetTransfer.getTimeout();
									if (remaining >= 17)
									{
										if (packetTransfer.getSentCount() == 1)
										{
											packetTransfer.getBuffer().write(data, 0, 20);
											packetTransfer.setTimeout(remaining -= 17);
										} else
										{
											packetTransfer.getBuffer().write(data, 3, 17);
											packetTransfer.setTimeout(remaining -= 17);
										}
									} else
									{
										if (packetTransfer.getSentCount() == 1)
										{
											packetTransfer.getBuffer().write(data, 0, remaining + 3);
											packetTransfer.setTimeout(0);
										} else if (remaining != 0)
										{
											packetTransfer.getBuffer().write(data, 3, remaining);
											packetTransfer.setTimeout(0);
										}
									}
									if (packetTransfer.getSentCount() == packetTransfer.getSequence())
									{
										setCurrentCommand(null);
										if (mListener != null)
										{
											mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), packetTransfer.getBuffer().toByteArray(), packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
										}
									}
								} catch (Exception exception)
								{
									MyBugfender.Log.e(TAG, exception);
								}
							} else if (packetTransfer.getRequest() == CommandType.CURRENT_SENSOR_DATA)
							{
								// Current sensor data: progress uses the already incremented
								// sentCount; a StockGateway device contributes 17 bytes per packet
								// and others 16.
								try
								{
									if (mListener != null)
									{
										mListener.onProgress(getDevice2(), packetTransfer.getSentCount(), packetTransfer.getSequence());
									}
									if (getDevice2().getSmartDeviceType() == SmartDeviceType.StockGateway)
									{
										packetTransfer.getBuffer().write(data, 0, 17);
									} else
									{
										packetTransfer.getBuffer().write(data, 0, 16);
									}
									if (packetTransfer.getSentCount() == packetTransfer.getSequence())
									{
										setCurrentCommand(null);
										// Only StockGateway replies are parsed into
										// onCommandComplete; other types hand the raw buffer and
										// response list to onCommandData.
										if (getDevice2().getSmartDeviceType() == SmartDeviceType.StockGateway)
										{
											if (mListener != null)
											{
												mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), packetTransfer.getBuffer().toByteArray(), packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
											}
										} else if (mListener != null)
										{
											MyBugfender.Log.d(TAG, getSerialNumber2() + " CommandData : " + packetTransfer.getRequest().name() + " ResponseIndex : " + packetTransfer.getErrorCode() + " Count " + (packetTransfer.getSentCount() + 1) + " / TotalCount : " + packetTransfer.getSequence() + " CommandStatus : " + DeviceUtils.bytesToHex(packetTransfer.getBuffer().toByteArray()), Log.VERBOSE);
											mListener.onCommandData(getDevice2(), packetTransfer.getRequest(), packetTransfer.getResponses(), packetTransfer.getBuffer());
										}
									}
								} catch (Exception exception)
								{
									MyBugfender.Log.e(TAG, exception);
								}
							} else if (packetTransfer.getRequest() == CommandType.READ_FFA_PARAMETER || packetTransfer.getRequest() == CommandType.READ_FDE_PARAMETER)
							{
								// READ_FFA/FDE follow-ups: the header counted itself as packet 1,
								// so a reply split into 3 packets completes on the second
								// follow-up. Intermediate packets are appended whole.
								try
								{
									if (mListener != null)
									{
										mListener.onProgress(getDevice2(), packetTransfer.getSentCount(), packetTransfer.getSequence());
									}
									if (packetTransfer.getSentCount() == packetTransfer.getSequence())
									{
										setCurrentCommand(null);
										if (mListener != null)
										{
											// On the final packet the three listed device types
											// stop at the terminator, while other types append the
											// packet whole; the full buffer is parsed either way.
											if (getDevice2().getSmartDeviceType() == SmartDeviceType.SollatekFDE || getDevice2().getSmartDeviceType() == SmartDeviceType.SollatekFDEx2_V2 || getDevice2().getSmartDeviceType() == SmartDeviceType.SollatekGMC4V2)
											{
												// Copy up to the carriage return terminator
												for (byte value : data)
												{
													if (value == 13)
													{
														break;
													}
													packetTransfer.getBuffer().write(value);
												}
											} else
											{
												packetTransfer.getBuffer().write(data);
											}
											mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), packetTransfer.getBuffer().toByteArray(), packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
										}
									} else
									{
										packetTransfer.getBuffer().write(data);
									}
								} catch (Exception exception)
								{
									MyBugfender.Log.e(TAG, exception);
								}
							} else if (packetTransfer.getRequest() == CommandType.READ_EVENT_X_TO_Y)
							{
								// Event records get the device serial number stamped in, except on
								// the hub and gateway types tested here; this branch takes 16
								// bytes per packet even when large packets were accepted.
								if (!SmartDeviceType.isSmartHub(getDevice2().getSmartDeviceType()) && !SmartDeviceType.isSollatekGatewayDevices(getDevice2().getSmartDeviceType()))
								{
									applySerialNumber(data);
								}
								packetTransfer.getBuffer().write(data, 0, 16);
								if (mListener != null)
								{
									mListener.onProgress(getDevice2(), packetTransfer.getSentCount(), packetTransfer.getSequence());
								}
								if (packetTransfer.getSequence() == packetTransfer.getSentCount())
								{
									setCurrentCommand(null);
									if (mListener != null)
									{
										MyBugfender.Log.d(TAG, getSerialNumber2() + " CommandData : " + packetTransfer.getRequest().name() + " ResponseIndex : " + packetTransfer.getErrorCode() + " Count " + (packetTransfer.getSentCount() + 1) + " / TotalCount : " + packetTransfer.getSequence() + " CommandStatus : " + DeviceUtils.bytesToHex(packetTransfer.getBuffer().toByteArray()), Log.VERBOSE);
										mListener.onCommandData(getDevice2(), packetTransfer.getRequest(), packetTransfer.getResponses(), packetTransfer.getBuffer());
									}
								}
							} else if (packetTransfer.getRequest() == CommandType.READ_IMAGE_DATA || packetTransfer.getRequest() == CommandType.READ_IMAGE_SPECIFIC_SEQUENCE)
							{
								// Image data follow-ups: the whole packet is appended, and once
								// getSentCountAlt matches the acknowledged count from the header,
								// onRawData is sent with complete true.
								packetTransfer.setPosition(packetTransfer.getSentCountAlt() + 1);
								packetTransfer.getBuffer().write(data, 0, data.length);
								if (mListener != null)
								{
									mListener.onAckProgress(getDevice2(), packetTransfer.getSentCountAlt(), packetTransfer.getAckCount());
								}
								if (!(packetTransfer.getSentCountAlt() != packetTransfer.getAckCount() || mListener == null))
								{
									mListener.onRawData(getDevice2(), true, packetTransfer.getBuffer());
								}
							} else if (packetTransfer.getRequest() == CommandType.GET_SH_APN)
							{
								// GET_SH_APN follow-up: 16 bytes are buffered, and byte 1 selects
								// a string fragment for types 1, 2, 23 and 24, or list data for
								// types 8 and 9.
								packetTransfer.getBuffer().write(data, 0, 16);
								ByteReader byteReader = new ByteReader(data);
								byteReader.read();
								int responseType = byteReader.read();
								if (responseType != 8 && responseType != 9)
								{
									if (responseType == 1 || responseType == 2 || responseType == 23 || responseType == 24)
									{
										byteReader.read();
										String shApnResponseString = "";
										try
										{
											// Here retries holds string bytes still to read: more
											// than 17 takes 17 and subtracts, otherwise the rest
											// is taken. Example: 20 bytes over two packets read
											// 17, then 3.
											if (packetTransfer.getRetries() > 17)
											{
												if (packetTransfer.getRetries() >= 17)
												{
													shApnResponseString = byteReader.readString(17);
												} else
												{
													shApnResponseString = byteReader.readString(packetTransfer.getRetries());
												}
												packetTransfer.setRetries(packetTransfer.getRetries() - 17);
											} else
											{
												try
												{
													shApnResponseString = byteReader.readString(packetTransfer.getRetries());
												} catch (Exception exception)
												{
													MyBugfender.Log.e(TAG, exception);
												}
											}
											// Fragments accumulate in a static field on
											// DeviceUtils shared by all managers, and this class
											// does not clear it. The final packet's own data, not
											// the buffer, is what gets parsed.
											DeviceUtils.selectedName += shApnResponseString;
											String dateTimeFormat = DeviceUtils.dateTimeFormat;
											if (!(packetTransfer.getSentCount() != packetTransfer.getSequence() || mListener == null))
											{
												String logDateTimeFormat = DeviceUtils.dateTimeFormat;
												MyBugfender.Log.d(TAG, getSerialNumber2() + " CommandData : " + packetTransfer.getRequest().name() + " ResponseIndex : " + packetTransfer.getErrorCode() + " Count " + (packetTransfer.getSentCount() + 1) + " / TotalCount : " + packetTransfer.getSequence() + " CommandStatus : " + DeviceUtils.bytesToHex(packetTransfer.getBuffer().toByteArray()) + " shApnResponseString : " + DeviceUtils.selectedName, Log.VERBOSE);
												mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
											}
										} catch (IOException iOException)
										{
											MyBugfender.Log.e(TAG, iOException);
										}
									}
								} else
								{
									// List types feed each packet to the hub-list parser with
									// smartHubCallback as sink and type 8 as the flag, and set the
									// static busy and running flags on DeviceUtils.
									SmartDevice.processSmartHubListData(data, packetTransfer.getResponses(), this.smartHubCallback, responseType == 8);
									DeviceUtils.isBusy = true;
									DeviceUtils.isRunning = responseType == 8;
									if (mListener != null)
									{
										mListener.onProgress(getDevice2(), packetTransfer.getSentCount(), packetTransfer.getSequence());
									}
									if (packetTransfer.getSequence() == packetTransfer.getSentCount())
									{
										setCurrentCommand(null);
										if (mListener != null)
										{
											MyBugfender.Log.d(TAG, getSerialNumber2() + " CommandData : " + packetTransfer.getRequest().name() + " ResponseIndex : " + packetTransfer.getErrorCode() + " Count " + (packetTransfer.getSentCount() + 1) + " / TotalCount : " + packetTransfer.getSequence() + " CommandStatus : " + DeviceUtils.bytesToHex(packetTransfer.getBuffer().toByteArray()), Log.VERBOSE);
											mListener.onCommandData(getDevice2(), packetTransfer.getRequest(), packetTransfer.getResponses(), packetTransfer.getBuffer());
										}
									}
								}
								try
								{
									byteReader.close();
								} catch (Exception exception)
								{
									MyBugfender.Log.e(TAG, exception);
								}
							} else if (isPacketSizeAccepted())
							{
								// Large packets carry up to 15 records of 16 bytes each
								int packetCount = packetTransfer.getSequence() / 15;
								// packetCount is the ceiling of sequence / 15. Example: 40 records
								// give 3 packets; packets 1 and 2 report progress 15 and 30 and
								// copy 15 records each, packet 3 reports 2 × 15 + 10 = 40 and
								// copies the last 10. With 30 records the last packet copies a
								// full 15.
								int recordCount = packetTransfer.getSequence() % 15;
								if (recordCount != 0)
								{
									++packetCount;
								}
								MyBugfender.Log.d(TAG, "Count :" + packetTransfer.getSentCount() + " divide : " + packetCount + " modulo : " + recordCount, Log.INFO);
								if (packetCount == packetTransfer.getSentCount())
								{
									if (recordCount != 0)
									{
										if (mListener != null)
										{
											mListener.onProgress(getDevice2(), (packetTransfer.getSentCount() - 1) * 15 + recordCount, packetTransfer.getSequence());
										}
									} else
									{
										if (mListener != null)
										{
											mListener.onProgress(getDevice2(), packetTransfer.getSentCount() * 15, packetTransfer.getSequence());
										}
										recordCount = 15;
									}
								} else
								{
									if (mListener != null)
									{
										mListener.onProgress(getDevice2(), packetTransfer.getSentCount() * 15, packetTransfer.getSequence());
									}
									recordCount = 15;
								}
								if (mListener != null)
								{
									// Records are copied only while a listener is set, one 16-byte
									// slice at a time so the serial stamp goes into the copy; a
									// payload too short for the record count throws and the outer
									// catch drops the packet.
									int offset = 0;
									for (int index = 0; index < recordCount; index++)
									{
										byte[] record = new byte[16];
										System.arraycopy(data, offset, record, 0, 16);
										offset += 16;
										if (!SmartDeviceType.isSmartHub(getDevice2().getSmartDeviceType()) && !SmartDeviceType.isSollatekGatewayDevices(getDevice2().getSmartDeviceType()))
										{
											applySerialNumber(record);
										}
										packetTransfer.getBuffer().write(record);
									}
								}
								if (packetCount == packetTransfer.getSentCount())
								{
									setCurrentCommand(null);
									if (mListener != null)
									{
										MyBugfender.Log.d(TAG, getSerialNumber2() + " CommandData : " + packetTransfer.getRequest().name() + " ResponseIndex : " + packetTransfer.getErrorCode() + " Count " + (packetTransfer.getSentCount() + 1) + " / TotalCount : " + packetTransfer.getSequence() + " CommandStatus : " + DeviceUtils.bytesToHex(packetTransfer.getBuffer().toByteArray()), Log.VERBOSE);
										mListener.onCommandData(getDevice2(), packetTransfer.getRequest(), packetTransfer.getResponses(), packetTransfer.getBuffer());
									}
								}
							} else
							{
								// Default follow-up: 16 bytes per packet after serial stamping,
								// progress each time, and onCommandData with the gathered buffer
								// when sentCount reaches sequence. Example: a sequence of 3
								// completes on the third follow-up.
								if (!SmartDeviceType.isSmartHub(getDevice2().getSmartDeviceType()) && !SmartDeviceType.isSollatekGatewayDevices(getDevice2().getSmartDeviceType()))
								{
									applySerialNumber(data);
								}
								packetTransfer.getBuffer().write(data, 0, 16);
								if (mListener != null)
								{
									mListener.onProgress(getDevice2(), packetTransfer.getSentCount(), packetTransfer.getSequence());
								}
								if (packetTransfer.getSequence() == packetTransfer.getSentCount())
								{
									setCurrentCommand(null);
									if (mListener != null)
									{
										MyBugfender.Log.d(TAG, getSerialNumber2() + " CommandData : " + packetTransfer.getRequest().name() + " ResponseIndex : " + packetTransfer.getErrorCode() + " Count " + (packetTransfer.getSentCount() + 1) + " / TotalCount : " + packetTransfer.getSequence() + " CommandStatus : " + DeviceUtils.bytesToHex(packetTransfer.getBuffer().toByteArray()), Log.VERBOSE);
										mListener.onCommandData(getDevice2(), packetTransfer.getRequest(), packetTransfer.getResponses(), packetTransfer.getBuffer());
									}
								}
							}
						} else if (packetTransfer.getRequest() == CommandType.GET_COOLER_VENDING_STATUS)
						{
							// Cooler header: byte 0 is the complete flag, byte 1 the response
							// type. Type 2 completes at once; type 3 takes the packet count after
							// one skipped byte, buffers the first 7 bytes, and expects follow-ups
							// only if complete and the count is above zero. Other types produce no
							// callback.
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							int responseType = byteReader.read();
							if (responseType == 2)
							{
								if (mListener != null)
								{
									mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
								}
							} else if (responseType == 3)
							{
								byteReader.skip();
								packetTransfer.setSequence(byteReader.read());
								packetTransfer.getBuffer().write(data, 0, 7);
								if (packetTransfer.getComplete() && packetTransfer.getSequence() > 0)
								{
									packetTransfer.setErrorCode(packetTransfer.getErrorCode() + 1);
								} else
								{
									if (mListener != null)
									{
										mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
									}
								}
							}
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
						} else if (packetTransfer.getRequest() == CommandType.READ_IMAGE_FILE_TABLE)
						{
							// Every packet of the table comes through here, because errorCode is
							// never raised for this command. The count read after one byte of the
							// first packet sets imageTableTotal; a total of 3 completes on the
							// fourth packet.
							if (++imageTableCounter == 1)
							{
								ByteReader byteReader = new ByteReader(data);
								byteReader.read();
								imageTableTotal = byteReader.readCount();
								try
								{
									byteReader.close();
								} catch (Exception exception)
								{
									MyBugfender.Log.e(TAG, exception);
								}
							}
							packetTransfer.getBuffer().write(data, 0, data.length);
							if (imageTableCounter == imageTableTotal + 1)
							{
								if (mListener != null)
								{
									mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), packetTransfer.getBuffer().toByteArray(), packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
								}
								imageTableCounter = 0;
								imageTableTotal = 0;
							}
						} else if (packetTransfer.getRequest() == CommandType.READ_IMAGE_DATA || packetTransfer.getRequest() == CommandType.READ_IMAGE_SPECIFIC_SEQUENCE)
						{
							// Image header: when complete, errorCode is raised so later packets
							// take the follow-up path, and the count after the flag becomes
							// ackCount; otherwise the packet is buffered and passed to onRawData
							// as incomplete, but only while a listener is set.
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							if (packetTransfer.getComplete())
							{
								packetTransfer.setErrorCode(packetTransfer.getErrorCode() + 1);
								packetTransfer.setAckCount(byteReader.readCount());
								if (mListener != null)
								{
									mListener.onAckProgress(getDevice2(), packetTransfer.getSentCountAlt(), packetTransfer.getAckCount());
								}
							} else if (mListener != null)
							{
								packetTransfer.getBuffer().write(data, 0, data.length);
								mListener.onRawData(getDevice2(), packetTransfer.getComplete(), packetTransfer.getBuffer());
							}
						} else if (packetTransfer.getRequest() == CommandType.READ_FFA_PARAMETER || packetTransfer.getRequest() == CommandType.READ_FDE_PARAMETER)
						{
							// FFA/FDE header: errorCode rises on every header, whatever the flag.
							// When complete, a length follows; packet size is 240 with accepted
							// large packets, otherwise 20, and single-packet capacity is 3 bytes
							// less.
							ByteReader byteReader = new ByteReader(data);
							packetTransfer.setErrorCode(packetTransfer.getErrorCode() + 1);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							if (packetTransfer.getComplete())
							{
								int totalLength = byteReader.readShort();
								int packetLength = isPacketSizeAccepted() ? 240 : 20;
								int singlePacketLimit = isPacketSizeAccepted() ? 237 : 17;
								if (totalLength > 0)
								{
									// A length within one packet completes now, with sequence set
									// to that length. Longer ones set sequence to the packet count
									// rounded up and count this header as packet 1. Example with
									// small packets: 50 bytes give 50 / 20 = 2 remainder 10, so 3
									// packets. A zero length or an incomplete flag completes at
									// once with the header.
									if (totalLength <= singlePacketLimit)
									{
										packetTransfer.setSequence(totalLength);
										try
										{
											packetTransfer.getBuffer().write(data);
										} catch (Exception exception)
										{
											MyBugfender.Log.e(TAG, exception);
										}
										if (mListener != null)
										{
											mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
										}
									} else
									{
										int remainder = totalLength % packetLength;
										int fullPackets = totalLength / packetLength;
										packetTransfer.setSequence(remainder > 0 ? fullPackets + 1 : fullPackets);
										packetTransfer.setSentCount(1);
										try
										{
											packetTransfer.getBuffer().write(data);
										} catch (Exception exception)
										{
											MyBugfender.Log.e(TAG, exception);
										}
									}
								} else
								{
									packetTransfer.getBuffer().write(data);
									if (mListener != null)
									{
										mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
									}
								}
							} else
							{
								packetTransfer.getBuffer().write(data);
								if (mListener != null)
								{
									mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
								}
							}
						} else if (packetTransfer.getRequest() == CommandType.PROVIDE_MULTIPLE_PASSWORD)
						{
							// The log reads bytes 0 and 1 directly, so a reply shorter than two
							// bytes throws here and the outer catch drops it.
							MyBugfender.Log.d(TAG, getSerialNumber2() + " onData PROVIDE_MULTIPLE_PASSWORD : response[0] " + data[0] + " response[1] " + data[1] + "\n" + getCurrentCommand().getRequest().name(), Log.VERBOSE);
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							if (packetTransfer.getComplete())
							{
								// Password step-through: 0→2→3 or 4→ready
								if (multiPasswordMode)
								{
									if (passwordStep == 0)
									{
										passwordStep = 2;
										sendPasswordAttempt(2);
										return;
									}
									else if (passwordStep == 2)
									{
										// Smart-tag, tag-AON and camera-vision types continue with
										// index 3; all other types with index 4.
										if (SmartDeviceType.isSmartTag(getDevice2().getSmartDeviceType()) || getDevice2().getSmartDeviceType() == SmartDeviceType.SmartTagAON || SmartDeviceType.isSmartCameraVision(getDevice2().getSmartDeviceType()))
										{
											passwordStep = 3;
										}
										else
										{
											passwordStep = 4;
										}
										sendPasswordAttempt(passwordStep);
										return;
									}
									else
									{
										// Final step: ready is set and, when large packets were
										// enabled by the validation reply, SET_DATA_PACKET_SIZE is
										// sent and onConnected waits for its reply; otherwise
										// onConnected fires now. Without a listener nothing
										// happens here.
										if (mListener != null)
										{
											ready = true;
											if (largePacketEnabled)
											{
												sendCommand(CommandType.SET_DATA_PACKET_SIZE, new byte[]{});
											}
											else
											{
												mListener.onConnected(getDevice2());
											}
										}
									}
								}
								else if (!sendPasswordAttempt(++passwordStep))
								{
									// All passwords sent: report the stored validation response
									if (mListener != null)
									{
										// Counted mode sends the next index after each success
										// until sendPasswordAttempt refuses one at or beyond 4 or
										// 5. On a five-password device indexes 0 to 4 go out, and
										// the fifth success reaches this block.
										if (pendingResponse != null)
										{
											mListener.onCommandComplete(getDevice2(), pendingResponse.getItems(), pendingResponse.getStream());
										}
									}
									ready = true;
									if (mListener != null)
									{
										if (largePacketEnabled)
										{
											sendCommand(CommandType.SET_DATA_PACKET_SIZE, new byte[]{});
										}
										else
										{
											mListener.onConnected(getDevice2());
										}
									}
								}
							}
							else
							{
								// A failed step reports the error code from byte 1, then "Password
								// Wrong", and disconnects without pinning the retry counter.
								if (mListener != null) mListener.onStatus(getDevice2(), "onLogUpdate " + DeviceUtils.logErrorCode("SmartDeviceManager", byteReader.read()));
								if (mListener != null) mListener.onStatus(getDevice2(), "Password Wrong");
								disconnect(false);
							}
							try
							{
								byteReader.close();
							}
							catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
						} else if (packetTransfer.getRequest() == CommandType.ENABLE_MULTI_PASSWORD)
						{
							// ENABLE_MULTI_PASSWORD replies go straight to the parser;
							// DISABLE_MULTI_PASSWORD replies below produce no callback.
							if (SDKInsigma.isDebug()) MyBugfender.Log.d(TAG, "onData: ENABLE_MULTI_PASSWORD", Log.INFO);
							if (mListener != null) mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
						}
						else if (packetTransfer.getRequest() == CommandType.DISABLE_MULTI_PASSWORD)
						{
							// No response handling for this command
						}
						else if (packetTransfer.getRequest() == CommandType.SET_WIFI_SSID_PASSWORD)
						{
							// This and the next two commands share one shape: byte 0 sets the
							// complete flag and the whole reply is parsed for onCommandComplete.
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							if (mListener != null) mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
						}
						else if (packetTransfer.getRequest() == CommandType.GET_SMART_HUB_WIFI_BLE_MAC)
						{
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							if (mListener != null) mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
						}
						else if (packetTransfer.getRequest() == CommandType.CHANGE_FFMB_PARAMETER_VALUE)
						{
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							if (mListener != null) mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
						}
						else if (packetTransfer.getRequest() == CommandType.SET_VALIDATE_PASSWORD)
						{
							// Validation reply, read in order: complete flag, firmware major and
							// minor, second firmware major and minor, then the configuration
							// values. The hex logged is the device's reply, not the password that
							// was sent.
							MyBugfender.Log.d(TAG, getSerialNumber2() + " SET_VALIDATE_PASSWORD Response Hex : " + DeviceUtils.bytesToHex(data), Log.VERBOSE);
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							// Parse validateStatus from response byte[14]
							if (data.length > 14)
							{
								validateStatus = data[14] & 0xFF;
							}
							// More than 20 bytes in this reply marks large-packet support; it is
							// set before the complete check, so a rejected reply also updates it.
							largePacketEnabled = data.length > 20;
							if (!packetTransfer.getComplete())
							{
								if (mListener != null)
								{
									mListener.onStatus(getDevice2(), "onLogUpdate Password Invalid");
								}
								if (mListener != null)
								{
									mListener.onStatus(getDevice2(), "Password Wrong");
								}
								disconnect(false);
								return;
							}
							int firmwareMajor = byteReader.read();
							int firmwareMinor = byteReader.read();
							MyBugfender.Log.w(TAG, getSerialNumber2() + " Firmware Major : " + firmwareMajor + " Firmware Minor : " + firmwareMinor, Log.VERBOSE);
							int stmFirmwareMajor = byteReader.read();
							int stmFirmwareMinor = byteReader.read();
							MyBugfender.Log.w(TAG, getSerialNumber2() + " STMFirmware Major : " + stmFirmwareMajor + " STMFirmware Minor : " + stmFirmwareMinor, Log.VERBOSE);
							if (getDevice2() != null)
							{
								firmwareVersion = DeviceUtils.formatVersion(firmwareMajor, firmwareMinor);
								// Only names that pass isSmartCameraVision update the second
								// firmware version.
								if (SmartDeviceType.isSmartCameraVision(getDevice2().getName()))
								{
									stmFirmwareVersion = DeviceUtils.formatVersion(stmFirmwareMajor, stmFirmwareMinor);
								}
							}
							MyBugfender.Log.w(TAG, getSerialNumber2() + " Firmware : " + firmwareVersion + " STMFirmware : " + stmFirmwareVersion, Log.VERBOSE);
							configValue1 = byteReader.readShort();
							configValue2 = byteReader.readShort();
							// The readShort value forms the low part and the next byte the part
							// above it: 258 and 3 give 258 + 3 × 65536 = 196866.
							configValue3 = byteReader.readShort() + byteReader.read() * 65536;
							// Persists the firmware versions and sends the upload broadcast before
							// the listener hears the result.
							saveDeviceInfo();
							try
							{
								byteReader.close();
							}
							catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
							if (mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
							if (getDevice2() != null)
							{
								passwordStep = 0;
								MyBugfender.Log.d(TAG, getSerialNumber2() + " isMultiPasswordEnable : " + getDevice2().isMultiPasswordEnable(), Log.VERBOSE);
								// The follow-ons are exclusive: multi-password mode starts its
								// fixed sequence, a device reporting multi-password (or the skip
								// flag) starts the counted sequence and keeps this reply for
								// later, and otherwise the link becomes ready now or after the
								// packet-size reply.
								if (multiPasswordMode)
								{
									passwordStep = 0;
									sendPasswordAttempt(0);
								}
								else if (getDevice2().isMultiPasswordEnable() || skipMultiPassword)
								{
									// Keep the validation response until all passwords have been sent
									pendingResponse = new ScanRecordBuffer();
									// A separate parse result and the buffer are kept so that
									// completing the counted series can replay them through
									// onCommandComplete.
									pendingResponse.setItems(CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()));
									pendingResponse.setStream(packetTransfer.getBuffer());
									sendPasswordAttempt(passwordStep);
								}
								else
								{
									if (largePacketEnabled)
									{
										sendCommand(CommandType.SET_DATA_PACKET_SIZE, new byte[]{});
									}
									// An incomplete reply already returned above, so this check
									// passes; onConnected follows 500 ms later via notifyReady.
									if (packetTransfer.getComplete())
									{
										if (!largePacketEnabled)
										{
											ready = true;
											if (mListener != null) handler.postDelayed(() -> notifyReady(), 500L);
										}
									}
								}
							}
						} else if (packetTransfer.getRequest() == CommandType.SET_DATA_PACKET_SIZE)
						{
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							// isPacketSizeAccepted becomes true only when this reply is complete;
							// an incomplete reply leaves ready false and no onConnected follows
							// from it.
							packetSizeConfirmed = packetTransfer.getComplete();
							if (mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
							if (packetTransfer.getComplete())
							{
								ready = true;
								if (mListener != null)
								{
									// After 500 ms notifyPacketSizeReady reports onConnected.
									handler.postDelayed(() -> notifyPacketSizeReady(), 500L);
								}
							}
						} else if (packetTransfer.getRequest() == CommandType.FIRMWARE_DETAIL)
						{
							// Same version layout as the validation reply, but nothing is
							// persisted and no password step follows.
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							int firmwareMajor = byteReader.read();
							int firmwareMinor = byteReader.read();
							MyBugfender.Log.w(TAG, getSerialNumber2() + " Firmware Major : " + firmwareMajor + " Firmware Minor : " + firmwareMinor, Log.VERBOSE);
							int stmFirmwareMajor = byteReader.read();
							int stmFirmwareMinor = byteReader.read();
							MyBugfender.Log.w(TAG, getSerialNumber2() + " STMFirmware Major : " + stmFirmwareMajor + " STMFirmware Minor : " + stmFirmwareMinor, Log.VERBOSE);
							if (getDevice2() != null)
							{
								firmwareVersion = DeviceUtils.formatVersion(firmwareMajor, firmwareMinor);
								if (SmartDeviceType.isSmartCameraVision(getDevice2().getName()))
								{
									stmFirmwareVersion = DeviceUtils.formatVersion(stmFirmwareMajor, stmFirmwareMinor);
								}
							}
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
							MyBugfender.Log.w(TAG, getSerialNumber2() + " Firmware : " + firmwareVersion + " STMFirmware : " + stmFirmwareVersion, Log.VERBOSE);
							if (mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
						} else if (packetTransfer.getRequest() == CommandType.READ_CONFIGURATION_PARAMETER)
						{
							ByteReader byteReader = new ByteReader(data);
							MyBugfender.Log.d(TAG, getSerialNumber2() + " READ_CONFIGURATION_PARAMETER => " + DeviceUtils.bytesToHex(data), Log.VERBOSE);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
							if (mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
						} else if (packetTransfer.getRequest() == CommandType.READ_ENERGY_METER_ALL_PARAMETER)
						{
							// The energy meter readout spans five notifications of 20 bytes each;
							// the fifth parses the 100-byte buffer with the count passed as 5.
							++energyMeterCount;
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
							packetTransfer.getBuffer().write(data, 0, 20);
							if (energyMeterCount == 5)
							{
								if (mListener != null)
								{
									mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), packetTransfer.getBuffer().toByteArray(), packetTransfer.getRequest(), packetTransfer, energyMeterCount, isPacketSizeAccepted()), packetTransfer.getBuffer());
								}
								energyMeterCount = 0;
							}
						} else if (packetTransfer.getRequest() == CommandType.SET_ENERGY_METER_CALIBRATION)
						{
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							// Byte 1 is the calibration status; a nonzero status raises errorCode
							// before the same onCommandComplete call, so the parser sees the
							// difference.
							int calibrationStatus = byteReader.read();
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
							if (calibrationStatus == 0)
							{
								if (mListener != null)
								{
									mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
								}
							} else
							{
								packetTransfer.setErrorCode(packetTransfer.getErrorCode() + 1);
								if (mListener != null)
								{
									mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
								}
							}
						} else if (packetTransfer.getRequest() == CommandType.GET_WIFI_SSID_PASSWORD)
						{
							// WiFi credentials header: types 15 and 16 read the packet count and
							// then the string length, copied into both retries and timeout. The
							// listener hears this header only when the reply is incomplete or the
							// count is 0; otherwise the follow-ups carry the data.
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							int responseType = byteReader.read();
							if (responseType == 15 || responseType == 16)
							{
								packetTransfer.setErrorCode(packetTransfer.getErrorCode() + 1);
								packetTransfer.setSequence(byteReader.read());
								packetTransfer.setRetries(byteReader.read());
								packetTransfer.setTimeout(packetTransfer.getRetries());
							}
							if (mListener != null)
							{
								if (!(packetTransfer.getComplete() && packetTransfer.getSequence() != 0))
								{
									mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
								}
							}
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
						} else if (packetTransfer.getRequest() == CommandType.GET_SH_APN)
						{
							// APN header by response type: list types 8 and 9 read a packet count
							// and report at once; string types 1, 2, 23 and 24 read count and
							// length and report only when sentCount already equals the count; any
							// other type reads another complete flag and a readShort count.
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							int responseType = byteReader.read();
							if (responseType == 8 || responseType == 9)
							{
								packetTransfer.setErrorCode(packetTransfer.getErrorCode() + 1);
								packetTransfer.setSequence(byteReader.read());
								if (mListener != null)
								{
									mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
								}
							} else if (responseType == 1 || responseType == 2 || responseType == 23 || responseType == 24)
							{
								packetTransfer.setErrorCode(packetTransfer.getErrorCode() + 1);
								packetTransfer.setSequence(byteReader.read());
								packetTransfer.setRetries(byteReader.read());
								if (packetTransfer.getSentCount() == packetTransfer.getSequence())
								{
									mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
								}
								return;
							} else
							{
								packetTransfer.setErrorCode(packetTransfer.getErrorCode() + 1);
								packetTransfer.setComplete(byteReader.read() == 1);
								packetTransfer.setSequence(byteReader.readShort());
								if (mListener != null)
								{
									mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
								}
							}
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
						} else if (packetTransfer.getRequest() == CommandType.READ_ASSOCIATION_PARAMETER)
						{
							MyBugfender.Log.d(TAG, getSerialNumber2() + " READ_ASSOCIATION_PARAMETER response => " + DeviceUtils.bytesToHex(data), Log.VERBOSE);
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							// Association replies reach the listener only with response type 3.
							int responseType = byteReader.read();
							if (responseType == 3 && mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
						} else if (packetTransfer.getRequest() == CommandType.SET_STANDBY_MODE)
						{
							// Standby, diagnostic interval, FCR parameter, guide-box size and
							// calibrate-device replies are handled alike: flag from byte 0, then a
							// parse of the whole reply.
							MyBugfender.Log.d(TAG, getSerialNumber2() + " SET_STANDBY_MODE response => " + DeviceUtils.bytesToHex(data), Log.VERBOSE);
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							if (mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
						} else if (packetTransfer.getRequest() == CommandType.READ_DIAGNOSTIC_EVENT_INTERVAL)
						{
							MyBugfender.Log.d(TAG, getSerialNumber2() + " DIAGNOSTIC_EVENT_INTERVAL response => " + DeviceUtils.bytesToHex(data), Log.VERBOSE);
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							if (mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
						} else if (packetTransfer.getRequest() == CommandType.READ_FCR_PARAMETERS)
						{
							MyBugfender.Log.d(TAG, getSerialNumber2() + " READ_FCR_PARAMETERS response => " + DeviceUtils.bytesToHex(data), Log.VERBOSE);
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							if (mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
						} else if (packetTransfer.getRequest() == CommandType.GUIDE_BOX_LENGTH_AND_WIDTH)
						{
							MyBugfender.Log.d(TAG, getSerialNumber2() + " GUIDE_BOX_LENGTH_AND_WIDTH response => " + DeviceUtils.bytesToHex(data), Log.VERBOSE);
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							if (mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
						} else if (packetTransfer.getRequest() == CommandType.SET_CALIBRATE_DEVICE)
						{
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							if (mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
						} else if (packetTransfer.getRequest() == CommandType.READ_EVENT_X_TO_Y)
						{
							// Event range header: the readShort after the flag becomes the record
							// count, and a complete flag routes later packets to the follow-up
							// path. The header itself is also passed to onCommandComplete.
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							packetTransfer.setSequence(byteReader.readShort());
							if (packetTransfer.getComplete())
							{
								packetTransfer.setErrorCode(packetTransfer.getErrorCode() + 1);
							}
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
							if (mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
						} else if (packetTransfer.getRequest() == CommandType.SET_FDE_PARAMETERS)
						{
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							// These two commands also keep the reply in the buffer before parsing
							// it.
							packetTransfer.getBuffer().write(data);
							if (mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
						} else if (packetTransfer.getRequest() == CommandType.GET_CABINET_TYPE)
						{
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							packetTransfer.getBuffer().write(data);
							if (mListener != null)
							{
								mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
							}
						} else
						{
							// Header for every other command: flag, then a readShort count stored
							// as sequence; a complete flag raises errorCode, except for STM_DFU,
							// whose replies therefore stay on this header path.
							ByteReader byteReader = new ByteReader(data);
							boolean complete = byteReader.read() == 1;
							packetTransfer.setComplete(complete);
							packetTransfer.setSequence(byteReader.readShort());
							if (packetTransfer.getComplete() && packetTransfer.getRequest() != CommandType.STM_DFU)
							{
								packetTransfer.setErrorCode(packetTransfer.getErrorCode() + 1);
							}
							try
							{
								byteReader.close();
							} catch (Exception exception)
							{
								MyBugfender.Log.e(TAG, exception);
							}
							if (mListener != null)
							{
								// Firmware-upgrade-via-hub replies are also stored in the buffer.
								if (packetTransfer.getRequest() == CommandType.DEVICE_FW_UPGRADE_USING_HUB)
								{
									packetTransfer.getBuffer().write(data);
								}
								// A complete CURRENT_SENSOR_DATA header produces no callback; for
								// StockGateway its first 3 bytes open the buffer, so two 17-byte
								// follow-ups give a 37-byte result.
								if (packetTransfer.getRequest() == CommandType.CURRENT_SENSOR_DATA && packetTransfer.getComplete())
								{
									if (getDevice2().getSmartDeviceType() == SmartDeviceType.StockGateway)
									{
										packetTransfer.getBuffer().write(data, 0, 3);
									}
								} else
								{
									mListener.onCommandComplete(getDevice2(), CommandResponseParser.parseCommandResponse(getDevice2(), data, packetTransfer.getRequest(), packetTransfer, 0, isPacketSizeAccepted()), packetTransfer.getBuffer());
								}
							}
						}
					}
				}
			}
		} catch (Exception exception)
		{
			MyBugfender.Log.e(TAG, exception);
		}
	}

	// Writes the first three bytes of the little-endian serial number at offset 7
	private void applySerialNumber(byte[] data)
	{
		// Example: serial "1193046" is 0x123456, little-endian 56 34 12 00, so bytes 7, 8 and 9
		// become 56, 34, 12. Arrays under 16 bytes and empty or non-digit serials are left alone;
		// a value beyond int range throws and is only logged.
		try
		{
			if (!(data == null || data.length < 16))
			{
				if (!TextUtils.isEmpty(getDevice2().getSerialNumber()) && TextUtils.isDigitsOnly(getDevice2().getSerialNumber()))
				{
					ByteBuffer byteBuffer = ByteBuffer.allocate(4);
					byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
					byteBuffer.putInt(Integer.parseInt(getDevice2().getSerialNumber()));
					ByteBuffer targetBuffer = ByteBuffer.wrap(data);
					targetBuffer.position(7);
					targetBuffer.put(Arrays.copyOfRange(byteBuffer.array(), 0, 3));
				}
			}
		} catch (Exception exception)
		{
			MyBugfender.Log.e(TAG, exception);
		}
	}

	private void setCurrentCommand(PacketTransfer packetTransfer)
	{
		currentCommand = packetTransfer;
	}

	/**
	 * Upserts the firmware record keyed by the trimmed address: an existing row gets both
	 * versions, and its uploaded flag drops to 0 when the stored firmware version differs,
	 * ignoring case; a new row starts with 0. The upload broadcast is sent on every call, even
	 * when no row was touched.
	 */
	private void saveDeviceInfo()
	{
		if (context != null && getDevice2() != null)
		{
			List list = new DeviceFirmware().queryWhereArgs(context, "DeviceMacAddress = ?", new String[]{getDevice2().getAddress().trim()});
			if (list.size() > 0)
			{
				DeviceFirmware deviceFirmware = (DeviceFirmware) list.get(0);
				deviceFirmware.setStmFirmwareVersion(getStmFirmwareVersion());
				if (!deviceFirmware.getFirmwareVersion().equalsIgnoreCase(getFirmwareVersion()))
				{
					deviceFirmware.setFirmwareUploaded(0);
				} else
				{
					deviceFirmware.setFirmwareUploaded(deviceFirmware.getFirmwareUploaded());
				}
				deviceFirmware.setFirmwareVersion(getFirmwareVersion());
				deviceFirmware.updateByMacAddress(context, getDevice2().getAddress());
			} else
			{
				DeviceFirmware deviceFirmware = new DeviceFirmware();
				deviceFirmware.setMacAddress(getDevice2().getAddress());
				deviceFirmware.setFirmwareVersion(getFirmwareVersion());
				deviceFirmware.setStmFirmwareVersion(getStmFirmwareVersion());
				deviceFirmware.setFirmwareUploaded(0);
				deviceFirmware.insert(context);
			}
		}

		Intent intent = new Intent();
		intent.setAction("com.zendeto.androidlelibrary.config.UPLOAD_ACTION");
		LocalBroadcastHelper.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Sends password number index as PROVIDE_MULTIPLE_PASSWORD. It returns false without sending
	 * when the index is outside 0 to 3 for four-password types or 0 to 4 for others, and that
	 * false ends the counted series. Payload is the index byte then the password in the default
	 * charset: index 2 with "abc" gives 02 61 62 63.
	 */
	private synchronized boolean sendPasswordAttempt(int index)
	{
		try
		{
			if (isUnavailable("sendCommand"))
			{
				return false;
			}
			if (context != null && getDevice2() != null)
			{
				int maxPasswords = SmartDeviceType.isPasswordCount4Supported(getDevice2().getSmartDeviceType()) ? 4: 5;
				if ((index < 0) || (index >= maxPasswords))
				{
					return false;
				}
				String password = "";
				if (passwordModel != null)
				{
					password = getPasswordByIndex(index);
				}
				else
				{
					MyBugfender.Log.d(TAG, "Password Model is null");
					password = DeviceUtils.getDeviceMultiPassword(context, getDevice2().getAddress().trim(), index);
				}
				byte[] passwordBytes = password.getBytes();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bos.write(index);
				bos.write(passwordBytes);
				sendCommand(CommandType.PROVIDE_MULTIPLE_PASSWORD, bos.toByteArray());
				return true;
			}
		}
		catch (Exception error)
		{
			MyBugfender.Log.e(TAG, error);
		}
		return false;
	}

	/**
	 * Replaces the listener; every call site checks for null, so null silences all callbacks.
	 */
	public void setListener(SmartDeviceCallback smartDeviceCallback)
	{
		this.mListener = smartDeviceCallback;
	}

	/**
	 * Writes the descriptor at once, unlike the delayed characteristic writes, and feeds the
	 * result to the write-failure check.
	 */
	public void writeDescriptor(BluetoothGattDescriptor bluetoothGattDescriptor)
	{
		try
		{
			if (isUnavailable("writeDescriptor"))
			{
				return;
			}
			if ((bluetoothAdapter == null) || (bluetoothGatt == null))
			{
				MyBugfender.Log.w(TAG, getSerialNumber2() + " BluetoothAdapter not initialized (writeDescriptor)", Log.VERBOSE);
				return;
			}
			if (bluetoothGatt != null)
			{
				boolean writeResult = bluetoothGatt.writeDescriptor(bluetoothGattDescriptor);
				MyBugfender.Log.w(TAG, getSerialNumber2() + " writeDescriptor result : " + writeResult, Log.VERBOSE);
				scheduleWriteFailCheck(writeResult);
			}
			return;
		} catch (Exception exception)
		{
			MyBugfender.Log.e(TAG, exception);
		}
	}

	/**
	 * Called with the platform device when the link comes up; the body is empty.
	 */
	public void onDeviceDetected(BluetoothDevice bluetoothDevice)
	{
	}

	/**
	 * Closes the GATT handle without nulling it; with resetConnection true it also runs
	 * resetConnection, which cancels timers, stops retries and sends onDisconnected.
	 */
	public synchronized void closeGatt(String caller, boolean resetConnection)
	{
		if (isUnavailable("close()"))
		{
			return;
		}
		try
		{
			if (bluetoothGatt != null)
			{
				bluetoothGatt.close();
			}
		} catch (Exception exception)
		{
			MyBugfender.Log.e(TAG, exception);
		}
		if (resetConnection)
		{
			resetConnection();
		}
	}

	/**
	 * Starts a fresh session for a device: an open link is dropped first, per-session state is
	 * cleared (including cached settings and the retry counter), and connectToAddress takes over.
	 * The scan record is logged as hex.
	 */
	public void connect(SmartDevice smartDevice)
	{
		if (isUnavailable("connect device"))
		{
			return;
		}
		if (!isDisconnected())
		{
			disconnect(false);
		}
		device = smartDevice;
		connected = false;
		ready = false;
		currentCommand = null;
		settings = null;
		reconnectAttempts = 0;
		if (mListener != null)
		{
			mListener.onStatus(getDevice2(), "Connecting...");
		}
		MyBugfender.Log.i(TAG, "connect : " + smartDevice.getSerialNumber() +""+ DeviceUtils.bytesToHex(smartDevice.getScanRecord()));
		connectToAddress(smartDevice.getAddress());
	}

	/**
	 * Opens the GATT client through the connector with gattCallback; the returned handle replaces
	 * bluetoothGatt and the method returns true in all cases.
	 */
	public boolean connect(BluetoothDevice bluetoothDevice, int connectionDelay)
	{
		bluetoothGatt = gattConnector.connect(context, bluetoothDevice, useAutoConnect, gattCallback);
		return true;
	}

	/**
	 * Drives the handshake from link-up to password validation; timer cancellations are posted to
	 * the handler rather than done inline.
	 */
	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback()
	{
		private void cancelDisconnectTimeout()
		{
			if (handler != null)
			{
				handler.removeCallbacks(disconnectTimeoutRunnable);
			}
		}

		// Arms the 13 s discovery timeout before asking for services; onServicesDiscovered removes
		// it, and if it fires discoverTimeoutRunnable treats the link as lost.
		private void startServiceDiscovery()
		{
			if (checkStoppedOf(SmartDeviceManager.this, "STATE_CONNECTED")) return;
			if (handler != null)
			{
				handler.removeCallbacks(discoverTimeoutRunnable);
				handler.postDelayed(discoverTimeoutRunnable, connectTimeout);
			}
			if (bluetoothGatt != null)
			{
				boolean isDiscovered = bluetoothGatt.discoverServices();
				MyBugfender.Log.d(TAG, getSerialNumber2() + " mBluetoothGatt.discoverServices() Result : " + isDiscovered, Log.VERBOSE);
				if (mListener != null)
				{
					mListener.onStatus(getDevice2(), "mBluetoothGatt.discoverServices() Result : " + isDiscovered);
				}
			}
		}

		private void cancelDiscoverTimeout()
		{
			if (handler != null)
			{
				handler.removeCallbacks(discoverTimeoutRunnable);
				handler.removeCallbacks(disconnectTimeoutRunnable);
			}
		}

		private void cancelAllTimeoutsOnForced()
		{
			if (handler != null)
			{
				handler.removeCallbacks(discoverTimeoutRunnable);
				handler.removeCallbacks(disconnectTimeoutRunnable);
			}
		}

		private void cancelAllTimeoutsOnDisconnect()
		{
			if (handler != null)
			{
				handler.removeCallbacks(discoverTimeoutRunnable);
				handler.removeCallbacks(disconnectTimeoutRunnable);
			}
		}

		private void cancelDiscoverOnly()
		{
			if (handler != null)
			{
				handler.removeCallbacks(discoverTimeoutRunnable);
			}
		}

		// Link events: success with CONNECTED starts discovery 1 s later; a DISCONNECTED state
		// with any status but 19 leads to triggerReconnect; status 19 resets without retrying;
		// other combinations are ignored. An exception closes with reset.
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
		{
			super.onConnectionStateChange(gatt, status, newState);
			MyBugfender.Log.d(TAG, getSerialNumber2() + " onConnectionStateChange => Status : " + status + " newState : " + newState, Log.VERBOSE);
			if (checkStoppedOf(SmartDeviceManager.this, "mGattCallback")) return;
			// Each status 133 increments a persisted counter, which a later successful link resets
			// to 0.
			if (status == 133)
			{
				// Count GATT error 133 occurrences
				int errorCount = PreferenceStore.getGattErrorCount(contextOf(SmartDeviceManager.this));
				PreferenceStore.setGattErrorCount(contextOf(SmartDeviceManager.this), errorCount + 1);
			}
			try
			{
				if (status != BluetoothGatt.GATT_SUCCESS)
				{
					if (status == 19) // Forced to terminate conn
					{
						connectionState = BluetoothProfile.STATE_DISCONNECTED;
						if (handler != null)
						{
							handler.post(() -> cancelAllTimeoutsOnForced());
						}
						if (mListener != null)
						{
							mListener.onStatus(getDevice2(), "Forced To Disconnect");
						}
						// resetConnection pins retries at the maximum, and no retry follows this
						// path.
						resetConnection();
						return;
					}
					if (newState != BluetoothProfile.STATE_DISCONNECTED) return;
					connectionState = BluetoothProfile.STATE_DISCONNECTED;
					if (handler != null)
					{
						handler.post(() -> cancelAllTimeoutsOnDisconnect());
					}
					triggerReconnect(SmartDeviceManager.this, gatt, false);
					return;
				}
				if (newState == BluetoothProfile.STATE_CONNECTED)
				{
					PreferenceStore.setGattErrorCount(contextOf(SmartDeviceManager.this), 0);
					if (getDevice2() != null)
					{
						onDeviceDetected(getDevice2().getDevice());
					}
					if (handler != null)
					{
						handler.post(() -> cancelDisconnectTimeout());
					}
					// Only a status message; connectionState stays CONNECTING until services are
					// found.
					notifyConnectionState(SmartDeviceManager.this, gatt, getSerialNumber2() + " Attempting to start service discovery", false);

					handler.postDelayed(() -> startServiceDiscovery(), 1000L);
					return;
				}
				if (newState == BluetoothProfile.STATE_DISCONNECTED)
				{
					connectionState = BluetoothProfile.STATE_DISCONNECTED;
					if (handler != null)
					{
						handler.post(() -> cancelDiscoverTimeout());
					}
					triggerReconnect(SmartDeviceManager.this, gatt, false);
				}
			} catch (Exception exception)
			{
				MyBugfender.Log.e(TAG, exception);
				closeGatt("onConnectionStateChange", true);
			}
		}

		// Marks the link connected whatever the status, pins retries at the maximum so a later
		// drop is not reopened, and on GATT_SUCCESS starts RSSI polling and enables notifications.
		// ready stays false until the password stage finishes.
		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status)
		{
			if (checkStoppedOf(SmartDeviceManager.this, "onServicesDiscovered")) return;
			try
			{
				if (handler != null)
				{
					handler.post(() -> cancelDiscoverOnly());
				}
				MyBugfender.Log.w(TAG, getSerialNumber2() + " onServicesDiscovered received: " + status, Log.VERBOSE);
				reconnectAttempts = maxAttempts;
				connectionState = BluetoothProfile.STATE_CONNECTED;
				connected = true;
				ready = false;
				notifyConnectionState(SmartDeviceManager.this, gatt, "Connected", false);
				MyBugfender.Log.d(TAG, getSerialNumber2() + " Connected to GATT server.", Log.VERBOSE);
				if (status == BluetoothGatt.GATT_SUCCESS)
				{
					servicesDiscovered = true;
					// Removing before posting keeps a single polling chain even if discovery is
					// reported twice.
					if (servicesDiscovered && handler != null)
					{
						handler.removeCallbacks(rssiRunnable);
						handler.post(rssiRunnable);
					}
					notifyConnectionState(SmartDeviceManager.this, gatt, "Services discovered", false);
					// The handle from the callback replaces the stored one before notifications
					// are enabled on it.
					bluetoothGatt = gatt;
					enableCharacteristicsFor(SmartDeviceManager.this,bluetoothGatt);
				}
			} catch (Exception exception)
			{
				MyBugfender.Log.e(TAG, exception);
			}
		}

		// A successful read is routed like a notification; a failed read reports "Connection
		// Failed" and disconnects.
		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
		{
			if (checkStoppedOf(SmartDeviceManager.this, "onCharacteristicRead")) return;
			if (status == BluetoothGatt.GATT_SUCCESS)
			{
				dispatchResponse(SmartDeviceManager.this, gatt, characteristic.getUuid().toString(), characteristic.getValue());
			} else
			{
				if (mListener != null) mListener.onStatus(getDevice2(), "Connection Failed");
				disconnect(false);
			}
		}

		// Every notification goes to handleResponse, which applies its own stop guard.
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
		{
			dispatchResponse(SmartDeviceManager.this, gatt, characteristic.getUuid().toString(), characteristic.getValue());
		}

		// Each successful descriptor write looks up the command characteristic and sends
		// SET_VALIDATE_PASSWORD with the device password; a missing service or characteristic, or
		// a failed write, reports the reason and disconnects.
		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
		{
			MyBugfender.Log.w(TAG, getSerialNumber2() + " onDescriptorWrite: " + descriptor.getUuid() + " Status: " + status, Log.VERBOSE);
			if (checkStoppedOf(SmartDeviceManager.this, "onDescriptorWrite")) return;
			if (status == BluetoothGatt.GATT_SUCCESS)
			{
				notifyConnectionState(SmartDeviceManager.this, gatt, "Notification enabled", false);
				BluetoothGattService bluetoothGattService = getService(SmartDeviceUtils.CommandService);
				if (bluetoothGattService == null)
				{
					notifyConnectionState(SmartDeviceManager.this, gatt, "Command service not found", true);
					return;
				}
				setCommandCharacteristicOf(SmartDeviceManager.this, bluetoothGattService.getCharacteristic(SmartDeviceUtils.CommandCharacteristic));
				if (commandCharacteristicOf(SmartDeviceManager.this) == null)
				{
					notifyConnectionState(SmartDeviceManager.this, gatt, "Command service not found", true);
					return;
				}
				notifyConnectionState(SmartDeviceManager.this, gatt, "Validating password", false);
				// sendCommand pads the password to 16 bytes, giving a 17-byte frame with the
				// command code.
				sendCommand(CommandType.SET_VALIDATE_PASSWORD, getDevice2().getPassword().getBytes());
			} else
			{
				notifyConnectionState(SmartDeviceManager.this, gatt, "Descriptor write failure", true);
			}
		}

		// Adds the reading to the device's RSSI history and reports a distance derived from the
		// calibrated transmit power in preferences, only on success and while context, listener
		// and device exist.
		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status)
		{
			super.onReadRemoteRssi(gatt, rssi, status);
			if (contextOf(SmartDeviceManager.this) == null || listenerOf(SmartDeviceManager.this) == null || (getDevice2() == null || status != BluetoothGatt.GATT_SUCCESS)) return;
			getDevice2().updateRssiReading(System.currentTimeMillis(), rssi);
			double distance = DistanceCalculator.calculateDistance(PreferenceStore.getCalibratedTxPower(contextOf(SmartDeviceManager.this)), rssi);
			listenerOf(SmartDeviceManager.this).onRssiUpdate(getDevice2(), rssi, status, distance, DistanceCalculator.formatDistance(distance).toString());
		}
	};

	public Context getContext()
	{
		return context;
	}

	/**
	 * getDevice2, getSmartDevice and getCurrentDevice all return the same field.
	 */
	public SmartDevice getDevice2()
	{
		return device;
	}

	public SmartDevice getSmartDevice()
	{
		return device;
	}

	public SmartDevice getCurrentDevice()
	{
		return device;
	}

	// The connection state in the words the status messages use
	public String getStatus()
	{
		if (connectionState == BluetoothProfile.STATE_CONNECTED) return "Connected";
		if (connectionState == BluetoothProfile.STATE_CONNECTING) return "Connecting...";
		return "Disconnected";
	}

	public String getFirmwareVersion()
	{
		return firmwareVersion;
	}

	/**
	 * Parses the version string as a float, so "0.0" yields 0.0; a string Float.parseFloat cannot
	 * read throws NumberFormatException.
	 */
	public float getFirmwareVersionNumber()
	{
		return Float.parseFloat(firmwareVersion);
	}

	public BluetoothGattService getService(UUID serviceUuid)
	{
		if (bluetoothGatt == null) return null;

		return bluetoothGatt.getService(serviceUuid);
	}

	/**
	 * Loads the device-type record on first use and caches it until connect or destroy clears it.
	 */
	public DeviceTypeRecord getSettings()
	{
		if (settings == null)
		{
			AppConfigHelper configHelper = new AppConfigHelper();
			settings = configHelper.getAppConfig(context, getDevice2());
		}
		return settings;
	}

	public PacketTransfer getCurrentCommand()
	{
		return currentCommand;
	}

	public String getStmFirmwareVersion()
	{
		return stmFirmwareVersion;
	}

	/**
	 * True only when the validation reply enabled large packets and SET_DATA_PACKET_SIZE was
	 * confirmed.
	 */
	public boolean isPacketSizeAccepted()
	{
		return isLargePacketEnabled() && packetSizeConfirmed;
	}

	public boolean isLargePacketEnabled()
	{
		return largePacketEnabled;
	}

	public Boolean getConnected()
	{
		return connected;
	}

	public boolean isDisconnected()
	{
		return connectionState == BluetoothProfile.STATE_DISCONNECTED;
	}

	/**
	 * Compares the parsed firmware version with the latest version in the settings; "2.3" against
	 * 2.5 counts as outdated.
	 */
	public boolean isFirmwareOutdated()
	{
		DeviceTypeRecord deviceSettings = this.getSettings();
		float version = getFirmwareVersionNumber();
		return version < deviceSettings.getLatestFirmware();
	}

	public Boolean isReady()
	{
		return connected && ready;
	}

	public boolean isListenerNull()
	{
		return mListener == null;
	}

	/**
	 * The listener is cleared first so the teardown below sends no callbacks; closeGatt runs while
	 * context is still set, since isUnavailable would otherwise make it return early. Afterwards,
	 * every method guarded by isUnavailable stops.
	 */
	public void destroy()
	{
		MyBugfender.Log.d(TAG, getSerialNumber2() + " onDestroy", Log.INFO);
		mListener = null;
		disconnect(false);
		closeGatt("onDestroy", false);
		context = null;
		bluetoothAdapter = null;
		commandCharacteristic = null;
		settings = null;
		bluetoothGatt = null;
		gattConnector = null;
	}

	/**
	 * paramBoolean true pins retries at the maximum. A link still up is asked to disconnect and
	 * the resulting callback decides on retrying; one already marked disconnected is closed
	 * directly, with resetConnection only when paramBoolean is true.
	 */
	public synchronized void disconnect(boolean paramBoolean)
	{
		connected = false;

		if (paramBoolean)
		{
			reconnectAttempts = maxAttempts;
		}

		// Read before the state is overwritten below, so it reflects the state on entry.
		boolean wasDisconnected = isDisconnected();

		connectionState = BluetoothProfile.STATE_DISCONNECTED;

		try
		{
			if (bluetoothGatt != null)
			{
				if (wasDisconnected)
				{
					closeGatt("disconnect", paramBoolean);
				} else
				{
					bluetoothGatt.disconnect();
				}
			}
		} catch (Exception exception)
		{
			MyBugfender.Log.e(TAG, exception);
		}
	}

	/**
	 * Builds a frame of the command code followed by the payload, records it as the current
	 * command, and schedules the write 100 ms later. Returns false without sending while not
	 * connected, without a command characteristic or with a null type; a null payload becomes
	 * empty, giving a one-byte frame.
	 */
	public boolean sendCommand(CommandType commandType, byte[] commandData)
	{
		try
		{
			MyBugfender.Log.d(TAG, getSerialNumber2() + " sendCommand " + (commandType == null ? "" : commandType.name()) + " | DataHex : " + (hasSecretPayload(commandType) ? "***" : DeviceUtils.bytesToHex(commandData)), Log.VERBOSE);
			if (isUnavailable("sendCommand"))
			{
				return false;
			}
			if (!connected || commandType == null || commandCharacteristic == null)
			{
				return false;
			}
			else
			{
				if (commandData == null)
				{
					commandData = new byte[]{};
				}

				// SET_VALIDATE_PASSWORD requires 16 byte payload; pad if needed
				if (commandType == CommandType.SET_VALIDATE_PASSWORD && commandData.length < 16)
				{
					// Example: a 6-byte password becomes those 6 bytes plus 10 zero bytes.
					byte[] padded = new byte[16];
					System.arraycopy(commandData, 0, padded, 0, commandData.length);
					commandData = padded;
				}

				byte[] frame = new byte[commandData.length + 1];
				frame[0] = commandType.getCode();

				if (commandData.length > 0) System.arraycopy(commandData, 0, frame, 1, commandData.length);

				// Recorded before the write is queued, so any reply is matched against this
				// command.
				setCurrentCommand(new PacketTransfer(commandType, frame));

				// STM_DFU payloads longer than one byte are written as given, without the command
				// code, although the recorded frame still carries it.
				if (commandType == CommandType.STM_DFU && commandData.length > 1)
				{
					writeCharacteristicDelayed(commandCharacteristic, commandData);
				} else
				{
					writeCharacteristicDelayed(commandCharacteristic, frame);
				}

				return true;
			}
		}
		catch (Exception exception)
		{
			MyBugfender.Log.e(TAG, exception);
			return false;
		}
	}

	/**
	 * Takes effect on the next retry decision; a value at or below the current count stops
	 * retries.
	 */
	public void setMaxAttempts(int maxAttempts)
	{
		this.maxAttempts = maxAttempts;
		if (SDKInsigma.isDebug()) MyBugfender.Log.d(TAG, getSerialNumber2() + " setMaxAttempts: => " + this.maxAttempts, Log.INFO);
	}

	/**
	 * The handler uses the context's main looper, so every posted write, timer and retry runs on
	 * the main thread.
	 */
	public SmartDeviceManager(Context context, SmartDeviceCallback listener, boolean autoReconnect)
	{
		this.mListener = listener;
		this.context = context;
		handler = new Handler(context.getMainLooper());
		gattConnector = new BleConnector();
		this.autoReconnect = autoReconnect;
	}

	/**
	 * Both notifiers send onConnected; they are posted 500 ms after the packet-size or validation
	 * reply.
	 */
	private void notifyPacketSizeReady()
	{
		if (mListener != null) mListener.onConnected(getDevice2());
	}

	private void notifyReady()
	{
		if (mListener != null) mListener.onConnected(getDevice2());
	}

	/**
	 * Armed by startConnection with the preference timeout. Firing before the state is CONNECTED,
	 * which needs discovered services, starts the retry path; firing when connected only pins
	 * retries at the maximum.
	 */
	private final Runnable disconnectTimeoutRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			MyBugfender.Log.w(TAG, getSerialNumber2() + " BLE Disconnect Timeout.", Log.VERBOSE);
			if (checkStoppedOf(SmartDeviceManager.this, "disconnectTimeout")) return;
			if (connectionState != BluetoothProfile.STATE_CONNECTED)
			{
				// Still not connected → retry reconnect cycle
				triggerReconnect(SmartDeviceManager.this, bluetoothGatt, true);
				return;
			}
			reconnectAttempts = maxAttempts;
			MyBugfender.Log.w(TAG, getSerialNumber2() + " BLE Disconnect Timeout but State Connected.", Log.DEBUG);
		}
	};

	static Runnable discoverRunnableOf(SmartDeviceManager smartDeviceManager)
	{
		return smartDeviceManager.discoverTimeoutRunnable;
	}

	/**
	 * Fires when onServicesDiscovered has not arrived within 13 s: the state is set DISCONNECTED
	 * first so reconnect proceeds, and the link-up timeout is removed so only one retry path runs.
	 */
	private final Runnable discoverTimeoutRunnable = new Runnable()
	{
		private void cancelDisconnectTimeout()
		{
			if (handler != null)
			{
				handler.removeCallbacks(disconnectTimeoutRunnable);
			}
		}

		@Override
		public void run()
		{
			MyBugfender.Log.w(TAG, getSerialNumber2() + " BLE DiscoverServices Timeout.", Log.VERBOSE);
			if (checkStoppedOf(SmartDeviceManager.this, "bleDiscoverServicesTimeout")) return;

			connectionState = BluetoothProfile.STATE_DISCONNECTED;
			if (handler != null)
			{
				handler.post(() -> cancelDisconnectTimeout());
			}
			triggerReconnect(SmartDeviceManager.this, bluetoothGatt, false);
		}
	};

	static Context contextOf(SmartDeviceManager smartDeviceManager)
	{
		return smartDeviceManager.context;
	}

	static Runnable disconnectRunnableOf(SmartDeviceManager smartDeviceManager)
	{
		return smartDeviceManager.disconnectTimeoutRunnable;
	}

	static BluetoothGatt gattOf(SmartDeviceManager smartDeviceManager)
	{
		return smartDeviceManager.bluetoothGatt;
	}

	/**
	 * Sets CONNECTING, rearms the link-up timeout and opens the connection. The address is
	 * remembered for retries, while the connection itself uses the stored device's platform
	 * device.
	 */
	private void startConnection(String address)
	{
		if (handler == null || gattConnector == null)
		{
			return;
		}
		MyBugfender.Log.d(TAG, getSerialNumber2() + " Trying to create a new connection.", Log.VERBOSE);
		this.deviceAddress = address;
		this.connectionState = BluetoothProfile.STATE_CONNECTING;
		handler.removeCallbacks(disconnectTimeoutRunnable);
		handler.postDelayed(disconnectTimeoutRunnable, getConnectTimeout(this.reconnectAttempts));
		connect(device.getDevice(),1000);
	}

	static int stateOf(SmartDeviceManager smartDeviceManager)
	{
		return smartDeviceManager.connectionState;
	}

	/**
	 * Removes all three handler timers: link-up, discovery and RSSI polling.
	 */
	private void cancelTimeouts()
	{
		if (handler != null)
		{
			handler.removeCallbacks(disconnectTimeoutRunnable);
			handler.removeCallbacks(discoverTimeoutRunnable);
			handler.removeCallbacks(rssiRunnable);
		}
	}

	static void setReadyOf(SmartDeviceManager smartDeviceManager, boolean isReady)
	{
		smartDeviceManager.ready = isReady;
	}

	static BluetoothGattCharacteristic commandCharacteristicOf(SmartDeviceManager smartDeviceManager)
	{
		return smartDeviceManager.commandCharacteristic;
	}

	/**
	 * Decides after a lost or failed link. Example with maxAttempts 5: while reconnectAttempts is
	 * 0 to 4 it increments, reports "Connection Retry n Time" and reconnects; at 5, or with
	 * autoReconnect off, it reports "Connection Failed" if the password stage had not finished and
	 * closes with reset.
	 */
	private void retryConnection()
	{
		if (handler == null) return;
		if (autoReconnect && reconnectAttempts < maxAttempts)
		{
			++reconnectAttempts;
			// A retry also needs a listener and the address remembered by startConnection; without
			// them it closes instead.
			if (mListener != null && deviceAddress != null)
			{
				if (mListener != null) mListener.onStatus(getDevice2(), "Connection Retry " + reconnectAttempts + " Time");
				connectionState = BluetoothProfile.STATE_CONNECTING;
				MyBugfender.Log.d(TAG, getSerialNumber2() + " Connect ReconnectAttempts => " + reconnectAttempts, Log.DEBUG);
				connectToAddress(deviceAddress);
			} else
			{
				closeGatt("Reconnect 1", true);
			}
		} else if (autoReconnect && reconnectAttempts >= maxAttempts)
		{
			if (!ready)
			{
				if (mListener != null) mListener.onStatus(getDevice2(), "Connection Failed");
			}
			closeGatt("Reconnect 2", true);
		} else
		{
			if (!ready)
			{
				if (mListener != null) mListener.onStatus(getDevice2(), "Connection Failed");
			}
			closeGatt("Reconnect 3", true);
		}
	}

	/**
	 * Static accessors for the anonymous classes and other package code; checkStoppedOf is the
	 * isUnavailable guard under another name.
	 */
	static boolean checkStoppedOf(SmartDeviceManager smartDeviceManager, String caller)
	{
		return smartDeviceManager.isUnavailable(caller);
	}

	static SmartDeviceCallback listenerOf(SmartDeviceManager smartDeviceManager)
	{
		return smartDeviceManager.mListener;
	}

	static boolean servicesDiscoveredOf(SmartDeviceManager smartDeviceManager)
	{
		return smartDeviceManager.servicesDiscovered;
	}

	static void setGattOf(SmartDeviceManager smartDeviceManager, BluetoothGatt bluetoothGatt)
	{
		smartDeviceManager.bluetoothGatt = bluetoothGatt;
	}

	static void resetOf(SmartDeviceManager smartDeviceManager)
	{
		smartDeviceManager.resetConnection();
	}

	static Runnable rssiRunnableOf(SmartDeviceManager smartDeviceManager)
	{
		return smartDeviceManager.rssiRunnable;
	}

	static void setCommandCharacteristicOf(SmartDeviceManager smartDeviceManager, BluetoothGattCharacteristic bluetoothGattCharacteristic)
	{
		smartDeviceManager.commandCharacteristic = bluetoothGattCharacteristic;
	}

	static void setReconnectAttemptsOf(SmartDeviceManager smartDeviceManager, int attemptCount)
	{
		smartDeviceManager.reconnectAttempts = attemptCount;
	}

	/**
	 * Holds the parsed validation result and buffer while the counted password series runs; they
	 * are replayed to onCommandComplete when it ends.
	 */
	private ScanRecordBuffer pendingResponse = new ScanRecordBuffer();

	/**
	 * Sink handed to the hub-list parser for APN list packets.
	 */
	private GattDataParser smartHubCallback = new SmartHubListSinkImpl();
}
