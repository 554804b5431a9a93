/*
 * Shows the outcome of a liveness run in a fragment created by class name. The static start
 * methods pick the landscape or portrait activity from the shared config. They pass the result
 * code, a hack mode flag and the best face bytes as Intent extras. initFragment copies these into
 * the fragment's arguments under the same keys. When no fragment can be created, error 717 goes to
 * the front detect callback and the activity finishes.
 */
package com.telriren.liveness.cw.libproject;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.base.CwBaseActivity;
import com.telriren.liveness.cw.libproject.base.CwBaseFragment;
import com.telriren.liveness.cw.libproject.entity.ErrorInfo;
import com.telriren.liveness.cw.util.LoggerUtil;
import com.telriren.liveness.cw.util.TranslucentStatusUtil;

import java.util.List;

public class LiveResultActivity extends CwBaseActivity {
    private static final String FRAGMENT_CLASS_NAME = "com.telriren.liveness.cw.ui.CwLiveResultFragment";
    /**
     * These keys name both the Intent extras and the fragment argument entries.
     */
    public static final String KEY_RESULT_CODE = "result_code";
    public static final String KEY_HACK_MODE = "hack_mode";
    public static final String KEY_BEST_FACE = "best_face";
    private CwBaseFragment fragment;

    /**
     * isFrontCheck is stored under KEY_HACK_MODE; unlike Builder's start methods, no
     * FLAG_ACTIVITY_NEW_TASK is added here.
     */
    public static void start2LiveFrontResultActivity(Context activity, int resultCode, boolean isFrontCheck, byte[] bestFace) {
        Intent intent;
        if (Builder.getCwLiveConfig().isLandscape()) {
            intent = new Intent(activity, LiveResultActivityLandscape.class);
        } else {
            intent = new Intent(activity, LiveResultActivity.class);
        }
        intent.putExtra(KEY_RESULT_CODE, resultCode);
        intent.putExtra(KEY_HACK_MODE, isFrontCheck);
        intent.putExtra(KEY_BEST_FACE, bestFace);
        activity.startActivity(intent);
    }

    /**
     * Same as the overload above, plus the caller's bundle under Builder.KEY_LIVE_PARAMS.
     */
    public static void start2LiveFrontResultActivity(Context activity, int resultCode, boolean isFrontCheck, byte[] bestFace, Bundle bundle) {
        Intent intent;
        if (Builder.getCwLiveConfig().isLandscape()) {
            intent = new Intent(activity, LiveResultActivityLandscape.class);
        } else {
            intent = new Intent(activity, LiveResultActivity.class);
        }
        intent.putExtra(KEY_RESULT_CODE, resultCode);
        intent.putExtra(KEY_HACK_MODE, isFrontCheck);
        intent.putExtra(KEY_BEST_FACE, bestFace);
        intent.putExtra(Builder.KEY_LIVE_PARAMS, bundle);
        activity.startActivity(intent);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The config may be null here, for example after Builder.clear(true), so both the config
        // and its locale are checked before the language is switched.
        if (Builder.getCwLiveConfig() == null || Builder.getCwLiveConfig().getLocale() == null) {
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(updateLanguage(newBase, Builder.getCwLiveConfig().getLocale()));
        }
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; only then is the fragment's onBackPressed called,
        // if a fragment exists.
        super.onBackPressed();
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle arg0) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TranslucentStatusUtil.translucentStatusBar(this, true);
        TranslucentStatusUtil.setTextDark(this, true);
        // Same rule as LiveActivity: phones stay portrait, and pads lock landscape when configured
        // and otherwise follow the sensor.
        int targetOrientation = isPad(this) ? (Builder.getCwLiveConfig().isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR) :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        setRequestedOrientation(targetOrientation);
        super.onCreate(arg0);
        setContentView(R.layout.cw_activity_live);
        initFragment();
    }

    private void initFragment() {
        // Every restored fragment, of any type, is removed in one transaction before
        // the new fragment is added.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commit();
        }
        Intent intent = getIntent();
        fragment = createFragment(FRAGMENT_CLASS_NAME);
        if (fragment != null) {
            Bundle bundle = new Bundle();
            // Missing extras fall back to result code 706, hack mode true and a null best face, so
            // the fragment always receives all three keys.
            bundle.putInt(KEY_RESULT_CODE, intent.getIntExtra(KEY_RESULT_CODE, 706));
            bundle.putBoolean(KEY_HACK_MODE, intent.getBooleanExtra(KEY_HACK_MODE, true));
            bundle.putByteArray(KEY_BEST_FACE, intent.getByteArrayExtra(KEY_BEST_FACE));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                .add(R.id.cwFragmentLayout, fragment)
                .commit();
        } else {
            LoggerUtil.e("LiveResultActivity.onCreate：使用了不受支持的UI");
            // Unlike attachBaseContext, this reads the config without a null check, so Builder
            // must still hold one when creation fails.
            if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
                Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(717));
            }
            finish();
        }
    }

    public static boolean isPad(Context context) {
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
            >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        return false;
    }
}
