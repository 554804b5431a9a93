/*
 * Shows the result screen at the end of a liveness check. onCreateView reads result_code and
 * best_face from the arguments, then inflates the success layout when the code is 618 and the fail
 * layout for any other code. initView then wires up whichever layout was inflated. The success
 * branch shows a face picture, runs an animation and prepares one sound. The fail branch picks a
 * sound by result code and offers restart and back. The button handlers and onDestroyView share
 * the mediaPlayer field, and leaving the page reports a finish code to the configured
 * ResultPageCallback through onResultPageFinish.
 */
package com.telriren.liveness.cw.api.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.LiveStartActivity;
import com.telriren.liveness.cw.libproject.LiveStartActivityLandscape;
import com.telriren.liveness.cw.libproject.base.CwBaseFragment;
import com.telriren.liveness.cw.libproject.callback.ResultPageCallback;
import com.telriren.liveness.cw.libproject.view.RoundImageView;
import com.telriren.liveness.cw.util.NoDoubleClickListener;

public class TDLiveResultFragment extends CwBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();

        // Bundle.getInt returns 0 when the key is absent, so a missing result_code leads to the
        // fail layout and the default failure sound.
        resultCode = arguments.getInt("result_code");

        // May be null when no best_face was passed; the image code below falls back to a plain
        // white drawable in that case.
        bestFace = arguments.getByteArray("best_face");

        // Kept in a field because onBackPressed later uses it to choose between 722 and 721.
        isSuccess = (618 == resultCode);
        View inflate;
        if (isSuccess)
            inflate = inflater.inflate(R.layout.td_fragment_live_result_success, container, false);
        else
            inflate = inflater.inflate(R.layout.td_fragment_live_result_fail, container, false);
        initView(isSuccess, inflate);
        return inflate;
    }

    /**
     * 初始化视图
     */
    private void initView(boolean isSuccess, View view) {
        if (isSuccess) {
            View btnPass = view.findViewById(R.id.td_live_result_pass);

            int btnBackColor = Builder.getCwLiveConfig().getCwBaseUiConfig().getBtnBackColor();
            // -1 is the config default meaning "not set", so the layout's own button background
            // stays unless a colour was configured.
            if (-1 != btnBackColor) {
                btnPass.setBackgroundColor(btnBackColor);
            }
            // 点击事件
            btnPass.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Stopping and releasing first keeps the sound from playing on after the
                    // activity closes, and nulling the field stops onDestroyView from releasing
                    // the same player again.
                    if (mediaPlayer != null) {
                        // 释放资源
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    Activity activity = TDLiveResultFragment.this.getActivity();
                    // The click can arrive after the fragment is detached; with no activity,
                    // nothing is reported and nothing is finished.
                    if (null == activity) {
                        return;
                    }
                    // The callback is notified before finish(), while the activity still exists.
                    onResultPageFinish(722);
                    activity.finish();
                }
            });

            // 放大框控件
            RoundImageView roundImageView = (RoundImageView) view.findViewById(R.id.td_live_success_imageview);
            View viewBox = view.findViewById(R.id.td_live_success_mask);

            ViewGroup.LayoutParams vbLP = viewBox.getLayoutParams();
            ViewGroup.LayoutParams riLP = roundImageView.getLayoutParams();

            // Layout param values are used as raw pixel sizes, so a 300x300 mask gives a 250x250
            // picture, leaving a 25-pixel border on each side when centred.
            riLP.width = vbLP.width - 50;
            riLP.height = vbLP.height - 50;

            roundImageView.setLayoutParams(riLP);

            byte[] serverBestFace = Builder.serverBestFace;
            // A face image stored on Builder takes priority over the best_face argument; the
            // argument is only used when Builder holds none.
            if (null == serverBestFace) {
                serverBestFace = bestFace;
            }

            // 显示图片
            if (null != serverBestFace) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(serverBestFace, 0, serverBestFace.length);
                // decodeByteArray returns null for bytes it cannot decode, so the white fallback
                // covers bad data as well as missing data.
                if (null != bitmap) {
                    roundImageView.setImageBitmap(bitmap);
                } else {
                    roundImageView.setImageDrawable(getResources().getDrawable(R.color.td_white));
                }
            } else {
                roundImageView.setImageDrawable(getResources().getDrawable(R.color.td_white));
            }

            // 展示界面动画效果
            View imageView = view.findViewById(R.id.td_live_success_view);
            // Both animators drive the same view from 0 to 1 over 1500 ms and start together, with
            // the bounce interpolator set on the whole set. Their property names are decoded at
            // runtime. The set is kept in a field so onDestroyView can end it.
            animatorSet = new AnimatorSet();
            ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(imageView, decodeBase64XorString(""),
                    0f, 1f).setDuration(1500);
            ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(imageView, decodeBase64XorString(""),
                    0f, 1f).setDuration(1500);
            animatorSet.setInterpolator(new BounceInterpolator());
            animatorSet.play(firstAnimator).with(secondAnimator);
            animatorSet.start();

            // 创建成功提示音
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.td_success);
        } else {
            View btnRestart = view.findViewById(R.id.td_live_restart);
            int btnBackColor = Builder.getCwLiveConfig().getCwBaseUiConfig().getBtnBackColor();
            if (-1 != btnBackColor) {
                btnRestart.setBackgroundColor(btnBackColor);
            }
            // 点击事件
            btnRestart.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mediaPlayer != null) {
                        // 释放资源
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    Activity activity = TDLiveResultFragment.this.getActivity();
                    if (null == activity) {
                        return;
                    }

                    // 720 is reported before the start screen is launched again, in the
                    // orientation taken from the config.
                    onResultPageFinish(720);

                    // 重新进入开始页面
                    if (Builder.getCwLiveConfig().isLandscape()) {
                        Builder.startActivity(activity, LiveStartActivityLandscape.class);
                    } else {
                        Builder.startActivity(activity, LiveStartActivity.class);

                    }
                    // Finishing after startActivity takes this result screen off the back stack,
                    // so returning from the new start screen does not land here.
                    activity.finish();

                }
            });

            // 设置播放Mp3文件
            switch (resultCode) {
                case 713:
                    // 网络失败
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.td_net_fail);
                    break;
                case 703:
                    // 超时失败
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.td_failed_timeout);
                    break;
                case 706:
                    // 验证失败
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.td_verfy_fail);
                    break;
                default:
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.td_failed);
                    break;
            }

            int color = getResources().getColor(R.color.td_black);
            ImageView backView = (ImageView) view.findViewById(R.id.td_live_back);
            // SRC_ATOP recolours only the icon's drawn pixels black and leaves its transparent
            // areas as they are.
            backView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            backView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Routing through onBackPressed makes this button report 721, the same as the
                    // system back key.
                    TDLiveResultFragment.this.onBackPressed();
                }
            });
        }

        // Both branches create a player, but it only starts playing when the config enables sound.
        if (Builder.getCwLiveConfig().isPlaySound())
            mediaPlayer.start();
    }

    /**
     * 创建MediaPlayer播放音频
     */
    MediaPlayer mediaPlayer;

    // 展示界面动画效果
    private AnimatorSet animatorSet;

    private int resultCode;
    private byte[] bestFace;
    private boolean isSuccess;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The player may already be null if a button handler released it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // end() moves the animation to its final values so it does not keep running against a
        // destroyed view.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        }
    }

    // 解码混淆字符串：Base64 解码后按密钥异或
    private static String decodeBase64XorString(String s) {
        // Each decoded byte is XORed with the key byte at position i modulo the key length, so a
        // 3-byte key is applied as key[0], key[1], key[2], key[0] to bytes 0 to 3. Any exception
        // returns null.
        try {
            byte[] bs = Base64.decode(s, Base64.DEFAULT);
            byte[] xorKey = "".getBytes();
            byte[] result = new byte[bs.length];
            for (int i = 0, keyLen = xorKey.length, len = bs.length; i < len; ++i) {
                result[i] = (byte) (bs[i] ^ xorKey[i % keyLen]);
            }

            String r = new String(result, "utf-8");

            return r;
        } catch (Exception e) {
            return null;
        }
    }

    // 解码混淆字符串：十六进制解码后做链式异或
    private static String decodeHexXorString(String str, int index) {
        // Each pair of characters is looked up in the alphabet c, giving the high nibble then the
        // low nibble, so a trailing odd character is dropped. For encoded bytes a, b, c the output
        // is a^0x49, (a^0x49)^b^v, b^c^v, with v = index^0x54. From the second step on, prev holds
        // the previous encoded byte, not the decoded one.
        try {
            String c = "";
            byte[] bs = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0, len = bs.length; i < len; ++i) {
                bs[i] = (byte) ((c.indexOf(chars[2 * i]) << 4) | c.indexOf(chars[2 * i + 1]));
            }
            byte v = (byte) (index ^ 0x54);
            byte prev = (byte) (bs[0] ^ 0x49);
            bs[0] = prev;
            for (int i = 1, len = bs.length; i < len; ++i) {
                byte b = bs[i];
                bs[i] = (byte) (prev ^ b ^ v);
                prev = b;
            }

            return new String(bs, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 检测结果页不可见之后，通知接口调用方
     *
     * @param code 720 重新开始; 722 完成按钮或成功页返回; 721 失败页返回
     */
    final void onResultPageFinish(int code) {
        // Does nothing when no callback is configured; otherwise it passes the page exit code
        // together with the detection resultCode read from the arguments.
        ResultPageCallback callback = Builder.getCwLiveConfig().getResultPageCallback();
        if (callback == null) {
            return;
        }
        callback.onResultPageFinish(code, this.resultCode);
    }

    @Override
    public void onBackPressed() {
        // The base class handles back first; the finish code is reported afterwards, chosen by
        // which layout was shown.
        super.onBackPressed();
        if (isSuccess) {
            onResultPageFinish(722);
        } else {
            onResultPageFinish(721);
        }
    }
}
