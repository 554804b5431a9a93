/*
 * Mutable set of look-and-feel values for the live page: the page background, the action tip text,
 * the timeout countdown text in a big and a normal style, its bottom margin and the button
 * background. Each field has a plain getter and setter with no checks. A fresh instance with these
 * defaults is what CwLiveConfig holds until liveUiConfig replaces it.
 */
package com.telriren.liveness.cw.libproject.config;

import android.graphics.Color;

/**
 * 活体页面的界面参数；-1 的按钮背景色表示使用布局里的颜色
 */
public class CwBaseUiConfig {
    /**
     * Color values are android.graphics.Color ARGB ints.
     */
    private int liveBackgroundColor = Color.WHITE;
    /**
     * Text sizes are plain ints; this class does not say which unit the page applies them in.
     */
    private int actionTipsTextSize = 20;
    private int actionTipsTextColor = Color.BLACK;
    /**
     * The big and normal timeout styles each pair a size with a color: size 20 in red and size 18
     * in black by default.
     */
    private int timeoutBigTextSize = 20;
    private int timeoutNormalTextSize = 18;
    private int timeoutTextBigColor = Color.RED;
    private int timeoutTextNormalColor = Color.BLACK;
    /**
     * The default of 0 adds no extra bottom margin.
     */
    private int timeoutTextMarginBottom = 0;
    private int btnBackColor = -1;

    public int getLiveBackgroundColor() {
        return liveBackgroundColor;
    }

    public void setLiveBackgroundColor(int liveBackgroundColor) {
        this.liveBackgroundColor = liveBackgroundColor;
    }

    public int getActionTipsTextSize() {
        return actionTipsTextSize;
    }

    public void setActionTipsTextSize(int actionTipsTextSize) {
        this.actionTipsTextSize = actionTipsTextSize;
    }

    public int getActionTipsTextColor() {
        return actionTipsTextColor;
    }

    public void setActionTipsTextColor(int actionTipsTextColor) {
        this.actionTipsTextColor = actionTipsTextColor;
    }

    public int getTimeoutBigTextSize() {
        return timeoutBigTextSize;
    }

    public void setTimeoutBigTextSize(int timeoutBigTextSize) {
        this.timeoutBigTextSize = timeoutBigTextSize;
    }

    public int getTimeoutNormalTextSize() {
        return timeoutNormalTextSize;
    }

    public void setTimeoutNormalTextSize(int timeoutNormalTextSize) {
        this.timeoutNormalTextSize = timeoutNormalTextSize;
    }

    public int getTimeoutTextBigColor() {
        return timeoutTextBigColor;
    }

    public void setTimeoutTextBigColor(int timeoutTextBigColor) {
        this.timeoutTextBigColor = timeoutTextBigColor;
    }

    public int getTimeoutTextNormalColor() {
        return timeoutTextNormalColor;
    }

    public void setTimeoutTextNormalColor(int timeoutTextNormalColor) {
        this.timeoutTextNormalColor = timeoutTextNormalColor;
    }

    public int getTimeoutTextMarginBottom() {
        return timeoutTextMarginBottom;
    }

    public void setTimeoutTextMarginBottom(int timeoutTextMarginBottom) {
        this.timeoutTextMarginBottom = timeoutTextMarginBottom;
    }

    public int getBtnBackColor() {
        return btnBackColor;
    }

    public void setBtnBackColor(int btnBackColor) {
        this.btnBackColor = btnBackColor;
    }
}
