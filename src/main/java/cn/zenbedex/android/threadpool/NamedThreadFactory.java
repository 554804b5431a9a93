package cn.zenbedex.android.threadpool;

import java.util.concurrent.ThreadFactory;

final class NamedThreadFactory implements ThreadFactory {

    /**
     * Loader of it.
     */
    private TimedLoader loader;

    /**
     * ctor.
     *
     * @param loader current loader.
     */
    public NamedThreadFactory(TimedLoader loader) {
        this.loader = loader;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Thread newThread(Runnable r) {
        // Prefixes the default thread name with the loader's name.
        Thread thread = new Thread(r);
        String name = thread.getName();
        thread.setName(TimedLoader.payload(loader) + decode("", 76) + name);
        return thread;
    }

    /**
     * Decodes an obfuscated string.
     * @param value to decode.
     * @param key not used.
     * @return decoded string.
     */
    private static String decode(String value, int key) {
        try {
            int length = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int offset = i << 1;
                data[i] = (byte) (("".indexOf(chars[offset]) << 4) | "".indexOf(chars[offset + 1]));
            }
            byte old = (byte) (data[0] ^ 0x21);
            data[0] = old;
            for (int i = 1; i < length; i++) {
                old = (byte) (old ^ data[i] ^ 0x4E);
                data[i] = old;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
