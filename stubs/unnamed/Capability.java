// Stand-in for smbj's FileAttributes (com.hierynomus.msfscc.FileAttributes), which the code reads
// from a CREATE response under this renamed name: the file's attribute flags.
package unnamed;

import com.hierynomus.protocol.commons.EnumWithValue;

/** File attribute flags (MS-FSCC 2.6). */
public enum Capability implements EnumWithValue<Capability> {
    FILE_ATTRIBUTE_READONLY(0x1),
    FILE_ATTRIBUTE_HIDDEN(0x2),
    FILE_ATTRIBUTE_SYSTEM(0x4),
    FILE_ATTRIBUTE_DIRECTORY(0x10),
    FILE_ATTRIBUTE_ARCHIVE(0x20),
    FILE_ATTRIBUTE_NORMAL(0x80),
    FILE_ATTRIBUTE_TEMPORARY(0x100),
    FILE_ATTRIBUTE_SPARSE_FILE(0x200),
    FILE_ATTRIBUTE_REPARSE_POINT(0x400),
    FILE_ATTRIBUTE_COMPRESSED(0x800),
    FILE_ATTRIBUTE_OFFLINE(0x1000),
    FILE_ATTRIBUTE_NOT_CONTENT_INDEXED(0x2000),
    FILE_ATTRIBUTE_ENCRYPTED(0x4000),
    FILE_ATTRIBUTE_INTEGRITY_STREAM(0x8000),
    FILE_ATTRIBUTE_NO_SCRUB_DATA(0x20000);

    private final long value;

    Capability(long value) {
        this.value = value;
    }

    @Override
    public long getValue() {
        return value;
    }
}
