package bytestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.device.CommandType;
import app.device.DeviceUtils;

import com.zendeto.androidlelibrary.ble.PacketTransfer;

import java.util.ArrayList;

import model.CommandResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandResponseParserTest {

    private static ArrayList<CommandResponse> parse(CommandType type, byte[] request, byte[] reply) throws Exception {
        byte[] frame = new byte[request.length + 1];
        frame[0] = type.getCode();
        System.arraycopy(request, 0, frame, 1, request.length);
        return CommandResponseParser.parseCommandResponse(null, reply, type, new PacketTransfer(type, frame), 0, false);
    }

    // The FDE screens match parameter replies by Title and take Data as the value: the parameter
    // comes from the request, the value is tenths except for the relay settings, and no "Status"
    // entry comes first.
    @Test
    public void parameterReadIsNamedByTheRequestAndScaledByParameter() throws Exception {
        ArrayList<CommandResponse> cutIn = parse(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 0x0F}, new byte[]{1, (byte) 0xF6, (byte) 0xFF});
        assertEquals(1, cutIn.size());
        assertEquals("Cut-in Value in Normal Mode", cutIn.get(0).Title);
        assertEquals("-1.0", cutIn.get(0).Data);
        assertEquals(1, cutIn.get(0).StatusId);
        assertEquals(CommandType.READ_FCR_PARAMETERS, cutIn.get(0).commandType);

        ArrayList<CommandResponse> relay = parse(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 0x14}, new byte[]{1, 7, 0});
        assertEquals("RL2OpCmpOn", relay.get(0).Title);
        assertEquals("7.0", relay.get(0).Data);
    }

    // Status 4 (parameter not supported) still names the parameter, so the screens can show N/A.
    @Test
    public void unsupportedParameterKeepsItsNameWithTheStatus() throws Exception {
        ArrayList<CommandResponse> reply = parse(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 0x05}, new byte[]{4, 0, 0});
        assertEquals("fcr_offset_value", reply.get(0).Title);
        assertEquals(4, reply.get(0).StatusId);
    }

    // The sensor temperatures are signed tenths: 0xFFE7 is -2.5 degrees.
    @Test
    public void sensorTemperatureBelowZeroIsNegative() throws Exception {
        ArrayList<CommandResponse> reply = parse(CommandType.READ_ALL_PROGRAMMING_PARAMETERS, new byte[0], new byte[]{1, 1, (byte) 0xE7, (byte) 0xFF, 40, 0, 0, 0, 0, 0});
        assertEquals("Refrigeration Sensor Temp(\u2103)", reply.get(1).Title);
        assertEquals("-2.5", reply.get(1).Data);
    }

    // A failed command gives a "Status" entry with the error text; the screens test StatusId.
    @Test
    public void failedCommandReportsItsErrorCode() throws Exception {
        ArrayList<CommandResponse> reply = parse(CommandType.SET_FDE_PARAMETERS, new byte[]{1, 0x0F, 0}, new byte[]{0, 8});
        assertEquals("Status", reply.get(0).Title);
        assertEquals(DeviceUtils.logErrorCode("test", 8), reply.get(0).Data);
        assertEquals(0, reply.get(0).StatusId);
        assertNull(parse(CommandType.EVENT_COUNT, new byte[0], new byte[0]));
    }
}
