/*
 * Turns a plain View click into ItemClickCallback.onItemClick with the position fixed when the
 * listener was created, so one callback can serve many views by giving each view its own listener
 * instance and position.
 */
package app.ui.listeners;

import android.view.View;

/**
 * 点击事件监听，回调时带上位置
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * 项点击回调
     */
    public interface ItemClickCallback {
        /**
         * 项点击事件
         *
         * @param position 位置
         * @param itemView 被点击的视图
         */
        void onItemClick(int position, View itemView);
    }

    public final ItemClickCallback listener;
    /**
     * 项目位置
     */
    public final int position;

    public ItemClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final int pos = position;
        listener.onItemClick(pos, v);
    }
}
