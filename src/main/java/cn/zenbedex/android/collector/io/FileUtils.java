/*
 * Static helpers that read files into strings, byte arrays and key-value maps, copy one file onto
 * another, and write text to a file that is then made readable by everyone. Most methods swallow
 * I/O errors and report them as null, false, an empty result or whatever was read before the
 * failure. The only shared state is cachedMapLines: listProcessMaps fills it once from a path
 * built with the current process id and returns it on later calls until clearCache empties it.
 * Charset names, patterns and format strings come from decryptString.
 */
package cn.zenbedex.android.collector.io;

import android.os.Build;
import android.system.Os;
import android.system.OsConstants;

import cn.zenbedex.android.common.runtime.SdkContext;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FileUtils {

    /**
     * Shared by every caller of listProcessMaps. A copy-on-write list lets callers iterate it
     * while clearCache or a refill changes it.
     */
    private static final List<String> cachedMapLines =
            new CopyOnWriteArrayList<String>();

    public static void clearCache() {
        cachedMapLines.clear();
    }

    /**
     * Returns up to 1024 bytes from a single read call, so it may yield fewer bytes than the file
     * holds. It returns null for a missing or unreadable file, an empty file or any exception.
     */
    public static String readHead(File file) {
        FileInputStream fin = null;

        try {
            if (!file.exists()) {
                return null;
            }

            if (!file.canRead()) {
                return null;
            }

            fin = new FileInputStream(file);
            byte[] buf = new byte[1024];
            int r = fin.read(buf);
            // Closed and nulled here so the finally block does not close the stream a second time.
            fin.close();
            fin = null;

            if (r == -1) {
                return null;
            }

            return new String(buf, 0, r, decryptString("", 39));
        } catch (Exception e) {
            return null;
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Never returns null: if opening or reading fails, it returns the bytes copied so far,
     * possibly none.
     */
    public static byte[] readBytes(String path) {
        FileInputStream in = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            in = new FileInputStream(path);
            byte[] buffer = new byte[4096];
            int read;
            for (; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            //ignore exception
        } finally {
            SdkContext.closeQuietly(in);
            SdkContext.closeQuietly(out);
        }

        // ByteArrayOutputStream keeps its contents after close, so this still works once the
        // finally block has closed it.
        return out.toByteArray();
    }

    /**
     * Reads the whole file, decodes it with a charset, then removes two regular-expression
     * patterns through replaceAll. An empty file gives an empty string; a missing or unreadable
     * file, or any exception, gives null.
     */
    public static String readSanitized(String path) {
        File file = new File(path);
        FileInputStream in = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        if (!file.exists()) {
            return null;
        }

        if (!file.canRead()) {
            return null;
        }

        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int readLen;
            for (; (readLen = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, readLen);
            }

            byte[] bytes = out.toByteArray();
            if (bytes == null || bytes.length == 0) {
                return "";
            }

            return new String(bytes, decryptString("", 95)).replaceAll(decryptString("", 102), "").replaceAll(decryptString("", 111), "");
        } catch (Exception e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }

        }
        return null;
    }

    /**
     * Uses the same pair-to-byte and XOR-chain decoding as the other helpers, with its own key and
     * first-byte masks. It prints the stack trace and returns an empty string on error.
     */
    private static String decryptString(String strEncrypted, int k) {
        try {
            byte[] buffer = new byte[strEncrypted.length() / 2];
            char[] chars = strEncrypted.toCharArray();
            for (int i = 0; i < buffer.length; i++) {
                int num = i << 1;
                buffer[i] = (byte) (("".indexOf(chars[num]) << 4) | "".indexOf(chars[num + 1]));
            }
            byte b = (byte) (k ^ 0x1f);
            int i = 0;
            buffer[0] = (byte) (buffer[0] ^ 0x53);
            i = 1;
            while (i < buffer.length) {
                byte b2 = (byte) (buffer[i] ^ buffer[i - 1]);
                b2 = (byte) (b2 ^ b);
                buffer[i] = b2;
                i++;
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Synchronized so that two first-time callers cannot both fill the cache and duplicate its
     * lines. Callers get the shared live list, not a copy.
     */
    public static synchronized List<String> listProcessMaps() {
        // A non-empty cache is returned as is, even one left partly filled by a read that failed
        // midway. An empty cache, whether nothing was read or clearCache ran, triggers a fresh
        // read.
        if (cachedMapLines.size() > 0) {
            return cachedMapLines;
        }

        BufferedReader r = null;
        try {
            String path = String.format(Locale.US, decryptString("", 53), android.os.Process.myPid());
            r = new BufferedReader(new FileReader(path));
            String l;
            int c = 0;
            final int M = 1024 * 10;
            // Caps the cache at 10240 lines. readLine runs before the counter check, so once c
            // reaches 10240 the next line is read but dropped and the loop stops.
            while ((l = r.readLine()) != null && c++ < M) {
                cachedMapLines.add(l);
            }
        } catch (Throwable e) {
        }

        SdkContext.closeQuietly(r);
        return cachedMapLines;
    }

    /**
     * Collects entries for the keys listed in t. A null path or a missing file gives an empty map,
     * and an exception returns whatever was collected so far. A later matching line overwrites an
     * earlier one for the same key.
     */
    public static Map<String, String> readMatchingEntries(String filePath, List<String> t, String delimiter) {
        Map<String, String> map = new HashMap<String, String>();
        if (filePath == null || new File(filePath).exists() == false) {
            return map;
        }

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), decryptString("", 75)));
            String line;
            while ((line = br.readLine()) != null) {
                // With a delimiter, a line's trimmed first field is the key and its trimmed second
                // field is the value. A line is skipped if its key is empty or not in t, or if it
                // has only one field.
                if (!StringUtils.isBlank(delimiter)) {
                    List<String> fields = StringUtils.split(line, delimiter);
                    if (!fields.isEmpty()) {
                        String key = fields.get(0).trim();
                        if (key.length() != 0 && t.contains(key)) {
                            if (fields.size() > 1) {
                                map.put(key, fields.get(1).trim());
                            }
                        }
                    }
                } else {
                    // Without a delimiter, every key found anywhere in the line maps to the whole
                    // line, so one line can fill several keys. For example, t = ["abc"] and the
                    // line "x abc y" give abc -> "x abc y".
                    for (String key : t) {
                        if (line.contains(key)) {
                            map.put(key, line);
                        }
                    }
                }
            }
            br.close();
            return map;
        } catch (Exception e) {
            return map;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static boolean copyFile(File sourceFile, File targetFile) {
        return copyFileByPath(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath());
    }

    /**
     * Opening the output stream creates or truncates the target. The method returns true only if
     * the whole copy finishes without a Throwable.
     */
    private static boolean copyFileByPath(String sourceFilePath, String targetFilePath) {
        FileInputStream inputStream = null;
        FileOutputStream outStream = null;

        try {
            inputStream = new FileInputStream(sourceFilePath);
            outStream = new FileOutputStream(targetFilePath);
            byte[] b = new byte[1024];
            int len = 0;
            for (; (len = inputStream.read(b)) > 0; ) {
                outStream.write(b, 0, len);
            }
        } catch (Throwable e) {
            return false;
        } finally {
            SdkContext.closeQuietly(inputStream);
            SdkContext.closeQuietly(outStream);
        }

        return true;
    }

    /**
     * Returns false if the file cannot be written, if content is null or on any exception. It
     * returns true once the content is written and the permission step has run.
     */
    public static boolean writeFile(File targetFile, String content) {
        FileOutputStream fout = null;

        try {
            File file = new File(targetFile.toString());
            if (!file.exists()) {
                file.createNewFile();
            }

            if (!targetFile.canWrite()) {
                return false;
            }

            fout = new FileOutputStream(targetFile);
            // The stream was opened above, so a null content returns false after the target has
            // already been truncated to empty.
            if (content != null) {
                fout.write(content.getBytes(decryptString("", 125)));
            } else {
                return false;
            }

            //设置为所有用户可读
            if (PermissionUtils.isSdkAtLeast(Build.VERSION_CODES.GINGERBREAD)) {
                // If setReadable reports failure, chmod sets read for owner, group and others
                // only, replacing the whole mode, including any write bits.
                if (!targetFile.setReadable(true, false)) {
                    Os.chmod(targetFile.getAbsolutePath(),
                            OsConstants.S_IRUSR | OsConstants.S_IRGRP | OsConstants.S_IROTH);
                }
            } else {
                // On the older SDK branch, setReadable(boolean, boolean) is looked up and invoked
                // by reflection, under a method name produced by decryptString.
                Method setReadable = targetFile.getClass().getMethod(decryptString("", 78), new Class[]{boolean.class, boolean.class});
                setReadable.invoke(targetFile, true, false);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
