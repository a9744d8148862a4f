package unnamed;

/** One file listed by the OpenSubtitles API, before the best one is chosen. */
public final class SubtitleCandidate {
    /** The ISO 639-1 language the API gives. */
    public final String language;
    public final long fileId;
    public final int downloadCount;
    public final boolean machineTranslated;
    /** Whether the file was made for this very video (its hash matched). */
    public final boolean hashMatch;

    public SubtitleCandidate(String language, long fileId, int downloadCount, boolean machineTranslated, boolean hashMatch) {
        this.language = language;
        this.fileId = fileId;
        this.downloadCount = downloadCount;
        this.machineTranslated = machineTranslated;
        this.hashMatch = hashMatch;
    }
}
