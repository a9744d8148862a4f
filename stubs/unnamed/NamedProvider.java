// Stand-in for smbj's Factory.Named (com.hierynomus.protocol.commons.Factory.Named) under the name
// the code uses: a factory known by a name. It extends the real interface, so its implementations
// can be handed to smbj.
package unnamed;

import com.hierynomus.protocol.commons.Factory;

/** Makes new objects and names what it makes. */
public interface NamedProvider extends Factory.Named {
}
