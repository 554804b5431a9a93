package com.telriren.liveness.cw.libproject;

/**
 * 横屏入口的 LiveActivity（方向由页面按配置设置）
 */
public class LiveActivityLandscape extends LiveActivity {
}
