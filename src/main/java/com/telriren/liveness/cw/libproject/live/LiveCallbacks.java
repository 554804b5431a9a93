/*
 * Groups the live page's callback interfaces; LiveListener receives the bound config.
 */
package com.telriren.liveness.cw.libproject.live;

import com.telriren.liveness.cw.libproject.config.CwLiveConfig;

public interface LiveCallbacks {
    /**
     * 活体页面：接收绑定的配置
     */
    interface LiveListener {
        void onBind(CwLiveConfig config);
    }
}
