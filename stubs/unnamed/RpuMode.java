// Stand-in for the libdovi binding's HDR10+ metadata mode, which the code names RpuMode: whether
// a Dolby Vision conversion keeps or drops the stream's HDR10+ metadata.
package unnamed;

/** What a conversion does with HDR10+ metadata. */
public enum RpuMode {
    KEEP,
    DISCARD
}
