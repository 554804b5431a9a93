// Stand-in for androidx.fragment.app.DialogFragment (an AAR, not usable here): a fragment that
// shows its view in a Dialog while it is started, is a lifecycle owner and keeps its view models.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class DialogFragment extends Fragment implements LifecycleOwner, ViewModelStoreOwner {
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private final ViewModelStore mViewModelStore = new ViewModelStore();
    private Dialog mDialog;

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void dismiss() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    public void dismissAllowingStateLoss() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = onCreateDialog(savedInstanceState);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            mDialog.setContentView(getView());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mDialog.hide();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mDialog = null;
        super.onDestroy();
    }
}
