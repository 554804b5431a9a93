/*
 * Starts and configures the liveness check and relays its outcome. One static CwLiveConfig holds
 * the settings. The static setters and start methods replace it, getCwLiveConfig hands it to the
 * activities and fragments, and the deprecated chained instance methods edit it in place. Each
 * start method stores the config and clears the cached best face. It then either launches an
 * activity by Intent or adds a live fragment bound through LiveFragmentBinder. Results and action
 * sequences go out as local broadcasts within the app process.
 */
package com.telriren.liveness.cw.libproject;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telriren.liveness.cw.libproject.callback.FrontDetectCallback;
import com.telriren.liveness.cw.libproject.callback.FrontLiveCallback;
import com.telriren.liveness.cw.libproject.callback.ResultCallBack;
import com.telriren.liveness.cw.libproject.config.CwLiveConfig;
import com.telriren.liveness.cw.libproject.live.CwBaseLiveFragment;
import com.telriren.liveness.cw.libproject.live.LiveFragmentBinder;
import com.telriren.liveness.cw.sdk.sdk.live.FaceDetectSdk;
import com.telriren.liveness.cw.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Description: 活体检测启动器
 */
public class Builder {

    /**
     * Intent extra key for the caller's Bundle; LiveActivity.onCreate reads it back with
     * getBundleExtra.
     */
    public static String KEY_LIVE_PARAMS = "bundle";
    /**
     * Activity used for the live stage, recorded by the start methods; getLiveActivityClass falls
     * back to LiveActivity when this is null.
     */
    private static Class<?> liveActivityClass = LiveActivity.class;
    /**
     * Result codes sent through setFaceResult: 1 pass, 2 fail, 3 stop, 4 restart.
     */
    public static final int FACE_LIVE_PASS = 1;
    public static final int FACE_LIVE_FAIL = 2;
    public static final int FACE_RESTART = 4;
    public static final int FACE_STOP = 3;

    @Deprecated
    public static final int FACE_VERFY_PASS = 1;
    @Deprecated
    public static final int FACE_VERFY_FAIL = 2;

    /**
     * Best face image bytes shared across the flow; every start method resets it to null so an
     * earlier run's image is not carried into a new one.
     */
    public static byte[] serverBestFace = null;

    /**
     * Process-wide configuration that the activities read through getCwLiveConfig; it starts as a
     * default instance and becomes null only through clearConfig(true).
     */
    private static CwLiveConfig liveConfig = new CwLiveConfig();

    /**
     * Creating a Builder discards earlier static state: the best face is cleared and the config is
     * replaced with a fresh default, so settings must be applied after construction.
     */
    public Builder() {
        clear(false);
    }

