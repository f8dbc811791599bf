/*
 * The data of the server replacement (PortalServer): its users with their passwords, the device
 * types with their firmware files, each user's unassigned controllers and the localization file.
 * Built here in code; tests read it to know what the app should have stored.
 */
package hostserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PortalData {

    public static final class User {
        public final int userId;
        public final String userName;
        public final String password;
        public final String email;
        public final String lastName;
        public final String roleName;
        public final int clientId;
        public final String clientCode;

        User(int userId, String userName, String password, String email, String lastName, String roleName, int clientId, String clientCode) {
            this.userId = userId;
            this.userName = userName;
            this.password = password;
            this.email = email;
            this.lastName = lastName;
            this.roleName = roleName;
            this.clientId = clientId;
            this.clientCode = clientCode;
        }
    }

    public static final class DeviceType {
        public final int id;
        public final String name;
        public final String reference;
        public final String serialPrefix;
        public final int hwMajor;
        public final int hwMinor;
        public final double latestFirmware;
        public final String modifiedOn;
        public final String zipFile;
        public final String bootCodeFile;

        DeviceType(int id, String name, String reference, String serialPrefix, int hwMajor, int hwMinor, double latestFirmware,
                String modifiedOn, String zipFile, String bootCodeFile) {
            this.id = id;
            this.name = name;
            this.reference = reference;
            this.serialPrefix = serialPrefix;
            this.hwMajor = hwMajor;
            this.hwMinor = hwMinor;
            this.latestFirmware = latestFirmware;
            this.modifiedOn = modifiedOn;
            this.zipFile = zipFile;
            this.bootCodeFile = bootCodeFile;
        }
    }

    /** A cooler in the field: its serial and equipment numbers and its smart device (a row in UNASSIGNED_COLUMNS order). */
    public static final class Cooler {
        public final String serialNumber;
        public final String equipmentNumber;
        public final Object[] device;

        Cooler(String serialNumber, String equipmentNumber, Object[] device) {
            this.serialNumber = serialNumber;
            this.equipmentNumber = equipmentNumber;
            this.device = device;
        }
    }

    /** A cooler model's default controller parameters (name -> value as text) for one device type. */
    public static final class CoolerModelDefaults {
        public final int deviceTypeId;
        public final String model;
        public final Map<String, String> values = new LinkedHashMap<>();

        CoolerModelDefaults(int deviceTypeId, String model, String... namesAndValues) {
            this.deviceTypeId = deviceTypeId;
            this.model = model;
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                values.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        }
    }

    /** Column names: row 0 of every page of unassigned devices. */
    static final String[] UNASSIGNED_COLUMNS = {"SmartDeviceId", "SmartDeviceTypeId", "SerialNumber", "MacAddress",
            "IBeaconUuid", "IBeaconMajor", "IBeaconMinor", "EddystoneUid", "EddystoneNameSpace", "EddystoneURL",
            "PrimarySASToken", "SecondarySASToken", "DefaultPassword", "PasswordGroup1", "PasswordGroup2",
            "PasswordGroup3", "PasswordGroup4", "PasswordGroup5", "ShippingId", "StaticMac"};

    public final String appIdentifier = "com.selberex.technicianapp";
    public final String latestVersion = "6.12";
    public final String minimumVersion = "6.0";
    /** Key of the HS256 signature of the SSO token; the system property "sso.jwt.key" sets it. */
    public final String jwtKey = System.getProperty("sso.jwt.key", "YOUR_JWT_SIGNING_KEY");
    public final int localizationVersion = 3;

    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<DeviceType> deviceTypes = new ArrayList<>();
    public final Map<String, byte[]> firmwareFiles = new LinkedHashMap<>();
    public final Map<String, List<Object[]>> unassignedDevices = new LinkedHashMap<>();
    public final Map<String, String> localizationFiles = new LinkedHashMap<>();
    public final List<Cooler> coolers = new ArrayList<>();
    public final List<CoolerModelDefaults> coolerModelDefaults = new ArrayList<>();
    /** Parameter changes the app posted (bdToken, SmartDeviceSerial, the encrypted data). */
    public final List<Map<String, String>> parameterUpdates = Collections.synchronizedList(new ArrayList<>());
    /** What the server was told or did: firmware versions reported by the app, recovery mails sent. */
    public final List<Map<String, String>> firmwareReports = Collections.synchronizedList(new ArrayList<>());
    public final List<String> recoveryMails = Collections.synchronizedList(new ArrayList<>());
    /** Controllers by serial number (digits) → the code of the client they are assigned to, "" if none. */
    public final Map<String, String> controllerClients = new java.util.concurrent.ConcurrentHashMap<>();
    /** Door associations of retail-eye devices as the app sent them, with the user who sent them. */
    public final List<Map<String, Object>> associations = Collections.synchronizedList(new ArrayList<>());
    /** RE verification records the app uploaded (their parts; the photo as its file name and size). */
    public final List<Map<String, String>> reDataUploads = Collections.synchronizedList(new ArrayList<>());

    PortalData() {
        addUser(new User(101, "tech.anna", "Cooler#2026", "anna.berg@example.com", "Berg", "Technician", 7, "NORD"));
        addUser(new User(102, "tech.ben", "Frost-77", "ben.olsen@example.com", "Olsen", "Field Technician", 7, "NORD"));

        // Serial prefixes as the app reads them: the first ten characters of a controller's serial
        deviceTypes.add(new DeviceType(61, "SollatekFDE", "FDE", "FDE-CD0211", 1, 1, 5.0, "2026-11-02 09:15:00", "FDE_5_0.zip", "FDE_boot_1_2.zip"));
        deviceTypes.add(new DeviceType(62, "SollatekFDEx2_V2", "FDEX2", "FDE-CD0213", 1, 3, 1.7, "2026-10-20 14:00:00", "FDEx2_1_7.zip", null));
        deviceTypes.add(new DeviceType(41, "SollatekFFM2BB", "FFM2BB", "FFG-CD0221", 2, 1, 5.2, "2026-09-30 08:30:00", "FFM2BB_5_2.zip", null));
        deviceTypes.add(new DeviceType(77, "DoorSensor", "DS", "DSN", 1, 0, 1.0, "2026-08-01 12:00:00", "DS_1_0.zip", null));
        for (DeviceType type : deviceTypes) {
            for (String file : new String[]{type.zipFile, type.bootCodeFile}) {
                if (file != null) {
                    firmwareFiles.put(file, firmwareImage(file));
                }
            }
        }

        unassignedDevices.put("tech.anna", Arrays.asList(
                device(5001, 61, "FDE2611000123", "C4:64:E3:10:00:7B"),
                device(5002, 61, "FDE2611000124", "C4:64:E3:10:00:7C"),
                device(5003, 41, "FFM2609000311", "C4:64:E3:20:01:37")));
        unassignedDevices.put("tech.ben", Collections.singletonList(device(5101, 62, "FDX2610000042", "C4:64:E3:30:00:2A")));

        coolers.add(new Cooler("CLR2611000501", "EQ4410017", device(5004, 61, "FDE2611000125", "1C:CA:E3:12:34:58")));
        coolers.add(new Cooler("CLR2609000502", "EQ4410018", device(5005, 41, "FFM2609000312", "1C:CA:E3:12:34:57")));

        controllerClients.put("412345678", "");

        coolerModelDefaults.add(new CoolerModelDefaults(41, "Vista 500", "dnI", "4.0", "dnO", "2.0", "nnI", "6.0", "nnO", "3.5",
                "dF3", "8", "dF4", "20", "dOt", "5", "L0", "yes", "L1", "15", "L2", "10", "L3", "no", "df1", "acc", "Lbt", "3"));
        coolerModelDefaults.add(new CoolerModelDefaults(41, "Vista 700", "dnI", "3.0", "dnO", "1.0", "nnI", "5.0", "nnO", "2.5",
                "dF3", "6", "dF4", "30", "dOt", "4", "L1", "10", "L2", "5"));

        localizationFiles.put("technician_15.json", "{\"English\":{\"Login\":\"Login\",\"WithYourAccount\":\"With your account\"},"
                + "\"Español\":{\"Login\":\"Iniciar sesión\",\"WithYourAccount\":\"Con su cuenta\",\"ChangeLanguage\":\"Cambiar idioma\","
                + "\"UserNameHint\":\"Usuario\",\"PasswordHint\":\"Contraseña\",\"ResetPassword\":\"Restablecer contraseña\"}}");
    }

    public User user(String userName) {
        return users.get(userName);
    }

    public List<Object[]> unassignedDevicesOf(String userName) {
        return unassignedDevices.getOrDefault(userName, Collections.emptyList());
    }

    private void addUser(User user) {
        users.put(user.userName, user);
    }

    private static Object[] device(int id, int typeId, String serial, String mac) {
        String suffix = serial.substring(serial.length() - 4);
        return new Object[]{id, typeId, serial, mac, "f7826da6-4fa2-4e98-8024-bc5b71e0893e", 100, id % 1000,
                "", "", "", "sas-p-" + id, "sas-s-" + id, "pd" + suffix, "g1" + suffix, "g2" + suffix, "g3" + suffix,
                "g4" + suffix, "g5" + suffix, "SHP" + id, mac};
    }

    /** A firmware file's bytes: a header naming the file, then a fixed pattern. */
    private static byte[] firmwareImage(String name) {
        byte[] header = ("FW " + name + "\n").getBytes(StandardCharsets.US_ASCII);
        byte[] image = Arrays.copyOf(header, 512);
        for (int i = header.length; i < image.length; i++) {
            image[i] = (byte) (i * 31 + name.length());
        }
        return image;
    }
}
