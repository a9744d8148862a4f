package unnamed;

/** The app update's downloads. */
public final class UpdateChecker {
    /** The HTTP client update packages are downloaded with (SwitchRunnable kind 13). */
    public static final HttpClient httpClient = new HttpClient();

    private UpdateChecker() {
    }
}
