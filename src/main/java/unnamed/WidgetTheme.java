/*
 * Turns the color strings of a WidgetInfoResponse into color ints through ColorParser, either
 * directly or as 40% blends of two colors. Each getter parses on every call, so changes to
 * widget's fields show up immediately.
 */
package unnamed;

import android.graphics.Color;

import com.satismeter.reqests.WidgetInfoResponse;

public class WidgetTheme {

    public WidgetInfoResponse widget;

    public WidgetTheme(WidgetInfoResponse widget) {
        this.widget = widget;
    }

    /**
     * Mixes each channel linearly: ratio 0 returns color1's channels and ratio 1 returns color2's.
     * Alpha is dropped because Color.rgb builds an opaque color, and channel values are truncated.
     * At 0.4, a channel of 100 blended toward 200 gives 60 + 80 = 140.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        final float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
        final float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
        final float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public int getBackgroundBlendColor() {
        // Same value as getPrimaryBlendColor: the background moved 40% toward the primary color.
        return blendColors(ColorParser.parse(widget.backgroundColor), ColorParser.parse(widget.primaryColor), 0.4f);
    }

    public int getPrimaryColor() {
        return ColorParser.parse(widget.primaryColor);
    }

    public int getBackgroundColor() {
        return ColorParser.parse(widget.backgroundColor);
    }

    public int getForegroundColor() {
        return ColorParser.parse(widget.foregroundColor);
    }

    public int getPrimaryBlendColor() {
        return blendColors(ColorParser.parse(widget.backgroundColor), ColorParser.parse(widget.primaryColor), 0.4f);
    }

    public int getForegroundBlendColor() {
        return blendColors(ColorParser.parse(widget.foregroundColor), ColorParser.parse(widget.backgroundColor), 0.4f);
    }

    public int getTextColor() {
        return ColorParser.parse(widget.foregroundColor);
    }

    public int getMutedTextColor() {
        // Same value as getForegroundBlendColor: the foreground moved 40% toward the background.
        return blendColors(ColorParser.parse(widget.foregroundColor), ColorParser.parse(widget.backgroundColor), 0.4f);
    }
}
