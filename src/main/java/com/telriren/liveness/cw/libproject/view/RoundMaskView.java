/*
 * Draws a circular camera mask: a filled disc with a transparent hole cut out of it, optional
 * gradient ring arcs, a circle of tick marks, a tip line on a filled band with an optional arrow,
 * and a timeout line below it. onSizeChanged works out the square bounds, radii and text positions
 * that every draw step reads, so layout must happen before anything is drawn in the right place.
 * Animation has no timer: the view is its own Runnable. startAnim sets animType and posts the
 * view, run hands each step to the handler for that type, each handler posts the next step until
 * it is done, and stopAnim removes the pending step and resets the shared counters.
 */
package com.telriren.liveness.cw.libproject.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.telriren.liveness.cw.R;

public class RoundMaskView extends View implements Runnable {
    /**
     * animType values used by startAnim, run and drawTicks; stopAnim and resetAnimType set -1,
     * which matches none of them, so run does nothing and every tick takes the base colour.
     */
    public static final int ANIM_TYPE_START_PREVIEW = 0;
    public static final int ANIM_TYPE_NEXT_ACTION = 1;
    public static final int ANIM_TYPE_WAIT = 2;
    public static final int ANIM_TYPE_PROGRESS_ACTION = 4;

    private static final int DEFAULT_TICK_LENGTH = 40;
    private static final int DEFAULT_TICK_WIDTH = 6;
    private static final int DEFAULT_TICK_COUNT = 40;
    /**
     * Number of lit ticks in the moving band that ANIM_TYPE_WAIT draws.
     */
    private static final int TICK_WINDOW_SIZE = 9;

    private Paint outerCirclePaint;
    private Paint innerCirclePaint;
    private Paint tickPaint;
    private Paint textPaint;
    private Paint timeoutPaint;
    private Paint textBackgroundPaint;
    private Paint staticRingPaint;
    private Paint dynamicsRingPaint;
    private Paint maskRingPaint;

    private boolean showMasked = false;
    private boolean showOuterCircle;
    private boolean showInnerCircle;
    private boolean showTickMarks;
    private boolean showText;
    private boolean showStaticRing;
    private boolean showDynamicsRing;

    private Rect viewBounds;
    private int outerRadius;
    private float innerRadius;
    /**
     * Pixels the hole radius grows per preview step; drawRings also uses it as a tolerance when
     * sizing the masked disc.
     */
    private final int maxRadiusStep = 5;
    private int tickLength;
    private int tickWidth;
    private int ringWidth;
    private int ringOffset;
    private int tickCount;
    private int tickDelayMs;
    private int tickColor;
    private int activeTickColor;
    private float tickAngle;
    private int tickInterval;

    private int textSize;
    private int staticRingStartColor;
    private int staticRingEndColor;
    private int dynamicsRingStartColor;
    private int dynamicsRingEndColor;
    private int ringStartAngle;
    private int ringEndAngle;
    private int dynamicsSweepAngle;

    private RectF ringRect;
    private RectF arcRect;
    private int textX, textY;
    private int timeoutX, timeoutY;
    private int textStartAngle;
    private int textEndAngle;
    private int textColor;
    private int textBackgroundColor;
    /**
     * One-shot flag: the next onSizeChanged sets innerRadius to the text radius and then clears
     * the flag.
     */
    private boolean needResetInnerRadius = false;
    private float textVerticalRatio = 0.5f;
    /**
     * Shared progress counter: how many ticks are lit in NEXT_ACTION and PROGRESS_ACTION, or where
     * the lit band starts in WAIT.
     */
    private int greedLineCount = 0;

    /**
     * Time of the last accepted tip change, used by setTipsMessage to drop changes that come less
     * than 500 ms apart.
     */
    private long lastTipsTime;
    private String tipsMessage = "";
    private boolean tipsLeft = false;
    private boolean tipsRight = false;
    private String timeoutMessage = "";

    private AnimatorSet rotateAnimSet;
    private AnimatorSet finishAnimSet;
    /**
     * Both volatile flags are read in run, onDraw and the animator listener, and are written from
     * public setters as well.
     */
    private volatile boolean running;
    private volatile boolean canDrawText = true;
    private int animType;
    private int progressTotal;
    private int progressValue;
    private CwPreviewAnimCallback animCallback;

