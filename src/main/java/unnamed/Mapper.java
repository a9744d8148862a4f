package unnamed;

import kotlin.Function;

/**
 * Marker interface that adds no members to kotlin Function.
 */
public interface Mapper extends Function {

}
