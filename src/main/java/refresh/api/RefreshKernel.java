package refresh.api;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * [刷新核心]函数
 */
public interface RefreshKernel {

    /**
     * 获取内容视图
     */
    RefreshContent getRefreshContent();

    /**
     * 创建偏移动画
     * @param offset 偏移值
     * @return ValueAnimator
     */
    ValueAnimator createAnimator(int offset);

    /**
     * 设置 刷新布局 状态
     */
    RefreshKernel setState(RefreshState state);

    RefreshKernel resetState();

    RefreshKernel setComponentRefreshing(RefreshComponent component, boolean isRefreshing);

    RefreshKernel setComponentHeight(final RefreshComponent component, int offset);

    /**
     * 产生偏移量
     */
    RefreshKernel animateOffset(int offset, boolean smooth);
}
