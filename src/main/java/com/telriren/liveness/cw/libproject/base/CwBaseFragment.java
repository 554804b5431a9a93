/*
 * Base of the liveness fragments; LiveStartActivity passes back presses to it, and by default it
 * closes the host activity while still attached.
 */
package com.telriren.liveness.cw.libproject.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * 活体页面 Fragment 基类
 */
public class CwBaseFragment extends Fragment {
    /**
     * 返回：关闭所在页面
     */
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
