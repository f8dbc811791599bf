package app.devicestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.device.DefaultPassword;
import app.device.DeviceUtils;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // The helper and its connection are process-wide; each test opens the database of its own app.
    @After
    public void closeDatabase() throws Exception {
        SharedDatabase.close();
    }

    private static WhiteListDeviceRecord whiteListDevice(String macAddress, String passwordGroup2) {
        WhiteListDeviceRecord record = new WhiteListDeviceRecord();
        record.setSmartDeviceId(7);
        record.setSmartDeviceTypeId(61);
        record.setSerialNumber("0612345678");
        record.setMacAddress(macAddress);
        record.setDefaultPassword("stored@0000");
        record.setPasswordGroup1("first@1111");
        record.setPasswordGroup2(passwordGroup2);
        return record;
    }

    // A white-list row saved for a device is found again by its MAC address; saving the same
    // device again updates its row instead of adding a second one.
    @Test
    public void whiteListDeviceIsSavedReadByMacAndUpdatedInPlace() {
        String mac = "1C:CA:E3:01:02:03";
        whiteListDevice(mac, "second@2222").save(context);

        assertTrue(context.getDatabasePath("smartcooler.db").exists());
        List found = new WhiteListDeviceRecord().queryWhereArgs(context, "MacAddress = ?", new String[]{mac});
        assertEquals(1, found.size());
        WhiteListDeviceRecord stored = (WhiteListDeviceRecord) found.get(0);
        assertEquals("0612345678", stored.getSerialNumber());
        assertEquals("stored@0000", stored.getDefaultPassword());
        assertEquals("second@2222", stored.getPasswordGroup2());

        whiteListDevice(mac, "changed@3333").save(context);

        assertEquals(1, new WhiteListDeviceRecord().countWhereArgs(context, "MacAddress = ?", new String[]{mac}));
        stored = (WhiteListDeviceRecord) new WhiteListDeviceRecord().queryWhereArgs(context, "MacAddress = ?", new String[]{mac}).get(0);
        assertEquals("changed@3333", stored.getPasswordGroup2());
        assertEquals(0, new WhiteListDeviceRecord().countWhereArgs(context, "MacAddress = ?", new String[]{"48:E6:95:00:00:01"}));
    }

    // The session logs in with password slot N of the device: the white-list row's group N+1, its
    // built-in default when that group is empty, else the unassigned-device row, else the
    // built-in slot value.
    @Test
    public void devicePasswordIsChosenByIndexFromTheStoredRows() {
        String listed = "1C:CA:E3:01:02:03";
        whiteListDevice(listed, "").save(context);
        UnassignedDeviceRecord unassigned = new UnassignedDeviceRecord();
        unassigned.setSmartDeviceId(8);
        unassigned.setMacAddress("1C:CA:E3:0A:0B:0C");
        unassigned.setPasswordGroup3("third@3333");
        unassigned.save(context);

        assertEquals("first@1111", DeviceUtils.getDeviceMultiPassword(context, listed, 0));
        assertEquals(DefaultPassword.PD_DEFAULT_ONE.getPassword(), DeviceUtils.getDeviceMultiPassword(context, listed, 1));
        assertEquals("third@3333", DeviceUtils.getDeviceMultiPassword(context, "1C:CA:E3:0A:0B:0C", 2));
        assertEquals("efg@5678", DeviceUtils.getDeviceMultiPassword(context, "1C:CA:E3:FF:FF:FF", 4));
        assertEquals("stored@0000", DeviceUtils.getDevicePassword(context, listed, null));
        assertEquals("typed@9999", DeviceUtils.getDevicePassword(context, listed, "typed@9999"));
    }

    // A database that the previous version (65) upgraded past version 21 has no MacAddressFrom
    // column; once this version opens it, a device type is stored and read back with its range.
    @Test
    public void deviceTypeIsStoredInADatabaseUpgradedFromVersion65() throws Exception {
        SharedDatabase.close();
        context.deleteDatabase("smartcooler.db");
        SQLiteDatabase old = context.openOrCreateDatabase("smartcooler.db", Context.MODE_PRIVATE, null);
        old.execSQL("create table SmartDeviceType(SmartDeviceTypeId integer, Name text, HasCabinetHealth integer,"
                + " HasPowerSensor integer, HasGPS integer, HasVision integer, Reference text, SerialNumberPrefix text,"
                + " HwMajor integer, HwMinor integer, LatestFirmware real, CreatedOn text, ModifiedOn text, FileName text,"
                + " STMFileName text, LatestSTMFirmware real, SmartDeviceType text, MacAddressTo text)");
        old.setVersion(65);
        old.close();

        DeviceTypeRecord type = new DeviceTypeRecord();
        type.setSmartDeviceTypeId(61);
        type.setSerialNumberPrefix("FDE-CD0211");
        type.setMacAddressFrom("1C:CA:E3:00:00:00");
        type.setHasCabinetHealth(true);
        type.setHasPowerSensor(false);
        type.setHasGPS(false);
        type.setHasVision(false);
        type.save(context);

        List found = new DeviceTypeRecord().queryWhereArgs(context, "SerialNumberPrefix = ?", new String[]{"FDE-CD0211"});
        assertEquals(1, found.size());
        assertEquals("1C:CA:E3:00:00:00", ((DeviceTypeRecord) found.get(0)).getMacAddressFrom());
    }
}
