// Stand-in for an HLS content steering PATHWAY-CLONE, renamed gk2 in the code: a new pathway b
// made from the existing pathway a by the URI replacement c.
package unnamed;

public class gk2 {
    public final String a;
    public final String b;
    public final hk2 c;

    public gk2(String baseId, String id, hk2 uriReplacement) {
        this.a = baseId;
        this.b = id;
        this.c = uriReplacement;
    }
}
