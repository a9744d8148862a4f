/*
 * Holds a group id, a name and a fixed list of entries as one metadata element. Its two wrapped
 * accessors return null and populate adds nothing, so it carries only these values. Equality and
 * hashing use all three fields and accept nulls in the two strings.
 */
package unnamed;

import android.text.TextUtils;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class HlsTrackMetadataEntry implements Element {
    public final String groupId;
    public final String name;
    public final List entries;

    public HlsTrackMetadataEntry(String str, String str2, List list) {
        this.groupId = str;
        this.name = str2;
        // Copies the caller's list before wrapping it read-only, so later changes to that list do
        // not show here.
        this.entries = DesugarCollections.unmodifiableList(new ArrayList(list));
    }

    @Override
    public final FormatInfo getWrappedFormat() {
        return null;
    }

    @Override
    public final byte[] getWrappedBytes() {
        return null;
    }

    @Override
    public final void populate(MetadataBuilder metadataBuilder) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class rather than instanceof, so a subclass instance never compares
        // equal.
        if (obj == null || HlsTrackMetadataEntry.class != obj.getClass()) {
            return false;
        }
        HlsTrackMetadataEntry hlsTrackMetadataEntry = (HlsTrackMetadataEntry) obj;
        // TextUtils.equals treats two nulls as equal, so entries with a null groupId or name can
        // still match.
        return TextUtils.equals(this.groupId, hlsTrackMetadataEntry.groupId) && TextUtils.equals(this.name, hlsTrackMetadataEntry.name) && this.entries.equals(hlsTrackMetadataEntry.entries);
    }

    @Override
    public final int hashCode() {
        String str = this.groupId;
        // A null string adds 0, and the fields are combined with the usual factor of 31, which
        // matches the null handling in equals.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        return ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + this.entries.hashCode();
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder("HlsTrackMetadataEntry");
        String str2 = this.groupId;
        // When groupId is null the whole bracket is left out, even if name is set.
        if (str2 != null) {
            str = LayoutFactory.appendAndBuild(LayoutFactory.builderOf(" [", str2, ", "), this.name, "]");
        } else {
            str = "";
        }
        sb.append(str);
        return sb.toString();
    }
}
