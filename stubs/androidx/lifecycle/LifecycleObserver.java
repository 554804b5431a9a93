// Stand-in for androidx.lifecycle.LifecycleObserver (an AAR, not usable here): marks a lifecycle
// observer.
package androidx.lifecycle;

public interface LifecycleObserver {
}
