// Stand-in for androidx.fragment.app.FragmentManager (an AAR, not usable here): keeps the fragments
// an activity holds and moves each through its lifecycle callbacks, putting its view into the
// container id it was added with.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity mActivity;
    private final List<Fragment> mAdded = new ArrayList<>();
    private int mState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    /**
     * This returns the earliest added fragment with the tag, while androidx searches the added
     * fragments from the most recent backwards and also looks at fragments held on the back stack.
     */
    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : mAdded) {
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    void add(Fragment fragment) {
        if (mAdded.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        mAdded.add(fragment);
        fragment.mFragmentManager = this;
        moveFragment(fragment, mState);
    }

    void remove(Fragment fragment) {
        if (mAdded.remove(fragment)) {
            moveFragment(fragment, Fragment.INITIALIZING);
            fragment.mFragmentManager = null;
        }
    }

    void moveTo(int state) {
        mState = state;
        for (Fragment fragment : getFragments()) {
            moveFragment(fragment, state);
        }
    }

    private void moveFragment(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.onAttach(mActivity);
                    // Every callback here gets a null saved state, even when the activity is being
                    // recreated, whereas androidx passes the fragment's saved state to onCreate,
                    // onCreateView, onViewCreated and onActivityCreated.
                    f.onCreate(null);
                    f.mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    break;
                case Fragment.CREATED:
                    ViewGroup container = f.mContainerId == 0 ? null : (ViewGroup) mActivity.findViewById(f.mContainerId);
                    if (f.mContainerId != 0 && container == null) {
                        throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId) + " for fragment " + f);
                    }
                    f.mView = f.onCreateView(LayoutInflater.from(mActivity), container, null);
                    if (f.mView != null) {
                        if (container != null) {
                            container.addView(f.mView);
                        }
                        f.onViewCreated(f.mView, null);
                    }
                    f.onActivityCreated(null);
                    break;
                case Fragment.VIEW_CREATED:
                    f.onStart();
                    f.mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    break;
                case Fragment.STARTED:
                    f.onResume();
                    f.mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    break;
            }
            f.mState++;
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    f.onStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.onDestroyView();
                    if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    }
                    f.mView = null;
                    break;
                case Fragment.CREATED:
                    f.mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    f.onDestroy();
                    f.onDetach();
                    break;
            }
            f.mState--;
        }
    }
}
