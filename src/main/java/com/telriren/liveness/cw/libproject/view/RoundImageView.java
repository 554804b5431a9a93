/*
 * Draws its image clipped to the largest circle centered in the view.
 */
package com.telriren.liveness.cw.libproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形显示的 ImageView
 */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Resetting the path keeps circles from earlier draws from building up in it.
        clipPath.reset();
        // A 200x100 view gets center (100, 50) and radius min(200, 100) / 2 = 50, so a circle is
        // cut from the middle of the view.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image itself is drawn inside the circle.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
