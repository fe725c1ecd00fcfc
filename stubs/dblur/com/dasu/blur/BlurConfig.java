// Stand-in for DBlur (com.dasu.blur), written from this app's callers.
package com.dasu.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One blur job: the source bitmap is scaled down by 4, box-blurred (radius 8, three passes, which
 * comes close to a Gaussian blur) and returned as a new bitmap at the reduced size.
 */
public class BlurConfig {
    private static final int SCALE = 4;
    private static final int RADIUS = 8;
    private static final int PASSES = 3;

    private final Bitmap source;
    /** Whether a view showing the result should fade it in. */
    final boolean animAlpha;

    private BlurConfig(Builder builder) {
        this.source = builder.bitmap;
        this.animAlpha = builder.animAlpha;
    }

    public Bitmap doBlurSync() {
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < PASSES; pass++) {
            boxBlur(pixels, buffer, width, height, RADIUS, true);
            boxBlur(buffer, pixels, width, height, RADIUS, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        if (small != source) {
            small.recycle();
        }
        return result;
    }

    /** One box blur along rows (horizontal) or columns, from in to out, with a running sum. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            int window = 0;
            for (int i = -radius; i <= radius; i++) {
                if (i >= 0 && i < length) {
                    int p = in[index(line, i, width, horizontal)];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    window++;
                }
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                int leaving = i - radius;
                if (leaving >= 0) {
                    int p = in[index(line, leaving, width, horizontal)];
                    a -= p >>> 24;
                    r -= (p >> 16) & 0xff;
                    g -= (p >> 8) & 0xff;
                    b -= p & 0xff;
                    window--;
                }
                int entering = i + radius + 1;
                if (entering < length) {
                    int p = in[index(line, entering, width, horizontal)];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    window++;
                }
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    public static class Builder {
        private final Bitmap bitmap;
        private boolean animAlpha;

        Builder(Context context, Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** The result should fade in where it is shown. */
        public Builder animAlpha() {
            this.animAlpha = true;
            return this;
        }

        public BlurConfig build() {
            return new BlurConfig(this);
        }
    }
}