    /**
     * Instantiates a live fragment by fully qualified class name through its no-argument
     * constructor; returns null when the class is missing, its constructor is not accessible, or
     * it cannot be instantiated.
     */
    private static final <T extends CwBaseLiveFragment> T createFragment(String className) {
        T fragment = null;
        try {
            fragment = (T) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {

        } catch (IllegalAccessException e) {

        } catch (InstantiationException e) {
        }
        return fragment;
    }

    /**
     * 清除活体配置
     */
    public static void clear(boolean isClearLiveConfig) {
        clearFaceInfo();
        clearConfig(isClearLiveConfig);
    }

    /**
     * 设置活体结果
     *
     * @param context    上下文
     * @param resultCode 结果结果
     */
    public static void setFaceResult(Context context, int resultCode) {
        // Sent only through LocalBroadcastManager, so only receivers registered with it in this
        // process for action.broadcast.live get the code, from the resultCode extra.
        Intent intent = new Intent("action.broadcast.live");
        intent.setClassName(context.getPackageName(), "LiveBroadcastReceiver");
        intent.putExtra("resultCode", resultCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Deprecated
    public void setFaceResult(Context context, int resultCode, double score, String message, String extra) {
        // Only resultCode is forwarded; score, message and extra are not sent.
        setFaceResult(context, resultCode);
    }

    /**
     * 设置有源活体动作序列
     *
     * @param context 上下文
     */
    public static void setAntiSpoofingActionSequence(Context context, String actionSequence) {
        // Same local broadcast route as setFaceResult, with the sequence string in the actions
        // extra.
        Intent intent = new Intent("action.broadcast.live.anti");//发送序列
        intent.setClassName(context.getPackageName(), "LiveAntiBroadcastReceiver");
        intent.putExtra("actions", actionSequence);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 清除配置信息
     *
     * @param clear true:设置配置信息为null false：重建一个新的配置信息
     */
    public static void clearConfig(boolean clear) {
        // With clear true, getCwLiveConfig returns null until setCwLiveConfig or a start method
        // stores a new config.
        liveConfig = clear ? null : new CwLiveConfig();
    }

    /**
     * 清除人脸信息
     */
    public static void clearFaceInfo() {
        serverBestFace = null;
    }
    /**
     * Builds a throwaway FaceDetectSdk, initialises it with the four arguments and a fixed 1,
     * reads cwGetVersion and releases it. Exceptions are swallowed: a failing init or version call
     * yields an empty string, while a failing cwRelease still returns the version already
     * appended.
     */
    public static String getAlgorithmVersion(Context context, String firstInitArg, String secondInitArg, String thirdInitArg, String fourthInitArg, boolean initFlag) {
        StringBuilder builder = new StringBuilder();

        try {
            FaceDetectSdk sdk = new FaceDetectSdk();
            sdk.cwInit(context, firstInitArg, secondInitArg, thirdInitArg, fourthInitArg, 1, initFlag);
            builder.append(sdk.cwGetVersion());
            sdk.cwRelease();
        } catch (Exception e) {
        }

        return builder.toString();
    }
    /**
     * 获取Live配置信息
     */
    public static CwLiveConfig getCwLiveConfig() {
        return liveConfig;
    }

    /**
     * Returns the recorded class, or LiveActivity when none is set, for example after
     * startLiveActivity received a null liveActivityClz with the ready page on.
     */
    public static Class getLiveActivityClass() {
        return liveActivityClass == null ? LiveActivity.class : liveActivityClass;
    }

    /**
     * 获取sdk版本号
     */
    public static String getSdkVersion() {
        return "CWS-zenbedex-liveness-SU-Android-M1.7.7.20240227-platform";
    }

    /**
     * 是否是平板
     */
    public static boolean isPad(Context context) {
        // Masks the size bits of screenLayout: SIZE_LARGE (3) and SIZE_XLARGE (4) count as a pad,
        // SIZE_NORMAL (2) and SIZE_SMALL (1) do not.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        return false;
    }

    /**
     * 设置活体全局配置
     *
     * @param config 全局配置
     */
    public static void setCwLiveConfig(CwLiveConfig config) {
        liveConfig = Util.checkNotNull(config);
    }

    /**
     * 启动
     *
     * @param context
     * @param clazz   自定义实现activity
     */
    public static void startActivity(Context context, Class<?> clazz) {
        // Launches with whatever config is stored now, so it must be set beforehand through
        // setCwLiveConfig or the builder setters.
        clearFaceInfo();
        startLiveActivty(context, liveConfig, clazz);
    }

    /**
     * 启动
     *
     * @param containerResId 容器资源类型。Fragment.containerResId
     * @param activity
     * @param fragClass
     * @param config
     */
    public static void startFragment(int containerResId, FragmentActivity activity, Class<? extends CwBaseLiveFragment> fragClass, CwLiveConfig config) {
        // An explicit fragClass wins; otherwise a default fragment is created by name. Reflection
        // failures are swallowed and leave fragment null.
        CwBaseLiveFragment fragment = null;
        if (fragClass != null) {
            try {
                fragment = fragClass.newInstance();
            } catch (IllegalAccessException e) {

            } catch (InstantiationException e) {

            } catch (ClassCastException e1) {

            }
        } else {
            fragment = createFragment("cn.cloudwalk.ui.CwLiveFragment");
        }
        // Stored before binding, so the binder gets the same instance getCwLiveConfig returns
        // afterwards.
        liveConfig = Util.checkNotNull(config);
        clearFaceInfo();
        new LiveFragmentBinder(activity, getCwLiveConfig(), fragment);

        // commit is asynchronous; the fragment is attached on a later main-thread pass, not before
        // this method returns.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerResId, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    @Deprecated
    public Builder isFrontHack(boolean isFrontHack) {
        // true maps to hack mode 1 and false to 2; isServerLive uses the inverse mapping.
        liveConfig.hackMode(isFrontHack ? 1 : 2);
        return this;
    }

    /**
     * With the ready page off, launchActivityClz is ignored and LiveActivityLandscape or
     * LiveActivity, per isLandscape, is started and recorded. With it on, launchActivityClz starts
     * and liveActivityClz is only recorded for getLiveActivityClass.
     */
    public static void startLiveActivity(Context context, CwLiveConfig config, Class<?> launchActivityClz, Class<?> liveActivityClz, Bundle bundle) {
        liveConfig = Util.checkNotNull(config);
        // 不显示准备页时直接启动活体页面
        if (!config.isShowReadyPage()) {
            launchActivityClz = config.isLandscape() ? LiveActivityLandscape.class : LiveActivity.class;
            liveActivityClass = launchActivityClz;
        } else {
            liveActivityClass = liveActivityClz;
        }
        clearFaceInfo();
        Intent intent = new Intent(context, launchActivityClz);
        intent.putExtra(KEY_LIVE_PARAMS, bundle);
        // Activities extend ContextThemeWrapper; any other context, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof ContextThemeWrapper
            || context instanceof androidx.appcompat.view.ContextThemeWrapper)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same flow as startLiveActivity without a bundle; with the ready page on, liveActivityClass
     * keeps its previous value.
     */
    public static void startLiveActivty(Context context, CwLiveConfig config, Class launchActivityClz) {
        liveConfig = Util.checkNotNull(config);
        if (!config.isShowReadyPage()) {
            launchActivityClz = config.isLandscape() ? LiveActivityLandscape.class : LiveActivity.class;
            liveActivityClass = launchActivityClz;
        }
        clearFaceInfo();
        Intent intent = new Intent(context, launchActivityClz);
        if (!(context instanceof ContextThemeWrapper
            || context instanceof androidx.appcompat.view.ContextThemeWrapper)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Deprecated
    public Builder isResultPage(boolean isResultPage) {
        liveConfig.showSuccessResultPage(isResultPage);
        liveConfig.showFailResultPage(isResultPage);
        return this;
    }

    @Deprecated
    public Builder isServerLive(boolean isServerLive) {
        liveConfig.hackMode(isServerLive ? 2 : 1);
        return this;
    }

    @Deprecated
    public Builder setAntiHackMethod(int antiHack) {
        liveConfig.hackMode(antiHack);
        return this;
    }

    @Deprecated
    public Builder setEnterGuidePage(boolean isEnterReadyPage) {
        liveConfig.showReadyPage(isEnterReadyPage);
        return this;
    }

    @Deprecated
    public void setFaceLiveResult(Context context, int result, int errCode) {
        setFaceResult(context, result);
    }

    @Deprecated
    public Builder setFrontDetectCallback(FrontDetectCallback frontCheckCallback) {
        liveConfig.frontDetectCallback(frontCheckCallback);
        return this;
    }

    @Deprecated
    public Builder setFrontLiveFace(FrontLiveCallback frontLiveCallback) {
        liveConfig.frontLiveCallback(frontLiveCallback);
        return this;
    }

    @Deprecated
    public Builder setLicence(String licence) {
        liveConfig.licence(licence);
        return this;
    }

    @Deprecated
    public Builder setLiveCount(int count) {
        liveConfig.actionCount(count);
        return this;
    }

    @Deprecated
    public Builder setLiveList(ArrayList<Integer> liveList) {
        liveConfig.actionList(liveList);
        return this;
    }

    @Deprecated
    public Builder setLiveTime(int liveTime) {
        liveConfig.actionStageTimeout(liveTime);
        return this;
    }

    @Deprecated
    public Builder setLives(List<Integer> liveList, int count, boolean isRandom, boolean isPicReturn, int fixIndex) {
        liveConfig.actionList(liveList).actionCount(count).randomAction(isRandom).returnActionPic(isPicReturn);
        return this;
    }

    @Deprecated
    public Builder setLivesPicReturn(boolean returnPic) {
        liveConfig.returnActionPic(returnPic);
        return this;
    }

    @Deprecated
    public Builder setLogImagePath(String logImagePath) {
        liveConfig.saveLogoPath(logImagePath);
        return this;
    }

    @Deprecated
    public Builder setPlaySound(boolean playSound) {
        liveConfig.playSound(playSound);
        return this;
    }

    @Deprecated
    public Builder setResultCallBack(ResultCallBack resultCallBack) {
        liveConfig.resultCallBack(resultCallBack);
        return this;
    }
}
