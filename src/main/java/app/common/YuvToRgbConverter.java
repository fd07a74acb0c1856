/*
 * Converts NV21 preview frames of the size given at construction into ARGB_8888 bitmaps, refilling
 * one pixel array on every call. The input must hold at least width * height * 3 / 2 bytes, or
 * indexing throws.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Turns NV21 camera preview frames of a fixed size into ARGB bitmaps.
 */
public class YuvToRgbConverter {

    private final int width;
    private final int height;
    private int[] pixels;

    public YuvToRgbConverter(Context context, int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
    }

    /**
     * NV21: a full-size Y plane, then interleaved V and U samples for each 2x2 block. Uses the
     * BT.601 video-range coefficients scaled by 1024.
     */
    public Bitmap convert(byte[] nv21) {
        int[] argb = pixels;
        int frameSize = width * height;
        for (int row = 0; row < height; row++) {
            // Two rows share one chroma row. In a 4 by 4 frame, rows 2 and 3 both start reading at
            // 16 + 4 = 20.
            int uvIndex = frameSize + (row >> 1) * width;
            int u = 0;
            int v = 0;
            for (int col = 0; col < width; col++) {
                int y = (nv21[row * width + col] & 0xff) - 16;
                if (y < 0) {
                    y = 0;
                }
                // A V,U pair serves two pixels, so it is read on even columns and kept for the odd
                // column that follows.
                if ((col & 1) == 0) {
                    v = (nv21[uvIndex++] & 0xff) - 128;
                    u = (nv21[uvIndex++] & 0xff) - 128;
                }
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // Each channel carries 10 fraction bits, so moving it down by 10 and into place
                // gives r << 6, g >> 2 and b >> 10. For example, Y 235 with no colour gives 1192 *
                // 219 = 261048, which becomes 254 in each channel.
                argb[row * width + col] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00)
                        | ((b >> 10) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Limits a colour value scaled by 1024 to 0..255 (262143 is 256 * 1024 - 1).
     */
    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 262143);
    }

    public void release() {
        pixels = null;
    }
}
