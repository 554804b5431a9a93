package cn.zenbedex.android.shell.inter;

/**
 * One guarded call: reads a system object or value when invoked.
 */
public interface InvokeHandler {
    Object invoke();
}
