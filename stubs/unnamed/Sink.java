// Stand-in for JSch's HostKeyRepository lookup (getHostKey(host, type)), used under this renamed
// name.
package unnamed;

/** Known host keys by host name. */
public interface Sink {
    StoredHostKey[] loadHostKeys(String hostname);
}
