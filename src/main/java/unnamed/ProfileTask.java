/*
 * Deferred call into ProfileFactory. run picks a factory method by kind: 0, 1 and 2 map to
 * createPrimary, createSecondary and createTertiary, and any other value maps to createFallback.
 * Each receives the stored label, width, height and scale unchanged, and its result is returned as
 * is.
 */
package unnamed;

public final class ProfileTask implements TaskSource {
    public final String label;
    public final int width;
    public final int height;
    public final double scale;
    public final byte kind;

    public ProfileTask(String label, int width, int height, double scale, byte kind) { this.kind = kind; this.label = label; this.width = width; this.height = height; this.scale = scale; }

    @Override
    public final TaskResult run() {
        switch (this.kind) {
            case 0:
                return ProfileFactory.createPrimary(this.label, this.width, this.height, this.scale);
            case 1:
                return ProfileFactory.createSecondary(this.label, this.width, this.height, this.scale);
            case 2:
                return ProfileFactory.createTertiary(this.label, this.width, this.height, this.scale);
            default:
                return ProfileFactory.createFallback(this.label, this.width, this.height, this.scale);
        }
    }
}
