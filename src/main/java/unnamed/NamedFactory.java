/*
 * Creates a new NamedComponent on each call; its name comes from NamedComponent.INFO.
 */
package unnamed;

public final class NamedFactory implements NamedProvider {

	@Override
	public final Object create() {
		return new NamedComponent();
	}

	@Override
	public final String getName() {
		return NamedComponent.INFO.name;
	}
}
