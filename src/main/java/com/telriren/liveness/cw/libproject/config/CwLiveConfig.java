/*
 * Collects the settings and callbacks for one liveness session through chained setters, and starts
 * the session with startActivty. Each setter stores one value and returns this. The live fragment
 * reads the values back through the getters: the timeouts and action settings shape the action
 * sequence and its countdowns, the callbacks receive per-frame, per-action and final results, and
 * the fragment classes choose the pages that are shown. Anything left unset keeps its default, so
 * a config with only a licence yields a single ready action with no countdown in the live
 * fragment.
 */
package com.telriren.liveness.cw.libproject.config;

import android.content.Context;

import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.callback.ErrorDialogRetryCallback;
import com.telriren.liveness.cw.libproject.callback.FaceStageCallback;
import com.telriren.liveness.cw.libproject.callback.FrontDetectCallback;
import com.telriren.liveness.cw.libproject.callback.FrontLiveCallback;
import com.telriren.liveness.cw.libproject.callback.ResultCallBack;
import com.telriren.liveness.cw.libproject.callback.ResultPageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 活体配置。超时单位为秒；hackMode 1 为前端活体，2 为后端活体。
 */
public class CwLiveConfig {
    /**
     * The live fragment passes this to the face detector's cwInit when its view is created.
     */
    private String licence;
    private String platformActionSequence;
    private String platformSessionId;
    private String platformSceneId;
    private String platformFlowId;
    private int facing = 1;
    /**
     * Seconds allowed for the ready action. The default of 0 turns its countdown off, so the ready
     * stage waits for a face with no time limit.
     */
    private int prepareStageTimeout = 0;
    /**
     * Seconds allowed for each action after the ready one. When this count reaches zero, the live
     * fragment fails with its timeout error and passes the current action as the status.
     */
    private int actionStageTimeout = 8;
    private int faceMissingMillisecond = 1000;
    private boolean playSound = true;
    private boolean actionDonePlayVoice = true;
    private boolean showReadyPage = true;
    private boolean showSuccessResultPage = true;
    private boolean showFailResultPage = true;
    private boolean showFailRestartButton = true;
    /**
     * Has no default; getLocale returns null until locale is called.
     */
    private Locale locale;
    private boolean checkRoot;
    private boolean checkEmulator;
    private int imageCompressionRatio = 90;
    private boolean landscape;
    private int encryptType;
    private boolean recordVideo;
    private boolean actionDetectConsistent;
    private boolean checkScreen;
    private boolean actionInconsistentInterrupt;
    private int hackMode = 1;
    /**
     * Holds the actions that follow the ready action. If it is left empty, the session is the
     * ready action alone.
     */
    private List<Integer> actionList = new ArrayList<>();
    /**
     * 0 means every configured action is used. A positive value caps the count at the size of the
     * list: for a list of 3 actions, 2 gives 2 and 5 gives 3.
     */
    private int actionCount = 0;
    private int actionGroupCount = 1;
    private boolean randomAction;
    private boolean returnActionPic;
    private String saveLogoPath;
    private boolean showArrow = true;
    private boolean showSwitchCamera;
    private boolean showMaskImage;
    private int maskImageResourceId;
    private int pageWidth;
    private boolean errorDialog = true;
    private boolean showTimeoutDialog = true;
    /**
     * This field is final and is exposed through its getter, so codes are added to the returned
     * list rather than replaced.
     */
    private final List<Integer> interceptErrorCode = new ArrayList<>();
    private Class<?> guideFragmentClass;
    private Class<?> fragmentClass;
    /**
     * Starts as a default instance, so getCwBaseUiConfig is non-null unless null is passed to
     * liveUiConfig.
     */
    private CwBaseUiConfig cwBaseUiConfig = new CwBaseUiConfig();
    /**
     * Receives success with the Base64 and raw best face, failure as an ErrorInfo, and cancel when
     * back is pressed on the live page.
     */
    private FrontDetectCallback frontDetectCallback;
    /**
     * Called once for each passed action, including the ready action, with that action and the
     * detector's best face at that moment.
     */
    private FrontLiveCallback frontLiveCallback;
    /**
     * The live fragment calls result(true, 618) after a passing face result, and result(false,
     * code) on a live failure.
     */
    private ResultCallBack resultCallBack;
    /**
     * Called for every processed preview frame with the current action and the face count the
     * detector returned.
     */
    private FaceStageCallback faceStageCallback;
    private ResultPageCallback resultPageCallback;
    private ErrorDialogRetryCallback errorDialogRetryCallback;

