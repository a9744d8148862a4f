package unnamed;

import kotlin.Function;

/**
 * A kotlin Function mapping one value to another.
 */
public interface Mapper extends Function {
    Object apply(Object input);
}
