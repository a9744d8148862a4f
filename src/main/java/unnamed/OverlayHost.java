package unnamed;

/** A screen with a contextual overlay that sheets hide while they are shown (the browser). */
public interface OverlayHost {
}
