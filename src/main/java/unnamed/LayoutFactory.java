package unnamed;

/** Small builders shared by the screens and helpers. */
public final class LayoutFactory {
    private LayoutFactory() {
    }

    /** a + b + c. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** a + b. */
    public static String concat(String a, String b) {
        return a + b;
    }

    /** A builder holding a + b + c, for more text to follow. */
    public static StringBuilder startBuilder(String a, String b, String c) {
        return builderOf(a, b, c);
    }

    /** The element n places from the end of the list: 1 is the last one. */
    public static Object fromEnd(int n, java.util.List list) {
        return list.get(list.size() - n);
    }

    /** Appends a and b to sb and returns the whole text. */
    public static String finishConcat(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** Appends a and b to sb and returns the whole text. */
    public static String buildString(StringBuilder sb, String a, String b) {
        return finishConcat(sb, a, b);
    }

    /** A builder holding a + b + c, for more text to follow. */
    public static StringBuilder builderOf(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** Appends a and b to sb and returns the whole text. */
    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return finishConcat(sb, a, b);
    }

    /** One step of a field-by-field hash: (seed + the text's hash) * multiplier. */
    public static int combineHash(String text, int seed, int multiplier) {
        return (seed + text.hashCode()) * multiplier;
    }

    /** A LinearLayout of the given orientation. */
    public static android.widget.LinearLayout createLinearLayout(android.content.Context context, int orientation) {
        android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    /** The ordinal, from 0, of screen size class 1 to 4 (phone, small tablet, large tablet, landscape). */
    public static int sizeClassOrdinal(int sizeClass) {
        return Math.max(0, sizeClass - 1);
    }

    /** The values 1 to count of an enumeration that is held as ints. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }

    /** The ordinal, from 0, of an enumeration value 1 to n that is held as an int. */
    public static int ordinal(int value) {
        return value - 1;
    }

    /** A LinearLayout of orientation (0 horizontal, 1 vertical), under the name the player dialogs call. */
    public static android.widget.LinearLayout linear(android.content.Context context, int orientation) {
        return createLinearLayout(context, orientation);
    }

    /** The header reader for a stream kind of ByteUtil.detectType (1 to 3): its ordinal, from 0. */
    public static int getFormatFor(int type) {
        return ordinal(type);
    }
}
