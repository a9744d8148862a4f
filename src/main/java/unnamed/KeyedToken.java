/*
 * A named entry that reports one fixed type code through getType.
 */
package unnamed;

public final class KeyedToken implements TypedEntry {
    public final String name;

    public KeyedToken(String name) {
		this.name = name;
	}

	@Override
	public final int getType() {
		return 1852994675;
	}
}
