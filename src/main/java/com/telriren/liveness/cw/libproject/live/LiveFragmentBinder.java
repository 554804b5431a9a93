/*
 * Binds everything in the constructor: it calls onBind on the listener right away, and a null
 * listener makes it a no-op.
 */
package com.telriren.liveness.cw.libproject.live;

import android.content.Context;

import com.telriren.liveness.cw.libproject.config.CwLiveConfig;

/**
 * 把活体配置绑定到活体页面
 */
public class LiveFragmentBinder {
    /**
     * @param context 页面（绑定不需要它）
     */
    public LiveFragmentBinder(Context context, CwLiveConfig config, LiveCallbacks.LiveListener listener) {
        if (listener != null) {
            listener.onBind(config);
        }
    }
}
