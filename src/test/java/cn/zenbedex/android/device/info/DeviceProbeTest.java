package cn.zenbedex.android.device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceProbeTest {

    // The shadowed device runs no hook framework, no foreign class loader and no probed package;
    // the class, method and package names the probes look for are hidden strings
    @Test
    public void reportsNoTamperingOnTheShadowedDevice() {
        assertEquals(0, DeviceProbe.getStackTraceFlags());
        assertEquals(0, DeviceProbe.getPackageFlags(RuntimeEnvironment.getApplication()));
        assertEquals(0, DeviceProbe.checkSystemClassLoader());
        // The PackageInfo keys are hidden: the lookup returns null and the code's catch answers
        assertNull(DeviceProbe.getAppVersion(RuntimeEnvironment.getApplication()));
    }
}
