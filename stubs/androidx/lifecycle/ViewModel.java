// Stand-in for androidx.lifecycle.ViewModel (an AAR, not usable here): data kept for a screen
// until its ViewModelStore is cleared.
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
