/*
 * Opens the preparation screen. It fixes the orientation from the live config, creates the
 * configured guide fragment by class name, passes it the live parameters bundle and lets it handle
 * back presses. If there is no usable fragment, it reports error 717 to the front-detect callback,
 * when one is set, and closes the screen.
 */
package com.telriren.liveness.cw.libproject;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.base.CwBaseActivity;
import com.telriren.liveness.cw.libproject.base.CwBaseFragment;
import com.telriren.liveness.cw.libproject.entity.ErrorInfo;
import com.telriren.liveness.cw.util.LoggerUtil;
import com.telriren.liveness.cw.util.TranslucentStatusUtil;

/**
 * 准备页：显示配置的 guideUi Fragment，进入活体页由它决定
 */
public class LiveStartActivity extends CwBaseActivity {
    private CwBaseFragment fragment;

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the fragment, whose default behavior closes this screen.
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and orientation are set before super.onCreate and before any content
        // is added, because requestWindowFeature throws once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TranslucentStatusUtil.translucentStatusBar(this, true);
        TranslucentStatusUtil.setTextDark(this, true);
        setRequestedOrientation(Builder.getCwLiveConfig().isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_live);
        Class<?> guide = Builder.getCwLiveConfig().getGuideFragmentClass();
        // This is null when no class is configured or when the class cannot be loaded or created.
        fragment = guide == null ? null : (CwBaseFragment) createFragment(guide.getName());
        if (fragment == null) {
            LoggerUtil.e("LiveStartActivity.onCreate：使用了不受支持的UI");
            if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
                Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(717));
            }
            finish();
            return;
        }
        // The arguments are null when the intent carries no such bundle.
        fragment.setArguments(getIntent().getBundleExtra(Builder.KEY_LIVE_PARAMS));
        getSupportFragmentManager().beginTransaction()
            .add(R.id.cwFragmentLayout, fragment)
            .commit();
    }
}
