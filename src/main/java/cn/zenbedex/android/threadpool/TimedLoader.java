package cn.zenbedex.android.threadpool;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Constraint async loading.
 */
public final class TimedLoader implements Loader, Callable {

    /**
     * Simple name, used as the thread name prefix.
     */
    private String payload = decode("", 81);
    /**
     * Loader run on the executor.
     */
    private Loader fallback;
    /**
     * Timed.
     */
    private boolean timed = true;
    /**
     * Timeout given.
     */
    private long timeoutMillis = 500;
    /**
     * Executor.
     */
    private final ThreadPoolExecutor executor;

    // Decoded once when the class loads; the result is not kept.
    static {
        decode("", 68);
    }

    public TimedLoader() {
        this(null);
    }

    private TimedLoader(Loader fallback) {
        this(fallback, null);
    }

    /**
     * Set fall back.
     *
     * @param fallback The fall back.
     * @return loader for builder.
     */
    public final Loader setFallback(Loader fallback) {
        this.fallback = fallback;
        return this;
    }

    private TimedLoader(Loader fallback, ThreadPoolExecutor executor) {
        this.fallback = fallback;

        // Pre-build a simple default executor.
        this.executor = new ThreadPoolExecutor(1, Integer.MAX_VALUE,
                10L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1),
                new NamedThreadFactory(this));
    }

    /**
     * Getter of payload.
     *
     * @return payload.
     */
    public static String payload(TimedLoader loader) {
        return loader.payload;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object load() throws Throwable {
        Object result = null;
        if (fallback != null && executor != null) {
            FutureTask task = new FutureTask(this);
            executor.execute(task);
            result = timed ? task.get(timeoutMillis, TimeUnit.MILLISECONDS) : task.get();
        }
        return result;
    }

    /**
     * decode
     *
     * @param str data to decode
     * @return decoded data
     */
    private static String decode(String str, int len) {
        try {
            int key = len ^ 0x5E, length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int offset = i << 1;
                data[i] = (byte) (("".indexOf(chars[offset]) << 4) | "".indexOf(chars[offset + 1]));
            }
            byte old = (byte) (data[0] ^ 0x53);
            data[0] = old;
            for (int i = 1; i < length; i++) {
                old = (byte) (old ^ data[i] ^ key);
                data[i] = old;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Set simple name of current timed loader.
     *
     * @param payload simplename.
     */
    public final void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object call() throws Exception {
        try {
            return fallback.load();
        } catch (Throwable throwable) {
            throw new Exception(throwable);
        }
    }

    /**
     * Shutdown this loader. Already submitted tasks are still executed,
     * no new tasks are accepted. This method does not wait for active
     * tasks to terminate.
     */
    public final void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
    }
}
