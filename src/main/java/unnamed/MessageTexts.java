package unnamed;

/** Ends messages made of text and numbers. */
public final class MessageTexts {
    private MessageTexts() {
    }

    /** The builder's text + value + after. */
    public static String finish(StringBuilder builder, long value, String after) {
        return builder.append(value).append(after).toString();
    }
}
