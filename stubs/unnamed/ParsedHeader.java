// Stand-in for smbj's SMB2CreateAction (com.hierynomus.mssmb2.SMB2CreateAction), which the code
// reads from a CREATE response under this renamed name: what the server did to open the file.
package unnamed;

import com.hierynomus.protocol.commons.EnumWithValue;

/** The CreateAction of an SMB2 CREATE response (MS-SMB2 2.2.14). */
public enum ParsedHeader implements EnumWithValue<ParsedHeader> {
    FILE_SUPERSEDED(0),
    FILE_OPENED(1),
    FILE_CREATED(2),
    FILE_OVERWRITTEN(3);

    private final long value;

    ParsedHeader(long value) {
        this.value = value;
    }

    @Override
    public long getValue() {
        return value;
    }
}
