/*
 * Shows the preview of the legacy camera in a SurfaceView inside this frame. start opens the
 * camera whose facing matches, stop releases it, and setFacing reopens it while it runs. The
 * surface can appear before or after start, and both paths attach it. Each preview frame goes to
 * the CameraCallback with the size read at start.
 */
package com.telriren.liveness.cw.libproject.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * 相机预览：android.hardware.Camera 的预览帧交给 CameraCallback
 */
public class CwCameraView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public interface CameraCallback {
        void onPreviewSize(Size size);

        void onPreviewFrame(byte[] data, int width, int height);
    }

    private final SurfaceView surfaceView;
    private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private Camera camera;
    private Size previewSize;
    private CameraCallback callback;

    public CwCameraView(Context context) {
        this(context, null);
    }

    public CwCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public void setCameraCallback(CameraCallback callback) {
        this.callback = callback;
    }

    /**
     * @param facing Camera.CameraInfo.CAMERA_FACING_FRONT / CAMERA_FACING_BACK；预览中切换时重开相机
     */
    public void setFacing(int facing) {
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    public void start() {
        // Calling start again while the camera is open does nothing.
        if (camera != null) {
            return;
        }
        camera = Camera.open(findCamera());
        // The size is read, not set: whatever the parameters hold, for example 640 by 480, is
        // reported with every frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = new Size(size.width, size.height);
        camera.setPreviewCallback(this);
        // If the surface already exists, its created callback has already fired, so the camera is
        // attached here; otherwise surfaceCreated attaches it later.
        if (surfaceView.getHolder().getSurface().isValid()) {
            surfaceCreated(surfaceView.getHolder());
        }
        camera.startPreview();
        // A callback set after start never receives this size.
        if (callback != null) {
            callback.onPreviewSize(previewSize);
        }
    }

    private int findCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // With no camera of the requested facing, camera 0 is opened; for example, a phone whose
        // only camera is a back camera at index 0 opens that camera.
        return 0;
    }

    public void stop() {
        if (camera != null) {
            // The preview callback is cleared first so that no frame arrives for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 低版本系统用纯色遮罩代替炫彩背景
     *
     * @param rgb   遮罩颜色
     * @param color 背景颜色
     */
    public void setLowAndroidVersionMask(int[] rgb, int color) {
        // rgb needs three components from 0 to 255; a null array falls back to color.
        setBackgroundColor(rgb == null ? color : Color.rgb(rgb[0], rgb[1], rgb[2]));
    }

    /**
     * 把预览裁成圆形：遮罩图盖在预览上，四周用背景色
     */
    public void roundPreview(int maskResId, int colorResId, Rect area) {
        setForeground(getResources().getDrawable(maskResId, null));
        setBackgroundColor(getResources().getColor(colorResId, null));
        if (area != null) {
            setClipBounds(area);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are dropped while no callback is set or before start has read a size.
        if (callback != null && previewSize != null) {
            callback.onPreviewFrame(data, previewSize.getWidth(), previewSize.getHeight());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                // A failed attach is only printed, and the preview then has no display.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The camera stays open when the surface goes away; only stop releases it.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
