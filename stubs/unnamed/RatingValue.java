// Stand-in for media3's Rating (a heart rating), used under this renamed name.
package unnamed;

/** A rating; unrated when it holds no value. */
public class RatingValue {
    public final boolean rated;
    public final boolean liked;

    public RatingValue(boolean rated, boolean liked) {
        this.rated = rated;
        this.liked = liked;
    }

    public boolean isRated() {
        return rated;
    }
}
