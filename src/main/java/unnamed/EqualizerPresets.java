package unnamed;

/** The equalizer's bands and its presets, in dB per band. */
public final class EqualizerPresets {
    private EqualizerPresets() {
    }

    /** Centre frequency of each band in Hz, lowest first (the order of R.array.equalizer_bands). */
    public static final int[] bandFrequencies = {60, 230, 910, 3600, 14000};

    /** Levels of the presets movie, voice, bass, treble and TV, in that order. */
    public static final int[][] presetLevels = {
            {4, 2, 0, 2, 3},
            {-2, 0, 4, 3, 0},
            {6, 4, 0, 0, 0},
            {0, 0, 0, 4, 6},
            {-3, 0, 3, 2, -1},
    };
}
