/*
 * Scales the source to the options' size, using the source's own size for any option of zero or
 * less, then averages each channel of every pixel over the square around it, clipped at the edges,
 * into a second array so no pixel reads a blurred neighbour.
 */
package image.blur.core;

import android.content.Context;
import android.graphics.Bitmap;

/** The blur routine: a box blur of a bitmap, into a new bitmap of the options' size. */
public final class Blur {
    /**
     * Half the window: 8 gives 17 by 17 pixels, only 9 by 9 at a corner.
     */
    private static final int RADIUS = 8;

    private Blur() {
    }

    public static Bitmap of(Context context, Bitmap source, BlurOptions options) {
        int width = options.width > 0 ? options.width : source.getWidth();
        int height = options.height > 0 ? options.height : source.getHeight();
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = Math.max(0, y - RADIUS); dy <= Math.min(height - 1, y + RADIUS); dy++) {
                    for (int dx = Math.max(0, x - RADIUS); dx <= Math.min(width - 1, x + RADIUS); dx++) {
                        int p = pixels[dy * width + dx];
                        // Unsigned shift, so an alpha of 0xff counts as 255 and not as -1.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                // n is at least 1, as the pixel itself is counted; each average fits in 8 bits.
                out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }
}
