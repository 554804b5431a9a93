package com.telriren.liveness.cw.libproject;

/**
 * 横屏入口的 LiveResultActivity（方向由页面按配置设置）
 */
public class LiveResultActivityLandscape extends LiveResultActivity {
}