    public static interface CwPreviewAnimCallback {
        void CwPreviewAnimStart();

        void CwPreviewAnimEnd();

        void CwPreviewAnimCancel();
    }

    public RoundMaskView(Context context) {
        this(context, null);
    }

    public RoundMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Each value falls back to a fixed default when the attribute is absent; colours come from
        // library resources or parsed literals.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NewLiveMaskView);
        showOuterCircle = ta.getBoolean(R.styleable.NewLiveMaskView_cwShowOuterCircle, true);
        showInnerCircle = ta.getBoolean(R.styleable.NewLiveMaskView_cwShowInnerCircle, true);
        int roundColor = ta.getInteger(R.styleable.NewLiveMaskView_cwCircleColor, getResources().getColor(R.color.cw_black));
        showTickMarks = ta.getBoolean(R.styleable.NewLiveMaskView_cwShowTickMarks, true);
        tickCount = ta.getInteger(R.styleable.NewLiveMaskView_cwTickMarksCount, DEFAULT_TICK_COUNT);
        tickLength = ta.getInteger(R.styleable.NewLiveMaskView_cwTickMarksLength, DEFAULT_TICK_LENGTH);
        tickWidth = ta.getInteger(R.styleable.NewLiveMaskView_cwTickMarksWidth, DEFAULT_TICK_WIDTH);
        tickColor = ta.getInteger(R.styleable.NewLiveMaskView_cwTickMarksColor, getResources().getColor(R.color.cw_grey_A0A0A0));
        activeTickColor = ta.getInteger(R.styleable.NewLiveMaskView_cwTickMarksColor2, getResources().getColor(R.color.cw_green_44d7b6));
        // With the default 40 ticks, tickAngle = 9 degrees and tickInterval = 1000 / 40 = 25 ms. A
        // tick count of 0 makes the integer division on the next line throw ArithmeticException.
        tickAngle = 360f / tickCount;
        tickInterval = 1000 / tickCount;

        // text
        showText = ta.getBoolean(R.styleable.NewLiveMaskView_cwShowText, true);
        textColor = ta.getInteger(R.styleable.NewLiveMaskView_cwTextColor, getResources().getColor(R.color.cw_white));
        textSize = ta.getInteger(R.styleable.NewLiveMaskView_cwTextSize, 16);
        textBackgroundColor = ta.getInteger(R.styleable.NewLiveMaskView_cwTextBackground,
                getResources().getColor(R.color.cw_red_70f44e58));
        textStartAngle = ta.getInteger(R.styleable.NewLiveMaskView_cwTextStartAngle, -30);
        // Angles follow the Canvas convention: degrees clockwise from 3 o'clock. The "end" angle
        // is passed to drawArc as a sweep, so the defaults cover -30 back to -150, across the top
        // of the circle.
        textEndAngle = ta.getInteger(R.styleable.NewLiveMaskView_cwTextEndAngle, -120);

        // rings
        showStaticRing = ta.getBoolean(R.styleable.NewLiveMaskView_cwShowStaticRing, false);
        staticRingStartColor = ta.getColor(R.styleable.NewLiveMaskView_cwStaticRingStartColor, Color.parseColor("#eeeeee"));
        staticRingEndColor = ta.getColor(R.styleable.NewLiveMaskView_cwStaticRingEndColor, Color.parseColor("#eeeeee"));
        showDynamicsRing = ta.getBoolean(R.styleable.NewLiveMaskView_cwShowDynamicsRing, false);
        dynamicsRingStartColor = ta.getColor(R.styleable.NewLiveMaskView_cwDynamicsRingStartColor, Color.parseColor("#5C78EB"));
        dynamicsRingEndColor = ta.getColor(R.styleable.NewLiveMaskView_cwDynamicsRingEndColor, Color.parseColor("#54B8F4"));
        ringWidth = ta.getInteger(R.styleable.NewLiveMaskView_cwRingWidth, 10);
        ringStartAngle = ta.getInteger(R.styleable.NewLiveMaskView_cwRingStartAngle, 0);
        // Like the text angle, ringEndAngle is used as a sweep. advanceNextAction also uses it as
        // the largest dynamicsSweepAngle.
        ringEndAngle = ta.getInteger(R.styleable.NewLiveMaskView_cwRingEndAngle, 360);
        ringOffset = ta.getInteger(R.styleable.NewLiveMaskView_cwRingOffset, 30);
        ta.recycle();

