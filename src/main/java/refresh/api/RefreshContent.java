package refresh.api;

import android.view.ViewGroup;

/**
 * [内容视图]函数
 */
public interface RefreshContent {

    RefreshContent bindLayout();

    RefreshContent setEnabled(boolean enabled);

    ViewGroup getLayout();
}
