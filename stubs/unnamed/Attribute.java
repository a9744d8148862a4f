// Stand-in for smbj's SMB2Error.SMB2ErrorData, which the code reads under this renamed name: one
// error context of an SMB2 error response.
package unnamed;

/** One error context of an SMB2 error response. */
public abstract class Attribute {
}
