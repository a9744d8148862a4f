// Stand-in for the library's map wrapper that MapHolder builds its default from, under this
// renamed name.
package unnamed;

import java.util.Map;

/** Holds one map and hands it out. */
public class MapWrapper implements MapHolder {
    public final Map map;

    public MapWrapper(Map map) {
        this.map = map;
    }

    @Override
    public Map getMap() {
        return map;
    }
}
