package refresh.api;

import android.view.View;

import refreshbase.RefreshBase;
import refreshconstant.SpinnerStyle;

/**
 * [刷新组件]函数
 */
public interface RefreshComponent extends RefreshBase {

    void setPrimaryColors(int ... colors);

    View getView();

    SpinnerStyle getSpinnerStyle();

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onPulling(float percent, int offset, int height);

    void onReleased(RefreshContent refreshLayout, int height, int maxDragHeight);

    void onMoving(boolean dragging, float percent, int offset, int height, int maxDragHeight);

    int onFinished(RefreshContent refreshLayout, boolean success);

    boolean isSupportHorizontalDrag();

    void onContentReady(RefreshContent refreshLayout, int height, int maxDragHeight);
}
