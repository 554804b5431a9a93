// Stand-in for androidx's FragmentTransaction (an AAR, not usable here): records adds and removes
// and applies them to its FragmentManager on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment, final String tag) {
        if (fragment == null) {
            throw new NullPointerException("Cannot add a null fragment");
        }
        mOps.add(new Runnable() {
            @Override
            public void run() {
                fragment.mContainerId = containerViewId;
                fragment.mTag = tag;
                mManager.add(fragment);
            }
        });
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction remove(final Fragment fragment) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                mManager.remove(fragment);
            }
        });
        return this;
    }

    /** Shows a fragment's view; an added fragment is shown already. */
    public FragmentTransaction show(final Fragment fragment) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                if (fragment.mView != null) {
                    fragment.mView.setVisibility(android.view.View.VISIBLE);
                }
            }
        });
        return this;
    }

    public int commit() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        // The operations run at once, inside commit, as commitNow would run them; androidx's
        // commit only schedules the transaction on the main thread.
        for (Runnable op : mOps) {
            op.run();
        }
        return 0;
    }
}
