/*
 * Shows a full-layout dialog that has no title and cannot be cancelled, and routes taps on its
 * clickable views to one listener. The listener receives the dialog and the id of the tapped view.
 */
package com.telriren.liveness.cw.libproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 活体超时/失败弹窗：布局里可点击的控件都交给 OnDialogClickListener
 */
public class LiveTimeOutDialog extends Dialog implements View.OnClickListener {
    private final View rootView;
    private OnDialogClickListener listener;

    public LiveTimeOutDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated with no parent, then set as the whole content.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(rootView);
        // Back presses and outside touches do not close the dialog; only the listener's handling
        // can close it.
        setCancelable(false);
        bindClicks(rootView);
    }

    /**
     * Walks the whole view tree and binds only views that are already clickable at construction. A
     * view made clickable later gets no listener.
     */
    private void bindClicks(View view) {
        if (view.isClickable()) {
            view.setOnClickListener(this);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindClicks(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * @param type 弹窗类型（只有一种样式）
     */
    public void show(int type) {
        show();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing and the dialog stays open.
        if (listener != null) {
            listener.onDialogClick(this, v.getId());
        }
    }
}
