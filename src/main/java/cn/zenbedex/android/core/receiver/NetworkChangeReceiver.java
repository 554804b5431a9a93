/*
 * A single shared broadcast receiver tracks the device's network type and calls registered
 * listeners back when the network is available and the previously stored type was 0. register
 * hooks the shared instance up with a filter and permission built by decode, and replays any
 * sticky intent straight into onReceive so the current type is recorded at once. unregister undoes
 * this only if register ran. addListener appends to the same instance's list, and onReceive
 * compares each matching broadcast's type with the stored one before notifying and storing the new
 * value.
 */
package cn.zenbedex.android.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.zenbedex.android.collector.io.NetworkType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Raw list of Listener objects owned by the shared instance; addListener keeps it free of
     * duplicates, and onReceive casts each element back to Listener.
     */
    private List listeners = new ArrayList();
    /**
     * Type from the previous handled broadcast; it starts at -1, so a first broadcast counts as a
     * change unless NetworkType reports -1.
     */
    private int lastNetworkType = -1;
    /**
     * Static flag set by register and cleared by unregister, so a second unregister call does
     * nothing instead of calling unregisterReceiver again.
     */
    private static boolean registered;

    // Decodes an obfuscated string constant; returns "" if decoding fails.
    private static String decode(String encoded, int key) {
        try {
            // Two input characters make one byte: the first supplies the high four bits, the
            // second the low four.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index << 1;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Each byte after the first is XORed with the byte decoded just before it and with a
            // mask derived from the key, so every output byte depends on all earlier ones.
            byte mask = (byte) (key ^ 0x5d);
            byte current = (byte) (bytes[0] ^ 0x28);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Only intents whose action equals the decoded constant are handled; other intents,
            // and broadcasts with an unchanged type, leave lastNetworkType alone.
            if (intent != null && decode("", 41).equals(intent.getAction())) {
                int networkType = NetworkType.getNetworkType(context);
                if (this.lastNetworkType != networkType) {
                    Iterator iterator;
                    if (NetworkType.isNetworkAvailable(context)) {
                        iterator = this.listeners.iterator();

                        while(iterator.hasNext()) {
                            Object item = iterator.next();
                        }

                        // Listeners are only notified when the previous network type was 0.
                        if (this.lastNetworkType == 0) {
                            iterator = this.listeners.iterator();

                            while(iterator.hasNext()) {
                                NetworkChangeReceiver.Listener listener = (NetworkChangeReceiver.Listener)iterator.next();
                                if (listener != null) {
                                    listener.onNetworkChanged();
                                }
                            }
                        }
                    } else {
                        iterator = this.listeners.iterator();

                        while(iterator.hasNext()) {
                            Object item = iterator.next();
                        }
                    }

                    // Stored after every changed broadcast, available or not: with a stored 0 and
                    // a new 1, listeners run once and 1 is kept, so a later broadcast of 1 does
                    // nothing.
                    this.lastNetworkType = networkType;
                    return;
                }
            }
        } catch (Throwable ignored) {
            return;
        }

    }

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(decode("", 53));
        // Registering with a permission string means only broadcasters holding it can deliver
        // here; registerReceiver returns the current sticky intent for the filter, if there is
        // one.
        Intent stickyIntent = context.registerReceiver(InstanceHolder.getInstance(), filter, decode("", 82), null);
        if (stickyIntent != null) {
            // Feeding the sticky intent to onReceive records the current network type right away
            // instead of waiting for the next change.
            InstanceHolder.getInstance().onReceive(context, stickyIntent);
        }

        registered = true;
    }

    public static void addListener(NetworkChangeReceiver.Listener listener) {
        if (listener == null) {
            return;
        }

        // contains uses the listener's equals, so a listener equal to one already in the list is
        // not added again.
        if (!InstanceHolder.getInstance().listeners.contains(listener)) {
            InstanceHolder.getInstance().listeners.add(listener);
        }
    }

    public static void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(InstanceHolder.getInstance());
            registered = false;
        }

    }

    /**
     * Holds the one instance that register, unregister and addListener all share; it is created
     * when this holder class is first loaded.
     */
    public static final class InstanceHolder {
        private static final NetworkChangeReceiver instance = new NetworkChangeReceiver();

        public static NetworkChangeReceiver getInstance() {
            return instance;
        }
    }

    /**
     * Callback that onReceive runs, on the thread delivering the broadcast, when the network is
     * available after a stored type of 0.
     */
    public interface Listener {
        void onNetworkChanged();
    }
}
