package torravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.callback2.TransferCallback;
import app.callback2.UploadCallback;
import bleconnection.BleConnection;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The memory box's backup and sync against the device stand-in, and the box's reply frames. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemoryBoxTest {

    private final List<String> events = new ArrayList<>();

    private final TransferCallback reader = new TransferCallback() {
        @Override public void onProgress(float progress) { events.add("progress"); }
        @Override public void onComplete(boolean success, byte[] data) { events.add("config " + success + " " + new String(data, StandardCharsets.UTF_8)); }
        @Override public void onChunk(byte[] data) { events.add("data " + new String(data, StandardCharsets.UTF_8)); }
        @Override public void error(String error) { events.add("error " + error); }
    };

    @Test
    public void backupToTheStandInReportsNotConnected() {
        TorraVel.INSTANCE.writeData("tips", "{\"wallets\":[]}".getBytes(StandardCharsets.UTF_8), new UploadCallback() {
            @Override public void onProgress(float progress) { events.add("progress"); }
            @Override public void error(String error) { events.add("error " + error); }
            @Override public void success() { events.add("success"); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("error not connected"), events);
        assertTrue(TorraVel.INSTANCE.isReady());
    }

    @Test
    public void syncFromTheStandInReportsNotConnected() {
        TorraVel.INSTANCE.requestStatus(reader);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("error not connected"), events);
        assertTrue(TorraVel.INSTANCE.isReady());
    }

    @Test
    public void configBlockFramesAreAssembled() {
        String config = "{\"validBlock\":\"0\",\"endID\":107,\"pwdTips\":\"tips\"}";
        byte[] bytes = config.getBytes(StandardCharsets.UTF_8);
        TorraVel.INSTANCE.requestStatus(reader);
        TorraVel.operationType = 2;
        TorraVel.state = 2;
        for (int offset = 0; offset < bytes.length; offset += 17) {
            int n = Math.min(17, bytes.length - offset);
            byte[] frame = new byte[3 + n];
            frame[1] = (byte) 0xE4;
            frame[2] = (byte) n;
            System.arraycopy(bytes, offset, frame, 3, n);
            BleConnection.messageHeader().onReceive(frame);
        }
        BleConnection.messageHeader().onReceive(new byte[]{0, (byte) 0xF4, 100, 0, 1});

        assertEquals(0, TorraVel.validBlock);
        assertEquals(107, TorraVel.endId);
        // The config is handed over, then the first data block (106) is asked for, which the stand-in cannot answer.
        assertEquals(Arrays.asList("config false " + config, "error not connected"), events);
    }

    /** The box's capacity, asked during a sync, is its 1895 blocks of 255 bytes, and the sync still reports its end. */
    @Test
    public void capacityAskedDuringASyncLeavesTheSyncRunning() {
        ble.box.ReadManager box = new ble.box.ReadManager(org.robolectric.RuntimeEnvironment.getApplication(), new String[0]);
        box.setBleHandler(TorraVel.INSTANCE);
        TorraVel.INSTANCE.requestStatus(reader);
        assertEquals(483225, box.totalBytes());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("error not connected"), events);
    }
}
