// Stand-in for media3's DrmSessionManagerProvider (androidx.media3.exoplayer.drm), which the code
// implements under this renamed name: gives the DRM session manager for a media item.
package unnamed;

/** Gives the DRM session manager that plays a media item. */
public interface db0 {
    MediaSourceFacade k(v91 mediaItem);
}
