/*
 * Runs one liveness session. When the view is created, it initializes the detector and builds the
 * action list, and after that it pushes each camera preview frame to the detector, passing one
 * action per frame that holds exactly one face. A main-thread handler ticks a per-action countdown
 * once a second and fails the session when the countdown reaches zero. After the last action, it
 * hands the best face to FrontDetectCallback and waits for a broadcast result. The detecting and
 * isSetResult flags decide whether frames and ticks are processed, and subclasses draw the UI by
 * overriding the empty hooks.
 */
package com.telriren.liveness.cw.libproject.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.base.CwBaseFragment;
import com.telriren.liveness.cw.libproject.camera.CwCameraView;
import com.telriren.liveness.cw.libproject.camera.Size;
import com.telriren.liveness.cw.libproject.config.CwLiveConfig;
import com.telriren.liveness.cw.libproject.entity.ColorInfo;
import com.telriren.liveness.cw.libproject.entity.ErrorInfo;
import com.telriren.liveness.cw.sdk.sdk.live.FaceDetectSdk;
import com.telriren.liveness.cw.util.Base64Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 活体页面基类：打开相机，把预览帧交给检测器，按动作序列推进（准备动作 1 在先），每个阶段倒计时，
 * 全部通过后把活体数据交给 FrontDetectCallback，等待 Builder.setFaceResult 送回的结果。
 * 界面由子类在各个回调里更新。
 */
public abstract class CwBaseLiveFragment extends CwBaseFragment implements LiveCallbacks.LiveListener, CwCameraView.CameraCallback {
    /**
     * Always the first entry of the action list, and timed by the prepare-stage timeout instead of
     * the action timeout.
     */
    public static final int ACTION_READY = 1;
    /** 失败弹窗：arg1 错误码，arg2 活体状态 */
    protected static final int MSG_SHOW_ERROR_DIALOG = 3002;
    private static final int MSG_COUNTDOWN = 2001;
    private static final int ERROR_INIT = 714;
    private static final int ERROR_TIMEOUT = 703;
    private static final int ERROR_MULTIPLE_FACE = 701;
    private static final int CANCEL_BACK = 711;

