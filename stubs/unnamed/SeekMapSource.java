// Stand-in for media3's SeekMap as SeekIndex holds it under this renamed name (where the item's
// seek points come from); SeekIndex only keeps it, no member is called.
package unnamed;

/** The source of an item's seek points. */
public interface SeekMapSource {
}
