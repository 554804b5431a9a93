// Stand-in for androidx.lifecycle.ViewModelProvider (an AAR, not usable here): returns the owner's
// view model of a class, creating it once with the owner's Application, as the default factory of
// an activity or fragment does for a view model that takes one (all of this app's do).
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

public class ViewModelProvider {
    private final ViewModelStoreOwner mOwner;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        mOwner = owner;
    }

    private static Application applicationOf(Object owner) {
        if (owner instanceof Activity) {
            return ((Activity) owner).getApplication();
        }
        if (owner instanceof Fragment && ((Fragment) owner).getActivity() != null) {
            return ((Fragment) owner).getActivity().getApplication();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModelStore store = mOwner.getViewModelStore();
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        ViewModel viewModel = store.get(key);
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        }
        try {
            T created = modelClass.getConstructor(Application.class).newInstance(applicationOf(mOwner));
            store.put(key, created);
            return created;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
