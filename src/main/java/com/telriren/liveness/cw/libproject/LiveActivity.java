/*
 * Hosts the liveness fragment in a full-brightness window kept awake, taking every setting from
 * the shared config that Builder holds. onCreate fixes the orientation, reads the launch bundle
 * and removes fragments restored by the system. It checks permissions when no licence is set, then
 * creates, binds and adds one fresh live fragment. Failures report an ErrorInfo to the config's
 * front detect callback and finish: 710 for the permission check, 717 when no fragment could be
 * created.
 */
package com.telriren.liveness.cw.libproject;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.base.CwBaseActivity;
import com.telriren.liveness.cw.libproject.entity.ErrorInfo;
import com.telriren.liveness.cw.libproject.live.CwBaseLiveFragment;
import com.telriren.liveness.cw.libproject.live.LiveCallbacks;
import com.telriren.liveness.cw.libproject.live.LiveFragmentBinder;
import com.telriren.liveness.cw.util.LoggerUtil;
import com.telriren.liveness.cw.util.TranslucentStatusUtil;

import java.util.List;

public class LiveActivity extends CwBaseActivity {
    private static final String FRAGMENT_CLASS_NAME = "com.telriren.liveness.cw.ui.CwLiveFragment";
    private static final String FRAGMENT_TAG = "CwLiveFragment";
    /**
     * Stays null if fragment creation fails; back presses then use the default handling.
     */
    private CwBaseLiveFragment cwBaseLiveFragment;
    protected Bundle bundle;
    /**
     * Result of checkPermissions from the latest onResume, read by onRestart.
     */
    protected boolean isRequestPermission;

    /**
     * Runs before onCreate. The config is null after Builder.clear(true), so the plain context is
     * used then, as well as when no locale is set.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        if (Builder.getCwLiveConfig() == null || Builder.getCwLiveConfig().getLocale() == null) {
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(updateLanguage(newBase, Builder.getCwLiveConfig().getLocale()));
        }
    }

    @Override
    public void forbidPermissions() {
        super.forbidPermissions();
        if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
            Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(710));
        }
        finish();
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The fragment takes over back handling entirely; the default back runs only when no
        // fragment exists.
        if (cwBaseLiveFragment != null) {
            cwBaseLiveFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle arg0) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TranslucentStatusUtil.translucentStatusBar(this, true);
        TranslucentStatusUtil.setTextDark(this, true);
        // Phones always get portrait. On a pad, a landscape config locks landscape, and otherwise
        // the sensor decides, e.g. a tablet with isLandscape false rotates freely.
        int targetOrientation = isPad(this) ? (Builder.getCwLiveConfig().isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR) :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        setRequestedOrientation(targetOrientation);

        // May be null when started without a bundle; it is passed unchanged to the fragment as its
        // arguments.
        bundle = getIntent().getBundleExtra(Builder.KEY_LIVE_PARAMS);
        if (bundle != null) {
            LoggerUtil.i(("LiveActivity.onCreate:接收到参数：" + bundle.toString()));
        }
        super.onCreate(arg0);
        // After the system recreates the activity, earlier live fragments come back; each one is
        // removed in a single transaction and bound again to the current config.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment instanceof CwBaseLiveFragment) {
                    fragmentTransaction.remove(fragment);
                    new LiveFragmentBinder(getContext(), Builder.getCwLiveConfig(), ((LiveCallbacks.LiveListener) fragment));
                }
            }
            fragmentTransaction.commit();
        }
        // Full brightness overrides the system setting while this window is shown.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.cw_activity_live);
        // When VersionUtil.isBODLLVersion() returns true, the fragment container gets a fixed
        // background color.
        if (VersionUtil.isBODLLVersion()) {
            findViewById(R.id.cwFragmentLayout).setBackgroundColor(Color.parseColor("#273b6d"));
        }

        // The pre-check runs only when no licence string is set. The early return keeps a fragment
        // from being added to a finishing activity.
        if(TextUtils.isEmpty(Builder.getCwLiveConfig().getLicence())){
            if (!checkPermissions()) {
                if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
                    Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(710));
                }
                finish();
                return;
            }
        }
        checkRoot();
        requestPermissions();
        initFragment();
    }

    private void checkRoot() {
    }

    /**
     * Repeats the restored-fragment cleanup, then builds the live fragment: a class from the
     * config wins, otherwise the default class name is used.
     */
    private void initFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment instanceof CwBaseLiveFragment) {
                    fragmentTransaction.remove(fragment);
                    new LiveFragmentBinder(getContext(), Builder.getCwLiveConfig(), ((LiveCallbacks.LiveListener) fragment));
                }
            }
            fragmentTransaction.commit();
        }

        Class fragmentClass = Builder.getCwLiveConfig().getFragmentClass();
        if (fragmentClass != null) {
            // Reflection failures are swallowed, leaving cwBaseLiveFragment null and leading to
            // the 717 branch.
            try {
                cwBaseLiveFragment = (CwBaseLiveFragment) fragmentClass.newInstance();
            } catch (IllegalAccessException e) {

            } catch (InstantiationException e) {

            } catch (ClassCastException e1) {

            }
        } else {
            cwBaseLiveFragment = (CwBaseLiveFragment) createFragment(FRAGMENT_CLASS_NAME);
        }
        if (cwBaseLiveFragment != null) {
            cwBaseLiveFragment.setArguments(bundle);
            // Bound before being added under FRAGMENT_TAG to cwFragmentLayout.
            new LiveFragmentBinder(getContext(), Builder.getCwLiveConfig(), cwBaseLiveFragment);

            getSupportFragmentManager().beginTransaction()
                .add(R.id.cwFragmentLayout, cwBaseLiveFragment, FRAGMENT_TAG)
                .commit();
        } else {
            if(Builder.getCwLiveConfig().getFrontDetectCallback()!=null){
                Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(717));
            }
            LoggerUtil.e("LiveActivity.onCreate：使用了不受支持的UI");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (cwBaseLiveFragment != null) {
            // onActivityRestart runs only when the last onResume found permissions granted.
            if (isRequestPermission && (Builder.getCwLiveConfig().isErrorDialog() || isRequestPermission)) {
                cwBaseLiveFragment.onActivityRestart();
            }
        }
    }

    public static boolean isPad(Context context) {
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
            >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isRequestPermission = checkPermissions();
    }

    private void setScreenBrightness(float brightness) {
        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        // The modified attributes take effect only once set back on the window.
        getWindow().setAttributes(lp);
    }

    @Override
    public void passPermissions() {
        super.passPermissions();
    }
}
