// Stand-in for androidx.databinding.DataBinderMapper (an AAR, not usable here): maps a layout id
// (and the tag of its root view) to the generated binding of that layout; a mapper that holds no
// layout answers null and 0.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
