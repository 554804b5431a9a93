/*
 * Holds the UI settings read through the CwBaseUiConfig getters: text sizes and colours for action
 * tips and the timeout screen, the screen background, and a button colour. The button colour's
 * default of -1 makes the fragments keep their layout colour. Three default colours come from
 * strings decoded by the two private helpers and parsed with Color.parseColor at field
 * initialisation, so both helpers run each time an instance is constructed. Each private value has
 * a plain getter and setter with no checks.
 */
package com.telriren.liveness.cw.api.ui;

import android.graphics.Color;
import android.util.Base64;

import com.telriren.liveness.cw.libproject.config.CwBaseUiConfig;

public class TDLiveUiConfig extends CwBaseUiConfig {
    // 是否显示顶部actionbar
    public boolean showActionbar = true;

    private int actionTipsTextSize = 22;
    /**
     * The decoded string goes to Color.parseColor, which turns a colour string into an ARGB int.
     */
    private int actionTipsTextColor = Color.parseColor(decodeBase64XorString("")); // 动作提示文字颜色

    private int timeoutBigTextSize = 20;
    private int timeoutNormalTextSize = 18;
    /**
     * The two timeout colours share the hex decoder but pass different index values, which changes
     * its XOR mask: v = index^0x6c, so 0 gives 0x6c and 71 gives 0x2b.
     */
    private int timeoutTextBigColor = Color.parseColor(decodeHexXorString("", 0)); // 超时界面保持活体的文字颜色
    private int timeoutTextNormalColor = Color.parseColor(decodeHexXorString("", 71)); // 超时界面帮助文案文字颜色
    private int timeoutTextMarginBottom = 0;

    // 按钮的背景色
    private int btnBackColor = -1;

    /**
     * The screen background defaults to opaque black.
     */
    private int liveBackgroundColor = Color.BLACK; // 屏幕背景颜色
    @Override
    public int getLiveBackgroundColor() {
        return liveBackgroundColor;
    }

    @Override
    public void setLiveBackgroundColor(int liveBackgroundColor) {
        this.liveBackgroundColor = liveBackgroundColor;
    }

    @Override
    public int getActionTipsTextSize() {
        return actionTipsTextSize;
    }

    @Override
    public void setActionTipsTextSize(int actionTipsTextSize) {
        this.actionTipsTextSize = actionTipsTextSize;
    }

    @Override
    public int getActionTipsTextColor() {
        return actionTipsTextColor;
    }

    @Override
    public void setActionTipsTextColor(int actionTipsTextColor) {
        this.actionTipsTextColor = actionTipsTextColor;
    }

    @Override
    public int getTimeoutBigTextSize() {
        return timeoutBigTextSize;
    }

    @Override
    public void setTimeoutBigTextSize(int timeoutBigTextSize) {
        this.timeoutBigTextSize = timeoutBigTextSize;
    }

    @Override
    public int getTimeoutNormalTextSize() {
        return timeoutNormalTextSize;
    }

    @Override
    public void setTimeoutNormalTextSize(int timeoutNormalTextSize) {
        this.timeoutNormalTextSize = timeoutNormalTextSize;
    }

    @Override
    public int getTimeoutTextBigColor() {
        return timeoutTextBigColor;
    }

    @Override
    public void setTimeoutTextBigColor(int timeoutTextBigColor) {
        this.timeoutTextBigColor = timeoutTextBigColor;
    }

    @Override
    public int getTimeoutTextNormalColor() {
        return timeoutTextNormalColor;
    }

    @Override
    public void setTimeoutTextNormalColor(int timeoutTextNormalColor) {
        this.timeoutTextNormalColor = timeoutTextNormalColor;
    }

    @Override
    public int getTimeoutTextMarginBottom() {
        return timeoutTextMarginBottom;
    }

    @Override
    public void setTimeoutTextMarginBottom(int timeoutTextMarginBottom) {
        this.timeoutTextMarginBottom = timeoutTextMarginBottom;
    }

    @Override
    public int getBtnBackColor() {
        // The fragments compare this value against -1 before applying it, so leaving it unset
        // keeps the layout's own button colour.
        return btnBackColor;
    }

    @Override
    public void setBtnBackColor(int btnBackColor) {
        this.btnBackColor = btnBackColor;
    }

    // 解码混淆字符串：Base64 解码后按密钥异或
    private static String decodeBase64XorString(String s) {
        try {
            // Each decoded byte is XORed with the key byte at position i modulo the key length.
            // The bytes are then turned into a String with the charset named in the constructor
            // call, and any exception during decoding or conversion returns null.
            byte[] bs = Base64.decode(s, Base64.DEFAULT);
            byte[] xorKey = "".getBytes();
            byte[] result = new byte[bs.length];
            for (int i = 0, keyLen = xorKey.length, len = bs.length; i < len; ++i) {
                result[i] = (byte) (bs[i] ^ xorKey[i % keyLen]);
            }

            String r = new String(result, "");

            return r;
        } catch (Exception e) {
            return null;
        }
    }

    // 解码混淆字符串：十六进制解码后做链式异或
    private static String decodeHexXorString(String str, int index) {
        // Each character pair is read through the alphabet c as a high and a low nibble. For
        // encoded bytes a, b, c the output is a^0x32, (a^0x32)^b^v, b^c^v, with v = index^0x6c.
        // From the second step on, prev holds the previous encoded byte.
        try {
            String c = "";
            byte[] bs = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0, len = bs.length; i < len; ++i) {
                bs[i] = (byte) ((c.indexOf(chars[2 * i]) << 4) | c.indexOf(chars[2 * i + 1]));
            }
            byte v = (byte) (index ^ 0x6c);
            byte prev = (byte) (bs[0] ^ 0x32);
            bs[0] = prev;
            for (int i = 1, len = bs.length; i < len; ++i) {
                byte b = bs[i];
                bs[i] = (byte) (prev ^ b ^ v);
                prev = b;
            }

            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
