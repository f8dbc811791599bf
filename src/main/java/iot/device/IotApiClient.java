/*
 * Posts device activation and device information as JSON to a backend whose base address is a
 * mutable static, and returns the reply as a JSONObject. Every path returns a JSONObject. Empty
 * input or any exception yields a local object with code 0 and a message; otherwise the server
 * body is parsed as JSON. LogUploader reads the same base address through getBaseUrl, so
 * setEnvironment redirects its endpoints too.
 */
package iot.device;

import org.json.JSONException;
import org.json.JSONObject;

import util.HttpClient;

public class IotApiClient {

    // 默认生产环境服务地址
    public static String baseUrl = "https://api-prod.iot-admin.example";

    public enum Environment2 {
        DEV, PRE, PROD
    }

    /**
     * A null env makes the switch throw NullPointerException. PROD and default share one branch.
     */
    public static void setEnvironment(Environment2 env) {
        switch (env) {
            case DEV:
                baseUrl = "http://api-dev.iot-admin.example:8081";
                break;
            case PRE:
                baseUrl = "https://api-pre.iot-admin.example";
                break;
            case PROD:
            default:
                baseUrl = "https://api-prod.iot-admin.example";
                break;
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static JSONObject activateDevice(JSONObject input) {
        // Null or key-less input gets a code 0 reply without contacting the server.
        if (input == null || input.length() == 0) {
            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);
                json.put("message", "input is empty");
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String url = baseUrl + "/device-activate/activate";
        JSONObject sendJSON = new JSONObject();
        try {
            // JSONObject.get throws JSONException when either key is missing, which lands in the
            // catch below and yields code 0 with the exception message.
            sendJSON.put("device_report_activate_log_id", input.get("device_report_activate_log_id"));
            sendJSON.put("data", input.get("data"));
            // Network failures and a body that is not valid JSON, where the JSONObject constructor
            // throws, end in the same catch.
            String body = HttpClient.shared.postJson(url, sendJSON);
            return new JSONObject(body);
        } catch (Exception e) {
            JSONObject json = new JSONObject();
            try {
                json.put("code", 0);
                json.put("message", e.getMessage());
            } catch (JSONException je) {
                // If the first error object cannot be filled, a fresh one with a fixed message is
                // returned instead.
                json = new JSONObject();
                try {
                    json.put("code", 0);
                    json.put("message", "Unknown error");
                } catch (JSONException ignored) {}
            }
            return json;
        }
    }

    /**
     * 上报设备信息
     *
     * @param imei 设备IMEI
     * @return JSON 返回体
     */
    public static JSONObject reportDeviceInfo(String imei) {
        String url = baseUrl + "/device-activate/report-info";

        // A null, empty or whitespace-only IMEI is refused locally with code 0.
        if (imei == null || imei.trim().isEmpty()) {
            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);
                json.put("message", "IMEI is empty");
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject sendJSON = new JSONObject();
        try {
            // The IMEI is sent as given, untrimmed, under device_code.
            sendJSON.put("device_code", imei);
            String body = HttpClient.shared.postJson(url, sendJSON);
            return new JSONObject(body);
        } catch (Exception e) {
            JSONObject json = new JSONObject();
            try {
                json.put("code", 0);
                json.put("message", e.getMessage());
            } catch (JSONException je) {
                json = new JSONObject();
                try {
                    json.put("code", 0);
                    json.put("message", "Unknown error");
                } catch (JSONException ignored) {}
            }
            return json;
        }
    }

}
