// Stand-in for the vendor's QR scanner library, which is not on Maven Central: moves the scan
// image of a ViewfinderView down the framing rectangle as its animator runs.
package scanlib.qrcode.scanner.core;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import hik.pm.tool.qrcode.ViewfinderView;

public class ScanImageUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ViewfinderView view;
    private final Rect frame;
    private final int limit;
    private final int imageHeight;

    public ScanImageUpdateListener(ViewfinderView view, Rect frame, int limit, int imageHeight) {
        this.view = view;
        this.frame = frame;
        this.limit = limit;
        this.imageHeight = imageHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.image == null) return;
        int top = frame.top + (int) (limit * (Float) animation.getAnimatedValue());
        view.image.setBounds(frame.left, top, frame.right, top + imageHeight);
        view.invalidate();
    }
}
