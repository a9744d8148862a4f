package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DRM scheme choice for clear and protected formats, and the DRM parameters of a link. */
@RunWith(RobolectricTestRunner.class)
public class DrmSessionManagerTest {
    private static FormatInfo format(DrmInitInfo drm) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = "video/avc";
        builder.drmInitData = drm;
        return new FormatInfo(builder);
    }

    @Test
    public void protectedFormatWithoutSchemeOnDeviceFails() {
        String link = "https://h/v.mpd?drm_scheme=widevine&drm_license_uri=https%3A%2F%2Fl%2Fkey%3Fa%3Db&t=1#x";
        assertEquals("https://l/key?a=b", DrmSessionManager.getQueryParameter(link, "drm_license_uri"));
        assertEquals("https://h/v.mpd?t=1#x", DrmSessionManager.stripDrmQueryParams(link));

        DrmSessionManager manager = new DrmSessionManager(null, null, "widevine", "https://l/key", null);
        manager.prepare();
        FormatInfo clear = format(null);
        assertEquals(0, manager.supportsFormat(clear));
        assertNull(manager.createPeriod(new ResultTuple(), clear));

        // Widevine data, but this device's MediaDrm supports no scheme: no session manager is
        // made, and the code hands back a failed session with error 6001.
        FormatInfo widevine = format(new DrmInitInfo("cenc",
                new SchemeInfo(MediaConstants.WIDEVINE_UUID, null, "video/mp4", new byte[] {1, 2, 3})));
        assertEquals(1, manager.supportsFormat(widevine));
        DrmSessionHandle session = (DrmSessionHandle) manager.createPeriod(new ResultTuple(), widevine);
        assertEquals(androidx.media3.exoplayer.drm.DrmSession.STATE_ERROR, session.getState());
        assertEquals(6001, session.getError().errorCode);
        manager.release();
    }
}
