/*
 * Keeps a view, its options and a callback; blur(), which BlurRunnable calls, draws the view as it
 * is now into a new bitmap and stores its box blur in result.
 */
package image.blur.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Blurs a view's current drawing off the main thread. */
public class BlurExecutor {
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /** Told of the blur's end. */
    public interface Callback {
    }

    final View view;
    final BlurOptions options;
    final Callback callback;
    Bitmap result;

    public BlurExecutor(View view, BlurOptions options, Callback callback) {
        this.view = view;
        this.options = options;
        this.callback = callback;
    }

    void blur() {
        // Zero takes the view's size; Math.max below keeps an unmeasured 0 by 0 view at 1 by 1, as
        // createBitmap rejects 0.
        int width = options.width == 0 ? view.getWidth() : options.width;
        int height = options.height == 0 ? view.getHeight() : options.height;
        Bitmap drawing = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawing));
        // Blur.of reads the same options, so a zero option keeps the drawing's size.
        result = Blur.of(view.getContext(), drawing, options);
    }
}
