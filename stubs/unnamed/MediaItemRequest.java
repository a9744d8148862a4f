// Stand-in for media3's Rating as a legacy controller hands it to a session (onSetRating), under
// this renamed name.
package unnamed;

/** The rating a controller asks to set on the current item. */
public final class MediaItemRequest extends RatingValue {
    public MediaItemRequest(boolean rated, boolean liked) {
        super(rated, liked);
    }
}
