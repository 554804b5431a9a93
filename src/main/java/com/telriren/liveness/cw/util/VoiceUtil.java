/*
 * Plays one raw sound at a time: playVoice first stops and releases the shared player, then
 * creates a new one, and both methods lock on the class while they swap it.
 */
package com.telriren.liveness.cw.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 语音提示：同一时间只播放一条
 */
public class VoiceUtil {
    private static MediaPlayer mediaPlayer;

    public static synchronized void playVoice(Context context, int rawId) {
        stopVoice();
        mediaPlayer = MediaPlayer.create(context, rawId);
        // MediaPlayer.create returns null when the resource can't be prepared, and then nothing
        // plays.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public static synchronized void stopVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
