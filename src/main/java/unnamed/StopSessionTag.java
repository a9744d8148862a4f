/*
 * A SessionTag variant whose stop hook does nothing.
 */
package unnamed;

import java.io.File;

public final class StopSessionTag extends SessionTag {
   static {
      String separator = File.separator;
      char separatorChar = File.separatorChar;
   }

   @Override
   public final void onStop() {
   }
}
