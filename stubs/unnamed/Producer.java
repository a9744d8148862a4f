// Stand-in for media3's DataSource.Factory (androidx.media3.datasource.DataSource.Factory), which
// the code implements under this renamed name.
package unnamed;

/** Makes a new data source on each call. */
public interface Producer {
    Result produce();
}
