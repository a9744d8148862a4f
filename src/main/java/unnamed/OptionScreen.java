package unnamed;

/** An options screen: its chosen values, whether they changed, and how it redraws its rows. */
public final class OptionScreen {
    public final ScreenState state = new ScreenState();
    /** Set once a value was chosen, so the screen's values are applied when it closes. */
    public boolean changed;
    /** Draws the rows again from state; set by whoever shows the screen. */
    public Runnable renderer;

    public void refresh() {
        if (renderer != null) {
            renderer.run();
        }
    }
}
