// Stand-in for androidx.lifecycle.LifecycleOwner (an AAR, not usable here).
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
