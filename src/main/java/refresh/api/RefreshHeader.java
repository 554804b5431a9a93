package refresh.api;

/**
 * 下拉刷新头部组件
 */
public interface RefreshHeader extends RefreshComponent {
}
