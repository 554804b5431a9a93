package com.telriren.liveness.cw.libproject;

/**
 * 横屏的 LiveActivity（清单里设为横屏）
 */
public class LiveActivityLandscape extends LiveActivity {
}
