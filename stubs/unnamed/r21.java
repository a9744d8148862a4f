// Stand-in for Guava's ListenableFuture, which the code calls under this renamed name: a future
// whose result is read through the plain Future methods.
package unnamed;

import java.util.concurrent.Future;

public interface r21<V> extends Future<V> {
}
