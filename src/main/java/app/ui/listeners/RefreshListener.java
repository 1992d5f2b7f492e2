/*
 * Forwards SwipeRefreshLayout's refresh event, which carries no arguments, to
 * RefreshCallback.onRefresh together with the position stored at construction, so one callback can
 * tell which position's layout was pulled.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新监听，回调时带上位置
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public interface RefreshCallback {
        /**
         * 刷新回调
         *
         * @param position 位置
         */
        void onRefresh(int position);
    }

    public final RefreshCallback listener;
    /**
     * 项目位置
     */
    public final int position;

    public RefreshListener(RefreshCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onRefresh() {
        listener.onRefresh(position);
    }
}