        viewBounds = new Rect();

        // A software layer gives the view its own bitmap. This lets the CLEAR paint below erase
        // the pixels the disc just drew, so whatever lies behind the view shows through the hole.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR ignores the paint colour, so the colour setRoundColor gives this paint has no
        // effect on the hole.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        innerCirclePaint.setXfermode(xfermode);
        innerCirclePaint.setAntiAlias(true);

        //outer circle paint
        outerCirclePaint = new Paint();
        outerCirclePaint.setAntiAlias(true);
        outerCirclePaint.setStrokeWidth(4);
        outerCirclePaint.setColor(roundColor);
        outerCirclePaint.setStyle(Paint.Style.FILL);

        // tick mark paint
        tickPaint = new Paint();
        tickPaint.setStrokeWidth(tickWidth);
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(tickColor);

        arcRect = new RectF();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(5);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(textSize));

        timeoutPaint = new Paint();
        timeoutPaint.setAntiAlias(true);
        timeoutPaint.setStrokeWidth(4);
        timeoutPaint.setColor(textColor);
        timeoutPaint.setStyle(Paint.Style.FILL);
        timeoutPaint.setTextAlign(Paint.Align.CENTER);

        textBackgroundPaint = new Paint();
        textBackgroundPaint.setAntiAlias(true);
        textBackgroundPaint.setStrokeWidth(4);
        textBackgroundPaint.setColor(textBackgroundColor);
        textBackgroundPaint.setStyle(Paint.Style.FILL);

        ringRect = new RectF();
        staticRingPaint = new Paint();
        staticRingPaint.setAntiAlias(true);
        staticRingPaint.setStrokeWidth(ringWidth);
        staticRingPaint.setStyle(Paint.Style.STROKE);
        dynamicsRingPaint = new Paint();
        dynamicsRingPaint.setAntiAlias(true);
        dynamicsRingPaint.setStrokeWidth(ringWidth);
        dynamicsRingPaint.setStyle(Paint.Style.STROKE);
        maskRingPaint = new Paint();
        maskRingPaint.setAntiAlias(true);
        maskRingPaint.setStrokeWidth(4);
        maskRingPaint.setColor(textBackgroundColor);
        maskRingPaint.setStyle(Paint.Style.FILL);
    }

    public void setTextVerticalRatio(float v) {
        textVerticalRatio = v;
    }

    public void setIsCanDrawText(boolean isCanDrawText) {
        this.canDrawText = isCanDrawText;
    }

    public void setRoundColor(int color) {
        outerCirclePaint.setColor(color);
        innerCirclePaint.setColor(color);
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // code to decide when screen is landscape or portrait
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int x1, y1, x2, y2;
        if (height >= width) {
            x1 = 0;
            y1 = (height - width) / 2;
            x2 = width;
            y2 = height - y1;
            outerRadius = width / 2;
        } else {
            x1 = (width - height) / 2;
            y1 = 20;
            x2 = width - x1 - 20;
            y2 = height - y1;
            x1 = x1 + 20;
            outerRadius = (height - 40) / 2;
        }

        viewBounds.set(x1, y1, x2, y2);

        // The tip band arc sits inside the tick ring, inset by one tick length on each side.
        arcRect.set(viewBounds.left + tickLength, viewBounds.top + tickLength,
                viewBounds.right - tickLength, viewBounds.bottom - tickLength);

        // With radius 540, tick length 40 and ratio 0.5: textRadius = 520, and the text baseline
        // sits 260 px plus 8 dp above the centre. The ratio only takes effect if it is set before
        // this runs.
        int textRadius = outerRadius - tickLength / 2;
        textX = viewBounds.centerX();
        textY = viewBounds.centerY() - (int) (textVerticalRatio * textRadius) - dpToPx(8);
        ringRect.set(x1 + ringOffset, y1 + ringOffset,
                x2 - ringOffset, y2 - ringOffset);

        // The gradients are rebuilt here because SweepGradient is tied to a fixed centre, which
        // moves when the size changes.
        staticRingPaint.setShader(new SweepGradient(ringRect.centerX(), ringRect.centerY(),
                staticRingStartColor, staticRingEndColor));
        dynamicsRingPaint.setShader(new SweepGradient(ringRect.centerX(), ringRect.centerY(),
                dynamicsRingStartColor, dynamicsRingEndColor));
        if (needResetInnerRadius) {
            needResetInnerRadius = false;
            innerRadius = textRadius;
        }
    }

    /**
     * Uses scaledDensity, so the user's font scale affects every size converted here, not just
     * text. Adding 0.5 before truncating rounds to the nearest pixel for positive values.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRings(canvas);
        if (showTickMarks) {
            drawTicks(canvas);
        }
        if (showText && canDrawText) {
            drawTips(canvas);
        }
        drawTimeout(canvas);
    }

    private void drawRings(Canvas canvas) {
        // translate(R, R) followed by drawing at (left, top) puts the centre at (left + R, top +
        // R). For the portrait example that is (540, 960), the square's centre.
        if (showOuterCircle) {
            canvas.save();
            canvas.translate(outerRadius, outerRadius);
            canvas.drawCircle(viewBounds.left, viewBounds.top, outerRadius, outerCirclePaint);
            canvas.restore();
        }
        // Must come after the fill: the CLEAR paint erases what is already in the layer. Without
        // an inner circle the whole disc radius is erased.
        canvas.save();
        canvas.translate(outerRadius, outerRadius);
        canvas.drawCircle(viewBounds.left, viewBounds.top, showInnerCircle ? innerRadius : outerRadius, innerCirclePaint);
        canvas.restore();
        if(showMasked) {
            canvas.save();
            canvas.translate(outerRadius, outerRadius);
            // If the hole is more than 5 px larger than the disc, the masked disc is capped at
            // outerRadius minus tick length. Otherwise it tracks the hole, one tick length inside
            // it.
            canvas.drawCircle(viewBounds.left, viewBounds.top, innerRadius - outerRadius > maxRadiusStep ? outerRadius -
                     tickLength : innerRadius - tickLength, maskRingPaint);
            canvas.restore();
        }
        if (showStaticRing) {
            canvas.drawArc(ringRect, ringStartAngle, ringEndAngle, false, staticRingPaint);
        }
        if (showDynamicsRing) {
            // Zero is skipped, so no arc is drawn between a reset and the first NEXT_ACTION step.
            if (dynamicsSweepAngle != 0) {
                canvas.drawArc(ringRect, ringStartAngle, dynamicsSweepAngle, false, dynamicsRingPaint);
            }
        }
    }

    private void drawTicks(Canvas canvas) {
        canvas.save();
        // After translating to the centre and rotating 180 degrees, a line drawn downward appears
        // at 12 o'clock. Each later tick is rotated a further tickAngle clockwise.
        canvas.translate(viewBounds.centerX(), viewBounds.centerY());
        canvas.rotate(180f);
        int i = 0;
        while (i < tickCount) {
            int colorToUse;
            if (animType == ANIM_TYPE_NEXT_ACTION) {
                colorToUse = i < greedLineCount ? activeTickColor : tickColor;
            } else if (animType == ANIM_TYPE_WAIT) {
                // Lights a band of 9 ticks starting at greedLineCount. With 40 ticks and a start
                // of 35, windowEnd = 44, so ticks 35 to 39 and 0 to 3 are lit. With a start of 40,
                // ticks 0 to 8 are lit.
                int windowEnd = greedLineCount + TICK_WINDOW_SIZE;
                boolean inWindow;
                if (windowEnd >= tickCount) {
                    // the window wraps around past the last tick
                    inWindow = i < windowEnd - tickCount || i >= greedLineCount;
                } else {
                    inWindow = i >= greedLineCount && i < windowEnd;
                }
                colorToUse = inWindow ? activeTickColor : tickColor;
            } else if (animType == ANIM_TYPE_PROGRESS_ACTION) {
                colorToUse = i < greedLineCount ? activeTickColor : tickColor;
            } else {
                colorToUse = tickColor;
            }
            // Sets the shared tick paint for every tick, so a colour passed to setLineColor from
            // outside lasts only until the next draw.
            setLineColor(colorToUse);
            // While the preview hole is still growing, ticks sit just outside its edge, from
            // innerRadius + tickLength in to innerRadius + tickLength / 2, so they follow the hole
            // outward.
            if (running && animType == ANIM_TYPE_START_PREVIEW && innerRadius < outerRadius) {
                float x = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? viewBounds.top : viewBounds.left;
                float startY = innerRadius + tickLength;
                float endY = innerRadius + tickLength * 0.5f;
                canvas.drawLine(x, startY, x, endY, tickPaint);
            } else {
                // The line's x is the bounds' top in landscape and its left otherwise; in portrait
                // the left is 0, so ticks are radial.
                float x = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? viewBounds.top : viewBounds.left;
                float startY = outerRadius;
                float endY = outerRadius - tickLength * 1f * 0.5f;
                canvas.drawLine(x, startY, x, endY, tickPaint);
            }
            canvas.rotate(tickAngle);
            i++;
        }
        canvas.restore();
    }

    private void drawTimeout(Canvas canvas) {
        if (TextUtils.isEmpty(timeoutMessage)) {
            return;
        }
        canvas.save();
        canvas.drawText(timeoutMessage, timeoutX, timeoutY, timeoutPaint);
        canvas.restore();
    }

    private void drawTips(Canvas canvas) {
        if (TextUtils.isEmpty(tipsMessage)) {
            return;
        }
        canvas.save();
        // useCenter is false and the paint is FILL, so the band is the circular segment cut off by
        // the chord between the two angles, not a wedge.
        canvas.drawArc(arcRect, textStartAngle, textEndAngle, false, textBackgroundPaint);
        canvas.drawText(tipsMessage, textX, textY, textPaint);

        // Arrows sit 7 dp above the text baseline. The left arrow runs from 20% to 30% of the ring
        // width left of centre, pointing outward; the right arrow is its mirror image.
        int offset = dpToPx(7);
        int arrowY = textY - offset;

        if (tipsLeft) {
            float length = dpToPx(10);
            drawArrow(canvas, textColor, length, ringRect.centerX() - ringRect.width() * 1 /5, arrowY,
                    ringRect.centerX() - ringRect.width() * 0.3f, arrowY);
        } else if (tipsRight) {
            float length = dpToPx(10);
            drawArrow(canvas, textColor, length, ringRect.centerX() + ringRect.width() * 1 /5, arrowY,
                    ringRect.centerX() + ringRect.width() * 0.3f, arrowY);
        }
        canvas.restore();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending step here means no posted step runs on a detached view.
        stopAnim();
    }

    public void setTipsMessage(String message) {
        // The arrow flags are cleared before the equality and throttle checks, so any non-null
        // call hides the arrows even when the text is left unchanged.
        if (message == null) return;

        tipsLeft = false;
        tipsRight = false;

        if (message.equals(tipsMessage)) {
            return;
        }

        long now = System.currentTimeMillis();
        // A change that arrives within 500 ms of the last accepted one is dropped, not queued.
        if (now - lastTipsTime < 500) {
            return;
        }

        lastTipsTime = System.currentTimeMillis();
        tipsMessage = message;
        invalidate();
    }

    public void setTipsMessageForceRefresh(String message) {
        if (message == null) return;
        tipsLeft = false;
        tipsRight = false;
        if (message.equals(tipsMessage))
            return;
        // Skips the throttle but still resets its timestamp, so a setTipsMessage call within the
        // next 500 ms is dropped.
        lastTipsTime = System.currentTimeMillis();
        tipsMessage = message;
        invalidate();
    }

    public void setTipsMessage(String message, boolean showLeftArrow, boolean showRightArrow) {
        // The arrow flags below are set even when that call dropped the text as a duplicate or
        // because of the throttle.
        setTipsMessage(message);
        this.tipsLeft = showLeftArrow;
        this.tipsRight = showRightArrow;
        invalidate();
    }

    public void setTimeout(String message, int color, int size) {
        // The position is copied from textX and textY now, so this must be called after layout,
        // and a later size change does not move the timeout text. It sits 1.5 text heights below
        // the tip baseline, measured on the current tip or on a fixed fallback string.
        timeoutX = textX;
        Rect rect = new Rect();
        String text = TextUtils.isEmpty(tipsMessage) ? "请正对屏幕" : tipsMessage;
        textPaint.getTextBounds(text, 0, text.length(), rect);
        timeoutY = (int) (rect.height() * 1.5f + textY);
        timeoutPaint.setTextSize(dpToPx(size));
        timeoutPaint.setColor(color);
        timeoutMessage = message;
        invalidate();
    }

    public void startAnim(int animType) {
        startAnim(animType, null);
    }

    public void startAnim(int animType, int progressTotal, int progressValue) {
        this.progressTotal = progressTotal;
        this.progressValue = progressValue;
        // The delay spreads progressTotal seconds across the ticks: a total of 2 with 40 ticks
        // gives 2000 / 40 = 50 ms. A total of 0 or less falls back to 25 ms.
        tickDelayMs = progressTotal > 0 ? (progressTotal * 1000 / tickCount) : (1000 / tickCount);
        startAnim(animType, null);
    }

    public void startAnim(int animType, int progressTotal, int progressValue, int tickDelayMs) {
        this.progressTotal = progressTotal;
        this.progressValue = progressValue;
        this.tickDelayMs = tickDelayMs;
        startAnim(animType, null);
    }

    /**
     * No pending step is removed here, so each call adds one more step to the queue; stopAnim is
     * what removes it.
     */
    public void startAnim(int animType, CwPreviewAnimCallback callback) {
        animCallback = callback;
        this.animType = animType;
        if (animType == ANIM_TYPE_START_PREVIEW) {
            innerRadius = 0;
            // The rotation animator is built once and reused. It spins the whole view through 360
            // degrees in one second, slowing at the end.
            if (rotateAnimSet == null) {
                rotateAnimSet = new AnimatorSet();
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)
                        .setDuration(1000);
                rotateAnimSet.setInterpolator(new DecelerateInterpolator());
                rotateAnimSet.play(animator);
            }
            if (animCallback != null) {
                animCallback.CwPreviewAnimStart();
            }
            rotateAnimSet.start();
        } else if (animType == ANIM_TYPE_NEXT_ACTION || animType == ANIM_TYPE_WAIT) {
            greedLineCount = 0;
        } else if (animType == ANIM_TYPE_PROGRESS_ACTION) {
            // Starts one stage back so that the first advanceProgress step moves forward. With a
            // total of 4, a value of 3 and 40 ticks, this gives (3 - 1) * 40 / 4 = 20 lit ticks,
            // and the next step lights 30. A value of 0 is clamped to 0.
            greedLineCount = progressTotal == 0 ? 0 : Math.max(0, (progressValue - 1) * tickCount / progressTotal);
        }
        running = true;
        post(getRunnable());
    }

    private Runnable getRunnable() {
        // Always the same instance, so removeCallbacks matches the steps posted with post and
        // postDelayed.
        return this;
    }

    public void stopAnim() {
        removeCallbacks(getRunnable());
        // Clearing running makes a step already dequeued return early. Setting animType to -1
        // draws all ticks in the base colour. innerRadius = outerRadius leaves the hole fully
        // open. A preview stopped before its finishing spin shows the tips again.
        running = false;
        if (animType == ANIM_TYPE_START_PREVIEW) {
            canDrawText = true;
        }
        animType = -1;
        // cancel triggers the listener's onAnimationCancel, which reports CwPreviewAnimCancel to
        // the current callback.
        if (finishAnimSet != null && finishAnimSet.isRunning()) {
            finishAnimSet.cancel();
        }
        greedLineCount = 0;
        dynamicsSweepAngle = 0;
        innerRadius = outerRadius;
        progressTotal = 0;
        progressValue = 0;
        invalidate();
    }

    public void resetGreedLineCount() {
        greedLineCount = 0;
    }

    public void resetProgress() {
        progressTotal = 0;
        progressValue = 0;
    }

    public void resetAnimType() {
        // running stays true here. A pending step then takes run's default branch, posts nothing,
        // and the chain ends.
        animType = -1;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        switch (animType) {
            case ANIM_TYPE_START_PREVIEW:
                // Tips stay hidden on every expansion step; they come back only when the finishing
                // spin ends or when stopAnim is called.
                canDrawText = false;
                expandInnerRadius();
                break;
            case ANIM_TYPE_NEXT_ACTION:
                advanceNextAction();
                break;
            case ANIM_TYPE_WAIT:
                advanceWaitTicks();
                break;
            case ANIM_TYPE_PROGRESS_ACTION:
                advanceProgress();
                break;
            default:
                break;
        }
    }

    private void expandInnerRadius() {
        // Once the hole is full size, the pending step is removed and the first spin is jumped to
        // its end. A second one-second spin then starts, and its listener shows the tips and
        // reports CwPreviewAnimEnd. running stays true afterwards.
        if (innerRadius >= outerRadius) {
            removeCallbacks(getRunnable());
            if (rotateAnimSet != null && rotateAnimSet.isRunning()) {
                rotateAnimSet.end();
            }
            if (finishAnimSet == null) {
                finishAnimSet = new AnimatorSet();
                Animator animator = ObjectAnimator.ofFloat(RoundMaskView.this, "rotation", 0f, 360f)
                        .setDuration(1000);
                finishAnimSet.setInterpolator(new DecelerateInterpolator());
                finishAnimSet.play(animator);
                // The listener is attached once, together with the set, and reads animCallback
                // when it fires, so it reports to whichever callback the latest startAnim stored.
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        canDrawText = true;
                        invalidate();
                        if (animCallback != null) {
                            animCallback.CwPreviewAnimEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (animCallback != null) {
                            animCallback.CwPreviewAnimCancel();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            finishAnimSet.start();
        } else {
            // With no delay, the next step runs on a later pass of the message queue. A 540 px
            // radius takes 108 steps of 5 px, and the last step is clamped so the hole never
            // exceeds outerRadius.
            innerRadius += maxRadiusStep;
            if (innerRadius > outerRadius) {
                innerRadius = outerRadius;
            }
            invalidate();
            post(getRunnable());
        }
    }

    private void advanceNextAction() {
        // Each 25 ms step lights one more tick and widens the arc by 10 degrees. With 40 ticks and
        // a 360 degree end, the arc is full after 36 steps and the ticks after 40. Step 41 sees
        // both full, resets them to 0 and stops posting.
        if (greedLineCount >= tickCount && dynamicsSweepAngle >= ringEndAngle) {
            removeCallbacks(getRunnable());
            greedLineCount = 0;
            dynamicsSweepAngle = 0;
            setLineColor(tickColor);
            invalidate();
            return;
        }
        greedLineCount++;
        if (greedLineCount >= tickCount) {
            greedLineCount = tickCount;
        }
        dynamicsSweepAngle += 10;
        if (dynamicsSweepAngle >= ringEndAngle) {
            dynamicsSweepAngle = ringEndAngle;
        }
        invalidate();
        postDelayed(getRunnable(), tickInterval);
    }

    /**
     * Never ends by itself; only stopAnim stops it. greedLineCount climbs to tickCount (drawn as
     * tick 0) and then restarts at 1, moving the lit band every 25 ms.
     */
    private void advanceWaitTicks() {
        if (greedLineCount >= tickCount) {
            greedLineCount = 0;
        }
        greedLineCount++;
        invalidate();
        postDelayed(getRunnable(), 25);
    }

    private void advanceProgress() {
        // A total of 0 ends the chain without posting again.
        if (progressTotal == 0) return;
        greedLineCount++;
        int target;
        // Only a value of exactly 1 out of 2 gets one extra tick: 1 * 40 / 2 + 1 = 21. Otherwise
        // the target is value * tickCount / total, for example 3 * 40 / 4 = 30. The increment
        // above is always overwritten.
        if (animType == ANIM_TYPE_PROGRESS_ACTION && progressTotal == 2 && progressValue == 1) {
            target = progressValue * tickCount / progressTotal + 1;
            greedLineCount = target;
        } else {
            target = progressValue * tickCount / progressTotal;
            greedLineCount = target;
        }
        if (greedLineCount >= tickCount) {
            greedLineCount = tickCount;
        }

        invalidate();
        // Keeps posting at tickDelayMs and recomputing the same target until progressValue changes
        // through startAnim or the chain is stopped.
        postDelayed(getRunnable(), tickDelayMs);
    }

    /**
     * Rotates (x, y) by angle radians and rescales it to targetLength. A zero vector divides by a
     * zero length and yields NaN.
     */
    private double[] rotateAndScale(float x, float y, double angle, double targetLength) {
        double x1 = x * Math.cos(angle) - y * Math.sin(angle);
        double y1 = x * Math.sin(angle) + y * Math.cos(angle);

        double xLen = Math.sqrt(x1 * x1 + y1 * y1);
        double x2 = x1 / xLen * targetLength;
        double y2 = y1 / xLen * targetLength;

        return new double[]{x2, y2};
    }

    public void drawArrow(Canvas canvas, int color, float length, float startPointX, float startPointY, float endPointX, float endPointY) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dpToPx(3));
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawLine(startPointX, startPointY, endPointX, endPointY, paint);

        // atan(3/4) is about 36.87 degrees, the half-angle between each arrowhead stroke and the
        // shaft.
        double slopy = Math.atan(3d / 4);

        float x_temp = endPointX - startPointX;
        float y_temp = endPointY - startPointY;

        // The shaft vector, rotated both ways and scaled to the head length, is subtracted from
        // the tip to give the two ends of the head. Values are truncated to whole pixels.
        double[] point1 = rotateAndScale(x_temp, y_temp, slopy, length);
        double[] point2 = rotateAndScale(x_temp, y_temp, -slopy, length);

        int arrowPoint1X = Double.valueOf(endPointX - point1[0]).intValue();
        int arrowPoint1Y = Double.valueOf(endPointY - point1[1]).intValue();

        int arrowPoint2X = Double.valueOf(endPointX - point2[0]).intValue();
        int arrowPoint2Y = Double.valueOf(endPointY - point2[1]).intValue();

        int smallLineOffset = dpToPx(0.8f);

        Path path = new Path();
        path.moveTo(endPointX, endPointY);
        path.lineTo(arrowPoint1X, arrowPoint1Y);
        path.lineTo(arrowPoint2X, arrowPoint2Y);
        path.close();

        // draw two short line
        int verticalLineYOffset;
        // For a leftward shaft, point 1 lies below the tip; for a rightward one it lies above.
        // Flipping the 0.8 dp offset makes each head stroke end just past the tip on the opposite
        // side, so the two strokes cross at the point.
        if (tipsLeft) {
            verticalLineYOffset = smallLineOffset;
            canvas.drawLine(arrowPoint1X, arrowPoint1Y, endPointX, endPointY - verticalLineYOffset, paint);
            canvas.drawLine(arrowPoint2X, arrowPoint2Y, endPointX, endPointY + verticalLineYOffset, paint);
        } else {
            verticalLineYOffset = smallLineOffset;
            canvas.drawLine(arrowPoint1X, arrowPoint1Y, endPointX, endPointY + verticalLineYOffset, paint);
            canvas.drawLine(arrowPoint2X, arrowPoint2Y, endPointX, endPointY - verticalLineYOffset, paint);
        }
    }

    public void setInnerRadius(int r) {
        // Takes effect until the next preview step, stopAnim or one-shot reset changes it.
        innerRadius = r;
        invalidate();
    }

    public void setNeedResetInnerRadius(boolean b) {
        needResetInnerRadius = b;
    }

    public void setOuterRadius(int r) {
        // The next onSizeChanged overwrites this value. It also moves the ticks and changes the
        // preview stopping point.
        outerRadius = r;
        invalidate();
    }

    public void setLineColor(int c) {
        // drawTicks sets this paint's colour again for each tick it draws.
        tickPaint.setColor(c);
    }

    public int getLineLength() {
        return tickLength;
    }

    public int getOuterRadius() {
        return outerRadius;
    }

    public boolean isShowMasked() {
        return showMasked;
    }

    public void setShowMasked(boolean isShow) {
        // Turns on the filled disc that drawRings paints over the hole in the tip background
        // colour.
        showMasked = isShow;
        invalidate();
    }

}
