// Stand-in for Material's edge treatment under the short name SubtitleSyncPanel uses; the same
// type as EdgeStyle.
package unnamed;

public class dd0 extends EdgeStyle {
    public dd0(byte kind) {
        super(kind);
    }
}
