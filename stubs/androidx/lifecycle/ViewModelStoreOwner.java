// Stand-in for androidx.lifecycle.ViewModelStoreOwner (an AAR, not usable here).
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
