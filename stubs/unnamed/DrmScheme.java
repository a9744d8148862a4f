// Stand-in for the DRM scheme choice that DrmSchemeConfig holds under this renamed name; the code
// reads no member of it. The values are the schemes DrmSessionManager supports.
package unnamed;

/** A DRM scheme. */
public enum DrmScheme {
    WIDEVINE,
    CLEARKEY
}
