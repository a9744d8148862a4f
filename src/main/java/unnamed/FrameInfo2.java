package unnamed;

/** Frame format, checked to have color info and a positive size. */
public final class FrameInfo2 {
    public final FormatInfo format;

    public FrameInfo2(FormatInfo format) {
        // Rejects a format without color info, or with a width or height of zero or below.
        Assertions.checkArgument("format colorInfo must be set", format.colorInfo != null);
        Assertions.checkArgument(format.width, "format width must be positive, but is: %s", format.width > 0);
        Assertions.checkArgument(format.height, "format height must be positive, but is: %s", format.height > 0);
        this.format = format;
    }
}
