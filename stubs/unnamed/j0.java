// Stand-in for Material's absolute corner size under the short name SubtitleSyncPanel uses; the
// same type as FixedCornerSize.
package unnamed;

public class j0 extends FixedCornerSize {
    public j0(float size) {
        super(size);
    }
}
