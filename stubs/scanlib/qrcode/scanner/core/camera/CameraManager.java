// Stand-in for the vendor's QR scanner library, which is not on Maven Central: opens the back
// camera (android.hardware.Camera) on a preview surface and keeps the framing rectangle, a centred
// square of 5/8 of the shorter screen side, in which codes are looked for.
package scanlib.qrcode.scanner.core.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraManager {
    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;
    private boolean torchOn;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) throw new IOException("no camera");
        }
        camera.setPreviewDisplay(holder);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized boolean isPreviewing() {
        return previewing;
    }

    /** Asks for one preview frame; it arrives in callback. */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) camera.setOneShotPreviewCallback(callback);
    }

    public synchronized Point getPreviewSize() {
        if (camera == null) return null;
        Camera.Size size = camera.getParameters().getPreviewSize();
        return size == null ? null : new Point(size.width, size.height);
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        torchOn = on;
    }

    public synchronized boolean isTorchOn() {
        return torchOn;
    }

    /** The square, in view coordinates, in which codes are looked for. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /** The framing rectangle in preview-frame coordinates. */
    public synchronized Rect getFramingRectInPreview() {
        Rect rect = new Rect(getFramingRect());
        Point preview = getPreviewSize();
        if (preview == null) return rect;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The preview is landscape while the screen is portrait.
        rect.left = rect.left * preview.y / metrics.widthPixels;
        rect.right = rect.right * preview.y / metrics.widthPixels;
        rect.top = rect.top * preview.x / metrics.heightPixels;
        rect.bottom = rect.bottom * preview.x / metrics.heightPixels;
        return rect;
    }
}
