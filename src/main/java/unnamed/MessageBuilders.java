package unnamed;

/** Starts messages made of text and numbers. */
public final class MessageBuilders {
    private MessageBuilders() {
    }

    /** before + value + after, ready for more. */
    public static StringBuilder start(String before, long value, String after) {
        return new StringBuilder(before).append(value).append(after);
    }
}
