package com.ralvonia.gooohi.blur;

import android.graphics.Bitmap;

/**
 * Box blur, one pass along the rows and one along the columns.
 */
public class FastBlur {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        blurLines(pix, w, h, radius, 1, w);
        blurLines(pix, h, w, radius, w, 1);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Each of the lines (len pixels, step apart; lines lineStep apart) gets every pixel replaced
     * by the mean of the 2 * radius + 1 around it, the edge pixels repeated outside.
     */
    private static void blurLines(int[] pix, int len, int lines, int radius, int step, int lineStep) {
        int div = 2 * radius + 1;
        int[] out = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = pix[base + clamp(i, len) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[i] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int in = pix[base + clamp(i + radius + 1, len) * step];
                int gone = pix[base + clamp(i - radius, len) * step];
                a += (in >>> 24) - (gone >>> 24);
                r += ((in >> 16) & 0xff) - ((gone >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((gone >> 8) & 0xff);
                b += (in & 0xff) - (gone & 0xff);
            }
            for (int i = 0; i < len; i++) {
                pix[base + i * step] = out[i];
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
