package refresh.api;

/**
 * 下拉刷新尾部组件
 */
public interface RefreshFooter extends RefreshComponent {

    boolean setNoMoreData(boolean noMoreData);

}
