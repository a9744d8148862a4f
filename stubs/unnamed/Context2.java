// Stand-in for smbj's Session (com.hierynomus.smbj.session.Session), which the code uses under this
// renamed name: an authenticated SMB session.
package unnamed;

/** An authenticated SMB session. */
public class Context2 {
    /** The real smbj session, once signed in. */
    public com.hierynomus.smbj.session.Session session;
}
