/*
 * Builds a QR scanning view. The constructor reads colors, corner sizes and an optional image from
 * XML attributes into a ViewfinderView.PaintInfo. It then creates a ScannerController and wires it
 * up: it inflates the scanner layout into the controller's parent, gives the viewfinder a
 * CameraManager and the paint settings, and registers the controller for the preview surface's
 * callbacks. Results and errors reach the app through the ScanResultListener stored on the
 * controller. The remaining public methods forward to that controller.
 */
package hik.pm.tool.qrcode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import hik.pm.sdk.hcnetsdk.R;
import scanlib.qrcode.scanner.core.ScanFeedback;
import scanlib.qrcode.scanner.core.ScannerController;
import scanlib.qrcode.scanner.core.ScannerHost;
import scanlib.qrcode.scanner.core.camera.CameraManager;

public class QrCodeScannerView extends FrameLayout implements ScannerHost {

    public ScannerController controller;

    public enum ScanError {
        START_CAMERA_FAILED, SURFACE_INVALID
    }

    public interface ScanResultListener {
        boolean onScanResult(String result);

        void onScanAreaChanged(Rect area);

        void onScanError(ScanError error);
    }

    public QrCodeScannerView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public QrCodeScannerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        ViewfinderView.PaintInfo paintInfo = new ViewfinderView.PaintInfo();

        // Each attribute falls back to the resource color or dimension named beside it when the
        // XML omits it. lineColor falls back to white, and image is null when no drawable is
        // given.
        TypedArray typedAttr = context.obtainStyledAttributes(attr, R.styleable.QrCodeScannerView, defStyle, 0);
        paintInfo.laserColor = typedAttr.getColor(R.styleable.QrCodeScannerView_qr_laserColor,
                getResources().getColor(R.color.tool_qrcode_viewfinder_laser));
        paintInfo.resultPointColor = typedAttr.getColor(R.styleable.QrCodeScannerView_qr_resultPointColor,
                getResources().getColor(R.color.tool_qrcode_possible_result_points));
        paintInfo.resultColor = typedAttr.getColor(R.styleable.QrCodeScannerView_qr_resultColor,
                getResources().getColor(R.color.tool_qrcode_result_view));
        paintInfo.maskColor = typedAttr.getColor(R.styleable.QrCodeScannerView_qr_maskColor,
                getResources().getColor(R.color.tool_qrcode_viewfinder_mask));
        paintInfo.lineColor = typedAttr.getColor(R.styleable.QrCodeScannerView_qr_lineColor, Color.WHITE);

        paintInfo.cornerColor = typedAttr.getColor(R.styleable.QrCodeScannerView_qr_cornerColor,
                getResources().getColor(R.color.tool_qrcode_corner));
        paintInfo.cornerWidth = typedAttr.getDimensionPixelSize(R.styleable.QrCodeScannerView_qr_cornerWidth,
                getResources().getDimensionPixelSize(R.dimen.tool_qrcode_cornerWidth));
        paintInfo.cornerLength = typedAttr.getDimensionPixelSize(R.styleable.QrCodeScannerView_qr_cornerLength,
                getResources().getDimensionPixelSize(R.dimen.tool_qrcode_cornerLength));

        paintInfo.image = typedAttr.getDrawable(R.styleable.QrCodeScannerView_qr_image);
        // Recycled only after every value is read, because the TypedArray must not be used after
        // recycle.
        typedAttr.recycle();

        controller = new ScannerController(context, this);
        ScannerController scanner = controller;
        // The layout must contain the preview_view and viewfinder_view ids looked up next. If
        // either is missing, findViewById returns null and the following calls throw
        // NullPointerException.
        View root = View.inflate(scanner.context, R.layout.tool_qrcode_scanner_view, scanner.parent);
        SurfaceView previewView = (SurfaceView) root.findViewById(R.id.preview_view);
        scanner.viewfinderView = (ViewfinderView) root.findViewById(R.id.viewfinder_view);
        // The viewfinder and the controller share this one CameraManager instance, and the
        // viewfinder reads its framing rectangles from it.
        scanner.cameraManager = new CameraManager(scanner.context);
        scanner.viewfinderView.setCameraManager(scanner.cameraManager);
        scanner.viewfinderView.setPaintInfo(paintInfo);
        // As a SurfaceHolder callback, the controller receives the preview surface's created,
        // changed and destroyed events.
        previewView.getHolder().addCallback(scanner);
        scanner.feedback = new ScanFeedback(scanner.context);
        scanner.feedback.configure(true, true);
    }

    public void setOnScanResultListener(ScanResultListener listener) {
        // Only one listener is held, so a later call replaces the earlier one.
        controller.resultListener = listener;
    }

    public boolean isTorchOn() {
        return controller.isTorchOn();
    }

    public boolean isScanning() {
        return controller.isScanning();
    }

    public void pauseScan() {
        controller.pauseScan();
    }

}
