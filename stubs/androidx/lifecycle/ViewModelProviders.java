// Stand-in for androidx.lifecycle.ViewModelProviders (an AAR, not usable here): a provider for a
// fragment's view models.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;

public class ViewModelProviders {
    public static ViewModelProvider of(Fragment fragment) {
        return new ViewModelProvider(fragment);
    }
}
