// Stand-in for androidx.core's FontResourcesParserCompat.FamilyResourceEntry, which the code takes
// under this renamed name: a font family read from a font resource.
package unnamed;

/** A font family entry of a font resource. */
public interface FontFamilyEntry {
}
