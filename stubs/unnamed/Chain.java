// Stand-in for library builders the code reaches under this one renamed name: the data source
// factory (media3's DataSource.Factory) handed to DrmSessionManager, and smbj's SmbConfig.Builder
// in AppHelper. DrmSessionManager only passes it on; the other roles add their own members.
package unnamed;

/** A builder of library objects. */
public class Chain {
}
