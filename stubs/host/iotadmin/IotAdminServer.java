/*
 * Stand-in for the IoT gateway activation service (iot.device.IotApiClient), which cannot be had
 * here: a small working HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver).
 * report-info opens an activation log for a device code (one per code) holding its checks: the
 * device's report (passed, since it reported) and the image check the technician answers; once the
 * device itself has sent its readings (deviceReport), the task's status is 1 and carries them;
 * activate takes the checks back under that log's id and activates the device when every check
 * passed. Unknown ids, missing fields and unanswered checks are refused with code 0. Every
 * request body is kept for tests.
 * Run on its own: java iotadmin.IotAdminServer [port] (default 18081).
 */
package iotadmin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IotAdminServer {

    public static final int DEFAULT_PORT = 18081;

    private static final class ActivationLog {
        final int id;
        final String deviceCode;
        boolean activated;

        ActivationLog(int id, String deviceCode) {
            this.id = id;
            this.deviceCode = deviceCode;
        }
    }

    private final HttpServer server;
    private final Map<String, ActivationLog> logsByDevice = new LinkedHashMap<>();
    private final Map<Integer, ActivationLog> logsById = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> readings = new LinkedHashMap<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private IotAdminServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static IotAdminServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        IotAdminServer admin = new IotAdminServer(http);
        http.createContext("/", admin::handle);
        http.start();
        return admin;
    }

    public static void main(String[] args) throws IOException {
        IotAdminServer admin = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("IoT activation stand-in at " + admin.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Request bodies as received, in order, each prefixed with its path. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public synchronized boolean isActivated(String deviceCode) {
        ActivationLog log = logsByDevice.get(deviceCode);
        return log != null && log.activated;
    }

    /** A device's own report of its readings (key -> value), as the device sends it to the service. */
    public synchronized void deviceReport(String deviceCode, Map<String, String> values) {
        readings.put(deviceCode, new LinkedHashMap<>(values));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = readAll(exchange.getRequestBody());
        received.add(path + " " + body);
        int status = 200;
        JSONObject answer;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                answer = failure("POST only");
            } else if (path.equals("/device-activate/report-info")) {
                answer = reportInfo(new JSONObject(body));
            } else if (path.equals("/device-activate/activate")) {
                answer = activate(new JSONObject(body));
            } else {
                status = 404;
                answer = failure("no such endpoint");
            }
        } catch (JSONException e) {
            status = 400;
            answer = failure("bad JSON: " + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject reportInfo(JSONObject request) throws JSONException {
        String deviceCode = request.optString("device_code", "").trim();
        if (deviceCode.isEmpty()) {
            return failure("device_code is required");
        }
        ActivationLog log = logsByDevice.get(deviceCode);
        if (log == null) {
            log = new ActivationLog(logsById.size() + 1, deviceCode);
            logsByDevice.put(deviceCode, log);
            logsById.put(log.id, log);
        }
        JSONArray checks = new JSONArray()
                .put(new JSONObject().put("key", "report").put("result", true));
        Map<String, String> reported = readings.get(deviceCode);
        if (reported != null) {
            for (Map.Entry<String, String> reading : reported.entrySet()) {
                checks.put(new JSONObject().put("key", reading.getKey()).put("value", reading.getValue()).put("result", true));
            }
        }
        checks.put(new JSONObject().put("key", "image").put("result", JSONObject.NULL));
        JSONObject task = new JSONObject()
                .put("device_report_activate_log_id", log.id)
                .put("device_code", deviceCode)
                .put("status", reported != null ? 1 : 0)
                .put("activated", log.activated)
                .put("data", checks);
        return success(task);
    }

    private synchronized JSONObject activate(JSONObject request) throws JSONException {
        ActivationLog log = logsById.get(request.optInt("device_report_activate_log_id", -1));
        if (log == null) {
            return failure("unknown device_report_activate_log_id");
        }
        JSONArray checks = request.optJSONArray("data");
        if (checks == null || checks.length() == 0) {
            return failure("data is required");
        }
        boolean passed = true;
        for (int i = 0; i < checks.length(); i++) {
            JSONObject check = checks.getJSONObject(i);
            Object result = check.opt("result");
            if (!(result instanceof Boolean)) {
                return failure("check '" + check.optString("key") + "' not answered");
            }
            passed &= (Boolean) result;
        }
        log.activated = passed;
        return success(new JSONObject().put("device_code", log.deviceCode).put("activated", passed));
    }

    private static JSONObject success(JSONObject data) throws JSONException {
        return new JSONObject().put("code", 1).put("message", "success").put("data", data);
    }

    private static JSONObject failure(String message) {
        try {
            return new JSONObject().put("code", 0).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
