/*
 * Called for each completed action with its action code and face bytes.
 */
package com.telriren.liveness.cw.libproject.callback;

/**
 * 每个动作完成时的回调
 */
public interface FrontLiveCallback {
    void onFrontLivessFace(int action, byte[] face);
}
