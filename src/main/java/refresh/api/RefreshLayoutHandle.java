package refresh.api;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

public interface RefreshLayoutHandle {

    View getView();

    View getOtherView();

    void setDragEnabled(boolean dragEnabled);

    boolean isEnabledNested();

    void setScrollChecker(ScrollChecker checker);

    boolean isDragging();

    void onInitialized(RefreshKernel kernel, View head, View content);

    void onOffsetChanged(int offset, int headerOffset, int footerOffset);

    void onTouchEvent(MotionEvent e);

    ValueAnimator.AnimatorUpdateListener createUpdateListener(int to);
}
