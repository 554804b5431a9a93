/*
 * Receives the dialog and the id of the tapped view.
 */
package com.telriren.liveness.cw.libproject.dialog;

import android.app.Dialog;

public interface OnDialogClickListener {
    void onDialogClick(Dialog dialog, int vId);
}
