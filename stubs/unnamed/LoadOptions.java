// Stand-in for glide's Options as handed to model loaders, under this renamed name.
package unnamed;

/** Settings of one load; the model loaders here read none. */
public final class LoadOptions {
}
