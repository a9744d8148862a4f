// Stand-in for media3's DrmInitData (androidx.media3.common.DrmInitData), called under this
// renamed name: the DRM scheme data a stream carries.
package unnamed;

import java.util.Arrays;

/** DRM initialization data: one SchemeInfo per scheme the stream carries data for. */
public final class DrmInitInfo {
    public final String schemeType;
    public final SchemeInfo[] schemeDatas;
    public final int schemeDataCount;

    public DrmInitInfo(String schemeType, SchemeInfo... schemeDatas) {
        this.schemeType = schemeType;
        this.schemeDatas = schemeDatas.clone();
        this.schemeDataCount = schemeDatas.length;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrmInitInfo)) {
            return false;
        }
        DrmInitInfo o = (DrmInitInfo) obj;
        return java.util.Objects.equals(schemeType, o.schemeType) && Arrays.equals(schemeDatas, o.schemeDatas);
    }

    @Override
    public int hashCode() {
        return 31 * (schemeType == null ? 0 : schemeType.hashCode()) + Arrays.hashCode(schemeDatas);
    }
}
