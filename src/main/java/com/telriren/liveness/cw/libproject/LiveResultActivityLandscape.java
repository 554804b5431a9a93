package com.telriren.liveness.cw.libproject;

/**
 * 横屏的 LiveResultActivity（清单里设为横屏）
 */
public class LiveResultActivityLandscape extends LiveResultActivity {
}
