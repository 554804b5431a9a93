/*
 * Keeps a fixed table of platform API members, each with a numeric id, and per instance records
 * which caller classes touched which of those ids. A static initializer fills the table once when
 * the class loads, and every instance shares it. findId matches a trace string against the table
 * and returns an id or -1. The caller then passes that id with a class name to record. toString
 * writes the collected class-to-ids map as JSON, and reset empties it so the same instance can
 * collect again.
 */
package cn.zenbedex.android.core.state;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.location.Location;
import android.location.LocationManager;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Each instance plays one of two roles. Table rows are built only through the private constructor
 * and fill id, className, memberName and parameterTypes. Collector instances come from the public
 * constructor and use only usages.
 */
public final class ReflectionApiTable {

    /**
     * The value findId returns for this row. Ids are not in list order: 2 and 63 are appended
     * inside the SDK check, after 38, and 63 sits between 62 and 64 in the list.
     */
    private int id;
    private String className;
    private String memberName;
    /**
     * Joined by findId into one text of type names, for example "int" for int.class and "[B" for
     * byte[].class, as Class.getName gives them.
     */
    private Class[] parameterTypes;

    /**
     * Shared by all instances and written only in the static initializer; findId walks it in
     * insertion order, so that order decides which row wins when several match.
     */
    private static List entries;
    /**
     * Maps a caller class name to a Set of the ids recorded for it; the Set stops the same id
     * being stored twice for one class.
     */
    private Map usages;

    public ReflectionApiTable() {
        usages = new HashMap();
    }

    /**
     * Drops every recorded class and id, so a later toString prints an empty JSON object until
     * record is called again.
     */
    public final void reset() {
        usages.clear();
    }

    private ReflectionApiTable(int id, String className, String fieldName, Class[] parameterTypes) {
        this.id = id;
        this.className = className;
        this.memberName = fieldName;
        this.parameterTypes = parameterTypes;
    }

    /**
     * On a first sighting of a class, a new one-element set is stored. For a known class, the id
     * is added to its existing set; adding an id already there changes nothing. If the key is
     * present but mapped to null, the call does nothing.
     */
    public final void record(String className, int id) {

        if (usages.containsKey(className)) {

            Set accessedIds = (Set) usages.get(className);
            if (accessedIds != null)
                accessedIds.add(id);

        } else {

            Set accessedIds = new HashSet();
            accessedIds.add(id);
            usages.put(className, accessedIds);
        }
    }

    /**
     * Only the first match is returned, so rows earlier in entries take precedence over later ones
     * with the same class and member.
     */
    public static int findId(String trace) {

        for (Object entryObj : entries) {

            ReflectionApiTable entry = (ReflectionApiTable) entryObj;
            // Both checks are substring tests on the whole trace, not exact frame parses, so the
            // class and member may appear anywhere in it.
            if (trace.contains(entry.className) && trace.contains(entry.memberName)) {

                // For a row with no parameter types the loop below adds nothing and the joined
                // text is empty. trace.contains("") is always true, so such rows match on class
                // and member name alone.
                Class[] parameterTypes = entry.parameterTypes;

                // 打包成一个串，参数类型之间使用分隔符分割
                StringBuilder paramBuilder = new StringBuilder();
                // For Settings.System the result is the ContentResolver class name, then the
                // separator, then "java.lang.String". The order follows parameterTypes, so the
                // trace must list the types in that same order.
                for (Class c : parameterTypes) {

                    // 判断一下，否则多个参数时在前面会多拼接一个分隔符
                    if (paramBuilder.length() > 0)
                        paramBuilder.append(decryptString("", 122));

                    paramBuilder.append(c.getName());
                }

                // 判断调用栈中是否含有参数类型
                if (trace.contains(paramBuilder.toString()))
                    return entry.id;
            }
        }

        // No row matched all three checks, including the case where class and member matched but
        // the joined parameter text did not.
        return -1;
    }

