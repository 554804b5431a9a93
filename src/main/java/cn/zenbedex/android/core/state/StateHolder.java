/*
 * Process-wide holder pairing a byte array with an integer state, where 0 reads as idle, 2 as
 * active, and transitionToActive moves only from 1 to 2. Data and state are guarded by separate
 * locks, so a reader may see new data alongside an old state; reset clears the data first, then
 * sets state 0. A volatile flag set by setValid is read without locking and nothing in this class
 * clears it.
 */
package cn.zenbedex.android.core.state;

public class StateHolder {
    private static volatile StateHolder instance;
    private byte[] data;
    private volatile int state;
    private volatile boolean valid;
    private final Object dataLock = new Object();
    private final Object stateLock = new Object();

    private StateHolder() {
    }

    /**
     * Double-checked locking; because the field is volatile, other threads see a fully constructed
     * instance once it is non-null.
     */
    public static StateHolder getInstance() {
        if (instance == null) {
            synchronized(StateHolder.class) {
                if (instance == null) {
                    instance = new StateHolder();
                }
            }
        }

        return instance;
    }

    public final boolean isIdle() {
        synchronized(this.stateLock) {
            return this.state == 0;
        }
    }

    public final void setState(int state) {
        synchronized(this.stateLock) {
            this.state = state;
        }

    }

    // Switches from state 1 to state 2; the arguments are not used.
    public final boolean transitionToActive(int expectedState, int newState) {
        boolean changed;
        synchronized(this.stateLock) {
            // The test and the write happen under the same lock, so of two threads racing from
            // state 1 only one gets true.
            changed = this.state == 1;
            if (changed) {
                this.state = 2;
            }
        }

        return changed;
    }

    public final void setData(byte[] data) {
        synchronized(this.dataLock) {
            this.data = data;
        }

    }

    public final byte[] getData() {
        synchronized(this.dataLock) {
            return this.data;
        }
    }

    public final boolean isActive() {
        synchronized(this.stateLock) {
            return this.state == 2;
        }
    }

    public final void reset() {
        synchronized(this.dataLock) {
            this.data = null;
        }

        synchronized(this.stateLock) {
            this.state = 0;
        }

    }

    // The server accepted the last upload
    public final void setValid() {
        this.valid = true;
    }

    public final boolean isValid() {
        return this.valid;
    }
}
