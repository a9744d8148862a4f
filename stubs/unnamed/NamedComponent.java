// Stand-in for smbj's NtlmAuthenticator (com.hierynomus.smbj.auth.NtlmAuthenticator) under the name
// the code uses: the NTLM authenticator; INFO.name is the mechanism OID smbj names it by.
package unnamed;

import com.hierynomus.smbj.auth.NtlmAuthenticator;

/** The NTLM authenticator. */
public class NamedComponent extends NtlmAuthenticator {
    /** The name the authenticator is registered under. */
    public static final Info INFO = new Info(new NtlmAuthenticator.Factory().getName());

    /** A component's name. */
    public static final class Info {
        public final String name;

        public Info(String name) {
            this.name = name;
        }
    }
}
