/*
 * Shows the entry screen before a liveness check. initView tints the action-bar back icon and
 * routes it to onBackPressed, and applies the configured button colour. It also makes the start
 * button open the live detection activity in the configured orientation and then finish the
 * current activity. Backing out reports 711 to the configured front-detect callback.
 */
package com.telriren.liveness.cw.api.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.LiveActivity;
import com.telriren.liveness.cw.libproject.LiveActivityLandscape;
import com.telriren.liveness.cw.libproject.base.CwBaseFragment;
import com.telriren.liveness.cw.util.NoDoubleClickListener;

public class TDLiveStartFragment extends CwBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.td_fragment_live_start, container, false);
        initView(view);
        return view;
    }

    /**
     * 初始化视图
     */
    private void initView(View view) {
        // actionbar
        View actionBarView = view.findViewById(R.id.td_live_action_bar);
        ImageView mActionBarLeftImage = (ImageView) actionBarView.findViewById(R.id.td_action_bar_left_image);
        // SRC_ATOP tints only the icon's drawn pixels, keeping transparency.
        mActionBarLeftImage.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        mActionBarLeftImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                TDLiveStartFragment.this.onBackPressed();
            }
        });

        // 点击事件
        View btnStart = view.findViewById(R.id.td_start_live_button);

        int btnBackColor = Builder.getCwLiveConfig().getCwBaseUiConfig().getBtnBackColor();
        // -1 is the config default meaning "not set", so the layout colour stays.
        if (-1 != btnBackColor) {
            btnStart.setBackgroundColor(btnBackColor);
        }

        btnStart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                // The click can arrive after detach; without an activity, nothing is launched.
                final Activity activity = TDLiveStartFragment.this.getActivity();
                if (activity == null) {
                    return;
                }

                // 进入活体检测页面
                if (Builder.getCwLiveConfig().isLandscape()) {
                    TDLiveStartFragment.this.startActivity(new Intent(activity, LiveActivityLandscape.class));
                } else {
                    TDLiveStartFragment.this.startActivity(new Intent(activity, LiveActivity.class));
                }

                // Finishing takes the start screen off the back stack, so backing out of detection
                // does not return here.
                activity.finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The callback is optional; 711 is reported as a cancel only when one is set.
        if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
            Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessCancel(711);
        }
    }
}
