/*
 * A read-only view of a media track's type, label, format and enabled state.
 */
package unnamed;

public interface MediaTrack extends Result {
    int getType();

    String getLabel();

    FormatInfo getFormat();

    boolean isEnabled();
}
