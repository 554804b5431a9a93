// Stand-in for androidx.lifecycle.LiveData (an AAR, not usable here): holds a value and hands each
// new one to its observers while their owner is at least started; an observer whose owner is
// destroyed is removed. postValue hands the value over on the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {
    private final List<Wrapper> mObservers = new ArrayList<>();
    private T mData;
    private int mVersion;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Wrapper wrapper = new Wrapper(owner, observer);
        mObservers.add(wrapper);
        owner.getLifecycle().addObserver(wrapper);
        wrapper.considerNotify();
    }

    public T getValue() {
        return mData;
    }

    protected void setValue(T value) {
        mVersion++;
        mData = value;
        for (Wrapper wrapper : new ArrayList<>(mObservers)) {
            wrapper.considerNotify();
        }
    }

    protected void postValue(final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    private class Wrapper implements LifecycleEventObserver {
        final LifecycleOwner mOwner;
        final Observer<? super T> mObserver;
        int mLastVersion;

        Wrapper(LifecycleOwner owner, Observer<? super T> observer) {
            mOwner = owner;
            mObserver = observer;
        }

        void considerNotify() {
            if (mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                    && mLastVersion < mVersion && mObservers.contains(this)) {
                mLastVersion = mVersion;
                mObserver.onChanged(mData);
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                mObservers.remove(this);
                mOwner.getLifecycle().removeObserver(this);
            } else {
                considerNotify();
            }
        }
    }
}
