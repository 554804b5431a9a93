// Stand-in for androidx.lifecycle.ViewModel (an AAR, not usable here): data kept for a screen in
// its ViewModelStore.
package androidx.lifecycle;

public abstract class ViewModel {
}