    public CwLiveConfig licence(String licence) {
        this.licence = licence;
        return this;
    }

    public CwLiveConfig platformActionSequence(String platformActionSequence) {
        this.platformActionSequence = platformActionSequence;
        return this;
    }

    public CwLiveConfig platformSessionId(String platformSessionId) {
        this.platformSessionId = platformSessionId;
        return this;
    }

    public CwLiveConfig platformSceneId(String platformSceneId) {
        this.platformSceneId = platformSceneId;
        return this;
    }

    public CwLiveConfig platformFlowId(String platformFlowId) {
        this.platformFlowId = platformFlowId;
        return this;
    }

    /**
     * @param facing 0 后置摄像头，1 前置摄像头
     */
    public CwLiveConfig facing(int facing) {
        this.facing = facing;
        return this;
    }

    public CwLiveConfig prepareStageTimeout(int prepareStageTimeout) {
        this.prepareStageTimeout = prepareStageTimeout;
        return this;
    }

    public CwLiveConfig actionStageTimeout(int actionStageTimeout) {
        this.actionStageTimeout = actionStageTimeout;
        return this;
    }

    public CwLiveConfig faceMissingMillisecond(int faceMissingMillisecond) {
        this.faceMissingMillisecond = faceMissingMillisecond;
        return this;
    }

    public CwLiveConfig playSound(boolean playSound) {
        this.playSound = playSound;
        return this;
    }

    public CwLiveConfig actionDonePlayVoice(boolean actionDonePlayVoice) {
        this.actionDonePlayVoice = actionDonePlayVoice;
        return this;
    }

    public CwLiveConfig showReadyPage(boolean showReadyPage) {
        this.showReadyPage = showReadyPage;
        return this;
    }

    public CwLiveConfig showSuccessResultPage(boolean showSuccessResultPage) {
        this.showSuccessResultPage = showSuccessResultPage;
        return this;
    }

    public CwLiveConfig showFailResultPage(boolean showFailResultPage) {
        this.showFailResultPage = showFailResultPage;
        return this;
    }

    public CwLiveConfig showFailRestartButton(boolean showFailRestartButton) {
        this.showFailRestartButton = showFailRestartButton;
        return this;
    }

    public CwLiveConfig locale(Locale locale) {
        this.locale = locale;
        return this;
    }

    /**
     * Sets both runtime checks in one call; each flag is stored separately.
     */
    public CwLiveConfig checkRuntimeEnvironment(boolean checkRoot, boolean checkEmulator) {
        this.checkRoot = checkRoot;
        this.checkEmulator = checkEmulator;
        return this;
    }

    public CwLiveConfig imageCompressionRatio(int imageCompressionRatio) {
        this.imageCompressionRatio = imageCompressionRatio;
        return this;
    }

    /**
     * @param context 当前页面（横竖屏由调用方按它决定）
     */
    public CwLiveConfig landscape(boolean landscape, Context context) {
        this.landscape = landscape;
        return this;
    }

    public CwLiveConfig encryptType(int encryptType) {
        this.encryptType = encryptType;
        return this;
    }

    public CwLiveConfig recordVideo(boolean recordVideo) {
        this.recordVideo = recordVideo;
        return this;
    }

    public CwLiveConfig openActionDetectConsistent(boolean actionDetectConsistent) {
        this.actionDetectConsistent = actionDetectConsistent;
        return this;
    }

    public CwLiveConfig checkScreen(boolean checkScreen) {
        this.checkScreen = checkScreen;
        return this;
    }

    public CwLiveConfig actionInconsistentInterrupt(boolean actionInconsistentInterrupt) {
        this.actionInconsistentInterrupt = actionInconsistentInterrupt;
        return this;
    }

    /**
     * Any value other than 1 makes isFrontHack return false.
     */
    public CwLiveConfig hackMode(int hackMode) {
        this.hackMode = hackMode;
        return this;
    }

    /**
     * The list is stored by reference, not copied. The live fragment copies it each time detection
     * restarts, so changes made to it before a restart take effect.
     */
    public CwLiveConfig actionList(List<Integer> actionList) {
        this.actionList = actionList;
        return this;
    }

    public CwLiveConfig actionCount(int actionCount) {
        this.actionCount = actionCount;
        return this;
    }

    /**
     * When true, the configured actions are shuffled again on every restart, and actionCount then
     * takes from the front of the shuffled order: with actions 2, 3 and 4 and a count of 2, one
     * run might be 1, 4, 2.
     */
    public CwLiveConfig randomAction(boolean randomAction) {
        this.randomAction = randomAction;
        return this;
    }

