// Stand-in for the player listener of media3's stuck player detector, under the name the code calls
// it by: after each round of player events it runs the stuck checks again.
package unnamed;

/** Rechecks components after each round of player events. */
public final class ComponentListener implements wp1 {
    public final SubtitleProviderComponents components;

    public ComponentListener(SubtitleProviderComponents components) {
        this.components = components;
    }

    @Override
    public void O(yp1 player, vp1 events) {
        this.components.requestHandler.checkStuck();
        this.components.responseHandler.checkStuck();
    }
}
