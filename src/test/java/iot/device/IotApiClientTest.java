/*
 * Runs IotApiClient against an IotAdminServer started fresh for each test, with the client's
 * static base URL pointed at it and put back afterwards. One test takes the task from
 * reportDeviceInfo, answers its image check and activates it; the other checks that a blank IMEI
 * and an unreachable server both come back as JSON rather than as thrown errors.
 */
package iot.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import iotadmin.IotAdminServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Gateway activation as DeviceQueryManager runs it (report-info, answer the image check,
 * activate), against the stand-in service on this machine; failures come back as code 0.
 */
public class IotApiClientTest {

    private static final String IMEI = "861234567890123";

    private IotAdminServer server;
    private String savedBaseUrl;

    @Before
    public void setUp() throws Exception {
        server = IotAdminServer.start(0);
        savedBaseUrl = IotApiClient.getBaseUrl();
        // baseUrl is static, so tearDown restores the saved value; otherwise later tests would
        // keep calling this stopped server.
        IotApiClient.baseUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        IotApiClient.baseUrl = savedBaseUrl;
        server.stop();
    }

    @Test
    public void reportThenActivateWithAnsweredImageCheck() throws Exception {
        JSONObject task = IotApiClient.reportDeviceInfo(IMEI).getJSONObject("data");
        JSONArray checks = task.getJSONArray("data");
        // Only the entry keyed "image" gets result true, and the task is changed in place before
        // it goes to activateDevice.
        for (int i = 0; i < checks.length(); i++) {
            if ("image".equals(checks.getJSONObject(i).getString("key"))) {
                checks.getJSONObject(i).put("result", true);
            }
        }

        JSONObject result = IotApiClient.activateDevice(task);

        assertEquals(1, result.getInt("code"));
        assertTrue(server.isActivated(IMEI));
    }

    @Test
    public void failuresComeBackAsCodeZero() throws Exception {
        assertEquals("IMEI is empty", IotApiClient.reportDeviceInfo(" ").getString("message"));
        // A blank IMEI is refused before any request, so the server has recorded nothing.
        assertTrue(server.received().isEmpty());

        // With the server stopped the request cannot connect, and the failure must still come back
        // as code 0 with a message.
        server.stop();
        JSONObject unreachable = IotApiClient.reportDeviceInfo(IMEI);
        assertEquals(0, unreachable.getInt("code"));
        assertTrue(unreachable.has("message"));
    }
}
