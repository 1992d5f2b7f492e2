/*
 * Keeps an IconSegmentCallback and a segment item position in final fields, both set once by the
 * constructor and never changed afterwards.
 */
package app.ui.listeners;

import com.hikvision.ralrato.widget.SimpleIconSegmentControl;

public final class IconSegmentListener implements SimpleIconSegmentControl.OnSegmentControlClickListener {
    public interface IconSegmentCallback {
    }

    public final IconSegmentCallback listener;
    public final int segmentItemIndex;

    public IconSegmentListener(IconSegmentCallback callback, int position) {
        listener = callback;
        segmentItemIndex = position;
    }


}
