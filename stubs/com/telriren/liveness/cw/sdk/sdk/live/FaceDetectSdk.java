// Stand-in for the liveness SDK's device-side face detector (native engine, not to be had).
// It has no licence verifier, so cwInit accepts no licence and always answers CW_ERR_LICENCE;
// the code's flow stops there, as with an unlicensed engine. Handed a frame, it reports one face
// and keeps the frame as the best face.
package com.telriren.liveness.cw.sdk.sdk.live;

import android.content.Context;

public class FaceDetectSdk {
    public static final int CW_OK = 0;
    public static final int CW_ERR_LICENCE = -1;

    private byte[] bestFace;

    public int cwInit(Context context, String licence, String modelPath, String configPath, String extra, int threads, boolean checkEnv) {
        return CW_ERR_LICENCE;
    }

    public String cwGetVersion() {
        return "stand-in";
    }

    /** @return the number of faces in the frame: always one */
    public int cwPushFrame(byte[] frame, int width, int height) {
        bestFace = frame;
        return 1;
    }

    public byte[] cwGetBestFace() {
        return bestFace;
    }

    public void cwRelease() {
        bestFace = null;
    }
}
