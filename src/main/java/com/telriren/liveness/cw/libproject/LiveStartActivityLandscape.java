package com.telriren.liveness.cw.libproject;

/**
 * 横屏入口的 LiveStartActivity（方向由页面按配置设置）
 */
public class LiveStartActivityLandscape extends LiveStartActivity {
}
