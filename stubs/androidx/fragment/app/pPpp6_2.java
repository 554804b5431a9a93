// Stand-in for androidx's FragmentTransaction under the name the code calls (an AAR, not usable
// here): records adds and removes and applies them to its FragmentManager on commit.
// P6PpP(id, f) and pPbb6P(id, f, tag) add, bbpbPb(f) removes, pPPb6(f) shows; b6pPb(), P6Pppp()
// and P6p6pP() commit. add/remove/commit are the same under the plain names.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class pPpp6_2 {
    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();
    private boolean mCommitted;

    pPpp6_2(FragmentManager manager) {
        mManager = manager;
    }

    public pPpp6_2 P6PpP(int containerViewId, Fragment fragment) {
        return pPbb6P(containerViewId, fragment, null);
    }

    public pPpp6_2 pPbb6P(final int containerViewId, final Fragment fragment, final String tag) {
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

    public pPpp6_2 add(Fragment fragment, String tag) {
        return pPbb6P(0, fragment, tag);
    }

    public pPpp6_2 bbpbPb(final Fragment fragment) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                mManager.remove(fragment);
            }
        });
        return this;
    }

    public pPpp6_2 remove(Fragment fragment) {
        return bbpbPb(fragment);
    }

    /** Shows a fragment's view; an added fragment is shown already. */
    public pPpp6_2 pPPb6(final Fragment fragment) {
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

    public int b6pPb() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        for (Runnable op : mOps) {
            op.run();
        }
        return 0;
    }

    public int P6Pppp() {
        return b6pPb();
    }

    public int P6p6pP() {
        return b6pPb();
    }

    public int commit() {
        return b6pPb();
    }
}
