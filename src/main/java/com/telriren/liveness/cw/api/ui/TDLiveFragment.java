/*
 * Drives the on-screen side of a camera liveness check: it lays out a round camera preview with a
 * mask, shows per-action prompts (text, animated image, voice), a countdown and a failure dialog,
 * and reacts to callbacks from CwBaseLiveFragment as detection moves between actions. Views are
 * bound once in initView during onCreateView, and most later updates come either as overridden
 * base-class hooks or as handler messages processed in dispatchHandleMessage. actionGroupCount and
 * isPlayedAgainVoice are per-attempt state that tryAgain resets, whether the restart comes from a
 * camera switch, the dialog's retry button or a local broadcast. The broadcast receiver is
 * registered in onAttach and unregistered in onDetach.
 */
package com.telriren.liveness.cw.api.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.LiveResultActivity;
import com.telriren.liveness.cw.libproject.VersionUtil;
import com.telriren.liveness.cw.libproject.camera.CwCameraView;
import com.telriren.liveness.cw.libproject.camera.Size;
import com.telriren.liveness.cw.libproject.dialog.LiveTimeOutDialog;
import com.telriren.liveness.cw.libproject.dialog.OnDialogClickListener;
import com.telriren.liveness.cw.libproject.entity.ColorInfo;
import com.telriren.liveness.cw.libproject.entity.ErrorInfo;
import com.telriren.liveness.cw.libproject.live.CwBaseLiveFragment;
import com.telriren.liveness.cw.libproject.view.RoundMaskView;
import com.telriren.liveness.cw.util.LoggerUtil;
import com.telriren.liveness.cw.util.NoDoubleClickListener;
import com.telriren.liveness.cw.util.VoiceUtil;

import java.util.Locale;

public class TDLiveFragment extends CwBaseLiveFragment {
    /**
     * Handler message codes handled in dispatchHandleMessage; they are kept in the 3000 range
     * alongside whatever codes the base class handles first.
     */
    private static final int MESSAGE_UPDATE_TIPS_TEXT = 3001;
    private static final int MESSAGE_SHOW_TIPS_DIALOG = 3002;
    private static final int MESSAGE_UPDATE_VIEW_DETECT_END = 3004;
    private static final int MESSAGE_MASK_GONE = 3005;

    /**
     * Delay in milliseconds between steps of the rotating "processing" tip text, and before its
     * first step after showHackDialog.
     */
    private static final int UODATE_TIPS_PERIOD = 500;

    private TextSwitcher tipsTextSwitcher;
    private ImageView tipsImageView;
    private AnimationDrawable actionAnimation;
    private int mColorIndex = 0;

