package unnamed;

/** An app update offered by the update check: where its package is downloaded from. */
public final class UpdateInfo {
    public final String downloadUrl;

    public UpdateInfo(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
