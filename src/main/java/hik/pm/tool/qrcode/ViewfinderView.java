/*
 * Draws the scanning overlay above the camera preview. Each onDraw reads the framing rectangles
 * from the CameraManager, shades everything outside the frame, outlines the frame and marks its
 * four corners. It then either animates the configured image inside the frame or draws a pulsing
 * laser line plus recent candidate points. Points arrive through addResultPoint and are swapped
 * out on each frame into lastResultPoints, so they show once more, fainter, on the following
 * frame. addResultPoint and onDraw lock the same list object.
 */
package hik.pm.tool.qrcode;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import scanlib.qrcode.scanner.core.ScanImageUpdateListener;
import scanlib.qrcode.scanner.core.camera.CameraManager;

public final class ViewfinderView extends View {

    /**
     * Alpha values for the laser line, stepped one per frame so the line fades in and out over
     * eight frames.
     */
    public static final int[] PULSE_ALPHAS = {0, 64, 128, 192, 255, 192, 128, 64};

    /**
     * Carries attribute values from QrCodeScannerView into setPaintInfo; cornerWidth and
     * cornerLength are in pixels.
     */
    public static class PaintInfo {
        public int laserColor;
        public int maskColor;
        public int resultColor;
        public int resultPointColor;
        public Drawable image;
        public int lineColor;
        public int cornerColor;
        public int cornerWidth;
        public int cornerLength;
    }

    public CameraManager cameraManager;
    public final Paint paint;

    public int resultPointColor;
    public int laserColor;
    /**
     * Index into PULSE_ALPHAS, kept within 0 to 7 by the modulo in onDraw.
     */
    public int pulseIndex;
    /**
     * Points collected since the last drawn frame; onDraw replaces this with a fresh list each
     * time it draws them.
     */
    public List<ResultPoint> resultPoints;
    /**
     * Points drawn on the previous frame, drawn again smaller and fainter; null when that frame
     * had none.
     */
    public List<ResultPoint> lastResultPoints;
    public int resultColor;
    public int maskColor;
    public int lineColor;
    public int cornerColor;
    public int cornerWidth;
    public int cornerLength;
    public Drawable image;
    /**
     * Built on the first draw that has an image, and cancelled on detach.
     */
    public ValueAnimator animator;

