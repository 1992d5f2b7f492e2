// Stand-in for PhotoView (com.github.chrisbanes.photoview), which is not on Maven Central: an
// ImageView that zooms with two fingers, pans while zoomed and returns to its fit on a double tap.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ScaleType fitType;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        // Zoom is held between 1 and 4 times the fit here; the library's PhotoView
                        // defaults to 1 to 3.
                        float next = Math.max(1f, Math.min(4f, scale * factor));
                        startZoom();
                        matrix.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
                        scale = next;
                        setImageMatrix(matrix);
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) {
                    return false;
                }
                matrix.postTranslate(-dx, -dy);
                setImageMatrix(matrix);
                return true;
            }

            // A double tap here only returns to the fit; the library's PhotoView steps through its
            // middle and largest scales first.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    private void startZoom() {
        if (getScaleType() != ScaleType.MATRIX) {
            fitType = getScaleType();
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    private void resetZoom() {
        scale = 1f;
        if (fitType != null) {
            setScaleType(fitType);
            fitType = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }
}
