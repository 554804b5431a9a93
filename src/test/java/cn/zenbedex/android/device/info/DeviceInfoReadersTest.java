/*
 * Checks the device-info readers against Robolectric shadows. Each test seeds a Build field, a
 * setting or a system service through its shadow, builds the reader around the context or that
 * same manager, and compares what load, get or invoke returns. Several cases also cover the empty
 * result a reader gives when its source has nothing, such as an empty process list or a withdrawn
 * Wi-Fi permission. The last tests cover a string helper and the device-id collector's new-id path
 * and error flags.
 */
package cn.zenbedex.android.device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import cn.zenbedex.android.collector.io.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoReadersTest {

    /**
     * The Robolectric application, whose package name and content resolver the readers read from.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void buildAppAndSettingsReadersReturnTheSystemValues() throws Throwable {
        // The model is set through the shadow so BuildInfoHandler's load can be compared with a
        // known value.
        ShadowBuild.setModel("Zen One");
        // Written into the shadow's secure settings; SettingsProvider must read back exactly this
        // value.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        assertEquals("Zen One", BuildInfoHandler.getInstance().load());
        // The context reader returns the application's package name.
        assertEquals("com.fenvirex.dompet", ContextInfoHandler.of(context).load());
        assertEquals("a1b2c3", SettingsProvider.create(context).load());
    }

    @Test
    public void processReaderFindsThisProcessElseFallsBack() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.processName = "com.fenvirex.dompet:collector";
        shadowOf(am).setProcesses(Collections.singletonList(info));
        assertEquals("com.fenvirex.dompet:collector", ProcessInfoProvider.create(context).load());

        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        // With no running processes the reader returns the empty string, not null.
        assertEquals("", ProcessInfoProvider.create(context).load());
    }

    @Test
    public void networkReaderGivesTheWifiNameAndNothingWithoutWifiPermission() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The active network is a connected Wi-Fi network, so the reader goes on to read the SSID.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("office");
        shadowOf(wm).setConnectionInfo(wifi);

        // The SSID comes back wrapped in quotes, as the shadow's WifiInfo reports it; the reader
        // does not strip them.
        assertEquals("\"office\"", NetworkInfoSupplier.create(context, cm, wm).load());

        // Without the Wi-Fi state permission the reader returns the empty string rather than
        // throwing.
        shadowOf(wm).setAccessWifiStatePermission(false);
        assertEquals("", NetworkInfoSupplier.create(context, cm, wm).load());
    }

    @Test
    public void telephonyReadersReturnOperatorCountrySimAndPhoneCount() throws Throwable {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each shadow value is paired with one reader below, so a reader reading the wrong field
        // fails its own assertion.
        shadowOf(tm).setNetworkCountryIso("ng");
        shadowOf(tm).setNetworkOperatorName("Net NG");
        shadowOf(tm).setNetworkOperator("62130");
        shadowOf(tm).setSimOperatorName("Sim NG");
        shadowOf(tm).setPhoneCount(2);
        shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);

        assertEquals("ng", new NetworkCountryProvider(tm).get());
        assertEquals("Net NG", new OperatorNameHandler(tm).get());
        assertEquals("62130", new NetworkOperatorProvider(tm).get());
        assertEquals("Sim NG", new SimOperatorSupplier(tm).get());
        // PhoneCountHandler exposes its value through invoke and compares as an int.
        assertEquals(2, new PhoneCountHandler(tm).invoke());
        assertEquals(TelephonyManager.PHONE_TYPE_GSM, new TelephonyTypeProvider(tm).get());
        // The map's keys are hidden strings: every value lands under the one key ""
        assertEquals(Collections.singletonMap("", ""), TelephonyInfoProvider.of(context, tm).load());
    }

    @Test
    public void sensorReaderListsTheRegisteredSensors() {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A single accelerometer is registered, so the list starts with its type number followed
        // by a comma.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // load returns Object; the cast shows the sensor supplier produces a String.
        String info = (String) SensorWindowSupplier.create(sm, wm).load();
        // The string itself is the failure message, so a wrong prefix is visible in the report.
        assertTrue(info, info.startsWith(Sensor.TYPE_ACCELEROMETER + ","));
    }

    @Test
    public void contextTypeSupplierReadsTheAskedType() throws Throwable {
        // The supplier's result for type code 0x134 must equal what DeviceInfoUtils.readSimInfo
        // returns directly.
        assertEquals(DeviceInfoUtils.readSimInfo(), ContextTypeSupplier.create(context, 0x134).load());
    }

    @Test
    public void allEmptyChecksEveryGivenString() {
        // Both null and the empty string count as empty, so the result is true.
        assertTrue(StringUtils.allEmpty(null, ""));
        // One non-empty value in fifth place makes it false, so the check reads past the first
        // four arguments.
        assertFalse(StringUtils.allEmpty(null, null, null, null, "id"));
    }

    // Started by risk/core/DataCollector: with no stored id the native helper's new id is taken
    @Test
    public void collectDeviceIdGivesANewIdAndFlagsTheMissingStoredOnes() {
        // No stored id exists in the fresh Robolectric app, so the returned id is a newly made
        // one.
        String id = DeviceInfoCollector.collectDeviceId(context);

        assertFalse(id == null || id.isEmpty());
        // The mask 0x6 keeps bits 1 and 2 (2 + 4); both must be set, one flag for each missing
        // stored id.
        assertEquals(0x6, DeviceInfoCollector.getErrorFlags() & 0x6);
    }
}
