// Stand-in for shared byte constants the code reads under this renamed name (the empty array of
// the library it carried).
package unnamed;

/** Byte array constants. */
public final class Bytes {
    /** The empty array. */
    public static final byte[] DEFAULT = new byte[0];

    private Bytes() {
    }

    /** Whether a reply code is preliminary (1xx): another reply follows. */
    public static boolean isPreliminary(int code) {
        return code >= 100 && code < 200;
    }

    /** The theme's value of attr, or null when the theme does not set it (Material's MaterialAttributes.resolve). */
    public static android.util.TypedValue resolveAttribute(android.content.res.Resources.Theme theme, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        return theme.resolveAttribute(attr, value, true) ? value : null;
    }

    /** The value of attr in the view's theme; throws when it is not set (MaterialAttributes.resolveTypedValueOrThrow). */
    public static android.util.TypedValue resolveViewAttribute(android.view.View view, int attr) {
        android.util.TypedValue value = resolveAttribute(view.getContext().getTheme(), attr);
        if (value == null) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName() + " requires a value for the "
                    + view.getContext().getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        return value;
    }

    /** The resource id the view's theme gives attr, or its plain data when it is no reference (MaterialAttributes.resolveOrThrow). */
    public static int resolveAttribute(android.view.View view, int attr) {
        android.util.TypedValue value = resolveViewAttribute(view, attr);
        return value.resourceId != 0 ? value.resourceId : value.data;
    }
}
