// Stand-in for androidx.lifecycle.Observer (an AAR, not usable here).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
