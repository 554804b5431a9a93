/*
 * Checks RoundMaskView by drawing it into a Canvas subclass that records line colours, circle
 * colour and radius, and text. Each test builds the view from attributes (12 ticks, a circle
 * colour, a base and a second tick colour) and lays it out at 400 by 600. One test checks the
 * resting frame, and one checks that stopping the opening preview brings the tips text back. The
 * third checks that the next-action animation turns one more tick to the second colour per step
 * and ends by resetting all of them.
 */
package com.telriren.liveness.cw.libproject.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.telriren.liveness.cw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RoundMaskViewTest {
    /** Records what the view draws. */
    static class RecordingCanvas extends Canvas {
        final List<Integer> lineColors = new ArrayList<>();
        final List<String> circles = new ArrayList<>();
        final List<String> texts = new ArrayList<>();

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lineColors.add(paint.getColor());
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            // The radius is cut to an int, so a radius of 199.6 would be recorded as 199.
            circles.add(Integer.toHexString(paint.getColor()) + "@" + (int) radius);
        }

        /**
         * Compares exact ARGB ints; "#ff888888" from the attributes parses to 0xff888888.
         */
        int count(int color) {
            int n = 0;
            for (int c : lineColors) {
                if (c == color) n++;
            }
            return n;
        }
    }

    private RoundMaskView maskView() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cwTickMarksCount, "12")
                .addAttribute(R.attr.cwCircleColor, "#ff0000ff")
                .addAttribute(R.attr.cwTickMarksColor, "#ff888888")
                .addAttribute(R.attr.cwTickMarksColor2, "#ff00ff00")
                .build();
        RoundMaskView view = new RoundMaskView(RuntimeEnvironment.getApplication(), attrs);
        // At 400 by 600, the outer radius asserted below is 200, half the width.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 600);
        return view;
    }

    private RecordingCanvas draw(RoundMaskView view) {
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        return canvas;
    }

    @Test
    public void drawsCircleAndTicksFromItsAttributes() {
        RoundMaskView view = maskView();
        // Stopping first makes the frame show the resting state, not an animation step.
        view.stopAnim();
        RecordingCanvas canvas = draw(view);
        assertEquals(12, canvas.lineColors.size());
        // All twelve ticks are in the base colour and none is in cwTickMarksColor2 yet.
        assertEquals(12, canvas.count(0xff888888));
        // filled outer circle in the attribute colour, then the hole opened to the full radius
        assertEquals("ff0000ff@200", canvas.circles.get(0));
        assertEquals(200, view.getOuterRadius());
        // Only the hole's radius is checked, not its colour.
        assertTrue(canvas.circles.get(1).endsWith("@200"));
    }

    @Test
    public void aPreviewStoppedWhileItsHoleOpensShowsTheTipsAgain() {
        RoundMaskView view = maskView();
        view.setTipsMessage("Face the screen");
        // The view is in no window here, so the test calls run() by hand to take one step.
        view.startAnim(RoundMaskView.ANIM_TYPE_START_PREVIEW, null);
        view.run(); // the first step of the opening hole hides the tips
        assertTrue(draw(view).texts.isEmpty());
        view.stopAnim();
        // stopAnim during the opening brings back the tips that its first step hid.
        assertEquals(List.of("Face the screen"), draw(view).texts);
    }

    @Test
    public void nextActionLightsOneMoreTickEachStepUntilFull() {
        RoundMaskView view = maskView();
        // steps are posted to the view, which runs them once it is in a window
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view, new ViewGroup.LayoutParams(400, 600));
        view.startAnim(RoundMaskView.ANIM_TYPE_NEXT_ACTION);
        // idle() runs only what is due now: the first step, which puts one tick in the second
        // colour.
        shadowOf(Looper.getMainLooper()).idle();
        // cwTickMarksColor2 is "#ff00ff00", the value of Color.GREEN, so the green lines are the
        // lit ticks.
        assertEquals(1, draw(view).count(Color.GREEN));
        // 83*4+40 is 372 ms, in which the test expects four more steps, for five lit ticks in all.
        shadowOf(Looper.getMainLooper()).idleFor(83 * 4 + 40, TimeUnit.MILLISECONDS);
        assertEquals(5, draw(view).count(Color.GREEN));
        // Ten seconds is enough for the whole chain of steps to finish.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        // the chain ends by resetting every tick to the base colour
        assertEquals(12, draw(view).count(0xff888888));
    }
}
