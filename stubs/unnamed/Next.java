// Stand-in for smbj's PathResolver (com.hierynomus.smbj.paths.PathResolver), which the code calls
// under this renamed name: the next resolver in the chain.
package unnamed;

import com.hierynomus.smbj.paths.PathResolveException;

/** Resolves a path on to its target. */
public interface Next {
    Object resolve(PathName path) throws PathResolveException;
}
