/*
 * Holds TargetEntry objects looked up by TargetType, compared by reference. Lookups scan the list
 * and return the first match, and addOrReplaceTarget keeps one entry per type.
 */
package unnamed;

import java.util.ArrayList;

public final class TargetInfoList {
    public static final TagLogger LOG = g41.b(TargetInfoList.class);
    public ArrayList targets = new ArrayList();

    public final TargetEntry findTarget(TargetType targetType) {
        for (TargetEntry entry : (ArrayList<TargetEntry>) this.targets) {
            if (entry.type == targetType) {
                return entry;
            }
        }
        return null;
    }

    public final boolean hasTarget(TargetType targetType) {
        for (TargetEntry entry : (ArrayList<TargetEntry>) this.targets) {
            if (entry.type == targetType) {
                return true;
            }
        }
        return false;
    }

    public final void addOrReplaceTarget(TargetEntry newTarget) {
        for (TargetEntry existing : (ArrayList<TargetEntry>) this.targets) {
            if (existing.type == newTarget.type) {
                this.targets.remove(existing);
                // Leaving the loop right after remove avoids a ConcurrentModificationException
                // from the for-each iterator. The new entry is then appended at the end, so
                // replacing an entry changes the order.
                break;
            }
        }
        this.targets.add(newTarget);
    }

    @Override
    public final String toString() {
        return "TargetInfo{targetInfo=" + this.targets + "}";
    }
}
