package cn.zenbedex.android.threadpool;

/**
 * A task that produces a value.
 */
public interface Loader {

    /**
     * Runs the task.
     *
     * @return return value.
     * @throws Throwable loading exception.
     */
    Object load() throws Throwable;
}
