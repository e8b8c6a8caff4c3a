package palette;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main colours of a wallpaper image: the dominant colour (the most frequent), the most vibrant
 * (most saturated of the frequent colours) and the most muted one. Built by {@link #from(Bitmap)},
 * which samples the bitmap on a coarse grid and counts colours quantized to 4 bits per channel.
 */
public final class ColorPalette {
    /** Samples per side of the sampling grid. */
    private static final int GRID = 48;
    /** Only colours making up at least this share of the samples count as vibrant or muted candidates. */
    private static final float MIN_SHARE = 0.01f;

    public final int dominantColor;
    public final int vibrantColor;
    public final int mutedColor;
    /** Every quantized colour found, most frequent first. */
    public final List<Integer> colors;

    public ColorPalette(int dominantColor, int vibrantColor, int mutedColor, List<Integer> colors) {
        this.dominantColor = dominantColor;
        this.vibrantColor = vibrantColor;
        this.mutedColor = mutedColor;
        this.colors = Collections.unmodifiableList(new ArrayList<>(colors));
    }

    /** Extracts the palette of bitmap; null for a missing, recycled or empty bitmap. */
    public static ColorPalette from(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int stepsX = Math.min(GRID, width);
        int stepsY = Math.min(GRID, height);
        final Map<Integer, Integer> counts = new HashMap<>();
        int samples = 0;
        for (int j = 0; j < stepsY; j++) {
            int y = (int) ((j + 0.5f) * height / stepsY);
            for (int i = 0; i < stepsX; i++) {
                int x = (int) ((i + 0.5f) * width / stepsX);
                int pixel = bitmap.getPixel(Math.min(x, width - 1), Math.min(y, height - 1));
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int quantized = quantize(pixel);
                Integer count = counts.get(quantized);
                counts.put(quantized, count == null ? 1 : count + 1);
                samples++;
            }
        }
        if (counts.isEmpty()) {
            return null;
        }
        List<Integer> ordered = new ArrayList<>(counts.keySet());
        Collections.sort(ordered, (a, b) -> Integer.compare(counts.get(b), counts.get(a)));
        int dominant = ordered.get(0);
        int vibrant = dominant;
        int muted = dominant;
        float bestVibrant = -1f;
        float bestMuted = Float.MAX_VALUE;
        float[] hsv = new float[3];
        for (Integer color : ordered) {
            if (counts.get(color) < samples * MIN_SHARE && color != dominant) {
                continue;
            }
            Color.colorToHSV(color, hsv);
            // Vibrant: saturated and bright; muted: little saturation at a middle brightness.
            float vibrance = hsv[1] * hsv[2];
            float mutedness = hsv[1] + Math.abs(hsv[2] - 0.5f);
            if (vibrance > bestVibrant) {
                bestVibrant = vibrance;
                vibrant = color;
            }
            if (mutedness < bestMuted) {
                bestMuted = mutedness;
                muted = color;
            }
        }
        return new ColorPalette(dominant, vibrant, muted, ordered);
    }

    /** Keeps the top 4 bits of each channel (the centre of the bucket), opaque. */
    private static int quantize(int color) {
        int r = (Color.red(color) & 0xF0) | 0x08;
        int g = (Color.green(color) & 0xF0) | 0x08;
        int b = (Color.blue(color) & 0xF0) | 0x08;
        return Color.rgb(r, g, b);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ColorPalette)) return false;
        ColorPalette that = (ColorPalette) o;
        return dominantColor == that.dominantColor && vibrantColor == that.vibrantColor
                && mutedColor == that.mutedColor && colors.equals(that.colors);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{dominantColor, vibrantColor, mutedColor, colors});
    }

    @Override
    public String toString() {
        return "ColorPalette(dominant=#" + Integer.toHexString(dominantColor) + ", vibrant=#" + Integer.toHexString(vibrantColor)
                + ", muted=#" + Integer.toHexString(mutedColor) + ", colors=" + colors.size() + ")";
    }
}
