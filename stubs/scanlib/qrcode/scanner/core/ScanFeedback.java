// Stand-in for the vendor's QR scanner library, which is not on Maven Central: the short vibration
// (and, when asked, beep) given when a code has been read.
package scanlib.qrcode.scanner.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

public class ScanFeedback {
    private final Context context;
    private boolean beep;
    private boolean vibrate;

    public ScanFeedback(Context context) {
        this.context = context.getApplicationContext();
    }

    public void configure(boolean beep, boolean vibrate) {
        this.beep = beep;
        this.vibrate = vibrate;
    }

    public void onScanned() {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(200L);
        }
        if (beep) {
            try {
                new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            } catch (RuntimeException ignored) {
                // no audio device
            }
        }
    }
}
