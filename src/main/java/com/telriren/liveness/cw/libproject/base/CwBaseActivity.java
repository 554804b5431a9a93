/*
 * Base of the liveness screens. It hides the action bar when a subclass asks for that and requests
 * the camera permission, reporting the outcome through two empty hooks that subclasses override.
 * It also builds a context for a given locale and creates fragments by class name.
 */
package com.telriren.liveness.cw.libproject.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

/**
 * 活体页面基类：相机权限、语言和页面 Fragment 的创建
 */
public class CwBaseActivity extends FragmentActivity {
    private static final int REQUEST_CODE_PERMISSIONS = 100;
    protected static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActionBar can return null, for example under a theme without an action bar, so the
        // check is needed before hiding it.
        if (!hasActionBar() && getActionBar() != null) {
            getActionBar().hide();
        }
    }

    /**
     * Returns a new context whose resources use the given locale; the context passed in is not
     * changed.
     */
    public Context updateLanguage(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public Context getContext() {
        return this;
    }

    public boolean hasActionBar() {
        return true;
    }

    /**
     * 标题栏左侧按钮
     */
    public void onLeftClick(View v) {
        onBackPressed();
    }

    public boolean checkPermissions() {
        // Returns true only when every entry in PERMISSIONS is granted, and false at the first one
        // that is missing.
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 未授权时申请权限，结果回到 passPermissions / forbidPermissions
     */
    public void requestPermissions() {
        if (checkPermissions()) {
            passPermissions();
        } else {
            // The system dialog answers later in onRequestPermissionsResult with this request
            // code.
            requestPermissions(PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // The permission state is checked again instead of reading grantResults, so a
            // dismissed dialog with empty results ends in forbidPermissions.
            if (checkPermissions()) {
                passPermissions();
            } else {
                forbidPermissions();
            }
        }
    }

    public void passPermissions() {
    }

    public void forbidPermissions() {
    }

    /**
     * 按类名创建 Fragment，类不存在或无法创建时返回 null
     */
    protected <T extends Fragment> T createFragment(String className) {
        try {
            // The class needs an accessible no-argument constructor; the cast is unchecked, so a
            // class of the wrong type fails later, at the caller's own cast.
            return (T) Class.forName(className).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            return null;
        }
    }
}
