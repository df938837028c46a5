/*
 * Holds six shared color presets, each built from three-slot brightness, saturation and weight
 * tables. The constructor fills every table with a linear 0, 0.5, 1 ramp and weights of 0.24, 0.52
 * and 0.24. The static block then overwrites selected slots for each preset. Brightness pairs
 * repeat: DEFAULT with MUTED, BRIGHT with SOFT, and DARK with DEEP. Saturation splits the presets
 * into two groups: DEFAULT, BRIGHT and DARK use one pattern, and MUTED, SOFT and DEEP use the
 * other.
 */
package unnamed;

public final class ColorPreset {
    public static final ColorPreset BRIGHT;
    public static final ColorPreset DARK;
    public static final ColorPreset DEEP;
    public static final ColorPreset DEFAULT;
    public static final ColorPreset MUTED;
    public static final ColorPreset SOFT;
    /**
     * Each table has slots 0 to 2. The arrays are final but their elements are not, so a write to
     * a static preset's slot is seen by every reader of that preset.
     */
    public final float[] brightness = new float[3];
    public final float[] saturation = new float[3];
    public final float[] weights = new float[3];

    static {
        // Every preset starts from the constructor values, so any slot not assigned here keeps its
        // default. For example, DARK keeps brightness[0] = 0.0 and saturation[2] = 1.0, which
        // gives brightness 0.0/0.26/0.45 and saturation 0.35/1.0/1.0.
        ColorPreset colorPreset = new ColorPreset();
        DEFAULT = colorPreset;
        colorPreset.brightness[0] = 0.55f;
        colorPreset.brightness[1] = 0.74f;
        colorPreset.saturation[0] = 0.35f;
        colorPreset.saturation[1] = 1.0f;
        ColorPreset colorPreset2 = new ColorPreset();
        BRIGHT = colorPreset2;
        colorPreset2.brightness[0] = 0.3f;
        colorPreset2.brightness[1] = 0.5f;
        colorPreset2.brightness[2] = 0.7f;
        colorPreset2.saturation[0] = 0.35f;
        colorPreset2.saturation[1] = 1.0f;
        ColorPreset colorPreset3 = new ColorPreset();
        DARK = colorPreset3;
        colorPreset3.brightness[1] = 0.26f;
        colorPreset3.brightness[2] = 0.45f;
        colorPreset3.saturation[0] = 0.35f;
        colorPreset3.saturation[1] = 1.0f;
        ColorPreset colorPreset4 = new ColorPreset();
        // MUTED, SOFT and DEEP never set saturation[0], so it stays at 0.0. The first three
        // presets raise it to 0.35. All three of these presets use 0.0/0.3/0.4 for saturation.
        MUTED = colorPreset4;
        colorPreset4.brightness[0] = 0.55f;
        colorPreset4.brightness[1] = 0.74f;
        colorPreset4.saturation[1] = 0.3f;
        colorPreset4.saturation[2] = 0.4f;
        ColorPreset colorPreset5 = new ColorPreset();
        SOFT = colorPreset5;
        colorPreset5.brightness[0] = 0.3f;
        colorPreset5.brightness[1] = 0.5f;
        colorPreset5.brightness[2] = 0.7f;
        colorPreset5.saturation[1] = 0.3f;
        colorPreset5.saturation[2] = 0.4f;
        ColorPreset colorPreset6 = new ColorPreset();
        DEEP = colorPreset6;
        colorPreset6.brightness[1] = 0.26f;
        colorPreset6.brightness[2] = 0.45f;
        colorPreset6.saturation[1] = 0.3f;
        colorPreset6.saturation[2] = 0.4f;
    }

    /**
     * The weights are symmetric and sum to 1.0 (0.24 + 0.52 + 0.24). No preset overrides them, so
     * all six share the same weights.
     */
    public ColorPreset() {
        float[] saturationValues = this.saturation;
        saturationValues[0] = 0.0f;
        saturationValues[1] = 0.5f;
        saturationValues[2] = 1.0f;
        float[] brightnessValues = this.brightness;
        brightnessValues[0] = 0.0f;
        brightnessValues[1] = 0.5f;
        brightnessValues[2] = 1.0f;
        float[] weightValues = this.weights;
        weightValues[0] = 0.24f;
        weightValues[1] = 0.52f;
        weightValues[2] = 0.24f;
    }
}
