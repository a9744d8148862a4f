/*
 * Plain mutable holder for one DRM scheme's UUID, priority, enabled state, name, index and flag
 * set.
 */
package unnamed;

import java.util.EnumSet;
import java.util.UUID;

public final class DrmSchemeConfig {
    public UUID uuid;
    public int priority;
    public boolean enabled;
    public DrmScheme scheme;
    public String name;
    public int index;
    public EnumSet flags;
}
