/*
 * Fills a static map, once at class load, from cipher transformation names to CipherSpec entries
 * built with distinct byte codes.
 */
package unnamed;

import java.util.HashMap;

public abstract class CipherRegistry {
    public static final HashMap providers;

    static {
        HashMap hashMap = new HashMap();
        providers = hashMap;
        hashMap.put("DES/ECB/NoPadding", new CipherSpec((byte) 2));
        hashMap.put("RC4", new CipherSpec((byte) 3));
    }
}
