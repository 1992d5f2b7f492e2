// Stand-in for the vendor's QR scanner library, which is not on Maven Central. It runs the camera
// preview of a QrCodeScannerView and decodes frames with the zxing library's QRCodeReader until a
// code is read, then hands the text to the view's ScanResultListener (scanning goes on when the
// listener returns false). decodeBitmap feeds a still image through the same path.
package scanlib.qrcode.scanner.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import hik.pm.tool.qrcode.QrCodeScannerView;
import hik.pm.tool.qrcode.ViewfinderView;
import scanlib.qrcode.scanner.core.camera.CameraManager;

@SuppressWarnings("deprecation")
public class ScannerController implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public final Context context;
    public final ViewGroup parent;
    public ViewfinderView viewfinderView;
    public CameraManager cameraManager;
    public ScanFeedback feedback;
    public QrCodeScannerView.ScanResultListener resultListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final QRCodeReader reader = new QRCodeReader();
    private Handler decodeHandler;
    private volatile boolean scanning;

    public ScannerController(Context context, ScannerHost host) {
        this.context = context;
        this.parent = (ViewGroup) host;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            cameraManager.openDriver(holder);
        } catch (Exception e) {
            report(QrCodeScannerView.ScanError.START_CAMERA_FAILED);
            return;
        }
        if (resultListener != null) resultListener.onScanAreaChanged(cameraManager.getFramingRect());
        resumeScan();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            report(QrCodeScannerView.ScanError.SURFACE_INVALID);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        pauseScan();
        cameraManager.closeDriver();
        if (decodeHandler != null) {
            decodeHandler.getLooper().quit();
            decodeHandler = null;
        }
    }

    public void resumeScan() {
        if (!cameraManager.isOpen()) return;
        if (decodeHandler == null) {
            HandlerThread thread = new HandlerThread("qr-decode");
            thread.start();
            decodeHandler = new Handler(thread.getLooper());
        }
        cameraManager.startPreview();
        scanning = true;
        cameraManager.requestPreviewFrame(this);
    }

    public void pauseScan() {
        scanning = false;
        cameraManager.stopPreview();
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isTorchOn() {
        return cameraManager.isTorchOn();
    }

    public void setTorch(boolean on) {
        cameraManager.setTorch(on);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!scanning || decodeHandler == null) return;
        decodeHandler.post(() -> {
            android.graphics.Point size = cameraManager.getPreviewSize();
            String text = null;
            if (size != null) {
                Rect rect = cameraManager.getFramingRectInPreview();
                try {
                    text = decode(new PlanarYUVLuminanceSource(data, size.x, size.y,
                            rect.left, rect.top, rect.width(), rect.height(), false));
                } catch (IllegalArgumentException e) {
                    text = decode(new PlanarYUVLuminanceSource(data, size.x, size.y, 0, 0, size.x, size.y, false));
                }
            }
            deliver(text);
        });
    }

    /** Decodes one still image as if the camera had shown it; returns the text, or null. */
    public String decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        String text = decode(new RGBLuminanceSource(width, height, pixels));
        if (text != null) {
            scanning = true;
            deliver(text);
        }
        return text;
    }

    private String decode(LuminanceSource source) {
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void deliver(final String text) {
        mainHandler.post(() -> {
            if (!scanning) return;
            if (text == null) {
                cameraManager.requestPreviewFrame(this);
                return;
            }
            if (feedback != null) feedback.onScanned();
            boolean handled = resultListener == null || resultListener.onScanResult(text);
            if (handled) {
                scanning = false;
            } else {
                cameraManager.requestPreviewFrame(this);
            }
        });
    }

    private void report(final QrCodeScannerView.ScanError error) {
        mainHandler.post(() -> {
            if (resultListener != null) resultListener.onScanError(error);
        });
    }
}
