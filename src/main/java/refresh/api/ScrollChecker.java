package refresh.api;

import android.view.View;

/**
 * 滚动检查
 */
public interface ScrollChecker {

    boolean canScrollUp(View content);

    boolean canScrollDown(View content);

}
