/*
 * Stand-in for the technician program's server, which cannot be had here: a small working HTTP
 * server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the endpoints the start,
 * the password and SSO logins, the sync and the password recovery call, from its own data
 * (PortalData). It checks what it is sent (passwords, tokens, the SSO JWT signature) and keeps
 * every request it receives, so tests can look at what the app posted.
 * Run on its own: java hostserver.PortalServer [port] (default 18080, the port of
 * src/main/assets/serverlist.json).
 */
package hostserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PortalServer {

    public static final int DEFAULT_PORT = 18080;
    /** Devices per page of unassignedDevice3. */
    private static final int PAGE_SIZE = 2;

    /** One request as received: method, path (without the leading "/"), query and form fields. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> fields;

        Received(String method, String path, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + fields;
        }
    }

    private final HttpServer server;
    private final PortalData data;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    /** bdToken → user name, for the sessions opened by login. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    private PortalServer(HttpServer server, PortalData data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static PortalServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        PortalServer portal = new PortalServer(http, new PortalData());
        http.createContext("/", portal::handle);
        http.start();
        return portal;
    }

    public static void main(String[] args) throws IOException {
        PortalServer portal = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Server replacement at " + portal.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The server list document (as in serverlist.json) with one entry for this server. */
    public String serverListJson(int id, String name) throws Exception {
        return new JSONObject().put("servers", new JSONArray().put(new JSONObject()
                .put("id", id).put("name", name).put("url", baseUrl()))).toString();
    }

    public PortalData data() {
        return data;
    }

    public List<Received> requestsTo(String path) {
        List<Received> list = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) {
                if (r.path.equalsIgnoreCase(path)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> fields = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            } else if (contentType != null && contentType.startsWith("application/json")) {
                fields.put("body", new String(body, StandardCharsets.UTF_8));
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), fields);
            }
            received.add(new Received(exchange.getRequestMethod(), path, fields));
            route(exchange, path, fields);
        } catch (Exception e) {
            sendBytes(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String original, Map<String, String> f) throws Exception {
        String path = original.toLowerCase();
        if (path.isEmpty()) {
            sendBytes(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("controllers/mobilev2/bd/login2")) {
            login(exchange, f);
        } else if (path.equals("irhandler/versioncheck")) {
            versionCheck(exchange, f);
        } else if (path.equals("controllers/mobilev2/info/unassigneddevice3")) {
            unassignedDevices(exchange, f);
        } else if (path.equals("controllers/smartdevicetype.ashx")) {
            deviceTypes(exchange, f);
        } else if (path.startsWith("firmware/")) {
            byte[] file = data.firmwareFiles.get(original.substring("firmware/".length()));
            sendBytes(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
        } else if (path.equals("controllers/mobilev2/get/localization")) {
            localization(exchange, f);
        } else if (path.startsWith("localization/")) {
            String file = data.localizationFiles.get(original.substring("localization/".length()));
            sendBytes(exchange, file == null ? 404 : 200, "application/json", file == null ? new byte[0] : file.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("irhandler/ssologin")) {
            ssoLogin(exchange, f);
        } else if (path.equals("controllers/logincontroller.ashx")) {
            recoverPassword(exchange, f);
        } else if (path.equals("controllers/mobilev2/get/coolerdetailsv5")) {
            coolerDetails(exchange, f);
        } else if (path.equals("controllers/mobilev2/update/parameter")) {
            if (user(f.get("bdToken")) == null) {
                unauthorized(exchange);
                return;
            }
            data.parameterUpdates.add(new LinkedHashMap<>(f));
            send(exchange, 200, new JSONObject().put("success", true).put("message", "Parameters updated"));
        } else if (path.equals("controllers/mobilev2/get/coolermodel")) {
            coolerModels(exchange, f);
        } else if (path.equals("controllers/mobilev2/get/coolermodelparameter")) {
            coolerModelParameters(exchange, f);
        } else if (path.equals("controllers/mobilev2/device/updatefirmware")) {
            if (user(f.get("bdToken")) == null) {
                unauthorized(exchange);
                return;
            }
            data.firmwareReports.add(new LinkedHashMap<>(f));
            send(exchange, 200, new JSONObject().put("success", true));
        } else if (path.equals("controllers/mobilev2/assign/device")) {
            assignDevice(exchange, f);
        } else if (path.equals("controllers/mobilev2/association/addv2") || path.equals("controllers/mobilev2/association/replaceupdate")) {
            associations(exchange, f, path.endsWith("addv2"));
        } else if (path.equals("controllers/resinglecamaon/re/associationlog")) {
            if (user(f.get("bdToken")) == null) {
                unauthorized(exchange);
                return;
            }
            if (f.getOrDefault("CoolerId", "").isEmpty() || !f.containsKey("Status")) {
                send(exchange, 200, new JSONObject().put("success", false).put("message", "CoolerId and Status are required"));
                return;
            }
            data.reDataUploads.add(new LinkedHashMap<>(f));
            send(exchange, 200, new JSONObject().put("success", true).put("message", "RE data of " + f.get("CoolerId") + " uploaded"));
        } else {
            send(exchange, 404, new JSONObject().put("success", false).put("message", "Not found"));
        }
    }

    private void login(HttpExchange exchange, Map<String, String> f) throws Exception {
        PortalData.User user = data.users.get(f.getOrDefault("bdId", ""));
        if (user == null || !user.password.equals(f.get("password"))) {
            send(exchange, 401, new JSONObject().put("success", false).put("message", "Invalid username or password"));
            return;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.userName);
        JSONArray types = new JSONArray();
        for (PortalData.DeviceType type : data.deviceTypes) {
            types.put(new JSONObject().put("SmartDeviceTypeId", type.id).put("SmartDeviceType", type.name)
                    .put("ClientId", user.clientId).put("Client", user.clientCode).put("Reference", type.reference)
                    .put("SerialNumberPrefix", type.serialPrefix).put("HwMajor", type.hwMajor).put("HwMinor", type.hwMinor)
                    .put("LatestFirmware", type.latestFirmware));
        }
        send(exchange, 200, new JSONObject().put("success", true).put("userId", user.userId).put("userName", user.userName)
                .put("roleName", user.roleName).put("lastName", user.lastName).put("isLimitLocation", false)
                .put("bdToken", token).put("primaryEmail", user.email).put("ClientCode", user.clientCode)
                .put("smartDeviceTypeConfig", types));
    }

    private void versionCheck(HttpExchange exchange, Map<String, String> f) throws Exception {
        if (user(f.get("authToken")) == null) {
            unauthorized(exchange);
            return;
        }
        if (!data.appIdentifier.equals(f.get("appIdentifier"))) {
            send(exchange, 200, new JSONObject().put("success", false).put("text", "Unknown application"));
            return;
        }
        String version = f.getOrDefault("applicationVersion", "0");
        int action = compareVersions(version, data.minimumVersion) < 0 ? 2 : compareVersions(version, data.latestVersion) < 0 ? 1 : 0;
        send(exchange, 200, new JSONObject().put("success", true).put("apiVersionResponse", action)
                .put("downloadLink", action == 0 ? "" : baseUrl() + "Downloads/technician.apk")
                .put("text", action == 0 ? "" : "Version " + data.latestVersion + " is available"));
    }

    private void unassignedDevices(HttpExchange exchange, Map<String, String> f) throws Exception {
        PortalData.User user = user(f.get("bdToken"));
        if (user == null || !user.userName.equals(f.get("userName"))) {
            unauthorized(exchange);
            return;
        }
        List<Object[]> devices = data.unassignedDevices.getOrDefault(user.userName, Collections.emptyList());
        int pageCount = (devices.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page = Integer.parseInt(f.getOrDefault("pageNumber", "1"));
        JSONArray rows = new JSONArray().put(new JSONArray(PortalData.UNASSIGNED_COLUMNS));
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(devices.size(), page * PAGE_SIZE); i++) {
            rows.put(new JSONArray(devices.get(i)));
        }
        send(exchange, 200, new JSONObject().put("success", true).put("pageCount", pageCount).put("recordCount", devices.size())
                .put("devices", rows).put("linkedDevices", new JSONArray()).put("sentOn", "2026-12-12 08:00:00"));
    }

    private void deviceTypes(HttpExchange exchange, Map<String, String> f) throws Exception {
        if (!"list".equals(f.get("action"))) {
            send(exchange, 400, new JSONObject().put("success", false).put("message", "Unknown action"));
            return;
        }
        int start = Integer.parseInt(f.getOrDefault("start", "0"));
        int limit = Integer.parseInt(f.getOrDefault("limit", "50"));
        boolean withFirmware = Boolean.parseBoolean(f.getOrDefault("isFirmwareAvailable", "false"));
        JSONArray records = new JSONArray();
        for (int i = start; i < Math.min(data.deviceTypes.size(), start + limit); i++) {
            PortalData.DeviceType type = data.deviceTypes.get(i);
            if (withFirmware && type.zipFile == null) {
                continue;
            }
            records.put(new JSONObject().put("SmartDeviceTypeId", type.id).put("Name", type.name)
                    .put("HasCabinetHealth", true).put("HasPowerSensor", false).put("HasGPS", false).put("HasVision", false)
                    .put("Reference", type.reference).put("SerialNumberPrefix", type.serialPrefix)
                    .put("HwMajor", type.hwMajor).put("HwMinor", type.hwMinor).put("LatestFirmware", type.latestFirmware)
                    .put("CreatedOn", "2026-01-05 10:00:00").put("ModifiedOn", type.modifiedOn)
                    .put("ZIPFileName", type.zipFile).put("BootCodeZipFileName", type.bootCodeFile));
        }
        send(exchange, 200, new JSONObject().put("success", true).put("recordCount", records.length()).put("records", records));
    }

    /** The cooler asked for by its serial number (CoolerId) or equipment number (TechnicalId), with its smart device. */
    private void coolerDetails(HttpExchange exchange, Map<String, String> f) throws Exception {
        if (user(f.get("bdToken")) == null) {
            unauthorized(exchange);
            return;
        }
        PortalData.Cooler cooler = null;
        for (PortalData.Cooler candidate : data.coolers) {
            if (candidate.serialNumber.equalsIgnoreCase(f.getOrDefault("CoolerId", ""))
                    || candidate.equipmentNumber.equalsIgnoreCase(f.getOrDefault("TechnicalId", ""))) {
                cooler = candidate;
            }
        }
        if (cooler == null) {
            send(exchange, 200, new JSONObject().put("success", false).put("code", 104).put("devices", new JSONArray()));
            return;
        }
        Object[] row = cooler.device;
        String typeName = "";
        for (PortalData.DeviceType type : data.deviceTypes) {
            if (type.id == (int) row[1]) {
                typeName = type.name;
            }
        }
        JSONObject device = new JSONObject().put("smartDeviceTypeId", row[1]).put("SmartDeviceType", typeName)
                .put("SmartDeviceSerialNumber", row[2]).put("SmartDeviceMacAddress", row[3]).put("StaticMac", row[19])
                .put("CoolerSerialNumber", cooler.serialNumber).put("EquipmentNumber", cooler.equipmentNumber)
                .put("TechnicalIdentificationNumber", cooler.equipmentNumber).put("defaultPassword", row[12])
                .put("passwordGroup1", row[13]).put("passwordGroup2", row[14]).put("passwordGroup3", row[15])
                .put("passwordGroup4", row[16]).put("passwordGroup5", row[17]);
        send(exchange, 200, new JSONObject().put("success", true).put("code", 0).put("devices", new JSONArray().put(device)));
    }

    /** The cooler models that have default parameters for the device type asked for. */
    private void coolerModels(HttpExchange exchange, Map<String, String> f) throws Exception {
        if (user(f.get("bdToken")) == null) {
            unauthorized(exchange);
            return;
        }
        JSONArray models = new JSONArray();
        for (PortalData.CoolerModelDefaults defaults : data.coolerModelDefaults) {
            if (String.valueOf(defaults.deviceTypeId).equals(f.get("DeviceType"))) {
                models.put(defaults.model);
            }
        }
        send(exchange, 200, new JSONObject().put("success", true).put("coolerModels", models));
    }

    /** A cooler model's default parameters: the names and, at the same indexes, the values. */
    private void coolerModelParameters(HttpExchange exchange, Map<String, String> f) throws Exception {
        if (user(f.get("bdToken")) == null) {
            unauthorized(exchange);
            return;
        }
        for (PortalData.CoolerModelDefaults defaults : data.coolerModelDefaults) {
            if (String.valueOf(defaults.deviceTypeId).equals(f.get("DeviceType")) && defaults.model.equals(f.get("CoolerModel"))) {
                send(exchange, 200, new JSONObject().put("success", true)
                        .put("parameters", new JSONArray(defaults.values.keySet())).put("defaultValues", new JSONArray(defaults.values.values())));
                return;
            }
        }
        send(exchange, 404, new JSONObject().put("success", false).put("message", "No defaults for this cooler model"));
    }

    /** Assigns a known controller (DeviceSN) to the client of the user whose session it is. */
    private void assignDevice(HttpExchange exchange, Map<String, String> f) throws Exception {
        PortalData.User user = user(f.get("bdToken"));
        if (user == null) {
            unauthorized(exchange);
            return;
        }
        String serial = f.getOrDefault("DeviceSN", "");
        if (!data.controllerClients.containsKey(serial)) {
            send(exchange, 200, new JSONObject().put("success", false).put("message", "Controller " + serial + " was not found"));
            return;
        }
        data.controllerClients.put(serial, user.clientCode);
        send(exchange, 200, new JSONObject().put("success", true).put("message", "Controller " + serial + " is assigned to " + user.clientCode));
    }

    /**
     * Door associations (a JSON list; the session in the headers): addv2 adds devices that are not
     * associated yet, replaceUpdate puts each device on its door of the asset in place of the one there.
     */
    private void associations(HttpExchange exchange, Map<String, String> f, boolean add) throws Exception {
        PortalData.User user = user(exchange.getRequestHeaders().getFirst("bdToken"));
        if (user == null || !user.userName.equals(exchange.getRequestHeaders().getFirst("userName"))) {
            unauthorized(exchange);
            return;
        }
        JSONArray sent = new JSONArray(f.getOrDefault("body", "[]"));
        synchronized (data.associations) {
            for (int i = 0; i < sent.length(); i++) {
                Map<String, Object> entry = toMap(sent.getJSONObject(i));
                if (String.valueOf(entry.getOrDefault("SmartDeviceSerialNumber", "")).isEmpty() || !(entry.get("DoorNumber") instanceof Integer)) {
                    send(exchange, 400, new JSONObject().put("success", false).put("message", "SmartDeviceSerialNumber and DoorNumber are required"));
                    return;
                }
                for (Map<String, Object> kept : data.associations) {
                    if (add && sameSlot(kept, entry)) {
                        send(exchange, 200, new JSONObject().put("success", false)
                                .put("message", entry.get("SmartDeviceSerialNumber") + " or door " + entry.get("DoorNumber") + " is already associated"));
                        return;
                    }
                }
            }
            for (int i = 0; i < sent.length(); i++) {
                Map<String, Object> entry = toMap(sent.getJSONObject(i));
                data.associations.removeIf(kept -> sameSlot(kept, entry));
                entry.put("AssociatedBy", user.userName);
                data.associations.add(entry);
            }
        }
        send(exchange, 200, new JSONObject().put("success", true).put("message", "Association saved"));
    }

    private static Map<String, Object> toMap(JSONObject json) throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.get(key));
        }
        return map;
    }

    /** The same device, or the same door of the same asset. */
    private static boolean sameSlot(Map<String, Object> a, Map<String, Object> b) {
        return String.valueOf(a.get("SmartDeviceSerialNumber")).equalsIgnoreCase(String.valueOf(b.get("SmartDeviceSerialNumber")))
                || String.valueOf(a.get("AssetSerialNumber")).equals(String.valueOf(b.get("AssetSerialNumber"))) && a.get("DoorNumber").equals(b.get("DoorNumber"));
    }

    private void localization(HttpExchange exchange, Map<String, String> f) throws Exception {
        if (user(f.get("bdToken")) == null) {
            unauthorized(exchange);
            return;
        }
        String file = "technician_" + f.get("appId") + ".json";
        if (!data.localizationFiles.containsKey(file)) {
            send(exchange, 200, new JSONObject().put("success", false).put("message", "No localization for this application"));
            return;
        }
        send(exchange, 200, new JSONObject().put("success", true).put("version", data.localizationVersion)
                .put("fileUrl", baseUrl() + "Localization/" + file));
    }

    private void ssoLogin(HttpExchange exchange, Map<String, String> f) throws Exception {
        JSONObject claims = verifyJwt(f.getOrDefault("jwtToken", ""));
        String email = f.getOrDefault("emailAddress", "");
        if (claims == null || !email.equalsIgnoreCase(claims.optString("username"))) {
            // Refusals come as a 200 whose "message" the app shows (it reads no error body).
            send(exchange, 200, new JSONObject().put("message", "Invalid token"));
            return;
        }
        PortalData.User user = null;
        for (PortalData.User candidate : data.users.values()) {
            if (candidate.email.equalsIgnoreCase(email)) {
                user = candidate;
            }
        }
        if (user == null) {
            send(exchange, 200, new JSONObject().put("message", "No technician account for " + email));
            return;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.userName);
        send(exchange, 200, new JSONObject().put("userName", user.userName).put("userId", String.valueOf(user.userId))
                .put("authToken", token).put("primaryEmail", user.email));
    }

    private void recoverPassword(HttpExchange exchange, Map<String, String> f) throws Exception {
        if (!"recoverpassword".equals(f.get("action"))) {
            send(exchange, 400, new JSONObject().put("success", false).put("info", "Unknown action"));
            return;
        }
        PortalData.User user = null;
        for (PortalData.User candidate : data.users.values()) {
            if (candidate.userName.equals(f.get("Username")) || candidate.email.equalsIgnoreCase(f.getOrDefault("Email", ""))) {
                user = candidate;
            }
        }
        if (user == null) {
            send(exchange, 200, new JSONObject().put("success", false).put("info", "No user with this username or e-mail"));
            return;
        }
        data.recoveryMails.add(user.email);
        send(exchange, 200, new JSONObject().put("success", true).put("info", "Password recovery instructions were sent to " + user.email));
    }

    /** The claims of an HS256 JWT signed with the shared key, or null if it is not one. */
    private JSONObject verifyJwt(String jwt) {
        try {
            String[] parts = jwt.split("\\.");
            if (parts.length != 3) {
                return null;
            }
            Base64.Decoder decoder = Base64.getUrlDecoder();
            JSONObject header = new JSONObject(new String(decoder.decode(parts[0]), StandardCharsets.UTF_8));
            if (!"HS256".equals(header.optString("alg"))) {
                return null;
            }
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(data.jwtKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!java.security.MessageDigest.isEqual(expected, decoder.decode(parts[2]))) {
                return null;
            }
            return new JSONObject(new String(decoder.decode(parts[1]), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private PortalData.User user(String token) {
        String name = token == null ? null : sessions.get(token);
        return name == null ? null : data.users.get(name);
    }

    private void unauthorized(HttpExchange exchange) throws Exception {
        send(exchange, 401, new JSONObject().put("success", false).put("message", "Session expired"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts become fields; a file part becomes "<name>" = its file name and "<name>.size" = its length. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (name.group(3) != null) {
                into.put(name.group(1), name.group(3));
                into.put(name.group(1) + ".size", String.valueOf(value.length()));
            } else {
                into.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, JSONObject json) throws Exception {
        sendBytes(exchange, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
