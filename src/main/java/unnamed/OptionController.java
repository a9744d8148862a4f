package unnamed;

/** Drives an options screen's list: the screen, and the key of the row chosen last. */
public final class OptionController {
    public final OptionScreen screen;
    public String selectedKey;

    public OptionController(OptionScreen screen) {
        this.screen = screen;
    }
}
