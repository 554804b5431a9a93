package com.telriren.liveness.cw.api;

import com.telriren.liveness.cw.api.http.ResultCallback;

/**
 * Implements ResultCallback with empty success and error handlers, giving callers a shared
 * listener that ignores every outcome.
 */
class NoOpListener implements ResultCallback {
    public NoOpListener() {
    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onError(String msg) {

    }
}
