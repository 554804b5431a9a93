// Stand-in for androidx.lifecycle.ViewModelProviders (an AAR, not usable here): a provider for a
// fragment's or an activity's view models.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ViewModelProviders {
    public static ViewModelProvider of(Fragment fragment) {
        return new ViewModelProvider((ViewModelStoreOwner) fragment);
    }

    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider((ViewModelStoreOwner) activity);
    }
}
