package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.zenbedex.android.collector.io.DeviceIdentifier;
import cn.zenbedex.android.collector.io.FileUtils;
import cn.zenbedex.android.collector.io.PermissionUtils;
import cn.zenbedex.android.device.PackageInfoReader;
import cn.zenbedex.android.hooks.proxy.dispatch.HookRegistry;
import cn.zenbedex.android.shell.common.HelperJNI;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DeviceProbe {

    private final static Map<String, String> cache = new HashMap<>();

    public static int getStackTraceFlags() {
        try {
            Exception exception = new Exception(decryptString("", 33));
            StackTraceElement[] elements = exception.getStackTrace();

            int flag = 0;
            int papiCount = 0;

            for (StackTraceElement element : elements) {
                if (decryptString("", 87).equals(element.getClassName()) &&
                        decryptString("", 6).equals(element.getMethodName())) {
                    flag |= 0x2;
                }
                if (decryptString("", 63).equals(element.getClassName()) &&
                        decryptString("", 99).equals(element.getMethodName())) {
                    flag |= 0x4;
                }
                if (decryptString("", 56).equals(element.getClassName())) {
                    if (++papiCount == 2) {
                        flag |= 0x200;
                    }
                }

                if (decryptString("", 58).equals(element.getClassName()) &&
                        decryptString("", 67).equals(element.getMethodName())) {
                    flag |= 0x400;
                }
            }
            return flag;

        } catch (Exception e) {

        }
        return 0;
    }

    public static int getPackageFlags(Context context) {
        decryptString("", 124);
        decryptString("", 6);
        PackageManager pm = context.getPackageManager();

        int flag = 0;
        try {

            PackageInfoReader packageInfoReader =
                    (PackageInfoReader) HookRegistry.getHandler(decryptString("", 9));
            if (packageInfoReader != null) {
                PackageInfo pi = packageInfoReader.readPackageInfo(pm,
                        decryptString("", 104));
                if (pi != null && decryptString("", 69).equals(pi.packageName)) {
                    flag = 1;
                }


                pi = packageInfoReader.readPackageInfo(pm, decryptString("", 106));
                if (pi != null && decryptString("", 77).equals(pi.packageName)) {
                    flag |= 0x100;
                }
            }

        } catch (Throwable e) {
            //ignore
        }
        return flag;
    }

    /**
     * 检测 ClassLoader 中第一个 dex 元素的名称是否包含指定字符串
     *
     * @return 1: 包含, 0: 不包含或出错
     */
    private static int checkDexClassLoader(ClassLoader loader, String rootDir) {

        if (loader == null) {
            return 0;
        }
        if (!(loader instanceof BaseDexClassLoader)) {
            return 0;
        }

        try {
            Class<?> dexPathListClass = Class.forName(decryptString("", 51));

            Class<?> dexFileClass = Class.forName(decryptString("", 47));
            Method getNameMethod = dexFileClass.getMethod(decryptString("", 47));

            Field dexElementsField = dexPathListClass.getDeclaredField(decryptString("", 56));
            dexElementsField.setAccessible(true);

            Field pathListField = BaseDexClassLoader.class.getDeclaredField(decryptString("", 55));
            pathListField.setAccessible(true);

            Object pathList = pathListField.get(loader);
            Object dexElements = dexElementsField.get(pathList);

            if (Array.getLength(dexElements) > 0) {
                Object dexFile = Array.get(dexElements, 0);

                String dexPath = (String) getNameMethod.invoke(dexFile);
                if (dexPath != null && dexPath.contains(rootDir)) {
                    return 1;
                }
            }

            return 0;

        } catch (Throwable e) {
            return 0;
        }
    }

    public static String getAppVersion(Context context) {
        try {
            String packageName = context.getPackageName();
            String versionName = ((PackageInfo) DeviceIdentifier.getQuaternaryResult(
                    DeviceIdentifier.quaternaryNames[0],
                    new PackageInfoHandler(context))).versionName;
            return packageName + decryptString("", 25) + versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static void clearCache() {
        DeviceProbe.cache.clear();
    }

    public static String getBlank() {
        return "";
    }

    /**
     * 返回 native 层给出的签名字符串，出错时返回空串
     */
    public static String getSignatureHash(final Context context) {
        final String packageName = context.getPackageName();

        try {

            PackageInfo pi = (PackageInfo) DeviceIdentifier.getQuaternaryResult(
                    DeviceIdentifier.quaternaryNames[1],
                    new SignaturePackageInfoLoader(context, packageName));
            Signature[] signs = pi.signatures;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SigningInfo signingInfo = context.getPackageManager()
                        .getPackageInfo(packageName,
                                PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                if (signingInfo != null) {

                    signs = signingInfo.getApkContentsSigners();

                    if (signs != null) {

                        String fromSystem = (String) HelperJNI.uuvvvvuuvuvuvuuuu(0x14, new Object[]{});
                        if (!TextUtils.isEmpty(fromSystem)) {

                            HelperJNI.uuvvvvuuvuvuvuuuu(0x48, new Object[]{});
                        }
                    }
                }
            }

            return (String) HelperJNI.uuvvvvuuvuvuvuuuu(0x14, new Object[]{});

        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 解码十六进制编码的加密字符串
     */
    private static String decryptString(String text, int key) {
        try {
            byte[] rawData;
            char[] chars = text.toCharArray();

            int length = text.length() / 2;
            rawData = new byte[length];

            for (int i = 0; i < length; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);

                int n = high | low;
                rawData[i] = (byte) n;
            }

            int v1 = (byte) (key ^ 0x58);
            int v2 = rawData[0];
            int v3 = v2 ^ 0x48;

            rawData[0] = (byte) v3;

            for (int i = 1; i < rawData.length; i++) {
                int v5 = rawData[i - 1];
                int v6 = v5 ^ rawData[i];
                int v7 = v6 ^ v1;

                rawData[i] = (byte) v7;
            }

            return new String(rawData, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * 获取网络接口的名字列表
     */
    public static Map<String, String> getInterfaceNames(Context context, String v) {

        if (!decryptString("", 17).equals(v)) {
            return cache;
        }

        if (cache.containsKey(v)) {
            return cache;
        }
        if (!PermissionUtils.hasPermission(context,
                decryptString("", 75))) {
            return cache;
        }
        List<String> df = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface e : Collections.list(enumeration)) {
                df.add(e.getName());
            }
            String dv = df.toString();
            dv = dv.substring(1, dv.length() - 1);
            cache.put(decryptString("", 29), dv);
        } catch (SocketException ignored) {
        }
        return cache;
    }

    public static String getSplitValue() {

        String v = "";
        try {
            String value = (String) HelperJNI.uuvvvvuuvuvuvuuuu(0x16, (Object[]) null);
            String[] arr = value.split(decryptString("", 52));
            if (arr.length == 1) {
                return arr[0];
            } else if (arr.length >= 2) {
                if (arr[0].equals(arr[1])) {

                    return arr[0];
                } else {
                    v = arr[0] + decryptString("", 126) + arr[1];
                }
            }
        } catch (Exception ignored) {
        }
        return v;
    }

    public static int getIntValue() {
        Integer i = (Integer) HelperJNI.uuvvvvuuvuvuvuuuu(0x1f, new Object[]{});
        if (i == null) {
            return 0;
        }
        return i;
    }

    public static int checkSystemClassLoader() {
        String key = decryptString("", 66);
        ClassLoader systemLoader = ClassLoader.getSystemClassLoader();

        if (checkDexClassLoader(systemLoader, key) == 1) {
            return 1;
        }
        if (checkDexClassLoader(systemLoader.getParent(), key) == 1) {
            return 1;
        }
        return 0;
    }

    public static String getFileNames() {
        StringBuilder appPackage = new StringBuilder();
        File dir = new File(decryptString("", 76));
        String suffix = decryptString("", 7);

        String[] list = dir.list();
        if (list == null) {
            return appPackage.toString();
        }

        for (String file : list) {
            if (file == null) {
                continue;
            }
            if (file.endsWith(suffix)) {
                if (appPackage.length() > 0) {
                    appPackage.append(decryptString("", 100));
                }
                appPackage.append(file.substring(0, file.length() - 4));
            }
        }

        return appPackage.toString();
    }

    /**
     * 根据列表条目中的文件名计算标志位
     */
    public static int checkSuspiciousClasses() {
        int flag = 0;
        try {
            Set<String> set = new HashSet<>();
            Iterator iterator = FileUtils.listProcessMaps().iterator();
            if (iterator == null) {
                return 0;
            }
            decryptString("", 20);
            decryptString("", 86);
            decryptString("", 70);
            decryptString("", 78);
            decryptString("", 52);
            decryptString("", 60);
            decryptString("", 64);

            while (iterator.hasNext()) {
                String item = (String) iterator.next();

                if (!TextUtils.isEmpty(item) && (item.endsWith(decryptString("", 81))
                        || item.endsWith(decryptString("", 118)))) {
                    set.add(item.substring(item.lastIndexOf(decryptString("", 121)) + 1));
                }
            }

            for (String e : set) {

                String lowerCase = e.toLowerCase();
                if (lowerCase.contains(decryptString("", 111))
                        || lowerCase.contains(decryptString("", 22))) {
                    flag |= 0x8;
                }

                if (e.contains(decryptString("", 108))) {
                    flag |= 0x800;
                }

                if (e.contains(decryptString("", 78))) {
                    flag |= 0x20;

                }
            }
        } catch (Exception ignored) {
        }
        return flag;
    }
}
