/*
 * Immutable holder for a default color and an int array of color components. The array is stored
 * as passed, not copied, so later changes by the caller show through the getter.
 */
package com.telriren.liveness.cw.libproject.entity;

/**
 * 炫彩背景色：默认颜色、低版本遮罩颜色(RGB)和遮罩资源
 */
public class ColorInfo {
    private final int defaultColor;
    private final int[] lowVersionColor;

    public ColorInfo(int defaultColor, int[] lowVersionColor, int maskResId) {
        this.defaultColor = defaultColor;
        this.lowVersionColor = lowVersionColor;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int[] getLowVersionColor() {
        return lowVersionColor;
    }
}