    public ViewfinderView(Context context, AttributeSet attr) {
        super(context, attr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        pulseIndex = 0;
        resultPoints = new ArrayList<ResultPoint>(5);
        lastResultPoints = null;
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Copies the values rather than keeping info, so later changes to that PaintInfo have no
     * effect. Nothing here invalidates the view.
     */
    public void setPaintInfo(PaintInfo info) {
        this.maskColor = info.maskColor;
        this.resultColor = info.resultColor;
        this.laserColor = info.laserColor;
        this.resultPointColor = info.resultPointColor;

        this.lineColor = info.lineColor;
        this.cornerWidth = info.cornerWidth;
        this.cornerLength = info.cornerLength;
        this.cornerColor = info.cornerColor;
        this.image = info.image;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until a CameraManager is set or while either framing rect is null.
        if (cameraManager == null) {
            return;
        }

        Rect frame = cameraManager.getFramingRect();
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        if (frame == null || previewFrame == null) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        // With an image, the area outside the frame uses resultColor instead of maskColor. The
        // four bands cover above, left, right and below the frame. The +1 offsets leave column
        // frame.right and row frame.bottom unshaded: for a frame spanning x 100 to 300, the right
        // band starts at 301.
        paint.setColor(image != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(lineColor);
        // The style is saved and restored so the corners drawn next fill solid instead of being
        // stroked.
        Paint.Style tmp = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(frame.left, frame.top, frame.right, frame.bottom, paint);
        paint.setStyle(tmp);

        paint.setColor(cornerColor);
        // Each corner is two rectangles, one cornerWidth wide by cornerLength tall and one the
        // reverse, forming an L. For example, width 8 and length 40 give 40 px arms 8 px thick.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);

        if (image != null) {
            // The animator is built once and reused. If the framing rect is null here, the field
            // stays null and creation is tried again on the next draw.
            if (animator == null) {
                ValueAnimator animator = null;
                Rect r = cameraManager.getFramingRect();
                if (r != null) {
                    // The image is capped at a third of the frame height. For a 600 px frame and a
                    // 300 px image, imageHeight is 200 and limit is 400; both go to
                    // ScanImageUpdateListener with r for each animated value from 0 to 1.
                    int imageHeight = Math.min(image.getIntrinsicHeight(), (r.bottom - r.top) / 3);
                    animator = ValueAnimator.ofFloat(0, 1.0f);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setRepeatMode(ValueAnimator.RESTART);
                    // Repeats every 2000 ms, accelerating within each pass, until cancelled in
                    // onDetachedFromWindow.
                    animator.setDuration(2000);
                    animator.setInterpolator(new AccelerateInterpolator());

                    int limit = r.bottom - r.top - imageHeight;
                    animator.addUpdateListener(new ScanImageUpdateListener(this, r, limit, imageHeight));
                }
                this.animator = animator;
                if (this.animator != null) {
                    this.animator.start();
                }
            }
            // Returning here skips the laser line, the result points and the delayed redraw, so
            // this branch schedules no postInvalidateDelayed.
            image.draw(canvas);
            return;
        }

        paint.setColor(laserColor);
        // Alpha is set after setColor because setColor also replaces the paint's alpha.
        paint.setAlpha(PULSE_ALPHAS[pulseIndex]);
        pulseIndex = (pulseIndex + 1) % PULSE_ALPHAS.length;
        // A 3 px line across the frame's middle. For top 200 and height 400, middle is 400, and
        // the rect spans y 399 to 402.
        int middle = frame.height() / 2 + frame.top;
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

        // Scales preview coordinates into view coordinates. For a 600 px frame over a 300 px
        // preview, scaleX is 2, so point.getX() 50 draws at frame.left + 100.
        float scaleX = frame.width() / (float) previewFrame.width();
        float scaleY = frame.height() / (float) previewFrame.height();

        List<ResultPoint> currentPossible = resultPoints;
        List<ResultPoint> currentLast = lastResultPoints;
        int frameLeft = frame.left;
        int frameTop = frame.top;
        // An empty list means no new points, so the previous frame's points are drawn once more
        // below and then dropped.
        if (currentPossible.isEmpty()) {
            lastResultPoints = null;
        } else {
            // A fresh list is swapped in before drawing, so addResultPoint adds to the new list
            // while the old one is drawn and becomes lastResultPoints.
            resultPoints = new ArrayList<ResultPoint>(5);
            lastResultPoints = currentPossible;
            paint.setAlpha(160);
            paint.setColor(resultPointColor);
            // Locks the same list object that addResultPoint locks, so no point is added to it
            // while it is iterated.
            synchronized (currentPossible) {
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle((int) (point.getX() * scaleX) + frameLeft,
                            (int) (point.getY() * scaleY) + frameTop, 6.0f, paint);
                }
            }
        }
        // currentLast was captured before the swap, so these are the previous frame's points,
        // drawn at radius 3 with alpha 80.
        if (currentLast != null) {
            paint.setAlpha(80);
            paint.setColor(resultPointColor);
            synchronized (currentLast) {
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle((int) (point.getX() * scaleX) + frameLeft,
                            (int) (point.getY() * scaleY) + frameTop, 3.0f, paint);
                }
            }
        }

        // Schedules the next draw in 80 ms, limited to the frame plus a 6 px margin. That margin
        // covers the radius-6 point circles at the frame's edge; each redraw also advances the
        // laser pulse.
        postInvalidateDelayed(80, frame.left - 6, frame.top - 6,
                frame.right + 6, frame.bottom + 6);
    }

    /**
     * Stores a candidate point until the next onDraw swaps the list out.
     */
    public void addResultPoint(ResultPoint point) {
        List<ResultPoint> points = resultPoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // Keeps the list bounded by dropping the oldest points.
            if (size > 20) {
                // Adding the 21st point gives size 21, so indices 0 to 10 are cleared and the
                // newest 10 remain.
                points.subList(0, size - 10).clear();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endlessly repeating image animation once the view leaves the window.
        if (animator != null) {
            animator.cancel();
        }
    }

}
