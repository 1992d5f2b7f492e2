// Stand-in for the vendor's QR scanner library, which is not on Maven Central: the view that hosts
// a ScannerController (it must be a ViewGroup; the scanner layout is inflated into it).
package scanlib.qrcode.scanner.core;

public interface ScannerHost {
}
