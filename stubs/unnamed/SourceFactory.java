// Stand-in for media3's DataSource.Factory under the name the code uses.
package unnamed;

import androidx.media3.datasource.DataSource;

/** Makes a new data source for each load. */
public interface SourceFactory {
    DataSource create();
}