    public CwLiveConfig returnActionPic(boolean returnActionPic) {
        this.returnActionPic = returnActionPic;
        return this;
    }

    public CwLiveConfig saveLogoPath(String saveLogoPath) {
        this.saveLogoPath = saveLogoPath;
        return this;
    }

    public CwLiveConfig frontDetectCallback(FrontDetectCallback frontDetectCallback) {
        this.frontDetectCallback = frontDetectCallback;
        return this;
    }

    public CwLiveConfig frontLiveCallback(FrontLiveCallback frontLiveCallback) {
        this.frontLiveCallback = frontLiveCallback;
        return this;
    }

    public CwLiveConfig resultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
        return this;
    }

    public CwLiveConfig faceStageCallback(FaceStageCallback faceStageCallback) {
        this.faceStageCallback = faceStageCallback;
        return this;
    }

    public CwLiveConfig resultPageCallback(ResultPageCallback resultPageCallback) {
        this.resultPageCallback = resultPageCallback;
        return this;
    }

    /**
     * @param guideFragment 准备页（LiveStartActivity 显示）
     */
    public CwLiveConfig guideUi(Class<?> guideFragment) {
        // Only the class is stored; creating the page from it is left to whoever reads
        // getGuideFragmentClass.
        this.guideFragmentClass = guideFragment;
        return this;
    }

    public CwLiveConfig liveUiConfig(CwBaseUiConfig cwBaseUiConfig) {
        this.cwBaseUiConfig = cwBaseUiConfig;
        return this;
    }

    /**
     * @param fragment 活体页（LiveActivity 显示）
     */
    public CwLiveConfig ui(Class<?> fragment) {
        this.fragmentClass = fragment;
        return this;
    }

    /**
     * Ends the chain by handing this config and the activity class to Builder.startLiveActivty.
     */
    public void startActivty(Context context, Class<?> launchActivityClz) {
        Builder.startLiveActivty(context, this, launchActivityClz);
    }

    public String getLicence() {
        return licence;
    }

    public String getPlatformSessionId() {
        return platformSessionId;
    }

    public int getFacing() {
        return facing;
    }

    public int getPrepareStageTimeout() {
        return prepareStageTimeout;
    }

    public int getActionStageTimeout() {
        return actionStageTimeout;
    }

    public boolean isPlaySound() {
        return playSound;
    }

    public boolean isActionDonePlayVoice() {
        return actionDonePlayVoice;
    }

    public boolean isShowReadyPage() {
        return showReadyPage;
    }

    public boolean isShowSuccessResultPage() {
        return showSuccessResultPage;
    }

    public boolean isShowFailResultPage() {
        return showFailResultPage;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isLandscape() {
        return landscape;
    }

    /**
     * True only for hackMode 1, which is the default; hackMode(2), for example, makes it false.
     */
    public boolean isFrontHack() {
        return hackMode == 1;
    }

    /**
     * Returns the stored list itself, which may be the caller's own list.
     */
    public List<Integer> getActionList() {
        return actionList;
    }

    public int getActionCount() {
        return actionCount;
    }

    public int getActionGroupCount() {
        return actionGroupCount;
    }

    public boolean isRandomAction() {
        return randomAction;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public boolean isShowSwitchCamera() {
        return showSwitchCamera;
    }

    public boolean isShowMaskImage() {
        return showMaskImage;
    }

    public int getMaskImageResourceId() {
        return maskImageResourceId;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public boolean isErrorDialog() {
        return errorDialog;
    }

    public boolean isShowTimeoutDialog() {
        return showTimeoutDialog;
    }

    /**
     * Returns the live list, so callers fill it by adding to what this returns.
     */
    public List<Integer> getInterceptErrorCode() {
        return interceptErrorCode;
    }

    public Class<?> getGuideFragmentClass() {
        return guideFragmentClass;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    public CwBaseUiConfig getCwBaseUiConfig() {
        return cwBaseUiConfig;
    }

    public FrontDetectCallback getFrontDetectCallback() {
        return frontDetectCallback;
    }

    public FrontLiveCallback getFrontLiveCallback() {
        return frontLiveCallback;
    }

    public ResultCallBack getResultCallBack() {
        return resultCallBack;
    }

    public FaceStageCallback getFaceStageCallback() {
        return faceStageCallback;
    }

    public ResultPageCallback getResultPageCallback() {
        return resultPageCallback;
    }

    public ErrorDialogRetryCallback getErrorDialogRetryCallback() {
        return errorDialogRetryCallback;
    }
}
