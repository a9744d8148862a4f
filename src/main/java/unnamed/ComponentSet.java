/*
 * Immutable holder that bundles one provider, one sink and one TrackErrorTask policy so they
 * travel as a single value.
 */
package unnamed;

public final class ComponentSet {
    public final ComponentProvider provider;
    public final ComponentSink sink;
    public final TrackErrorTask policy;

    public ComponentSet(ComponentProvider provider, ComponentSink sink, TrackErrorTask policy) {
        super();
        this.provider = provider;
        this.sink = sink;
        this.policy = policy;
    }
}