    private RoundMaskView roundMaskView;
    private TextView timeoutTextView;
    private boolean showPrepareViewAnim = true;
    private TextView liveDialogTitle;
    private TextView liveDialogContent;
    private TextView liveDialogExit;
    private TextView liveDialogRestart;
    private int maxProjress;
    private LiveTimeOutDialog liveTimeOutDialog;
    private ImageView mIvMask;
    private boolean isPlayedAgainVoice;
    TDLiveUiConfig cwLiveUiConfig;
    private LiveAntiBroadcastReceiver liveAntiBroadcastReceiver;
    /**
     * Number of failed actions still allowed in a multi-action group; set from the config in
     * initView and tryAgain, decremented in dispatchFail.
     */
    private volatile int actionGroupCount;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Flips the facing in both the config and the preview view so they stay in agreement, then
     * calls tryAgain so detection restarts on the new camera.
     */
    private NoDoubleClickListener switchCameraListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (mConfig.getFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                mConfig.facing(Camera.CameraInfo.CAMERA_FACING_FRONT);
                cwCameraView.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } else {
                mConfig.facing(Camera.CameraInfo.CAMERA_FACING_BACK);
                cwCameraView.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
            tryAgain();
        }
    };

    private void initView(View view) {
        // Seeds the per-attempt failure budget before any detection callback can reach
        // dispatchFail.
        actionGroupCount = mConfig.getActionGroupCount();

        cwLiveUiConfig= (TDLiveUiConfig) mConfig.getCwBaseUiConfig();
        if (cwLiveUiConfig != null) {
            view.setBackgroundColor(cwLiveUiConfig.getLiveBackgroundColor());
        }
        View actionBar = view.findViewById(R.id.td_live_action_bar);
        cwCameraView = (CwCameraView) view.findViewById(R.id.td_live_preview_view);
        roundMaskView = ((RoundMaskView) view.findViewById(R.id.td_live_mask_view));
        roundMaskView.setTextVerticalRatio(0.55f);
        timeoutTextView = ((TextView) view.findViewById(R.id.td_live_time_out));
        tipsImageView = ((ImageView) view.findViewById(R.id.td_live_tips_imageview));
        tipsTextSwitcher = (TextSwitcher) view.findViewById(R.id.td_live_tips_textswitcher);

        mIvMask = (ImageView) view.findViewById(R.id.iv_mask);
        int resId = R.drawable.td_live_mask_face;
        // A positive resource id from the config replaces the default mask drawable; zero or
        // negative keeps the default.
        if(mConfig.getMaskImageResourceId() > 0){
            resId = mConfig.getMaskImageResourceId();
        }
        mIvMask.setImageResource(resId);

        int color = getResources().getColor(R.color.td_black);

        ((ImageView) view.findViewById(R.id.td_live_camera_switch)).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // The top action bar and the standalone back button are mutually exclusive: exactly one is
        // visible, depending on showActionbar.
        if (cwLiveUiConfig.showActionbar) {
            view.findViewById(R.id.td_live_back).setVisibility(View.INVISIBLE);
            actionBar.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.td_live_back).setVisibility(View.VISIBLE);
            actionBar.setVisibility(View.INVISIBLE);
        }

        // The switch button is shown only when the device reports at least two cameras and the
        // config allows switching; otherwise it stays invisible and gets no click listener.
        if (Camera.getNumberOfCameras() >= 2 && mConfig.isShowSwitchCamera()) {
            view.findViewById(R.id.td_live_camera_switch).setVisibility(View.VISIBLE);
            view.findViewById(R.id.td_live_camera_switch).setOnClickListener(switchCameraListener);
        } else {
            view.findViewById(R.id.td_live_camera_switch).setVisibility(View.INVISIBLE);
        }

        // Each TextView the switcher creates takes its size and colour from the UI config, so
        // later setText calls inherit that style.
        tipsTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tipsTV = new TextView(getContext());
                tipsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, cwLiveUiConfig.getActionTipsTextSize());
                tipsTV.setTextColor(cwLiveUiConfig.getActionTipsTextColor());
                tipsTV.setGravity(Gravity.CENTER);
                tipsTV.setSingleLine(false);
                tipsTV.setPadding(50,0,50,0);
                FrameLayout.LayoutParams tipsTVLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                tipsTV.setLayoutParams(tipsTVLP);
                return tipsTV;
            }
        });

        // The timeout dialog is built once here and reused by showTipsDialog, which only swaps its
        // texts and click listener.
        liveTimeOutDialog = new LiveTimeOutDialog(getContext(), R.layout.td_dialog_live_time_out);
        liveDialogTitle = (TextView) liveTimeOutDialog.getRootView().findViewById(R.id.td_live_dialog_title);
        liveDialogContent = (TextView) liveTimeOutDialog.getRootView().findViewById(R.id.td_live_dialog_content);
        liveDialogExit = (TextView) liveDialogContent.getRootView().findViewById(R.id.td_live_cancel);
        liveDialogRestart = (TextView) liveDialogContent.getRootView().findViewById(R.id.td_live_restart);
        int backColor = Builder.getCwLiveConfig().getCwBaseUiConfig().getBtnBackColor();
        // A button colour of -1 leaves the layout's own background on the restart button.
        if(-1 != backColor){
            liveDialogRestart.setBackgroundColor(backColor);
        }
        roundMaskView.setRoundColor(cwLiveUiConfig.getLiveBackgroundColor());

        NoDoubleClickListener backListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        };
        view.findViewById(R.id.td_live_back).setOnClickListener(backListener);
        actionBar.findViewById(R.id.td_action_bar_left_image).setOnClickListener(backListener);

        ImageView rightImage = (ImageView) actionBar.findViewById(R.id.td_action_bar_right_image);
        if(mConfig.isPlaySound()){
            rightImage.setImageResource(R.drawable.td_live_voice_open);
        }else {
            rightImage.setImageResource(R.drawable.td_live_voice_close);
        }
        // Toggles sound in the config, then updates the icon from the new value; turning sound off
        // also stops any voice already playing.
        rightImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mConfig.playSound(!mConfig.isPlaySound());

                if(mConfig.isPlaySound()){
                    rightImage.setImageResource(R.drawable.td_live_voice_open);
                }else {
                    rightImage.setImageResource(R.drawable.td_live_voice_close);
                    VoiceUtil.stopVoice();
                }
            }
        });
        // Only a back-facing setting is pushed to the preview view here; any other facing value
        // leaves the view's own default in place.
        int facing = mConfig.getFacing();
        if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cwCameraView.setFacing(facing);
        }

        if(VersionUtil.isShanDongVersion()){
            resetViewColor(actionBar,view);
        }
    }

    /**
     * Turns a string of character pairs into bytes, using each character's position in a lookup
     * string as a 4-bit value (high nibble first), so the byte array is half the string's length.
     * The first byte is XORed with a constant, and each later byte is XORed with the previous
     * encoded byte and with a key byte derived from key, which chains every output byte to its
     * predecessor. Any exception is printed and null is returned.
     */
    private static String decodeHexXor(String str, int key) {
        try {
            String secretKey = "";

            byte valueArr[] = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0, j = 0; i < valueArr.length; i++) {
                valueArr[i] = (byte) ((secretKey.indexOf(chars[j++]) << 4) | //
                        secretKey.indexOf(chars[j++]));
            }

            byte keyCode = (byte) (key ^ 118);
            valueArr[0] = (byte) (valueArr[0] ^ 107);
            byte last = valueArr[0];
            for(int i = 1; i < valueArr.length; i++){
                byte keyByte = valueArr[i];
                valueArr[i] = (byte) (keyByte ^ last ^ keyCode);
                last = keyByte;
            }

            return new String(valueArr, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Recolours the action bar icons, its title, the back button and the camera switch with the
     * same colour through SRC_ATOP filters, leaving the images' shapes unchanged.
     */
    private void resetViewColor(View actionBar,View view){
        int color = getResources().getColor(R.color.td_black);

        ((ImageView) actionBar.findViewById(R.id.td_action_bar_left_image)).setColorFilter(color,PorterDuff.Mode.SRC_ATOP);
        ((ImageView) actionBar.findViewById(R.id.td_action_bar_right_image)).setColorFilter(color,PorterDuff.Mode.SRC_ATOP);
        ((TextView) actionBar.findViewById(R.id.td_action_bar_title)).setTextColor(color);

        ((ImageView) view.findViewById(R.id.td_live_back)).setColorFilter(color,PorterDuff.Mode.SRC_ATOP);
        ((ImageView) view.findViewById(R.id.td_live_camera_switch)).setColorFilter(color,PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * Base64-decodes the input, XORs each byte with the lookup key repeated cyclically (byte i
     * uses key byte i modulo the key length), and builds a string from the result. Any exception
     * is swallowed and null is returned.
     */
    private static String decodeBase64Xor(String str) {
        try {
            byte[] bytes=Base64.decode(str,0);
            int bytesLength = bytes.length;
            String secretKey = "";
            byte[] secretKeyBytes = secretKey.getBytes();
            int secretLength = secretKeyBytes.length;

            for (int i = 0; i < bytesLength; i++) {
                bytes[i] ^= secretKeyBytes[i % secretLength];
            }
            return new String(bytes, "");
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Fills in the reusable dialog for an error code and shows it; if the dialog is already
     * visible the call is ignored, so a second error cannot replace the texts on screen.
     */
    private void showTipsDialog(final int errorCode) {
        if (liveTimeOutDialog.isShowing()) {
            return;
        }

        switch (errorCode) {
            case 700: {
                liveDialogTitle.setText(R.string.td_live_result_fail);
                liveDialogContent.setText(R.string.td_live_tips_no_face);
            }
            break;
            case 702: {
                liveDialogTitle.setText(R.string.td_live_result_fail);
                liveDialogContent.setText(R.string.td_live_tips_change_face);
            }
            break;
            case 703: {
                liveDialogTitle.setText(R.string.td_live_tips_dialog_timeout);
                liveDialogContent.setText(R.string.td_live_tips_dialog_tips);
            }
            break;
            case 705: {
                liveDialogTitle.setText(R.string.td_live_result_fail);
                liveDialogContent.setText(R.string.td_live_tips_action_restart_live);
            }
            break;
            case 714: {
                liveDialogTitle.setText(R.string.td_live_result_fail);
                liveDialogContent.setText(R.string.td_live_tips_initerr);
            }
            break;
            // 707 and 708 use the generic failure text as both title and body.
            case 707:
            case 708:
                liveDialogTitle.setText(R.string.td_live_result_fail);
                liveDialogContent.setText(R.string.td_live_result_fail);
                break;
            case 704:
            case 735:
            case 736:
            case 737:
            case 748:
            case 749:
            case 750:
            case 751:
            case 752:
            case 753: {
                liveDialogTitle.setText(R.string.td_live_result_fail);
                liveDialogContent.setText(R.string.td_live_tips_action_not_standard_2);
            }
            break;
            default: {
                liveDialogTitle.setText(R.string.td_live_result_fail);
                liveDialogContent.setText(R.string.td_live_tips_dialog_tips);
            }
        }

        // The listener captures errorCode, so each call replaces the previous listener with one
        // bound to the latest error.
        liveTimeOutDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, int vId) {
                ErrorInfo errorInfo = new ErrorInfo(errorCode);
                // Cancel closes the activity and reports cancel code 743 to the front-detect
                // callback when one is set.
                if (vId == R.id.td_live_cancel) {
                    finishActivity();
                    if (mConfig.getFrontDetectCallback() != null) {
                        mConfig.getFrontDetectCallback().onLivenessCancel(743);
                    }
                } else if (vId == R.id.td_live_restart) {
                    // For error 714 the dialog stays open when retry is pressed; for every other
                    // code it is dismissed before the retry callback (with code 744) and tryAgain
                    // run.
                    if (errorCode != 714) {
                        dialog.dismiss();
                    }
                    if (mConfig.getErrorDialogRetryCallback() != null) {
                        errorInfo.setErrorCode(744);
                        mConfig.getErrorDialogRetryCallback().onClickRetry(errorInfo);
                    }
                    tryAgain();
                }
            }
        });
        if (getActivity() == null || getActivity().isFinishing()) {
            //在activity销毁后，外部方法可能触发dialog弹出，若此时弹窗就会报错
            return;
        }
        liveTimeOutDialog.show(1);
    }

    /**
     * Resets per-attempt state and restarts detection. Pending tip-text cycling is removed first
     * so it cannot keep overwriting prompts, and the mask image is hidden. The failure budget, the
     * replay-voice flag and the result/start flags are restored before restartActionDetect, and
     * isInterruptedLive is cleared only after that call.
     */
    final void tryAgain() {
        handler.removeMessages(MESSAGE_UPDATE_TIPS_TEXT);
        handler.sendEmptyMessage(MESSAGE_MASK_GONE);
        actionGroupCount = mConfig.getActionGroupCount();
        isPlayedAgainVoice = false;
        isSetResult = false;
        isStartActivity = false;
        restartActionDetect();
        isInterruptedLive = false;
    }

    @Override
    public void adjustPreviewView(Size size, Point displayPoint, int orientation) {
        super.adjustPreviewView(size, displayPoint, orientation);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cwCameraView.getLayoutParams();

        // Landscape with no page width: a 1920x1080 display gives y = 1080/1.5 = 720, min 720,
        // height 504, and a 640x480 preview size gives width 504*640/480 = 672.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(mConfig.getPageWidth() == 0){
                displayPoint.y = (int) (displayPoint.y / 1.5);
            }else{
                displayPoint.y = mConfig.getPageWidth();
            }

            int min = Math.min(displayPoint.x, displayPoint.y);
            int rect = min * 7 / 10;
            layoutParams.width = (int) (1.0 * rect * size.getWidth() / size.getHeight());
            layoutParams.height = rect;
        } else {
            // Portrait with no page width narrows wide screens: ratio above 0.8 halves x, above
            // 0.6 divides x by 1.1 (1200x1500 has ratio exactly 0.8, so x becomes 1090). For
            // 1080x1920 the ratio is 0.5625, so x stays 1080, width 756 and height 756*640/480 =
            // 1008.
            if(mConfig.getPageWidth() == 0){
                double ratio = 1.0 * displayPoint.x / displayPoint.y;
                if (ratio > 0.8) {
                    displayPoint.x = displayPoint.x / 2;
                } else if (ratio > 0.6) {
                    displayPoint.x = (int) (displayPoint.x / 1.1);
                }
            }else{
                displayPoint.x = mConfig.getPageWidth();
            }

            int min = Math.min(displayPoint.x, displayPoint.y);
            layoutParams.width = min * 7 / 10;
            layoutParams.height = (int) (1.0 * layoutParams.width * size.getWidth() / size.getHeight());
        }
        cwCameraView.setLayoutParams(layoutParams);
        roundMaskView.setLayoutParams(layoutParams);
        cwCameraView.roundPreview(R.drawable.td_live_round_mask,R.color.td_black,null);

        mIvMask.setLayoutParams(layoutParams);
    }

    @Override
    public void dismissHackDialog() {
        super.dismissHackDialog();
        roundMaskView.stopAnim();
        handler.sendEmptyMessage(MESSAGE_MASK_GONE);
        handler.removeMessages(MESSAGE_UPDATE_TIPS_TEXT);
    }

    @Override
    public void dismissProgress(int visibility) {
        // The countdown text shares the base class's progress visibility.
        super.dismissProgress(visibility);
        timeoutTextView.setVisibility(visibility);
    }

    /**
     * 处理多动作活体递归检测失败的情况代码，即完成组队动作中某一个动作失败后的处理<br>
     * 返回 true 则整个活体流程失败<br>
     * 返回 false 则可以继续下一个动作<br>
     * 如果没有多活体组队动作重写父类方法即可
     *
     * @param errorCode  错误码
     * @param liveStatus 活体状态
     */
    @Override
    public boolean dispatchFail(int errorCode, int liveStatus) {
        // With a single-action group, any failure ends the whole flow. With several, each failure
        // uses up one of actionGroupCount and, unless the code is 705, restarts action detection.
        // The flow fails only when the count reaches zero, so with a count of 3 the third failure
        // returns true.
        boolean isFullFailed = false;

        if (mConfig.getActionGroupCount() == 1) {
            if (errorCode == 703) {
                mConfig.isShowTimeoutDialog();
            }
            if (mConfig.isErrorDialog()) {
                mConfig.getInterceptErrorCode().contains(errorCode);
            }
            return true;
        } else {
            isInterruptedLive = false;
            switch (errorCode) {
                case 705:
                    break;
                default:
                    restartActionDetect();
                    break;
            }
            actionGroupCount--;
            if (actionGroupCount == 0) {
                isFullFailed = true;
            }
        }
        return isFullFailed;
    }

    /**
     * 设置步骤时箭头指向对应方向
     */
    public void setTipsMessage() {

        int currentAction = getCurrentAction();
        switch (currentAction) {
            case 2:
                roundMaskView.setTipsMessage(getString(R.string.td_live_action_head_left), true, false);
                break;
            case 4:
                roundMaskView.setTipsMessage(getString(R.string.td_live_action_head_right), false, true);
                break;
            case 256:
                roundMaskView.setTipsMessage(getString(R.string.td_live_action_head_shake), false, false);
                break;
            case 32:
            case 64:
                roundMaskView.setTipsMessage(getString(R.string.td_live_action_head_up_down), false, false);
                break;
            case 8:
                roundMaskView.setTipsMessage(getString(R.string.td_live_action_blink_eye), false, false);
                break;
            case 16:
                roundMaskView.setTipsMessage(getString(R.string.td_live_action_open_mouth), false, false);
                break;
            case 1024:
                roundMaskView.setTipsMessage(getString(R.string.td_live_action_phone_forward_backward), false, false);
                break;
            default:
                break;
        }
    }


    @Override
    public void showHackDialog() {
        super.showHackDialog();
        if (actionAnimation != null && actionAnimation.isRunning()) {
            actionAnimation.stop();
        }
        roundMaskView.startAnim(RoundMaskView.ANIM_TYPE_WAIT);
        Message message = handler.obtainMessage(MESSAGE_UPDATE_TIPS_TEXT, 0, 0);
        handler.sendMessageDelayed(message, UODATE_TIPS_PERIOD);
        Message msg = handler.obtainMessage(MESSAGE_UPDATE_VIEW_DETECT_END, 0, 0);
        msg.sendToTarget();
    }

    @Override
    public void start2ResultPage(final int code) {
        super.start2ResultPage(code);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // 618 is handled as success and every other code as failure. If the matching result page
        // is disabled, the activity finishes without opening it.
        if (code == 618) {
            if (!mConfig.isShowSuccessResultPage()) {
                activity.finish();
                return;
            }
        } else {
            if (!mConfig.isShowFailResultPage()) {
                activity.finish();
                return;
            }
        }

        // The result activity is started before this one finishes, so the result page replaces the
        // liveness screen.
        LiveResultActivity.start2LiveFrontResultActivity(activity ,code, mConfig.isFrontHack(), getBestFace());
        activity.finish();

    }

    @Override
    public void startGreenCircle() {
        roundMaskView.startAnim(RoundMaskView.ANIM_TYPE_NEXT_ACTION);
    }

    @Override
    public void startPreviewAnim() {
        super.startPreviewAnim();

        // The start-preview animation plays only on the first call for this fragment instance;
        // later calls, including after tryAgain, skip it.
        if (showPrepareViewAnim) {
            showPrepareViewAnim = false;
            roundMaskView.startAnim(RoundMaskView.ANIM_TYPE_START_PREVIEW);
        }
    }

    @Override
    public void startTipsVoice(int action) {
        super.startTipsVoice(action);

        // No voice plays when sound is off or while the live flow is flagged as interrupted.
        if(mConfig.isPlaySound() && !isInterruptedLive){
            switch (action) {
                case ACTION_READY:
                    VoiceUtil.playVoice(getContext(), R.raw.td_main);
                    break;
                case 8:
                    VoiceUtil.playVoice(getContext(), R.raw.td_eye);
                    break;
                case 2:
                    VoiceUtil.playVoice(getContext(), R.raw.td_left);
                    break;
                case 4:
                    VoiceUtil.playVoice(getContext(), R.raw.td_right);
                    break;
                case 32:
                case 64:
                    VoiceUtil.playVoice(getContext(), R.raw.td_up_down);
                    break;
                case 16:
                    VoiceUtil.playVoice(getContext(), R.raw.td_mouth);
                    break;
                case 256:
                    VoiceUtil.playVoice(getContext(), R.raw.td_shake);
                    break;
                // Action 6 plays the completion voice only once an action is under way (not in the
                // ready state) and only if the config asks for it.
                case 6:
                    if (getCurrentAction() != ACTION_READY) {
                        if (mConfig.isActionDonePlayVoice()) {
                            VoiceUtil.playVoice(getContext(), R.raw.td_good);
                        }
                    }
                    break;
                case 1024:
                    VoiceUtil.playVoice(getContext(), R.raw.td_forward_backward);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void stopTipsVoice() {
        super.stopTipsVoice();
        VoiceUtil.stopVoice();
    }

    /**
     * Switches the countdown to its large style once the remaining seconds fall to half of
     * maxProjress or below; with a max of 20, 10 and below is stage 0. The text is built with
     * Locale.CHINA from a decoded format pattern and the seconds value.
     */
    @Override
    public void updateProgressBar(int seconds) {
        super.updateProgressBar(seconds);
        int secondStage;
        if (seconds <= maxProjress / 2) {
            timeoutTextView.setTextColor(cwLiveUiConfig.getTimeoutTextBigColor());
            timeoutTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    cwLiveUiConfig.getTimeoutBigTextSize());
            secondStage = 0;
        } else {
            timeoutTextView.setTextColor(cwLiveUiConfig.getTimeoutTextNormalColor());
            timeoutTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    cwLiveUiConfig.getTimeoutNormalTextSize());
            secondStage = 1;
        }

        String second = decodeBase64Xor("");
        timeoutTextView.setText(String.format(Locale.CHINA, second, seconds));

        int currentAction = getCurrentAction();
        // 进度条走到一半，再次播放语音
        if(currentAction != ACTION_READY && currentAction != 512){
            // The reminder voice plays at most once per action, because isPlayedAgainVoice is
            // reset only by updateStepView and tryAgain. Open-mouth gets its own clip, and shake
            // (256) gets none.
            if (secondStage == 0 && !isPlayedAgainVoice && mConfig.isPlaySound()) {
                isPlayedAgainVoice = true;
                if (currentAction == 16) {
                    VoiceUtil.playVoice(getContext(), R.raw.td_open_widely);
                } else if (currentAction != 256) {
                    VoiceUtil.playVoice(getContext(), R.raw.td_again);
                }
            }
        }
    }

    @Override
    public void updateStepView(int currentAction) {
        super.updateStepView(currentAction);
        // Returns early when the fragment is detached, because getString below needs a context.
        if(getContext() == null){
            return;
        }

        // A new action may play its halfway reminder again.
        isPlayedAgainVoice = false;

        if(!mConfig.isShowArrow()) {
            roundMaskView.setTipsMessage("");
        }
        switch (currentAction) {
            case ACTION_READY:
                tipsImageView.setImageResource(R.drawable.td_live_head_default);
                tipsTextSwitcher.setText(getString(R.string.td_live_action_ready));
                if (mConfig.isShowArrow()) {
                    roundMaskView.setTipsMessage(getString(R.string.td_live_tips_not_center));
                }
                break;
            case 2: {
                int textId = R.string.td_live_action_head_left;
                tipsTextSwitcher.setText(getString(textId));
                tipsImageView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.drawable.td_live_head_left_anim);
                if (mConfig.isShowArrow()) {
                    roundMaskView.setTipsMessage(getString(textId), true, false);
                } else {
                    roundMaskView.setTipsMessage("");
                }
            }
            break;
            case 4: {
                int textId = R.string.td_live_action_head_right;
                tipsTextSwitcher.setText(getString(textId));
                tipsImageView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.drawable.td_live_head_right_anim);
                if (mConfig.isShowArrow()) {
                    roundMaskView.setTipsMessage(getString(textId), false, true);
                } else {
                    roundMaskView.setTipsMessage("");
                }
            }
            break;
            case 16:
                if (mConfig.isShowArrow()) {
                    roundMaskView.setTipsMessage(getString(R.string.td_live_action_open_mouth));
                } else {
                    roundMaskView.setTipsMessage("");
                }
                tipsTextSwitcher.setText(getString(R.string.td_live_action_open_mouth));
                tipsImageView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.drawable.td_live_mouth_anim);
                break;
            case 256: {
                int textId = R.string.td_live_action_head_shake;
                tipsTextSwitcher.setText(getString(textId));
                tipsImageView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.drawable.td_live_head_shake_anim);
                if (mConfig.isShowArrow()) {
                    roundMaskView.setTipsMessage(getString(textId), false, false);
                } else {
                    roundMaskView.setTipsMessage("");
                }
            }
            break;
            case 32:
                if (mConfig.isShowArrow()) {
                    roundMaskView.setTipsMessage(getString(R.string.td_live_action_head_up_down));
                } else {
                    roundMaskView.setTipsMessage("");
                }
                tipsTextSwitcher.setText(getString(R.string.td_live_action_head_up_down));
                tipsImageView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.drawable.td_live_head_up_down_anim);
                break;
            case 8: {
                int textId = R.string.td_live_action_blink_eye;
                tipsTextSwitcher.setText(getString(textId));
                tipsImageView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.drawable.td_live_eye_anim);
                if (mConfig.isShowArrow()) {
                    roundMaskView.setTipsMessage(getString(textId));
                } else {
                    roundMaskView.setTipsMessage("");
                }

            }
            break;
            // Action 512 sets the ready text without the switch animation, shows the default head
            // image and starts flash liveness; it does not show any action prompt.
            case 512:
                if (mConfig.isShowArrow()) {
                    roundMaskView.setTipsMessage(getString(R.string.td_live_tips_not_center));
                }
                tipsTextSwitcher.setCurrentText(getString(R.string.td_live_action_ready));
                tipsImageView.setImageResource(R.drawable.td_live_head_default);
                startFlashLive();
                break;
            case 1024:
                if (mConfig.isShowArrow()) {
                    roundMaskView.setTipsMessage(getString(R.string.td_live_action_phone_forward_backward));
                } else {
                    roundMaskView.setTipsMessage("");
                }
                tipsTextSwitcher.setText(getString(R.string.td_live_action_phone_forward_backward));
                tipsImageView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.drawable.td_live_head_forward_backward_anim);
                break;
        }
        // Restarts the prompt image's frame animation. If the current drawable is not an
        // AnimationDrawable, the cast throws and is silently caught, which leaves the old
        // animation stopped.
        try {
            if (actionAnimation != null && actionAnimation.isRunning()) {
                actionAnimation.stop();
            }
            actionAnimation = (AnimationDrawable) tipsImageView.getDrawable();
            actionAnimation.start();
        } catch (Exception e) {
        }
    }

    @Override
    public void updateTipsView(int tipsCode, int data) {
        super.updateTipsView(tipsCode, data);
        switch (tipsCode) {
            case 0: //检测正常
                // A normal status clears the hint when arrows are off; with arrows on, it restores
                // the prompt for the current action, except in the ready state.
                if (!mConfig.isShowArrow()) {
                    roundMaskView.setTipsMessage("");
                } else {
                    if (getCurrentAction() != ACTION_READY) {
                        setTipsMessage();
                    }
                }
                break;
            case 1:
                roundMaskView.setTipsMessage("");
                break;
            case 2: //人脸距离过远
                roundMaskView.setTipsMessage(getString(R.string.td_live_tips_too_far));
                break;
            case 3: //人脸距离过近
                roundMaskView.setTipsMessage(getString(R.string.td_live_tips_too_close));
                break;
            case 4:
            case 8:
            case 9:
                roundMaskView.setTipsMessage(getString(R.string.td_live_tips_not_center));
                break;
            case 10:
            case 15:
            case 16:
                roundMaskView.setTipsMessage(getString(R.string.td_live_tips_occlusion));
                break;
            case 701: //多人脸
                roundMaskView.setTipsMessage(getString(R.string.td_live_tips_muliple_face));
                break;
            case 6: //太暗了
                roundMaskView.setTipsMessage(getString(R.string.td_live_tips_too_dark));
                break;
            case 7: //太亮了
                roundMaskView.setTipsMessage(getString(R.string.td_live_tips_too_bright));
                break;
            case 5: //不稳定
                roundMaskView.setTipsMessage(getString(R.string.td_live_tips_not_stable));
                break;
            case 23: //角度不正 需要低头
                roundMaskView.setTipsMessage(getString(R.string.td_live_tips_needs_head_down));
                break;
            case 24: //角度不正 需要抬头
                roundMaskView.setTipsMessage(getString(R.string.td_live_tips_needs_head_up));
                break;
            case 21: //需要右转头
                roundMaskView.setTipsMessage(getString(R.string.td_live_tips_needs_head_right));
                break;
            case 22: //需要左转头
                roundMaskView.setTipsMessage(getString(R.string.td_live_tips_needs_head_left));
                break;
        }
    }

    /**
     * Handles a local broadcast carrying an action sequence: it reads one string extra, logs it,
     * hands it to the config and restarts detection so the new sequence takes effect.
     */
    public class LiveAntiBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getStringExtra(decodeBase64Xor(""));
            LoggerUtil.d(decodeHexXor("", 27) + action);

            mConfig.platformActionSequence(action);
            tryAgain();
        }
    }

    @Override
    public ColorInfo getDefaultColor() {
        int i = Color.parseColor(decodeBase64Xor(""));
        return new ColorInfo(i , new int[]{0, 0, 0}, R.drawable.td_live_round_mask_white);
    }

    @Override
    public void setBgcColor(int num) {
        super.setBgcColor(num);
        roundMaskView.setRoundColor(colorInfos.get(num).getDefaultColor());
        cwCameraView.setLowAndroidVersionMask(colorInfos.get(num).getLowVersionColor() , colorInfos.get(num).getDefaultColor());
    }

    @Override
    public void setMaxProgress(int max) {
        // Stored for updateProgressBar's halfway check; it stays 0 until this runs.
        super.setMaxProgress(max);
        maxProjress = max;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The receiver is created and registered at attach time and paired with unregisterReceiver
        // in onDetach.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        //注册广播Receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("");
        liveAntiBroadcastReceiver = new LiveAntiBroadcastReceiver();
        localBroadcastManager.registerReceiver(liveAntiBroadcastReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        updateSpoofLevel(1.0F);

        // The layout is inflated and bound before super.onCreateView runs, so rootView,
        // cwCameraView and the other fields are already set when the base class's setup executes.
        rootView = inflater.inflate(R.layout.td_fragment_live, container, false);

        initView(rootView);

        super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //注销广播
        if (localBroadcastManager != null && liveAntiBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(liveAntiBroadcastReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the frame animation and dismisses the dialog so neither outlives the destroyed
        // view; a dialog left showing would leak its window.
        if (actionAnimation != null && actionAnimation.isRunning()) {
            actionAnimation.stop();
        }

        if (liveTimeOutDialog != null && liveTimeOutDialog.isShowing()) {
            liveTimeOutDialog.dismiss();
        }
    }

    @Override
    public void dispatchHandleMessage(Message msg) {
        super.dispatchHandleMessage(msg);

        switch (msg.what) {

            // Cycles three "processing" texts by arg1 modulo 3 (arg1 4 shows text 2) and re-posts
            // itself with arg1 plus one every UODATE_TIPS_PERIOD. The loop runs until something
            // removes MESSAGE_UPDATE_TIPS_TEXT, as tryAgain and dismissHackDialog do.
            case MESSAGE_UPDATE_TIPS_TEXT: {
                timeoutTextView.setVisibility(View.GONE);
                int index = msg.arg1 % 3;
                if (index == 0) {
                    tipsTextSwitcher.setCurrentText(getString(R.string.td_live_tips_process_1));
                } else if (index == 1) {
                    tipsTextSwitcher.setCurrentText(getString(R.string.td_live_tips_process_2));
                } else {
                    tipsTextSwitcher.setCurrentText(getString(R.string.td_live_tips_process_3));
                }
                Message nMsg = handler.obtainMessage(MESSAGE_UPDATE_TIPS_TEXT, ++msg.arg1, 0);
                handler.sendMessageDelayed(nMsg, UODATE_TIPS_PERIOD);
            }
            break;

            // arg1 carries the error code and arg2 the second value passed to doFailCallback; the
            // callback runs before the dialog is shown.
            case MESSAGE_SHOW_TIPS_DIALOG: {
                doFailCallback(msg.arg1, msg.arg2);
                showTipsDialog(msg.arg1);
            }
            break;
            case MESSAGE_UPDATE_VIEW_DETECT_END: {
                // The mask image becomes visible only when the config enables it;
                // MESSAGE_MASK_GONE hides it unconditionally.
                if (mConfig.isShowMaskImage()){
                    mIvMask.setVisibility(View.VISIBLE);
                }
            }break;
            case MESSAGE_MASK_GONE:{
                mIvMask.setVisibility(View.GONE);
            }break;
        }
    }
}