    protected CwLiveConfig mConfig;
    protected CwCameraView cwCameraView;
    protected View rootView;
    protected boolean isSetResult;
    protected boolean isStartActivity;
    protected boolean isInterruptedLive;
    protected List<ColorInfo> colorInfos = new ArrayList<>();
    /**
     * Bound to the main looper. Routing messages through dispatchHandleMessage lets subclasses
     * handle their own messages, such as MSG_SHOW_ERROR_DIALOG.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dispatchHandleMessage(msg);
        }
    };

    private FaceDetectSdk faceDetectSdk;
    /**
     * True only when cwInit returned CW_OK.
     */
    private boolean detectReady;
    /**
     * Cleared on success, on failure, on back press and when the view is destroyed; frames and
     * countdown ticks are ignored while it is false.
     */
    private boolean detecting;
    private final List<Integer> actions = new ArrayList<>();
    private int actionIndex;
    private int currentAction = ACTION_READY;
    private int secondsLeft;
    private float spoofLevel;
    private byte[] bestFace;
    /**
     * An intent without the resultCode extra is treated as Builder.FACE_LIVE_FAIL.
     */
    private final BroadcastReceiver liveResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onFaceResult(intent.getIntExtra("resultCode", Builder.FACE_LIVE_FAIL));
        }
    };

    @Override
    public void onBind(CwLiveConfig config) {
        mConfig = config;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister call in onDetach, so results are received for as long as the
        // fragment is attached.
        LocalBroadcastManager.getInstance(context).registerReceiver(liveResultReceiver, new IntentFilter("action.broadcast.live"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This base class never assigns cwCameraView or rootView, so a subclass has to set both
        // before this runs for the callback to be wired and a view to be returned.
        if (cwCameraView != null) {
            cwCameraView.setCameraCallback(this);
        }
        faceDetectSdk = new FaceDetectSdk();
        int ret = faceDetectSdk.cwInit(getContext(), mConfig.getLicence(), null, null, null, 1, false);
        detectReady = ret == FaceDetectSdk.CW_OK;
        if (detectReady) {
            restartActionDetect();
        } else {
            // The raw return value of cwInit is passed on as the live status.
            liveFail(ERROR_INIT, ret);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cwCameraView != null) {
            cwCameraView.start();
            startPreviewAnim();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cwCameraView != null) {
            cwCameraView.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending countdown and dialog messages before the detector is released. Clearing
        // detecting makes any late frame skip cwPushFrame.
        handler.removeCallbacksAndMessages(null);
        detecting = false;
        if (faceDetectSdk != null) {
            faceDetectSdk.cwRelease();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(liveResultReceiver);
    }

    /**
     * 重新开始动作检测：准备动作之后是配置的动作（可随机，最多 actionCount 个）
     */
    public void restartActionDetect() {
        // Cancels any countdown tick left from the previous run.
        handler.removeMessages(MSG_COUNTDOWN);
        if (!detectReady) {
            liveFail(ERROR_INIT, 0);
            return;
        }
        actions.clear();
        actions.add(ACTION_READY);
        // Copying keeps the shuffle from reordering the config's own list.
        List<Integer> configured = new ArrayList<>(mConfig.getActionList());
        if (mConfig.isRandomAction()) {
            Collections.shuffle(configured);
        }
        // For a list of 3 actions, an actionCount of 0 uses all 3, 2 uses 2, and 5 is capped at 3;
        // the ready action always comes before them.
        int count = mConfig.getActionCount() > 0 ? Math.min(mConfig.getActionCount(), configured.size()) : configured.size();
        actions.addAll(configured.subList(0, count));
        actionIndex = 0;
        // Clearing isSetResult lets frames be processed again after an earlier success or failure.
        isSetResult = false;
        detecting = true;
        startAction();
    }

    private void startAction() {
        currentAction = actions.get(actionIndex);
        updateStepView(currentAction);
        startTipsVoice(currentAction);
        // With the defaults, the ready action gets 0 seconds and each later action gets 8.
        secondsLeft = currentAction == ACTION_READY ? mConfig.getPrepareStageTimeout() : mConfig.getActionStageTimeout();
        handler.removeMessages(MSG_COUNTDOWN);
        // A value of 0 or less hides the progress and sets no timeout for this action.
        if (secondsLeft > 0) {
            setMaxProgress(secondsLeft);
            dismissProgress(View.VISIBLE);
            updateProgressBar(secondsLeft);
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        } else {
            dismissProgress(View.GONE);
        }
    }

    @Override
    public void onPreviewSize(Size size) {
        View view = getView();
        if (view != null) {
            // Skipped until the fragment's view exists, since its width and height are needed.
            adjustPreviewView(size, new Point(view.getWidth(), view.getHeight()), getResources().getConfiguration().orientation);
        }
    }

    /**
     * 每一帧交给检测器：只有一张人脸时当前动作视为完成（检测器只报告人脸）
     */
    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (!detecting || isSetResult) {
            return;
        }
        // The return value is treated as the number of faces in the frame.
        int faces = faceDetectSdk.cwPushFrame(data, width, height);
        if (mConfig.getFaceStageCallback() != null) {
            mConfig.getFaceStageCallback().onFaceStage(currentAction, faces);
        }
        // No face shows tip 1, several faces show ERROR_MULTIPLE_FACE, and exactly one face shows
        // tip 0 and passes the action.
        if (faces == 0) {
            updateTipsView(1, faces);
        } else if (faces > 1) {
            updateTipsView(ERROR_MULTIPLE_FACE, faces);
        } else {
            updateTipsView(0, faces);
            actionPassed();
        }
    }

    private void actionPassed() {
        stopTipsVoice();
        startTipsVoice(6);
        if (mConfig.getFrontLiveCallback() != null) {
            mConfig.getFrontLiveCallback().onFrontLivessFace(currentAction, faceDetectSdk.cwGetBestFace());
        }
        // The pre-increment moves to the next action. Because any single-face frame passes, three
        // actions can complete on three consecutive frames.
        if (++actionIndex < actions.size()) {
            startGreenCircle();
            startAction();
            return;
        }
        detecting = false;
        // Setting isSetResult stops frame handling until a restart, while the result broadcast is
        // awaited.
        isSetResult = true;
        handler.removeMessages(MSG_COUNTDOWN);
        bestFace = faceDetectSdk.cwGetBestFace();
        dismissProgress(View.GONE);
        showHackDialog();
        if (mConfig.getFrontDetectCallback() != null) {
            mConfig.getFrontDetectCallback().onLivenessSuccess(Base64Util.encode(bestFace), bestFace);
        }
    }

    /**
     * Builder.setFaceResult 送回的结果
     */
    private void onFaceResult(int resultCode) {
        // Ignores a result that arrives after the fragment has left its activity.
        if (getActivity() == null) {
            return;
        }
        dismissHackDialog();
        switch (resultCode) {
            case Builder.FACE_LIVE_PASS:
                // 618 is the one code for which start2ResultPage reports success to
                // ResultCallBack.
                start2ResultPage(618);
                break;
            case Builder.FACE_RESTART:
                restartActionDetect();
                break;
            case Builder.FACE_STOP:
                finishActivity();
                break;
            default:
                // Every other result code goes to the result page with code 706.
                start2ResultPage(706);
                break;
        }
    }

    private void liveFail(int errorCode, int liveStatus) {
        detecting = false;
        handler.removeMessages(MSG_COUNTDOWN);
        stopTipsVoice();
        // A subclass returns false from dispatchFail to take over the failure. isSetResult then
        // stays unset, so onActivityRestart can still restart detection.
        if (!dispatchFail(errorCode, liveStatus)) {
            return;
        }
        isSetResult = true;
        if (mConfig.isErrorDialog()) {
            // The base dispatchHandleMessage acts only on MSG_COUNTDOWN, so showing this dialog is
            // left to an override.
            handler.obtainMessage(MSG_SHOW_ERROR_DIALOG, errorCode, liveStatus).sendToTarget();
        } else {
            doFailCallback(errorCode, liveStatus);
            // For these failure codes, start2ResultPage only sets isStartActivity, so
            // doFailCallback makes the only ResultCallBack call.
            start2ResultPage(errorCode);
        }
    }

    public void doFailCallback(int errorCode, int liveStatus) {
        if (mConfig.getFrontDetectCallback() != null) {
            mConfig.getFrontDetectCallback().onLivenessFail(new ErrorInfo(errorCode));
        }
        if (mConfig.getResultCallBack() != null) {
            mConfig.getResultCallBack().result(false, errorCode);
        }
    }

    public void dispatchHandleMessage(Message msg) {
        // Ticks are ignored once detection stops, even if one was already queued.
        if (msg.what == MSG_COUNTDOWN && detecting) {
            // With 8 seconds, the progress shows 7, 6 and so on down to 0, and the session fails
            // on the eighth tick, about 8 seconds after the action started.
            updateProgressBar(--secondsLeft);
            if (secondsLeft <= 0) {
                liveFail(ERROR_TIMEOUT, currentAction);
            } else {
                handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            }
        }
    }

    @Override
    public void onBackPressed() {
        detecting = false;
        // Clears every pending message, including an error dialog that has not been shown yet,
        // before the cancel is reported.
        handler.removeCallbacksAndMessages(null);
        stopTipsVoice();
        if (mConfig.getFrontDetectCallback() != null) {
            mConfig.getFrontDetectCallback().onLivenessCancel(CANCEL_BACK);
        }
        super.onBackPressed();
    }

    /**
     * 页面从后台回来（如授权后）重新检测
     */
    public void onActivityRestart() {
        // Restarts only while no result has been set, so a finished or failed session is left as
        // it is.
        if (!isSetResult) {
            restartActionDetect();
        }
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public int getCurrentAction() {
        return currentAction;
    }

    public byte[] getBestFace() {
        return bestFace;
    }

    public void updateSpoofLevel(float level) {
        spoofLevel = level;
    }

    /**
     * 炫彩活体：背景换成默认颜色
     */
    public void startFlashLive() {
        // Resets the list to the single default color, then applies index 0.
        colorInfos.clear();
        colorInfos.add(getDefaultColor());
        setBgcColor(0);
    }

    public abstract ColorInfo getDefaultColor();

    /**
     * No-op hooks from here down; subclasses override them to draw the page.
     */
    public void setBgcColor(int num) {
    }

    public void adjustPreviewView(Size size, Point displayPoint, int orientation) {
    }

    public void start2ResultPage(int code) {
        isStartActivity = true;
        // Only code 618 reaches ResultCallBack from here.
        if (mConfig.getResultCallBack() != null && code == 618) {
            mConfig.getResultCallBack().result(true, code);
        }
    }

    public boolean dispatchFail(int errorCode, int liveStatus) {
        // Returning true keeps the base failure handling.
        return true;
    }

    public void showHackDialog() {
    }

    public void dismissHackDialog() {
    }

    public void dismissProgress(int visibility) {
    }

    public void startGreenCircle() {
    }

    public void startPreviewAnim() {
    }

    public void startTipsVoice(int action) {
    }

    public void stopTipsVoice() {
    }

    public void setMaxProgress(int max) {
    }

    public void updateProgressBar(int seconds) {
    }

    public void updateStepView(int currentAction) {
    }

    public void updateTipsView(int tipsCode, int data) {
    }
}