    static {
        // Rows are added in id order except where the SDK check below changes it; ids need not be
        // unique across rows, but findId stops at the first match.
        entries = new ArrayList();
        // system settings
        entries.add(new ReflectionApiTable(0, Settings.System.class.getName(), decryptString("", 104), new Class[]{ContentResolver.class, String.class}));
        // shared_preferences
        entries.add(new ReflectionApiTable(1, SharedPreferences.Editor.class.getName(), decryptString("", 43), new Class[]{String.class, String.class}));
        // TelephonyManager
        entries.add(new ReflectionApiTable(3, TelephonyManager.class.getName(), decryptString("", 40), new Class[]{}));
        entries.add(new ReflectionApiTable(4, TelephonyManager.class.getName(), decryptString("", 122), new Class[]{}));
        entries.add(new ReflectionApiTable(5, TelephonyManager.class.getName(), decryptString("", 15), new Class[]{}));
        entries.add(new ReflectionApiTable(6, TelephonyManager.class.getName(), decryptString("", 111), new Class[]{}));
        entries.add(new ReflectionApiTable(7, TelephonyManager.class.getName(), decryptString("", 46), new Class[]{}));
        entries.add(new ReflectionApiTable(8, TelephonyManager.class.getName(), decryptString("", 4), new Class[]{}));
        entries.add(new ReflectionApiTable(9, TelephonyManager.class.getName(), decryptString("", 116), new Class[]{}));
        entries.add(new ReflectionApiTable(10, TelephonyManager.class.getName(), decryptString("", 68), new Class[]{}));
        entries.add(new ReflectionApiTable(11, TelephonyManager.class.getName(), decryptString("", 74), new Class[]{}));
        entries.add(new ReflectionApiTable(12, TelephonyManager.class.getName(), decryptString("", 16), new Class[]{}));
        entries.add(new ReflectionApiTable(13, TelephonyManager.class.getName(), decryptString("", 38), new Class[]{}));
        entries.add(new ReflectionApiTable(14, TelephonyManager.class.getName(), decryptString("", 42), new Class[]{}));
        // wifi
        entries.add(new ReflectionApiTable(15, WifiInfo.class.getName(), decryptString("", 116), new Class[]{}));
        entries.add(new ReflectionApiTable(16, WifiInfo.class.getName(), decryptString("", 71), new Class[]{}));
        entries.add(new ReflectionApiTable(17, WifiInfo.class.getName(), decryptString("", 48), new Class[]{}));
        entries.add(new ReflectionApiTable(18, WifiInfo.class.getName(), decryptString("", 65), new Class[]{}));
        entries.add(new ReflectionApiTable(19, WifiManager.class.getName(), decryptString("", 43), new Class[]{}));
        entries.add(new ReflectionApiTable(20, WifiManager.class.getName(), decryptString("", 124), new Class[]{}));
        entries.add(new ReflectionApiTable(21, WifiManager.class.getName(), decryptString("", 42), new Class[]{}));
        entries.add(new ReflectionApiTable(22, NetworkInterface.class.getName(), decryptString("", 3), new Class[]{}));
        // proxy
        entries.add(new ReflectionApiTable(23, Proxy.class.getName(), decryptString("", 59), new Class[]{Context.class}));
        entries.add(new ReflectionApiTable(24, Proxy.class.getName(), decryptString("", 118), new Class[]{Context.class}));
        // system
        entries.add(new ReflectionApiTable(25, System.class.getName(), decryptString("", 8), new Class[]{String.class}));
        // package manager
        entries.add(new ReflectionApiTable(26, PackageManager.class.getName(), decryptString("", 103), new Class[]{String.class}));
        entries.add(new ReflectionApiTable(27, PackageManager.class.getName(), decryptString("", 45), new Class[]{String.class, int.class}));
        entries.add(new ReflectionApiTable(28, PackageManager.class.getName(), decryptString("", 107), new Class[]{int.class}));
        // file
        entries.add(new ReflectionApiTable(29, File.class.getName(), decryptString("", 86), new Class[]{}));
        // activity manager
        entries.add(new ReflectionApiTable(30, ActivityManager.class.getName(), decryptString("", 120), new Class[]{int.class}));
        // component name
        entries.add(new ReflectionApiTable(31, ComponentName.class.getName(), decryptString("", 117), new Class[]{}));
        // modifier
        entries.add(new ReflectionApiTable(32, Modifier.class.getName(), decryptString("", 97), new Class[]{int.class}));
        // debug / process
        entries.add(new ReflectionApiTable(33, Debug.class.getName(), decryptString("", 105), new Class[]{}));
        entries.add(new ReflectionApiTable(34, android.os.Process.class.getName(), decryptString("", 110), new Class[]{}));
        // timezone
        entries.add(new ReflectionApiTable(35, TimeZone.class.getName(), decryptString("", 64), new Class[]{}));
        entries.add(new ReflectionApiTable(36, TimeZone.class.getName(), decryptString("", 73), new Class[]{}));
        entries.add(new ReflectionApiTable(37, Locale.class.getName(), decryptString("", 43), new Class[]{}));
        entries.add(new ReflectionApiTable(38, Intent.class.getName(), decryptString("", 16), new Class[]{String.class}));
        // These three rows, ids 39, 2 and 63, are only in the table below Android P, so on P and
        // later findId can never return those ids.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            entries.add(new ReflectionApiTable(39, Intent.class.getName(), decryptString("", 105), new Class[]{String.class}));
            // Unlike the other rows, ids 2 and 63 take their class name from decryptString rather
            // than a Class literal, so findId matches them on whatever text that call returns.
            entries.add(new ReflectionApiTable(2, decryptString("", 25), decryptString("", 70), new Class[]{String.class, String.class}));
            entries.add(new ReflectionApiTable(63, decryptString("", 10), decryptString("", 113), new Class[]{String.class}));
        }
        entries.add(new ReflectionApiTable(40, Intent.class.getName(), decryptString("", 65), new Class[]{String.class, boolean.class}));
        entries.add(new ReflectionApiTable(41, Intent.class.getName(), decryptString("", 39), new Class[]{String.class, byte.class}));
        entries.add(new ReflectionApiTable(42, Intent.class.getName(), decryptString("", 93), new Class[]{String.class, short.class}));
        entries.add(new ReflectionApiTable(43, Intent.class.getName(), decryptString("", 10), new Class[]{String.class, char.class}));
        entries.add(new ReflectionApiTable(44, Intent.class.getName(), decryptString("", 35), new Class[]{String.class, int.class}));
        entries.add(new ReflectionApiTable(45, Intent.class.getName(), decryptString("", 19), new Class[]{String.class, long.class}));
        entries.add(new ReflectionApiTable(46, Intent.class.getName(), decryptString("", 58), new Class[]{String.class, float.class}));
        entries.add(new ReflectionApiTable(47, Intent.class.getName(), decryptString("", 54), new Class[]{String.class, double.class}));
        entries.add(new ReflectionApiTable(48, Intent.class.getName(), decryptString("", 27), new Class[]{String.class}));
        entries.add(new ReflectionApiTable(49, Display.class.getName(), decryptString("", 84), new Class[]{}));
        entries.add(new ReflectionApiTable(50, Display.class.getName(), decryptString("", 81), new Class[]{}));
        // bluetooth
        entries.add(new ReflectionApiTable(51, BluetoothAdapter.class.getName(), decryptString("", 30), new Class[]{}));
        entries.add(new ReflectionApiTable(52, Settings.Secure.class.getName(), decryptString("", 93), new Class[]{ContentResolver.class, String.class}));
        // memory
        entries.add(new ReflectionApiTable(53, ActivityManager.class.getName(), decryptString("", 46), new Class[]{ActivityManager.MemoryInfo.class}));
        // storage
        entries.add(new ReflectionApiTable(54, StatFs.class.getName(), decryptString("", 23), new Class[]{}));
        entries.add(new ReflectionApiTable(55, StatFs.class.getName(), decryptString("", 56), new Class[]{}));
        entries.add(new ReflectionApiTable(56, StatFs.class.getName(), decryptString("", 126), new Class[]{}));
        entries.add(new ReflectionApiTable(57, StatFs.class.getName(), decryptString("", 10), new Class[]{}));
        entries.add(new ReflectionApiTable(58, StatFs.class.getName(), decryptString("", 104), new Class[]{}));
        entries.add(new ReflectionApiTable(59, StatFs.class.getName(), decryptString("", 41), new Class[]{}));
        // location info
        entries.add(new ReflectionApiTable(60, Location.class.getName(), decryptString("", 120), new Class[]{}));
        entries.add(new ReflectionApiTable(61, Location.class.getName(), decryptString("", 44), new Class[]{}));
        entries.add(new ReflectionApiTable(62, InetAddress.class.getName(), decryptString("", 31), new Class[]{}));
        entries.add(new ReflectionApiTable(64, LocationManager.class.getName(), decryptString("", 23), new Class[]{String.class}));
        // camera
        entries.add(new ReflectionApiTable(65, Camera.class.getName(), decryptString("", 27), new Class[]{SurfaceTexture.class}));
        entries.add(new ReflectionApiTable(66, Camera.class.getName(), decryptString("", 87), new Class[]{Camera.PreviewCallback.class}));
        entries.add(new ReflectionApiTable(67, Camera.class.getName(), decryptString("", 72), new Class[]{byte[].class}));
        entries.add(new ReflectionApiTable(68, Camera.class.getName(), decryptString("", 103), new Class[]{Camera.PreviewCallback.class}));
        entries.add(new ReflectionApiTable(69, Camera.class.getName(), decryptString("", 52), new Class[]{Camera.PreviewCallback.class}));
        entries.add(new ReflectionApiTable(70, Camera.class.getName(), decryptString("", 73), new Class[]{Camera.ShutterCallback.class}));
        entries.add(new ReflectionApiTable(71, Camera.class.getName(), decryptString("", 5), new Class[]{}));
        entries.add(new ReflectionApiTable(72, Camera.class.getName(), decryptString("", 60), new Class[]{SurfaceHolder.class}));
        // camera2
        entries.add(new ReflectionApiTable(73, CameraManager.class.getName(), decryptString("", 18), new Class[]{String.class, CameraDevice.StateCallback.class, Handler.class}));
        entries.add(new ReflectionApiTable(74, CameraManager.class.getName(), decryptString("", 47), new Class[]{String.class, Executor.class, CameraDevice.StateCallback.class}));
        entries.add(new ReflectionApiTable(75, CaptureRequest.Builder.class.getName(), decryptString("", 24), new Class[]{Surface.class}));
        entries.add(new ReflectionApiTable(76, CaptureRequest.Builder.class.getName(), decryptString("", 113), new Class[]{}));
    }

    /**
     * Each pair of characters in stored becomes one byte, so an odd trailing character is ignored.
     * The byte is made from the positions of the two characters in a lookup string, high nibble
     * first, then low nibble. The bytes are then unchained by XOR and read as text in a named
     * charset. Any exception is printed and the method falls back to an empty result.
     */
    private static String decryptString(String stored, int key2) {

        try {

            byte key1 = 0x1c;
            // key2 is XORed with a fixed value first, so the key argument that callers pass is
            // never used as-is.
            key2 = key2 ^ 0x66;
            int length = stored.length() / 2;
            char[] chars = stored.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; ++index) {
                bytes[index] = (byte) (("".indexOf(chars[index << 1]) << 4) | "".indexOf(chars[(index << 1) + 1]));
            }

            // Only the first byte uses the fixed key1; every later byte is XORed with the already
            // decoded byte before it and with key2. Bytes must therefore be decoded strictly from
            // left to right.
            byte last = (byte) (bytes[0] ^ key1);
            bytes[0] = last;
            for (int i = 1; i < length; ++i) {
                last = (byte) (last ^ bytes[i] ^ key2);
                bytes[i] = last;
            }

            return new String(bytes, "");

        } catch (Exception e) {
            // Errors are not rethrown, so a failure inside the static initializer yields an
            // empty-string row instead of stopping the class from loading.
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Builds a JSONObject from the usages map each time it is called, so the output reflects every
     * record call made since the last reset.
     */
    @Override
    public final String toString() {
        return new JSONObject(usages).toString();
    }
}
