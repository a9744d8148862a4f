// Stand-in for library builders the code reaches under this one renamed name: the data source
// factory (media3's DataSource.Factory) handed to DrmSessionManager, and smbj's SmbConfig.Builder
// in AppHelper. DrmSessionManager only passes it on; ChainBuilder asks it for its upstream data
// source (produce); the other roles add their own members.
package unnamed;

/** A builder of library objects. */
public class Chain {
    /** In the data source factory role (ChainBuilder's upstream): what makes the sources. */
    public Producer sourceFactory;

    /** In the data source factory role: a new data source. */
    public Result produce() {
        return sourceFactory.produce();
    }
}
