/*
 * Gives every pool thread the one name RequestExecutor decodes at class load.
 */
package com.telriren.liveness.cw.api.http;

import java.util.concurrent.ThreadFactory;

class NamedThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, RequestExecutor.getThreadName());
    }

    public NamedThreadFactory() {}
}
