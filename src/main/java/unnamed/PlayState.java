package unnamed;

/**
 * A track preference: the track's position in its list, its label, its id, the languages wanted in
 * order and its codec. Any of them may be null.
 */
public final class PlayState {
    /** No preference. */
    public static final PlayState DEFAULT = new PlayState(null, null, null, null, null);

    public final Integer position;
    public final String label;
    public final String id;
    public final String[] languages;
    public final String codec;

    public PlayState(Integer position, String label, String id, String[] languages, String codec) {
        this.position = position;
        this.label = label;
        this.id = id;
        this.languages = languages;
        this.codec = codec;
    }

    /** Whether the preference names more than a position and a label. */
    public boolean hasDetails() {
        return this.id != null || this.codec != null || this.languages != null && this.languages.length > 0;
    }
}
