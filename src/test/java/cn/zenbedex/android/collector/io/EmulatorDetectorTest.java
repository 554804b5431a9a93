package cn.zenbedex.android.collector.io;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class EmulatorDetectorTest {

    @Test
    public void reportsWhatTheShadowedDeviceShows() {
        assertFalse(EmulatorDetector.isEmulator());
        // The emulator's product name is a hidden string (""); a device showing it is reported
        ShadowBuild.setProduct("");
        assertTrue(EmulatorDetector.isEmulator());
    }
}
