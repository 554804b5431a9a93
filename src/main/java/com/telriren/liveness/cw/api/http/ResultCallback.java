/*
 * Receives one request's outcome on the worker thread that ran it.
 */
package com.telriren.liveness.cw.api.http;

public interface ResultCallback {
    void onSuccess(String responseString);

    void onError(String string);
}
