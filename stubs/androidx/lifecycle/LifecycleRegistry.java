// Stand-in for androidx.lifecycle.LifecycleRegistry (an AAR, not usable here): keeps an owner's
// state and hands each event to the event observers added to it.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner mOwner;
    private final List<LifecycleObserver> mObservers = new ArrayList<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (!mObservers.contains(observer)) {
            // No events are replayed to the new observer here, unlike androidx, which brings an
            // added observer up to the owner's current state at once.
            mObservers.add(observer);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void handleLifecycleEvent(Event event) {
        mState = event.getTargetState();
        for (LifecycleObserver observer : new ArrayList<>(mObservers)) {
            if (observer instanceof LifecycleEventObserver && mObservers.contains(observer)) {
                ((LifecycleEventObserver) observer).onStateChanged(mOwner, event);
            }
        }
    }
}
