/*
 * Forwards a SegmentControl event to SegmentSelectCallback: a passes its int argument on as the
 * segment index, after the item position fixed at construction, so the receiver learns both the
 * item and the segment.
 */
package app.ui.listeners;

import com.sevenheaven.segmentcontrol.SegmentControl;

/**
 * 分段选择控件回调
 */
public final class SegmentSelectListener implements SegmentControl.b {
    public interface SegmentSelectCallback {
        /**
         *  选中分段
         *
         * @param itemIndex 项位置
         * @param segmentIndex 选中分段索引
         */
        void onSegmentSelected(int itemIndex, int segmentIndex);
    }

    public final SegmentSelectCallback listener;
    /**
     * 项位置
     */
    public final int position;

    public SegmentSelectListener(SegmentSelectCallback callback, int position) {
        listener = callback;
        this.position = position;
    }

    @Override
    public void a(int i) {
        listener.onSegmentSelected(position, i);
    }
}
