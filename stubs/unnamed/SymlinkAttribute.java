// Stand-in for smbj's SMB2Error.SymbolicLinkError, which the code reads under this renamed name:
// where a path met a symbolic link and what the link points to.
package unnamed;

/** The symbolic link error context of an SMB2 create response. */
public final class SymlinkAttribute extends Attribute {
    /** Bytes (in UTF-16LE) at the end of the requested path that lie past the link. */
    public final int unparsedLength;
    /** The link's substitute name. */
    public final String target;
    /** Whether target is an absolute path rather than relative to the link's folder. */
    public final boolean absolute;

    public SymlinkAttribute(int unparsedLength, String target, boolean absolute) {
        this.unparsedLength = unparsedLength;
        this.target = target;
        this.absolute = absolute;
    }
}
