/*
 * Exposes a map and provides a shared default wrapping DefaultMaps.INSTANCE.
 */
package unnamed;

import java.util.Map;

public interface MapHolder {
   MapWrapper DEFAULT = createDefault();

   static MapWrapper createDefault() {
      Map map = DefaultMaps.INSTANCE;
      return new MapWrapper(map);
   }

   Map getMap();
}
