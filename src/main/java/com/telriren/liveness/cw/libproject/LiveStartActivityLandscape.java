package com.telriren.liveness.cw.libproject;

/**
 * 横屏的 LiveStartActivity（清单里设为横屏）
 */
public class LiveStartActivityLandscape extends LiveStartActivity {
}
